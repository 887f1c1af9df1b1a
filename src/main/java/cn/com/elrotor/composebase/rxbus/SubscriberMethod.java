/*
 * An immutable record built per handler. RxBus.register filters the event stream by eventType and
 * observes on scheduler, and RxBus.invoke calls method.
 */
package cn.com.elrotor.composebase.rxbus;

import io.reactivex.Scheduler;

import java.lang.reflect.Method;

/**
 * One @Subscribe method found on a subscriber class: the method, its event type and the scheduler
 * of its thread mode.
 */
public class SubscriberMethod {
    public final Method method;
    public final Class<?> eventType;
    public final Scheduler scheduler;

    public SubscriberMethod(Method method, Class<?> eventType, Scheduler scheduler) {
        this.method = method;
        this.eventType = eventType;
        this.scheduler = scheduler;
    }
}
