/*
 * Plays a class's HLS video in an ExoPlayer above a two-tab pager (introduction and comments) and
 * logs view, resume and click events. In onCreate, the player view model gets callbacks that
 * create the player when needed, load media and report playback state, then the binding, tabs and
 * pager are wired and the screen view model is loaded with the id taken from the intent. The
 * onPause and onResume methods share playWhenReady and skipPlayCheck so that playback resumes only
 * if it was running. The landscape and portrait branches of onConfigurationChanged share
 * savedLoading and savedSystemUiVisibility to enter and leave fullscreen.
 */
package kr.jalveren.clazz.online.client.ui.myClasses.views

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject
import kr.jalveren.clazz.online.client.ui.detail.views.DetailActivity
import kr.jalveren.clazz.online.client.ui.myClasses.viewmodel.MyClassDetailViewModel
import kr.jalveren.clazz.online.client.ui.player.viewmodel.PlayerViewModel
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger as EventTracker
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.ui.comment.viewmodel.CommentViewModel
import kr.jalveren.iduscommon.v2.ui.common.views.NavigatorActivity
import kr.zalnobex.me.idus.R
import databinding.ExoPlaybackControlViewBinding
import databinding.OnlineClassActivityMyClassDetailBinding
import commentinput.CommentInputBinder
import toolbar.ToolbarNavigationListener
import click.ClickListener
import playerclick.PlayerClickListener
import backclick.BackClickListener
import commentclick.CommentClickListener
import commentclick.ReplyClickListener
import listener.ItemClickListener
import myclass.ClassIntroduceFragment
import myclass.ViewDataObserver

/**
 * 나의 강의 상세
 */
