/*
 * Declares the three roles of the invoice upload: a view that receives the result, a presenter
 * that starts the upload, and a model that sends the request and reports back through a
 * RetrofitCallBack.
 */
package cn.com.belvotra.library.global.upInvoice;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

import okhttp3.RequestBody;

public interface UpLoadInvoiceWrapperContract {

    interface View extends BaseView{
        /**
         * Either argument may be null; when the request fails, the presenter passes null data with
         * the error.
         */
        void onUpLoadInvoice(BaseData baseData, RetrofitThrowable baseException);

    }

    abstract class Presenter extends BasePresenter<View, Model>{

        abstract void upLoadInvoice( Map<String, RequestBody> params);

    }

    interface  Model extends BaseModel{

        void upLoadInvoice( Map<String, RequestBody> params,   RetrofitCallBack<BaseData> callback);


    }



}
