/*
 * Binds a CommentSheetItem to an AlignDotGroupLayout. When the item changes it rebuilds the row of
 * AlignItemView children; when only the item's observable alignType changes it just updates the
 * selected type. setItem and onFieldChange record what changed as bits in dirtyFlags and ask for a
 * rebind. executeBindings later takes and clears those bits under the lock and uses masks to pick
 * the work to redo: 0x1 means the alignType field changed, 0x2 a new item, 0x4 a full
 * invalidation.
 */
package app.binding2

import app.ui.align.AlignItemViewModel
import ui.align.AlignItemView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableField
import comment.sheet.CommentSheetItem
import kr.zalnobex.me.idus.common.widget.single.AlignDotGroupLayout
import kr.zalnobex.me.idus.common.widget.single.data.AlignType

class AlignDotGroupBinding2(
    component: DataBindingComponent,
    view: View,
    dotGroup: AlignDotGroupLayout
) : BaseAlignDotGroupBinding(component, view, dotGroup) {
    /**
     * Pending-change bits, guarded by synchronizing on this binding; zero means nothing is waiting
     * for executeBindings.
     */
    var dirtyFlags: Long = 0

    /** As the mapper builds it from its layout (layout_sheet_align): the root and the dot group (binding_1). */
    constructor(component: DataBindingComponent, root: View) :
        this(component, root, mapBindings(component, root, 2, null, null)[1] as AlignDotGroupLayout) {
        // Clears the tag the layout put on the dot group and marks the root, then invalidateAll
        // sets bit 0x4 so the first executeBindings builds everything.
        dotGroup.tag = null
        setRootTag(root)
        invalidateAll()
    }

    override fun setItem(item: CommentSheetItem?) {
        this.item = item
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings recast the item list and rebuild every child
            // view, not just the align type.
            dirtyFlags = dirtyFlags or 2
        }
        // Reports the change under the same id that setVariable routes to setItem.
        notifyPropertyChanged(115)
        requestRebind()
    }

    public override fun executeBindings() {
        var flags: Long
        // Reads and clears the bits in one locked step, so a change flagged while this pass runs
        // sets a fresh bit for the next pass instead of being wiped.
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0
        }
        val item = item
        var alignType: AlignType? = null
        var alignItemList: ArrayList<AlignItemViewModel>? = null
        // Any bit re-reads the align type, and updateRegistration points observer slot 0 at the
        // current item's field so later changes arrive through onFieldChange; a bare 0x1 skips the
        // list cast.
        if (flags and 0x7L != 0L) {
            if (flags and 0x6L != 0L && item != null) {
                @Suppress("UNCHECKED_CAST")
                alignItemList = item.items as ArrayList<AlignItemViewModel>
            }
            val alignTypeObservable = item?.alignType
            updateRegistration(0, alignTypeObservable)
            alignType = alignTypeObservable?.get()
        }

        // Only a new item or a full invalidation rebuilds the views; for example, flags 0x1 fail
        // this mask (0x1 and 0x6 is 0), so a type change leaves the existing children in place.
        if (flags and 0x6L != 0L) {
            val alignItems = alignItemList!!
            val alignItemViews = dotGroup.items
            // The old views are dropped from both the tracked list and the container before new
            // ones are added, and the group scrolls back to its start.
            alignItemViews.clear()
            dotGroup.scrollTo(0, 0)

            val dotContainer = dotGroup.dotContainer
            dotContainer.removeAllViews()
            if (alignItems.isNotEmpty()) {
                alignItems.forEachIndexed { itemIndex, item ->
                    AlignItemView(dotGroup.context, null, 0).apply {
                        binding = ImageTextBinding7.inflate(LayoutInflater.from(context))
                        addView(binding.root)
                        applyUnselectedStyle()
                        setData(item)
                    }.also { alignItemView ->
                        alignItemViews.add(alignItemView)
                        dotContainer.apply {
                            // Spacer between consecutive items
                            if (itemIndex != 0) {
                                // The spacer is itemSpacing wide, so three items give the
                                // container five children: item, spacer, item, spacer, item.
                                View(dotGroup.context).apply {
                                    layoutParams = FrameLayout.LayoutParams(
                                        dotGroup.itemSpacing,
                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                    )
                                }.also { addView(it) }
                            }
                            addView(alignItemView)
                        }
                    }
                }
                // Selection is refreshed only when children exist; an empty list leaves the
                // container empty without this call.
                dotGroup.refreshSelection()
            }
        }

        // The group is updated and reselected only when the bound type differs from the one it
        // already shows, which avoids a redundant refresh.
        if (flags and 0x7L != 0L && dotGroup.alignType != alignType!!) {
            dotGroup.apply {
                this.alignType = alignType
                refreshSelection()
            }
        }
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    public override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4
        }
        requestRebind()
    }

    public override fun onFieldChange(
        localFieldId: Int,
        observable: Any?,
        fieldId: Int
    ): Boolean = when (localFieldId) {
        0 -> {
            val observable1 = observable as ObservableField<AlignType>
            // Only field id 0 marks the type dirty (bit 0x1); returning true tells the base class
            // a rebind is needed, and any other field id is ignored.
            if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 1
                    true
                }
            } else false
        }
        else -> false
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            115 -> setItem(value as CommentSheetItem?)
            else -> return false
        }
        return true
    }
}
