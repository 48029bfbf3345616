/*
 * Binds an OptionSelectorViewModel to a bottom bar with a purchase button, quantity and label
 * text, and an included loading layout, and turns taps into option requests. Each observable the
 * view model exposes is registered under a local field id, and a change to it ORs one bit into
 * dirtyFlags. executeBindings takes those bits, reads only the affected values, updates the
 * matching views and then runs the included binding. QuantityClickCallback and
 * ConfirmClickCallback are created once and pointed at the current view model on each rebind that
 * has one. On confirm, the selected options choose between three requests, each run on the io
 * scheduler and reported back to the view model on the main thread.
 */
package app.binding2

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import analytics.logEvent
import app.model.setThrottledClickListenerWithDelay
import app.optionevent.OptionSelectorEvent
import app.optionevent.QuantitySelectorEvent
import cart.option.OptionSelectorViewModel
import app.session.UserSession
import app.util3.toBooleanOrFalse
import com.squareup.moshi.Moshi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.completable.CompletableObserveOn
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.schedulers.Schedulers
import kotlin.Function0
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.widget.viewpager.InfiniteViewPager
import kr.zalnobex.me.idus.legacy.data.api.data.purchase.PurchaseOption
import kr.zalnobex.me.idus.v2.presentation.cart.option.model.OptionType
import kr.zalnobex.me.idus.v2.presentation.cart.option.model.UpdateOption
import kr.zalnobex.me.idus.v2.presentation.cart.option.view.OptionSelectorStringProvider
import textutils.TextBindingAdapter

/**
 * Slot indexes come from mapBindings: 0 is the root, 4 is the included loading layout, 5 to 11 are
 * the views listed in VIEW_IDS, and 1 to 3 are tagged views. Each slot is cast and passed to the
 * superclass in its parameter order.
 */
