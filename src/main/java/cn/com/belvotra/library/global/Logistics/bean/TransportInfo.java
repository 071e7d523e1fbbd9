/*
 * A Gson-mapped transport order holding the sender and receiver, the start and end regions, the
 * cars to ship and the service flags. Where a Java field name differs from the JSON key,
 * @SerializedName supplies the key. So needTake is read and written as homePickUp, and
 * transportOrderCarList as logisticsOrderCarList. Fields without the annotation use their own
 * names as keys. The class and both nested classes implement Serializable, so the whole object
 * graph can be written with Java serialization.
 */
package cn.com.belvotra.library.global.Logistics.bean;

import cn.com.belvotra.library.extension.CAR_SIZE;
import cn.com.belvotra.library.http.param.SubmitTransportOrder;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TransportInfo implements Serializable, SubmitTransportOrder {
    /**
     * needTake : 1
     * sendPerson : {"address":"福州市鼓楼区"}
     * receivePerson : {"address":"ZOTYE(/)T600、ZOTYE(/)C300","name":"福州市鼓楼区"}
     * logisticsOrderCarList : [{"carValuation":1680000,"quantity":1},{"carValuation":269000,"quantity":2}]
     * needInvoice : 1
     */
    public String yunChePrice;//用户填的金额
    public String carByCarPrice;//根据车子算的金额
    public String minPrice;//输入的金额比计算出的金额小
    /**
     * Flag stored under the JSON key homePickUp.
     */
    @SerializedName("homePickUp")
    public int needTake;
    @SerializedName("sendPerson")
    public PersonAddress sendPersonAddress;
    public String beginProvince,beginCity,beginArea;
    public String beginDate;

    /**
     * The three start codes map to startingProvinceId, startingCityId and startingDistrictId. The
     * three end codes follow as targetProvinceId, targetCityId and targetDistrictId.
     */
    @SerializedName("startingProvinceId")
    public String beginProvinceCode;
    @SerializedName("startingCityId")
    public String beginCityCode;
    @SerializedName("startingDistrictId")
    public String beginAreaCode;
    @SerializedName("targetProvinceId")
    public String endProvinceCode;
    @SerializedName("targetCityId")
    public String endCityCode;
    @SerializedName("targetDistrictId")
    public String endAreaCode;
    public String startingAddress, targetAddress;


    /**
     * "address": "ZOTYE(/)T600、ZOTYE(/)C300",
     * "name": "福州市鼓楼区"
     */
    @SerializedName("receivePerson")
    public PersonAddress receivePersonAddress;

    /**
     * carValuation : 1680000
     * quantity : 1
     */
    @SerializedName("logisticsOrderCarList")
    public List<TransportCarInfo> transportOrderCarList;
    public int needInvoice;
    /**
     * Flag stored under the JSON key sendToDoor.
     */
    @SerializedName("sendToDoor")
    public int needGive;
    public String endProvince,endCity,endArea;
    public ArrayList<Integer> supportCompany;

    /**
     * One line of the car list. valuation maps to carValuation and carCount maps to quantity.
     */
    public static class TransportCarInfo implements Serializable{

        public int canDrive;
        public CAR_SIZE carSize;//车辆类型 //下部分   为接口参数
        public String brandUrl;
        public String carSizeName;
        public String carSeries;
        public String carSeriesId;//用来获取指导价  有指导价 不能输入运车价格
        public String vin;//选择车系即时显示
        public String carBrand;//选择车系即时显示
        /**
         * Declared as String, yet the sample shows a numeric carValuation of 1680000; Gson reads a
         * JSON number into a String field as its text.
         */
        @SerializedName("carValuation")
        public String valuation;
        @SerializedName("quantity")
        public int carCount;

        public int position = -1; //单个列表item为编辑状态的下标 为-1时所有的item都是可编辑状态 为非负数时 非此值的都为不可编辑状态
    }

    /**
     * Address of one party. userName maps to name and userPhone maps to mobile.
     */
    public static class PersonAddress implements Serializable{
        /**
         * address : 福州市鼓楼区
         */
        @SerializedName("name")
        public String userName;
        @SerializedName("mobile")
        public String userPhone;
        public String address;
        // 1 用户  2公司
        public int dataType;
    }
}
