/*
 * Shows the magazine article list as a paged RecyclerView inside a swipe-refresh layout bound to
 * MagazineHomeViewModel. onCreate wires the adapter, scroll listener and 16dp spacing, then clears
 * the view model's cursor and items and loads the first page. Each stateUpdates emission replaces
 * the adapter contents. LoadMoreListener asks for more only while the cursor has a next page, and
 * a singleEvent runs resetState to reload from the top. The cursor and item list live in the view
 * model and are reset together before every fresh load.
 */
package kr.zalnobex.me.idus.presentation.magazine.view

import android.os.Bundle
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModelProvider
import app.ui.magazine.DimensionUtils
import com.google.android.gms.internal.measurement.k4_2
import app.ui.spacing.SpacingItemDecoration
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.R
import app.util3.setTrue
import factory.viewModelFactoryOf
import app.magazine.tracking.MagazineArticleClickTracker
import app.binding2.SwipeRefreshListBinding
import app.swipe.EndlessScrollListener
import app.magazine2.MagazineHomeAdapter
import app.review.view.NavigationObserver
import app.magazine.MagazineHomeViewTypeProvider
import yn.BaseActivity
import app.presentation.magazine.MagazineHomeViewModel

class MagazineHomeActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: MagazineHomeViewModel.Factory

    /**
     * Resolved only when viewModel is first read in onCreate, by which point the injected factory
     * below is set.
     */
    private val itemArgs by lazy {
        itemViewModelFactory.create(this)
    }

    @Inject
    lateinit var itemViewModelFactory : MagazineArticleClickTracker.Factory

    private val viewModel: MagazineHomeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            viewModelStore,
            viewModelFactoryOf(viewModelFactory.create(itemArgs)),
            defaultViewModelCreationExtras
        )[MagazineHomeViewModel::class.java]
    }


    private lateinit var binding: SwipeRefreshListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            SwipeRefreshListBinding.inflate(layoutInflater).apply {
                lifecycleOwner = this@MagazineHomeActivity
                setViewModel(this@MagazineHomeActivity.viewModel)
            }

        setContentView(binding.root)
        binding.itemList.apply {
            setHasFixedSize(true)
            // The adapter property is initialised at construction, so it already exists here
            // although it is declared further down.
            adapter = this@MagazineHomeActivity.adapter
            addOnScrollListener(paginationListener)
            addItemDecoration(
                SpacingItemDecoration(
                    DimensionUtils.dpToPx(this@MagazineHomeActivity, 16f),
                    DimensionUtils.dpToPx(this@MagazineHomeActivity, 16f)
                )
            )
        }

        viewModel.initialize()
        // Nulling the cursor and clearing items first makes the request start from the first page,
        // the same sequence resetState uses.
        viewModel.cursorLiveData.value = null
        viewModel.items.clear()
        viewModel.loadNextPage()

        viewModel.viewEvents.state.observe(this) {
        }
        viewModel.viewEvents.event().observe(this) {
        }

        viewModel.viewEvents.singleEvent.observe(this) {
            resetState()
        }
        // An article's tap (ImageCardBinding3: OpenArticle with the article id in its title) opens its screen through
        // app.review.view.NavigationObserver.
        viewModel.entityEvents.uiEvent.observe(this, NavigationObserver(2, this)) // its MAGAZINE_HOME_ACTIVITY tag
        // The article rows of the pages loaded so far (MagazineHomeViewModel.onPage).
        viewModel.stateUpdates.observe(this) { rows ->
            (rows as? List<*>)?.let { adapter.run { clearItems(); addItems(it.filterIsInstance<MagazineHomeViewTypeProvider>()) } }
        }

        k4_2.z(this) {
        }
    }

    /**
     * onLoadMore is invoked by the base scroll listener; it clears the view model's
     * compositeDisposable before asking for the next page.
     */
    inner class LoadMoreListener : EndlessScrollListener(5) {
        override fun onLoadMore() {
            val cursor = viewModel.cursorLiveData.value
            // A null cursor, whether before the first page arrives or right after a reset, also
            // blocks the request.
            if (cursor != null && cursor.next != null) { // 다음 데이터가 있는 경우만 호출
                viewModel.compositeDisposable.clear()
                // The load-more flag is the state bundle's description slot.
                (viewModel.stringState.description as ObservableBoolean).setTrue()
                viewModel.loadNextPage()
            }
        }
    }

    private val paginationListener by lazy {
        LoadMoreListener()
    }

    val adapter = MagazineHomeAdapter()

    /**
     * Resets the list position, the adapter, the scroll listener's state and the view model's
     * cursor and items, then reloads from the first page.
     */
    fun resetState() {
        // 화면 초기 위치로 조정
        binding.itemList.scrollToPosition(0)

        adapter.clearItems()
        paginationListener.reset()
        // The refreshing flag is the state bundle's subtitle slot, bound to the refresh layout.
        (viewModel.stringState.subtitle as ObservableBoolean).setTrue()
        viewModel.cursorLiveData.value = null
        viewModel.items.clear()
        viewModel.loadNextPage()
    }


}
