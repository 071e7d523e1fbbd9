package cn.com.belvotra.library.common;

/**
 * Button callbacks of the common dialogs (UIHelper.showCommon, showWeb, ...). The dialog is
 * already dismissed when either method runs.
 */
public interface IAlertDialogClickListener {

    void onOk();

    void onCancel();
}
