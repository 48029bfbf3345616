/*
 * Binds an OrderCancelProductViewModel to a cancel-selection call to action. A button's label and
 * enabled state follow a count field, and a bulleted note, with its layout and divider, follows a
 * title field. Both fields are reached through the item's selectionState and registered in slots 0
 * and 1. Their changes, a new item or invalidateAll set bits in dirtyFlags, and executeBindings
 * refreshes only the affected views. Tapping the button runs CancelClickAction. It sends the
 * cancel validation request on the io scheduler and turns the result into a NetworkStatus,
 * seller-group checks and a Proceed or ShowError event.
 */
package app.binding2

import android.util.SparseIntArray
import android.view.View

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import com.google.android.gms.internal.ads.mk1

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.schedulers.Schedulers

import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.order.cancel.OrderCancelProductListRequest
import kr.zalnobex.me.idus.common.enums.NetworkStatus

import presentation.order.cancel.OrderCancelProductViewModel
import app.support.StubSupport
import app.util.CollectionUtils
import app.util.Result2
import cancellation.OrderCancelSelectionEvent
import kr.zalnobex.me.idus.api.model.order.cancel.OrderCancelValidationResponse
import kr.zalnobex.me.idus.api.model.order.cancel.OrderCancelValidationStatus
import recommendation.engraving.StateHolder
import app.gift.shop.TaggedResponseHandler
import app.zalnotra.api.DelegatingCallback
import app.callback.ResultDispatcher
import app.callback.ReviewRepository
import textutils.TextBindingAdapter
import app.model.ViewBindingsKt
import app.model.setThrottledClickListenerWithDelay

/**
 * Takes the views already resolved; the base class holds them as button, leftLayout, divider,
 * rightLayout and textView.
 */
class OrderCancelSelectionBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    button: AppCompatButton,
    leftLayout: LinearLayoutCompat,
    divider: View,
    rightLayout: LinearLayoutCompat,
    textView: AppCompatTextView
) : CancelSelectionCtaBinding(
    bindingComponent,
    root,
    button,
    leftLayout,
    divider,
    rightLayout,
    textView
) {
    /**
     * The mapper's constructor (layout_order_cancel_selection_cta): the button, the note's layout, the divider, the
     * button's layout and the note, tagged binding_1 to binding_5.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null))

    /**
     * Casts slots 1 to 5 into the primary constructor. The body runs after the property
     * initializers, so dirtyFlags is already 0 when invalidateAll sets 0x8 here.
     */
    private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : this(
        bindingComponent, root, bindings[1] as AppCompatButton, bindings[2] as LinearLayoutCompat, bindings[3] as View,
        bindings[4] as LinearLayoutCompat, bindings[5] as AppCompatTextView
    ) {
        // Clears the binding tag on every slot, including the root in slot 0, before marking the
        // root as bound.
        for (view in bindings) (view as View).setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    // 0x1: title field, 0x2: count field, 0x4: item, 0x8: full rebind
    private var dirtyFlags = 0L

    /**
     * Created on the first pass that has an item, then reused; later passes only repoint its
     * viewModel.
     */
    private var cancelAction: CancelClickAction? = null

    /**
     * Sets bit 0x4, which is in the button, click and note masks, so a new item refreshes all
     * three. 115 matches the id that setVariable routes here.
     */
    override fun setItem(viewModel: OrderCancelProductViewModel?) {
        mItem = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4L
        }
        notifyPropertyChanged(115)
        requestRebind()
    }

    /**
     * Snapshots and clears the bits under the lock, so changes made during the pass count toward
     * the next one.
     */
    override fun executeBindings() {
        var flags: Long
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0
        }
        val m = mItem

        var title: String? = null
        var hasTitle = false

        var buttonText: String? = null
        var buttonEnabled = false
        var action: CancelClickAction? = null
        var titleText: String?
        var isEmpty = false

        // Masks: 0xe (count, item or full) drives the button; 0xc (item or full) drives the click
        // action; 0xd (title, item or full) drives the note. A count-only change (0x2) therefore
        // updates only the button's text and enabled state.
        val isSelectionPresent = (flags and 0xeL) != 0L
        val needsItemRef = (flags and 0xcL) != 0L
        val needsTitleEmpty = (flags and 0xdL) != 0L

        if ((flags and 0xfL) != 0L) {
            // A null item leaves state null, so every read below falls back: no title, count 0 and
            // no action.
            val state: mk1? = m?.selectionState
            if (needsTitleEmpty) {
                val titleField = state?.d as ObservableField<*>?
                updateRegistration(0, titleField)
                // hasTitle needs at least one character, while isEmpty is true only for a non-null
                // empty string. A null title keeps leftLayout and the divider visible with no
                // text, "" hides them, and "Note" shows them with the bulleted text.
                title = titleField?.get() as String?
                val len = title?.length ?: 0
                hasTitle = len > 0
                isEmpty = title?.isEmpty() ?: false
                if (hasTitle) {
                    // Bit 0x20 records a non-empty title for the formatting after this block; 0x10
                    // marks the empty case.
                    flags = flags or 0x20L
                } else {
                    flags = flags or 0x10L
                }
            }
            if (isSelectionPresent) {
                val countField = state?.b as ObservableInt?
                updateRegistration(1, countField)
                // A null field counts as 0. A count of 3 goes into the button label and enables
                // the button, while 0 leaves it disabled.
                val value = countField?.get() ?: 0
                buttonText = String.format(button.getResources().getString(R.string.order_cancel_selection_button), value)
                buttonEnabled = value > 0
            }
            // Without an item, no action is built and null goes to the listener.
            if (needsItemRef && m != null) {
                action = cancelAction
                if (action == null) {
                    action = CancelClickAction()
                    cancelAction = action
                }
                action.viewModel = m
            }
        }

        // 0x20 is set above when the title has text
        titleText = if ((flags and 0x20L) != 0L) {
            // Wraps the title in the bullet_with_text format string.
            val fmt = textView.getResources().getString(R.string.bullet_with_text)
            String.format(fmt, title)
        } else {
            null
        }
        // titleText stays null unless this pass re-read the title and found text.
        if (!needsTitleEmpty || !hasTitle) {
            titleText = null
        }

        if (isSelectionPresent) {
            button.setEnabled(buttonEnabled)
            TextBindingAdapter.setText(button, buttonText)
        }
        if (needsItemRef) {
            setThrottledClickListenerWithDelay(0L, button, action)
        }
        if (needsTitleEmpty) {
            ViewBindingsKt.bindVisibility(leftLayout, !isEmpty)
            ViewBindingsKt.bindVisibility(divider, !isEmpty)
            textView.setText(titleText)
        }
    }

    /**
     * True while any bit is set, including the 0x8 set during construction, until the first pass.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * 0x8 is in every mask, so the next pass rebinds every view.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L
        }
        requestRebind()
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 is the title and 1 the count. Other
     * slots are ignored and trigger no rebind.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> onChangeTitle(fieldId)
            1 -> onChangeCount(fieldId)
            else -> false
        }
    }

    /**
     * Only fieldId 0 sets bit 0x2 and asks for a rebind.
     */
    private fun onChangeCount(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    /**
     * Only fieldId 0 sets bit 0x1 and asks for a rebind.
     */
    fun onChangeTitle(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /**
     * Click handler that starts the cancel check (validation) request of the checked items for the bound item. It throws if
     * invoked before executeBindings has assigned viewModel.
     */
    class CancelClickAction : Function0<Any?> {
        lateinit var viewModel: OrderCancelProductViewModel

        @Suppress("UNCHECKED_CAST")
        override fun invoke(): Any? {
            val vm = viewModel
            val status = vm.selectionState.c as ObservableField<Any?>
            // NetworkStatus.LOADING is set before the request; the callback below replaces it with
            // SUCCESS or FAILURE.
            status.set(NetworkStatus.LOADING)

            val repository = vm.useCaseGroup.b as ReviewRepository
            val orderNo = vm.orderNumber
            val selected = vm.getSelectedProductIds()
            // Only the String ids from getSelectedProductIds go into the request; filterIsInstance
            // drops any other elements.
            val request = OrderCancelProductListRequest(orderNo, selected.filterIsInstance<String>())
            // The subscription created below is added to this composite of the view model.
            val disposable = vm.compositeDisposable
            // TaggedCallback kind 4 (moved here from api.container.TaggedCallback, built only here): the cancel validation result.
            val taggedCallback: (Any?) -> Any? = { p1 ->
                val h = vm
                val r = p1 as Result2<*>
                if (r is Result2.Success) {
                    // Any Success result sets SUCCESS; the body's status then chooses between
                    // proceeding and showing an error.
                    val m = h.selectionState
                    val res = h.stringProvider
                    (m.c as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)
                    val body = r.value as OrderCancelValidationResponse
                    val status = body.status
                    val bundles = body.bundleOrderList
                    val artists = body.orderThresholdArtistList
                    if (status == OrderCancelValidationStatus.SUCCESS) {
                        // Passing validation unchecks every seller group and posts Proceed with
                        // the bundleUuid of each entry in products.
                        h.sellerGroups.forEach { it.checked.set(false) }
                        h.postEvent(
                            OrderCancelSelectionEvent.Proceed(
                                h.products.map { it.bundleUuid },
                            )
                        )
                    } else {
                        // Only the seller groups of the rejected artists stay checked.
                        val badArtistUuids = artists?.map { it.uuid }
                        // A null artist list leaves the checks as they are, while an empty list
                        // unchecks every group.
                        if (badArtistUuids != null) {
                            h.sellerGroups.forEach {
                                it.checked.set(badArtistUuids.isNotEmpty() && badArtistUuids.contains(it.name))
                            }
                        }
                        // A non-empty bundle list selects the bundle error title; otherwise the
                        // threshold title is used.
                        val title = if (bundles != null && bundles.isNotEmpty()) {
                            res.getString(R.string.order_cancel_selection_bundle_error_dialog_title)
                        } else {
                            res.getString(R.string.order_cancel_selection_threshold_error_dialog_title)
                        }
                        // Null names become empty entries before the newline join, and each
                        // message stays null when its source list is null.
                        val thresholdMessage = artists?.map { it.name ?: "" }?.joinToString(separator = "\n", transform = StubSupport(25, res))
                        val bundleMessage = bundles?.map { it.name ?: "" }?.joinToString(separator = "\n", transform = CollectionUtils(20, res))
                        h.postEvent(OrderCancelSelectionEvent.ShowError(StateHolder(title, thresholdMessage, bundleMessage)))
                    }
                } else {
                    (h.selectionState.c as ObservableField<NetworkStatus>).set(NetworkStatus.FAILURE)
                }
                Unit
            }

            // Request on the io scheduler, deliver the result on the main thread
            val subscribed = repository.api.validateOrderCancel(request).subscribeOn(Schedulers.io())
            val mainThread = AndroidSchedulers.mainThread()
            val observeOn = SingleObserveOn(subscribed, mainThread)
            // The doOnError wrapper here and the subscribe consumer below are both built around
            // the same taggedCallback.
            val call = io.reactivex.internal.operators.single.SingleDoOnError(
                observeOn,
                DelegatingCallback(
                    4,
                    TaggedResponseHandler(10, taggedCallback)
                )
            )
            val result = call.subscribe(
                androidx.camera.core.impl.f0_2(27, ResultDispatcher(0, taggedCallback))
            )

            // Holds the returned Disposable in the view model's compositeDisposable.
            disposable.add(result)
            return null
        }
    }

    companion object {
        @JvmField
        val VIEW_ID_MAP: SparseIntArray = SparseIntArray().apply {
            put(R.id.tv_threshold_title, 5)
        }
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            115 -> setItem(value as OrderCancelProductViewModel?)
            else -> return false
        }
        return true
    }
}
