/*
 * Shows the image URLs of an ImageUrlsHolder in a single RecyclerView. setItem and invalidateAll
 * set bits in mDirtyFlags and request a rebind. executeBindings later reads and clears those bits
 * under the lock, refills the adapter with the URLs, and only after invalidateAll attaches a start
 * snap helper and a spacing decoration.
 */
package app.binding2

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.imagelist.ImageUrlsHolder
import app.imagelist.StringViewHolderFactory
import app.model.ViewBindingsKt.attachStartSnapHelper
import kr.zalnobex.me.idus.R

class ReviewImageListBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    recyclerView: RecyclerView
) : RecyclerOnlyBinding(bindingComponent, root, recyclerView) {
    /**
     * Bit 0x1 marks a new item and bit 0x2 a full rebind; the value starts at 0 and becomes 2 when
     * the constructor calls invalidateAll.
     */
    var mDirtyFlags: Long = 0L

    /** Binds an inflated layout_review_horizontal_image_list (the binder mapper's entry): the root is the RecyclerView. */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0] as RecyclerView) {
        recyclerView.tag = null
        setRootTag(root)
        invalidateAll()
    }

    override fun setItem(item: ImageUrlsHolder?) {
        this.item = item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(115)
        super.requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }

        val item = item
        // Mask 3 covers both bits, so either a new item or a full rebind refreshes the list; e.g.
        // flags 2 right after construction give flag true, and with a null item the list is filled
        // from an empty list.
        var (flag, imageUrls) = if (dirtyFlags and 3L != 0L) {
            Pair(true, item?.imageUrls)
        } else {
            Pair(false, null)
        }


        if (flag) {
            recyclerView.run {
                if (adapter == null) {
                    adapter = StringViewHolderFactory(R.layout.layout_review_horizontal_image_item)
                }

                (adapter as? StringViewHolderFactory)?.run {
                    clearItems()
                    addItems(imageUrls ?: listOf())
                }
            }
        }

        // Bit 2 is set only by invalidateAll, so the snap helper and the spacing decoration are
        // added on that pass and not on each setItem.
        if (dirtyFlags and 2L != 0L) {
            attachStartSnapHelper(recyclerView)
            val spacing = recyclerView.resources.getDimension(R.dimen.default_space_8)
            app.model.ViewBindingsKt.addSpacingDecoration(
                recyclerView,
                R.dimen.default_space_16,
                recyclerView,
                spacing
            )
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else {
                false
            }
        }
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 2L }
        super.requestRebind()
    }

    /**
     * No observable fields are registered, so a field change never marks this binding dirty.
     */
    override fun onFieldChange(localFieldId: Int, o: Any?, fieldId: Int): Boolean {
        return false
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            115 -> setItem(value as ImageUrlsHolder?)
            else -> return false
        }
        return true
    }
}