class OptionSelectorBinding private constructor(
        bindingComponent: DataBindingComponent?,
        view: View,
        bindings: Array<Any?>
) : ProductDetailBottomBarBinding(bindingComponent, view,
        bindings[3] as AppCompatButton,
        bindings[2] as AppCompatTextView,
        bindings[1] as AppCompatTextView,
        bindings[11] as AppCompatButton,
        bindings[7] as LinearLayoutCompat,
        bindings[4] as NetworkImageBinding,
        bindings[5] as LinearLayoutCompat,
        bindings[9] as AppCompatImageButton,
        bindings[8] as AppCompatImageButton,
        bindings[6] as InfiniteViewPager) {

    /**
     * Both are created on the first bind that has a view model and then kept, so the listeners on
     * purchaseButton and summaryContainer stay the same objects across rebinds.
     */
    var quantityClickCallback: QuantityClickCallback? = null
    var confirmClickCallback: ConfirmClickCallback? = null

    // 0x1: loading layout, 0x2: network status, 0x4: quantity, 0x8: label,
    // 0x10: button label, 0x20: view model, 0x40: invalidate all
    var dirtyFlags: Long = -1L
    /**
     * Slot 0, the root frame of the layout.
     */
    val rootLayout: FrameLayout

    /**
     * Maps 12 slots, using INCLUDES for the included loading layout and VIEW_IDS for the views
     * found only by id.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(bindingComponent, view,
            mapBindings(bindingComponent, view, 12, INCLUDES, VIEW_IDS))

    init {
        bindings[10] as LinearLayoutCompat
        purchaseButton.setTag(null)
        summaryContainer.setTag(null)
        discountText.setTag(null)
        // Registers infoSection as a child binding; setLifecycleOwner, hasPendingBindings and
        // invalidateAll also forward to it.
        setContainedBinding(infoSection)
        rootLayout = bindings[0] as FrameLayout
        rootLayout.setTag(null)
        setRootTag(view)
        invalidateAll()
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        infoSection.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Marks bit 0x20 only; the views refresh on the executeBindings that requestRebind schedules.
     */
    override fun setViewModel(viewModel: OptionSelectorViewModel?) {
        this.viewModel3 = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x20L
        }
        // BR id of the bound variable
        notifyPropertyChanged(115)
        requestRebind()
    }

    /**
     * Field id 0 is the whole-value change an ObservableField or ObservableInt reports; each
     * handler below marks one bit for that id and ignores all others.
     */
    fun onChangeViewModelState(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags = dirtyFlags or 0x1L }
            return true
        }
        return false
    }

    fun onChangeOptionField(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags = dirtyFlags or 0x2L }
            return true
        }
        return false
    }

    fun onChangeCountField(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags = dirtyFlags or 0x4L }
            return true
        }
        return false
    }

    fun onChangeLabelField(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags = dirtyFlags or 0x8L }
            return true
        }
        return false
    }

    override fun executeBindings() {
        // Swaps out the pending bits under the lock, so changes made during this pass are kept for
        // the next one.
        val dirtyFlags0: Long = synchronized(this) {
            val pending = dirtyFlags
            dirtyFlags = 0L
            pending
        }
        val viewModel = viewModel3
        val networkStatus: NetworkStatus?
        val countText: String?
        val optionLabel: String?
        val buttonLabel: String?
        var quantityCallback: QuantityClickCallback?
        var confirmCallback: ConfirmClickCallback?

        if ((dirtyFlags0 and 0x7eL) != 0L) {
            // Bits 0x2, 0x20 or 0x40 reread networkStatus and register it as local field 1, which
            // routes its later changes to bit 0x2.
            if ((dirtyFlags0 and 0x62L) != 0L) {
                val statusField: ObservableField<NetworkStatus>? = viewModel?.networkStatus
                updateRegistration(1, statusField)
                networkStatus = statusField?.get()
            } else {
                networkStatus = null
            }
            // The three stateHolder fields are each reread only when their own bit, 0x20 or 0x40
            // is set. For example, a quantity change (0x4) passes the 0x7c and 0x64 checks but not
            // 0x68 or 0x70, so only countText is recomputed.
            if ((dirtyFlags0 and 0x7cL) != 0L) {
                val stateHolder = viewModel?.stateHolder
                if ((dirtyFlags0 and 0x64L) != 0L) {
                    val countField: ObservableInt? = stateHolder?.quantity
                    updateRegistration(2, countField)
                    // A missing holder or field shows "0" rather than null; quantity 3 becomes
                    // "3".
                    countText = (countField?.get() ?: 0).toString()
                } else {
                    countText = null
                }
                if ((dirtyFlags0 and 0x68L) != 0L) {
                    val labelField: ObservableField<String>? = stateHolder?.label
                    // Registrations 3 and 4 route later label and buttonLabel changes to bits 0x8
                    // and 0x10.
                    updateRegistration(3, labelField)
                    optionLabel = labelField?.get()
                } else {
                    optionLabel = null
                }
                if ((dirtyFlags0 and 0x70L) != 0L) {
                    val buttonLabelField: ObservableField<String>? = stateHolder?.buttonLabel
                    updateRegistration(4, buttonLabelField)
                    buttonLabel = buttonLabelField?.get()
                } else {
                    buttonLabel = null
                }
            } else {
                buttonLabel = null
                countText = null
                optionLabel = null
            }
            // The callbacks are re-pointed only for a new view model or a full refresh; without a
            // view model, both are null and the listeners below are set with null.
            if ((dirtyFlags0 and 0x60L) != 0L && viewModel != null) {
                quantityCallback = quantityClickCallback
                if (quantityCallback == null) {
                    quantityCallback = QuantityClickCallback()
                    quantityClickCallback = quantityCallback
                }
                quantityCallback.viewModel = viewModel
                confirmCallback = confirmClickCallback
                if (confirmCallback == null) {
                    confirmCallback = ConfirmClickCallback()
                    confirmClickCallback = confirmCallback
                }
                confirmCallback.viewModel = viewModel
            } else {
                quantityCallback = null
                confirmCallback = null
            }
        } else {
            networkStatus = null
            buttonLabel = null
            countText = null
            optionLabel = null
            quantityCallback = null
            confirmCallback = null
        }

        // Each view is updated under the same mask that produced its value: buttonLabel goes to
        // purchaseButton, the callbacks to purchaseButton and summaryContainer, countText to
        // summaryContainer, optionLabel to discountText and networkStatus to infoSection.
        if ((dirtyFlags0 and 0x70L) != 0L) {
            TextBindingAdapter.setText(purchaseButton, buttonLabel)
        }
        if ((dirtyFlags0 and 0x60L) != 0L) {
            setThrottledClickListenerWithDelay(0L, purchaseButton, confirmCallback)
            setThrottledClickListenerWithDelay(0L, summaryContainer, quantityCallback)
        }
        if ((dirtyFlags0 and 0x64L) != 0L) {
            TextBindingAdapter.setText(summaryContainer, countText)
        }
        if ((dirtyFlags0 and 0x68L) != 0L) {
            TextBindingAdapter.setText(discountText, optionLabel)
        }
        if ((dirtyFlags0 and 0x62L) != 0L) {
            infoSection.setNetworkStatus(networkStatus)
        }
        // Runs the included binding's own pending updates, including the network status set just
        // above.
        executeBindingsOn(infoSection)
    }

    /**
     * Pending if this binding or the included one has dirty bits.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        if (infoSection.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Replaces the bits with 0x40, which every mask in executeBindings includes, and also
     * invalidates the included binding.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 64L
        }
        infoSection.invalidateAll()
        requestRebind()
    }

    /**
     * Local ids 0 to 4 map to bits 0x1, 0x2, 0x4, 0x8 and 0x10; ids 1 to 4 match the registrations
     * made in executeBindings.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelState(fieldId)
            1 -> return onChangeOptionField(fieldId)
            2 -> return onChangeCountField(fieldId)
            3 -> return onChangeLabelField(fieldId)
            4 -> if (fieldId == 0) {
                synchronized(this) { dirtyFlags = dirtyFlags or 0x10L }
                return true
            }
        }
        return false
    }

    /**
     * Opens the quantity selector with the view model's quantity policy and the current quantity;
     * viewModel must already be set, or the !! throws.
     */
    class QuantityClickCallback : Function0<Any?> {
        var viewModel: OptionSelectorViewModel? = null

        override fun invoke(): Any? {
            val viewModel = this.viewModel!!
            viewModel.openQuantitySelector(QuantitySelectorEvent(viewModel.quantityPolicy, viewModel.stateHolder.quantity.get()))
            return null
        }
    }

    /**
     * Sends the current selection to one of three requests, chosen by optionType and isTemporary,
     * or shows a prompt when an option is unselected. Each request first sets networkStatus to
     * LOADING, which the registered field turns into bit 0x2 and an infoSection update.
     */
    class ConfirmClickCallback : Function0<Any?> {
        var viewModel: OptionSelectorViewModel? = null

        override fun invoke(): Any? {
            val viewModel = this.viewModel!!
            val productCartUuid = viewModel.productCartUuid
            val discounts = viewModel.discounts
            val networkStatus = viewModel.networkStatus
            val addOptionAction = viewModel.addOptionAction
            val stateHolder = viewModel.stateHolder
            val options = viewModel.options
            // null when there is no option list at all
            val allSelected: Boolean? = options?.all { it.selectedOption != null }
            // An empty option list passes, because all is true when there are no elements; a null
            // list goes through toBooleanOrFalse.
            if (allSelected.toBooleanOrFalse()) {
                if (viewModel.optionType == OptionType.Add) {
                    // Temporary add: the current quantity is tracked, and every selected option
                    // uuid goes into a single Option with that quantity, inside a PurchaseOption
                    // for productUuid and the user.
                    if (viewModel.isTemporary) {
                        addOptionAction.trackAddOption(stateHolder.quantity.get())
                        networkStatus.set(NetworkStatus.LOADING)
                        val optionUuids = viewModel.options?.mapNotNull { it.selectedOption?.optionUuid } ?: emptyList()
                        val repository = discounts.purchaseOptionRepository
                        val quantity = stateHolder.quantity.get()
                        val purchaseOptions = listOf(
                                kr.zalnobex.me.idus.legacy.data.api.data.purchase.Option(optionUuids, quantity))
                        val productUuid = viewModel.productUuid
                        // Creates and stores the shared session when none exists; userUuid falls
                        // back to an empty string when the user info or its uuid is missing.
                        var session = UserSession.instance
                        if (session == null) {
                            session = UserSession()
                            UserSession.instance = session
                        }
                        val userUuid = UserSession.getUserInfo(session)?.userUuid ?: ""
                        val option = PurchaseOption(false, purchaseOptions, productUuid, userUuid, false, null)
                        val callback: (Any?) -> Unit = { result -> viewModel.onAddOptionResult(result) }
                        // addOption runs on the io scheduler and its result is observed on the
                        // main thread; both the success value and any error go to
                        // onAddOptionResult.
                        val subscribed = repository.api.addOption(option).subscribeOn(Schedulers.io())
                        val observed = SingleObserveOn(subscribed, AndroidSchedulers.mainThread())
                        val onError: (Throwable) -> Unit = { error -> callback(error) }
                        val single = io.reactivex.internal.operators.single.SingleDoOnError(observed, onError)
                        val onSuccess: (Any?) -> Unit = { response -> callback(response) }
                        single.subscribe(onSuccess)
                        return null
                    }
                    // Non-temporary add, tracked with a null quantity: option names are joined
                    // with " / " and their prices are summed. For example, "Red" at 1000 and "L"
                    // at 500 give "Red / L" and 1500.
                    addOptionAction.trackAddOption(null)
                    networkStatus.set(NetworkStatus.LOADING)
                    val option = viewModel.options?.mapNotNull { it.selectedOption } ?: emptyList()
                    val repository = discounts.productOptionRepository
                    val optionName = option.joinToString(" / ") { it.optionName }
                    val quantity = stateHolder.quantity.get()
                    var totalOptionPrice = 0L
                    for (selected in option) {
                        totalOptionPrice += selected.optionPrice
                    }
                    val request = UpdateOption(optionName, quantity, totalOptionPrice, option)
                    val callback: (Throwable?) -> Unit = { error -> viewModel.onOptionUpdated(error) }
                    val api = repository.api
                    var session = UserSession.instance
                    if (session == null) {
                        session = UserSession()
                        UserSession.instance = session
                    }
                    val userUuid = UserSession.getUserInfo(session)?.userUuid ?: ""
                    // The request is serialized to JSON by a new Moshi adapter and sent with the
                    // user uuid and productCartUuid; on the main thread, completion reports null
                    // to onOptionUpdated and an error reports the throwable.
                    val subscribed = api.updateProductOption(userUuid, productCartUuid,
                            Moshi.Builder().build().adapter(UpdateOption::class.java).toJson(request))
                            .subscribeOn(Schedulers.io())
                    val observed = CompletableObserveOn(subscribed, AndroidSchedulers.mainThread())
                    val onError: (Throwable) -> Unit = { error -> callback(error) }
                    observed.c(onError).subscribe { callback(null) }
                    return null
                }
                // Any other option type edits a cart option; a change_option click is logged only
                // when referrer exists, with the referrer lowercased as the product status.
                val referrer = addOptionAction.referrer
                if (referrer != null) {
                    logEvent(
                            pageName = addOptionAction.pageName,
                            eventName = EventName.CLICK,
                            objectName = "change_option",
                            stringProps = mapOf(
                                    Pair(PropertyKey.product_uuid, addOptionAction.productUuid),
                                    Pair(PropertyKey.product_status, referrer.lowercase())))
                }
                networkStatus.set(NetworkStatus.LOADING)
                val option = viewModel.options?.mapNotNull { it.selectedOption } ?: emptyList()
                val repository = discounts.cartOptionRepository
                // viewModel.optionName, or an empty string, is passed as optionUuid, together with
                // a request built like the one above and quantityLimit.
                val optionUuid = viewModel.optionName ?: ""
                val optionName = option.joinToString(" / ") { it.optionName }
                val quantity = stateHolder.quantity.get()
                var totalOptionPrice = 0L
                for (selected in option) {
                    totalOptionPrice += selected.optionPrice
                }
                val request = UpdateOption(optionName, quantity, totalOptionPrice, option)
                val quantityLimit = viewModel.quantityLimit
                val callback: (Throwable?) -> Unit = { error -> viewModel.onCartOptionUpdated(error) }
                val api = repository.api
                var session = UserSession.instance
                if (session == null) {
                    session = UserSession()
                    UserSession.instance = session
                }
                val userUuid = UserSession.getUserInfo(session)?.userUuid ?: ""
                val subscribed = api.updateOption(userUuid, productCartUuid, optionUuid,
                        Moshi.Builder().build().adapter(UpdateOption::class.java).toJson(request), quantityLimit)
                        .subscribeOn(Schedulers.io())
                // On the main thread, completion reports null to onCartOptionUpdated and an error
                // reports the throwable.
                val observed = CompletableObserveOn(subscribed, AndroidSchedulers.mainThread())
                val onError: (Throwable) -> Unit = { error -> callback(error) }
                observed.c(onError).subscribe { callback(null) }
                return null
            }
            // Reached when allSelected is not true: resolves the SELECT_OPTION string and emits it
            // as a ShowMessage event.
            val message = viewModel.optionLabelProvider.resolveString(OptionSelectorStringProvider.Code.SELECT_OPTION)
            viewModel.emitEvent(OptionSelectorEvent.ShowMessage(message))
            return null
        }
    }

    companion object {
        /**
         * Twelve slots, matching the count given to mapBindings; only root slot 0 has an include.
         */
        private val INCLUDES = ViewDataBinding.IncludedLayouts(12)

        @JvmField
        val VIEW_IDS: SparseIntArray

        init {
            // Places layout_loading under the root and stores its binding in slot 4, which becomes
            // infoSection.
            INCLUDES.setIncludes(0, arrayOf("layout_loading"), intArrayOf(4), intArrayOf(R.layout.layout_loading))
            // Views found only by id, each paired with the binding slot it fills.
            VIEW_IDS = SparseIntArray()
            VIEW_IDS.put(R.id.ll_option, 5)
            VIEW_IDS.put(R.id.viewPager, 6)
            VIEW_IDS.put(R.id.dot_layout, 7)
            VIEW_IDS.put(R.id.prev_page, 8)
            VIEW_IDS.put(R.id.next_page, 9)
            VIEW_IDS.put(R.id.ArtCart_btn_layout, 10)
            VIEW_IDS.put(R.id.ab_cancel, 11)
        }
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            115 -> setViewModel(value as OptionSelectorViewModel?)
            else -> return false
        }
        return true
    }
}
