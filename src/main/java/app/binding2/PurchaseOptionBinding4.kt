/*
 * Binds the purchase option sheet to a PurchaseOptionViewModel and its shared order state. The
 * view model setter, invalidateAll and the observable callbacks each set a dirty bit, and
 * executeBindings turns those bits into view updates. Each observable read during binding is
 * registered under a local id, so its change comes back through onFieldChange as one bit: depth 2,
 * bag state 4, visibility 16, purchase type 32 and message 64. A new view model sets 128 and a
 * full invalidation sets 256. The header binding receives the view model and the footer binding
 * receives the shipping start date, and both are flushed at the end of each executeBindings;
 * AddOptionAction, on the submit button, switches the view model between DEPTH.ONE and DEPTH.TWO.
 */
package app.binding2

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.RecyclerView
import app.detail.event.PurchaseEvent
import app.model.bindVisibility
import app.model.ViewBindingsKt.addGridSpacingDecoration
import app.model.setThrottledClickListenerWithDelay
import app.model.setVisibleOrGone
import app.productdetail.handler.ProductOrderStateViewModel
import app.shipping.date.ShippingStartDateItemViewModel
import app.util3.toBooleanOrFalse
import kotlin.NoWhenBranchMatchedException
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.enums.PurchaseOptionType
import kr.zalnobex.me.idus.presentation.product.detail.viewmodel.PurchaseOptionViewModel
import textutils.TextBindingAdapter as TextViewDataBinding

/**
 * The extra constructor parameters are the included bindings and the views, which are passed
 * straight to the superclass.
 */
