package cn.com.belvotra.map.p1_cars;

import java.io.Serializable;
import java.util.List;

/**
 * Function: 地图汽配bean
 * <p>
 */
public class MapCarsBean implements Serializable {


    /**
     * partyType	int	供货商类型(1个人供货商 2企业供货商 3二手车)
     * name	String	二手车信息
     * brand	String	车品牌
     * series	String	车系
     * model	String	车型
     * shortName	String	缩写车型
     * mile	String	公里数
     * pfbz	String	排放标准
     * lifting	String	上牌年限
     * wlPrice	String	物流费用
     * discount	String	新车限时优惠文案
     */
    public int radius;
    /**
     * Each entry is one map point, placed by its lng and lat. The field list above describes these
     * entries.
     */
    public List<MapCar> list;

    //看车报价
    public CarQuotation carQuotation;

    public class CarQuotation {
        public String id;
        public String brand;//品牌
        public String series;//车系
        public String model;//型号
        public String modelShow;//车型
        public double country;//国别
        public double west;//西经度
        public double east;//东经度
        public double south;//南纬度
        public double north;//北纬度
        public double guidancePrice;//建议价
        public String time;//报价时间
        public String unit;//区域
    }

    /**
     * This is a non-static inner class, so each MapCar holds a reference to its enclosing
     * MapCarsBean. Serializing a MapCar therefore also serializes that bean.
     */
    public class MapCar implements Serializable {
        public String id;//供货商id
        public double lng;
        public double lat;
        public int partyType;
        public String name;
        public String brand;//车品牌
        public String series;//车系
        public String model;//车型
        public String shortName;// 缩写车型
        public String mile;// 公里数
        public String pfbz;// 排放标准
        public String lifting; //上牌年限
        public String wlPrice;//物流费用
        public String discount;//新车限时优惠文案
        public double guidancePrice;//指导价
    }

}
