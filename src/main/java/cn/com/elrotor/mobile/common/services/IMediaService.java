package cn.com.elrotor.mobile.common.services;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import cn.com.elrotor.mobile.common.beans.Witness;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Player state queries and the pages of the media module, for other modules.
 */
public interface IMediaService {

    /**
     * 状态查询
     */
    boolean isPlaying();

    /**
     * Whether the BenVideoPlayer or the VideoDetailPlayer is playing.
     */
    boolean isBenOrDetailPlayerPlaying();

    /**
     * Opens the live home (直播) of the given module.
     */
    void startLiveHomeActivity(@Nullable String moduleId);

    void startBenBaoLiaoListActivity();

    /**
     * 个人作品集: the witness personal home page as the personal center opens it.
     */
    void startMyWitnessWorksPage();

    void openWitnessSubmitPage();

    /**
     * Sets the draggingState of the home player (VideoHomePlayer).
     */
    void setHomePlayerDraggingState(boolean dragging);

    /**
     * Whether the shared VideoPlayer is playing.
     */
    boolean isVideoPlayerPlaying();
    void startBenCompilationVideoActivity(@Nullable String benVideoParams);

    void startBenVideoDetailActivity(@Nullable String benVideoParams);

    void startVideoPlayerFragmentActivity(@Nullable String benVideoParams);

    /**
     * All arguments are nullable; the $default helper passes "" for the witness id, FALSE for the
     * boolean and null for the rest.
     */
    void startWitnessDetailActivity(
            @Nullable String witnessId,
            @Nullable Integer position,
            @Nullable ArrayList<Witness> videoList,
            @Nullable Boolean isFromNewsList
    );
    /**
     * All arguments are nullable; omitted values arrive as "", FALSE or null, not as absent.
     */
    void startWitnessPersonalHomePageActivity(
            @Nullable String title,
            @Nullable Boolean isFromPersonalCenter,
            @Nullable Integer jumpTab,
            @Nullable String uid
    );

    /**
     * Same signature as ILocalService.observeLifecycle; composer and parameter come from the
     * Compose runtime.
     * Not annotated @Composable: Java cannot declare a composable, and Kotlin treats a Java
     * @Composable method as one, so no Kotlin class could implement this form.
     */
    void observeLifecycle(
            @NotNull MutableState<Boolean> isPlaying,
            @NotNull State<? extends Lifecycle.Event> lifecycle,
            @Nullable Composer composer,
            int parameter
    );

    /**
     * Never returns null.
     */
    @NotNull
    public Fragment getMediaFragment();

    /** 目击者投稿页 */
    void startWitnessSubmitActivity();

    /**
     * 默认参数的静态入口，mask 的各个位表示对应参数使用默认值
     */
    final class DefaultImpls {
        /**
         * mask 1 replaces benVideoParams with "", so the implementation receives "" and never null for
         * omitted params.
         */
        public static void startBenCompilationVideoActivity$default(IMediaService service, String benVideoParams, int mask,
                Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startBenCompilationVideoActivity");
            }
            service.startBenCompilationVideoActivity((mask & 1) != 0 ? "" : benVideoParams);
        }

        /**
         * mask 1 replaces benVideoParams with "".
         */
        public static void startBenVideoDetailActivity$default(IMediaService service, String benVideoParams, int mask,
                Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startBenVideoDetailActivity");
            }
            service.startBenVideoDetailActivity((mask & 1) != 0 ? "" : benVideoParams);
        }

        /**
         * mask 1 replaces benVideoParams with "".
         */
        public static void startVideoPlayerFragmentActivity$default(IMediaService service, String benVideoParams, int mask,
                Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startVideoPlayerFragmentActivity");
            }
            service.startVideoPlayerFragmentActivity((mask & 1) != 0 ? "" : benVideoParams);
        }

        /**
         * Bits 0 to 3 follow the parameter order. Example: mask 0xE keeps the witness id and sends
         * null, null and FALSE for the other three.
         */
        public static void startWitnessDetailActivity$default(IMediaService service, String witnessId,
                Integer position, ArrayList videoList, Boolean isFromNewsList, int mask,
                Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startWitnessDetailActivity");
            }
            service.startWitnessDetailActivity((mask & 1) != 0 ? "" : witnessId,
                    (mask & 2) != 0 ? null : position, (mask & 4) != 0 ? null : videoList,
                    (mask & 8) != 0 ? Boolean.FALSE : isFromNewsList);
        }

        /**
         * An omitted title becomes "", an omitted isFromPersonalCenter becomes FALSE, and jumpTab and
         * uid become null.
         */
        public static void startWitnessPersonalHomePageActivity$default(IMediaService service, String title,
                Boolean isFromPersonalCenter, Integer jumpTab, String uid, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startWitnessPersonalHomePageActivity");
            }
            service.startWitnessPersonalHomePageActivity((mask & 1) != 0 ? "" : title,
                    (mask & 2) != 0 ? Boolean.FALSE : isFromPersonalCenter, (mask & 4) != 0 ? null : jumpTab,
                    (mask & 8) != 0 ? null : uid);
        }
    }
}
