/*
 * Wraps one car for map clustering: the clustering code reads its fixed position, its icon and the
 * car record through the ClusterItem getters. All three values are set once in the constructor and
 * never change. The data type is Trade2MapCarsBean.MapCar, not the MapCar nested in MapCarsBean.
 */
package cn.com.belvotra.map.p1_cars;

import cn.com.belvotra.library.bean.trade2.Trade2MapCarsBean;
import cn.com.belvotra.library.clusterutil.clustering.ClusterItem;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;

/**
 * 地图聚合用的车辆标记点
 */
public class MarkerItem implements ClusterItem<Trade2MapCarsBean.MapCar> {

    private final LatLng mPosition;
    private final BitmapDescriptor mBitmapDescriptor;
    private final Trade2MapCarsBean.MapCar mMapCar;

    public MarkerItem(LatLng position, BitmapDescriptor bitmapDescriptor, Trade2MapCarsBean.MapCar mapCar) {
        mPosition = position;
        mBitmapDescriptor = bitmapDescriptor;
        mMapCar = mapCar;
    }

    @Override
    public LatLng getPosition() {
        return mPosition;
    }

    /**
     * 获取Marker这个覆盖物显示的图标
     */
    @Override
    public BitmapDescriptor getBitmapDescriptor() {
        return mBitmapDescriptor;
    }

    @Override
    public Trade2MapCarsBean.MapCar getData() {
        return mMapCar;
    }
}
