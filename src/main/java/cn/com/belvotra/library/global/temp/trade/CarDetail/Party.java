package cn.com.belvotra.library.global.temp.trade.CarDetail;

import java.io.Serializable;

/**
 * One side of a trade order (the upstream seller or the downstream buyer): company name, the
 * contact's real name and mobile. Any field may be null.
 */
public class Party implements Serializable {

    private String partyName;//公司名称
    private String realName;//联系人
    private String mobile;//联系电话

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
