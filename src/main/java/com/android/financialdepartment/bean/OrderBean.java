/*
 * Holds one order as plain fields, each with a getter and setter, with no validation or derived
 * values. OrderAdapter reads part of it to draw an order row: order number, brand, model, series,
 * count, colors, guidance and transaction prices, price-floating type and value, upper party name,
 * creation time and pay amount. The only value the adapter writes back is carSeries. Unset numeric
 * fields read as 0 and unset strings as null. The adapter treats a 0 guidance price and an empty
 * transaction price as absent.
 */
package com.android.financialdepartment.bean;

public class OrderBean {
    private String id;//主键ID
    /**
     * Shown in each order row after a fixed label, exactly as stored.
     */
    private String orderNo;//订单号
    private String applyUserId;// 下单人ID
    private String carBrand; //品牌
    /**
     * OrderAdapter replaces a null or empty value here with an empty string while binding, so this
     * field can change just by being displayed.
     */
    private String carSeries;//车系
    private String carModel;//车型
    private String carModelId; //车型ID
    /**
     * Combined with inColor as outer/inner when both are non-empty; if only one is present, that
     * one is shown alone.
     */
    private String outColor; //外饰颜色
    private String inColor; //内饰颜色
    private String emissionStandard; //排放标准
    private String cardProvinceCode; //上牌城市省市
    private String cardCityCode;//上牌城市市
    /**
     * Only 1 and 2 get special display. 0, the default, and any other value fall back to showing
     * the guidance price, with or without the 电议 marker.
     */
    private int priceFloatingType; //加价类型：1下降，2上涨
    /**
     * Printed as a double after the 下 or 上 prefix, so a value of 1 appears as 1.0; it is not shown
     * for any other floating type.
     */
    private double priceFloatingValue; //加价金额
    /**
     * 0 means there is no guidance price: the row hides the guidance line, which also skips the
     * floating-type display.
     */
    private double guidancePrice; //指导价
    /**
     * Kept as text rather than a number. When null or empty, the row shows 电议; otherwise it shows
     * the text followed by 万, with no number formatting.
     */
    private String transactionPrice; //成交价
    /**
     * Shown as the dealer name in each order row, as stored.
     */
    private String upperPartyName; //上游经销商名称
    private String upperBankAccount; //上游银行账号
    private String upperBankName; //上游银行户名
    private String upperOpenBank; //上游开户行
    private String upperNote; //上游备注
    private String upperInvoice;   //上游发票提供方式
    private String serviceCharge; //服务费
    private String logisticsFee; //物流费
    private String secondLogisticsFee;  //第二物流费
    private String dataSource;  //数据来源
    /**
     * Public, unlike most fields, so it can be read or set directly as well as through its
     * accessors; userType below is public in the same way.
     */
    public String accountId;  //登录账号ID
    public String userType;  //用户类型
    private String upperContacts; //上游企业联系人
    private String upperPhone; //上游企业联系人电话
    private String downPartyId;  //下游客户ID
    private String downNote; //下游备注
    /**
     * Stored as an int code, unlike upperInvoice, which is a String; unset, it reads as 0.
     */
    private int downInvoice; //下游发票提供方式
    private String downContacts; //下游企业联系人
    private String downPhone; //下游企业联系人电话
    private String downCard; //下游客户身份证号
    /**
     * An unset status reads as 0, so 0 cannot be told apart from a status that was never assigned.
     */
    private int orderStatus; //订单状态
    /**
     * Displayed in each row exactly as stored, with no parsing or date formatting.
     */
    private String createTime; // 创建时间
    private String processId; //实例ID
    private String nodeOrder; //节点排序
    private String tailMoney;
    /**
     * Displayed with 元 appended, with no numeric conversion or rounding.
     */
    private String payMoney;
    /**
     * A string, so the title shows it exactly as given after x; for example 2 becomes x2.
     */
    private String num;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getApplyUserId() {
        return applyUserId;
    }

