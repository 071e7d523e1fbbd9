/*
 * An empty package-private class, used as the type of TestBean.data.
 */
package cn.com.belvotra.setting;

class TestBeanData {
}
