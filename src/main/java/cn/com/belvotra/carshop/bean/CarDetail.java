package cn.com.belvotra.carshop.bean;

import java.util.List;

/**
 * Detail payload for one car: the listing and the quotation for its model. The nested types are
 * inner (non-static) classes, so each instance is tied to an instance of its enclosing class.
 */
public class CarDetail {



    public CarSource carSource;//车源

    public CarQuotation carQuotation;

    //基本信息
    public class CarSource{
        public int type;
        public String id;	//车源Id
        public String partyId;//	商家id
        public double guidancePrice;//	指导价(单位万元))
        public double price;//  车商销售价(单位万元)
        public String discount;//	涨跌幅
        public String procedures;//	手续
        public String outColor;//	外色
        public String inColor;//	内色
        public String lifting;//	涨跌
        public String carLocation;//	所在地
        public String carStatus;//	车况
        public String vin;//	车架号
        public String specification;//	规格
        public String sellArea;// 销售区域
        public String remarks;//	备注
        public String time;//	发布时间
        public String brand;//	品牌
        public String series;//	系列
        public String model;//	型号
        public String partyName;//	商家名称
        public int isMe;//	是否是用户本人发布的
        //照片列表
        public List<CarSourcePicture> pictures;

        /**
         * One photo of the listing. The ord field holds the sort position as a string, so it sorts
         * by text, not by number.
         */
        public class CarSourcePicture{
            public String ord;//	排序
            public String id;//	照片id
            public String createdate;//	创建日期
            public String isdelete;
            public String picturetype;//	照片类型
            public String picturepath;//	照片存放路径
            public String sourceid;//	车源ID

        }
    }

    //指导价
    public class CarQuotation{
        public String id;//	车型ID
        public String brand;//	品牌
        public String series;//	车系
        public String model;//	车型
        public String modelShow;//	款型
        public String time;//	挂牌时间
        public double country;
        public double east;//	东
        public double west;//	西
        public double south;//	南
        public double north;//	北
        public double guidancePrice;//	商家价 （指导价）
        public String unit;//	万
    }
}