@SuppressLint("SourceLockedOrientationActivity")
class MyClassDetailActivity :
    NavigatorActivity() {

    /**
     * Must already be injected when onCreate builds all three view models with it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: MyClassDetailViewModel
    lateinit var commentViewModel: CommentViewModel
    lateinit var binding: OnlineClassActivityMyClassDetailBinding
    lateinit var playerBinding: ExoPlaybackControlViewBinding
    /**
     * Set in onPause to whether playback should restart, and read in onResume.
     */
    var playWhenReady = false
    /**
     * When true, the next onPause treats the player as playing even if it is paused. It is cleared
     * after that one pause.
     */
    var skipPlayCheck = false
    var player: ExoPlayer? = null
    /**
     * Null until the first landscape switch, so a portrait change before then leaves system UI
     * flags alone.
     */
    var savedSystemUiVisibility: Int? = null
    /**
     * Loading flag stashed on entering landscape and restored on returning to portrait unless the
     * comments tab is showing.
     */
    private var savedLoading = false
    /**
     * Id read from the intent extra, or -1 when the extra is absent. It is sent with every tracked
     * event.
     */
    var playId: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this, viewModelFactory)[MyClassDetailViewModel::class.java]
        commentViewModel =
            ViewModelProvider(this, viewModelFactory)[CommentViewModel::class.java].also {
                it.navigator = this
            }

        // The callbacks read binding and player only when they are invoked, so they see whatever
        // player exists at that moment.
        viewModel.player = ViewModelProvider(this, viewModelFactory)[PlayerViewModel::class.java]
            .apply {
                errorListener = null
                completeListener = null
                callbacks = object : PlayerViewModel.PlayerCallbacks {
                    override fun loadMedia(mediaSource: HlsMediaSource, position: Long?) {
                        // Builds a player if none exists, then sets the source and seeks only when
                        // a start position is given.
                        player ?: initPlayer()
                        player?.let {
                            it.setMediaSource(mediaSource)
                            if (position != null) {
                                it.seekTo(position)
                            }
                        }
                    }

                    override fun setKeepScreenOn(keepOn: Boolean) {
                        binding.pvExo.keepScreenOn = keepOn
                    }

                    override fun currentPosition(): Long? = player?.currentPosition

                    // Reports STATE_IDLE while no player exists, for example after onDestroy has
                    // released it.
                    override fun playbackState(): Int =
                        player?.playbackState ?: Player.STATE_IDLE
                }
            }

        binding = OnlineClassActivityMyClassDetailBinding.inflate(layoutInflater)
            .apply {
                lifecycleOwner = this@MyClassDetailActivity
                viewModel = this@MyClassDetailActivity.getViewModel()
                commentViewModel = this@MyClassDetailActivity.commentViewModel
                btnBack.setOnClickListener(BackClickListener(this@MyClassDetailActivity, 3))
                itemClickListener = object : ItemClickListener {
                    override fun onItemClick(data: Any) {
                        // Falls back to 0 when the view data, its class or its lecture is null.
                        val clazzId = this@MyClassDetailActivity.getViewModel().viewData.value?.myClass?.lecture?.id
                            ?: DEFAULT_VALUE
                        EventTracker.track(
                            logLabel = LogLabel.edu_on,
                            pageName = PageName.my_class_play,
                            stringProps = mapOf(
                                PropertyKey.edu_on_class_id to clazzId,
                                PropertyKey.edu_on_play_id to playId
                            ),
                            eventName = EventName.CLICK,
                            objectName = Object.see_prep.name
                        )

                        // The clicked item data must be an Int, because it is cast directly to
                        // build the detail intent.
                        startActivity(
                            DetailActivity.DetailIntentFactory.createIntent(
                                this@MyClassDetailActivity,
                                data as Int
                            )
                        )
                    }
                }
                btnComment.setOnClickListener(CommentClickListener(3, this@MyClassDetailActivity))
                btnReply.setOnClickListener(ReplyClickListener(3, this@MyClassDetailActivity))
            }

        // The control view lives inside the player view, so this lookup needs the binding to be
        // inflated first.
        playerBinding = ExoPlaybackControlViewBinding.bind(binding.pvExo.findViewById(R.id.exo_playback_control_view))

        // FLAG_SECURE keeps the window out of screenshots and non-secure displays.
        window.setFlags(
            android.view.WindowManager.LayoutParams.FLAG_SECURE,
            android.view.WindowManager.LayoutParams.FLAG_SECURE
        )

        setContentView(binding.root)

        // Runs after setContentView because it attaches the new player to binding.pvExo.
        initPlayer()

        playId = intent.getIntExtra(IntentBuilder.KEY_ID, -1)

        // Tabs follow the enum's declaration order, so the tab position equals the entry's
        // ordinal.
        BaseTabViewPagerFragments.values()
            .forEach {
                binding.layoutTab.addTab(binding.layoutTab.newTab().setText(it.titleResId))
            }

        binding.layoutTab.addOnTabSelectedListener(MyClassTabListener(vm = this))

        // Keeps every tab page alive (2 with the current entries), so neither fragment is
        // destroyed on swipe.
        binding.viewPager.offscreenPageLimit = BaseTabViewPagerFragments.values().size

        binding.viewPager.adapter =
            MyClassPagerAdapter(
                vm = this,
                fm = supportFragmentManager
            )

        // Swiping the pager updates the selected tab.
        binding.viewPager.addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(binding.layoutTab)
        )

        playerBinding.fullscreenButton.setOnClickListener(ToolbarNavigationListener(3, this))
        playerBinding.exitFullscreenButton.setOnClickListener(ClickListener(3, this))
        playerBinding.backButton.setOnClickListener(PlayerClickListener(3, this))

        // The comment input starts hidden even though the view may open on any tab.
        hideCommentInput()

        // Loads with playId, which is -1 if the intent had no id.
        getViewModel().load(playId)

        getViewModel().viewData.observe(this, ViewDataObserver(this))

        sendViewEvent()
    }

    override fun onResume() {
        super.onResume()
        player?.apply {
            // Only ever sets true; otherwise the player stays paused from onPause.
            if (this@MyClassDetailActivity.playWhenReady) {
                this.playWhenReady = true
            }
        }
        EventTracker.track(
            logLabel = LogLabel.edu_on,
            pageName = PageName.my_class_play,
            stringProps = mapOf(PropertyKey.edu_on_play_id to playId),
            eventName = EventName.RESUME
        )
    }

    override fun onBackPressed() {
        // In any orientation other than portrait, back first returns to portrait and does not
        // leave the activity.
        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            return
        }

        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // Example: if the user paused the video and skipPlayCheck is false, this becomes false and
        // onResume will not restart playback.
        this.playWhenReady = skipPlayCheck || player?.isPlaying == true
        this.player?.playWhenReady = false
        this.skipPlayCheck = false
    }

    override fun onDestroy() {
        this.player?.apply {
            // The analytics listener is detached before release, and the field is nulled so
            // callbacks treat the player as gone.
            getViewModel().player?.analyticsListener?.let {
                removeAnalyticsListener(it)
            }
            release()
        }
        this.player = null
        super.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                hideCommentInput()
                // Saves the loading flag, then forces it false for as long as the view stays in
                // landscape.
                savedLoading = getViewModel().loading.value == true
                getViewModel().loading.value = false
                // Stores the current flags so the portrait branch can restore them.
                savedSystemUiVisibility = binding.pvExo.systemUiVisibility
                binding.pvExo.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_LOW_PROFILE or
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_FULLSCREEN
                // Fills the screen, and the portrait branch resets it to 0.
                binding.pvExo.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                switchPlayerLayout(true)
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                // savedSystemUiVisibility is never cleared, so every later portrait change
                // restores the stored flags.
                savedSystemUiVisibility?.let {
                    // On the comments tab (ordinal 1) the input is shown again and the stashed
                    // loading flag is not restored.
                    if (binding.viewPager.currentItem == BaseTabViewPagerFragments.CLASS_COMMENT.ordinal) {
                        showCommentInput()
                    } else {
                        getViewModel().loading.value = savedLoading
                    }
                    binding.pvExo.systemUiVisibility = it
                }

                binding.pvExo.layoutParams.height = 0
                switchPlayerLayout(false)
            }
        }

        super.onConfigurationChanged(newConfig)
    }

    fun getViewModel(): MyClassDetailViewModel = viewModel

    /**
     * Makes exactly one of the two buttons visible: exit when fullscreen, enter otherwise.
     */
    fun switchPlayerLayout(isFullscreen: Boolean) {
        if (isFullscreen) {
            playerBinding.fullscreenButton.visibility = View.GONE
            playerBinding.exitFullscreenButton.visibility = View.VISIBLE
        } else {
            playerBinding.exitFullscreenButton.visibility = View.GONE
            playerBinding.fullscreenButton.visibility = View.VISIBLE
        }
    }

    fun showCommentInput() {
        binding.commentInput.clInput.visibility = View.VISIBLE
        // Binds the input again each time it is shown, so the send button and field use the
        // current comment view model.
        CommentInputBinder.bind(
            clInput = binding.commentInput.clInput,
            edtInput = binding.commentInput.edtInput,
            btnSend = binding.commentInput.btnSend,
            vm = commentViewModel
        )
    }

    fun hideCommentInput() {
        // Asks for the soft keyboard to stay hidden as well as hiding the input container.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        binding.commentInput.clInput.visibility = View.GONE
    }

    fun initPlayer() {
        // Creates a fresh player each call and attaches the view model's analytics listener when
        // it has one.
        binding.pvExo.player = ExoPlayer.Builder(binding.pvExo.context).build().apply {
            getViewModel().player?.analyticsListener?.let {
                addAnalyticsListener(it)
            }
            // Playback starts by itself once a media source is set through loadMedia.
            playWhenReady = true
        }
        player = binding.pvExo.player as ExoPlayer
    }

    private fun sendViewEvent() {
        EventTracker.track(
            logLabel = LogLabel.edu_on,
            pageName = PageName.my_class_play,
            stringProps = mapOf(PropertyKey.edu_on_play_id to playId),
            eventName = EventName.VIEW
        )
    }

    /**
     * Each entry supplies a tab title, the fragment class for its page and a key string.
     */
    enum class BaseTabViewPagerFragments(
        @StringRes val titleResId: Int,
        val fragmentClass: Class<out Fragment>,
        val keyId: String
    ) {
        CLASS_INTRODUCE(R.string.class_introduce, ClassIntroduceFragment::class.java, "CLASS_INTRODUCE_ID"),
        CLASS_COMMENT(R.string.id_071_Reply, ClassCommentFragment::class.java, "CLASS_COMMENT_ID")
    }

    object IntentBuilder {
        const val KEY_ID = "id"

        /**
         * Stores the id under KEY_ID, which onCreate reads into playId.
         */
        fun newIntent(context: Context, id: Int): Intent =
            Intent(context, MyClassDetailActivity::class.java).apply {
                putExtra(KEY_ID, id)
            }
    }

    companion object {
        /**
         * Class id logged on item clicks when no lecture id is available.
         */
        private const val DEFAULT_VALUE = 0
    }
}
