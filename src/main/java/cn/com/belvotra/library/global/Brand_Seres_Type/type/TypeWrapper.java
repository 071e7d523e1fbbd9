/*
 * Gives callers a listener-based entry point to the car-type request. It owns a CarTypePresenter,
 * registers itself as that presenter's view, and relays results unchanged to the listener. Each
 * getCarTypes call first fires getTypePre, then starts the request, and onCarTypes later delivers
 * data or a throwable.
 */
package cn.com.belvotra.library.global.Brand_Seres_Type.type;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.List;

public class TypeWrapper extends BaseWrapper implements CarTypeContract.View {
    private final CarTypePresenter presenter;
    private TypeWrapperListener listener;

    public interface TypeWrapperListener extends BaseListener {
        void getTypePre();

        void onCarTypes(BaseData<List<TypeBean>> types, RetrofitThrowable throwable);
    }

    public TypeWrapper(TypeWrapperListener listener) {
        presenter = new CarTypePresenter();
        // Attaching before the listener is stored is harmless, because no request can start until
        // getCarTypes is called.
        presenter.attach(this);
        this.listener = listener;
    }

    public void getCarTypes(String seriesId) {
        // The listener must be non-null; the pre hook runs before the request starts.
        listener.getTypePre();
        presenter.getCarTypes(seriesId);
    }

    @Override
    public void onCarTypes(BaseData<List<TypeBean>> types, RetrofitThrowable throwable) {
        listener.onCarTypes(types, throwable);
    }

    @Override
    public BaseListener getBaseListener() {
        return listener;
    }
}
