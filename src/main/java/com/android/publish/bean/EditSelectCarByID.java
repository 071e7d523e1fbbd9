/*
 * Pairs one car source's details with the option lists for its form, plus the int isPic.
 */
package com.android.publish.bean;

import java.io.Serializable;

public class EditSelectCarByID implements Serializable {

    public EditCarDetail CarSourceData;
    public CarSourceDataBean configuration;
    public int isPic;
}
