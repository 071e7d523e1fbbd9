package cn.com.belvotra.library.http;

public enum RequestState {
    STATE_SUCCESS
    ,STATE_LOADING
    ,STATE_EMPTY
    ,STATE_NO_NET
    ,STATE_ERROR
    ,STATE_SIMPLE_LOADING
    ,STATE_FINISH
}
