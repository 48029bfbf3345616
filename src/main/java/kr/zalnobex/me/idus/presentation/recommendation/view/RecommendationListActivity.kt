/*
 * Shows a grid of recommended products, loading further pages as the user scrolls. `start` writes
 * every launch parameter into intent extras, and lazy properties read them back. The first access
 * to `viewModel` in `onCreate` creates the logger and the view model from those values. `onCreate`
 * then wires the adapter, the impression tracker and the scroll listener to the list, registers
 * observers on the view model's streams, and loads page 1 only when the view model has no
 * pagination yet. Each `Loaded` state replaces the adapter contents with the full accumulated
 * list, and card taps open the product detail screen.
 */
package kr.zalnobex.me.idus.presentation.recommendation.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import com.google.android.gms.internal.measurement.k4_2
import app.binding2.RecommendationBinding
import javax.inject.Inject
import kr.zalnobex.me.idus.presentation.recommendation.enums.RecommendationType
import kr.zalnobex.me.idus.presentation.recommendation.viewmodel.RecommendationListViewModel
import replylist.ReplyListState
import recommendation.RecommendationListAdapter
import app.recommendation.log.RecommendationLogger
import app.swipe.EndlessScrollListener
import factory.viewModelFactoryOf
import app.util3.addGridSpacing
import app.product.ui.ProductEvent
import app.result5.ArtistFollowAction
import app.result5.UiEvent
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity

class RecommendationListActivity : BaseActivity() {
    private lateinit var binding: RecommendationBinding

    @Inject
    lateinit var logFactory: RecommendationLogger.Factory

    @Inject
    lateinit var viewModelFactory: RecommendationListViewModel.Factory

    /**
     * A missing or null title extra becomes an empty string, so the view model always receives a
     * non-null title.
     */
    private val title: String by lazy {
        intent.getStringExtra(INTENT_KEY_TITLE).orEmpty()
    }

    /**
     * A null list extra, which `start` writes when called with `uuidList = null`, falls back to an
     * empty list.
     */
    private val uuidList: List<String> by lazy {
        intent.getStringArrayListExtra(INTENT_KEY_UUID_LIST) ?: emptyList<String>()
    }

    internal val modelType: String? by lazy {
        intent.getStringExtra(INTENT_MODEL_TYPE)
    }

    /**
     * `start` always writes this extra. An intent without it makes the cast throw on first access,
     * which happens inside `onCreate` when the view model is built.
     */
    internal val type: RecommendationType by lazy {
        intent.getSerializableExtra(INTENT_KEY_TYPE) as RecommendationType
    }

    internal val surveyFlag: String? by lazy {
        intent.getStringExtra(INTENT_SURVEY_FLAG)
    }

    internal val categoryShopId: String? by lazy {
        intent.getStringExtra(INTENT_CATEGORY_SHOP_ID)
    }

    /**
     * An absent uuid yields "", and the view model then passes that empty value to the product
     * list use case.
     */
    internal val baseProductUuid: String by lazy {
        intent.getStringExtra(INTENT_KEY_PRODUCT_UUID) ?: ""
    }

    /**
     * `start` always writes null under this key, so the logger receives null unless the activity
     * is launched by some other means.
     */
    internal val logProperty: String? by lazy {
        intent.getStringExtra(INTENT_KEY_LOG_PROPERTY)
    }

    /**
     * Built on first access, which is the `viewModel` initializer during `onCreate`, so every
     * intent-derived value it needs is read at that moment.
     */
    private val logService: RecommendationLogger by lazy {
        logFactory.create(this, baseProductUuid, type, modelType, surveyFlag, categoryShopId, logProperty)
    }

