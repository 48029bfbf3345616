package kr.jalveren.clazz.online.client.ui.player.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.Pair
import kr.jalveren.clazz.online.client.api.PlayerApi
import kr.jalveren.clazz.online.client.api.model.player.Video
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import sale.bus.EventBus
import vp.ProgressEvent

/**
 * Loads a video of an online class for the player screens, hands the HLS source to the screen's
 * player through [callbacks], and while the video plays saves the watching position every ten
 * seconds (then posts a [ProgressEvent] so the curriculum shows the progress).
 */
class PlayerViewModel @Inject constructor(
    val context: Context,
    val repository: PlayerApi,
) : ViewModel() {

    /** What the view model needs from the screen's player. */
    interface PlayerCallbacks {
        /** Sets the source on the player; position (milliseconds) is where to start, if known. */
        fun loadMedia(mediaSource: HlsMediaSource, position: Long?)

        fun setKeepScreenOn(keepOn: Boolean)

        /** Milliseconds, or null while there is no player. */
        fun currentPosition(): Long?

        fun playbackState(): Int
    }

    /** A loaded video: its HLS source, where to start (seconds) and the track that records it. */
    data class LoadedMedia(
        val source: HlsMediaSource,
        val startIndex: Int?,
        val video: Video,
        val trackId: String,
        val startTime: Long?,
    )

    /** Position bookkeeping of the media playing: the last position seen and the time played. */
    class PlayingMedia(var startTime: Long?, var playTime: Long = 0L)

    /** One position save: positions and duration in seconds. */
    data class PositionUpdate(
        val trackId: String,
        val courseId: Int,
        val videoId: Int,
        val position: Long,
        val duration: Long,
        val sequence: Int,
    )

    val status = MutableLiveData<NetworkStatus>()
    val error = MutableLiveData<Pair<Throwable, Boolean>>()

    var callbacks: PlayerCallbacks? = null
    var errorListener: ((Throwable) -> Unit)? = null
    var completeListener: (() -> Unit)? = null

    /** The class being watched, when the video is played from one of the user's classes. */
    var lectureId: Int? = null
        private set

    var currentMedia: PlayingMedia? = null
        private set

    var loadedMedia: LoadedMedia? = null
        set(value) {
            field = value
            currentMedia = value?.let { PlayingMedia(it.startTime) }
        }

    val positionSubject: PublishSubject<PositionUpdate> = PublishSubject.create()

    private var sequence = 0
    private val disposables = CompositeDisposable()

    val analyticsListener: AnalyticsListener = object : AnalyticsListener {
        override fun onIsPlayingChanged(eventTime: AnalyticsListener.EventTime, isPlaying: Boolean) {
            callbacks?.setKeepScreenOn(isPlaying)
        }

        override fun onPlaybackStateChanged(eventTime: AnalyticsListener.EventTime, state: Int) {
            if (state == Player.STATE_ENDED) {
                createPositionUpdate()?.also { positionSubject.onNext(it) }
                completeListener?.invoke()
            }
        }

        override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: PlaybackException) {
            errorListener?.invoke(error)
        }
    }

    init {
        // One tick a second; PositionHandler publishes every tenth tick while playing.
        disposables.add(
            Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(PositionMapper(this))
                .subscribe(PositionHandler(this), LoggingErrorIgnorer)
        )
        disposables.add(
            positionSubject
                .observeOn(Schedulers.io())
                .flatMapCompletable(PositionPublisherMapper(this))
                .subscribe({}, LoggingErrorIgnorer)
        )
    }

    /**
     * Loads the video and hands its source to the player. With a class id the video belongs to
     * one of the user's classes, so its track is fetched and positions are saved against it.
     */
    fun loadVideo(videoId: Int, lectureId: Int?, startIndex: Int? = null, startTime: Long? = null) {
        this.lectureId = lectureId
        disposables.add(
            repository.getVideo(videoId)
                .map(FetchInformationMapper)
                .map(LoadMapper(this, lectureId != null, startIndex, startTime))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(LoadingStatusHandler(this))
                .doOnSuccess(SuccessStatusHandler(this))
                .subscribe(LoadedHandler(this), FailureHandler(this))
        )
    }

    /** The save for the media playing now, or null while nothing is loaded. */
    fun createPositionUpdate(): PositionUpdate? {
        val loaded = loadedMedia ?: return null
        val position = currentMedia?.startTime ?: return null
        return PositionUpdate(
            loaded.trackId,
            loaded.video.courseId,
            loaded.video.id,
            position,
            loaded.video.duration,
            ++sequence,
        )
    }

    /** After a save: tells the other screens how far the verse has been watched. */
    fun updatePosition(update: PositionUpdate): Completable = Completable.fromAction {
        val progress = if (update.duration > 0L) {
            (update.position.toFloat() / update.duration).coerceIn(0f, 1f)
        } else {
            0f
        }
        EventBus.post(ProgressEvent(lectureId, update.courseId, progress, update.position))
    }

    override fun onCleared() {
        disposables.dispose()
        callbacks = null
        super.onCleared()
    }
}
