/*
 * A Gson factory that hands Gson a StringAdapter for values whose raw type is exactly String, and
 * returns null for every other type so Gson falls through to its other adapters.
 */
package cn.com.belvotra.setting;

import cn.com.belvotra.library.http.StringAdapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Describe:gson设置为null不转成“null”
 */
public class NullStringToEmptyAdapterFactory implements TypeAdapterFactory {

    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<T> rawType = (Class<T>) type.getRawType();
        if (rawType != String.class) {
            return null;
        }
        return (TypeAdapter<T>) new StringAdapter();
    }
}
