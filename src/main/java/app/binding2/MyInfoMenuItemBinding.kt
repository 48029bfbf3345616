package app.binding2

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import app.myinfo.menu.MenuItemViewModel
import kr.zalnobex.me.idus.presentation.myinfo.main.MenuEnums
import textutils.TextBindingAdapter
import app.model.setThrottledClickListenerWithDelay

/**
 * Binds one menu row: its icon, its title from the menu enum, a description that can change, and a
 * click action.
 */
class MyInfoMenuItemBinding : ItemTitleBinding {
    var cachedClickAction: ClickActionHandler? = null
    /**
     * Bit 0x1 tracks the description field, 0x2 the titleModel, and 0x4 means rebind everything.
     */
    var mDirtyFlags: Long = -1L
    val mboundView0: LinearLayoutCompat
    val topIconView: AppCompatImageView
    val titleView: AppCompatTextView
    val valueView: AppCompatTextView

    constructor(bindingComponent: DataBindingComponent, view: View) : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null))

    private constructor(bindingComponent: DataBindingComponent,
                        view: View,
                        bindings: Array<Any?>) : super(bindingComponent, view, 1) {

        this.mboundView0 = bindings[0] as LinearLayoutCompat
        this.mboundView0.setTag(null)
        this.topIconView = bindings[1] as AppCompatImageView
        this.topIconView.setTag(null)
        this.titleView = bindings[2] as AppCompatTextView
        this.titleView.setTag(null)
        this.valueView = bindings[3] as AppCompatTextView
        this.valueView.setTag(null)
        setRootTag(view)
        invalidateAll()
    }

    /**
     * Returns true while any dirty bit is set. This binding has no included layouts to check.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4L
        }
        requestRebind()
    }

    /**
     * Only registration 0 exists, for the description field. Only a whole-value change, fieldId 0,
     * marks it dirty.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        if (localFieldId == 0) {
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    override fun setTitleModel(titleModel: MenuItemViewModel?) {
        this.titleModel = titleModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        // 115 is the BR id of the bound variable
        notifyPropertyChanged(115)
        requestRebind()
    }

    override fun executeBindings() {
        var flags: Long
        synchronized(this) {
            flags = mDirtyFlags
            this.mDirtyFlags = 0L
        }
        val model = this.titleModel
        // 7 covers every bit, so the description is re-read on any change. The icon, title and
        // click action use mask 6, which excludes the description bit.
        val modelFlags = 7L and flags
        var labelTitle = 0
        var clickListener: ClickActionHandler? = null
        var topIconResId: Int? = null
        var desc: String? = null

        if (modelFlags != 0L) {
            if ((flags and 6L) != 0L) {
                var menu: MenuEnums? = null
                if (model != null) {
                    // The handler is reused across rebinds so a new titleModel only swaps its
                    // target, with no new allocation each time.
                    var listener = this.cachedClickAction
                    if (listener == null) {
                        listener = ClickActionHandler()
                        this.cachedClickAction = listener
                    }
                    listener.item = model
                    clickListener = listener
                    menu = model.type
                }
                // With a null model or menu, labelTitle stays 0 and the icon stays null, so the
                // icon is cleared below.
                if (menu != null) {
                    topIconResId = menu.topIconResId
                    labelTitle = menu.titleResId
                }
            }
            val description: ObservableField<*>? = model?.title
            updateRegistration(0, description)
            desc = description?.get() as String?
        }

        if ((flags and 6L) != 0L) {
            setThrottledClickListenerWithDelay(0L, this.mboundView0, clickListener)
            // A null or 0 resource id clears the image instead of loading a resource.
            if (topIconResId != null && topIconResId != 0) {
                this.topIconView.setImageResource(topIconResId)
            } else {
                this.topIconView.setImageDrawable(null)
            }
            this.titleView.setText(labelTitle)
        }
        if (modelFlags != 0L) {
            TextBindingAdapter.setText(this.valueView, desc)
        }
    }

    /**
     * Calls onClick on whatever model was set last. It is only attached after item has been
     * assigned above.
     */
    class ClickActionHandler : () -> Unit {
        lateinit var item: MenuItemViewModel

        override fun invoke() {
            item.onClick()
        }
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            115 -> setTitleModel(value as MenuItemViewModel?)
            else -> return false
        }
        return true
    }
}
