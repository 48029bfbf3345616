package kr.zalnobex.me.idus.common.widget.videoplayer.controller

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import videostate.VideoState

/**
 * Holds one ExoPlayer per player id (a list item, a pager page) for the video items of a screen.
 * The screen makes one controller and hands it to its items; each item's VideoPlayerComponent
 * prepares, plays, pauses and releases its own player by id, and draws the state published in
 * [videoStates].
 *
 * [mediaSourceFactory] is set on every new player (a caching factory shares downloaded data
 * between players); without one, each player builds a DefaultMediaSourceFactory from its
 * context. [configureAction] may change the builder further before the player is built.
 */
@UnstableApi
open class VideoPlayerController(
    private val mediaSourceFactory: MediaSource.Factory? = null,
    private val configureAction: ((ExoPlayer.Builder) -> Unit)? = null,
) {

    /** Players by id, in the order they were prepared. */
    val playerMap: MutableMap<Long, ExoPlayer> = LinkedHashMap()

    // The listener each player reports its state through, kept to remove it on release.
    private val stateListeners = HashMap<Long, Player.Listener>()

    private val states = MutableStateFlow<Map<Long, VideoState>>(emptyMap())

    /** The state of each prepared player by id; a released id has no entry. */
    val videoStates: StateFlow<Map<Long, VideoState>> = states

    /** The sound setting that [isMuted] reads and writes. */
    protected val muted = MutableStateFlow(true)

    /** Muted players play with volume 0; new players take the current setting. */
    var isMuted: Boolean
        get() = muted.value
        set(value) {
            muted.value = value
            playerMap.values.forEach { it.volume = if (value) 0f else 1f }
        }

    fun getPlayer(id: Long): ExoPlayer? = playerMap[id]

    /**
     * Creates the player for [id] on first use, adds [listener], and loads [uri] when the player
     * holds no item or another one. [onVisibilityChanged] hears true once the first frame is
     * drawn and false when playback fails.
     */
    fun prepare(
        id: Long,
        uri: String,
        context: Context,
        listener: Player.Listener,
        onVisibilityChanged: (Boolean) -> Unit,
    ) {
        val player = playerMap[id] ?: createPlayer(id, context, onVisibilityChanged)
        player.removeListener(listener)
        player.addListener(listener)
        val current = player.currentMediaItem?.localConfiguration?.uri?.toString()
        if (current != uri || player.playbackState == Player.STATE_IDLE) {
            setState(id, VideoState.Loading)
            player.setMediaItem(MediaItem.fromUri(uri))
            player.prepare()
        }
    }

    /** Starts playback of the player for [id]; an unknown id is ignored. */
    fun play(id: Long) {
        val player = playerMap[id] ?: return
        if (player.playbackState == Player.STATE_ENDED) {
            player.seekTo(0L)
        }
        player.playWhenReady = true
    }

    /** Pauses the player for [id]; an unknown id is ignored. */
    fun pause(id: Long) {
        playerMap[id]?.playWhenReady = false
    }

    /** Pauses every player, e.g. when the screen leaves. */
    fun pauseAll() {
        playerMap.values.forEach { it.playWhenReady = false }
    }

    /**
     * Removes [listener] from the player for [id], then releases the player and drops its state.
     */
    fun release(id: Long, listener: Player.Listener) {
        val player = playerMap.remove(id) ?: return
        player.removeListener(listener)
        stateListeners.remove(id)?.let { player.removeListener(it) }
        player.release()
        states.update { it - id }
    }

    /** Releases every player. */
    fun releaseAll() {
        playerMap.forEach { (id, player) ->
            stateListeners.remove(id)?.let { player.removeListener(it) }
            player.release()
        }
        playerMap.clear()
        states.value = emptyMap()
    }

    /** Loads [uri] again after an error and plays it. */
    fun retry(id: Long, uri: String, context: Context, onVisibilityChanged: (Boolean) -> Unit) {
        val player = playerMap[id] ?: createPlayer(id, context, onVisibilityChanged)
        setState(id, VideoState.Loading)
        player.setMediaItem(MediaItem.fromUri(uri))
        player.prepare()
        player.playWhenReady = true
    }

    private fun createPlayer(id: Long, context: Context, onVisibilityChanged: (Boolean) -> Unit): ExoPlayer {
        val builder = ExoPlayer.Builder(context)
        AutoVideoPlayerControllerCreatePlayerAction(
            mediaSourceFactory ?: DefaultMediaSourceFactory(context),
            configureAction,
        ).invoke(builder)
        val player = builder.build()
        player.volume = if (isMuted) 0f else 1f
        // Feed videos play in a loop without sound controls.
        player.repeatMode = Player.REPEAT_MODE_ONE
        val stateListener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                when (playbackState) {
                    Player.STATE_BUFFERING -> setState(id, VideoState.Loading)
                    Player.STATE_READY -> setState(id, VideoState.Ready)
                    Player.STATE_ENDED -> setState(id, VideoState.Ended)
                    Player.STATE_IDLE -> if (states.value[id] !is VideoState.Error) setState(id, VideoState.Idle)
                }
            }

            override fun onRenderedFirstFrame() {
                onVisibilityChanged(true)
            }

            override fun onPlayerError(error: PlaybackException) {
                setState(id, VideoState.Error(error))
                onVisibilityChanged(false)
            }
        }
        player.addListener(stateListener)
        stateListeners[id] = stateListener
        playerMap[id] = player
        setState(id, VideoState.Idle)
        return player
    }

    private fun setState(id: Long, state: VideoState) {
        states.update { if (it[id] == state) it else it + (id to state) }
    }
}
