/*
 * Uploads contacts through ContactsWrapperPresenter and reports back through the listener.
 * upContacts first signals onUpContactsPre and then starts the request. The presenter's callback
 * lands in onUpContacts, which passes the data and throwable on unchanged.
 */
package cn.com.belvotra.library.global.contacts;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

import okhttp3.RequestBody;

public class ContactsWrapper extends BaseWrapper implements ContactsWrapperContract.View {
    private ContactsWrapperListener listener;
    private ContactsWrapperPresenter presenter;

    public ContactsWrapper(ContactsWrapperListener listener) {
        this.listener = listener;
        presenter = new ContactsWrapperPresenter();
        // Attaching in the constructor makes this wrapper the view that receives the presenter's
        // results.
        presenter.attach(this);
    }

    public void upContacts(Map<String, RequestBody> map) {
        listener.onUpContactsPre();
        presenter.upContacts(map);
    }


    @Override
    public void onUpContacts(BaseData homePage, RetrofitThrowable throwable) {
        listener.onUpContacts(homePage, throwable);
    }

    @Override
    public BaseListener getBaseListener() {
        // Gives BaseWrapper the same listener as its BaseListener.
        return listener;
    }

    public interface ContactsWrapperListener extends BaseListener {
        void onUpContactsPre();

        void onUpContacts(BaseData homePage, RetrofitThrowable throwable);

    }


}
