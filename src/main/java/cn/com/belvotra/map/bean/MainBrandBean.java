/*
 * One item of the getMainBrand list; being Serializable, Java serialization can store it.
 */
package cn.com.belvotra.map.bean;

import java.io.Serializable;

public class MainBrandBean implements Serializable {
    public String id;
    public String brandId;
    public String brand;
    public String brandUrl;
    public String userId;
}
