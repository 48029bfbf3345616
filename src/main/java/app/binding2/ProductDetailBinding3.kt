/*
 * Binds a product-detail action bar to a ProductDetailViewModel's uiState observables: a
 * cart/order button, gift and favorite controls, an option list and an included bundle-discount
 * banner. Each observable is registered in a numbered slot, and a change reaches onFieldChange,
 * which sets that slot's bit in dirtyFlags and requests a rebind. executeBindings then snapshots
 * and clears the flags under the instance lock. It re-reads only the observables whose bits are
 * set, or all of them when the view-model bit 0x800 or the full-rebind bit 0x1000 is set, and
 * pushes the values to the views and the include. Three Function0 handlers are cached in fields,
 * pointed at the current view model and used as click listeners. They log analytics, send guests
 * to login, and otherwise start the favorite, gift or purchase flow.
 */
package app.binding2

import analytics.logEvent
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.productdetail.BundleDiscountBannerItemViewModel
import mappers.CallbackFunction
import app.detail.event.DetailAction
import app.detail.event.DetailEvent
import drawables.DrawableUtils
import app.productdetail.handler.ProductDetailCallback
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.completable.CompletableObserveOn
import io.reactivex.schedulers.Schedulers
import kotlin.Function0
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.enums.PurchaseOptionType
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import kr.zalnobex.me.idus.presentation.product.detail.viewmodel.ProductDetailViewModel
import app.camera.handlers.CallbackAdapter
import androidx.databinding.DataBindingComponent
import session.UserSession
import textutils.TextBindingAdapter
import app.model.ViewBindingsKt
import app.model.setThrottledClickListenerWithDelay

/**
 * Holds the view references through the base class and adds observable tracking. Slot bits in
 * dirtyFlags: 0x1 isTertiaryButton, 0x2 isOptionListHidden, 0x4 the include, 0x8 and 0x200
 * isFavorite, 0x10 isBundleInUse, 0x20 bundleDiscountBanner, 0x40 isGiftVisible, 0x80
 * isPurchaseEnabled, 0x100 orderButtonText, 0x400 favoriteCountText, 0x800 viewModel, 0x1000 full
 * rebind.
 */
