/*
 * Plays a vertically paged list of short videos: the launching intent's extras configure a view
 * model whose paging data feeds a pager adapter, and the adapter's load states are mirrored back
 * into the view model. After the first refresh that yields pages, the pager jumps to the requested
 * video. Follow-state changes from the view model are pushed into every loaded item, and
 * view-model events drive navigation, finishing or a reset. The lazy properties chain: the player
 * manager needs the injected factory, and the view model needs the extras and that manager, so
 * neither may be read before the @Inject fields are set.
 */
package kr.zalnobex.me.idus.presentation.shorts.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import com.google.android.gms.internal.measurement.k4_2
import clip.tracking.ClipTracker
import javax.inject.Inject
import app.ui.ShortsPageChangeCallback
import app.ui.ShortsPlayerAdapter
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch
import kr.zalnobex.me.idus.api.model.video.VideoListType
import kr.zalnobex.me.idus.presentation.shorts.viewmodel.ShortsPlayerViewModel
import io.reactivex.disposables.CompositeDisposable as DisposableBag
import factory.viewModelFactoryOf
import app.binding2.FragmentPagerBinding
import yn.BaseActivity
import videostate.VideoState

class ShortsPlayerActivity : BaseActivity() {

    /**
     * Defaults to 0 when the extra is absent or null.
     */
    private val videoId by lazy { intent.getLongExtra("video_id", 0L) }
    private val listValue by lazy { intent.getStringExtra("list_value") }
    /**
     * valueOf throws if the extra is missing or not a constant name; start writes listType.name,
     * so that path always round-trips.
     */
    private val listType by lazy { VideoListType.valueOf(requireNotNull(intent.getStringExtra("list_type"))) }

    /**
     * start always writes false, so this is true only for intents built elsewhere.
     */
    private val singlePlayer by lazy { intent.getBooleanExtra("single_player", false) }

    @Inject
    lateinit var playerFactory: ClipTracker.ClipTrackerFactory

    val playerManager by lazy { playerFactory.create(this) }

    @Inject
    lateinit var viewModelFactory: ShortsPlayerViewModel.ShortsPlayerViewModelFactory

