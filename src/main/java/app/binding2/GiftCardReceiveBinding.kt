/*
 * Connects a received-gift-card detail layout to its item. setItem records the item, marks bit
 * 0x40 dirty and requests a rebind. executeBindings later reads the item's uiState and giftCard
 * observables and pushes their values into the views and the six included-layout bindings.
 * Observables read during a pass are registered under local ids 3, 4 and 5, so a later change
 * reaches onFieldChange, which sets the matching dirty bit and reruns only the blocks that depend
 * on it. Four small action classes, cached in fields and re-pointed at the current item or product
 * on each pass, serve as click handlers, and a companion object describes where the included
 * layouts and the divider land in the 21-slot bindings array.
 */
package app.binding2

import adapter.ClickBindingAdapters
import adapter.RotationBindingAdapters
import app.model.ViewBindingsKt
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import drawables.DrawableUtils as DrawableResources
import giftcard.GiftCardEvent
import y8.BooleanExt as BooleanUtils
import observable.ObservableUtils
import receivedstate.GiftCardInfoState as GiftCardInfo
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import receivedmodel.ReceivedGiftCardDetailUiModel as GiftCardState
import recommend.RecommendSection as RecommendProduct
import productevent.RecommendProductEvent
import textutils.TextBindingAdapter
import toolbars.ToolbarBindingAdapters
import kr.zalnobex.me.idus.presentation.giftcard.detail.received.viewmodel.ReceivedGiftCardDetailViewModel as OrderDetailItem2

/**
 * Each index into bindings is fixed by mapBindings together with the companion's tables. Slots 14,
 * 15 and 16 are included-layout bindings, slot 20 is the v_divider view, and the remaining slots
 * are views found in the layout itself.
 */