class ProductDetailBinding3(
    bindingComponent: androidx.databinding.DataBindingComponent?,
    view: View?,
    cartButton: AppCompatButton?,
    divider: View?,
    leftContainer: FrameLayout?,
    rightContainer: FrameLayout?,
    includedCard: FlowCardBinding?,
    iconView: AppCompatImageView?,
    optionList: LinearLayoutCompat?,
    priceView: AppCompatTextView?
) : ProductDetailBindingBase(
    bindingComponent, view, cartButton,
    divider, leftContainer, rightContainer,
    includedCard, iconView, optionList,
    priceView
) {
    /** The binder mapper's constructor: maps the inflated layout_product_detail_cta into the slots below. */
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, INCLUDES, VIEWS_WITH_IDS))

    /** Slots: 0 root option list, 1 left container (holds the banner include, slot 7), 2 right container, 3 cart button,
     *  4 icon, 5 price text, 6 divider; cta_space (slot 8) is looked up by id only. */
    private constructor(bindingComponent: DataBindingComponent?, view: View, bindings: Array<Any?>) : this(
        bindingComponent, view, bindings[3] as AppCompatButton, bindings[6] as View, bindings[1] as FrameLayout,
        bindings[2] as FrameLayout, bindings[7] as FlowCardBinding, bindings[4] as AppCompatImageView,
        bindings[0] as LinearLayoutCompat, bindings[5] as AppCompatTextView
    ) {
        // Clearing the layout tags that mapBindings used to locate these views keeps them from
        // lingering on the views after binding.
        cartButton.setTag(null)
        divider.setTag(null)
        leftContainer.setTag(null)
        rightContainer.setTag(null)
        // Registers the banner include as a child binding so it shares this binding's lifecycle
        // and rebind scheduling.
        setContainedBinding(includedCard)
        iconView.setTag(null)
        optionList.setTag(null)
        priceView.setTag(null)
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(view)
        // Schedules the first complete bind; the constructor's views show nothing bound until it
        // runs.
        invalidateAll()
    }

    /**
     * Cached click handler, created on the first bind with a non-null view model and then reused,
     * with only its value swapped.
     */
    @JvmField
    var favoriteListener: favoriteHandler? = null
    @JvmField
    var giftOrderListener: giftOrdeHandler? = null
    @JvmField
    var orderListener: orderHandler? = null
    @JvmField
    var dirtyFlags: Long = 0L

    /**
     * Propagates the owner to the include so its lifecycle-aware bindings observe with the same
     * owner.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        includedCard.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * The view model itself is not observable here. Setting it marks 0x800, which every read block
     * in executeBindings includes through its 0x1800 mask, so all values are re-read and all
     * observers re-registered against the new uiState.
     */
    override fun setViewModel(viewModel: ProductDetailViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x800L
        }
        // 124 is the same variable id that setVariable routes here, so listeners watching this
        // binding's variable are told of the change.
        notifyPropertyChanged(124)
        // Only schedules executeBindings; the views do not change inside this call.
        requestRebind()
    }

    /**
     * Slot 2 (the include) maps to bit 0x4. Only fieldId 0, a whole-object change, counts, and
     * true tells the framework a rebind is needed. Note that 0x4 lies outside the 0x1FFB mask, so
     * it triggers no re-read by itself.
     */
    fun onChangeStateField2(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x4L
                return true
            }
        }
        return false
    }

    /**
     * Slot 5 (bundleDiscountBanner) maps to bit 0x20, which feeds includedCard.setState.
     */
    fun onChangeStateField5(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x20L
                return true
            }
        }
        return false
    }

    /**
     * Slot 8 (orderButtonText) maps to bit 0x100, which sets the cart button's text.
     */
    fun onChangeStateField8(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x100L
                return true
            }
        }
        return false
    }

    /**
     * Slot 4 (isBundleInUse) maps to bit 0x10, which drives both the left-container and the banner
     * visibility.
     */
    fun onChangeStateField4(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x10L
                return true
            }
        }
        return false
    }

    /**
     * Slot 3 (isFavorite) maps to bit 0x8, which only toggles bold text on priceView.
     */
    fun onChangeStateField3(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x8L
                return true
            }
        }
        return false
    }

    /**
     * Slot 9 (also isFavorite) maps to bit 0x200, which swaps the icon drawable and the icon and
     * price colours. One favorite toggle therefore dirties both 0x8 and 0x200.
     */
    fun onChangeStateField9(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x200L
                return true
            }
        }
        return false
    }

    /**
     * Slot 7 (isPurchaseEnabled) maps to bit 0x80, which enables or disables the cart button.
     */
    fun onChangeStateField7(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x80L
                return true
            }
        }
        return false
    }

    /**
     * Slot 6 (isGiftVisible) maps to bit 0x40, which shows or hides the right container.
     */
    fun onChangeStateField6(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x40L
                return true
            }
        }
        return false
    }

    /**
     * Slot 0 (isTertiaryButton) maps to bit 0x1, which picks the cart button's background and text
     * colour.
     */
    fun onChangeStateField0(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
                return true
            }
        }
        return false
    }

    /**
     * Slot 1 (isOptionListHidden) maps to bit 0x2, which hides the option list with a fade.
     */
    fun onChangeStateField1(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2L
                return true
            }
        }
        return false
    }

    /**
     * Works in two phases. It first reads the current values and re-registers each observable
     * needed by a dirty bit, then writes only the views whose bits were set. Bits 0x200000 and
     * 0x4000000 are added locally so that a value needed only in one branch is read on demand.
     */
    override fun executeBindings() {
        // This local copy shadows the field. The field is cleared under the lock, so a change
        // arriving mid-bind sets new bits and queues another pass instead of being lost.
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val viewModel = this.viewModel
        var doubleBarDrawableCartButton1: Drawable? = null
        var cartButtonJavaLangObjectNull = 0
        var iconViewColorFilter = 0
        var iconViewSrc: Drawable? = null
        var priceViewTextColor = 0
        var viewModelUIsBundleInUse = false
        var viewModelGGetB: CharSequence? = null
        var viewModelW: ObservableBoolean? = null
        var vmW = false
        var viewModelWNot = false
        var viewModelJ = false
        var viewModelL: ObservableBoolean? = null
        var vmL = false
        var viewModelHJavaLangObjectNullb = false
        var viewModelUiStateGetT: BundleDiscountBannerItemViewModel? = null
        var viewModelOGetB: String? = null
        var h: favoriteHandler? = null
        var f: giftOrdeHandler? = null
        var cl: orderHandler? = null
        // With no view model, every read below falls back to false or null, so the views bind to
        // their off state.
        val viewModelUiState = if (viewModel == null) null else viewModel.uiState
        // The mask covers bits 0x1 through 0x1000 except the include's 0x4.
        if (dirtyFlags and 0x1FFBL != 0L) {
            if (dirtyFlags and 0x1800L != 0L && viewModel != null) {
                // Handlers are only created or re-pointed when a view model exists. Otherwise h, f
                // and cl stay null and are passed as null listeners below.
                h = favoriteListener ?: favoriteHandler().also { favoriteListener = it }
                h.value = viewModel
                f = giftOrderListener ?: giftOrdeHandler().also { giftOrderListener = it }
                f.value = viewModel
                cl = orderListener ?: orderHandler().also { orderListener = it }
                cl.value = viewModel
            }
            if (dirtyFlags and 0x1801L != 0L) {
                val viewModelI = viewModelUiState?.isTertiaryButton
                // Re-registering moves slot 0's observer to the current object, so a change in a
                // newly set uiState arrives as localFieldId 0.
                updateRegistration(0, viewModelI)
                val viewModelLOBoolean = viewModelI?.get() ?: false
                if (viewModelLOBoolean) {
                    dirtyFlags = dirtyFlags or 0x14000L
                } else {
                    dirtyFlags = dirtyFlags or 0xA000L
                }
                // A tertiary button gets the tertiary selector with gray_333 text, and otherwise
                // the primary selector with white text.
                if (viewModelLOBoolean) {
                    doubleBarDrawableCartButton1 = DrawableUtils.getDrawable(
                        cartButton.getContext(),
                        R.drawable.selector_ids_rectangle_button_tertiary
                    )
                } else {
                    doubleBarDrawableCartButton1 = DrawableUtils.getDrawable(
                        cartButton.getContext(),
                        R.drawable.selector_ids_rectangle_button_primary
                    )
                }
                if (viewModelLOBoolean) {
                    cartButtonJavaLangObjectNull = ViewDataBinding.getColorFromResource(cartButton, R.color.gray_333)
                } else {
                    cartButtonJavaLangObjectNull = ViewDataBinding.getColorFromResource(cartButton, R.color.white)
                }
            }
            if (dirtyFlags and 0x1802L != 0L) {
                viewModelW = viewModelUiState?.isOptionListHidden
                updateRegistration(1, viewModelW)
                vmW = viewModelW?.get() ?: false
                viewModelWNot = !vmW
            }
            if (dirtyFlags and 0x1808L != 0L) {
                val viewModelFavorite = viewModelUiState?.isFavorite
                updateRegistration(3, viewModelFavorite)
                viewModelJ = viewModelFavorite?.get() ?: false
            }
            if (dirtyFlags and 0x1852L != 0L) {
                // Read whenever any dependent bit is set: 0x10 itself, 0x40 (gift visibility) or
                // 0x2 (option list), since both visibility results below combine with it.
                val viewModelU = viewModelUiState?.isBundleInUse
                updateRegistration(4, viewModelU)
                viewModelUIsBundleInUse = viewModelU?.get() ?: false
                // When bundle is not in use, 0x200000 forces isGiftVisible to be read below even
                // if only 0x10 changed. The left container then follows gift visibility.
                if (dirtyFlags and 0x1850L != 0L) {
                    if (viewModelUIsBundleInUse) {
                        dirtyFlags = dirtyFlags or 0x400000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x200000L
                    }
                }
                // When bundle is in use, 0x4000000 forces isOptionListHidden to be read below,
                // because the banner's visibility then depends on it.
                if (dirtyFlags and 0x1812L != 0L) {
                    if (viewModelUIsBundleInUse) {
                        dirtyFlags = dirtyFlags or 0x4000000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x2000000L
                    }
                }
            }
            if (dirtyFlags and 0x1820L != 0L) {
                val viewModelT = viewModelUiState?.bundleDiscountBanner
                updateRegistration(5, viewModelT)
                viewModelUiStateGetT = viewModelT?.get()
            }
            if (dirtyFlags and 0x1840L != 0L) {
                viewModelL = viewModelUiState?.isGiftVisible
                updateRegistration(6, viewModelL)
                vmL = viewModelL?.get() ?: false
            }
            if (dirtyFlags and 0x1880L != 0L) {
                val viewModelH = viewModelUiState?.isPurchaseEnabled
                updateRegistration(7, viewModelH)
                viewModelHJavaLangObjectNullb = viewModelH?.get() ?: false
            }
            if (dirtyFlags and 0x1900L != 0L) {
                val viewModelG = viewModelUiState?.orderButtonText
                updateRegistration(8, viewModelG)
                viewModelGGetB = viewModelG?.get()
            }
            if (dirtyFlags and 0x1A00L != 0L) {
                val viewModelFavorite = viewModelUiState?.isFavorite
                // Slot 9 observes the same isFavorite as slot 3 but feeds the icon drawable and
                // the icon and price colours instead of the bold text.
                updateRegistration(9, viewModelFavorite)
                val viewModelLIsCheckOutEnabled = viewModelFavorite?.get() ?: false
                if (viewModelLIsCheckOutEnabled) {
                    dirtyFlags = dirtyFlags or 0x1140000L
                } else {
                    dirtyFlags = dirtyFlags or 0x8A0000L
                }
                // Favorited state uses primary_500 and the filled drawable, and otherwise gray_333
                // and the outline drawable.
                if (viewModelLIsCheckOutEnabled) {
                    iconViewColorFilter = ViewDataBinding.getColorFromResource(iconView, R.color.primary_500)
                } else {
                    iconViewColorFilter = ViewDataBinding.getColorFromResource(iconView, R.color.gray_333)
                }
                if (viewModelLIsCheckOutEnabled) {
                    priceViewTextColor = ViewDataBinding.getColorFromResource(priceView, R.color.primary_500)
                } else {
                    priceViewTextColor = ViewDataBinding.getColorFromResource(priceView, R.color.gray_333)
                }
                if (viewModelLIsCheckOutEnabled) {
                    iconViewSrc = DrawableUtils.getDrawable(iconView.getContext(), R.drawable.favorite_fill_p5)
                } else {
                    iconViewSrc = DrawableUtils.getDrawable(iconView.getContext(), R.drawable.favorite_p5)
                }
            }
            if (dirtyFlags and 0x1C00L != 0L) {
                val viewModelO = viewModelUiState?.favoriteCountText
                updateRegistration(10, viewModelO)
                viewModelOGetB = viewModelO?.get()
            }
        }
        // Covers the case where only isBundleInUse changed, for example flags 0x10. The 0x1802
        // block was skipped and vmW is still false, so the current option-list value is fetched
        // here before flag_2 uses it.
        if (dirtyFlags and 0x4000000L != 0L) {
            if (viewModelUiState != null) {
                viewModelW = viewModelUiState.isOptionListHidden
            }
            updateRegistration(1, viewModelW)
            if (viewModelW != null) {
                vmW = viewModelW.get()
            }
        }
        // Does the same for gift visibility. With flags 0x10 and bundle not in use, vmL is fetched
        // here so the left container gets the real value.
        if (dirtyFlags and 0x200000L != 0L) {
            if (viewModelUiState != null) {
                viewModelL = viewModelUiState.isGiftVisible
            }
            updateRegistration(6, viewModelL)
            if (viewModelL != null) {
                vmL = viewModelL.get()
            }
        }
        // Left container shows while a bundle is in use, otherwise it follows the gift visibility
        val leftContainerChanged = dirtyFlags and 0x1850L != 0L
        val flag: Boolean = if (leftContainerChanged) {
            if (viewModelUIsBundleInUse) true else vmL
        } else {
            false
        }
        val bannerChanged = dirtyFlags and 0x1812L != 0L
        // The banner shows only while a bundle is in use and the option list is hidden. For
        // example, bundleInUse=true and isOptionListHidden=true gives true, and bundleInUse=false
        // gives false whatever vmW is.
        val flag_2: Boolean = if (bannerChanged) {
            if (!viewModelUIsBundleInUse) false else vmW
        } else {
            false
        }
        if (dirtyFlags and 0x1801L != 0L) {
            cartButton.setBackground(doubleBarDrawableCartButton1)
            cartButton.setTextColor(cartButtonJavaLangObjectNull)
        }
        if (dirtyFlags and 0x1880L != 0L) {
            cartButton.setEnabled(viewModelHJavaLangObjectNullb)
        }
        if (dirtyFlags and 0x1900L != 0L) {
            TextBindingAdapter.setText(cartButton, viewModelGGetB)
        }
        // Listeners are only rebound on a view-model change or full rebind. The icon and the count
        // text share one favorite handler.
        if (dirtyFlags and 0x1800L != 0L) {
            setThrottledClickListenerWithDelay(0L, cartButton, cl)
            setThrottledClickListenerWithDelay(0L, rightContainer, f)
            setThrottledClickListenerWithDelay(0L, iconView, h)
            setThrottledClickListenerWithDelay(0L, priceView, h)
        }
        if (leftContainerChanged) {
            ViewBindingsKt.visibility(leftContainer, flag)
        }
        if (dirtyFlags and 0x1802L != 0L) {
            // The fade is started before the visibility change so that change animates over 300
            // ms. The list is visible when isOptionListHidden is false.
            ViewBindingsKt.beginFadeTransition(optionList, 300L)
            ViewBindingsKt.visibility(optionList, viewModelWNot)
        }
        if (dirtyFlags and 0x1840L != 0L) {
            ViewBindingsKt.visibility(rightContainer, vmL)
        }
        if (bannerChanged) {
            ViewBindingsKt.setVisibleOrGone(includedCard.root, flag_2)
        }
        // Bit 0x1000 is set only by invalidateAll, so the include's flag is pushed only on a full
        // rebind.
        if (dirtyFlags and 0x1000L != 0L) {
            includedCard.setFlag(true)
        }
        if (dirtyFlags and 0x1820L != 0L) {
            includedCard.setState(viewModelUiStateGetT)
        }
        if (dirtyFlags and 0x1A00L != 0L) {
            iconView.setImageDrawable(iconViewSrc)
            iconView.setColorFilter(iconViewColorFilter)
            priceView.setTextColor(priceViewTextColor)
        }
        if (dirtyFlags and 0x1C00L != 0L) {
            TextBindingAdapter.setText(priceView, viewModelOGetB)
        }
        if (dirtyFlags and 0x1808L != 0L) {
            ViewBindingsKt.setBoldText(priceView, viewModelJ, null)
        }
        // Runs the include's own pending bindings after its root visibility, flag and state have
        // been set above.
        executeBindingsOn(includedCard)
    }

    /**
     * Reports pending work if this binding has any dirty bit, or if the include does.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        if (includedCard.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Replaces rather than ORs the flags. Bit 0x1000 matches every block's 0x1800 mask, so the
     * next pass re-reads and rewrites everything, and the include is invalidated too.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1000L
        }
        includedCard.invalidateAll()
        requestRebind()
    }

    /**
     * Dispatches an observable change by registration slot to its bit setter. The cast only checks
     * the type. Unknown slots and nonzero fieldIds return false, so no rebind follows.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                `object` as ObservableBoolean?
                return onChangeStateField0(fieldId)
            }
            1 -> {
                `object` as ObservableBoolean?
                return onChangeStateField1(fieldId)
            }
            2 -> {
                `object` as FlowCardBinding?
                return onChangeStateField2(fieldId)
            }
            3 -> {
                `object` as ObservableBoolean?
                return onChangeStateField3(fieldId)
            }
            4 -> {
                `object` as ObservableBoolean?
                return onChangeStateField4(fieldId)
            }
            5 -> {
                `object` as ObservableField<*>?
                return onChangeStateField5(fieldId)
            }
            6 -> {
                `object` as ObservableBoolean?
                return onChangeStateField6(fieldId)
            }
            7 -> {
                `object` as ObservableBoolean?
                return onChangeStateField7(fieldId)
            }
            8 -> {
                `object` as ObservableField<*>?
                return onChangeStateField8(fieldId)
            }
            9 -> {
                `object` as ObservableBoolean?
                return onChangeStateField9(fieldId)
            }
            10 -> {
                `object` as ObservableField<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x400L
                        return true
                    }
                }
            }
        }
        return false
    }

    companion object {
        /**
         * Sized for the 9 mapped slots. The setIncludes entry places the banner layout inside slot
         * 1 (leftContainer) and binds it as slot 7.
         */
        private val INCLUDES = ViewDataBinding.IncludedLayouts(9)
        @JvmField
        val VIEWS_WITH_IDS: SparseIntArray = SparseIntArray()

        init {
            INCLUDES.setIncludes(1, arrayOf("layout_product_detail_bundle_discount_banner"), intArrayOf(7), intArrayOf(R.layout.layout_product_detail_bundle_discount_banner))
            VIEWS_WITH_IDS.put(R.id.cta_space, 8)
        }
    }

    /**
     * Invoked as the click action for the favorite icon and the count text. value must already be
     * set, which happens in executeBindings before the listener is attached.
     */
    class favoriteHandler : Function0<Any?> {
        @JvmField
        var value: ProductDetailViewModel? = null

        override fun invoke(): Any? {
            val vm = value!!
            // The session singleton is created on first use, so the lookup below always has a
            // session.
            var session = UserSession.instance
            if (session == null) {
                session = UserSession()
                UserSession.instance = session
            }
            val userInfo: UserInfo? = UserSession.getUserInfo(session)
            val uuid: String? = userInfo?.uuid
            // Users without a uuid or with the shared guest uuid are treated as guests
            val isGuest = try {
                // A null or empty uuid counts as a guest. Otherwise the uuid is a guest only when
                // it equals the fixed uuid constant.
                if (uuid != null && "" != uuid) {
                    "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == uuid
                } else {
                    true
                }
            } catch (exception: Exception) {
                true
            }
            // Guests get the like state reset to null and are sent to login. Members emit an empty
            // string on favoritePublisher, leaving the toggle to whatever subscribes to it.
            if (isGuest) {
                vm.sendAction(DetailAction.SetLiked(null))
                vm.sendEvent(DetailEvent.MoveToLogin)
            } else {
                vm.favoritePublisher.onNext("")
            }
            return null
        }
    }

    /**
     * Click action for the right container. It logs the click before the guest check, so guest
     * taps are logged too.
     */
    class giftOrdeHandler : Function0<Any?> {
        @JvmField
        var value: ProductDetailViewModel? = null

        override fun invoke(): Any? {
            val vm = value!!
            val base = vm.logService
            val section: Section = Section.cta_section
            val logParam = Pair(PropertyKey.product_uuid, base.productUuid)
            // product_uuid is always sent. search_word and keyword_channel are added only for a
            // non-empty search word, with keyword_channel falling back to "" when absent. With
            // searchWord "" and no productLogDetail, the map holds only product_uuid.
            var extraData = mutableMapOf<PropertyKey, Any>(logParam)
            if (base.searchWord.isNotEmpty()) {
                extraData.put(PropertyKey.search_word, base.searchWord)
                extraData.put(PropertyKey.keyword_channel, base.keywordChannel?.name ?: "")
            }
            base.productLogDetail?.let { pairSecond ->
                extraData.put(PropertyKey.product_log_detail, pairSecond)
            }
            val extraVar = null
            // Only the page, section, event name, the "gift_order" label and extraData are
            // supplied; every other position is null.
            logEvent(
                extraVar,
                PageName.product_detail,
                section,
                extraVar,
                EventName.CLICK,
                "gift_order",
                extraVar,
                extraVar,
                extraData,
                extraVar,
                extraVar,
                extraVar
            )
            var session = UserSession.instance
            if (session == null) {
                session = UserSession()
                UserSession.instance = session
            }
            val userInfo: UserInfo? = UserSession.getUserInfo(session)
            val uuid: String? = userInfo?.uuid
            val isGuest = try {
                if (uuid != null && "" != uuid) {
                    "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == uuid
                } else {
                    true
                }
            } catch (exception: Exception) {
                true
            }
            // Members reach the gift purchase-option flow only when checkSaleState returns true;
            // otherwise the tap has no effect beyond the log.
            if (isGuest) {
                vm.sendEvent(DetailEvent.MoveToLogin)
            } else if (vm.checkSaleState()) {
                vm.sendEvent(DetailEvent.SelectPurchaseOption(PurchaseOptionType.GIFT))
            }
            return null
        }
    }

    /**
     * Click action for the cart button, with the same logging as the gift handler under the
     * "order" label.
     */
    class orderHandler : Function0<Any?> {
        @JvmField
        var value: ProductDetailViewModel? = null

        override fun invoke(): Any? {
            val vm = value!!
            val base = vm.logService
            val section: Section = Section.cta_section
            val logParam = Pair(PropertyKey.product_uuid, base.productUuid)
            var extraData = mutableMapOf<PropertyKey, Any>(logParam)
            if (base.searchWord.isNotEmpty()) {
                extraData.put(PropertyKey.search_word, base.searchWord)
                extraData.put(PropertyKey.keyword_channel, base.keywordChannel?.name ?: "")
            }
            base.productLogDetail?.let { pairSecond ->
                extraData.put(PropertyKey.product_log_detail, pairSecond)
            }
            val extraVar = null
            logEvent(
                extraVar,
                PageName.product_detail,
                section,
                extraVar,
                EventName.CLICK,
                "order",
                extraVar,
                extraVar,
                extraData,
                extraVar,
                extraVar,
                extraVar
            )
            var session = UserSession.instance
            if (session == null) {
                session = UserSession()
                UserSession.instance = session
            }
            val userInfo: UserInfo? = UserSession.getUserInfo(session)
            val uuid: String? = userInfo?.uuid
            val isGuest = try {
                if (uuid != null && "" != uuid) {
                    "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == uuid
                } else {
                    true
                }
            } catch (exception: Exception) {
                true
            }
            // Members with no loaded productInfo get no action. An on-sale product starts
            // purchase, and one that is not on sale triggers loadProduct instead.
            if (isGuest) {
                vm.sendEvent(DetailEvent.MoveToLogin)
            } else {
                val checkoutConfig = vm.productInfo
                if (checkoutConfig != null) {
                    if (checkoutConfig.isOnSale) {
                        vm.onPurchaseClicked()
                    } else {
                        vm.loadProduct()
                    }
                }
            }
            return null
        }
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Returning true means the id belonged to this layout. A value of another type for id 124
        // fails the cast.
        when (variableId) {
            124 -> setViewModel(value as ProductDetailViewModel?)
            else -> return false
        }
        return true
    }
}
