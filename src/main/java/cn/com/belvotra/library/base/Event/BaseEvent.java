/*
 * Carries an optional text message in a public, mutable field.
 */
package cn.com.belvotra.library.base.Event;

public class BaseEvent {

    public String msg;

    public BaseEvent(String msg){
        this.msg = msg;
    }

    public BaseEvent() {
    }
}
