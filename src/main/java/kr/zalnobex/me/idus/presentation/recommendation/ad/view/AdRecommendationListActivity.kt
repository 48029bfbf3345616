/*
 * Shows a two-column grid of recommended products whose type and base product come from the
 * launching intent's extras. Those extras feed both a tracking component and the view model
 * factory. The component's logger is attached to the list to track impressions. Scrolling near the
 * end requests the next page and also drives a floating button flag, and one-shot events from the
 * view model replace the rows, show an error dialog or open login.
 */
package kr.zalnobex.me.idus.presentation.recommendation.ad.view

import adadapter.AdRecommendationAdapter
import ad.tracking.AdRecommendationTracker
import android.content.Context
import android.os.Bundle
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import com.google.android.gms.internal.measurement.k4_2
import app.binding2.AdRecommendationListBinding
import kr.zalnobex.me.idus.presentation.recommendation.ad.item.WeldaTroListViewType
import kr.zalnobex.me.idus.presentation.recommendation.ad.viewmodel.AdRecommendationListViewModel
import app.util3.addGridSpacing
import app.swipe.EndlessScrollListener
import factory.viewModelFactoryOf
import app.dialog3.ErrorDialogs
import app.result5.ArtistFollowAction
import app.util3.ConsumableEvent
import category.shop.section.ShopSection.ShopSectionEmpty
import category.shop.section.ShopSection.ShopSectionList
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity

class AdRecommendationListActivity : BaseActivity() {

    internal lateinit var binding: AdRecommendationListBinding

    fun getBinding(): AdRecommendationListBinding = binding

    lateinit var componentBuilder: AdRecommendationTracker.Factory

    /**
     * Built once, on first access, from the intent; a missing recommendation type becomes an empty
     * string, other missing extras arrive as null, and componentBuilder must already be set.
     */
    val componentLazy = lazy {
        componentBuilder.create(
            recommendationTypeLazy.value.orEmpty(),
            baseProductUuidLazy.value,
            intent.getStringExtra("isSurvey"),
            intent.getStringExtra("modelType"),
            this
        )
    }

    lateinit var viewModelFactory: AdRecommendationListViewModel.AdRecommendationListViewModelFactory

    private val recommendationTypeLazy = lazy { intent.getStringExtra("adRecommendationType") }
    private val baseProductUuidLazy = lazy { intent.getStringExtra("baseProductUuid") }

    /**
     * Reads the same componentLazy, so the view model and the logger share one component; NONE
     * skips locking on creation.
     */
    val lazyValue = lazy(LazyThreadSafetyMode.NONE) {
        val factory = viewModelFactoryOf(
            viewModelFactory.create(
                recommendationTypeLazy.value.orEmpty(),
                baseProductUuidLazy.value,
                intent?.getStringArrayListExtra("baseProductUuidList"),
                componentLazy.value
            )
        )
        ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[AdRecommendationListViewModel::class]
    }

    fun getViewModel() = lazyValue.value

    private val adapter = AdRecommendationAdapter()

    // Load-more rows span both grid columns
    private val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        // A LOAD_MORE row (ordinal 1) returns 2 and fills a whole line, and each PRODUCT row
        // (ordinal 0) returns 1; if getItemViewType throws, for example for a position the adapter
        // cannot resolve, the row falls back to 1.
        override fun getSpanSize(position: Int): Int = try {
            if (adapter.getItemViewType(position) == WeldaTroListViewType.LOAD_MORE.ordinal) 2 else 1
        } catch (e: Exception) {
            1
        }
    }

    private val scrollThresholdLazy = lazy {
        resources.displayMetrics.heightPixels
    }

    private val scrollListener = object : EndlessScrollListener(5) {
        override fun onLoadMore() {
            // Each end-of-list signal from the base listener requests the next page.
            getViewModel().loadNextPage()
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val offset = recyclerView.computeVerticalScrollOffset()
            // Shown only when the list is deeper than one screen height and not scrolling down: on
            // a 2000 px screen, offset 2500 with dy -12 shows it, while dy 12 or offset 1500 hides
            // it.
            getViewModel().uiState.fabVisible.set(offset > scrollThresholdLazy.value && dy <= 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AdRecommendationListBinding.inflate(layoutInflater).also {
            it.setViewModel(getViewModel())
            it.lifecycleOwner = this
        }

        // The binding's own `root` field is its inner content layout; the screen shows the whole inflated layout.
        setContentView(getBinding().getRoot())

        getBinding().list.run {
            adapter = this@AdRecommendationListActivity.adapter
            (layoutManager as? GridLayoutManager)?.spanSizeLookup = spanSizeLookup
            this.addOnScrollListener(scrollListener)
            this.addGridSpacing(WeldaTroListViewType.PRODUCT.ordinal)

            componentLazy.value.run {
                // The anchor check keeps the logger from attaching to the list more than once.
                if (logger.value.anchorView == null) {
                    logger.value.anchorView = getBinding().list
                    logger.value.attach(getBinding().list, null)
                }
            }
        }

        getViewModel().observeEvents()

        getViewModel().run {
            entityEvents.stateEvent.observe(this@AdRecommendationListActivity, ::handleEntityEvent)
            viewEvents.observe(this@AdRecommendationListActivity, ::handleViewEvent)
        }

        k4_2.z(this) { finish() }

        // The first load starts only after every observer above is registered.
        getViewModel().reload()
    }

    /** Added entities: the view model handles the list rows' own events; an error posted through postError is shown. */
    private fun handleEntityEvent(event: ConsumableEvent<Any>?) {
        // Peeks at the content without consuming it, so events of other types stay unhandled; only
        // an ArtistFollowAction is consumed, and one already handled shows nothing.
        val action = event?.content as? ArtistFollowAction ?: return
        event.getContentIfNotHandled() ?: return
        ErrorDialogs.showError(this, action)
    }

    /** The view model's one-shot events: a new product list, or a guest's favourite tap (log in first). */
    private fun handleViewEvent(event: ConsumableEvent<Any>?) {
        // The event is consumed before matching, so content of any other type is dropped; a
        // ShopSectionList replaces the adapter's rows.
        when (val content = event?.getContentIfNotHandled()) {
            is ShopSectionList -> adapter.submitList(content.list)
            ShopSectionEmpty -> LogInActivity.start(this, null)
        }
    }

    object AdRecommendationLauncher {
        fun start(
            context: Context,
            adRecommendationType: String,
            baseProductUuid: String? = null,
            baseProductUuidList: ArrayList<String>? = null,
            modelType: String? = null,
            isSurvey: String? = null
        ) {
            // Each extra is written even when null, and the activity then reads null back; the
            // keys must match those read by the lazies above.
            val intent = Intent(context, AdRecommendationListActivity::class.java).putExtra(
                "adRecommendationType",
                adRecommendationType
            ).apply {
                putExtra("baseProductUuid", baseProductUuid)
                putExtra("baseProductUuidList", baseProductUuidList)
                putExtra("modelType", modelType)
                putExtra("isSurvey", isSurvey)
            }
            context.startActivity(intent)
        }
    }
}
