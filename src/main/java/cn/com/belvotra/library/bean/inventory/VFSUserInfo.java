/*
 * Serializable user record of id, name, pwd, empNo, office address and organization name, all
 * strings that start null.
 */
package cn.com.belvotra.library.bean.inventory;

import java.io.Serializable;

public class VFSUserInfo implements Serializable {
    public String id;
    public String name;
    public String pwd;
    public String empNo;
    public String officeAddress;
    public String orgName;
}
