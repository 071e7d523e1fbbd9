package cn.com.belvotra.library.global.contacts;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * MVP contract of the upload of the phone's contacts (通讯录).
 */
public interface ContactsWrapperContract {

    interface Model extends BaseModel {
        void upContacts(Map<String, RequestBody> map, RetrofitCallBack<BaseData> callBack);
    }

    abstract class Presenter extends BasePresenter<ContactsWrapperContract.View, ContactsWrapperContract.Model> {
        /**
         * Package-private: requests start from ContactsWrapper.
         */
        abstract void upContacts(Map<String, RequestBody> map);
    }

    interface View extends BaseView {
        /**
         * data is null when the request fails through error.
         */
        void onUpContacts(BaseData data, RetrofitThrowable throwable);
    }
}
