/*
 * Retained at runtime because handlers are found by reflection when an object is registered with
 * RxBus.
 */
package cn.com.elrotor.composebase.rxbus;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a public one-parameter method as an RxBus event handler; the parameter type is the event
 * type, and threadMode says on which thread the method is invoked.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    /**
     * Handlers that name no mode run on ThreadMode.MAIN.
     */
    ThreadMode threadMode() default ThreadMode.MAIN;
}
