/*
 * One shared subject carries every posted event. register() finds a class's handler methods and
 * gives each one its own filtered subscription, stored per object so that unregister() can dispose
 * them together. invoke() calls a handler by reflection after checking that its object is still
 * registered.
 */
package cn.com.elrotor.composebase.rxbus;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Event bus on RxJava: post() hands an event to every registered subscriber's @Subscribe methods
 * whose parameter type the event is an instance of, each on the scheduler of its thread mode.
 */
public class RxBus {

    private static final String TAG = "RxBus";

    /**
     * volatile makes the double-checked creation in getDefault publish a fully built instance to
     * other threads.
     */
    private static volatile RxBus defaultInstance;

    /**
     * toSerialized lets post() be called from several threads at once. As a PublishSubject it
     * replays nothing, so events posted before register are never delivered to that subscriber.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    private final SubscriberMethodFinder subscriberMethodFinder = new SubscriberMethodFinder();

    /** Subscriptions per registered object, keyed by identity. */
    private final Map<Object, CompositeDisposable> subscriptions = new IdentityHashMap<>();

    public static RxBus getDefault() {
        if (defaultInstance == null) {
            synchronized (RxBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new RxBus();
                }
            }
        }
        return defaultInstance;
    }

    /**
     * Returns the same instance as getDefault.
     */
    public static RxBus getInstance() {
        return getDefault();
    }

    public void post(Object event) {
        // Null events are dropped, since RxJava subjects reject null.
        if (event != null) {
            bus.onNext(event);
        }
    }

    /**
     * Registering an object twice keeps the first registration. Throws RxBusException when the
     * object's class has no @Subscribe method.
     */
    public void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        synchronized (subscriptions) {
            if (subscriptions.containsKey(subscriber)) {
                return;
            }
        }
        // Methods are looked up before anything is stored. If the lookup throws, the object stays
        // unregistered and can be registered again.
        List<SubscriberMethod> methods = subscriberMethodFinder.findSubscriberMethods(subscriber.getClass());
        CompositeDisposable disposables = new CompositeDisposable();
        synchronized (subscriptions) {
            subscriptions.put(subscriber, disposables);
        }
        for (SubscriberMethod subscriberMethod : methods) {
            // ofType passes any event that is an instance of the parameter type, subclasses
            // included. Each method has its own subscription, so one event that matches two
            // methods reaches both, in no fixed order across schedulers.
            disposables.add(bus.ofType(subscriberMethod.eventType)
                    .observeOn(subscriberMethod.scheduler)
                    .subscribe(event -> invoke(subscriber, subscriberMethod, event),
                            throwable -> Log.e(TAG, "event stream failed", throwable)));
        }
    }

    /**
     * Objects that are unknown or already removed are ignored. Disposing stops new deliveries, and
     * invoke's check skips deliveries already queued.
     */
    public void unregister(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        CompositeDisposable disposables;
        synchronized (subscriptions) {
            disposables = subscriptions.remove(subscriber);
        }
        if (disposables != null) {
            disposables.dispose();
        }
    }

    /**
     * A handler that throws is logged and stays subscribed, so one failing event does not end
     * its subscription.
     */
    private void invoke(Object subscriber, SubscriberMethod subscriberMethod, Object event) {
        synchronized (subscriptions) {
            if (!subscriptions.containsKey(subscriber)) {
                // unregistered after the event was queued on the handler's scheduler
                return;
            }
        }
        try {
            // The reflective call runs outside the lock, so a slow handler does not block
            // register, unregister or other handlers' checks.
            subscriberMethod.method.invoke(subscriber, event);
        } catch (InvocationTargetException e) {
            // getCause is the handler's own exception rather than the reflection wrapper.
            Log.e(TAG, "subscriber " + subscriber.getClass().getName() + "." + subscriberMethod.method.getName()
                    + " threw", e.getCause());
        } catch (IllegalAccessException e) {
            Log.e(TAG, "cannot call " + subscriberMethod.method, e);
        }
    }
}
