/*
 * Copies four string extras from the launching Intent into the public fields of a BandlePhone
 * activity, mapping keys such as "screen_name" and "logintype" onto camel-case fields; if an extra
 * is absent, its field is set to null.
 */
package cn.com.elrotor.loginutil.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BandlePhone$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BandlePhone substitute = (BandlePhone)target;
    substitute.uid = substitute.getIntent().getStringExtra("uid");
    substitute.screenName = substitute.getIntent().getStringExtra("screen_name");
    substitute.profileImageUrl = substitute.getIntent().getStringExtra("profile_image_url");
    substitute.loginType = substitute.getIntent().getStringExtra("logintype");
  }
}
