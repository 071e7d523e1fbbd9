/*
 * Collects a company's invoice details for a trade order and uploads them as a type "1" invoice.
 * ARouter injects the order ID and an optional earlier invoice record, which prefills the form.
 * initView binds the views and creates the upload wrapper, and initData copies the injected record
 * into the fields. The Next button checks the four fields and sends them through the wrapper,
 * which answers through onUpLoadInvoicePre and onUpLoadInvoice. On code 200 the user is routed to
 * ContActivity with the same order ID, and the activity stays listed in TradeManager under its
 * route path until it is closed.
 */
package com.android.trade.step4_invoice.invoice_public;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseActivity;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.global.order.detail.TradeOrderDetailBean;
import cn.com.belvotra.library.global.upInvoice.UpLoadInvoiceWrapper;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.manager.trade.TradeManager;
import cn.com.belvotra.library.user.TokenUtils;
import cn.com.belvotra.library.util.BgUtils;
import cn.com.belvotra.library.util.ToolUtils;
import cn.com.belvotra.library.widget.load.StateView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.trade.R;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/trade/step4_invoice/invoice_public/InvoicePublicActivity")
public class InvoicePublicActivity extends BaseActivity implements View.OnClickListener, UpLoadInvoiceWrapper.OnUpLoadInvoiceListener {

  private ImageView iv_back;
  private TextView tv_title;
  private SmartRefreshLayout smartRefreshLayout;
  private ScrollView scrollView;
  private EditText et_companyName;
  private EditText et_escc;
  private EditText et_companyAddress;
  private EditText et_companyPhone;

  private TextView tv_next;

  @Override
  public int getContentView() {
    return R.layout.trade_step4_invoice_public;
  }

  @Override
  public void initView() {
    initFindViewID();
    initTitle();
    // The wrapper gets this activity as its listener, so both upload callbacks below arrive here;
    // it must exist before Next can be tapped.
    upLoadInvoiceWrapper = new UpLoadInvoiceWrapper(this);
    // The key is the same path string as the @Route and as the remove calls below; if these
    // strings drift apart, the entry is never removed.
    TradeManager.getInstance().put("/trade/step4_invoice/invoice_public/InvoicePublicActivity", this);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    TradeManager.getInstance().remove("/trade/step4_invoice/invoice_public/InvoicePublicActivity");
  }

  @Override
  public void finish() {
    super.finish();
    TradeManager.getInstance().remove("/trade/step4_invoice/invoice_public/InvoicePublicActivity");
  }

  @Override
  protected void initLoadView() {
    if (mStateView == null) {
      // The state view wraps scrollView, so initFindViewID must have run first; the null check
      // builds it only once.
      mStateView = new StateView(this).create(R.layout.lib_simpleloading, R.layout.lib_loading, R.layout.lib_error, R.layout.lib_empty, scrollView, null);
    }
  }

  private void initTitle() {
    iv_back.setVisibility(View.VISIBLE);
    tv_title.setText("增票开票信息");
  }

  private void initFindViewID() {
    iv_back = (ImageView) findViewById(R.id.iv_common_title_back);
    tv_title = (TextView) findViewById(R.id.tv_common_title_text);
    smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
    scrollView = (ScrollView) findViewById(R.id.scrollView);

    et_companyName = (EditText) findViewById(R.id.et_CompanyName);
    et_escc = (EditText) findViewById(R.id.et_ESCC);
    et_companyAddress = (EditText) findViewById(R.id.et_CompanyAddress);
    et_companyPhone = (EditText) findViewById(R.id.et_CompanyPhone);

    tv_next = (TextView) findViewById(R.id.tv_Next);
    // Gives the Next button a 22-unit corner radius with the library's blue color.
    BgUtils.setRadiusShape(tv_next, 22.0F, R.color.lib_66BBF4);
  }

  @Override
  public void initListener() {
    iv_back.setOnClickListener(this);
    tv_next.setOnClickListener(this);
  }

