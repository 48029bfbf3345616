/*
 * Binds a purchase option sheet built from five included layouts: two option depth sections, a
 * loading view, delivery info and buttons. A view model given through setViewModel is handed to
 * four of the children. This binding itself watches the view model's depth and pending network
 * status, showing rootLayout only at depth ONE and passing the status to the loading view.
 * Observable changes arrive through onFieldChange as dirty bits, and executeBindings consumes them
 * in one pass under the binding's lock. Every pass, invalidation and pending check is forwarded to
 * all five children.
 */
package app.binding2

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.model.ViewBindingsKt as ViewBindings
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.presentation.product.detail.viewmodel.PurchaseOptionViewModel

class PurchaseOptionBinding7 : PurchaseOptionBinding6{
    /**
     * Bits 0x1 to 0x20 come from observable local ids 0 to 5, 0x40 from setViewModel and 0x80 from
     * invalidateAll; the initial -1 is overwritten by invalidateAll in the constructor.
     */
    var dirtyFlags: Long = -1

    val container: FrameLayout
    val loadingLayout: NetworkImageBinding?

    companion object {
        // Eleven binding slots: slot 1 includes three layouts into slots 4 to 6, and slot 3
        // includes two into slots 7 and 8.
        private val INCLUDES = ViewDataBinding.IncludedLayouts(11)
        @JvmField
        val VIEW_IDS = SparseIntArray()

        init {
            INCLUDES.setIncludes(1, arrayOf<String>("layout_detail_purchase_option_depth_1", "layout_detail_purchase_option_depth_2", "layout_loading"), intArrayOf(4, 5, 6), intArrayOf(R.layout.layout_detail_purchase_option_depth_1, R.layout.layout_detail_purchase_option_depth_2, R.layout.layout_loading))
            INCLUDES.setIncludes(3, arrayOf<String>("layout_detail_purchase_option_delivery_info", "layout_detail_purchase_option_buttons"), intArrayOf(7, 8), intArrayOf(R.layout.layout_detail_purchase_option_delivery_info, R.layout.layout_detail_purchase_option_buttons))
            VIEW_IDS.put(R.id.iv_handler, 9)
            VIEW_IDS.put(R.id.divider, 10)
        }
    }

