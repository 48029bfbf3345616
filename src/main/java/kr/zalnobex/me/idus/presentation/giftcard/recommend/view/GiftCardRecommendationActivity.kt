/*
 * Gift card recommendation screen: it reads a gift card id, an image URL and up to two preselected
 * products from its intent, and builds its view model from them with an injected factory and a log
 * service. onCreate binds the view model to the layout, sets up the grid with span sizes and
 * product spacing, then starts the load. The view model answers through two streams of consumable
 * events: list actions refill the adapter or show a tooltip, and a selection event returns both
 * chosen products to the caller and closes the screen. The injected factories must be set before
 * anything touches viewModel, which first happens inside onCreate.
 */
package kr.zalnobex.me.idus.presentation.giftcard.recommend.view

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import base.BaseActivity
import app.binding2.ToolbarPageBinding
import app.ui.spacing.LinkedProductItemDecoration
import app.ui.magazine.DimensionUtils
import factory.viewModelFactoryOf
import kr.zalnobex.me.idus.v2.presentation.giftcard.recommend.log.GiftCardRecommendationLogService
import giftcardview.GiftCardRecommendationAdapter
import giftcardview.GiftCardSpanSizeLookup
import kr.zalnobex.me.idus.v2.presentation.giftcard.recommend.viewmodel.GiftCardRecommendationViewModel
import javax.inject.Inject
import kr.zalnobex.me.idus.presentation.giftcard.recommend.enums.RecommendationListType
import app.productselection.ProductSelectionModel
import app.util3.ConsumableEvent
import kr.zalnobex.me.idus.R
import tooltip.TooltipToast

class GiftCardRecommendationActivity : BaseActivity() {

    companion object {
        const val NO_VALUE = 0
    }

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ToolbarPageBinding

    @Inject
    lateinit var checkoutTrackerFactory: GiftCardRecommendationLogService.LogServiceFactory

    @Inject
    lateinit var viewModelFactory: GiftCardRecommendationViewModel.Factory

    /**
     * requireNotNull throws IllegalArgumentException when the "giftCardId" extra is missing, so
     * the screen fails the first time the view model is built.
     */
    private val productId: String by lazy {
        requireNotNull(intent.getStringExtra("giftCardId"))
    }

    /**
     * Same rule as productId, for the "giftCardImageUrl" extra.
     */
    private val sourceTag: String by lazy {
        requireNotNull(intent.getStringExtra("giftCardImageUrl"))
    }

    /** The checkout's first chosen product; null while its first slot is empty (ActionState.Submit). */
    private val productParams: ProductSelectionModel? by lazy {
        intent.getParcelableExtra("giftCardFirstProduct")
    }

    /**
     * getParcelableExtra returns null when the extra is absent, and that null is passed on to the
     * view model factory.
     */
    private val bannerParams: ProductSelectionModel? by lazy {
        intent.getParcelableExtra("giftCardSecondProduct")
    }

    /**
     * One log service per activity instance, created with this activity on first use.
     */
    private val checkoutTracker: GiftCardRecommendationLogService by lazy {
        checkoutTrackerFactory.create(this)
    }

    /**
     * NONE skips locking; in the code here viewModel is read only on the main thread, from
     * onCreate and its observers.
     */
    private val viewModel: GiftCardRecommendationViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = viewModelFactoryOf(
            viewModelFactory.create(
                productId,
                sourceTag,
                productParams,
                bannerParams,
                checkoutTracker,
            ),
        )
        // ViewModelProvider returns the instance already held in viewModelStore after a
        // configuration change, so the factory's arguments only count when the first instance is
        // created.
        ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[GiftCardRecommendationViewModel::class]
    }

    /**
     * Built eagerly; onCreate attaches it to the grid, and the ProductLoadedAction branch fills
     * it.
     */
    val adapter: GiftCardRecommendationAdapter = GiftCardRecommendationAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lifecycle owner lets LiveData bound in the layout update while the screen is active.
        binding = ToolbarPageBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@GiftCardRecommendationActivity
            setState(viewModel)
        }
        setContentView(binding.root)
        viewModel.observeEvents()

        binding.listView.apply {
            adapter = this@GiftCardRecommendationActivity.adapter
            (layoutManager as GridLayoutManager).spanSizeLookup = GiftCardSpanSizeLookup(this@GiftCardRecommendationActivity)
            // An 8dp gap (16px at density 2.0) is added only around rows whose view type equals
            // PRODUCT.ordinal, and none at the outer edges.
            addItemDecoration(
                LinkedProductItemDecoration(
                    spanCount = (layoutManager as GridLayoutManager).spanCount,
                    spacing = DimensionUtils.dpToPx(context, 8f).toInt(),
                    verticalSpacing = DimensionUtils.dpToPx(context, 8f).toInt(),
                    viewTypes = listOf(RecommendationListType.PRODUCT.ordinal),
                    edgeSpacing = 0,
                ),
            )
        }
        // The view model sends its list and selection-limit actions on viewActions; onRecommendationAction is this
        // screen's observer of them (list update into the adapter, selection-limit tooltip).
        viewModel.viewActions.observe(this) { onRecommendationAction(it) }
        // The save button (GiftCardFragmentBinding.ProductSelectHandler) posts the two chosen slots: they go back to the
        // checkout as this screen's result.
        viewModel.entityEvents.uiEvent.observe(this) { event ->
            val selected = event.takeIf { it.content is app.giftcard.event.GiftCardEvents.Selection.ModelsSelected }
                ?.getContentIfNotHandled() as? app.giftcard.event.GiftCardEvents.Selection.ModelsSelected ?: return@observe
            // setResult comes before finish so the calling screen receives both slots.
            setResult(RESULT_OK, android.content.Intent()
                .putExtra("giftCardFirstProduct", selected.first)
                .putExtra("giftCardSecondProduct", selected.second))
            finish()
        }
        // The view model posts no error event: a failed load sets viewState.status to FAILURE, which the bound layout shows.
        viewModel.loadRecommendation()
    }

    /** The view model's list and selection-limit actions. */
    private fun onRecommendationAction(value: Any?) {
        // getContentIfNotHandled returns null once an event has been consumed, so an action that
        // LiveData replays after re-subscription is skipped and not applied twice.
        val content = (value as ConsumableEvent<*>?)?.getContentIfNotHandled() ?: return
        // The VM's viewActions (x70.GiftCardRecommendationAction): ProductLoadedAction = the list update, ProductDeselectAction =
        // a selection over the limit.
        val event = content as x70.GiftCardRecommendationAction
        val activity = this
        val adapter = activity.adapter
        when (event) {
            is x70.GiftCardRecommendationAction.ProductLoadedAction -> {
                // Clearing first makes each load replace the list instead of appending to it.
                adapter.clearItems()
                adapter.addItems(event.items)
            }
            is x70.GiftCardRecommendationAction.ProductDeselectAction -> {
                val root = activity.binding.root
                val message = activity.getString(R.string.available_select_count)
                val anchor = (activity.binding as app.binding2.GiftCardFragmentBinding).giftCardSelectionLayout.root
                TooltipToast(root, message, anchor, 120).show()
            }
        }
    }
}
