/*
 * Binds an ItemInfo into a banner row. The item's label sets the container's background colour,
 * its code goes to loadImage for the icon, and its subtitle and title go into the title and
 * subtitle views. A tap on the container sends a ViewState.MessageState carrying the item's url.
 * setItem sets dirty bit 0x1 and invalidateAll sets 0x2; executeBindings consumes both under the
 * instance lock and rebinds every view when either is set. The arrow view is mapped into slot 4
 * through sViewsWithIds but receives no binding here.
 */
package app.binding2

import android.graphics.Color
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.model.loadImage
import app.model.setThrottledClickListenerWithDelay
import app.viewstate.ItemInfo
import app.viewstate.ViewState
import textutils.TextBindingAdapter

class ColoredBannerBinding(
    component: androidx.databinding.DataBindingComponent?,
    view: View,
    container: ConstraintLayout,
    icon: AppCompatImageView,
    title: AppCompatTextView,
    subtitle: AppCompatTextView
) : ItemBannerBinding(
    component, view, container, icon, title, subtitle
) {

    /**
     * Used by kr.jalveren.iduscommon.DataBinderMapperImpl for layout/item_banner: slot 0 is the
     * root container, 1 to 3 the icon, title and subtitle, and 4 the arrow (sViewsWithIds).
     */
    constructor(view: View, component: androidx.databinding.DataBindingComponent?) :
        this(component, view, mapBindings(component, view, 5, null, sViewsWithIds))

    /**
     * Casts slot 0 to the root container and slots 1 to 3 to the icon, title and subtitle.
     */
    private constructor(component: androidx.databinding.DataBindingComponent?, view: View, bindings: Array<Any?>) :
        this(
            component, view, bindings[0] as ConstraintLayout, bindings[1] as AppCompatImageView,
            bindings[2] as AppCompatTextView, bindings[3] as AppCompatTextView
        )

    /**
     * Listener created on the first bind with a non-null item and reused afterwards; only its item
     * reference changes.
     */
    var clickAction: BannerClickAction? = null
    /**
     * Bit 0x1 means the item was replaced and 0x2 a full invalidation; guarded by
     * synchronized(this).
     */
    var mDirtyFlags: Long = 0

    override fun setItem(item: ItemInfo?) {
        this.mItem = item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(115)
        requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        var itemCode: String? = null
        var itemTitle: CharSequence? = null
        var itemSubtitle: CharSequence? = null
        var itemLabel: String? = null
        var clickActionItem: BannerClickAction? = null
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            mDirtyFlags = 0
        }
        val item = this.mItem
        // When the item is null all locals stay null, so the colour falls back to the default and
        // both texts are bound to null.
        if (dirtyFlags and 0x3L != 0L && item != null) {
            itemCode = item.code
            itemTitle = item.title
            itemSubtitle = item.subtitle
            clickActionItem = this.clickAction
            if (clickActionItem == null) {
                clickActionItem = BannerClickAction()
                this.clickAction = clickActionItem
            }
            clickActionItem.item = item
            itemLabel = item.label
        }
        if (dirtyFlags and 0x3L != 0L) {
            val containerContext: android.content.Context by kotlin.lazy {
                this.container.context
            }
            // For example, a label of "#FF0000" parses to opaque red. A null or malformed label
            // makes Color.parseColor throw, and the catch falls back to default_bg_color.
            val containerSetBackgroundColor = try {
                Color.parseColor(itemLabel)
            } catch (e: Exception) {
                containerContext.getColor(kr.zalnobex.me.idus.R.color.default_bg_color) }
            this.container.setBackgroundColor(containerSetBackgroundColor)
            this.container.setThrottledClickListenerWithDelay(0L, clickActionItem)
            // Only the item's code is passed to loadImage; every drawable slot is null and the
            // final flag is false.
            loadImage(this.icon,
                    itemCode,  null ,  null ,  null, false)
            // item.subtitle goes to the title view and item.title to the subtitle view, as
            // written.
            TextBindingAdapter.bindText(this.title, itemSubtitle)
            TextBindingAdapter.bindText(this.subtitle, itemTitle)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }
    /**
     * On a tap it sends ViewState.MessageState with the item's url; the item must already be set,
     * or the !! throws NullPointerException.
     */
    class BannerClickAction : () -> Unit {
        var item: ItemInfo? = null

        override fun invoke() {
            val item = item
            item!!.action.onEntityUpdated(ViewState.MessageState(item.url))
        }
    }

    companion object {

        /**
         * Maps the iv_arrow id to slot 4, so mapBindings, with a count of 5, fills slots 0 to 4.
         */
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(kr.zalnobex.me.idus.R.id.iv_arrow, 4)
        }
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            115 -> setItem(value as ItemInfo?)
            else -> return false
        }
        return true
    }
}
