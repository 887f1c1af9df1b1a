/*
 * Decodes JSON module objects into Module subclasses using Moshi's polymorphic adapter, choosing
 * the subclass from the string value of the "module_type" field. One base factory holds the label
 * table. defaultFactory and getPolymorphicJsonAdapterFactoryForToJson each build a new factory
 * from it with their own handling of unknown labels. getModuleTypeFactory returns the base factory
 * unchanged.
 */
package com.evnedor.wxhn.newslist.home.api.xhnrmt.beans

import cn.com.elrotor.composebase.moshi.IPolymorphicJsonAdapterFactory
import cn.com.elrotor.mobile.common.api.zimeitihao.Module
import com.google.auto.service.AutoService
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

/**
 * AutoService generates the ServiceLoader registration so this class can be discovered as an
 * IPolymorphicJsonAdapterFactory implementation.
 */
@AutoService(IPolymorphicJsonAdapterFactory::class)
class NewsListModuleTypeAdapterFactory : IPolymorphicJsonAdapterFactory<Module> {

    /**
     * Each withSubtype call returns a new factory. The labels "0" and "16" both decode to News.
     * Without a default or fallback, an unknown label makes Moshi throw.
     */
    private val moduleTypeFactory = PolymorphicJsonAdapterFactory.of(Module::class.java, "module_type")
        .withSubtype(Module.News::class.java, "0")
        .withSubtype(Module.BannerBean::class.java, "1")
        .withSubtype(Module.JingXuan::class.java, "4")
        .withSubtype(Module.HeXinYaoWen::class.java, "15")
        .withSubtype(Module.FunctionEntrances::class.java, "3")
        .withSubtype(Module.News::class.java, "16")
        .withSubtype(Module.TwentyForHoursListCard::class.java, "17")
        .withSubtype(Module.MainEditorCard::class.java, "18")
        .withSubtype(Module.CityListCard::class.java, "19")
        .withSubtype(Module.DuanShiPin::class.java, "21")
        .withSubtype(Module.XinHuNanHaoRecommend::class.java, "22")
        .withSubtype(Module.JinRiLaPing::class.java, "24")
        .withSubtype(Module.CutdownTimerModule::class.java, "25")
        .withSubtype(Module.ServiceModule::class.java, "26")
        .withSubtype(Module.AiBroadcastModule::class.java, "27")
        .withSubtype(Module.XiangWenModule::class.java, "28")
        .withSubtype(Module.MorningModule::class.java, "29")
        .withSubtype(Module.GovDeptPublishModule::class.java, "30")
        .withSubtype(Module.ReporterAskComponentModule::class.java, "31")
        .withSubtype(Module.XiangWenComponentModuleV32::class.java, "32")
        .withSubtype(Module.XiangWenComponentModuleV33::class.java, "33")

    override fun defaultFactory(): PolymorphicJsonAdapterFactory<Module> {
        // An unknown label decodes to this DefaultModuleData instead of throwing. The shared
        // moduleTypeFactory is not modified.
        return moduleTypeFactory.withDefaultValue(Module.DefaultModuleData("Default module"))
    }

    override fun getPolymorphicJsonAdapterFactoryForToJson(): PolymorphicJsonAdapterFactory<Module> {
        return moduleTypeFactory.withFallbackJsonAdapter(object : JsonAdapter<Any>() {
            override fun fromJson(reader: JsonReader): Any? {
                // Skipping the whole unsupported object leaves the reader at the next value, so
                // the rest of the list still parses.
                reader.skipValue()
                return Module.BaseModule("This module type is not supported in this version", false)
            }

            // Values whose class has no registered subtype reach this adapter, and nothing is
            // written for them.
            override fun toJson(writer: JsonWriter, value: Any?) {
                // Do write nothing
            }
        })
    }

    /**
     * This is the base factory, so unknown labels throw here.
     */
    fun getModuleTypeFactory(): PolymorphicJsonAdapterFactory<Module> {
        return moduleTypeFactory
    }
}
