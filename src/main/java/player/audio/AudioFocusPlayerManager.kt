package player.audio

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import androidx.media3.exoplayer.ExoPlayer
import app.media2.AudioFocusController
import focusrequest.FocusRequestDefaults
import focusrequest.FocusRequestFlags
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * [PlayerController] 확장: 복수 플레이어 간 [AudioFocusController] 기반 오디오 포커스 조정.
 *
 * 여러 플레이어가 동시에 재생될 때 한 플레이어만 소리가 나도록 보장.
 *
 * @see requestFocus
 * @see releaseAll
 */
abstract class AudioFocusPlayerManager : PlayerController() {

    /**
     * This stays null until attachContext runs. Without it, requestFocus unmutes the player
     * without asking for focus.
     */
    var audioFocusHelper: AudioFocusController? = null
    /**
     * true means muted. Playback starts muted.
     */
    val volumeState = MutableStateFlow(true)
    val volumeStateRef: StateFlow<Boolean> = volumeState


    /**
     * Focus is given up only after the last player is released.
     */
    override fun release(playerId: Long) {
        super.release(playerId)
        if (playersView.isEmpty()) {
            audioFocusHelper?.abandonFocus()
        }
    }

    /**
     * AudioFocus 지원을 위한 Context 연결.
     */
    final override fun onPrepareContext(context: Context) {
        // The first context wins, and later calls keep the existing controller. Both focus-loss
        // paths mute every player.
        if (audioFocusHelper == null) {
            audioFocusHelper = AudioFocusController(context)
                .apply {
                    listener = { muteAll() }
                    callback = { muteAll() }
                }
        }
    }

    /**
     * New players follow the shared state: 0f when muted and 1f otherwise.
     */
    final override fun onPlayerCreated(player: ExoPlayer) {
        player.volume = if (volumeState.value) 0f else 1f
    }

    /**
     * 지정된 ID의 플레이어를 유일하게 선택.
     * 다른 모든 플레이어는 음소거됨 volume = 0.
     *
     * @param id 유일하게 선택된 플레이어의 ID
     */
    fun soloPlayer(id: Long) {
        // Clearing the muted flag first means players created afterwards start unmuted.
        volumeState.value = false
        playersView.forEach { (playerId, player) ->
            player.volume = if (playerId == id) 1f else 0f
        }
    }

    /**
     * 모든 플레이어를 음소거하고 오디오 포커스를 해제.
     */
    fun muteAll() {
        // Abandoning focus here means the next unmute has to call requestFocus again.
        volumeState.value = true
        playersView.values.forEach { it.volume = 0f }
        audioFocusHelper?.abandonFocus()
    }

    open fun releaseAll() {
        // Each player is released through PlayerController.release, which removes its listener
        // while the player is still held, returns it to VideoPlayerManager and clears its state
        // and code, so observers of the state flows see the reset too.
        synchronized(this) {
            for (playerId in playersView.keys.toList()) {
                release(playerId)
            }
        }
        // The controller is dropped after focus is given up, so a later attachContext can create a
        // new one.
        audioFocusHelper?.abandonFocus()
        audioFocusHelper = null
    }

    // 오디오 포커스를 얻은 경우에만 해당 플레이어의 소리를 켠다
    fun requestFocus(playerId: Long) {
        val helper = audioFocusHelper

        // If focus is denied, nothing changes and every player keeps its current state.
        if (helper != null) {
            val success = requestAudioFocus(helper)
            if (success) {
                soloPlayer(playerId)
            }
        } else {
            soloPlayer(playerId)
        }
    }

    private fun AudioFocusPlayerManager.requestAudioFocus(helper: AudioFocusController): Boolean {
        val am = helper.audioManager
        val listener = helper.focusChangeListener
        var focusGranted = false

        // API 26 and up use AudioFocusRequest, and the request is kept so that same request can be
        // abandoned later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                .build()

            val focusRequest = FocusRequestFlags.configure(
                FocusRequestDefaults.configure(
                    AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setAudioAttributes(audioAttributes)
                )
            )
                .setOnAudioFocusChangeListener(listener)
                .build()

            helper.focusRequest = focusRequest
            val result = am.requestAudioFocus(focusRequest)
            focusGranted = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
            // focusHeld mirrors only this last request result.
            helper.focusHeld = focusGranted
        } else {
            // API < 26: deprecated API
            @Suppress("DEPRECATION")
            val result = am.requestAudioFocus(
                listener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
            focusGranted = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
            helper.focusHeld = focusGranted
        }
        return focusGranted
    }

}