    /**
     * Maps the inflated view tree once into the 11-slot array that the private constructor
     * unpacks.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, INCLUDES, VIEW_IDS))

    private constructor(bindingComponent: DataBindingComponent?, view: View, bindings: Array<Any?>) : super(bindingComponent, view, bindings[2] as ConstraintLayout, bindings[3] as ConstraintLayout, bindings[1] as ConstraintLayout, bindings[10] as View, bindings[4] as PurchaseOptionBinding3?, bindings[5] as PurchaseOptionBinding5?, bindings[9] as AppCompatImageView, bindings[8] as PurchaseOptionBinding?, bindings[7] as PurchaseOptionBinding10?) {
        this.rootLayout.setTag(null)
        this.contentLayout.setTag(null)
        this.optionContainer.setTag(null)
        // Registering each included binding as contained links it to this parent binding.
        setContainedBinding(this.headerBinding)
        setContainedBinding(this.optionSectionBinding)
        setContainedBinding(this.itemBinding)
        setContainedBinding(this.optionContainerBinding)
        // Slot 0 is the root FrameLayout, the one mapped view not passed to the superclass.
        this.container = bindings[0] as FrameLayout
        this.container.setTag(null)
        this.loadingLayout = bindings[6] as NetworkImageBinding?
        setContainedBinding(this.loadingLayout)
        setRootTag(view)
        invalidateAll()
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        // Every child must be non-null here; a missing include throws at the first !!.
        this.headerBinding!!.setLifecycleOwner(lifecycleOwner)
        this.optionSectionBinding!!.setLifecycleOwner(lifecycleOwner)
        this.loadingLayout!!.setLifecycleOwner(lifecycleOwner)
        this.optionContainerBinding!!.setLifecycleOwner(lifecycleOwner)
        this.itemBinding!!.setLifecycleOwner(lifecycleOwner)
    }

    override fun setViewModel(viewModel: PurchaseOptionViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 64
        }
        notifyPropertyChanged(124)
        super.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Local ids are those given to updateRegistration. executeBindings registers the depth at
        // id 1 and the pending network status at id 2, so changes to those set 0x2 and 0x4.
        when (localFieldId) {
            0 -> return onChangeDeliveryState(fieldId)
            1 -> return onChangeOptionState(fieldId)
            2 -> return onChangeSelectedOption(fieldId)
            3 -> return onChangeButtonState(fieldId)
            4 -> return onChangeDepthState(fieldId)
            5 -> if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x20L
                }
                return true
            }
        }
        return false
    }

    fun onChangeDeliveryState(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    fun onChangeOptionState(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    fun onChangeSelectedOption(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    fun onChangeButtonState(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    fun onChangeDepthState(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val viewModel = this.viewModel
        var depthIsOne: Boolean = false
        var loadingStatusType: NetworkStatus? = null

        // 0xc6 is the union of the two inner masks: the depth branch runs for 0x2, 0x40 or 0x80,
        // and the status branch for 0x4, 0x40 or 0x80. Example: after setViewModel only 0x40 is
        // set, so both branches run and both observables are re-registered against the new view
        // model.
        if (dirtyFlags and 0xc6L != 0L) {
            if (dirtyFlags and 0xc2L != 0L) {
                val depthState = viewModel?.depth
                // Re-registering on each such pass moves the listener from an old view model's
                // observable to the current one; a null view model leaves depthIsOne false.
                updateRegistration(1, depthState)
                if (depthState?.get() == PurchaseOptionViewModel.DEPTH.ONE) {
                    depthIsOne = true
                }
            }
            if (dirtyFlags and 0xc4L != 0L) {
                val pending = viewModel?.pending
                val loadingStatus = pending?.networkStatus
                updateRegistration(2, loadingStatus)
                if (loadingStatus != null) {
                    loadingStatusType = loadingStatus.get() as NetworkStatus?
                }
            }
        }
        if (dirtyFlags and 0xc2L != 0L) {
            ViewBindings.bindVisibility(rootLayout, depthIsOne)
        }
        // 0x80 is set only by invalidateAll, so this setup runs on the first pass and after each
        // full invalidation, not on ordinary updates.
        if (dirtyFlags and 0x80L != 0L) {
            contentLayout.setOnTouchListener(com.facebook.internal.i_2(1))
            loadingLayout!!.setLoading(true)
        }
        if (dirtyFlags and 0xc0L != 0L) {
            headerBinding!!.setViewModel(viewModel)
            optionSectionBinding!!.setViewModel(viewModel)
            itemBinding!!.setViewModel(viewModel)
            optionContainerBinding!!.setViewModel(viewModel)
        }
        if (dirtyFlags and 0xc4L != 0L) {
            // A null view model, pending object or status yields null here.
            loadingLayout!!.setNetworkStatus(loadingStatusType)
        }
        // Children are flushed on every pass, even when no bit of this binding was set, so their
        // own pending changes land in the same pass.
        headerBinding!!.executePendingBindings()
        optionSectionBinding!!.executePendingBindings()
        this.loadingLayout!!.executePendingBindings()
        optionContainerBinding!!.executePendingBindings()
        itemBinding!!.executePendingBindings()
    }

    /**
     * Reports pending work if this binding or any of the five children still has unflushed bits.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        if (headerBinding!!.hasPendingBindings()) return true
        if (optionSectionBinding!!.hasPendingBindings()) return true
        if (this.loadingLayout!!.hasPendingBindings()) return true
        if (optionContainerBinding!!.hasPendingBindings()) return true
        if (itemBinding!!.hasPendingBindings()) return true
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns 0x80 instead of ORing; the 0xc6 and 0xc0 masks still cover it, so the next
            // pass rebinds everything.
            dirtyFlags = 128
        }
        headerBinding!!.invalidateAll()
        optionSectionBinding!!.invalidateAll()
        this.loadingLayout!!.invalidateAll()
        optionContainerBinding!!.invalidateAll()
        itemBinding!!.invalidateAll()
        super.requestRebind()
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