class GiftCardReceiveBinding private constructor(
    _bindingComponent: DataBindingComponent?,
    _root: View,
    bindings: Array<Any?>
) : OrderDetailBinding7(
    _bindingComponent,
    _root,
    bindings[16] as GiftCardInfoBinding?,
    bindings[8] as ConstraintLayout?,
    bindings[5] as AppCompatImageView?,
    bindings[12] as AppCompatImageView?,
    bindings[14] as ReceivedGiftCardInfoBinding?,
    bindings[15] as ListHeaderBinding5?,
    bindings[4] as AppCompatTextView?,
    bindings[2] as NestedScrollView?,
    bindings[1] as Toolbar?,
    bindings[11] as AppCompatTextView?,
    bindings[9] as AppCompatTextView?,
    bindings[13] as AppCompatTextView?,
    bindings[20] as View?
) {
    /**
     * mapBindings walks the view tree under _root and fills an array of 21 entries, which the
     * primary constructor then casts slot by slot.
     */
    constructor(_bindingComponent: DataBindingComponent?, _root: View) : this(
        _bindingComponent,
        _root,
        ViewDataBinding.mapBindings(_bindingComponent, _root, 21, includedLayouts, viewsWithIds)
    )

    /**
     * Holds the cached product click handler. It is created on the first pass that finds a
     * recommended product and is then reused, with only its product replaced.
     */
    @JvmField
    var eventAction: EventAction? = null

    /**
     * Holds the cached handler for statusText. It is created once an item is present, and its item
     * is reassigned on every pass that has bit 0x40 or 0x80 set.
     */
    @JvmField
    var orderRequestAction: OrderRequestAction? = null

    /**
     * Holds the cached handler bound to rootLayout, which flips the item's expanded flag rather
     * than touching the network.
     */
    @JvmField
    var networkRefreshAction: NetworkRefreshAction? = null

    /**
     * Holds the cached handler passed to retryLayout, which forwards to the item's retry().
     */
    @JvmField
    var retryAction: RetryAction? = null

    /**
     * Dirty bits, guarded by synchronized(this). 0x8 marks expanded, 0x10 network status, 0x20
     * gift card, 0x40 item and 0x80 a full invalidation. The initial -1 is replaced by 0x80 when
     * init calls invalidateAll.
     */
    @JvmField
    var dirtyFlags: Long = -1

    /**
     * These three included bindings occupy slots 17, 18 and 19, mapped from the layouts
     * tooltip_container, retry and loading_progress inside the root view.
     */
    @JvmField
    val tooltipLayout: ActionTextBinding?

    @JvmField
    val retryLayout: NetworkStatusBinding?

    @JvmField
    val loadingLayout: FlagBinding?

    @JvmField
    val iconView2: AppCompatImageView

    /**
     * Holds slot 6, the frame that contains the included layout_gift_card_info binding at slot 16.
     */
    @JvmField
    val containerFrame: FrameLayout

    /**
     * Holds slot 7. It is shown only when the gift card's detailText is non-empty and is animated
     * when the expanded flag changes.
     */
    @JvmField
    val infoLayout: LinearLayoutCompat

    /** layout_received_gift_card_info's binding (slot 14; the base's summaryView). */
    private val receivedInfoLayout: ReceivedGiftCardInfoBinding
        get() = summaryView as ReceivedGiftCardInfoBinding

    /** layout_gift_card_recommend_product's binding (slot 15; the base's priceView). */
    private val OnNetClickListener: ListHeaderBinding5
        get() = priceView

    init {
        // headerLayout is the slot 16 binding. Each included binding is registered as contained so
        // it is linked to this parent binding.
        setContainedBinding(headerLayout)
        // Clearing the tags removes the markers that mapBindings used to locate each view, once
        // that view has been captured.
        noteText.setTag(null)
        rootLayout.setTag(null)
        iconView.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        tooltipLayout = bindings[17] as ActionTextBinding?
        setContainedBinding(tooltipLayout)
        retryLayout = bindings[18] as NetworkStatusBinding?
        setContainedBinding(retryLayout)
        loadingLayout = bindings[19] as FlagBinding?
        setContainedBinding(loadingLayout)
        iconView2 = bindings[10] as AppCompatImageView
        iconView2.setTag(null)
        (bindings[3] as LinearLayoutCompat).setTag(null)
        containerFrame = bindings[6] as FrameLayout
        containerFrame.setTag(null)
        infoLayout = bindings[7] as LinearLayoutCompat
        infoLayout.setTag(null)
        setContainedBinding(receivedInfoLayout)
        setContainedBinding(OnNetClickListener)
        badgeView.setTag(null)
        scrollView.setTag(null)
        toolbar.setTag(null)
        nameText.setTag(null)
        dateText.setTag(null)
        statusText.setTag(null)
        // Links the root view to this binding so it can be looked up from the view later.
        setRootTag(_root)
        // Sets the flags to 0x80, so the first executeBindings pass runs every block, including
        // the toolbar setup.
        invalidateAll()
    }

    override fun setItem(Item: OrderDetailItem2?) {
        item = Item
        synchronized(this) {
            // OR-ing in 0x40 preserves any bits that are already pending, so earlier changes still
            // get applied in the next pass.
            dirtyFlags = dirtyFlags or 0x40L
        }
        // 115 is the variable id of the item, so property observers on this binding learn that the
        // item was replaced.
        notifyPropertyChanged(115)
        requestRebind()
    }

    /** Variable 115 is the item (the base's setItem). */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Any other id returns false, which tells the caller that this layout has no such
        // variable.
        if (variableId == 115) {
            setItem(variable as OrderDetailItem2?)
            return true
        }
        return false
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        throw NullPointerException()
    }

    /**
     * Reports pending work when this binding has any dirty bit set, or when any of the six
     * included bindings reports pending work itself. The checks stop at the first one that is
     * true.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return if (receivedInfoLayout.hasPendingBindings()) {
            true
        } else if (OnNetClickListener.hasPendingBindings()) {
            true
        } else if (headerLayout.hasPendingBindings()) {
            true
        } else if (tooltipLayout!!.hasPendingBindings()) {
            true
        } else if (retryLayout!!.hasPendingBindings()) {
            true
        } else {
            if (loadingLayout!!.hasPendingBindings()) {
                return true
            } else {
                false
            }
        }
    }

    /**
     * Assigns 0x80 rather than OR-ing it in. Because 0x80 falls inside every mask used in
     * executeBindings, the next pass recomputes everything, and each included binding is
     * invalidated as well.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x80L
        }
        receivedInfoLayout.invalidateAll()
        OnNetClickListener.invalidateAll()
        headerLayout.invalidateAll()
        tooltipLayout!!.invalidateAll()
        retryLayout!!.invalidateAll()
        loadingLayout!!.invalidateAll()
        requestRebind()
    }

    /**
     * localFieldId is the id passed to updateRegistration, and ids 3, 4 and 5 match the
     * registrations made in executeBindings. A true result signals a change that needs a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> {
                var item: ListHeaderBinding5? = `object` as ListHeaderBinding5?
                onChangeLoadingState(fieldId)
            }
            1 -> {
                var xp0: ReceivedGiftCardInfoBinding? = `object` as ReceivedGiftCardInfoBinding?
                onChangeTooltipState(fieldId)
            }
            2 -> {
                var xp0: GiftCardInfoBinding? = `object` as GiftCardInfoBinding?
                onChangeRetryState(fieldId)
            }
            3 -> {
                var expanded: ObservableBoolean? = `object` as ObservableBoolean?
                onChangeReceivedInfo(fieldId)
            }
            4 -> {
                var status: ObservableField<*>? = `object` as ObservableField<*>?
                onChangeProductStatus(fieldId)
            }
            5 -> {
                var giftCard: ObservableField<*>? = `object` as ObservableField<*>?
                if (fieldId != 0) {
                    false
                } else {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x20L
                    }
                    true
                }
            }
            else -> false
        }
    }

    /**
     * Sets bit 0x4, and only when fieldId is 0.
     */
    fun onChangeRetryState(Index: Int): Boolean {
        return if (Index != 0) {
            false
        } else {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x4L
            }
            true
        }
    }

    /**
     * Sets bit 0x2, and only when fieldId is 0.
     */
    fun onChangeTooltipState(Index: Int): Boolean {
        return if (Index != 0) {
            false
        } else {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2L
            }
            true
        }
    }

    /**
     * Sets bit 0x1, and only when fieldId is 0.
     */
    fun onChangeLoadingState(Index: Int): Boolean {
        return if (Index != 0) {
            false
        } else {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            true
        }
    }

    /**
     * Sets 0x8 when the expanded flag changes. This bit falls within 0xC8 and 0xD8, so the arrow
     * rotation and the visibility of nameText are redone.
     */
    fun onChangeReceivedInfo(Index: Int): Boolean {
        return if (Index != 0) {
            false
        } else {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x8L
            }
            true
        }
    }

    /**
     * Sets 0x10 when the network status changes. This bit falls within 0xD0, so the retry and
     * loading views receive the new status.
     */
    fun onChangeProductStatus(Index: Int): Boolean {
        return if (Index != 0) {
            false
        } else {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x10L
            }
            true
        }
    }

    /**
     * Works in two phases. It first computes local values from the item, reading only the sources
     * whose dirty bits are set, and then applies each group of values to the views under the same
     * masks. For example, with only 0x20 set, the 0xD8 and 0xC0 checks fail, so the expanded and
     * status observables are not read and the click handlers are left in place.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        // Taking a snapshot of the flags and clearing them under the lock means that a change
        // arriving mid-pass sets fresh bits and produces another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val item = this.item
        var rotationTo = 0.0f
        var rotationFrom = 0.0f
        var isExpanded = false
        var isLoading = false
        var networkStatus: NetworkStatus? = null
        var orderRequest: OrderRequestAction? = null
        var expandToggle: NetworkRefreshAction? = null
        var retry: RetryAction? = null
        var productClick: EventAction? = null
        var giftCardInfo: GiftCardInfo? = null
        var recommendProduct: RecommendProduct? = null
        var tooltipText: String? = null
        var description: String? = null
        var detailText: CharSequence? = null
        var title: String? = null
        var buttonText: String? = null
        var buttonTextColor = 0
        var buttonBackground: Drawable? = null
        var contentVisible = false
        var tooltipVisible = false
        var detailVisible = false
        var titleVisible = false
        var productShown = false
        var productLinkVisible = false
        // 0xF8 is the union of bits 0x8 through 0x80. Bits 0x1, 0x2 and 0x4 alone skip the whole
        // compute phase.
        if (dirtyFlags and 0xF8L != 0L) {
            if (dirtyFlags and 0xD8L != 0L) {
                val uiState = item?.uiState
                if (dirtyFlags and 0xC8L != 0L) {
                    val expanded = uiState?.isExpanded as ObservableBoolean?
                    updateRegistration(3, expanded)
                    isExpanded = expanded?.get() ?: false
                    if (isExpanded) {
                        // These bits are OR-ed into the local copy only. 2560 is 0x800 | 0x200,
                        // and 1280 is 0x400 | 0x100.
                        dirtyFlags = dirtyFlags or 2560L
                    } else {
                        dirtyFlags = dirtyFlags or 1280L
                    }
                    // When expanded, the arrow turns from 0 to 180 degrees. When collapsed, it
                    // turns from 180 back to 0.
                    rotationTo = if (isExpanded) 180.0f else 0.0f
                    rotationFrom = if (isExpanded) 0.0f else 180.0f
                }
                if (dirtyFlags and 0xD0L != 0L) {
                    val status = uiState?.networkStatus as ObservableField<*>?
                    updateRegistration(4, status)
                    // A null status is treated as not loading.
                    networkStatus = status?.get() as NetworkStatus?
                    isLoading = networkStatus == NetworkStatus.LOADING
                }
            }
            // The handlers are built only when an item exists. Without one, the locals stay null,
            // and null is what gets handed to the click adapters and to retryLayout.
            if (dirtyFlags and 0xC0L != 0L && item != null) {
                orderRequest = orderRequestAction ?: OrderRequestAction().also { orderRequestAction = it }
                orderRequest.item = item
                expandToggle = networkRefreshAction ?: NetworkRefreshAction().also { networkRefreshAction = it }
                expandToggle.item = item
                retry = retryAction ?: RetryAction().also { retryAction = it }
                retry.item = item
            }
            if (dirtyFlags and 0xE0L != 0L) {
                val giftCardField = item?.giftCard
                // When item is null this registers null, which drops any listener left on the
                // previous item's field.
                updateRegistration(5, giftCardField)
                val giftCard = giftCardField?.get() as GiftCardState?
                var isReceived = false
                if (giftCard != null) {
                    description = giftCard.description
                    tooltipText = giftCard.tooltipText
                    recommendProduct = giftCard.recommendProduct
                    isReceived = giftCard.isReceived
                    giftCardInfo = giftCard.giftCardInfo
                    detailText = giftCard.detailText
                }
                if (isReceived) {
                    // Like the bits above, these only change the local flags. 172032 is 0x20000 |
                    // 0x8000 | 0x2000, and 86016 is 0x10000 | 0x4000 | 0x1000.
                    dirtyFlags = dirtyFlags or 172032L
                } else {
                    dirtyFlags = dirtyFlags or 86016L
                }
                // A null gift card hides both the scroll content and the status button, and leaves
                // every text value null.
                contentVisible = giftCard != null
                val tooltipLength = tooltipText?.length ?: 0
                var productId: String? = null
                // Without a recommended product, productClick stays null and productId stays null,
                // so the product link icon is hidden and gets no click handler.
                if (recommendProduct != null) {
                    productClick = eventAction ?: EventAction().also { eventAction = it }
                    productClick.product = recommendProduct
                    title = recommendProduct.title
                    productShown = recommendProduct.visible
                    productId = recommendProduct.productId
                }
                val context: Context
                val backgroundRes: Int
                // Both branches take statusText's context. Only the drawable differs: tertiary for
                // a received card and primary otherwise.
                if (isReceived) {
                    context = statusText.context
                    backgroundRes = R.drawable.background_ids_rectangle_button_tertiary_enabled
                } else {
                    context = statusText.context
                    backgroundRes = R.drawable.background_ids_rectangle_button_primary_enabled
                }
                buttonBackground = DrawableResources.getDrawable(context, backgroundRes)
                // A received card shows gray_333 text and the point-show label. Otherwise the
                // button shows white text and the receive label.
                buttonTextColor = if (isReceived) {
                    ViewDataBinding.getColorFromResource(statusText, R.color.gray_333)
                } else {
                    ViewDataBinding.getColorFromResource(statusText, R.color.white)
                }
                buttonText = if (isReceived) {
                    statusText.resources.getString(R.string.gift_card_point_show)
                } else {
                    statusText.resources.getString(R.string.gift_card_receive)
                }
                val detailLength = detailText?.length ?: 0
                // Each of these flags is true only for a non-empty value. For example, a
                // tooltipText of "" gives a length of 0, so the tooltip stays hidden.
                tooltipVisible = tooltipLength > 0
                detailVisible = detailLength > 0
                val titleLength = title?.length ?: 0
                val productIdLength = productId?.length ?: 0
                titleVisible = titleLength > 0
                if (productIdLength > 0) {
                    productLinkVisible = true
                }
            }
        }
        // Applies every value that was derived from the gift card. The block runs on a change to
        // the gift card, on a new item, or on a full invalidation.
        if (dirtyFlags and 0xE0L != 0L) {
            (headerLayout as GiftCardInfoBinding).setOrderDetailItem(giftCardInfo)
            ViewBindingsKt.setVisible(iconView, productLinkVisible)
            ClickBindingAdapters.setOnClick(0L, iconView, productClick)
            ViewBindingsKt.setVisible(badgeView, tooltipVisible)
            tooltipLayout!!.setSubtitle(tooltipText)
            // badgeView and the tooltip layout share a single visibility flag, so they always
            // appear together.
            ViewBindingsKt.setVisible(tooltipLayout.root, tooltipVisible)
            ViewBindingsKt.setVisible(infoLayout, detailVisible)
            OnNetClickListener.setItem(recommendProduct)
            ViewBindingsKt.setVisible(OnNetClickListener.root, productShown)
            TextBindingAdapter.setText(noteText, title)
            ViewBindingsKt.setVisible(noteText, titleVisible)
            ViewBindingsKt.setVisible(scrollView, contentVisible)
            ViewBindingsKt.beginAutoTransition(scrollView, null)
            TextBindingAdapter.setText(nameText, detailText)
            TextBindingAdapter.setText(dateText, description)
            TextBindingAdapter.setText(statusText, buttonText)
            statusText.setTextColor(buttonTextColor)
            ViewBindingsKt.setVisible(statusText, contentVisible)
            // setBackground is called only when the level held in ViewDataBinding.getBuildSdkInt() is 16 or
            // higher.
            if (ViewDataBinding.getBuildSdkInt() >= 16) {
                statusText.setBackground(buttonBackground)
            }
        }
        // Re-attaches the cached handlers, which were pointed at the current item in this same
        // pass, and hands the item to the received-info binding.
        if (dirtyFlags and 0xC0L != 0L) {
            ClickBindingAdapters.setOnClick(0L, rootLayout, expandToggle)
            retryLayout!!.setRetryAction(retry)
            receivedInfoLayout.setViewModel(item)
            ClickBindingAdapters.setOnClick(0L, statusText, orderRequest)
        }
        // The retry layout receives the raw status, while the loading layout receives only whether
        // that status equals LOADING.
        if (dirtyFlags and 0xD0L != 0L) {
            retryLayout!!.setNetworkStatus(networkStatus)
            loadingLayout!!.setFlagB(isLoading)
        }
        // Toggling the expanded flag reaches this block through bit 0x8, which rotates iconView2
        // and shows or hides nameText.
        if (dirtyFlags and 0xC8L != 0L) {
            RotationBindingAdapters.rotate(iconView2, rotationFrom, rotationTo)
            ViewBindingsKt.beginAutoTransition(infoLayout, null)
            ViewBindingsKt.setVisible(nameText, isExpanded)
        }
        // The toolbar is set up only on a full invalidation, which means the first pass or any
        // later invalidateAll.
        if (dirtyFlags and 0x80L != 0L) {
            ToolbarBindingAdapters.setUp(toolbar)
        }
        // The included bindings run last, so they see the values that were set on them earlier in
        // this pass.
        executeBindingsOn(receivedInfoLayout)
        executeBindingsOn(OnNetClickListener)
        executeBindingsOn(headerLayout)
        executeBindingsOn(tooltipLayout!!)
        executeBindingsOn(retryLayout!!)
        executeBindingsOn(loadingLayout!!)
    }

    /**
     * Serves as the click handler for statusText. It expects item to have been set before it is
     * invoked, and executeBindings only builds it when an item is present.
     */
    class OrderRequestAction : () -> Unit {
        @JvmField
        var item: OrderDetailItem2? = null

        override fun invoke() {
            val item = this.item!!
            // When the gift card is null, isReceived is null, and orFalse turns that into false,
            // so the code falls through to acceptGiftCard.
            val giftCard = item.giftCard.get()
            // An already received gift card opens the point screen instead of receiving again
            if (BooleanUtils.orFalse(giftCard?.isReceived)) {
                item.sendEvent(GiftCardEvent.ShowPoint)
                return
            }
            // The accept request and its outcome (accepted: bus refresh, message, reload; else the
            // popup or the error) are the model's own (the base binding's ReceivedGiftCardDetailViewModel).
            item.acceptGiftCard()
        }
    }

    /**
     * Serves as the click handler for rootLayout. Flipping isExpanded notifies field 3, which
     * leads to bit 0x8 and a rebind of the arrow and nameText.
     */
    class NetworkRefreshAction : () -> Unit {
        @JvmField
        var item: OrderDetailItem2? = null

        override fun invoke() {
            ObservableUtils.toggle(this.item!!.uiState.isExpanded as ObservableBoolean)
        }
    }

    /**
     * Serves as the retry handler given to retryLayout. It expects an item to be set.
     */
    class RetryAction : () -> Unit {
        @JvmField
        var item: OrderDetailItem2? = null

        override fun invoke() {
            this.item!!.retry()
        }
    }

    /**
     * Serves as the click handler for the product link icon. When the product has no eventHandler,
     * nothing happens. Otherwise an OpenProduct event is sent with the product's id.
     */
    class EventAction : () -> Unit {
        @JvmField
        var product: RecommendProduct? = null

        override fun invoke() {
            val product = this.product!!
            product.eventHandler?.handle(RecommendProductEvent.OpenProduct(product.productId))
        }
    }

    companion object {
        /**
         * Sized for the same 21 slots that mapBindings fills.
         */
        private val includedLayouts: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(21)

        @JvmField
        val viewsWithIds: SparseIntArray

        init {
            val includedIds = arrayOf("layout_tooltip_container", "layout_retry", "layout_loading_progress")
            val includedLayoutIds = intArrayOf(R.layout.layout_tooltip_container, R.layout.layout_retry, R.layout.layout_loading_progress)
            // Includes found inside view 0, the root, go to slots 17 to 19, in the order the ids
            // are listed.
            includedLayouts.setIncludes(0, includedIds, intArrayOf(17, 18, 19), includedLayoutIds)
            val includedIds2 = arrayOf("layout_received_gift_card_info", "layout_gift_card_recommend_product")
            val includedLayouts2 = intArrayOf(R.layout.layout_received_gift_card_info, R.layout.layout_gift_card_recommend_product)
            // Includes inside view 3, the LinearLayoutCompat, go to slots 14 and 15.
            includedLayouts.setIncludes(3, includedIds2, intArrayOf(14, 15), includedLayouts2)
            val includedId = arrayOf("layout_gift_card_info")
            val includedLayout = intArrayOf(R.layout.layout_gift_card_info)
            // The single include inside view 6, containerFrame, goes to slot 16.
            includedLayouts.setIncludes(6, includedId, intArrayOf(16), includedLayout)
            viewsWithIds = SparseIntArray()
            // Maps the divider's id to slot 20, which the primary constructor passes as the base's
            // last view.
            viewsWithIds.put(R.id.v_divider, 20)
        }
    }
}
