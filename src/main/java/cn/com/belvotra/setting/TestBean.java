/*
 * A holder with a single public data field of type TestBeanData.
 */
package cn.com.belvotra.setting;

class TestBean {
    public TestBeanData data;
}
