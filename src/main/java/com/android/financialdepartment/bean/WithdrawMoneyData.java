/*
 * Groups the values of one withdrawal as public strings; because it implements Serializable,
 * standard Java serialization can write and read it as one object.
 */
package com.android.financialdepartment.bean;

import java.io.Serializable;

public class WithdrawMoneyData implements Serializable {
    public String userId;
    public String password;
    public String totalAmount;
    public String linkedAcctno;
    public String postscript;
    public String randomKey;
    public String maxAmount;

}
