/*
 * A stateless Function0 whose invoke and returnNull both return null, shared through a single
 * INSTANCE; neither constructor stores anything.
 */
package cn.com.elrotor.mobile.common.services.share;

import kotlin.jvm.functions.Function0;

final class ShareServiceDefaultImplsClosure2 implements Function0 {
    /**
     * Built with the int constructor, which ignores its argument.
     */
    public static final ShareServiceDefaultImplsClosure2 INSTANCE = new ShareServiceDefaultImplsClosure2(0);

    public final Void returnNull() {
        return null;
    }

    public ShareServiceDefaultImplsClosure2() {
    }

    @Override
    public Object invoke() {
        return null;
    }

    // 忽略参数
    public ShareServiceDefaultImplsClosure2(int unused) {
    }
}
