/*
 * Holds a list of CarDealerDetailBean.ZGCar entries; the list stays null until set.
 */
package cn.com.belvotra.library.bean.trade2;

import cn.com.belvotra.library.global.carSource.CarDealerDetail.CarDealerDetailBean;

import java.util.List;

public class CarListBean {
    public List<CarDealerDetailBean.ZGCar> list;

}
