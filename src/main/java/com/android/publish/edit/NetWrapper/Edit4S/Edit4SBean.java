/*
 * Response body of the edit4S call: a list of serializable entries, each holding a party id and
 * name plus a bank number and name.
 */
package com.android.publish.edit.NetWrapper.Edit4S;

import java.io.Serializable;
import java.util.List;

public class Edit4SBean {

    public List<Edit4SItem> partyList;
    public static class Edit4SItem implements Serializable {
        public String partyId;
        public String partyName;
        public String bankNumber;
        public String bankName;
    }
}
