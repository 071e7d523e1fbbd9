/*
 * Dagger factory for MyOrderDetail. A single factory instance is held lazily in InstanceHolder,
 * and every get call builds a new MyOrderDetail, so this factory caches nothing.
 */
package com.android.FinTrade.order;

import dagger.internal.Factory;

public final class MyOrderDetail_Factory implements Factory<MyOrderDetail> {
	@Override
	public MyOrderDetail get() {
		return newInstance();
	}

	public static MyOrderDetail_Factory create() {
		return InstanceHolder.INSTANCE;
	}

	public static MyOrderDetail newInstance() {
		return new MyOrderDetail();
	}

	private static final class InstanceHolder {
		private static final MyOrderDetail_Factory INSTANCE = new MyOrderDetail_Factory();
	}
}
