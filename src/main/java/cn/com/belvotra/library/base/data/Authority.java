/*
 * Holds one public string, buttonMsg, with no behaviour.
 */
package cn.com.belvotra.library.base.data;

public class Authority {
    public String buttonMsg;
}
