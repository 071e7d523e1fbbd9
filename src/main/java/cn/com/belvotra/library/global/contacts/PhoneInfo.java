package cn.com.belvotra.library.global.contacts;

/**
 * One phone contact: display name and number, as read by ToolUtils.getPhoneNumber.
 */
public class PhoneInfo {

    public String name;
    public String number;

    public PhoneInfo(String name, String number) {
        this.name = name;
        this.number = number;
    }
}
