/*
 * Hosts the followed-artists grid screen. onCreate inflates the data-bound layout and sets up the
 * list's adapter, spacing decoration, span lookup and impression logging. It then registers
 * observers on the view model's follow state and requests the first page. The scroll listener
 * updates the scroll-to-top and load-more flags in the view model's view state and forwards
 * load-more events to the view model.
 */
package kr.zalnobex.me.idus.v2.presentation.myinfo.artist.view

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import databinding.FollowArtistBinding
import display.getDisplayMetrics
import followartist.ArtistEmptyObserver
import followartist.ArtistErrorObserver
import followartist.ArtistListObserver
import app.follow.artist.FollowArtistAdapter
import app.follow.artist.FollowArtistDecoration
import followartist.FollowArtistSpanSizeLookup
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import app.ui.magazine.DimensionUtils
import kr.jalveren.iduscommon.v2.ui.common.views.NavigatorActivity
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.myinfo.artist.log.FollowArtistLogService
import kr.zalnobex.me.idus.v2.presentation.myinfo.artist.viewmodel.FollowArtistViewModel
import kr.zalnobex.me.idus.v2.presentation.myinfo.artist.viewmodel.FollowArtistViewModelDependencies
import scroll.LoadMoreScrollListener
import factory.viewModelFactoryOf

class FollowArtistActivity : NavigatorActivity() {
    lateinit var followDecoration: FollowArtistDecoration

    private val logService: FollowArtistLogService by lazy {
        // the injected factory has to be present before the log service is built
        logServiceFactory
        FollowArtistLogService(this)
    }

    /**
     * NONE skips locking, so this lazy must only be read on one thread; its first read is in
     * onCreate.
     */
    val viewModel: FollowArtistViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = viewModelFactory
        val service = logService
        // Throws ClassCastException if the injected factory object does not also implement
        // FollowArtistViewModelDependencies.
        val dependencies = factory as FollowArtistViewModelDependencies
        ViewModelProvider(
            this,
            viewModelFactoryOf(
                FollowArtistViewModel(
                    service,
                    dependencies.useCaseProvider.get(),
                    dependencies.stringResourceProvider.get()
                )
            )
        ).get(FollowArtistViewModel::class.java)
    }

    private val adapter = FollowArtistAdapter()

    /**
     * While this stays 0, onScrolled returns before it updates isShowLoadMore.
     */
    var loadMoreThreshold: Int = 0

    companion object {
        private const val DEFAULT_POSITION = 0
    }

    /**
     * Half the screen height in pixels, computed on first scroll; for example, a 1920 px tall
     * display gives 960.
     */
    private val visibleScrollToTopThreshold by lazy {
        getDisplayMetrics().heightPixels / 2
    }

    @Inject
    lateinit var logServiceFactory: FollowArtistLogService.Marker

    @Inject
    lateinit var viewModelFactory: FollowArtistViewModel.Marker

    lateinit var binding: FollowArtistBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigning viewModel here is the first read of the lazy, which builds logService and
        // reads both injected fields, so they must be set by this point. lifecycleOwner lets
        // LiveData-bound views in the layout update.
        binding = FollowArtistBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@FollowArtistActivity
            viewModel = this@FollowArtistActivity.viewModel
        }

        setContentView(binding.root)

        // 팔로잉 전체 아이템 데코레이션
        val itemSpacing = DimensionUtils.dpToPx(this, 8)
        val splitterHeight = DimensionUtils.dpToPx(this, 10)
        val threeBySpacing = DimensionUtils.dpToPx(this, 16)
        val followRecommendSpacing = DimensionUtils.dpToPx(this, 10)
        val bgColor = ContextCompat.getColor(binding.followListRv.context, R.color.color_f5f5f5)

        followDecoration = FollowArtistDecoration(itemSpacing, splitterHeight, threeBySpacing, followRecommendSpacing, bgColor)

        binding.followListRv.run {
            adapter = this@FollowArtistActivity.adapter
            // scrollListener is declared below, but property initializers run during construction,
            // so it exists before onCreate.
            addOnScrollListener(scrollListener)
            addItemDecoration(followDecoration)

            (layoutManager as GridLayoutManager).spanSizeLookup = FollowArtistSpanSizeLookup(this@FollowArtistActivity)

            logService.impressionLogger.recyclerView = this
            logService.impressionLogger.trackImpression(this, null)
        }

        // The view model is initialized before observers are attached and before the first page is
        // requested.
        viewModel.initialize()

        viewModel.followState.artistList.observe(this, ArtistListObserver(this))
        viewModel.followState.isEmpty.observe(this, ArtistEmptyObserver(this))
        viewModel.followState.error.observe(this, ArtistErrorObserver(this))

        // 첫 페이지 로드
        viewModel.loadFirstPage()
    }

    private val scrollListener = object : LoadMoreScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // TODO - 자식 아이템도 계산해야할지 확인하기
            val currentPosition = recyclerView.computeVerticalScrollOffset()
            // For example, with a threshold of 960, an offset of 1200 while scrolling up (dy =
            // -30) shows the button. Any downward scroll (dy > 0) hides it.
            val shouldScrollToTopVisible =
                currentPosition > visibleScrollToTopThreshold && dy <= DEFAULT_POSITION
            viewModel.viewState.isShowScrollToTop.value = shouldScrollToTopVisible

            (binding.followListRv.layoutManager as? GridLayoutManager)?.let { layoutManager ->
                if (loadMoreThreshold == 0) return
                viewModel.viewState.isShowLoadMore.value =
                    layoutManager.S0() >= loadMoreThreshold
            }
        }

        override fun onLoadMore() {
            viewModel.loadMore()
        }
    }
}
