/*
 * Serializable so it can travel as an intent extra to AcctserialDetailActivity, which sends
 * lianlianId, userType and jnoAcct as request parameters.
 */
package com.android.wallet.Acctserial;

import java.io.Serializable;

public class AcctserialDetailData implements Serializable {

    //用户标识
    public String userId;

    // 连连用户编号
    public String lianlianId;

    // 用户类型
    public String userType;

    /*支出流水号*/
    public String jnoAcct;
}
