/*
 * Holds one order's detail response, grouping order, car source, payment, invoice, car order and
 * car image records into nested Serializable types. Every nested type except CarOrderData is a
 * non-static inner class, so its instances keep a hidden reference to an enclosing
 * TradeOrderDetailBean, and serializing one of them also serializes that bean.
 */
package cn.com.belvotra.library.global.order.detail;

import java.io.Serializable;
import java.util.List;

public class TradeOrderDetailBean implements Serializable {
    public int userStatus;
    public String InvoicesType;//InvoicesType
    public int payType;//支付方式1、金融 2、全款
    public OrderInfos orderInfos;
    public CarSourceData carSourceData;
    public OrderPayInfo payInfo;
    public CarInvoice carInvoice;//公司信息
    public CarOrderData carOrderData;
    /**
     * Elements are not sorted here; use each entry's ord field when order matters.
     */
    public List<CarCheck> carImgList;
    public List<String> otherConditionList;


    /**
     * Non-static: building one by hand needs an enclosing instance, as in bean.new OrderInfos().
     */
    public class OrderInfos implements Serializable {
        public String id;
        public String sourceId;
        public String intentionMoney;
        public String orderNo;
        public String province;
        public String city;
        public String userId;
        public int status;
        public String inColor;
        public String outColor;
    }

    public class CarSourceData implements Serializable {
        public String id;
        public String model;          //车型
        public String specification;
        /**
         * Prices here are doubles, while OrderPayInfo keeps its price as a String.
         */
        public double guidancePrice;
        public double price;
        public String discount;
        public String lifting;
        public String crateTime;
        public int status;//1  待卖出   2 已预定 3  已卖出
        public int orderStatus;
        public String city;
        public String inColor;//: 内饰颜色
        public String outColor;
    }

    public class OrderPayInfo implements Serializable {
        public String orderNo;
        public String orderTime;
        public String price;
        public String payTime;
    }

    public  class CarInvoice implements Serializable {
        public String id
                ;
        public String orderId;
        public String userId;
        public int type;//发票类型:  0 个人  1 公司
        public String phone;//:  联系电话
        public String companyName;//: 公司名称
        public String bussinessCode;//: 纳税人识别码
        public String companyAddress;//: 公司地址
        public String companyPhone;//: 公司电话
        public String companyBank;//: 公司开户银行
        public String companyAccount;//: 公司银行账号
        public String cardFront;//: 身份证正面文件夹目录+文件名
        public String cardBack;//: 身份证反面文件夹目录+文件名
        public String crtTime;
        public String userName;
    }


    /**
     * The only static nested type, so it can be created without an enclosing bean and serializes
     * on its own.
     */
    public static class CarOrderData implements Serializable {
        public String mile;//:    里程
        public String startAddress;//: 开始地址
        public String endAddress;//: 结束地址
        /**
         * Money values mix types: price and storePrice are doubles, while logisticsPrice is a
         * String that must be parsed before it can be compared with zero.
         */
        public double price; //货款
        public double storePrice;//商家展示货款
        public String logisticsPrice;//: 是否包物流 0 不包  不为0 为 物流价格
        public String remark;//: 备注
        public String procedures;//: 过户手续是否包含 0 不包 1 包含
        public String specification;//: 车型规格与名称
        public String productTime;//: 出厂日期
        public String Invoices;//Invoices
        public String InvoicesType;//InvoicesType
        public String inColor;//内饰颜色
        public String outColor;//外观颜色
        public String isAvailable;//是否车行可以操作发票的开取
    }

    /**
     * Non-static like the other inner records; picturetype and isdelete are plain ints whose
     * meanings are not fixed here.
     */
    public class CarCheck implements Serializable {
        public String sourceid;//来源id  车行id
        public int picturetype;//: 图片类型()
        public String picturepath;//图片路径
        public int ord;//图片顺序
        public String createdate;//创建时间
        public int isdelete;
    }

}
