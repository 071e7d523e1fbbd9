/*
 * Callback for a task's failure, success and dialog dismissal.
 */
package cn.com.belvotra.library.extension;

public interface ResultListener {
    void onFail();
    void onSuccess();
    void onDisDialog();
}
