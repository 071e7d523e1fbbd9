/*
 * Gson model of the finance order detail response, which the view receives as
 * BaseData<FinOrderDetailBean>. The top level groups party and bank details, process status,
 * picture lists, coupon lists, amounts and process history. Nested static classes describe these
 * parts, and FinanceOrderBean holds the order itself. @SerializedName maps many Java field names
 * to different JSON keys, and several fields accept alternate keys so one class can read more than
 * one response shape.
 */
package cn.com.belvotra.library.global.Financial.FinOrderDetail;

import cn.com.belvotra.library.coupon.bean.CouponBean;
import cn.com.belvotra.library.extension.FinalPayType;
import cn.com.belvotra.library.extension.UserLgt;
import cn.com.belvotra.library.global.carSource.carShop.CarPriceFloat;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Not Serializable, unlike several nested classes, so Java serialization has to be applied to the
 * serializable parts, not to this whole object.
 */
public class FinOrderDetailBean {


    /**
     * No annotation, so Gson reads it only from the JSON key downParty and leaves it null when
     * that key is missing.
     */
    public DownPartyBean downParty;

    public ReceiverBean receiverLogisticsHandler;           //物流对接人

    public OrderCertificate orderCertificate;

    public String accountId;//上游账户 id
    /**
     * userType and the pcUserType and peUserType fields below are Strings, so the 1/2 codes arrive
     * and compare as text.
     */
    public String  userType;//1 个人 2公司

    public String  pcAccountId;//商户 id
    public String  pcUserType; //商户类型
    public String  pcLianlianId; //商户联联钱包 id


    public String  peAccountId;//融资方 id
    public String  peUserType;  //融资方类型
    public String  peLianlianId; //融资方联联钱包 id

    /**
     * Read from the key bankCj; the class is not Serializable.
     */
    public BankCJBean bankCj;

    public String blockchainAddress;                //销售链接、物流链接、货物出库、 分期收款、分期放款、出售释放定金、超额部分返利公钥

    /**
     * Current step details, read into CurProcessStatus.
     */
    public CurProcessStatus statusInfo;

    /**
     * CarInbound is Serializable on its own, so it can be passed apart from this object.
     */
    public CarInbound carInbound;

    /**
     * Filled only from the JSON key lockSourcePictureList, matched exactly as written; the Java
     * name is local only.
     */
    @SerializedName("lockSourcePictureList")
    public List<CarSourcePicWrapper> carLockPictureList;

    /**
     * Filled only from the key logisticsPicturelList, matched exactly as written. The same Java
     * name carSourcePictureList also appears in CarSourcePicWrapper, where it maps to a different
     * key.
     */
    @SerializedName("logisticsPicturelList")
    public List<CarSourcePicWrapper> carSourcePictureList;

    /**
     * Gson reads this from financeOrder, orderDetailVo or orderDetail. If a payload has more than
     * one of them, the value processed last wins, and serialization writes only financeOrder.
     */
    @SerializedName(value = "financeOrder", alternate = {"orderDetailVo", "orderDetail"})
    public FinanceOrderBean financeOrder;
    /**
     * Unannotated, so the JSON key must be financeOrderRisk exactly.
     */
    public FinanceOrderRiskBean financeOrderRisk;

    /**
     * Accepts couponCarPaymentNotUsedList or couponCarMoneyList when reading; only the first name
     * is written out.
     */
    @SerializedName(value = "couponCarPaymentNotUsedList", alternate = "couponCarMoneyList")
    public List<CouponBean> carCouponNotUsedList;                                            //车款优惠劵列表

    /**
     * Accepts couponLogisticsNotUsedList or couponlogisticsMoneyList when reading, with the keys
     * matched exactly as written.
     */
    @SerializedName(value = "couponLogisticsNotUsedList", alternate = "couponlogisticsMoneyList")
    public List<CouponBean> lgtCouponNotUsedList;                                            //物流优惠劵列表

    /**
     * Read from couponManageServiceFeeList; kept apart from couponServiceFeeList below, which is
     * read under its own name.
     */
    @SerializedName("couponManageServiceFeeList")
    public List<CouponBean> mangeCouponNotUsedList;                                            //服务费优惠劵列表

    public List<CouponBean> couponServiceFeeList;

