/*
 * Gson-filled holder for an enterprise's address and name.
 */
package cn.com.belvotra.library.global.carSource.CarDealerDetail;

public class Enterprise {
    public String address;
    public String name;
}