  /**
   * ARouter fills this from the extra with this key, and the same key carries it on to
   * ContActivity after a successful upload.
   */
  @Autowired(name = "贸易订单详情_订单号ID")
  String orderID;

  /**
   * This is null when no earlier invoice was passed in; the form then starts empty and no "id" is
   * sent.
   */
  @Autowired(name = "贸易订单详情_发票信息")
  TradeOrderDetailBean.CarInvoice carInvoice;

  @Override
  public void initData() {
    if (carInvoice != null) {
      et_companyName.setText(carInvoice.companyName);
      et_escc.setText(carInvoice.bussinessCode);
      et_companyAddress.setText(carInvoice.companyAddress);
      et_companyPhone.setText(carInvoice.companyPhone);
    }
  }

  @Override
  public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.iv_common_title_back) {
      finish();
    } else if (id == R.id.tv_Next) {
      String companyName = et_companyName.getText().toString();
      String escc = et_escc.getText().toString();
      String companyAddress = et_companyAddress.getText().toString();
      String companyPhone = et_companyPhone.getText().toString();
      // The checks run in field order and stop at the first empty field, so if both name and phone
      // are empty, only the name message shows. TextUtils.isEmpty counts text made only of spaces
      // as filled, so such input passes.
      if (TextUtils.isEmpty(companyName)) {
        ToastUtils.showShort("公司名称不可为空");
        return;
      }
      if (TextUtils.isEmpty(escc)) {
        ToastUtils.showShort("统一社会信用代码不可为空");
        return;
      }
      if (TextUtils.isEmpty(companyAddress)) {
        ToastUtils.showShort("公司地址不可为空");
        return;
      }
      if (TextUtils.isEmpty(companyPhone)) {
        ToastUtils.showShort("公司电话不可为空");
        return;
      }
      Map<String, String> map = new HashMap<>();
      // The request carries "id" only when an earlier invoice record was injected.
      if (carInvoice != null) {
        map.put("id", carInvoice.id);
      }
      map.put("orderId", orderID);
      map.put("token", TokenUtils.getInstance().getToken());
      // The type is "1" for this form and "2" for the VAT form, which also sends the bank account
      // and bank.
      map.put("type", "1");
      map.put("companyName", companyName);
      map.put("bussinessCode", escc);
      map.put("companyAddress", companyAddress);
      map.put("companyPhone", companyPhone);
      // ToolUtils turns the map into the request body, and the outcome is delivered to
      // onUpLoadInvoice.
      upLoadInvoiceWrapper.upLoadInvoice(ToolUtils.generateRequestBody(map));
    }
  }

  private UpLoadInvoiceWrapper upLoadInvoiceWrapper;

  @Override
  public void onUpLoadInvoicePre() {
    showStateView(RequestState.STATE_SIMPLE_LOADING);
    // Both gestures stay off until onUpLoadInvoice turns them back on.
    smartRefreshLayout.setEnableLoadMore(false);
    smartRefreshLayout.setEnableRefresh(false);
  }

  @Override
  public void onUpLoadInvoice(final BaseData data, RetrofitThrowable throwable) {
    // The server message is shown for any reply that has info, whether it succeeded or not, and
    // only code 200 moves on. This activity is not finished, so back returns to the filled form.
    if (data != null && data.getInfo() != null) {
      int code = data.getInfo().code;
      ToastUtils.showShort(data.getInfo().msg);
      if (code == 200) {
        Bundle bundle = new Bundle();
        bundle.putString("贸易订单详情_订单号ID", orderID);
        ARouterUtils.navigation("/trade/step5_cont/ContActivity", bundle);
      }
    }
    // This runs on every path, even when data is null and no message was shown, so the loading
    // state and the gestures are always restored.
    showStateView(RequestState.STATE_FINISH);
    smartRefreshLayout.setEnableLoadMore(true);
    smartRefreshLayout.setEnableRefresh(true);
  }

  @Override
  public BasePresenter getPresenter() {
    // There is no presenter, and all network work goes through upLoadInvoiceWrapper.
    return null;
  }

}