    /**
     * Unsynchronized lazy; it is read from lifecycle callbacks and from lifecycleScope collectors,
     * which run on the main thread by default.
     */
    val viewModel: ShortsPlayerViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = viewModelFactoryOf(viewModelFactory.create(
            videoId,
            listValue,
            listType,
            singlePlayer,
            playerManager
        ))
        // The factory is used only when the store has no instance yet; otherwise the stored view
        // model is returned as is.
        ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[ShortsPlayerViewModel::class]
    }

    private val binding by lazy { FragmentPagerBinding.inflate(layoutInflater) }

    /**
     * Disposed in onDestroy.
     */
    private val disposables = DisposableBag()
    val adapter by lazy { ShortsPlayerAdapter(this) }

    // Id of the video shown last; read again when the screen resumes
    var lastVideoId: Long? = null
    // Whether a completed refresh has moved the pager to the requested video: the pager selects (and records) its
    // first page itself once the refresh's pages are laid out, which may come before the refresh's load state
    private var jumped = false
    /**
     * Set in onPause so that onResume can tell a return to the screen from the first resume.
     */
    private var paused = false

    companion object {
        fun start(context: Context, videoId: Long?, listValue: String?, listType: VideoListType) {
            val intent = Intent(context, ShortsPlayerActivity::class.java).apply {
                putExtra("video_id", videoId)
                putExtra("list_value", listValue)
                putExtra("list_type", listType.name)
                putExtra("single_player", false)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // Initialized before observers are attached and before the view starts collecting from it.
        viewModel.initialize()

        initObserver()

        initView()

        // Requested last, after initView has started collecting pagingData.
        viewModel.createPagingData()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    /**
     * Clearing jumped re-arms the jump to the requested video on the next completed refresh.
     */
    private fun resetInitObserverState() {
        lastVideoId = null
        jumped = false
        viewModel._detailInfoMap.value = emptyMap()
        syncVideoIds()
    }

    private fun initView() {
        binding.viewPager.adapter = adapter
        // Keeps one page on each side of the current page bound.
        binding.viewPager.offscreenPageLimit = 1

        binding.viewPager.registerOnPageChangeCallback(ShortsPageChangeCallback(this))

        binding.composeView.setContent {
            ShortsOverlay(
                viewModel = viewModel,
                onEffect = this::onEffect,
            )
        }

        lifecycleScope.launch {
            viewModel.pagingData.collect { pagingData ->
                adapter.submitData(pagingData)
            }
        }

        lifecycleScope.launch {
            adapter.loadStateFlow.collect { loadStates ->
                viewModel.loadStates.value = loadStates
                // Jumps to the requested video only on the first completed refresh with pages, so
                // later page loads don't pull the user back to it.
                if (loadStates.refresh is LoadState.NotLoading && !jumped && adapter.itemCount > 0) {
                    jumped = true
                    // Example: with loaded ids [5, 9, 12] and videoId 9, index is 1 and the pager
                    // moves to page 1 without animation; if no id matches, index is -1 and the
                    // pager stays where it is.
                    val index = adapter.snapshot().items.indexOfFirst { item ->
                        item.videoItemViewModel.id == videoId
                    }
                    if (index > -1 && index < adapter.itemCount) {
                        binding.viewPager.setCurrentItem(index, false)
                    }
                }
            }
        }

        lifecycleScope.launch {
            // Only items whose artist uuid is a key in the map are touched, and only when their
            // follow state differs from the mapped value.
            viewModel.statusMap.collect { favoriteMap ->
                adapter.snapshot().items.forEach { item ->
                    val shortDetail = item.artistInfo
                    favoriteMap[shortDetail.artistUuid]?.let { isFollowed ->
                        if (shortDetail.followedStateFlow.value != isFollowed) {
                            shortDetail.updateFollowed(isFollowed)
                        }
                    }
                }
            }
        }
    }

    private fun initObserver() {
        viewModel.liveData.stateLiveData.observe(this, ::onState)
        viewModel.liveData.eventLiveData.observe(this, ::onEffect)
        viewModel.liveData.uiEventLiveData.observe(this, ::onUiEvent)
        k4_2.z(this) {
            lifecycleScope.launch {
                resetInitObserverState()
            }
        }
    }

    private fun onState(state: VideoState) {

    }

    private fun onEffect(effect: Effect) {
        effect.process(
            binding = binding,
            adapter = adapter,
            activity = this,
            idusNavigator = viewModel.idusNavigator,
            videoTransitionManager = viewModel.videoTransitionManager,
        )
    }

    private fun onUiEvent(event: UiEvent) {
        when (event) {
            UiEvent.FinishCurrentPage -> finish()
            is UiEvent.OpenUserPage -> {
                // Outside single-player mode, the transition manager is also told the video has
                // finished.
                viewModel.idusNavigator.goCreatorProfile(this, event.uuid, "")
                if (!singlePlayer) {
                    viewModel.videoTransitionManager.onVideoFinish()
                }
            }
            is UiEvent.OpenShop -> {
                viewModel.idusNavigator.goShopHome(this, event.uuid, "")
                if (!singlePlayer) {
                    viewModel.videoTransitionManager.onVideoFinish()
                }
            }
            UiEvent.ForceDelete -> {
                // Clears the recorded video, re-arms the jump and empties the detail map before
                // syncing ids again.
                resetInitObserverState()
            }
        }
    }

    fun syncVideoIds() {
        val videoIds = adapter.snapshot().items.map { it.videoItemViewModel.id }
        val position = binding.viewPager.currentItem
        // With nothing loaded, the view model is not told.
        if (videoIds.isNotEmpty()) {
            viewModel.updateItems(videoIds, position)
        }
    }

    override fun onPause() {
        super.onPause()

        paused = true
    }

    override fun onResume() {
        super.onResume()
        if (paused) {
            // Logs an impression only when returning from a pause, and only if a video was
            // recorded; after a reset lastVideoId is null and nothing is logged.
            lastVideoId?.let { videoId ->
                playerManager.logClipImpression(videoId)
            }
            paused = false
        }
    }
}
