/*
 * Copies the intent extras "searchKeyword" and "searchId" into PoiListActivity's keyword and
 * storeId fields when inject is given that activity.
 */
package com.evnedor.wxhn.gaodemap.poilist;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PoiListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws if the target is not a PoiListActivity.
    PoiListActivity substitute = (PoiListActivity)target;
    substitute.keyword = substitute.getIntent().getStringExtra("searchKeyword");
    substitute.storeId = substitute.getIntent().getStringExtra("searchId");
  }
}
