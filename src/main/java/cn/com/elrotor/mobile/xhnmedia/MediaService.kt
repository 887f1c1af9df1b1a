/*
 * Exposes the media module to other modules through IMediaService, registered with AutoService so
 * it can be found via ServiceLoader. Most methods build an Intent for one of this module's
 * activities, add the caller's arguments as extras and start it from the application instance.
 * They add FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is started outside an
 * Activity context. ComposeBaseApplication.isChannelNine chooses between Compose-based and
 * fragment-based screens for the media home and the video detail page. The remaining methods query
 * or set state on the shared player singletons.
 */
package cn.com.elrotor.mobile.xhnmedia

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.composables.VocAndroidView
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.interoperability.FragmentView
import cn.com.elrotor.mobile.common.beans.Witness
import cn.com.elrotor.mobile.common.services.IMediaService
import cn.com.elrotor.mobile.videoplayer.VideoPlayer
import cn.com.elrotor.mobile.xhnmedia.benshipin.BenCompilationVideoActivity
import cn.com.elrotor.mobile.xhnmedia.benshipin.BenVideoDetailActivity
import cn.com.elrotor.mobile.xhnmedia.benshipin.baoliao.BenBaoLiaoListActivity
import cn.com.elrotor.mobile.xhnmedia.live.ui.home.LiveHomeActivity
import cn.com.elrotor.mobile.xhnmedia.main.MediaFragment
import cn.com.elrotor.mobile.xhnmedia.mediacompose.home.MediaHomeComposable
import cn.com.elrotor.mobile.xhnmedia.video.VideoDetailFullScreenActivity
import cn.com.elrotor.mobile.xhnmedia.video.VideoPlayerFragmetActivity
import cn.com.elrotor.mobile.xhnmedia.videoplay.BenVideoPlayer
import cn.com.elrotor.mobile.xhnmedia.videoplay.videoPlayerCompose.VideoDetailPlayer
import cn.com.elrotor.mobile.xhnmedia.videoplay.videoPlayerCompose.VideoHomePlayer
import cn.com.elrotor.mobile.xhnmedia.witness.detail.WitnessDetailActivity
import cn.com.elrotor.mobile.xhnmedia.witness.personalhomepage.WitnessPersonalHomePageActivity
import cn.com.elrotor.mobile.xhnmedia.witness.submit.WitnessSubmitActivity
import com.google.auto.service.AutoService

/**
 * 用业务模块向其他模块提供本模块的功能
 */
