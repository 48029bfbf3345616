/*
 * Shows a bottom sheet where the user picks purchase options for a product, then opens the cart or
 * a single-purchase basket. The sheet builds its own view model from an injected factory and
 * passes it a logging component and the order-state view model owned by the host activity. Events
 * from that view model drive the sheet. A click event is logged to Facebook, Firebase and the app
 * logger, then the selection is validated. State events refill the adapters, open the next screen
 * or show a memo toast. The sheet behavior is attached only after the chosen container is
 * measured, and showing or hiding is done with translation animations that also flip the
 * activity's section state.
 */
package kr.zalnobex.me.idus.presentation.product.detail.view

import analytics.logEvent
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.lifecycle.ViewModelProvider
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import databinding.LayoutDetailPurchaseOptionDialogBinding
import app.ui.spacing.VerticalSpacingDecoration
import app.ui.magazine.dpToPx
import app.model.ToastPresenter
import factory.createViewModelFactory
import app.ui.magazine.DimensionUtils
import app.di.Injector
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.enums.PurchaseOptionType
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.util.FacebookContent
import kr.zalnobex.me.idus.presentation.cart.main.model.CartListType
import kr.zalnobex.me.idus.presentation.cart.main.view.CartActivity
import kr.zalnobex.me.idus.presentation.cart.main.view.SinglePurchaseShoppingBasketActivity
import kr.zalnobex.me.idus.presentation.product.detail.viewmodel.PurchaseOptionViewModel
import app.observer.BottomSheetPaddingListener
import app.logging2.AppLog
import app.viewholder.ItemViewHolderFactory
import product.detail.adapter.ProductListItemFactory
import product.detail.adapter.PurchaseLayoutItemFactory
import app.productdetail.handler.ProductOrderStateViewModel
import app.productlog.BundleBenefitLogger as PurchaseOptionLogService
import app.detail.event.PurchaseEvent
import app.detail.event.PurchaseEvent2
import app.detail.event.PurchaseOptionClickButtonEntity
import app.util3.HideOnAnimationEndListener
import app.util3.ShowOnAnimationStartListener
import app.util3.addChangeListener
import app.util3.toYesNo

class PurchaseOptionBottomSheet : BottomSheetDialogFragment() {

    /**
     * Filled by Injector in onAttach. The lazy viewModel below reads it, so the view model must
     * not be touched before attach.
     */
    @Inject
    lateinit var viewModelFactory: PurchaseOptionViewModel.ViewModelFactory

    lateinit var binding: LayoutDetailPurchaseOptionDialogBinding
    private var tooltip: ToastPresenter? = null

    @Inject
    lateinit var componentFactory: PurchaseOptionLogService.Factory

    /**
     * Created on first use from the viewModel initializer. It receives this fragment instance.
     */
    private val component: PurchaseOptionLogService by lazy {
        componentFactory.create(this)
    }

