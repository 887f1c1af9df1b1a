/*
 * Copies the "type" extra of the launching Intent into SearchActivity.type when ARouter injects
 * the activity, keeping the field's current value (0 unless already set) when the extra is absent.
 */
package cn.com.elrotor.mobile.xhnsearch.search;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchActivity substitute = (SearchActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
