/*
 * Implements Dagger's MembersInjector for CancelOrderView by holding a Provider of MyOrderDetail.
 * Each injectMembers call takes one value from that provider and writes it into the view's
 * mMyOrderDetail field.
 */
package com.android.FinTrade.order;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CancelOrderView_MembersInjector implements MembersInjector<CancelOrderView> {
   private final Provider<MyOrderDetail> mMyOrderDetailProvider;

   public CancelOrderView_MembersInjector(Provider<MyOrderDetail> mMyOrderDetailProvider) {
      this.mMyOrderDetailProvider = mMyOrderDetailProvider;
   }

   public static MembersInjector<CancelOrderView> create(Provider<MyOrderDetail> provider) {
      return new CancelOrderView_MembersInjector(provider);
   }

   @Override
   public void injectMembers(CancelOrderView view) {
      injectMMyOrderDetail(view, this.mMyOrderDetailProvider.get());
   }

   /**
    * Static so it can be called without an injector instance; it assigns whatever it is given,
    * null included.
    */
   public static void injectMMyOrderDetail(CancelOrderView view, MyOrderDetail mMyOrderDetail) {
      view.mMyOrderDetail = mMyOrderDetail;
   }
}
