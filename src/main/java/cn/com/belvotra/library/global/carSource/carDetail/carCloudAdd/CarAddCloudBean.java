/*
 * Response payload of the add-to-cloud request, holding one car source id.
 */
package cn.com.belvotra.library.global.carSource.carDetail.carCloudAdd;

public class CarAddCloudBean {

    public String carSourceId;
}
