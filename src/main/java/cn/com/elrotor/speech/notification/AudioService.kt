/*
 * Runs a foreground service that mirrors the app's shared audio player in a media session and a
 * media-style notification. Media-button intents, from notification actions or the system, arrive
 * in onStartCommand and are routed to the session callback. The callback drives the player and
 * then calls updatePlaybackState. That method copies the player's state, allowed actions and
 * metadata into the session, rebuilds the notification from the session, and starts an
 * asynchronous cover load. When the cover arrives, it is merged into the session metadata and the
 * notification is posted again. The session and notification manager are set in onCreate, so every
 * other path depends on onCreate having run first.
 */
package cn.com.elrotor.speech.notification

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.drawable.BitmapDrawable
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.NotificationCompat
import androidx.media.app.NotificationCompat.MediaStyle
import androidx.media.session.MediaButtonReceiver

import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.services.audio.AudioPlayState
import cn.com.elrotor.mobile.common.speech.AiBroadcastType
import cn.com.elrotor.mobile.speech.R
import cn.com.elrotor.speech.audiodetail.AudioDetailActivity

import coil.ImageLoader
import coil.request.ImageRequest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class AudioService : Service() {

    /**
     * Returned by onBind so bound clients can get this service instance directly through
     * getService.
     */
    private val binder = AudioBinder()

    companion object {
        // The channel is registered in createNotificationChannel, and every notification built
        // here uses it.
        const val CHANNEL_ID = "audio_channel"
        const val NOTIFICATION_ID = 1
        // Intent action that makes onStartCommand refresh the session and notification from the
        // player's current state.
        const val ACTION_UPDATE_STATUS = "action_update_status"
    }

    /**
     * Assigned at the start of onCreate, before createNotificationChannel uses it.
     */
    lateinit var notificationManager: NotificationManager
    /**
     * Created in onCreate. Only onDestroy checks isInitialized; every other member assumes it
     * already exists.
     */
    lateinit var mediaSession: MediaSessionCompat

    // Service 专用协程作用域
    private val serviceJob = SupervisorJob()
    /**
     * The SupervisorJob keeps one failed cover load from cancelling the others. Cancelling it in
     * onDestroy stops any loads still running.
     */
    private val serviceScope = CoroutineScope(Dispatchers.Main + serviceJob)

    /**
     * Fallback notification that does not depend on session state. It is used at startup and
     * whenever buildNotification cannot produce a media notification.
     */
    private fun createDefaultNotification() = NotificationCompat.Builder(this, CHANNEL_ID).apply {
        setSmallIcon(R.mipmap.ic_launcher)
        setContentTitle("听新闻")
        setContentText("语音播报中...")
        // Uses the same request code and target activity as the session activity set in onCreate,
        // so both open the detail screen.
        setContentIntent(
            PendingIntent.getActivity(
                this@AudioService,
                0,
                Intent(this@AudioService, AudioDetailActivity::class.java),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        setOngoing(true)
    }.build()

    /**
     * Builds the notification entirely from the media session's controller. Its content is
     * therefore only as current as the last setPlaybackState and setMetadata calls.
     */
    private fun buildNotification(): Notification {
        val controller = mediaSession.getController()
        // Before updatePlaybackState has ever run, the session has no playback state, so the
        // default notification is shown.
        val playbackState = controller.playbackState ?: return createDefaultNotification()
        val mediaMetadata = controller.metadata?.description


        return NotificationCompat.Builder(this, CHANNEL_ID).apply {
            setContentTitle(mediaMetadata?.title)
            setContentText(mediaMetadata?.description)
            setSubText(mediaMetadata?.subtitle)

            setContentIntent(controller.sessionActivity)
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            setSmallIcon(R.mipmap.ic_launcher)
            // Swiping the notification away sends a stop media-button intent. onStartCommand
            // passes it to handleIntent, which reaches onStop and then stopPlaybackService.
            setDeleteIntent(
                MediaButtonReceiver.buildMediaButtonPendingIntent(
                    this@AudioService,
                    PlaybackStateCompat.ACTION_STOP
                )
            )
            // The notification can be dismissed only while not playing, so a paused session can be
            // swiped away, which triggers the stop path.
            setOngoing(playbackState.state == PlaybackStateCompat.STATE_PLAYING)

            // Collects the action indices shown in the compact view. position counts only the
            // actions actually added, so the indices stay contiguous.
            val actionIndices = mutableListOf<Int>()

            var position = 0
            // Previous is shown only if the session state allows it. updatePlaybackState grants it
            // only when the playlist has more than one item.
            if (playbackState.actions and PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS != 0L) {
                addAction(
                    R.drawable.ic_skip_previous,
                    "Previous",
                    MediaButtonReceiver.buildMediaButtonPendingIntent(
                        this@AudioService,
                        PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                    )
                )
                actionIndices += position++
            }

            // One toggle button is always added: Pause while playing, Play in any other state.
            if (playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
                addAction(
                    R.drawable.ic_pause,
                    "Pause",
                    MediaButtonReceiver.buildMediaButtonPendingIntent(
                        this@AudioService,
                        PlaybackStateCompat.ACTION_PAUSE
                    )
                )
            } else {
                addAction(
                    R.drawable.ic_play,
                    "Play",
                    MediaButtonReceiver.buildMediaButtonPendingIntent(
                        this@AudioService,
                        PlaybackStateCompat.ACTION_PLAY
                    )
                )
            }
            // Example: with a playlist of one, only the toggle is added, so the indices are [0].
            // With a larger playlist they are [0, 1, 2]: previous, toggle, next.
            actionIndices += position++

            if (playbackState.actions and PlaybackStateCompat.ACTION_SKIP_TO_NEXT != 0L) {
                addAction(
                    R.drawable.ic_skip_next,
                    "Next",
                    MediaButtonReceiver.buildMediaButtonPendingIntent(
                        this@AudioService,
                        PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                    )
                )
                actionIndices += position++
            }
            // Linking the style to the session token connects the notification to the media
            // session.
            setStyle(
                MediaStyle()
                    .setMediaSession(mediaSession.sessionToken)
                    .setShowActionsInCompactView(
                        *actionIndices.toIntArray()
                    )
            )
        }.let { builder ->
            try {
                // If building fails, the exception is printed and the default notification is
                // returned, so callers always get a notification.
                builder.build()
            } catch (e: Exception) {
                e.printStackTrace()
                createDefaultNotification()
            }
        }
    }

    private fun createNotificationChannel() {
        // Notification channels exist only from API 26. On older versions the channel ID is
        // ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                "Audio Playback",
                NotificationManager.IMPORTANCE_LOW
            )
            notificationManager.createNotificationChannel(channel)
        }
    }

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    inner class AudioBinder : Binder() {
        fun getService(): AudioService = this@AudioService
    }

    @SuppressLint("ForegroundServiceType")
    override fun onCreate() {
        super.onCreate()
        notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Must come after the notificationManager assignment, which it uses.
        createNotificationChannel()

        // 1.mediaSession
        val mediaButtonReceiverComponentName =
            ComponentName(applicationContext, MediaButtonReceiver::class.java)
        // Media buttons aimed at this session are delivered to MediaButtonReceiver and then back
        // to this service, where onStartCommand handles them.
        mediaSession = MediaSessionCompat(
            this,
            AudioService::class.java.simpleName,
            mediaButtonReceiverComponentName,
            null
        ).apply {
            // mediaSessionCallback is a property initialized later in the class body. It is
            // already set here because property initializers run during construction, before
            // onCreate.
            setCallback(mediaSessionCallback, null)
            @SuppressLint("UnspecifiedImmutableFlag")
            setSessionActivity(
                PendingIntent.getActivity(
                    this@AudioService,
                    0,
                    Intent(this@AudioService, AudioDetailActivity::class.java),
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
            setActive(true)
        }


        // Goes into the foreground immediately with the default notification, because no playback
        // state exists yet. From Q onward the media-playback service type is declared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(
                AudioService.NOTIFICATION_ID,
                createDefaultNotification(),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
            )
        } else {
            startForeground(
                AudioService.NOTIFICATION_ID,
                createDefaultNotification()
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels pending cover loads before the session is released, since they write to the
        // session.
        serviceJob.cancel()
        if (::mediaSession.isInitialized) {
            mediaSession.release()
        }
    }

    /**
     * Runs after onCreate, so mediaSession is initialized. Media-button intents are dispatched to
     * the session callback first; then the action is checked for an explicit refresh.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            MediaButtonReceiver.handleIntent(mediaSession, intent)
        }
        when (intent?.action) {
            ACTION_UPDATE_STATUS -> updatePlaybackState()
        }
        // A killed service is not recreated automatically.
        return START_NOT_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // Closing the app's task pauses playback and fully stops the service, removing its
        // notification. These are the same steps as stopPlaybackService.
        SPIInstance.audioPlayer?.pause()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(Service.STOP_FOREGROUND_REMOVE)
        } else
            stopForeground(true)
        stopSelf()
    }

    private val mediaSessionCallback = object : MediaSessionCompat.Callback() {
        // From STOPPED the player restarts through resetTimer; from PAUSED it resumes. If it is
        // already playing, nothing changes except the refresh.
        override fun onPlay() {
            SPIInstance.audioPlayer?.let {
                when (it.audioPlayState().value) {
                    AudioPlayState.STOPPED -> it.resetTimer()
                    AudioPlayState.PAUSED -> it.resume()
                    else -> {}
                }
            }
            // Each callback ends with a refresh so the session and notification reflect the
            // player's new state.
            updatePlaybackState()
        }

        override fun onPause() {
            SPIInstance.audioPlayer?.pause()
            updatePlaybackState()
        }

        override fun onSkipToNext() {
            SPIInstance.audioPlayer?.next()
            updatePlaybackState()
        }

        override fun onSkipToPrevious() {
            SPIInstance.audioPlayer?.previous()
            updatePlaybackState()
        }

        // Stop does not refresh. It pauses and removes the service instead.
        override fun onStop() {
            stopPlaybackService()
        }

        override fun onSeekTo(pos: Long) {
            SPIInstance.audioPlayer?.seekTo(pos)
            updatePlaybackState()
        }
    }

    /**
     * Created on the first cover load only, using the service as its context.
     */
    private val imageLoaderDelegate: Lazy<ImageLoader> =
        lazy { ImageLoader(this) }

    private val imageLoader get() = imageLoaderDelegate.value

    /**
     * Loads the cover on the main-thread scope and applies it only if the same item is still
     * current when the image arrives. A slow load for an earlier track therefore cannot overwrite
     * the current track's art.
     */
    private fun loadAudioCover(imageUrl: String?, audioId: String?) {
        if (imageUrl.isNullOrEmpty() || audioId == null) return
        serviceScope.launch {
            try {
                val imageRequest = ImageRequest.Builder(this@AudioService)
                    .data(imageUrl)
                    .allowHardware(false)
                    .build()
                val imageResult = imageLoader.execute(imageRequest)
                // Results that are not bitmap drawables are silently ignored.
                val bitmap = imageResult.drawable as? BitmapDrawable
                bitmap?.bitmap?.let { fullBitmap ->
                    if (SPIInstance.audioPlayer?.currentModelState()?.value?.id == audioId) {
                        // Copies the existing metadata and adds the album art, keeping the title
                        // and duration written by updatePlaybackState.
                        mediaSession.setMetadata(
                            MediaMetadataCompat.Builder(
                                mediaSession.controller.metadata
                            ).apply {
                                putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, fullBitmap)
                            }.build()
                        )
                        val notification = buildNotification()
                        // After loading, updating the notification again is required for taking effects.
                        notificationManager.notify(AudioService.NOTIFICATION_ID, notification)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Removes the notification together with the foreground state, then stops the service. Before
     * API 24 the boolean overload is used.
     */
    private fun stopPlaybackService() {
        SPIInstance.audioPlayer?.pause()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(Service.STOP_FOREGROUND_REMOVE)
        } else
            stopForeground(true)
        stopSelf()
    }

    @SuppressLint("ForegroundServiceType")
    private fun updatePlaybackState() {
        val player = SPIInstance.audioPlayer ?: return
        val playbackState = player.audioPlayState().value
        // Any player state other than PLAYING or PAUSED is reported as STOPPED.
        val state = when (playbackState) {
            AudioPlayState.PLAYING -> PlaybackStateCompat.STATE_PLAYING
            AudioPlayState.PAUSED -> PlaybackStateCompat.STATE_PAUSED
            else -> PlaybackStateCompat.STATE_STOPPED
        }
        // Stop is always allowed; the toggle action is Pause while playing and Play otherwise.
        var actions = if (playbackState == AudioPlayState.PLAYING) {
            PlaybackStateCompat.ACTION_STOP or PlaybackStateCompat.ACTION_PAUSE
        } else {
            PlaybackStateCompat.ACTION_STOP or PlaybackStateCompat.ACTION_PLAY
        }
        // Example: a playlist of 3 adds both skip actions, while 1 or an empty playlist adds
        // neither. buildNotification reads these bits to decide which buttons to show.
        val playListSize = SPIInstance.audioPlayer?.playList()?.size ?: 0
        if (playListSize > 1) {
            actions =
                actions or PlaybackStateCompat.ACTION_SKIP_TO_NEXT or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
        }
        // Seeking is advertised only for MP3 broadcasts, the same condition that adds a duration
        // below.
        if (player.currentModelState().value?.broadcastType == AiBroadcastType.MP3) {
            actions = actions or PlaybackStateCompat.ACTION_SEEK_TO
        }
        val position = player.positionState().value?.toLong() ?: 0L
        // The playback speed is fixed at 1.0. The position comes from the player, or 0 when it has
        // none.
        mediaSession.setPlaybackState(
            PlaybackStateCompat.Builder()
                .setState(
                    state,
                    position,
                    1.0f
                )
                .setActions(actions)
                .build()
        )

        val mediaMetadata = player.currentModelState().value
        // Replaces the metadata entirely, which drops any earlier album art. The cover load at the
        // end puts it back.
        mediaSession.setMetadata(
            MediaMetadataCompat.Builder().apply {
                putString(
                    MediaMetadataCompat.METADATA_KEY_TITLE,
                    mediaMetadata?.title ?: "听新闻"
                )
                putString(
                    MediaMetadataCompat.METADATA_KEY_ARTIST,
                    "示例语音播报"
                )
                if (mediaMetadata?.broadcastType == AiBroadcastType.MP3) {
                    putLong(
                        MediaMetadataCompat.METADATA_KEY_DURATION,
                        SPIInstance.audioPlayer?.durationState()?.value ?: 0L
                    )
                }
            }.build()
        )

        // Calling startForeground again with the same ID updates the shown notification to the
        // newly built one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(
                AudioService.NOTIFICATION_ID,
                buildNotification(),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
            )
        } else {
            startForeground(
                AudioService.NOTIFICATION_ID,
                buildNotification()
            )
        }
        // Started last, so the art is merged into the metadata written just above. It does nothing
        // when there is no picture URL or ID.
        loadAudioCover(mediaMetadata?.pic, mediaMetadata?.id)
    }

}
