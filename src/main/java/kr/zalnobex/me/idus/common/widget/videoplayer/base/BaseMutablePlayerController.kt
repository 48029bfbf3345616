/*
 * Adds a shared mute state and audio focus handling to the players in playerMap, keyed by screen
 * index id. requestAudioFocus asks the system for media focus and, if it is granted, makes one
 * player audible and silences the rest; with no focus manager it unmutes directly. muteAll
 * silences every player and gives focus back, and it is installed as the manager's focus change
 * and focus loss action.
 */
package kr.zalnobex.me.idus.common.widget.videoplayer.base

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import audiofocus.AudioFocusManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import videoplayer.BasePlayerController

/**
 * ExoPlayer 객체들을 공유하고 각 ExoPlayer 별 Controller 를 관리하기 위한 abstract class
 */
abstract class BaseMutablePlayerController : BasePlayerController() {

    private var audioFocusManager: AudioFocusManager? = null

    /**
     * Starts true, so mutedState reports muted until a player is activated.
     */
    private val isMuted = MutableStateFlow(true)

    val mutedState: StateFlow<Boolean> = isMuted

    override fun onPlayerRemoved(screenIndexId: Long) {
        super.onPlayerRemoved(screenIndexId)
        // Focus is released only once this removal leaves playerMap empty.
        if (playerMap.isEmpty()) {
            audioFocusManager?.abandonAudioFocus()
        }
    }

    fun initializeAudioFocusManager(context: Context) {
        // Later calls keep the first manager, so each controller creates at most one.
        if (audioFocusManager == null) {
            audioFocusManager = AudioFocusManager(context).apply {
                onAudioFocusChangeAction = { muteAll() }
                onAudioFocusLossAction = { muteAll() }
            }
        }
    }

    fun muteAll() {
        isMuted.value = true
        playerMap.values.forEach {
            it.volume = 0f
        }
        audioFocusManager?.abandonAudioFocus()
    }

    private fun activatePlayer(screenIndexId: Long) {
        isMuted.value = false
        // Example: with players keyed 3 and 7, activating 7 gives player 7 volume 1f and player 3
        // volume 0f.
        playerMap.forEach {
            it.value.volume = if (it.key == screenIndexId) 1f else 0f
        }
    }

    /**
     * 현재 Activity(id: currentScreenIndexId) 가 가진 AudioFocus 를 제외한 다른 모든 AudioFocus 를 Mute 한다.
     */
    fun requestAudioFocus(currentScreenIndexId: Long) {
        // run yields Unit even when focus is denied, so the ?: fallback fires only when there is
        // no manager; a denied request changes no volume or mute state.
        audioFocusManager?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                audioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).apply {
                    setAudioAttributes(
                        AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                            .build()
                    )
                    setOnAudioFocusChangeListener(afChangeListener)
                }.build()
                hasAudioFocus = audioManager.requestAudioFocus(audioFocusRequest!!) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
            } else {
                // Before API 26, the deprecated stream-based request on STREAM_MUSIC is used
                // instead.
                @Suppress("DEPRECATION")
                hasAudioFocus = audioManager.requestAudioFocus(
                    afChangeListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN
                ) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
            }
            if (hasAudioFocus) {
                activatePlayer(currentScreenIndexId)
            }
        } ?: activatePlayer(currentScreenIndexId)
    }
}
