/*
 * Empty package-private class with no fields or methods.
 */
package com.android.warecloud.order.bean;

class CarValidateImgBean {

}
