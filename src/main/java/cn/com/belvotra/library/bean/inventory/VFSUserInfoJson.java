/*
 * Wraps one VFSUserInfo under the field name user, null until set.
 */
package cn.com.belvotra.library.bean.inventory;

public class VFSUserInfoJson {
    public VFSUserInfo user;
}