    public void setApplyUserId(String applyUserId) {
        this.applyUserId = applyUserId;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public String getCarSeries() {
        return carSeries;
    }

    /**
     * Called by OrderAdapter during binding to store an empty string in place of a missing series.
     */
    public void setCarSeries(String carSeries) {
        this.carSeries = carSeries;
    }

    public String getCarModel() {
        return carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public String getCarModelId() {
        return carModelId;
    }

    public void setCarModelId(String carModelId) {
        this.carModelId = carModelId;
    }

    public String getOutColor() {
        return outColor;
    }

    public void setOutColor(String outColor) {
        this.outColor = outColor;
    }

    public String getInColor() {
        return inColor;
    }

    public void setInColor(String inColor) {
        this.inColor = inColor;
    }

    public String getEmissionStandard() {
        return emissionStandard;
    }

    public void setEmissionStandard(String emissionStandard) {
        this.emissionStandard = emissionStandard;
    }

    public String getCardProvinceCode() {
        return cardProvinceCode;
    }

    public void setCardProvinceCode(String cardProvinceCode) {
        this.cardProvinceCode = cardProvinceCode;
    }

    public String getCardCityCode() {
        return cardCityCode;
    }

    public void setCardCityCode(String cardCityCode) {
        this.cardCityCode = cardCityCode;
    }

    /**
     * Returns 0 if never set, which the row treats like any type other than 1 or 2.
     */
    public int getPriceFloatingType() {
        return priceFloatingType;
    }

    public void setPriceFloatingType(int priceFloatingType) {
        this.priceFloatingType = priceFloatingType;
    }

    public double getPriceFloatingValue() {
        return priceFloatingValue;
    }

    public void setPriceFloatingValue(double priceFloatingValue) {
        this.priceFloatingValue = priceFloatingValue;
    }

    /**
     * The adapter compares this with exactly 0, so any other value, even a negative one, shows the
     * guidance line.
     */
    public double getGuidancePrice() {
        return guidancePrice;
    }

    public void setGuidancePrice(double guidancePrice) {
        this.guidancePrice = guidancePrice;
    }

    public String getTransactionPrice() {
        return transactionPrice;
    }

    public void setTransactionPrice(String transactionPrice) {
        this.transactionPrice = transactionPrice;
    }

    public String getUpperPartyName() {
        return upperPartyName;
    }

    public void setUpperPartyName(String upperPartyName) {
        this.upperPartyName = upperPartyName;
    }

    public String getUpperBankAccount() {
        return upperBankAccount;
    }

    public void setUpperBankAccount(String upperBankAccount) {
        this.upperBankAccount = upperBankAccount;
    }

    public String getUpperBankName() {
        return upperBankName;
    }

    public void setUpperBankName(String upperBankName) {
        this.upperBankName = upperBankName;
    }

    public String getUpperOpenBank() {
        return upperOpenBank;
    }

    public void setUpperOpenBank(String upperOpenBank) {
        this.upperOpenBank = upperOpenBank;
    }

    public String getUpperNote() {
        return upperNote;
    }

    public void setUpperNote(String upperNote) {
        this.upperNote = upperNote;
    }

    public String getUpperInvoice() {
        return upperInvoice;
    }

    public void setUpperInvoice(String upperInvoice) {
        this.upperInvoice = upperInvoice;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public String getLogisticsFee() {
        return logisticsFee;
    }

    public void setLogisticsFee(String logisticsFee) {
        this.logisticsFee = logisticsFee;
    }

    public String getSecondLogisticsFee() {
        return secondLogisticsFee;
    }

    public void setSecondLogisticsFee(String secondLogisticsFee) {
        this.secondLogisticsFee = secondLogisticsFee;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Callers can also change the public field directly, bypassing setAccountId.
     */
    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUpperContacts() {
        return upperContacts;
    }

    public void setUpperContacts(String upperContacts) {
        this.upperContacts = upperContacts;
    }

    public String getUpperPhone() {
        return upperPhone;
    }

    public void setUpperPhone(String upperPhone) {
        this.upperPhone = upperPhone;
    }

    public String getDownPartyId() {
        return downPartyId;
    }

    public void setDownPartyId(String downPartyId) {
        this.downPartyId = downPartyId;
    }

    public String getDownNote() {
        return downNote;
    }

    public void setDownNote(String downNote) {
        this.downNote = downNote;
    }

    public int getDownInvoice() {
        return downInvoice;
    }

    public void setDownInvoice(int downInvoice) {
        this.downInvoice = downInvoice;
    }

    public String getDownContacts() {
        return downContacts;
    }

    public void setDownContacts(String downContacts) {
        this.downContacts = downContacts;
    }

    public String getDownPhone() {
        return downPhone;
    }

    public void setDownPhone(String downPhone) {
        this.downPhone = downPhone;
    }

    public String getDownCard() {
        return downCard;
    }

    public void setDownCard(String downCard) {
        this.downCard = downCard;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public String getNodeOrder() {
        return nodeOrder;
    }

    public void setNodeOrder(String nodeOrder) {
        this.nodeOrder = nodeOrder;
    }

    public String getTailMoney() {
        return tailMoney;
    }

    public void setTailMoney(String tailMoney) {
        this.tailMoney = tailMoney;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getNum() {
        return num;
    }

    /**
     * Stored as given, with no check that the text is numeric.
     */
    public void setNum(String num) {
        this.num = num;
    }
}
