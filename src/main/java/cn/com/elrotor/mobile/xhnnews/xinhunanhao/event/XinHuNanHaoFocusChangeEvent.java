/*
 * An event class with no fields; both constructors ignore their arguments, so all instances carry
 * the same nothing.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.event;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class XinHuNanHaoFocusChangeEvent
{

    public XinHuNanHaoFocusChangeEvent() {}

    public XinHuNanHaoFocusChangeEvent(int i) {}
}
