/*
 * Plays a video in an ExoPlayer view and switches between a portrait layout and a full-screen
 * landscape layout. onCreate builds the view model and gives it a callbacks object, through which
 * it reads the player's position and state, loads an HLS source and toggles keep-screen-on. It
 * then inflates the binding and control bar, creates the player and passes the video and lecture
 * ids from the intent to loadVideo. The fullscreen buttons and the back key only set
 * requestedOrientation, and onConfigurationChanged reacts by saving or restoring the view's system
 * UI flags and swapping the buttons.
 */
package kr.jalveren.clazz.online.client.ui.player.views

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.lifecycle.ViewModelProvider

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.hls.HlsMediaSource

import databinding.ExoPlaybackControlViewBinding

import javax.inject.Inject

import kr.jalveren.clazz.online.client.ui.player.viewmodel.PlayerViewModel
import kr.jalveren.iduscommon.v2.ui.common.views.NavigatorActivity
import kr.zalnobex.me.idus.R

@SuppressLint("SourceLockedOrientationActivity")
class PlayerActivity : NavigatorActivity() {

    /**
     * Must be set before onCreate builds the view model with it; reading it earlier throws,
     * because it is lateinit.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: PlayerViewModel
    private lateinit var binding: OnlineClassActivityPlayerBinding
    private lateinit var playerBinding: ExoPlaybackControlViewBinding

    private var player: ExoPlayer? = null
    private var isPlaying = false
    /**
     * The flags the view had before going landscape; while this is null, a portrait change leaves
     * the view's flags as they are.
     */
    private var systemUiVisibility: Int? = null

    /**
     * Builds a player, attaches the view model's analytics listener, makes it start as soon as it
     * is ready, and reads the instance back from the view into player.
     */
    private fun initializePlayer() {
        val view = binding.pvExo
        val builder = ExoPlayer.Builder(view.context)
        // 빌더는 한 번만 사용할 수 있다
        val exoPlayer = builder.build()
        exoPlayer.addAnalyticsListener(viewModel.analyticsListener)
        exoPlayer.playWhenReady = true
        view.player = exoPlayer
        player = view.player as ExoPlayer
    }

    // 기기 회전이 발생했을 때 호출되는 콜백
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Any other orientation value matches neither branch and changes nothing.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                // 세로 화면
                systemUiVisibility?.let { binding.pvExo.systemUiVisibility = it }
                updateControlVisibility(false)
            }
            // The current flags are stored before they are overwritten, so the portrait branch can
            // put them back.
            Configuration.ORIENTATION_LANDSCAPE -> {
                // 가로 화면
                systemUiVisibility = binding.pvExo.systemUiVisibility
                // 상태바와 내비게이션 바를 숨기는 몰입 모드
                binding.pvExo.systemUiVisibility = 4871
                updateControlVisibility(true)
            }
        }

        super.onConfigurationChanged(newConfig)
    }

    // 백버튼이 클릭되었을 때 호출되는 콜백
    override fun onBackPressed() {
        // Pressing back with any requested orientation other than portrait sets portrait and keeps
        // the activity open; only a press with portrait already requested finishes it.
        when {
            requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT -> {
                // 세로 화면이 아닐 경우, 액티비티를 종료하지 않고 세로 화면 방향으로 전환
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            else -> {
                // 이외의 경우에는 액티비티를 종료
                super.onBackPressed()
            }
        }
    }

    /**
     * Exactly one of the two buttons is shown: landscape shows exit, portrait shows enter.
     */
    private fun updateControlVisibility(isLandscape: Boolean) {
        if (isLandscape) {
            playerBinding.fullscreenButton.visibility = View.GONE
            playerBinding.exitFullscreenButton.visibility = View.VISIBLE
        } else {
            playerBinding.exitFullscreenButton.visibility = View.GONE
            playerBinding.fullscreenButton.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // The callbacks read binding and player only when called, so nothing may invoke them
        // before binding is assigned below.
        viewModel = ViewModelProvider(this, viewModelFactory).get(PlayerViewModel::class.java).apply {
            callbacks = object : PlayerViewModel.PlayerCallbacks {
                override fun currentPosition(): Long? =
                    player?.currentPosition

                // With no player it reports 1, the value ExoPlayer uses for its idle state.
                override fun playbackState(): Int =
                    player?.playbackState ?: 1

                // Creates the player on demand if none exists; a null startPosition skips the
                // seek.
                override fun loadMedia(mediaSource: HlsMediaSource, startPosition: Long?) {
                    if (player == null) initializePlayer()
                    player?.let {
                        it.prepare(mediaSource)
                        startPosition?.let { startPosition -> it.seekTo(startPosition) }
                    }
                }

                override fun setKeepScreenOn(screenOn: Boolean) {
                    binding.pvExo.keepScreenOn = screenOn
                }
            }
        }

        binding = OnlineClassActivityPlayerBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        // The control bar sits inside the player view, so it is looked up by id in pvExo after
        // inflation.
        playerBinding = ExoPlaybackControlViewBinding.bind(binding.pvExo.findViewById(R.id.exo_playback_control_view))

        // 화면 캡처 방지
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)

        setContentView(binding.root)

        // Created here so a player exists before any load request; loadMedia rebuilds it only if
        // player is null.
        initializePlayer()
        playerBinding.fullscreenButton.setOnClickListener {
            // 가로 화면 방향으로 전환
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        playerBinding.exitFullscreenButton.setOnClickListener {
            // 세로 화면 방향으로 전환
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        playerBinding.backButton.setOnClickListener { onBackPressed() }

        // A missing video_id is passed on as -1; a missing or negative my_class_id becomes null,
        // e.g. -1 gives null and 0 stays 0.
        val videoId = intent.getIntExtra("video_id", -1)
        val lectureId = intent.getIntExtra("my_class_id", -1).takeIf { it > -1 }
        viewModel.loadVideo(videoId, lectureId)
    }

    /**
     * The listener is removed before release, and the reference is cleared so the callbacks report
     * no player afterwards.
     */
    override fun onDestroy() {
        player?.let {
            it.removeAnalyticsListener(viewModel.analyticsListener)
            it.release()
        }
        player = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // This is read before pausing, because setting playWhenReady to false makes isPlaying
        // false; a video the user had paused stays paused on resume.
        isPlaying = player?.isPlaying ?: false
        player?.playWhenReady = false
    }

    override fun onResume() {
        super.onResume()
        if (isPlaying) player?.playWhenReady = true
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
