/*
 * Implements Dagger's MembersInjector for OrderDetailCreateActivity. Each injectMembers call takes
 * one MyOrderDetail from the provider and stores it in the activity's user field. Whether repeated
 * calls share one instance depends on the provider passed in.
 */
package com.android.FinTrade.order;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailCreateActivity_MembersInjector implements MembersInjector<OrderDetailCreateActivity> {
   private final Provider<MyOrderDetail> userProvider;

   public OrderDetailCreateActivity_MembersInjector(Provider<MyOrderDetail> userProvider) {
      this.userProvider = userProvider;
   }

   public static MembersInjector<OrderDetailCreateActivity> create(Provider<MyOrderDetail> provider) {
      return new OrderDetailCreateActivity_MembersInjector(provider);
   }

   @Override
   public void injectMembers(OrderDetailCreateActivity activity) {
      injectUser(activity, this.userProvider.get());
   }

   /**
    * Static, so it works without an injector instance; it is a plain field assignment with no null
    * check.
    */
   public static void injectUser(OrderDetailCreateActivity activity, MyOrderDetail user) {
      activity.user = user;
   }
}
