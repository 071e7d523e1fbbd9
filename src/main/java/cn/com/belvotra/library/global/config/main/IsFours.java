/*
 * Code/value pair that Gson fills into ConfigBean's isFours list.
 */
package cn.com.belvotra.library.global.config.main;

/**
 *商家性质
 */
public class IsFours {

    public String code;
    public String value;
}
