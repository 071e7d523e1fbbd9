/*
 * Runs the ID card upload by handing params to its Model and forwarding whichever callback fires
 * to the attached View's onOCR_IDCard.
 */
package cn.com.belvotra.library.global.OCR.IDCard;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

import okhttp3.RequestBody;

public class OCR_IDCardPresenter extends OCR_IDCardContract.Presenter {

    public OCR_IDCardPresenter() {
        super();
        // The model must be set here because upOCR_IDCard uses mModel with no null check.
        mModel = new OCR_IDCardModel();
    }

    @Override
    void upOCR_IDCard(Map<String, RequestBody> params) {
        mModel.upOCR_IDCard(params, new RetrofitCallBack<BaseData<OCR_IDCardBean>>(this) {
            @Override
            public void next(BaseData<OCR_IDCardBean> ocr_ivCardBeanBaseData, RetrofitThrowable throwable) {
                mView.get().onOCR_IDCard(ocr_ivCardBeanBaseData, throwable);
            }

            @Override
            public void error(RetrofitThrowable throwable) {
                // On error the view gets null data plus the throwable, so views must null-check
                // data.
                mView.get().onOCR_IDCard(null, throwable);
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
