/*
 * Binds one menu row view model onto its layout: a title with optional top and start icons, a
 * description shown with a trailing arrow, a new-badge icon and a divider. setItem, invalidateAll
 * and onFieldChange only set bits in mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits under a lock and rewrites just the views they guard. Three observable
 * fields of the item are registered under local ids 0 to 2, and one reused OnMenuClick handler
 * forwards taps on the row to the item's onClick.
 */
package app.binding2

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import compound.CompoundDrawableUtils
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.myinfo.main.MenuEnums
import app.myinfo.menu.MenuItemViewModel
import drawables.DrawableUtils
import textutils.TextBindingAdapter
import app.model.setThrottledClickListenerWithDelay
import app.model.ViewBindingsKt as ViewUtils

/**
 * The superclass receives slot 2 as its icon view, and the other bound views are kept as fields
 * assigned in init.
 */
class MenuItemBinding private constructor(bindingComponent: DataBindingComponent?, view: View, bindings: Array<Any?>) : ImageIconBinding(bindingComponent, view, bindings[2] as AppCompatImageView) {
    val contentLayout: LinearLayoutCompat
    val titleText: AppCompatTextView
    val arrowIcon: AppCompatTextView
    val divider: View
    var menuClickHandler: OnMenuClick? = null
    /**
     * Bits 1, 2 and 4 mark the description, dividerVisible and newBadge fields, 8 a new item and
     * 16 a full invalidation. The starting all-ones value is replaced by 16 when init calls
     * invalidateAll.
     */
    var mDirtyFlags = -1L

