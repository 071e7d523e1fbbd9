/*
 * Generic cluster contract for map markers: a position, an item count and the grouped ClusterItem
 * collection.
 */
package cn.com.belvotra.library.clusterutil.clustering;

import com.baidu.mapapi.model.LatLng;

import java.util.Collection;

public interface Cluster<T extends ClusterItem> {
    /**
     * 获取聚合点的坐标

     */
    LatLng getPosition();

    /**
     * 获取聚合点包含的元素数目

     */
    int getSize();

    /**
     * 获取聚合点包含的元素

     */
    Collection<T> getItems();
}
