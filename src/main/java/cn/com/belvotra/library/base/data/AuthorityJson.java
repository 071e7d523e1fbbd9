/*
 * Same shape as Authority: one public string field, buttonMsg.
 */
package cn.com.belvotra.library.base.data;

public class AuthorityJson {
    public String buttonMsg;
}
