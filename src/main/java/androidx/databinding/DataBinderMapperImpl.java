/*
 * Registers module packages with the merged mapper so that binding lookups for a layout or binding
 * id can be answered by whichever module owns it. Each string names a package whose own
 * DataBinderMapperImpl is consulted. The merged mapper asks the registered mappers in the order
 * they were added and takes the first answer, so this list's order is the lookup order.
 */
package androidx.databinding;

/**
 * The app's merged data-binding mapper, which DataBindingUtil loads by this name (the data-binding compiler writes
 * it for an app). It asks each module's DataBinderMapperImpl in turn; a module's mapper is loaded by name when a
 * layout is first looked up, so a module that isn't built is passed over.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Package-private is enough because DataBindingUtil, in this same package, creates the mapper.
   */
  DataBinderMapperImpl() {
    addMapper("cn.com.elrotor.composebase");
    addMapper("cn.com.elrotor.mobile.base");
    addMapper("cn.com.elrotor.mobile.common");
    addMapper("cn.com.elrotor.mobile.xhnmessage");
    addMapper("cn.com.elrotor.mobile.zhengwu");
    addMapper("cn.com.elrotor.mobile.xhnsearch");
    addMapper("cn.com.elrotor.mobile.speech");
    addMapper("cn.com.elrotor.mobile.video");
    addMapper("com.evnedor.wxhn.gaodemap");
    addMapper("cn.com.elrotor.mobile.xiangwen");
    addMapper("cn.com.elrotor.loginutil");
    addMapper("cn.com.elrotor.mobile.xhnmedia");
    addMapper("com.evnedor.wxhn.newslist");
    addMapper("cn.com.elrotor.mobile.xhnnews");
    addMapper("com.evnedor.wxhn.activity");
  }
}
