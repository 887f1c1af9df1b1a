package cn.com.elrotor.composebase.mvvm.composablemodel

/**
 * Marks a field that GsonUtils leaves out when writing or reading JSON (UI state of a model).
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Exclude
