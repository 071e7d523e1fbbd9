package cn.com.belvotra.library.coupon.bean;

import cn.com.belvotra.library.extension.COUPON_TYPE;
import cn.com.belvotra.library.extension.COUPON_USE_TYPE;
import cn.com.belvotra.library.extension.UNIT;

import java.io.Serializable;

/**
 * One coupon of the user. couponMoney is a number kept as text: an amount in 元 for a deduction
 * coupon, a factor (0.85 = 8.5折) for a discount coupon. moneyOriginal is not sent by the server:
 * the order screens fill in the amount a discount coupon applies to before using it.
 * Serializable, because coupon lists travel in fragment arguments.
 */
public class CouponBean implements Serializable {

    private String id;
    private String couponMoney;//优惠金额/折扣
    private COUPON_TYPE couponType;//1 抵扣券 2 折扣券 3 实体券
    private UNIT unit;//1 元 2 折
    private Double moneyOriginal;//折扣券作用的原金额
    private int isShowCoupon;//1 可用(可勾选)
    private String couponTypeCode;//券类型编码
    private String couponTypeId;//券名称
    private COUPON_USE_TYPE useType;//使用范围
    private String startDate;
    private String endDate;
    private String ruleDescription;//使用规则

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(String couponMoney) {
        this.couponMoney = couponMoney;
    }

    public COUPON_TYPE getCouponType() {
        return couponType;
    }

    public void setCouponType(COUPON_TYPE couponType) {
        this.couponType = couponType;
    }

    public UNIT getUnit() {
        return unit;
    }

    public void setUnit(UNIT unit) {
        this.unit = unit;
    }

    public Double getMoneyOriginal() {
        return moneyOriginal;
    }

    public void setMoneyOriginal(Double moneyOriginal) {
        this.moneyOriginal = moneyOriginal;
    }

    public int getIsShowCoupon() {
        return isShowCoupon;
    }

    public void setIsShowCoupon(int isShowCoupon) {
        this.isShowCoupon = isShowCoupon;
    }

    public String getCouponTypeCode() {
        return couponTypeCode;
    }

    public void setCouponTypeCode(String couponTypeCode) {
        this.couponTypeCode = couponTypeCode;
    }

    public String getCouponTypeId() {
        return couponTypeId;
    }

    public void setCouponTypeId(String couponTypeId) {
        this.couponTypeId = couponTypeId;
    }

    public COUPON_USE_TYPE getUseType() {
        return useType;
    }

    public void setUseType(COUPON_USE_TYPE useType) {
        this.useType = useType;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getRuleDescription() {
        return ruleDescription;
    }

    public void setRuleDescription(String ruleDescription) {
        this.ruleDescription = ruleDescription;
    }
}
