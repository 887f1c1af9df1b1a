/*
 * Registers, through AutoService, as a MainComposableFactory implementation that ServiceLoader can
 * find, and takes all its behaviour from XhnCloudMainPageComposableModel.
 */
package cn.com.elrotor.xhncloud.yunshangjingzhou;

import androidx.compose.runtime.internal.StabilityInferred;

import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory.MainComposableFactory;
import cn.com.elrotor.splash.mainpage.XhnCloudMainPageComposableModel;

import com.google.auto.service.AutoService;

@StabilityInferred(parameters = 1)
@AutoService(MainComposableFactory.class)
public final class MainPageComposableModel extends XhnCloudMainPageComposableModel {
    public static final int STABLE = 0;
}