    /**
     * Not synchronized, so first access must come from a single thread. The first read is in
     * onCreateView, when the binding gets the view model. It needs both the injected factory and
     * activityViewModel to be available then.
     */
    val viewModel: PurchaseOptionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            viewModelStore,
            createViewModelFactory(viewModelFactory.create(component, activityViewModel)),
            defaultViewModelCreationExtras
        )[PurchaseOptionViewModel::class]
    }

    /**
     * Comes from the host activity's store, so this sheet and the activity share one
     * ProductOrderStateViewModel. That shared instance holds buttonEnabled and the section state.
     */
    private val activityViewModel: ProductOrderStateViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val activity = requireActivity()
        ViewModelProvider(
            activity.viewModelStore,
            activity.defaultViewModelProviderFactory,
            activity.defaultViewModelCreationExtras
        )[ProductOrderStateViewModel::class]
    }

    /**
     * The adapters are fields, so they outlive any single view. They are attached to their
     * RecyclerViews in onViewCreated and filled from state events.
     */
    private val optionAdapter = ItemViewHolderFactory(1)
    private val depthAdapter = ProductListItemFactory(0)
    private val footerAdapter = PurchaseLayoutItemFactory(0)

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the @Inject fields are set before any later
        // lifecycle step reads them.
        Injector.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it is called in onCreate.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is lateinit, so calling setPeekDepth or calculatePeekHeight before this
        // point throws. Setting lifecycleOwner lets bound observables refresh the layout.
        binding = LayoutDetailPurchaseOptionDialogBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@PurchaseOptionBottomSheet
            viewModel = this@PurchaseOptionBottomSheet.viewModel
            ivClose.setOnClickListener { dismiss() }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before depth is read below, so depth reflects the initialized state.
        viewModel.initialize()

        binding.apply {
            clDepth1.rvProducts.adapter = depthAdapter
            clDepth2.rvPurchaseOption.apply {
                adapter = optionAdapter
                // Adds 10dp of vertical space between option rows.
                addItemDecoration(VerticalSpacingDecoration(context.dpToPx(10), 0))
            }
        }

        // Stays null without a context, and every later showToast call is then skipped.
        tooltip = context?.let { ToastPresenter(it, this) }

        // With no depth set, no BottomSheetBehavior is created here and bottomSheetBehavior stays
        // null.
        viewModel.depth.get()?.let {
            setPeekDepth(it)
        }

        // Only a change to false matters: the sheet hides whenever the activity disables the
        // button.
        activityViewModel.buttonEnabled.addChangeListener {
            if (!it) hide()
        }

        // The log service takes the same stream first, so the click is read without consuming it.
        viewModel.entityEvents.uiEvent.observe(this) { event ->
            val item = (event.content as? PurchaseEvent2.PurchaseOptionClickEvent)?.product ?: return@observe
            // Logging happens before validation. BAG and GIFT_BAG pass true to validateSelection;
            // BUY and GIFT pass false.
            logAddToCart(item)
            validateSelection((item.type == PurchaseOptionType.BAG) || (item.type == PurchaseOptionType.GIFT_BAG))
        }

        // The option groups, the chosen option cards and the registered purchase are read without consuming the event
        // (the memo observer below takes each one).
        viewModel.entityEvents.stateEvent.observe(this) { event ->
            when (val state = event.content) {
                is PurchaseEvent.SetOptionList -> {
                    optionAdapter.clearItems()
                    optionAdapter.addItems(state.optionList)
                }
                is PurchaseEvent.SetOptionSelection -> {
                    depthAdapter.clearItems()
                    depthAdapter.addItems(state.optionList)
                }
                is PurchaseEvent.OpenPurchase -> openPurchase(state)
                else -> Unit
            }
        }

        // getContentIfNotHandled marks any pending content as handled, not just memos, but only a
        // SetMemo is shown.
        viewModel.entityEvents.stateEvent.observe(this) { event ->
            (event.getContentIfNotHandled() as? PurchaseEvent.SetMemo)?.let { tooltip?.showToast(it.memo) }
        }
    }

    /**
     * Picks the container for the given depth. It waits for that container's first real
     * measurement before configuring the sheet behavior.
     */
    private fun setPeekDepth(depth: PurchaseOptionViewModel.DEPTH) {
        val layout = when (depth) {
            PurchaseOptionViewModel.DEPTH.ONE -> binding.clDepth1.consProducts
            PurchaseOptionViewModel.DEPTH.TWO -> binding.clDepth2.consDepth2
        }
        // The behavior is set up once the content has been measured, so the peek height can be computed
        layout.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val view = layout
                    // Global layout fires many times. The listener waits for a non-zero size and
                    // then removes itself, so the behavior is configured only once.
                    if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        view.context ?: return

                        // Registers bottomSheetCallback, so a drag to hidden (allowed by
                        // isHideable) goes through hide().
                        bottomSheetBehavior = BottomSheetBehavior.from(binding.flSheet).apply {
                            addBottomSheetCallback(bottomSheetCallback)
                            setState(BottomSheetBehavior.STATE_COLLAPSED)
                            isHideable = true
                            setPeekHeight(calculatePeekHeight(depth))
                            peekHeight = calculatePeekHeight(depth)
                        }
                    }
                }
            }
        )

        // Only DEPTH.ONE gets bottom padding, equal to the header height plus 32dp. If the header
        // is not laid out yet, BottomSheetPaddingListener handles it on the header's layout
        // change.
        if (depth == PurchaseOptionViewModel.DEPTH.ONE) {
            binding.clHeader.let { header ->
                if (header.isLaidOut && !header.isLayoutRequested) {
                    binding.clDepth1.consProducts.setPadding(
                        0, 0, 0,
                        header.height + header.context.dpToPx(32)
                    )
                } else header.addOnLayoutChangeListener(BottomSheetPaddingListener(this@PurchaseOptionBottomSheet, header))
            }
        }
    }

    /**
     * Reads measured heights, so it is only meaningful after layout, as in the global layout
     * listener. Example: a 2000px screen gives a default of 1200. For DEPTH.ONE with 700px of
     * products and an 80px close icon, the result is 780. With 1500px of content it is 1200. With
     * no context, the result is 0.
     */
    fun calculatePeekHeight(depth: PurchaseOptionViewModel.DEPTH): Int {
        val height = context?.let { DimensionUtils.getDisplayMetrics(it) }?.heightPixels ?: 0
        val defaultPeekHeight = (height * 0.6f).toInt()
        return when (depth) {
            PurchaseOptionViewModel.DEPTH.ONE -> {
                val contentHeight = binding.clDepth1.consProducts.height + binding.ivClose.height
                if (defaultPeekHeight > contentHeight) contentHeight else defaultPeekHeight
            }
            PurchaseOptionViewModel.DEPTH.TWO -> defaultPeekHeight
        }
    }

    /**
     * Collapses every option group. If the selected group's title is null or empty, it sets the
     * "Select" string. It then sends SetPurchaseVisible with the flag from the click handler.
     */
    private fun validateSelection(main: Boolean) {
        with(viewModel) {
            if (optionGroups.isNotEmpty()) {
                optionGroups.forEach { it.expanded.set(false) }
                val group = optionGroups.getOrNull(selectedIndex)
                if (group != null) {
                    val title = group.selectedState
                    if (title.get().isNullOrEmpty()) {
                        title.set(stringProvider.getString(R.string.id_068_Select))
                    }
                }
            }
            sendEvent(PurchaseEvent.SetPurchaseVisible(main))
        }
    }

    /**
     * Slides the sheet back to translationY 0. The listener shows the view as the animation starts
     * and scrolls the option list to the top. The activity's section state is set to false.
     */
    fun onTypeSelected(type: PurchaseOptionType) {
        view?.let {
            it.animate()
                .translationY(0f)
                .setListener(ShowOnAnimationStartListener(it) {
                    binding.clDepth2.rvPurchaseOption.scrollToPosition(0)
                })
        }

        activityViewModel.updateSectionState(false)
        with(viewModel) {
            purchaseType.set(type)
            val productData = productData
            val checkoutConfig = checkoutConfig
            // pending is cleared only here. If productData or checkoutConfig is still null, the
            // product load waits for a later call, and only purchaseType changes now.
            if (pending && productData != null && checkoutConfig != null) {
                calculateTotalQuantity()
                loadProduct(productData, userUuid, checkoutConfig, referrer, productUuid, searchWord, keywordChannel)
                pending = false
                refreshOptions(false)
            }
        }
    }

    /**
     * The chosen options were registered (the cart write): a cart type opens the cart (the gift cart for GIFT_BAG), a
     * purchase opens the single purchase basket of the registered temporary item ([PurchaseEvent.OpenPurchase.pendingId]).
     */
    private fun openPurchase(event: PurchaseEvent.OpenPurchase) {
        // Throws if the fragment is no longer attached.
        val context = requireContext()
        when (event.purchaseType) {
            PurchaseOptionType.BAG -> CartActivity.CartNavigator.start(context, CartListType.List, null, event.productUuid)
            PurchaseOptionType.GIFT_BAG -> CartActivity.CartNavigator.start(context, CartListType.Gift, null, event.productUuid)
            PurchaseOptionType.BUY -> SinglePurchaseShoppingBasketActivity.Launcher.start(
                context, event.pendingId?.toString(), event.productUuid, null, CartListType.Direct
            )
            PurchaseOptionType.GIFT -> SinglePurchaseShoppingBasketActivity.Launcher.start(
                context, event.pendingId?.toString(), event.productUuid, null, CartListType.Gift
            )
        }
        // After the next screen is started, the sheet slides away but is not dismissed.
        hide()
    }

    /**
     * Slides the view down by its own height. At the end of the animation the listener hides the
     * view and the behavior returns to collapsed. The fragment stays attached, so onTypeSelected
     * can show it again. The section state is set to true right away, without waiting for the
     * animation.
     */
    fun hide() {
        view?.let {
            it.animate()
                .translationY(it.height.toFloat())
                .setListener(
                    HideOnAnimationEndListener(it) {
                        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
                    }
                )
        }

        activityViewModel.updateSectionState(true)
    }

    /**
     * Sends three independent logs. The Facebook and Firebase calls each catch and report their
     * own exception, so one failing does not stop the others. The last log is not wrapped.
     */
    private fun logAddToCart(item: PurchaseOptionClickButtonEntity) {
        val context = requireContext()
        with(item) {
            // facebook tracking
            try {
                AppEventsLogger.newLogger(context).logEvent(
                    AppEventsConstants.EVENT_NAME_ADDED_TO_CART,
                    price,
                    Bundle().apply {
                        putString("fb_currency", "KRW")
                        putString("fb_content_type", "product")
                        putString("content_category", category)
                        // The content parameter is a JSON array holding a single entry with the
                        // product id and the quantity.
                        Moshi.Builder().build()
                            .adapter<List<FacebookContent>>(Types.newParameterizedType(List::class.java, FacebookContent::class.java))
                            .toJson(
                                mutableListOf(
                                    FacebookContent(
                                        id = sbProductUuid,
                                        quantity = quantity
                                    )
                                )
                            ).let { facebookContents ->
                                putString(AppEventsConstants.EVENT_PARAM_CONTENT, facebookContents)
                            }
                    }
                )
            } catch (exception: Exception) {
                AppLog.logError(exception)
            }

            // firebase log
            try {
                FirebaseAnalytics.getInstance(context).logEvent(
                    "add_to_cart",
                    Bundle().apply {

                        putString("item_id", sbProductUuid)
                        putString("item_name", name)
                        putString("item_category", category)

                        putInt("quantity", quantity)
                        putDouble("price", price)
                        // Both price and value get the item price as is, without multiplying by
                        // quantity.
                        putDouble("value", price)
                        putString("currency", "KRW")
                    }
                )
            } catch (exception: Exception) {
                AppLog.logError(exception)
            }

            // kinesis log
            val event = when (type) {
                PurchaseOptionType.BAG -> "add_to_cart"
                PurchaseOptionType.GIFT_BAG -> "add_to_gift_cart"
                PurchaseOptionType.BUY -> "direct_order"
                PurchaseOptionType.GIFT -> "gift_order"
            }
            val customProperty = mutableMapOf<PropertyKey, String?>(
                PropertyKey.product_uuid to sbProductUuid,
                PropertyKey.is_bundle_applicable to isBundleApplied?.toYesNo()
            )
            // The keyword channel is added only when a search word is present.
            searchWord?.let { word ->
                customProperty[PropertyKey.search_word] = word
                keywordChannel?.let { channel ->
                    customProperty[PropertyKey.keyword_channel] = channel.name
                }
            }
            logProperty?.let {
                customProperty[PropertyKey.product_log_detail] = it
            }
            // Sent as a click on the product detail page. The bundle id and the quantity go in as
            // numeric properties.
            logEvent(
                pageName = PageName.product_detail,
                eventName = EventName.CLICK,
                eventValue = event,
                stringProps = customProperty,
                numberProps = mutableMapOf(
                    PropertyKey.bundle_benefit_id to bundleId,
                    PropertyKey.product_total_count to quantity
                )
            )
        }
    }

    /**
     * Only STATE_HIDDEN is acted on. It routes to hide(), which animates the view out and sets the
     * behavior back to collapsed.
     */
    val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_HIDDEN -> {
                    hide()
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }

    /**
     * Null until the depth container first lays out with a size, which is why hide() uses a safe
     * call.
     */
    var bottomSheetBehavior: BottomSheetBehavior<*>? = null
}
