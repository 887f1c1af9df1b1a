package cn.com.elrotor.mobile.common.services.audio;

import androidx.compose.runtime.MutableState;

import cn.com.elrotor.mobile.common.speech.AiBroadcastViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Playback contract for a list of AiBroadcastViewModel items; the MutableState getters expose
 * observable state to Compose.
 */
public interface IAudioPlayerService {
    boolean isAudioPlaying();
    boolean isPrepared();
    boolean isPlayingAudio();
    /**
     * Index into playList() of the item now selected.
     */
    int currentIndex();
    @NotNull
    List<AiBroadcastViewModel> playList();

    /**
     * Arms a stop timer of the given AudioTimer type; its current value is observable through
     * timerState().
     */
    void setTimer(@NotNull  AudioTimer timer);
    @NotNull
    MutableState<AudioTimer> timerState();
    void cancelTimer();
    void resetTimer();

    @NotNull
    MutableState<Boolean> isPlayingState();

    @NotNull
    MutableState<Float> progressState();

    @NotNull
    MutableState<Long> positionState();

    @NotNull
    MutableState<Long> durationState();

    @NotNull
    MutableState<AudioPlayState> audioPlayState();

    @NotNull
    MutableState<AiBroadcastViewModel> currentModelState();

    // 切换播放/暂停状态
    void toggle();
    /**
     * 播放音频文件
     * @param tag 音频标记
     */
    void playFile(@NotNull String tag);
    /**
     * 播放或暂停对应索引的item
     * @param index item索引
     */
    void playIndex(int index);
    /**
     * 播放或暂停对应item
     * @param model item的数据实体
     */
    void playItem(@NotNull AiBroadcastViewModel model);
    /**
     * 开始播放 播放list集合列
     * @param list 播放的音频数据列表
     * @param firstPlayIndex 开始播放的索引
     */
    void startAudio(@NotNull List<AiBroadcastViewModel> list, int firstPlayIndex);
    /**
     * 播放上一曲
     */
    void previous();
    /**
     * 播放下一曲
     */
    void next();
    /**
     * 播放
     */
    void resume();
    /**
     * 设置音量
     * @param volume 音量
     */
    void setVolume(float volume);
    /**
     * 设置播放速度
     * @param speed 播放速度
     */
    void setSpeed(float speed);

    /**
     * 跳转到指定位置播放
     * @param timeMs 播放进度（毫秒）
     */
    void seekTo(long timeMs);
    /**
     * 停止播放
     */
    void stop();
    /**
     * 暂停
     */
    void pause();
    /**
     * 停止播放并重置
     */
    void reset();
    /**
     * 当前是否暂停
     * @return 播放状态
     */
    boolean isPaused();
    /**
     * Prepares the current source before playback starts.
     */
    void prepare();

    @NotNull
    String currentTitle();
    /**
     * 判断当前播放的是否是该音频
     * @param model item数据模型
     * @param tag 音频 id，非空时与当前播放项的 id 比较，否则比较 model
     * @return true 当前正是播放该音频，false 当前不是播放该音频
     */
    boolean checkCurrentAudio(@Nullable AiBroadcastViewModel model, @Nullable String tag);

    // 默认参数调用，mask中置位的参数取默认值
    final class DefaultImpls {
        /**
         * Bit 1 of mask replaces model with null and bit 2 replaces tag with null, so mask 3 calls
         * checkCurrentAudio(null, null). A non-null superMarker always throws before the service
         * is reached.
         */
        public static boolean checkCurrentAudio(IAudioPlayerService service, AiBroadcastViewModel model, String tag,
                                                int mask, Object superMarker) {
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: checkCurrentAudio");
            }
            return service.checkCurrentAudio((mask & 1) != 0 ? null : model, (mask & 2) != 0 ? null : tag);
        }

        /**
         * Bit 2 of mask starts playback at index 0. For example, mask 2 with firstPlayIndex 5
         * still calls startAudio(list, 0). The list is always passed through unchanged.
         */
        public static void startAudio(IAudioPlayerService service, List<AiBroadcastViewModel> list, int firstPlayIndex,
                                      int mask, Object superMarker) {
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startAudio");
            }
            service.startAudio(list, (mask & 2) != 0 ? 0 : firstPlayIndex);
        }
    }

    /** Whether the item with this id is the one playing now (the news list's audio button). */
    default boolean isPlaying(@Nullable String id) {
        AiBroadcastViewModel current = currentModelState().getValue();
        return id != null && current != null && id.equals(current.getId()) && Boolean.TRUE.equals(isPlayingState().getValue());
    }

    /** Play a news item from the list (its id, title and address). */
    default void playAudioRoute(@NotNull cn.com.elrotor.mobile.base.customview.BaseRouter router) {
        AiBroadcastViewModel model = new AiBroadcastViewModel();
        model.setId(router.newsId);
        model.setTitle(router.title);
        model.setUrl(router.url);
        playItem(model);
    }
}