    /**
     * Unannotated, so it is null when the key is missing, not an empty list.
     */
    public List<CouponBean> couponIntentionMoneyList;

    public OrderPaymentAmount orderPaymentAmount;                                           //总金额、优惠后总金额、金币换算的可抵扣金额

    public List<ProgressNode> nodeList;                                                 //流程流转框

    public List<FinOrderProcessItem> orderProcessList;                                  //订单流程详情列表

    public FinOrderProcessCurStatus nextStatus;                                         //订单最新流程前往对应流程的信息

    /**
     * code is an int, so a missing key leaves it 0, which matches none of the actions 1 to 4
     * listed in its note.
     */
    public static class FinOrderProcessCurStatus {
        public int code;                                                                    //code:1-前往支付流水 2-前往上传合同 3-前往放款申请 4-弹窗提示
        public String url;                                                                  //前往的地址
        public String value;                                                                //code对应的内容
    }

    /**
     * type and status are ints, so missing keys read as 0; statusMsg carries the status text.
     */
    public static class FinOrderProcessItem {
        public String id;                                                                   //主表id
        public String orderId;                                                              //订单id
        public int type;                                                                    //类型
        public String remarks;                                                              //备注
        public int status;                                                                  //状态
        public String statusMsg;                                                            //状态
        public String createTime;
        public String url;
        /**
         * Null, not empty, when the JSON has no such key.
         */
        public List<FinOrderTransportItem> financeOrderTransportList;

        /**
         * Every field is a String, including the times, so any date parsing falls to the caller.
         */
        public static class FinOrderTransportItem {

            public String id;
            public String financeOrderId;                                                   //转运主表id
            public String arriveTime;                                                       // 到达时间
            public String createDate;
            public String stateValue;                                                       //status
            public String stateDescription;                                                 //状态描述
            public String remark;                                                           //备注


        }

    }


    /**
     * Serializable, so its element type CarSourcePic must stay Serializable as well; the picture
     * list is read from the JSON key list.
     */
    public static class CarSourcePicWrapper implements Serializable {
        public String vin;
        public String outPicturePath;

        @SerializedName(value = "list")
        public List<CarSourcePic> carSourcePictureList;
    }

    /**
     * titleName and ord come from the long server keys named in their annotations; ord is an int,
     * so a missing sort number reads as 0.
     */
    public static class CarSourcePic implements Serializable {
        @SerializedName("orderRequiredAttachmentAttachmentName")
        public String titleName;

        @SerializedName("orderRequiredAttachmentSortNo")
        public int ord;

        public String attachmentWarehouseAttachmentUrl;
        /**
         * Read from the key list with no rename; CarSourcePicItem is Serializable too, so the
         * whole nested tree can be serialized.
         */
        public List<CarSourcePicItem> list;
    }

    /**
     * The lowercase field names match the JSON keys directly; the int fields ord, isdelete and
     * picturetype default to 0 when absent.
     */
    public static class CarSourcePicItem implements Serializable {
        public String id;
        public String ordMsg;
        public String sourceid;
        public int ord;
        public String createdate;
        public int isdelete;
        public String picturepath;
        public int picturetype;
    }


    /**
     * Not Serializable, unlike the picture classes; its three strings are read under their own
     * names.
     */
    public static class BankCJBean {

        public String bankName;
        public String bankNumber;
        public String bankAccount;

    }


    /**
     * Not Serializable; every field is a String read under its own name.
     */
    public static class DownPartyBean {

        public String partyName;
        public String accountName;
        public String bankName;
        public String bankNumber;
        public String legalPerson;
        public String legalCard;
        public String legalPhone;

    }


    /**
     * Marked Serializable, so every non-transient field type it holds, including UserLgt,
     * FinalPayType and CarPriceFloat, must also be Serializable, or writing it throws
     * NotSerializableException.
     */
    public
    static class FinanceOrderBean implements Serializable {
        public String id;
        /**
         * status
         */
        public int orderStatus;

        public String orderStatusMsg;

        /**
         * 订单编号
         */
        public String orderNo;

        /**
         * 车辆品牌
         */
        public String carBrand;

        /**
         * 车型
         */
        @SerializedName("carInformation")
        public String carModel;

        /**
         * 车款表id
         */
        public String carModelId;

        public String applyUserId;

        /**
         * 车源地
         */
        @SerializedName("bankCity")
        public String carLocation;