    /**
     * `NONE` skips locking; the property is read from `onCreate` and from scroll callbacks, all on
     * the main thread. `ViewModelProvider` returns the instance already in `viewModelStore` after
     * recreation, so the factory and the intent values it captures are used only the first time.
     */
    val viewModel: RecommendationListViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = viewModelFactoryOf(
            viewModelFactory.create(logService, type, title, uuidList, baseProductUuid, categoryShopId ?: "")
        )
        ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[RecommendationListViewModel::class]
    }

    val adapter = RecommendationListAdapter()

    /**
     * One full screen height in pixels, the scroll distance that must be passed before the view
     * model's `isEnabled` flag turns on.
     */
    private val scrollThreshold: Int by lazy { resources.displayMetrics.heightPixels }

    val scrollListener: EndlessScrollListener = object : EndlessScrollListener(5) {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val scrollOffset = recyclerView.computeVerticalScrollOffset()
            // The flag is true only past one screen and while scrolling up or idle. For example,
            // with a 2000 px screen, offset 2500 and dy -12 give true, while dy 30 gives false.
            viewModel.uiState.isEnabled.set(scrollOffset > scrollThreshold && dy <= 0)
        }

        override fun onLoadMore() {
            val viewModel = viewModel
            // Nothing loads until a first result has set `pagination`. A next page is requested
            // only while `totalSize` exceeds `currentPage`: currentPage 2 with totalSize 5 loads
            // page 3.
            viewModel.pagination?.let { pagination ->
                val totalPage = pagination.currentPage ?: 0
                val hasMoreData = (pagination.totalSize ?: 0) > totalPage
                if (hasMoreData) {
                    // Clearing disposes every request still held in the shared composite,
                    // including pending wishlist updates, before the next page starts.
                    viewModel.disposables.clear()
                    // `isRefreshing` marks this load as an appended page, so
                    // `handleProductsResult` adds to the tracker's objects instead of replacing
                    // them.
                    viewModel.uiState.isRefreshing.set(true)
                    viewModel.loadPage(totalPage + 1)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecommendationBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@RecommendationListActivity
            setViewModel(viewModel)
            // The list section starts in its loading state before any page has arrived.
            filterSection.setLoading(true)
        }
        setContentView(binding.root)

        val recyclerView = binding.filterSection.listView
        recyclerView.adapter = adapter
        // The anchor view is set before `attach`, so the tracker already has it when it starts
        // following the list.
        logService.tracker.value.anchorView = binding.root
        logService.tracker.value.attach(recyclerView, null)
        recyclerView.addOnScrollListener(scrollListener)
        recyclerView.addGridSpacing()
        viewModel.observeEvents()
        viewModel.viewEvents.state.observe(this) { state ->
            if (state is ReplyListState.Loaded) {
                // `Loaded` carries every product accumulated so far, so clearing first prevents
                // duplicates. `toList` gives the adapter a snapshot rather than the view model's
                // live list.
                adapter.clearItems()
                adapter.addItems(state.items.toList())
            }
        }
        // One-shot events: a content value that was already handled returns null and is ignored.
        viewModel.entityEvents.uiEvent.observe(this) { val event = it.getContentIfNotHandled() ?: return@observe
            handleUiEvent(event)
        }
        viewModel.entityEvents.stateEvent.observe(this) { event ->
            // The view model's only messages are the errors postError sends on this stream.
            val action = event?.content as? ArtistFollowAction ?: return@observe
            // This marks the event as handled so the toast is not repeated. An event that was
            // already consumed stops here.
            event.getContentIfNotHandled() ?: return@observe
            action.error.message?.let { message -> showToast(message) }
        }
        k4_2.z(this) { finish() }

        // Loaded after all observers are registered so the first state is not missed.
        // A retained view model that already has pages keeps them.
        if (viewModel.pagination == null) {
            viewModel.loadPage(1)
        }
    }

    /** The view model handles the favourite tap and the search submit itself; a card tap opens the product. */
    private fun handleUiEvent(event: UiEvent) {
        if (event is ProductEvent.ShowDetails) {
            ProductDetailActivity.start(this, event.item.productResponse.uuid)
        }
    }

    companion object {
        private const val INTENT_KEY_TITLE = "title"
        private const val INTENT_KEY_PRODUCT_UUID = "uuid"
        private const val INTENT_KEY_UUID_LIST = "uuid_list"
        private const val INTENT_KEY_TYPE = "type"
        private const val INTENT_MODEL_TYPE = "model_type"
        private const val INTENT_SURVEY_FLAG = "is_survey"
        private const val INTENT_KEY_LOG_PROPERTY = "log_property"
        private const val INTENT_CATEGORY_SHOP_ID = "category_shop_id"

        /**
         * Intent extras cannot carry a default, so callers that omit values get the fallbacks
         * applied by the lazy readers above.
         */
        fun start(
            context: Context,
            title: String?,
            baseProductUuid: String = "",
            uuidList: ArrayList<String>? = arrayListOf<String>(),
            type: RecommendationType,
            modelType: String? = null,
            surveyFlag: String? = null,
            categoryShopId: String? = null,
        ) {
            context.startActivity(
                Intent(context, RecommendationListActivity::class.java).apply {
                    putExtra(INTENT_KEY_TITLE, title)
                    putExtra(INTENT_KEY_PRODUCT_UUID, baseProductUuid)
                    putExtra(INTENT_KEY_UUID_LIST, uuidList)
                    putExtra(INTENT_KEY_TYPE, type)
                    putExtra(INTENT_MODEL_TYPE, modelType)
                    putExtra(INTENT_SURVEY_FLAG, surveyFlag)
                    putExtra(INTENT_CATEGORY_SHOP_ID, categoryShopId)
                    // The log property key is always written with null.
                    putExtra(INTENT_KEY_LOG_PROPERTY, null as String?)
                }
            )
        }
    }
}
