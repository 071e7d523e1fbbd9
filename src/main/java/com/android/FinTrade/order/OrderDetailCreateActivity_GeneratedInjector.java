/*
 * One-method interface through which a Dagger component injects fields into an existing
 * OrderDetailCreateActivity.
 */
package com.android.FinTrade.order;

public interface OrderDetailCreateActivity_GeneratedInjector {
    public void injectOrderDetailCreateActivity(OrderDetailCreateActivity orderDetailCreateActivity);
}
