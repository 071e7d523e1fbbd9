/*
 * Serializable price-float record; discountPoint starts as an empty string, the other two fields
 * start null.
 */
package cn.com.belvotra.library.global.carSource.carShop;

import java.io.Serializable;

/**
 * 代理商厅限售价浮动
 */
public class CarPriceFloat implements Serializable {
    public String discountAMT;//折扣价格
    public String lifting;//较厂指
    public String discountPoint = "";//折扣点
}
