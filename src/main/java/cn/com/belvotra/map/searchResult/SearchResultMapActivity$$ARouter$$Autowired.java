/*
 * Injects a SearchResultMapActivity's search request by reading the Serializable intent extra
 * stored under the fixed key and casting it to SearchResultMapData. The target is cast without a
 * check, and a missing extra leaves the field null.
 */
package cn.com.belvotra.map.searchResult;

import cn.com.belvotra.library.requestData.SearchResultMap.SearchResultMapData;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

@SuppressWarnings("ALL")
public class SearchResultMapActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchResultMapActivity substitute = (SearchResultMapActivity)target;
    substitute.searchResultMapData = (SearchResultMapData)substitute.getIntent().getSerializableExtra("地图结果_请求数据");
  }
}
