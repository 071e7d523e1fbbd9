/*
 * Sends the contacts map to ContactsWrapperModel and relays the outcome to the attached view's
 * onUpContacts.
 */
package cn.com.belvotra.library.global.contacts;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

import okhttp3.RequestBody;

public class ContactsWrapperPresenter extends ContactsWrapperContract.Presenter {
    public ContactsWrapperPresenter() {
        mModel = new ContactsWrapperModel();
    }

    @Override
    void upContacts(Map<String, RequestBody> map) {
        mModel.upContacts(map,  new RetrofitCallBack<BaseData>(this) {
            @Override
            public void error(RetrofitThrowable throwable) {
                // Errors reach the view as null data plus the throwable.
                mView.get().onUpContacts(null, throwable);
            }

            @Override
            public void next(BaseData data, RetrofitThrowable throwable) {
                // Normal responses pass the data along with the throwable that accompanies it.
                mView.get().onUpContacts(data, throwable);
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