class PurchaseOptionBinding4(
    bindingComponent: androidx.databinding.DataBindingComponent?,
    view: View,
    submitButton: AppCompatButton,
    bottomBar: ConstraintLayout,
    optionsLayout: LinearLayoutCompat,
    contentLayout: ConstraintLayout,
    headerBinding: PurchaseOptionBinding8,
    footerBinding: ImageTextPairBinding2,
    optionList: RecyclerView,
    titleText: AppCompatTextView
) : PurchaseOptionBinding3(bindingComponent, view, submitButton, bottomBar, optionsLayout, contentLayout, headerBinding, footerBinding, optionList, titleText) {
    /**
     * Kept across rebinds, so the submit button keeps one action whose viewModel is pointed at the
     * current model.
     */
    @JvmField
    var addOptionAction: AddOptionAction? = null

    /**
     * Only bits 1 through 256 are ever stored here; bits 512 and above are set on the local copy
     * inside executeBindings.
     */
    @JvmField
    var mDirtyFlags: Long = 0L

    /**
     * Forwards the owner to both included bindings, so observation inside them follows the same
     * lifecycle.
     */
    override fun setLifecycleOwner(lifecycleOwner: androidx.lifecycle.LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        headerBinding.setLifecycleOwner(lifecycleOwner)
        footerBinding.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Bit 128 is in every mask that executeBindings checks, so a new model rewrites every view
     * that depends on the model.
     */
    override fun setViewModel(viewModel: PurchaseOptionViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 128
        }
        notifyPropertyChanged(124)
        requestRebind()
    }

    /**
     * Each onChange helper reacts only to fieldId 0, the whole-observable change in data binding,
     * and sets its own bit; any other field id returns false and asks for no rebind.
     */
    fun onChangeShippingStartBinding(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 8
                return true
            }
        }
        return false
    }

    fun onChangeGiftBannerBinding(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1
                return true
            }
        }
        return false
    }

    fun onChangeViewModelDepth(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 2
                return true
            }
        }
        return false
    }

    fun onChangeViewModelOptionType(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 32
                return true
            }
        }
        return false
    }

    fun onChangeViewModelFields(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 4
                return true
            }
        }
        return false
    }

    fun onChangeViewModelSelected(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 16
                return true
            }
        }
        return false
    }

    override fun executeBindings() {
        var dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val model = this.viewModel
        var sharedViewModel: ProductOrderStateViewModel? = null
        var purchaseType: PurchaseOptionType? = null
        var bagState: ObservableField<*>?
        var shippingStartDate: ShippingStartDateItemViewModel?
        var bottomBarVisibility: Int
        var optionsVisible: Boolean
        var message: String?
        var messageVisible: Boolean
        var clickAction: AddOptionAction?
        var isNotGift: Boolean
        // 0x1f6 joins bits 2, 4, 16, 32, 64, 128 and 256; when none of them is set, every value
        // keeps its default and no model data is read.
        if (dirtyFlags and 0x1f6L != 0L) {
            // 0x184 means a full invalidation, a new model or a bag state change; registering
            // bagState under id 2 routes its later changes back as bit 4.
            if (dirtyFlags and 0x184L != 0L) {
                sharedViewModel = model?.sharedViewModel
                bagState = sharedViewModel?.bagState
                updateRegistration(2, bagState)
                shippingStartDate = bagState?.get() as ShippingStartDateItemViewModel?
            } else {
                sharedViewModel = null
                bagState = null
                shippingStartDate = null
            }
            // 0x182 adds the depth bit; depth is registered under id 1, so a depth change sets bit
            // 2.
            val depthFlags = dirtyFlags and 0x182L
            if (depthFlags != 0L) {
                val depth = model?.depth
                updateRegistration(1, depth)
                val isDepthOne = depth?.get() == PurchaseOptionViewModel.DEPTH.ONE
                if (depthFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (isDepthOne) 1024L else 512L)
                }
                // At DEPTH.TWO or with a null depth the bottom bar becomes View.INVISIBLE (4),
                // which keeps its space; only DEPTH.ONE shows it with View.VISIBLE (0).
                bottomBarVisibility = if (!isDepthOne) 4 else 0
            } else {
                bottomBarVisibility = 0
            }
            if (dirtyFlags and 0x1d0L != 0L) {
                val optionUiState = model?.optionUiState
                if (dirtyFlags and 0x190L != 0L) {
                    val isVisible = optionUiState?.isVisible
                    updateRegistration(4, isVisible)
                    // A null model, option state or field counts as not visible.
                    optionsVisible = isVisible?.get() ?: false
                } else {
                    optionsVisible = false
                }
                if (dirtyFlags and 0x1c0L != 0L) {
                    val messageField = optionUiState?.message
                    updateRegistration(6, messageField)
                    message = messageField?.get() as String?
                    messageVisible = (message?.length ?: 0) > 0
                } else {
                    message = null
                    messageVisible = false
                }
            } else {
                message = null
                optionsVisible = false
                messageVisible = false
            }
            // With a null model, clickAction stays null, and the submit button is given that null.
            if (dirtyFlags and 0x180L != 0L && model != null) {
                clickAction = addOptionAction
                if (clickAction == null) {
                    clickAction = AddOptionAction()
                    addOptionAction = clickAction
                }
                clickAction.viewModel = model
            } else {
                clickAction = null
            }
            // 0x1a4 covers both the purchase type bit (32) and the bag state bit (4), because
            // footer visibility depends on both.
            val purchaseTypeFlags = dirtyFlags and 0x1a4L
            if (purchaseTypeFlags != 0L) {
                val purchaseTypeField = model?.purchaseType
                updateRegistration(5, purchaseTypeField)
                if (purchaseTypeField != null) {
                    purchaseType = purchaseTypeField.get() as PurchaseOptionType?
                }
                // A missing purchase type also counts as not a gift, since null != GIFT.
                isNotGift = purchaseType != PurchaseOptionType.GIFT
                if (purchaseTypeFlags != 0L) {
                    // 0x1000 requests the shipping start date lookup below, and 0x800 marks the
                    // gift case, for which no lookup is done.
                    dirtyFlags = if (isNotGift) {
                        (dirtyFlags or 0x1000L)
                    } else {
                        (dirtyFlags or 0x800L)
                    }
                }
            } else {
                isNotGift = false
            }
        } else {
            bagState = null
            shippingStartDate = null
            message = null
            clickAction = null
            isNotGift = false
            bottomBarVisibility = 0
            optionsVisible = false
            messageVisible = false
        }
        var hasShippingStartDate = false
        // When the model is null, sharedViewModel and bagState keep the values from the earlier
        // block.
        if (dirtyFlags and 0x1000L != 0L) {
            if (model != null) {
                sharedViewModel = model.sharedViewModel
            }
            if (sharedViewModel != null) {
                bagState = sharedViewModel.bagState
            }
            updateRegistration(2, bagState)
            if (bagState != null) {
                shippingStartDate = bagState.get() as ShippingStartDateItemViewModel?
            }
            // For example, a non-gift purchase with a date in bagState gives true, so
            // footerVisible becomes true; a GIFT purchase never reaches this line and stays false.
            hasShippingStartDate = shippingStartDate != null
        }
        val shippingFlags = dirtyFlags and 0x1a4L
        // The shipping start date section is only shown for non-gift purchases that have a date.
        val footerVisible = if (shippingFlags != 0L && isNotGift) hasShippingStartDate else false
        // With a null model, optionsVisible defaults to false and the submit button is hidden.
        if (dirtyFlags and 0x190L != 0L) {
            submitButton.setVisibleOrGone(optionsVisible)
        }
        if (dirtyFlags and 0x180L != 0L) {
            setThrottledClickListenerWithDelay(0L, submitButton, clickAction)
            // The header binding gets the same view model whenever a new model or a full
            // invalidation is pending.
            headerBinding.setViewModel(model)
        }
        if (dirtyFlags and 0x182L != 0L) {
            bottomBar.setVisibility(bottomBarVisibility)
        }
        // 0x100 is only set by a full invalidation, so these one-time settings run once per rebind-all.
        if (dirtyFlags and 0x100L != 0L) {
            bottomBar.setOnTouchListener(com.facebook.internal.i_2(1))
            // The same default_space dimension is used for both spacing arguments of the option
            // list.
            addGridSpacingDecoration(optionList, optionList.getResources().getDimension(R.dimen.default_space),
                    optionList.getResources().getDimension(R.dimen.default_space))
            CompoundDrawableStart.set(titleText, R.drawable.ic_icon_information, titleText, 13)
        }
        if (shippingFlags != 0L) {
            footerBinding.root.bindVisibility(footerVisible)
        }
        if (dirtyFlags and 0x184L != 0L) {
            // The footer receives the shipping start date, or null when there is no date or no
            // model.
            footerBinding.setViewModel(shippingStartDate)
        }
        if (dirtyFlags and 0x1c0L != 0L) {
            TextViewDataBinding.setText(titleText, message)
            titleText.setVisibleOrGone(messageVisible)
        }
        // The included bindings run their own pending work straight after this pass, so the header
        // and footer match the parent.
        executeBindingsOn(headerBinding)
        executeBindingsOn(footerBinding)
    }

    /**
     * Pending bindings exist when this binding or either included binding has dirty state.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true
        }
        return if (footerBinding.hasPendingBindings()) {
            true
        } else false
    }

    /**
     * Only bit 256 is set; every mask in executeBindings contains it, so the next pass rewrites
     * all views and also runs the one-time setup.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 256
        }
        headerBinding.invalidateAll()
        footerBinding.invalidateAll()
        requestRebind()
    }

    /**
     * Maps each registration id to the bit it sets: 1 to 2, 2 to 4, 4 to 16, 5 to 32 and 6 to 64;
     * ids 0 and 3 set bits 1 and 8.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeGiftBannerBinding(fieldId)
            1 -> return onChangeViewModelDepth(fieldId)
            2 -> return onChangeViewModelFields(fieldId)
            3 -> return onChangeShippingStartBinding(fieldId)
            4 -> return onChangeViewModelSelected(fieldId)
            5 -> return onChangeViewModelOptionType(fieldId)
            6 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 64
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * invoke needs viewModel, which executeBindings assigns before it attaches the action; at
     * DEPTH.ONE a click opens DEPTH.TWO, and at DEPTH.TWO it goes back.
     */
    class AddOptionAction : () -> Any? {
        @JvmField
        var viewModel: PurchaseOptionViewModel? = null

        override fun invoke(): Any? {
            val model = viewModel!!
            val optionGroups = model.optionGroups
            val depth = model.depth
            // A null depth does nothing, and any value outside ONE and TWO throws
            // NoWhenBranchMatchedException.
            when (depth.get() as PurchaseOptionViewModel.DEPTH?) {
                null -> {
                }
                PurchaseOptionViewModel.DEPTH.ONE -> {
                    val checkoutConfig = model.checkoutConfig
                    // qualified is null without a checkout config and true once the total reaches
                    // the quota; for example, with quota 5 and a total of 5, the memo is posted
                    // and the depth stays ONE.
                    val qualified = if (checkoutConfig != null) model.calculateTotalQuantity() >= checkoutConfig.quota else null
                    if (qualified.toBooleanOrFalse()) {
                        model.postEvent(PurchaseEvent.SetMemo(model.stringProvider.getString(R.string.can_not_add_option)))
                        return null
                    }
                    depth.set(PurchaseOptionViewModel.DEPTH.TWO)
                    // Entering DEPTH.TWO resets every option group: memo and error text are
                    // emptied, each group is collapsed, and only the group with index 0 is
                    // selected.
                    for (optionGroup in optionGroups) {
                        optionGroup.memo = ""
                        val index = optionGroup.index
                        optionGroup.selected.set(index != null && index == 0)
                        optionGroup.isExpanded.set(false)
                        optionGroup.errorText.set("")
                    }
                }
                PurchaseOptionViewModel.DEPTH.TWO -> {
                    depth.set(PurchaseOptionViewModel.DEPTH.ONE)
                    // Going back to DEPTH.ONE shows the options only when at least one option
                    // group exists.
                    model.optionUiState.isVisible.set(!optionGroups.isEmpty())
                    return null
                }
                else -> throw NoWhenBranchMatchedException()
            }
            return null
        }
    }

    companion object {
        /**
         * Ten binding slots in all; setIncludes below puts the gift banner and shipping start date
         * layouts into slots 6 and 7, inside the view at slot 2.
         */
        private val includes = androidx.databinding.ViewDataBinding.IncludedLayouts(10)

        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            val layouts = arrayOf<String>("layout_detail_purchase_option_gift_banner", "layout_detail_purchase_option_shipping_start_date")
            includes.setIncludes(2, layouts, intArrayOf(6, 7), intArrayOf( R.layout.layout_detail_purchase_option_gift_banner, R.layout.layout_detail_purchase_option_shipping_start_date ))
            sViewsWithIds = SparseIntArray()
            // ns_option and cl_all_options are found by id and fill slots 8 and 9.
            sViewsWithIds.put(R.id.ns_option, 8)
            sViewsWithIds.put(R.id.cl_all_options, 9)
        }
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            124 -> setViewModel(value as PurchaseOptionViewModel?)
            else -> return false
        }
        return true
    }
}
