/*
 * Binds a cancel-reason screen to an OrderChangeViewModel. The view model's uiState observable
 * fields drive the text, visibility, rotation and enabled state of the views, and clicks on the
 * views call back into the view model through four small action objects. Changes are tracked as
 * bits in dirtyFlags: a watched field change, setItem or invalidateAll sets a bit and requests a
 * rebind. executeBindings then takes and clears the bits, re-reads only the affected fields and
 * pushes the values to the views. The retry and loading layouts are contained bindings that follow
 * this binding's invalidation, lifecycle owner and execution. The reason input is two-way:
 * ReasonTextListener writes edited text into uiState.reasonInput, and the resulting change flows
 * back to the input on the next pass.
 */
package app.binding2

import android.util.SparseIntArray
import android.view.View

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.nex3z.flowlayout.FlowLayout

import kotlin.Function0

import textutils.TextBindingAdapter
import event.OrderChangeEvent
import handler.ViewActionHandler
import kr.zalnobex.me.idus.api.model.enums.PaymentMethod
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.presentation.order.common.model.InfoOrderSummary
import kr.zalnobex.me.idus.presentation.order.common.viewmodel.OrderChangeStringProvider
import spannable.SpannableTextAdapter
import app.bindings.ToolbarBindingsKt as ToolbarBindingAdapter
import app.model.setThrottledClickListenerWithDelay
import app.model.animateRotation
import app.model.ViewBindingsKt as ViewBindingAdapter
import app.order.change.OrderChangeUiState
import app.order.change.OrderChangeViewModel

/**
 * The primary constructor takes the mapped view array and casts fixed slots to the views the base
 * class holds. For example, slot 5 goes to expandIcon's position, slot 19 is the top divider and
 * slot 12 is the notice text. The slot numbers must agree with sIncludes and sViewsWithIds in the
 * companion object.
 */
class CancelReasonBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : CancelReasonBindingBase(
    bindingComponent, view,
    bindings[5] as AppCompatImageView,
    bindings[3] as ConstraintLayout,
    bindings[6] as LinearLayoutCompat,
    bindings[9] as RecyclerView,
    bindings[2] as NestedScrollView,
    bindings[1] as Toolbar,
    bindings[19] as View,
    bindings[4] as AppCompatTextView,
    bindings[10] as AppCompatTextView,
    bindings[11] as AppCompatEditText,
    bindings[16] as AppCompatTextView,
    bindings[12] as AppCompatTextView
) {
    /**
     * Walks the inflated hierarchy into a 26-slot array using the include and id tables, then
     * hands the array to the primary constructor.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 26, sIncludes, sViewsWithIds)
    )

    /**
     * The action caches are created the first time executeBindings sees an item. After that they
     * are reused, and only their viewModel is swapped, so the views keep the same listener objects
     * across item changes.
     */
    @JvmField
    var validateHandler: ValidateReasonAction? = null
    @JvmField
    var toggleFlagHandler: ToggleFlagAction? = null
    @JvmField
    var retryHandler: RetryAction? = null
    @JvmField
    var selectReasonHandler: SelectReasonAction? = null
    /**
     * Installed on reasonInput only during a full invalidation pass; it copies edits back into the
     * view model.
     */
    @JvmField
    val reasonTextListener: InverseBindingListener = ReasonTextListener()
    /**
     * Bits 0–12 mark the watched uiState fields in registration-slot order, 0x2000 marks a new
     * item and 0x4000 marks a full invalidation. Higher bits are only computed inside
     * executeBindings. All access goes through synchronized(this). The initial -1 is replaced by
     * the invalidateAll call at the end of init.
     */
    @JvmField
    var dirtyFlags: Long = -1L
    /**
     * The included retry and loading layouts, taken from slots 17 and 18.
     */
    @JvmField
    val layoutRetry: NetworkStatusBinding?
    @JvmField
    val layoutLoading: NetworkImageBinding?
    @JvmField
    val cancelReasonLayout: LinearLayoutCompat
    @JvmField
    val reasonLabel: AppCompatTextView
    @JvmField
    val titleTextView: AppCompatTextView
    @JvmField
    val reasonFlowLayout: FlowLayout
    @JvmField
    val reasonDetailText: AppCompatTextView

    /**
     * Casts the remaining slots and clears the tags each bound view carried so that mapBindings
     * could find it. It also registers the two included bindings, and only then schedules the
     * first full pass.
     */
    init {
        this.expandIcon.setTag(null)
        this.toggleView.setTag(null)
        this.detailContainer.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        // setContainedBinding makes the included binding a child of this one, so it is driven
        // together with this binding.
        this.layoutRetry = bindings[17] as NetworkStatusBinding?
        if (this.layoutRetry != null) {
            setContainedBinding(this.layoutRetry)
        }
        this.layoutLoading = bindings[18] as NetworkImageBinding?
        if (this.layoutLoading != null) {
            setContainedBinding(this.layoutLoading)
        }
        this.cancelReasonLayout = bindings[13] as LinearLayoutCompat
        this.cancelReasonLayout.setTag(null)
        this.reasonLabel = bindings[14] as AppCompatTextView
        this.reasonLabel.setTag(null)
        this.titleTextView = bindings[15] as AppCompatTextView
        this.titleTextView.setTag(null)
        this.reasonFlowLayout = bindings[7] as FlowLayout
        this.reasonFlowLayout.setTag(null)
        this.reasonDetailText = bindings[8] as AppCompatTextView
        this.reasonDetailText.setTag(null)
        this.checkIcon.setTag(null)
        this.contentContainer.setTag(null)
        this.toolbar.setTag(null)
        this.titleLabel.setTag(null)
        this.orderInfoText.setTag(null)
        this.reasonInput.setTag(null)
        this.submitButton.setTag(null)
        this.notice.setTag(null)
        // Associates this binding with the root view. invalidateAll comes last because it touches
        // layoutRetry and layoutLoading, which must already be assigned.
        setRootTag(view)
        invalidateAll()
    }

    /**
     * Replaces the flags with the full-invalidation bit rather than adding to them, because every
     * mask in executeBindings includes 0x4000. The next pass therefore refreshes every view, and
     * any pending individual bits add nothing.
     */
    public override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4000L
        }
        // Included layouts are invalidated too, so that they also redraw completely.
        layoutRetry!!.invalidateAll()
        layoutLoading!!.invalidateAll()
        requestRebind()
    }

    /**
     * Reports pending work if this binding or either included binding still has dirty state.
     */
    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        if (layoutRetry!!.hasPendingBindings()) {
            return true
        }
        if (layoutLoading!!.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Passes the owner on to both included bindings so that they observe with the same lifecycle.
     */
    public override fun setLifecycleOwner(owner: LifecycleOwner?) {
        super.setLifecycleOwner(owner)
        layoutRetry!!.setLifecycleOwner(owner)
        layoutLoading!!.setLifecycleOwner(owner)
    }

    /**
     * localFieldId is the slot given to updateRegistration in executeBindings. Only a change
     * reported with fieldId 0 marks the slot dirty; any other id is ignored and returns false, so
     * it triggers no rebind.
     */
    public override fun onFieldChange(localFieldId: Int, field: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeSelectedReason(fieldId)
            }

            1 -> {
                return onChangeDetailFilled(fieldId)
            }

            2 -> {
                return onChangeEnabled(fieldId)
            }

            3 -> {
                return onChangeTitleLabel(fieldId)
            }

            4 -> {
                return onChangeTitleText(fieldId)
            }

            5 -> {
                return onChangeReasonList(fieldId)
            }

            6 -> {
                return onChangeReasonDetail(fieldId)
            }

            7 -> {
                return onChangeReasonLabelText(fieldId)
            }

            8 -> {
                return onChangeNotice(fieldId)
            }

            9 -> {
                return onChangeLoading(fieldId)
            }

            10 -> {
                return onChangeStatus(fieldId)
            }

            11 -> {
                return onChangeChecked(fieldId)
            }

            // Slot 12 is reasonInput; its bit 0x1000 falls inside the 0x7000 mask that rewrites
            // the input text.
            12 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x1000L
                    }
                    return true
                }
            }
        }
        return false
    }

    /**
     * Each onChange method sets the bit for its own slot, 1 shl slot. For example, slot 5
     * (reasonList) sets 0x20 and slot 11 (checked) sets 0x800.
     */
    fun onChangeSelectedReason(fieldId: Int): Boolean {
        if (fieldId != 0) return false
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1L
        }
        return true
    }

    fun onChangeDetailFilled(fieldId: Int): Boolean {
        if (fieldId != 0) return false
        synchronized(this) {
            dirtyFlags = dirtyFlags or 2L
        }
        return true
    }

    fun onChangeEnabled(fieldId: Int): Boolean {
        if (fieldId != 0) return false
        synchronized(this) {
            dirtyFlags = dirtyFlags or 4L
        }
        return true
    }

    fun onChangeTitleLabel(fieldId: Int): Boolean {
        if (fieldId != 0) return false
        synchronized(this) {
            dirtyFlags = dirtyFlags or 8L
        }
        return true
    }

    fun onChangeTitleText(fieldId: Int): Boolean {
        if (fieldId != 0) return false
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x10L
        }
        return true
    }

    fun onChangeReasonList(fieldId: Int): Boolean {
        if (fieldId != 0) return false
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x20L
        }
        return true
    }

    fun onChangeReasonDetail(fieldId: Int): Boolean {
        if (fieldId != 0) return false
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x40L
        }
        return true
    }

    fun onChangeReasonLabelText(fieldId: Int): Boolean {
        if (fieldId != 0) return false
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x80L
        }
        return true
    }

    fun onChangeNotice(fieldId: Int): Boolean {
        if (fieldId != 0) return false
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x100L
        }
        return true
    }

    fun onChangeLoading(fieldId: Int): Boolean {
        if (fieldId != 0) return false
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x200L
        }
        return true
    }

    fun onChangeStatus(fieldId: Int): Boolean {
        if (fieldId != 0) return false
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x400L
        }
        return true
    }

    fun onChangeChecked(fieldId: Int): Boolean {
        if (fieldId != 0) return false
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x800L
        }
        return true
    }

    /**
     * A new item sets 0x2000, which every field mask includes. All fields are therefore re-read
     * and re-registered against the new item's uiState, and the action handlers are rebound.
     */
    public override fun setItem(item: OrderChangeViewModel?) {
        this.mItem = item
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2000L
        }
        // 115 is the same variable id that setVariable routes to this setter.
        notifyPropertyChanged(115)
        requestRebind()
    }

    /**
     * Runs in two phases. First it reads the fields whose mask bits are dirty and records branch
     * bits for boolean outcomes. Then it lazily reads the fields that a dependent value needs but
     * that were not dirty, and finally it writes to the views.
     */
    public override fun executeBindings() {
        var localDirtyFlags = 0L
        // The flags are taken and cleared under the lock. A change arriving during the pass
        // therefore sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            localDirtyFlags = dirtyFlags
            dirtyFlags = 0L
        }
        val item = mItem
        var viewActionHandler: ViewActionHandler? = null
        var validateAction: ValidateReasonAction? = null
        var toggleAction: ToggleFlagAction? = null
        var retryAction: RetryAction? = null
        var selectReasonAction: SelectReasonAction? = null
        var uiState: OrderChangeUiState? = null
        var selectedReason: String? = null
        var detailFilled = false
        var enabled = false
        var titleLabelText: String? = null
        var titleText: String? = null
        var reasonList: List<*>? = null
        var reasonDetail: CharSequence? = null
        var reasonLabelText: String? = null
        var noticeText: CharSequence? = null
        var loadingField: ObservableBoolean? = null
        var loading = false
        var statusField: ObservableField<*>? = null
        var networkStatus: NetworkStatus? = null
        var networkSuccess = false
        var checkedField: ObservableBoolean? = null
        var checked = false
        var rotationFrom = 0f
        var rotationTo = 0f
        var reasonInputText: String? = null
        // 0x7FFF covers bits 0–14, that is, any field, item or full-invalidation bit.
        if ((localDirtyFlags and 0x7FFFL) != 0L) {
            // On a new item or a full invalidation, each cached handler is pointed at the current
            // item, or created if this is the first time.
            if ((localDirtyFlags and 0x6000L) != 0L && item != null) {
                viewActionHandler = item.viewActionHandler
                validateHandler?.let { handler ->
                    handler.viewModel = item
                    validateAction = handler
                } ?: run {
                    val newHandler = ValidateReasonAction()
                    validateHandler = newHandler
                    newHandler.viewModel = item
                    validateAction = newHandler
                }
                toggleFlagHandler?.let { handler ->
                    handler.viewModel = item
                    toggleAction = handler
                } ?: run {
                    val newHandler2 = ToggleFlagAction()
                    toggleFlagHandler = newHandler2
                    newHandler2.viewModel = item
                    toggleAction = newHandler2
                }
                retryHandler?.let {
                    it.viewModel = item
                    retryAction = it
                } ?: run {
                    val newHandler3 = RetryAction()
                    retryHandler = newHandler3
                    newHandler3.viewModel = item
                    retryAction = newHandler3
                }
                selectReasonHandler?.let {
                    it.viewModel = item
                    selectReasonAction = it
                } ?: run {
                    val newHandler4 = SelectReasonAction()
                    selectReasonHandler = newHandler4
                    newHandler4.viewModel = item
                    selectReasonAction = newHandler4
                }
            }
            // uiState is read whenever anything is dirty, because every field branch below reads
            // from it.
            if (item != null) {
                uiState = item.uiState
            }
            // updateRegistration moves the observer for slot 0 to the current field object, so a
            // replaced item's field stops driving this binding.
            if ((localDirtyFlags and 0x6001L) != 0L) {
                var selectedReasonField: ObservableField<*>? = null
                if (uiState != null) {
                    selectedReasonField = uiState.selectedReason
                }
                updateRegistration(0, selectedReasonField)
                if (selectedReasonField != null) {
                    selectedReason = selectedReasonField.get() as String?
                }
            }
            // 0x6802 combines detailFilled (0x2) with checked (0x800), because the detail
            // container's visibility depends on both. Toggling checked alone therefore also
            // refreshes detailFilled here.
            if ((localDirtyFlags and 0x6802L) != 0L) {
                var detailFilledField: ObservableBoolean? = null
                if (uiState != null) {
                    detailFilledField = uiState.detailFilled
                }
                updateRegistration(1, detailFilledField)
                detailFilled = if (detailFilledField != null) detailFilledField.get() else false
                // Records the outcome as 0x100000 (filled) or 0x80000 (not filled). 0x100000 later
                // decides whether checked must be fetched.
                if ((localDirtyFlags and 0x6802L) != 0L) {
                    localDirtyFlags = if (detailFilled) (localDirtyFlags or 0x100000L) else (localDirtyFlags or 0x80000L)
                }
            } else {
                detailFilled = false
            }
            // 0x6204 combines enabled (0x4) with loading (0x200), because the submit button's
            // enabled state depends on both.
            if ((localDirtyFlags and 0x6204L) != 0L) {
                var enabledField: ObservableBoolean? = null
                if (uiState != null) {
                    enabledField = uiState.enabled
                }
                updateRegistration(2, enabledField)
                enabled = if (enabledField != null) enabledField.get() else false
                // 0x40000 marks enabled as true; the second phase uses it to read loading.
                if ((localDirtyFlags and 0x6204L) != 0L) {
                    localDirtyFlags = if (enabled) (localDirtyFlags or 0x40000L) else (localDirtyFlags or 0x20000L)
                }
            } else {
                enabled = false
            }
            // The plain text fields follow the same read-and-register pattern. A null in the else
            // branch is never written out, because each view is only updated under the same mask.
            if ((localDirtyFlags and 0x6008L) != 0L) {
                var titleLabelField: ObservableField<*>? = null
                if (uiState != null) {
                    titleLabelField = uiState.titleLabel
                }
                updateRegistration(3, titleLabelField)
                titleLabelText = titleLabelField?.get() as String?
            } else {
                titleLabelText = null
            }
            if ((localDirtyFlags and 0x6010L) != 0L) {
                var titleTextField: ObservableField<*>? = null
                if (uiState != null) {
                    titleTextField = uiState.titleText
                }
                updateRegistration(4, titleTextField)
                titleText = titleTextField?.get() as String?
            } else {
                titleText = null
            }
            if ((localDirtyFlags and 0x6020L) != 0L) {
                var reasonListField: ObservableField<*>? = null
                if (uiState != null) {
                    reasonListField = uiState.reasonList
                }
                updateRegistration(5, reasonListField)
                reasonList = reasonListField?.get() as List<*>?
            } else {
                reasonList = null
            }
            if ((localDirtyFlags and 0x6040L) != 0L) {
                var reasonDetailField: ObservableField<*>? = null
                if (uiState != null) {
                    reasonDetailField = uiState.reasonDetail
                }
                updateRegistration(6, reasonDetailField)
                reasonDetail = reasonDetailField?.get() as CharSequence?
            } else {
                reasonDetail = null
            }
            if ((localDirtyFlags and 0x6080L) != 0L) {
                var reasonLabelField: ObservableField<*>? = null
                if (uiState != null) {
                    reasonLabelField = uiState.reasonLabelText
                }
                updateRegistration(7, reasonLabelField)
                reasonLabelText = reasonLabelField?.get() as String?
            } else {
                reasonLabelText = null
            }
            if ((localDirtyFlags and 0x6100L) != 0L) {
                var noticeField: ObservableField<*>? = null
                if (uiState != null) {
                    noticeField = uiState.notice
                }
                updateRegistration(8, noticeField)
                noticeText = noticeField?.get() as CharSequence?
            } else {
                noticeText = null
            }
            // 0x6600 combines loading (0x200) with status (0x400), because cancelReasonLayout's
            // visibility depends on both.
            if ((localDirtyFlags and 0x6600L) != 0L) {
                if (uiState != null) {
                    loadingField = uiState.loading
                }
                updateRegistration(9, loadingField)
                loading = if (loadingField != null) loadingField.get() else false
                // 0x10000 marks loading as true; the second phase uses it to read status.
                if ((localDirtyFlags and 0x6600L) != 0L) {
                    localDirtyFlags = if (loading) (localDirtyFlags or 0x10000L) else (localDirtyFlags or 0x8000L)
                }
            } else {
                loadingField = null
                loading = false
            }
            // networkSuccess is true only for NetworkStatus.SUCCESS. A null field or a null status
            // leaves it false.
            if ((localDirtyFlags and 0x6400L) != 0L) {
                if (uiState != null) {
                    statusField = uiState.status
                }
                updateRegistration(10, statusField)
                networkStatus = statusField?.get() as NetworkStatus?
                networkSuccess = networkStatus == NetworkStatus.SUCCESS
            } else {
                networkSuccess = false
                networkStatus = null
                statusField = null
            }
            if ((localDirtyFlags and 0x6800L) != 0L) {
                if (uiState != null) {
                    checkedField = uiState.checked
                }
                updateRegistration(11, checkedField)
                checked = if (checkedField != null) checkedField.get() else false
                if ((localDirtyFlags and 0x6800L) != 0L) {
                    localDirtyFlags = if (checked) (localDirtyFlags or 0x1400000L) else (localDirtyFlags or 0xA00000L)
                }
                // The expand icon turns from 0° to 180° when checked becomes true, and from 180°
                // back to 0° when it becomes false.
                rotationFrom = if (checked) 0f else 180f
                rotationTo = if (checked) 180f else 0f
            }
            // 0x7000 adds the reasonInput bit 0x1000 to the item and full bits, so text written by
            // ReasonTextListener comes back through here.
            if ((localDirtyFlags and 0x7000L) != 0L) {
                var reasonInputField: ObservableField<*>? = null
                if (uiState != null) {
                    reasonInputField = uiState.reasonInput
                }
                updateRegistration(12, reasonInputField)
                reasonInputText = reasonInputField?.get() as String?
            }
        }
        // Stays false unless enabled was found true, which keeps the submit button disabled
        // whenever enabled is false.
        var notLoading = false
        // Fetches loading when enabled is true, because loading may not have been read yet. For
        // example, if only bit 0x4 changed, 0x6600 is clear, so loading still holds its default
        // false; this block reads the real value.
        if ((localDirtyFlags and 0x40000L) != 0L) {
            if (uiState != null) {
                loadingField = uiState.loading
            }
            updateRegistration(9, loadingField)
            if (loadingField != null) {
                loading = loadingField.get()
            }
            if ((localDirtyFlags and 0x6600L) != 0L) {
                localDirtyFlags = if (loading) (localDirtyFlags or 0x10000L) else (localDirtyFlags or 0x8000L)
            }
            notLoading = !loading
        }
        // The same late read for checked. If only detailFilled (0x2) changed, 0x6800 was not
        // matched, so checked is fetched here before the detail visibility is computed.
        if ((localDirtyFlags and 0x100000L) != 0L) {
            if (uiState != null) {
                checkedField = uiState.checked
            }
            updateRegistration(11, checkedField)
            if (checkedField != null) {
                checked = checkedField.get()
            }
            if ((localDirtyFlags and 0x6800L) != 0L) {
                localDirtyFlags = if (checked) (localDirtyFlags or 0x1400000L) else (localDirtyFlags or 0xA00000L)
            }
        }

        // Example: enabled=true and loading=false give 0x40000, notLoading=true and therefore an
        // enabled button. loading=true disables the button even when enabled is true.
        val submitDirty = (localDirtyFlags and 0x6204L) != 0L
        val shouldEnableSubmit: Boolean
        if (submitDirty) {
            shouldEnableSubmit = if (enabled) notLoading else false
        } else {
            shouldEnableSubmit = false
        }
        // The detail container is shown only when detailFilled and checked are both true.
        val detailDirty = (localDirtyFlags and 0x6802L) != 0L
        val shouldShowDetail = if (detailDirty && detailFilled) checked else false
        // When loading is true, status is fetched if only the loading bit 0x200 changed, because
        // in that case the 0x6400 branch never read it.
        if ((localDirtyFlags and 0x10000L) != 0L) {
            if (uiState != null) {
                statusField = uiState.status
            }
            updateRegistration(10, statusField)
            networkStatus = if (statusField != null) statusField.get() as NetworkStatus? else networkStatus
            networkSuccess = networkStatus == NetworkStatus.SUCCESS
        }
        val loadingDirty = (localDirtyFlags and 0x6600L) != 0L
        // cancelReasonLayout is visible only while loading is true and status is SUCCESS.
        val showLoadingInfo = if (loadingDirty && loading) networkSuccess else false
        // Checked drives the icon rotation and the check mark's visibility together.
        if ((localDirtyFlags and 0x6800L) != 0L) {
            expandIcon.animateRotation(rotationFrom, rotationTo)
            ViewBindingAdapter.bindVisibility(checkIcon, checked)
        }
        // Click handling is wired only on a new item or a full invalidation. A field change does
        // not rewire listeners.
        if ((localDirtyFlags and 0x6000L) != 0L) {
            setThrottledClickListenerWithDelay(0L, toggleView, toggleAction)
            layoutRetry!!.setRetryAction(retryAction)
            ViewBindingAdapter.bindViewActionHandler(orderInfoText, viewActionHandler)
            setThrottledClickListenerWithDelay(0L, orderInfoText, selectReasonAction)
            ViewBindingAdapter.bindViewActionHandler(reasonInput, viewActionHandler)
            setThrottledClickListenerWithDelay(0L, submitButton, validateAction)
        }
        if (detailDirty) {
            ViewBindingAdapter.bindVisibility(detailContainer, shouldShowDetail)
        }
        // Both included layouts receive the status. The content and the submit button are visible
        // only when the status is SUCCESS.
        if ((localDirtyFlags and 0x6400L) != 0L) {
            layoutRetry!!.setNetworkStatus(networkStatus)
            layoutLoading!!.setNetworkStatus(networkStatus)
            ViewBindingAdapter.bindVisibility(contentContainer, networkSuccess)
            ViewBindingAdapter.bindVisibility(submitButton, networkSuccess)
        }
        if (loadingDirty) {
            ViewBindingAdapter.bindVisibility(cancelReasonLayout, showLoadingInfo)
        }
        if ((localDirtyFlags and 0x6080L) != 0L) {
            TextBindingAdapter.setText(reasonLabel, reasonLabelText)
        }
        if ((localDirtyFlags and 0x6010L) != 0L) {
            TextBindingAdapter.setText(titleTextView, titleText)
        }
        if ((localDirtyFlags and 0x6020L) != 0L) {
            ViewBindingAdapter.setBadges(reasonFlowLayout, reasonList)
        }
        if ((localDirtyFlags and 0x6040L) != 0L) {
            TextBindingAdapter.setText(reasonDetailText, reasonDetail)
        }
        // Bit 0x4000 alone comes only from invalidateAll. The toolbar back action and the text
        // watcher are therefore installed on full passes, not on every field change.
        if ((localDirtyFlags and 0x4000L) != 0L) {
            ToolbarBindingAdapter.bindToolbarBack(toolbar)
            TextBindingAdapter.setTextWatcher(reasonInput, reasonTextListener)
        }
        if ((localDirtyFlags and 0x6008L) != 0L) {
            TextBindingAdapter.setText(titleLabel, titleLabelText)
        }
        if ((localDirtyFlags and 0x6001L) != 0L) {
            TextBindingAdapter.setText(orderInfoText, selectedReason)
        }
        if ((localDirtyFlags and 0x7000L) != 0L) {
            TextBindingAdapter.setText(reasonInput, reasonInputText)
        }
        if (submitDirty) {
            submitButton.setEnabled(shouldEnableSubmit)
        }
        if ((localDirtyFlags and 0x6100L) != 0L) {
            SpannableTextAdapter.setSpannableText(notice, noticeText)
        }
        // The included bindings run last, after this pass has handed them the network status and
        // the retry action.
        executeBindingsOn(layoutRetry!!)
        executeBindingsOn(layoutLoading!!)
    }

    // Writes the edited reason text back into the view model's state
    private inner class ReasonTextListener : InverseBindingListener {
        /**
         * Copies the current text of reasonInput into uiState.reasonInput. If the item, uiState or
         * field is null, the edit is dropped.
         */
        override fun onChange() {
            val textValue: String? = TextBindingAdapter.getText(reasonInput)
            val item: OrderChangeViewModel? = mItem

            if (item != null) {
                val uiState: OrderChangeUiState? = item.uiState

                if (uiState != null) {
                    val reasonInputField: ObservableField<String>? = uiState.reasonInput

                    if (reasonInputField != null) {
                        // This set fires slot 12's change, which sets 0x1000 and writes the text
                        // back to reasonInput on the next pass.
                        reasonInputField.set(textValue)
                    }
                }
            }
        }
    }

    /**
     * Toggles whether the reason list is expanded. It requires viewModel to be set, which
     * executeBindings does before handing the action to toggleView.
     */
    class ToggleFlagAction : Function0<Any?> {
        @JvmField
        var viewModel: OrderChangeViewModel? = null

        public override fun invoke(): Any? {
            val model: OrderChangeViewModel = viewModel!!
            val checked: ObservableBoolean = model.uiState.checked
            // The flip reaches this binding through slot 11 (bit 0x800), refreshing the rotation,
            // the check icon and the detail visibility. The event then informs the view model.
            checked.set(!checked.get())
            model.sendEvent(OrderChangeEvent.ToggleReasonList)
            return null
        }
    }

    /**
     * Checks the form on submit. The reason must be selected first and the detail text entered
     * second; a null or empty value counts as missing. Only when both are present is a confirm
     * dialog requested.
     */
    class ValidateReasonAction : Function0<Any?> {
        @JvmField
        var viewModel: OrderChangeViewModel? = null

        public override fun invoke(): Any? {
            val model: OrderChangeViewModel = viewModel!!
            val stringProvider: OrderChangeStringProvider = model.stringProvider
            val uiState: OrderChangeUiState = model.uiState
            val selectedReason: CharSequence? = uiState.selectedReason.get()
            if (selectedReason != null && selectedReason.length != 0) {
                val reasonInputText: CharSequence? = uiState.reasonInput.get()
                if (reasonInputText != null && reasonInputText.length != 0) {
                    val orderSummary: InfoOrderSummary? = model.orderSummary
                    // The dialog message depends on whether the order's payment method equals
                    // PaymentMethod.PHONE.value; any other value selects the refund message.
                    val message = if (orderSummary?.paymentMethod == PaymentMethod.PHONE.value)
                        stringProvider.getString(OrderChangeStringProvider.Code.ERROR_MESSAGE_ORDER_COMPLETED)
                    else
                        stringProvider.getString(OrderChangeStringProvider.Code.ERROR_MESSAGE_REFUND)
                    model.sendEvent(OrderChangeEvent.ShowConfirmDialog(message))
                    return null
                }
                // A reason is selected but the detail text is empty or null, so the view model is
                // asked to show the missing-detail error.
                model.sendEvent(
                    OrderChangeEvent.ShowErrorMessage(
                        stringProvider.getString(OrderChangeStringProvider.Code.ERROR_MESSAGE_REASON_DETAIL_NOT_INPUTTED)
                    )
                )
                return null
            }
            model.sendEvent(
                OrderChangeEvent.ShowErrorMessage(
                    stringProvider.getString(OrderChangeStringProvider.Code.ERROR_MESSAGE_REASON_NOT_SELECTED)
                )
            )
            return null
        }
    }

    /**
     * Hands the retry layout a callback that asks the view model to retry.
     */
    class RetryAction : Function0<Any?> {
        @JvmField
        var viewModel: OrderChangeViewModel? = null

        public override fun invoke(): Any? {
            viewModel!!.retry()
            return null
        }
    }

    class SelectReasonAction : Function0<Any?> {
        @JvmField
        var viewModel: OrderChangeViewModel? = null

        public override fun invoke(): Any? {
            val model: OrderChangeViewModel = viewModel!!
            // Passes the options together with the current selection, so the chooser can start
            // from what is already chosen.
            model.sendEvent(OrderChangeEvent.ShowReasonSelection(model.reasonOptions, model.uiState.selectedReason.get()))
            return null
        }
    }

    companion object {
        /**
         * Sized to the same 26 slots that the constructor passes to mapBindings.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(26)
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            val ss = arrayOf("layout_retry", "layout_loading")
            // Both includes sit under the root at slot 0 and are placed in slots 17 and 18, the
            // slots that init casts to the included bindings.
            sIncludes.setIncludes(0, ss, intArrayOf(17, 18), intArrayOf(kr.zalnobex.me.idus.R.layout.layout_retry, kr.zalnobex.me.idus.R.layout.layout_loading))
            // Views that have ids but no bound values are mapped to slots 19–25. Slot 19 is passed
            // to the base class as a plain View.
            sViewsWithIds.put(kr.zalnobex.me.idus.R.id.top_divider, 19)
            sViewsWithIds.put(kr.zalnobex.me.idus.R.id.tv_cancel_product, 20)
            sViewsWithIds.put(kr.zalnobex.me.idus.R.id.tv_order_cancel_reason, 21)
            sViewsWithIds.put(kr.zalnobex.me.idus.R.id.layout_cancel_reason, 22)
            sViewsWithIds.put(kr.zalnobex.me.idus.R.id.tv_cancel_reason_selection, 23)
            sViewsWithIds.put(kr.zalnobex.me.idus.R.id.tv_cancel_reason_enter, 24)
            sViewsWithIds.put(kr.zalnobex.me.idus.R.id.layout_cta, 25)
        }
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            115 -> setItem(value as OrderChangeViewModel?)
            else -> return false
        }
        return true
    }
}