        /**
         * Read from the JSON key orderCityName; cardProvinceCode below has no rename.
         */
        @SerializedName("orderCityName")
        public String cardCityCode;

        public String cardProvinceCode;


        /**
         * 订单车源价格
         */
        @SerializedName("price")                                //车款售价
        public double transactionPrice;


        /**
         * Kept as a String, so the 0/1 values in its note must be compared as text.
         */
        public String rentExplain;              //0 租赁车 1是非租赁车

        /**
         * Read from couponCarPaymentPrice as a double; a missing key leaves 0.0, which looks the
         * same as a real zero.
         */
        @SerializedName("couponCarPaymentPrice")
        public double couponCarFee;               //车款优惠后
        /**
         * Read from couponLogisticsPrice; 0.0 when absent, as above.
         */
        @SerializedName("couponLogisticsPrice")
        public double couponLgtFee;               //物流优惠后
        /**
         * This field and the next three are unannotated doubles, read under their own names and
         * 0.0 when missing.
         */
        public double logisticsFeeDiscount;        //出库费优惠后(物流)
        public double preferentialServiceCharge;              //平台服务费优惠(物流)
        public double resideServiceCharge;                    //平台服务费
        public double resideServiceChargeStandard;          //平台服务费标准值

        /**
         * 意向金
         */
        @SerializedName("deposit")
        public String cashPledge;

        /**
         * 订单数量
         */
        @SerializedName("orderQuantity")
        public String num;

        /**
         * Read from productionTime and kept as text.
         */
        @SerializedName("productionTime")
        public String dateOfMade;

        /**
         * firstInterest and secondInterest are plain doubles, 0.0 when absent.
         */
        public double firstInterest;

        public double secondInterest;


        public String vin;

        public String deliveryAddress;

        public String deliveryPerson;
        public String deliveryPhone;


        /**
         * Read from outboundFee and kept as a String, unlike the double fee fields nearby, so it
         * must be parsed before any arithmetic.
         */
        @SerializedName("outboundFee")
        public String deliveryFee;

        /**
         * 是否需要物流
         */
        @SerializedName("needLogistics")
        public UserLgt isTransport;

        public String upperNote;

        /**
         * 联动人
         */
        @SerializedName("pickCarName")
        public String upperContacts;

        /**
         * 联动电话
         */
        @SerializedName("pickCarMobile")
        public String upperPhone;

        public double serviceChargeStandard;
        public double terraceServiceChargeStandard;

        /**
         * Read from formalitiesMsg.
         */
        @SerializedName("formalitiesMsg")
        public String procedures;

        /**
         * Read from remarks; CurProcessStatus and the transport items keep their own remark
         * fields.
         */
        @SerializedName("remarks")
        public String remark;

        /**
         * 交易单id
         */
        public String tradeorderId;

        /**
         * 是否在线支付
         */

        @SerializedName("isOnlinePayment")
        public FinalPayType isBalanceOnline;

        /**
         * 保证金截止时间
         */
        public String bondPayTime;

        /**
         * Read from needPayByOthers as an int, so the JSON must hold a number there; a JSON
         * boolean would not parse into it.
         */
        @SerializedName("needPayByOthers")
        public int payType;

        private String payTypeMsg;

        public double resubmissionsMoney;                     //重新提交减免费

        public double remissionSum;                           //合计减免费用


        public String processCreateTime;                         //流程节点开始时间

        /**
         * int, 0 when the key is missing.
         */
        public int dataSource;

        /**
         * Gson fills this from a nested carSourceFloat object, or leaves it null when the key is
         * missing.
         */
        public CarPriceFloat carSourceFloat;


        /**
         * The type is an int while its value is a String, so a missing type reads as 0 and the
         * value stays as text.
         */
        public int priceFloatingType;
        public String priceFloatingValue;


        /**
         * logisticsFee and secondLogisticsFee are doubles, 0.0 when absent.
         */
        public double logisticsFee;


        public double secondLogisticsFee;

        /**
         * 提车地址
         */
        @SerializedName("pickCarAddress")
        public String beginAddress;


        /**
         * 收货地址
         */
        public String endAddress;


        /**
         * 上游户名
         */
        @SerializedName("accountName")
        public String upperBankAccount;


