/*
 * The type parameter T is the payload returned by getData. A Cluster groups these items and
 * reports their shared position and count.
 */
package cn.com.belvotra.library.clusterutil.clustering;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;

public interface ClusterItem <T>{
    /**
     * 获取包含当前item信息的对象(根据此对象可以区分不同的item)
     *
     * @return 包含有item信息的对象
     */
    T getData();

    /**
     * 获取item的位置信息
     *
     * @return 含有当前item位置信息的经纬度对象
     */
    LatLng getPosition();

    /**
     * 获取单个item的图标，该方法只在非聚合的情况下被调用
     */
    BitmapDescriptor getBitmapDescriptor();
}
