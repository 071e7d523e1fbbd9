/*
 * One-method interface through which a Dagger component injects fields into an existing
 * CancelOrderView.
 */
package com.android.FinTrade.order;

public interface CancelOrderView_GeneratedInjector {
    public void injectCancelOrderView(CancelOrderView cancelOrderView);
}