@AutoService(IMediaService::class)
class MediaService : IMediaService{
    /**
     * Throws if the application instance is null, as every start method here does. The params
     * string is passed unchanged under "benVideoParams".
     */
    override fun startVideoPlayerFragmentActivity(benVideoParams: String?) {
        ComposeBaseApplication.instance!!.apply {
            startActivity(Intent(this, VideoPlayerFragmetActivity::class.java).addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
            ).apply {  putExtra("benVideoParams", (benVideoParams))})

        }

    }
    /**
     * Both functions wrap a fresh MediaFragment in a FragmentView so the fragment screen can be
     * hosted inside Compose.
     */
    companion object {
        fun newMediaFragmentView(context: Context): FragmentView {
            return createMediaFragmentView(context)
        }

        fun createMediaFragmentView(ctx: Context): FragmentView {
            return FragmentView(ctx, MediaFragment())
        }
    }

    /**
     * The interface declares this in compiled-Compose form (explicit Composer); the 视听 tab
     * content is [mediaHome] / [getMediaFragment].
     */
    override fun observeLifecycle(
        isPlaying: MutableState<Boolean>,
        lifecycle: State<out Lifecycle.Event>,
        composer: Composer?,
        parameter: Int
    ) {
    }

    /**
     * Shows the Compose media home when isChannelNine is true. Otherwise it embeds the
     * fragment-based screen through VocAndroidView at full width and height. The lifecycle
     * argument is not read.
     */
    @Composable
    fun mediaHome(
        isSelected: MutableState<Boolean>,
        splashActivityLifecycle: State<Lifecycle.Event>
    ) {
        if (ComposeBaseApplication.isChannelNine) {
            MediaHomeComposable(isSelected)
        }else{

            //先用老欣华报
            val value = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
            VocAndroidView(factory = { newMediaFragmentView(it) }, value)
        }
    }


    /**
     * Returns a new MediaFragment on every call, so a caller that needs one shared instance must
     * keep it.
     */
    override fun getMediaFragment(): Fragment {
        return MediaFragment()
    }

    /**
     * title and isFromPersonalCenter are always put, while jumpTab and uid are added only when
     * non-null, leaving those keys absent otherwise.
     */
    override fun startWitnessPersonalHomePageActivity(
        title: String?,
        isFromPersonalCenter: Boolean?,
        jumpTab: Int?,
        uid: String?
    ) {
        ComposeBaseApplication.instance!!.apply {
            startActivity(Intent(this, WitnessPersonalHomePageActivity::class.java).addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
            ).apply {
                putExtra("isFromPersonalCenter", isFromPersonalCenter)
                putExtra("title", title)
                jumpTab?.let { putExtra("jumpTab", it) }
                uid?.let { putExtra("uid", it) }
            })

        }

    }

    override fun startBenVideoDetailActivity(benVideoParams: String?) {
        ComposeBaseApplication.instance!!.apply {

            // Both targets receive the same "benVideoParams" extra, so callers do not depend on
            // which detail screen opens.
            if(ComposeBaseApplication.isChannelNine) {
                startActivity(Intent(this, VideoDetailFullScreenActivity::class.java).addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                ).apply {
                    putExtra("benVideoParams", benVideoParams)
                })
            }else{
                startActivity(Intent(this, BenVideoDetailActivity::class.java).addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                ).apply {
                    putExtra("benVideoParams", benVideoParams)
                })
            }

        }
    }

    /**
     * Delegates to startWitnessSubmitActivity, so both entry points open the same screen.
     */
    override fun openWitnessSubmitPage() {
        startWitnessSubmitActivity()
    }

    override fun startWitnessSubmitActivity(){
        ComposeBaseApplication.instance!!.apply {
            startActivity(Intent(this, WitnessSubmitActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    override fun startWitnessDetailActivity(
        witnessId: String?,
        position: Int?,
        videoList: ArrayList<Witness>?,
        isFromNewsList: Boolean?
    ) {
        ComposeBaseApplication.instance!!.apply {
            startActivity(Intent(this, WitnessDetailActivity::class.java).addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK).apply {
                    putExtra("witnessId", witnessId)
                    // The position is sent as a String under the key "index", so the receiving
                    // side must read it as a string.
                    position?.let { putExtra("index", it.toString()) }
                    // The whole Witness list is serialized into the Intent extras.
                    videoList?.let { putExtra("videoList", it)  }
                    isFromNewsList?.let { putExtra("isFromNewsList", it)  }

            })

        }
    }

    /**
     * Same pattern as the other video starts, with the params string under "benVideoParams".
     */
    override fun startBenCompilationVideoActivity(benVideoParams: String?) {
        ComposeBaseApplication.instance!!.apply {
            startActivity(Intent(this, BenCompilationVideoActivity::class.java).addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK).apply {
                putExtra("benVideoParams", (benVideoParams))

            })
        }
    }
    /**
     * Checks only the home feed player; the other playing queries below check different player
     * singletons.
     */
    override fun isPlaying(): Boolean {
        return VideoHomePlayer.getInstance().isPlaying
    }

    override fun isVideoPlayerPlaying(): Boolean {
        return VideoPlayer.getInstance().isPlaying()
    }

    /**
     * Starts the list screen with no extras.
     */
    override fun startBenBaoLiaoListActivity() {
        ComposeBaseApplication.instance!!.apply {
            startActivity(Intent(this, BenBaoLiaoListActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )

        }
    }

    /**
     * Reuses the personal homepage with a fixed title, the personal-center flag set to true and no
     * jump tab or uid.
     */
    override fun startMyWitnessWorksPage() {
        startWitnessPersonalHomePageActivity("个人作品集", true, null, null)
    }

    override fun isBenOrDetailPlayerPlaying():Boolean{
        // The Ben player is checked first and short-circuits. getOrCreateInstance may create the
        // detail player just to answer this query.
        return BenVideoPlayer.getInstance().isPlaying()||VideoDetailPlayer.getOrCreateInstance().isPlaying()
    }
    override fun setHomePlayerDraggingState(dragging:Boolean) {
        // Passes the drag state straight to the home feed player singleton.
        VideoHomePlayer.getInstance().setDraggingState(dragging)
    }

    override fun startLiveHomeActivity(id: String?) {
        ComposeBaseApplication.instance!!.apply {
            startActivity(Intent(this, LiveHomeActivity::class.java).addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK).apply {
                // The id is sent under the key "module_id", even when null.
                putExtra("module_id", (id))

            })
        }
    }
}
