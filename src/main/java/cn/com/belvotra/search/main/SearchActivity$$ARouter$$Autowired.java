/*
 * Copies the launching intent's extras into two package-private fields of SearchActivity: the jump
 * source string goes into source, and the map request data, cast to SearchResultMapData, goes into
 * searchResultMapData. It also looks up ARouter's SerializationService.
 */
package cn.com.belvotra.search.main;

import cn.com.belvotra.library.requestData.SearchResultMap.SearchResultMapData;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchActivity substitute = (SearchActivity)target;
    substitute.source = substitute.getIntent().getStringExtra("搜索_跳转来源");
    substitute.searchResultMapData = (SearchResultMapData)substitute.getIntent().getSerializableExtra("地图结果_请求数据");
  }
}
