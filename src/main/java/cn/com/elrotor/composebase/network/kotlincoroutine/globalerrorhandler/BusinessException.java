/*
 * Unchecked exception pairing a message with an integer code that is fixed at construction and
 * exposed both as a public field and through getCode.
 */
package cn.com.elrotor.composebase.network.kotlincoroutine.globalerrorhandler;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class BusinessException extends RuntimeException {

    public final int code;

    public BusinessException(int code, @Nullable String message) {
        super(message);
        this.code = code;
    }

    public final int getCode() {
        return code;
    }

}
