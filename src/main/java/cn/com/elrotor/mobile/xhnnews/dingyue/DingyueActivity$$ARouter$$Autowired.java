/*
 * Copies the "scrollToClassId" string extra from the launching intent into the activity's field
 * when ARouter injects this activity. It must run before anything reads that field.
 */
package cn.com.elrotor.mobile.xhnnews.dingyue;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DingyueActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DingyueActivity substitute = (DingyueActivity)target;
    substitute.scrollToClassId = substitute.getIntent().getStringExtra("scrollToClassId");
  }
}
