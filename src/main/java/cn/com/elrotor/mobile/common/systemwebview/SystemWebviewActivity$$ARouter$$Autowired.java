/*
 * Copies Intent extras into SystemWebviewActivity's package-private fields whenever inject is
 * called with that activity.
 */
package cn.com.elrotor.mobile.common.systemwebview;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SystemWebviewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if target is not a SystemWebviewActivity.
    SystemWebviewActivity substitute = (SystemWebviewActivity) target;
    // getStringExtra returns null for a missing extra, so an absent title, url, content or dbID
    // replaces the empty-string default with null. The dbId field is read from the key "dbID".
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.url = substitute.getIntent().getStringExtra("url");
    substitute.content = substitute.getIntent().getStringExtra("content");
    substitute.dbId = substitute.getIntent().getStringExtra("dbID");
    // The field's current value is the default, so a missing isShowTitle extra leaves showTitle as
    // it was.
    substitute.showTitle = substitute.getIntent().getBooleanExtra("isShowTitle", substitute.showTitle);
  }
}
