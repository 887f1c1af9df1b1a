package cn.com.elrotor.composebase.rxbus;

/**
 * Thread on which a subscriber method is invoked.
 */
public enum ThreadMode {

    SINGLE, COMPUTATION, IO, TRAMPOLINE, NEW_THREAD, MAIN;
}
