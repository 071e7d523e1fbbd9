/*
 * Requests brands through its own BrandModel and forwards each outcome to the attached view. The
 * view must be attached before getBrand, because both callbacks call mView.get().
 */
package cn.com.belvotra.library.global.Brand_Seres_Type.brand;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.List;

  public class  BrandPresenter extends BrandContract.Presenter {

      public BrandPresenter() {
          this.mModel = new BrandModel();
      }

      @Override
      void getBrand() {
          mModel.getBrand(new RetrofitCallBack<BaseData<List<BrandBean.Brand>>>(this) {
              @Override
              public void error(RetrofitThrowable throwable) {
                  // On error the view gets null data together with the throwable.
                  mView.get().onBrand(null, throwable);
              }

              @Override
              public void next(BaseData<List<BrandBean.Brand>> data, RetrofitThrowable throwable) {
                  mView.get().onBrand(data, throwable);
              }

              // Completion needs no handling; results arrive in next and error.
              @Override
              public void onComplete() {

              }
          });
      }
  }
