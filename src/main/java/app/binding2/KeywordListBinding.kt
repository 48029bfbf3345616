/*
 * Binds a ProductDetailListItem to a flow layout of keyword chips and rebuilds every chip whenever
 * a new item is set or the binding is invalidated. Each keyword gets its own inflated
 * ItemKeywordBinding, which is bound at once and appended in list order.
 */
package app.binding2

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import com.nex3z.flowlayout.FlowLayout
import kr.zalnobex.me.idus.R
import product.keyword.ProductDetailListItem
import product.keyword.ProductKeywordItemViewModel

class KeywordListBinding(component: DataBindingComponent?, view: View, layout: ConstraintLayout, tagFlow: FlowLayout) :
    FlowTagsBinding2(component, view, layout, tagFlow) {

    /**
     * Bit 0x1 means a new item and 0x2 a full invalidation; either one triggers the rebuild.
     */
    var dirtyFlags: Long = 0

    override fun setViewModel(item: ProductDetailListItem?) {
        this.mViewModel = item
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(115)
        requestRebind()
    }

    protected override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val item = this.mViewModel
        val itemDirty = dirtyFlags and 0x3L
        val keywords: List<ProductKeywordItemViewModel>?
        if (itemDirty != 0L && item != null) {
            // detailItems is taken to hold only ProductKeywordItemViewModel entries; an element of
            // another type fails with a ClassCastException when its chip is built.
            @Suppress("UNCHECKED_CAST")
            keywords = item.detailItems as List<ProductKeywordItemViewModel>
        } else {
            keywords = null
        }

        if (itemDirty != 0L) {
            val tagFlow = mTagFlow
            // All old chips are dropped first, so chips never pile up across rebinds.
            tagFlow.removeAllViews()

            // No chips are added when a rebind runs while no item is set, for example on the initial
            // pass set up by invalidateAll. An empty list just leaves the layout empty.
            keywords?.map { keyword ->
                val inflater = LayoutInflater.from(tagFlow.context)
                // Binding each chip right away fills its views before it is added, instead of
                // waiting for its own scheduled pass.
                val binding = ItemKeywordBinding.inflate(inflater)
                binding.setViewModel(keyword)
                executeBindingsOn(binding)
                tagFlow.addView(binding.root)
            }
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x2L
        }
        requestRebind()
    }

    /**
     * No observables are registered, so no field change ever needs a rebind.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        return false
    }

    companion object {

        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // tv_title is a view with only an id, at slot 2.
            sViewsWithIds.put(R.id.tv_title, 2)
        }
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            115 -> setViewModel(value as ProductDetailListItem?)
            else -> return false
        }
        return true
    }
}
