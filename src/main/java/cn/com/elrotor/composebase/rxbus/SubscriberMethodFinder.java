/*
 * Builds the list of handler methods for a subscriber class. It checks each public method the
 * class exposes and keeps those that carry @Subscribe, take exactly one parameter and are not
 * abstract, static, bridge or synthetic. Each kept method is wrapped with its parameter type as
 * the event type and a scheduler chosen from the annotation's ThreadMode. findSubscriberMethods
 * enforces that at least one such method exists, throwing RxBusException otherwise.
 * findAllSubscriberMethods returns a possibly empty list.
 */
package cn.com.elrotor.composebase.rxbus;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class SubscriberMethodFinder {

    public static final int SYNTHETIC_FLAG = 0x1000;
    // abstract, static, bridge and synthetic methods are skipped
    public static final int EXCLUDED_MODIFIERS = 0x1448;
    public static final int DEFAULT_CAPACITY = 64;


    public List<SubscriberMethod> findSubscriberMethods(Class<?> subscriberClass) {
        List<SubscriberMethod> subscriberMethods = findAllSubscriberMethods(subscriberClass);
        if (subscriberMethods.isEmpty()) {
            throw new RxBusException("Subscriber " + subscriberClass
                    + " and its super classes have no public methods with the @Subscribe annotation");
        } else {
            return subscriberMethods;
        }
    }

    public final List<SubscriberMethod> findAllSubscriberMethods(Class<?> subscriberClass) {
        List<SubscriberMethod> subscriberMethods = new ArrayList<>();
        Class<?> clazz = subscriberClass;


        // getMethods already includes public methods inherited from superclasses and interfaces,
        // so no explicit walk up the hierarchy is needed.
        Method[] methods = clazz.getMethods();

        for (Method method : methods) {
            int modifiers = method.getModifiers();
            // The method must have the public bit set and none of the excluded bits; a public
            // static method, for instance, fails the second test.
            if ((modifiers & Modifier.PUBLIC) != 0 && (modifiers & EXCLUDED_MODIFIERS) == 0) {
                // 获取方法参数
                Class<?>[] parameterTypes = method.getParameterTypes();
                // 暂时将参数数量限定为一个
                if (parameterTypes.length == 1) {
                    Subscribe subscribeAnnotation = method.getAnnotation(Subscribe.class);
                    if (subscribeAnnotation != null) {
                        ThreadMode threadMode = subscribeAnnotation.threadMode();
                        Class<?> eventType = parameterTypes[0];
                        // The single parameter's declared type becomes the event type this method
                        // is matched against.
                        subscriberMethods.add(new SubscriberMethod(method, eventType, getScheduler(threadMode)));
                    }
                }
            }
        }


        return subscriberMethods;
    }


    /**
     * Maps each ThreadMode to the RxJava scheduler of the same role. MAIN and the default branch
     * both give the Android main-thread scheduler, and TRAMPOLINE queues the work on the current
     * thread.
     */
    public final Scheduler getScheduler(ThreadMode threadMode) {
        switch (threadMode) {

            case MAIN:
                return AndroidSchedulers.mainThread();
            case IO:
                return Schedulers.io();
            case COMPUTATION:
                return Schedulers.computation();
            case SINGLE:
                return Schedulers.single();
            case TRAMPOLINE:
                return Schedulers.trampoline();
            case NEW_THREAD:
                return Schedulers.newThread();
            default:
                return AndroidSchedulers.mainThread();
        }
    }
}
