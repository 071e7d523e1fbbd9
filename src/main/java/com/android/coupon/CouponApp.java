/*
 * Application class for the coupon module that inherits all its setup from LibApplication and adds
 * nothing.
 */
package com.android.coupon;

import cn.com.belvotra.library.app.LibApplication;

public class CouponApp extends LibApplication {
}
