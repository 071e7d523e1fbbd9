package cn.com.belvotra.library.base.data;

import java.io.Serializable;

/**
 * The envelope every backend answer comes in: {"info":{"code":200,"msg":""},"data":...}.
 * info.code is the app-level status (200 ok, 301 no more data, 207 session over, ...).
 */
public class BaseData<T> implements Serializable {
    public T data;
    public Info info;

    public Info getInfo() {
        return info;
    }

    public static class Info implements Serializable {
        public int code;
        public String msg;
    }
}
