/*
 * Unchecked exception used by the bus, for example when a subscriber has no qualifying annotated
 * methods.
 */
package cn.com.elrotor.composebase.rxbus;

/**
 * Exception class for RxBus.
 */
public class RxBusException extends RuntimeException {

    public RxBusException(String detailMessage) {
        super(detailMessage);
    }
}