    /**
     * mapBindings fills six slots, and slot 5 is the ll_box view from VIEW_ID_MAP, which this
     * class does not keep.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, VIEW_ID_MAP))

    init {
        this.icon.tag = null
        this.contentLayout = bindings[0] as LinearLayoutCompat
        this.contentLayout.tag = null
        this.titleText = bindings[1] as AppCompatTextView
        this.titleText.tag = null
        this.arrowIcon = bindings[3] as AppCompatTextView
        this.arrowIcon.tag = null
        this.divider = bindings[4] as View
        this.divider.tag = null
        setRootTag(view)
        this.invalidateAll()
    }

    /**
     * This marks bit 8 and requests a rebind, and the views change when executeBindings runs.
     */
    override fun setItem(item: MenuItemViewModel?) {
        this.item = item
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 8L
        }
        this.notifyPropertyChanged(115)
        this.requestRebind()
    }

    /**
     * Local id 0 is the description field. Only fieldId 0 counts as a change and sets bit 1.
     */
    fun onChangeMenuField0(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 1L
            return true
        }
    }

    /**
     * Local id 1 is the dividerVisible field, and a fieldId of 0 sets bit 2.
     */
    fun onChangeMenuField1(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 2L
            return true
        }
    }

    /**
     * The bits are read and cleared atomically, so a change arriving mid-bind causes another pass.
     * For example, a dividerVisible change alone leaves bit 2. Of the guards only 26 (16 + 8 + 2)
     * matches, so only the divider is rewritten.
     */
    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        val menuItemViewModel = this.item
        var descriptionText: String? = null
        var dividerVisible = false
        var onMenuClick: OnMenuClick? = null
        var menuType: MenuEnums? = null
        var iconVisible = false
        if (dirtyFlags and 31L != 0L) {
            // 25 = 16 + 8 + 1, and a null item or field leaves the description null.
            if (dirtyFlags and 25L != 0L) {
                val descriptionField = menuItemViewModel?.description
                this.updateRegistration(0, descriptionField)
                descriptionText = if (descriptionField != null) descriptionField.get() as String? else null
            }
            if (dirtyFlags and 26L != 0L) {
                val dividerField = menuItemViewModel?.dividerVisible
                this.updateRegistration(1, dividerField)
                dividerVisible = dividerField?.get() ?: false
            }
            // The handler and menu type depend only on the item reference. They are read for a new
            // item or a full invalidation, and only when an item exists.
            if (dirtyFlags and 24L != 0L && menuItemViewModel != null) {
                onMenuClick = this.menuClickHandler
                if (onMenuClick == null) {
                    onMenuClick = OnMenuClick()
                    this.menuClickHandler = onMenuClick
                }
                onMenuClick.value = menuItemViewModel
                menuType = menuItemViewModel.type
            }
            // 28 = 16 + 8 + 4, so the newBadge flag drives the icon's visibility.
            if (dirtyFlags and 28L != 0L) {
                val iconField = menuItemViewModel?.newBadge
                this.updateRegistration(2, iconField)
                iconVisible = iconField?.get() ?: false
            }
        }
        if (dirtyFlags and 28L != 0L) {
            ViewUtils.bindVisibility(this.icon, iconVisible)
        }
        // The title is updated only when menuType is non-null. It is resolved from its
        // resource id with no null fallback.
        if (dirtyFlags and 24L != 0L) {
            // With a null item, onMenuClick is still null when it reaches this call.
            setThrottledClickListenerWithDelay(0L, this.contentLayout, onMenuClick)
        }
        if (dirtyFlags and 24L != 0L && menuType != null) {
            val titleView = this.titleText
            val title = titleView.context.getString(menuType.titleResId)
            val topIconResId = menuType.topIconResId
            var drawable: Drawable? = null
            // Top and start icon ids are optional, and a missing id leaves that side without a
            // drawable.
            if (topIconResId != null) {
                drawable = DrawableUtils.getDrawable(titleView.context, topIconResId.toInt())
            }
            val startIconResId = menuType.startIconResId
            var drawable2: Drawable? = null
            if (startIconResId != null) {
                drawable2 = DrawableUtils.getDrawable(titleView.context, startIconResId.toInt())
            }
            titleView.text = title
            // setCompoundDrawables draws each drawable within its current bounds, so the bounds
            // are set to intrinsic size first. The start icon goes in the left slot and the top
            // icon in the top slot.
            drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            drawable2?.setBounds(0, 0, drawable2.intrinsicWidth, drawable2.intrinsicHeight)
            titleView.setCompoundDrawables(drawable2, drawable, null, null)
        }
        if (dirtyFlags and 25L != 0L) {
            // The description text is shown on the arrowIcon view.
            TextBindingAdapter.setText(this.arrowIcon, descriptionText)
        }
        // Bit 16 comes only from invalidateAll, so the arrow drawable is set once per full
        // invalidation.
        if (dirtyFlags and 16L != 0L) {
            val arrowView = this.arrowIcon
            CompoundDrawableUtils.setEndDrawable(arrowView, DrawableUtils.getDrawable(arrowView.context, R.drawable.arrow_right_p5), 20)
        }
        if (dirtyFlags and 26L != 0L) {
            ViewUtils.bindVisibility(this.divider, dividerVisible)
        }
    }

    /**
     * This is true while any dirty bit remains, until the next executeBindings clears them.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    /**
     * 16 is in every guard mask of executeBindings (16, 24, 25, 26 and 28), so the next pass
     * rewrites every view.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 16
        }
        this.requestRebind()
    }

    /**
     * Local ids 0 and 1 go to the helpers above, and id 2, the newBadge field, sets bit 4 inline
     * when fieldId is 0. Anything else returns false.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeMenuField0(fieldId)
            1 -> return onChangeMenuField1(fieldId)
            2 -> if (fieldId == 0) {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 4L
                    return true
                }
            }
            else -> return false
        }
        return false
    }

    /**
     * The tap is forwarded to the item's onClick. value is dereferenced with !!, so
     * executeBindings must have set it before the listener fires.
     */
    class OnMenuClick : Function0<Unit> {
        var value: MenuItemViewModel? = null

        override fun invoke() {
            this.value!!.onClick()
        }
    }

    companion object {
        // Views that carry no binding expressions, keyed by their id
        @JvmField
        val VIEW_ID_MAP = SparseIntArray()

        /**
         * Slot 5 is located by the ll_box id rather than by a binding tag.
         */
        init {
            VIEW_ID_MAP.put(R.id.ll_box, 5)
        }
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            115 -> setItem(value as MenuItemViewModel?)
            else -> return false
        }
        return true
    }
}
