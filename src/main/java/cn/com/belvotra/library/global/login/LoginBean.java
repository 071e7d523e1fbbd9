/*
 * Login response holding a token, user data and the isSetPw value; Serializable.
 */
package cn.com.belvotra.library.global.login;

import cn.com.belvotra.library.user.UserInfo;

import java.io.Serializable;

public class LoginBean implements Serializable {

    public String token;
    public UserInfo userData;
    public int isSetPw;

}