        /**
         * upperPartyName and upperOpenBank are unannotated, unlike upperBankAccount, upperBankNo
         * and upperBankName, which come from accountName, account and accountBank.
         */
        public String upperPartyName;

        public String upperOpenBank;

        /**
         * 上游卡号
         */
        @SerializedName("account")
        public String upperBankNo;

        /**
         * 上游开户行
         */
        @SerializedName("accountBank")
        public String upperBankName;

        /**
         * An int, so a missing key reads as 0, the "no" value in its note.
         */
        public int downInvoice;                 //1是  0否
        /**
         * The down* fields from here to downPartyId are Strings read under their own names.
         */
        public String downPhone;

        public String downContacts;

        public String downCard;

        public String downNote;

        public String downPartyId;

        /**
         * 风控批复文件     certificateOrbusinessCardUrl
         */
        @SerializedName("certificateOrbusinessCardUrl")
        public String certificateOrbusinessCardUrl;


        /**
         * String, null when absent.
         */
        public String storeGift;

        /**
         * updateTime and createTime are kept as text; any date parsing falls to the caller.
         */
        public String updateTime;                           //流程节点时间
        public String createTime;

        public String deliveryPersonMobile;

        /**
         * The amounts from here to tailTotalMoney are unannotated doubles read under their own
         * names; each is 0.0 when its key is missing.
         */
        public double couponIntentionMoney;

        public double couponTailMoney;

        public double couponBondAmount;

        public double payMoney;

        public double balanceMoney;

        public double tailMoney;

        public double useBondAmount;

        public double payFrontMoney;

        public double intentionMoney;

        public double tailTotalMoney;

        /**
         * null when absent, so check before showing it.
         */
        public String failReason;

        /**
         * discount, discountPoint and discountAMT are Strings, while guidancePrice below is a
         * double.
         */
        public String discount;

        public String discountPoint;

        /**
         * Read from guidingPrice.
         */
        @SerializedName("guidingPrice")
        public double guidancePrice;

        public String discountAMT;

        public String storageAddress;                       //库位

        /**
         * Read from invoiceMothodMsg, matched exactly as written in the JSON.
         */
        @SerializedName("invoiceMothodMsg")
        public String invoiceType;                          //发票类型

        /**
         * A String, so the 0/1 values in its note are compared as text.
         */
        public String lifting;                              //提货时限 （0不需要 1是）

        /**
         * The colours come from exteriorColor and interiorColor.
         */
        @SerializedName("exteriorColor")
        public String outColor;                               //外观颜色

        @SerializedName("interiorColor")
        public String inColor;

        /**
         * Read from emissionStandardMsg.
         */
        @SerializedName("emissionStandardMsg")
        public String emissionStandard;

        /**
         * From here on, several Java names differ from their keys: salesArea, depositReturnRule,
         * boutiqueDecoration, additionalConfiguration and additionalConfigurationPrice.
         */
        @SerializedName("salesArea")
        public String sellArea;                                     //销售区域

        @SerializedName("depositReturnRule")
        public String depositRule;                                  //保证金规则

        public String compulsoryInsurance;                          //交强险

        public String commercialInsurance;                          //商业险

        @SerializedName("boutiqueDecoration")
        public String exquisiteDecoration;                          //精品装饰

        @SerializedName("additionalConfiguration")
        public String brightConfiguration;                      // 加装配置

        /**
         * A String, unlike the double amounts, so it needs parsing before arithmetic.
         */
        @SerializedName("additionalConfigurationPrice")
        public String configurationPrice;                           //配置费用


    }


    /**
     * Every field is a String, including amounts, rates and the loan cycle, so values must be
     * parsed before calculation; the class is not Serializable.
     */
    public static class FinanceOrderRiskBean {


        public String id;

        public String financeOrderId;

        /**
         * The amount fields that follow are text; a missing key gives null, not zero.
         */
        public String creditQuota;                  //风控授信额度

        public String loanAmount;                  //分期放款

        public String disposalAmount;              //处置抵充

        public String loanCycle;                  //贷款周期

        public String productId;                  //产品id

        public String amount;                      //日费率金额

        public String expectedRateAmount;         //利润率金额

        public String proportion;                 //服务费比例

        public String repaymentTime;              //还款时间

        public String dailyRateAmount;            //阶段平台服务费

        public String createTime;


    }


}
