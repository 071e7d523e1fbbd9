package cn.com.belvotra.library.http;

/**
 * The success callback of {@link BaseObserver}, declared in Java so that Kotlin observers may take
 * the data as nullable or not ({@code sucess(data: T)} and {@code sucess(data: T?)} both override it).
 */
public abstract class SucessCallback<T> {

    public abstract void sucess(T data);
}
