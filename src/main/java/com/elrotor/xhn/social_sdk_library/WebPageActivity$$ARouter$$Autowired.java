/*
 * Copies intent extras into a WebPageActivity's fields. newsId comes from "dbID". A missing
 * "isShowTitle" extra keeps showTitle's current value, while a missing string extra sets its field
 * to null. The target must be a WebPageActivity, or the cast throws.
 */
package com.elrotor.xhn.social_sdk_library;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WebPageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WebPageActivity substitute = (WebPageActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.url = substitute.getIntent().getStringExtra("url");
    substitute.content = substitute.getIntent().getStringExtra("content");
    substitute.newsId = substitute.getIntent().getStringExtra("dbID");
    substitute.showTitle = substitute.getIntent().getBooleanExtra("isShowTitle", substitute.showTitle);
  }
}
