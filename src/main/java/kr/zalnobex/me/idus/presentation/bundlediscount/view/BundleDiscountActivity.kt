/*
 * Shows the items of one bundle discount as a paged grid. The discount id and referrer come from
 * the intent that Launcher.start builds. Together they create the tracker parameters, which feed
 * both the paged list view model and the page logger attached to the RecyclerView. onCreate
 * initializes the view model and wires the grid, then observes toasts, list state and navigation
 * events before asking for the first page. Later pages are requested by the endless scroll
 * listener while pagination reports pages left.
 */
package kr.zalnobex.me.idus.presentation.bundlediscount.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import app.provider.PagedListViewModel
import app.tracking.BundleBenefitTracker
import app.binding2.ToolbarListBinding5
import discovery.DiscoveryAdapter
import app.util3.addGridSpacing
import javax.inject.Inject
import app.swipe.EndlessScrollListener
import app.model.RecyclerViewScrollUtils
import kotlin.LazyThreadSafetyMode

class BundleDiscountActivity : BaseActivity() {

    companion object {
        /**
         * Stands in for currentPage when pagination has none yet.
         */
        private const val INITIAL_PAGE = 0
        private const val KEY_BUNDLE_DISCOUNT_ID = "intent_key_bundle_discount_id"
        private const val KEY_BUNDLE_REFERRER_PAGE = "intent_key_referrer_page"
    }

    @Inject
    lateinit var viewModelFactory: PagedListViewModel.PagedListViewModelFactory

    @Inject
    internal lateinit var detailViewModelFactory: BundleBenefitTracker.Factory

    val adapter = DiscoveryAdapter(2)

    /**
     * A missing id falls back to 0L, which is still passed to both factories.
     */
    private val discountId by lazy { intent.getLongExtra(KEY_BUNDLE_DISCOUNT_ID, 0L) }
    private val referrer by lazy { intent.getStringExtra(KEY_BUNDLE_REFERRER_PAGE) }

    /**
     * A null referrer is turned into an empty string for the tracker.
     */
    private val viewModelParams by lazy { detailViewModelFactory.create(this, referrer.orEmpty(), discountId) }

    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            viewModelStore,
            RecyclerViewScrollUtils.createViewModelFactory(
                viewModelFactory.create(
                    discountId,
                    viewModelParams
                )
            ),
            defaultViewModelCreationExtras
        )[PagedListViewModel::class]
    }

    private lateinit var binding: ToolbarListBinding5

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarListBinding5.inflate(layoutInflater).apply {
            lifecycleOwner = this@BundleDiscountActivity
            setModel(viewModel)
        }
        setContentView(binding.root)

        viewModel.initialize()

        binding.recyclerList.apply {
            this.adapter = this@BundleDiscountActivity.adapter
            addGridSpacing()
            addOnScrollListener(scrollListener)
            // Inside with, pageLogger belongs to viewModelParams, and this@apply is the
            // RecyclerView it is attached to.
            with(viewModelParams) {
                pageLogger.anchorView = binding.contentLayout
                pageLogger.attach(
                    this@apply,
                    null
                )
            }

        }

        viewModel.eventHolder.toastMessage.observe(this) {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
        viewModel.eventHolder.state.observe(this) {
            this@BundleDiscountActivity.adapter.submitList(it)
        }
        // The view model keeps the cards' favorite marks in step with FavoriteStatusChanged.

        viewModel.eventHolder.viewEvent.observe(this) {
            // Each view event performs its own navigation, using this activity as the context.
            it.navigate(this)
        }
        viewModel.loadNextPage()
    }

    private val scrollListener = object : EndlessScrollListener(5) {
        override fun onLoadMore() {

            // 남은 페이지가 있을 때만 다음 페이지 로드
            viewModel.pagination?.let {
                // Loads only while totalSize exceeds currentPage: with totalSize 3 and currentPage
                // 2 it loads, and at currentPage 3 it stops. A null totalSize counts as 0, so
                // nothing loads, and a null pagination skips the check entirely.
                if ((it.totalSize ?: 0) > (it.currentPage ?: INITIAL_PAGE)) {
                    viewModel.lazyState.fetchingNextPage.set(true)
                    viewModel.loadNextPage()
                }
            }
        }
    }

    class Launcher {

        companion object {
            /**
             * Stores both extras under the keys read by discountId and referrer. A null
             * referrerPage is stored as is and later read back as an empty string.
             */
            fun start(discountId: Long, referrerPage: String?, context: Context) {
                val starter = Intent(context, BundleDiscountActivity::class.java)
                starter.putExtra(KEY_BUNDLE_DISCOUNT_ID, discountId)
                starter.putExtra(KEY_BUNDLE_REFERRER_PAGE, referrerPage)
                context.startActivity(starter)
            }
        }
    }
}
