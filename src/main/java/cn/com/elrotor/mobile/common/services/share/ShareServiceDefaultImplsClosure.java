/*
 * A stateless Function0 whose invoke and returnNull both return null, shared through a single
 * INSTANCE; neither constructor stores anything.
 */
package cn.com.elrotor.mobile.common.services.share;

import kotlin.jvm.functions.Function0;

final class ShareServiceDefaultImplsClosure implements Function0 {
    /**
     * Built with the int constructor, which ignores its argument.
     */
    public static final ShareServiceDefaultImplsClosure INSTANCE = new ShareServiceDefaultImplsClosure(0);

    public final Void returnNull() {
        return null;
    }

    public ShareServiceDefaultImplsClosure() {
    }

    @Override
    public Object invoke() {
        return null;
    }

    // 忽略参数
    public ShareServiceDefaultImplsClosure(int unused) {
    }
}
