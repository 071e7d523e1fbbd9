package cn.com.belvotra.library.global.Logistics.LgtOrderList;

import java.util.List;

/**
 * @className: LgtOrderListBeanJson
 * @desc: 运输单列表-返回 json数据
 */
public class LgtOrderListBeanJson {
    /**
     * Package-private; LgtOrderListModel, in the same package, copies it into BaseData.data.
     */
    List<LgtOrderListBean> records;


}
