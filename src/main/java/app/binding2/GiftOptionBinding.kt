/*
 * Binds a GiftAnniversaryItem to a selectable option row. The container's stroke drawable and the
 * title's weight follow the item's selected flag, a thumbnail is shown for non-yearly items, a
 * badge for yearly ones, and the title shows the item name. setViewModel and changes to the
 * selected ObservableBoolean raise bits in dirtyFlags, and executeBindings consumes them and
 * writes only the views those bits affect. Clicks go through clickCallback to onClick, which hands
 * the current item to its onSelected callback.
 */
package app.binding2

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import app.model.bindVisibility
import app.model.loadImage
import app.model.ViewBindingsKt.loadRoundedImage
import callback.ClickHandler
import gift.anniversary.GiftAnniversaryItem
import kr.zalnobex.me.idus.R
import drawables.DrawableUtils
import textutils.TextBindingAdapter

class GiftOptionBinding private constructor(component: DataBindingComponent?, view: View, os: Array<Any?>) :
    LayoutBinding(component, view, os[0] as LinearLayoutCompat),
    ClickHandler.ClickListener {

    /**
     * Bit 0x1 means selected changed, 0x2 a new item and 0x4 a full invalidation; the value is -1
     * until invalidateAll in init sets 0x4.
     */
    var dirtyFlags: Long = -1

    val thumbView: AppCompatImageView
    val badgeView: AppCompatImageView
    val titleView: AppCompatTextView

    /**
     * Forwards clicks to onClick with source id 1.
     */
    val clickCallback: ClickHandler

    /**
     * Four slots: the root container and the thumbnail, badge and title views, with no id tables
     * needed.
     */
    constructor(component: DataBindingComponent?, view: View) :
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, null))

    init {
        this.container.setTag(null)
        this.thumbView = os[1] as AppCompatImageView
        this.thumbView.setTag(null)
        this.badgeView = os[2] as AppCompatImageView
        this.badgeView.setTag(null)
        this.titleView = os[3] as AppCompatTextView
        this.titleView.setTag(null)
        setRootTag(view)
        clickCallback = ClickHandler(this, 1)
        invalidateAll()
    }

    override fun setViewModel(item: GiftAnniversaryItem?) {
        this.viewModel = item
        synchronized(this) {
            dirtyFlags = dirtyFlags or 2
        }
        notifyPropertyChanged(115)
        requestRebind()
    }

    /**
     * Reads viewModel at click time, so the single listener set in the first pass follows later
     * item changes; with no item a click does nothing.
     */
    override fun onClick(sourceView: Int) {
        val item = this.viewModel
        if (item != null) {
            item.onSelected.invoke(item)
        }
    }

    protected override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val item = this.viewModel
        // 7 covers all three bits and 6 covers a new item or a full invalidation. Example: a
        // selected toggle alone gives 0x1, so the background and typeface are rewritten while the
        // name and images stay as they are.
        val selectedDirty = dirtyFlags and 7L
        var isSelected = false
        val yearly: Boolean
        val showThumb: Boolean
        val name: String?
        val description: String?
        val background: Drawable?

        if (selectedDirty != 0L) {
            if (dirtyFlags and 6L != 0L) {
                if (item != null) {
                    description = item.description
                    yearly = item.yearly
                    name = item.name
                } else {
                    yearly = false
                    description = null
                    name = null
                }
                // Thumbnail and badge exclude each other: a yearly item shows only the badge, and
                // any other item, or no item, shows only the thumbnail.
                showThumb = !yearly
            } else {
                yearly = false
                showThumb = false
                description = null
                name = null
            }
            val selected = item?.selected
            // Registers selected at local field 0 so later toggles reach onFieldChange; a null
            // item drops the registration.
            updateRegistration(0, selected)

            if (selected != null) {
                // Without a selected observable the row is drawn unselected.
                isSelected = selected.get()
            }
            if (selectedDirty != 0L) {
                dirtyFlags = if (isSelected) {
                    dirtyFlags or 0x10L
                } else {
                    dirtyFlags or 0x8L
                }
            }
            // A selected row gets the gray 333 stroke and any other row the d9d9d9 stroke, both on
            // a white fill.
            background = DrawableUtils.getDrawable(
                this.container.context,
                if (isSelected) R.drawable.round_stroke_gray_333_solid_ffffff else R.drawable.round_stroke_d9d9d9_solid_ffffff
            )
        } else {
            yearly = false
            showThumb = false
            background = null
            name = null
            description = null
        }

        if (7L and dirtyFlags != 0L) {
            this.container.background = background
            this.titleView.setTypeface(null, if (isSelected) Typeface.BOLD else Typeface.NORMAL)
        }
        // Set only on a full invalidation, since onClick looks up the item itself.
        if (4L and dirtyFlags != 0L) {
            this.container.setOnClickListener(this.clickCallback)
        }
        if (dirtyFlags and 6L != 0L) {
            this.thumbView.bindVisibility(showThumb)
            loadRoundedImage(this.thumbView, description, "center_crop", null, null, 1000, null, null, null)
            this.badgeView.bindVisibility(yearly)
            this.badgeView.loadImage(description, null, null, null, false)
            TextBindingAdapter.setText(this.titleView, name)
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

    /**
     * Overwrites the flags with 0x4, which makes every update branch run on the next pass.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        if (localFieldId == 0) {
            // Only field id 0 of the selected observable counts, and it raises 0x1.
            observable as ObservableBoolean?
            if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 1
                    return true
                }
            }
        }
        return false
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            115 -> setViewModel(value as GiftAnniversaryItem?)
            else -> return false
        }
        return true
    }
}
