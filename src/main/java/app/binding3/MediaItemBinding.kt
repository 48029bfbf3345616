/*
 * Binds a PictureItem to a grid cell. It loads the item's URI into the thumbnail with Glide and
 * sets a debounced root click that posts a Loaded event for the item to its view model. The item's
 * observable selection number and selected flag drive a title text and the visibility of that
 * title and a second view. The two observables are registered as local fields 0 and 1, so their
 * changes, a new item and invalidateAll each set their own dirty bit. executeBindings takes a
 * snapshot of those bits under the instance lock and runs only the branches whose masks match.
 */
package app.binding3

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import com.bumptech.glide.Glide
import kr.jalveren.imagepicker.utils.setOnDebouncedClick
import picture.PictureItem
import state.PictureEvent
import textutils.TextBindingAdapter

/**
 * Slot 0 is the root layout, slot 1 the thumbnail image and slot 2 a plain view passed to the
 * base, and slot 3 is the title text. mapBindings gets no includes and no id table.
 */
internal class MediaItemBinding private constructor(bindingComponent: DataBindingComponent?, itemView: View, bindings: Array<Any?>) : MediaItemBindingBase(bindingComponent, itemView, bindings[1] as AppCompatImageView, bindings[2] as View) {

    constructor(bindingComponent: DataBindingComponent?, itemView: View) : this(
        bindingComponent,
        itemView,
        ViewDataBinding.mapBindings(bindingComponent, itemView, 4, null, null))

    var clickAction: ItemClickAction? = null
    /**
     * Bit 1 means selectedNumber changed, bit 2 isSelected changed, bit 4 a new item and bit 8
     * invalidateAll. The field starts at -1 until init's invalidateAll leaves 8.
     */
    var mDirtyFlags: Long = -1L
    val rootLayout: ConstraintLayout
    val titleView: AppCompatTextView

    /**
     * The item must be set before invoke runs; executeBindings assigns it on every bind that has a
     * non-null item.
     */
    class ItemClickAction : () -> Unit {
        lateinit var item: PictureItem
        override fun invoke() {
            item.viewModel.onEntityUpdated(PictureEvent.Loaded(item))
        }
    }

    init {
        thumbnailView.setTag(null)
        rootLayout = bindings[0] as ConstraintLayout
        rootLayout.setTag(null)
        titleView = bindings[3] as AppCompatTextView
        titleView.setTag(null)
        boundView2.setTag(null)
        setRootTag(itemView)
        invalidateAll()
    }

    /**
     * Bit 4 is in all three masks, so a new item reloads the thumbnail, rebinds the click and
     * re-registers both observables.
     */
    override fun setItem(item: PictureItem?) {
        this.model = item
        synchronized(this) {
            this.mDirtyFlags = mDirtyFlags or 4L
        }
        notifyPropertyChanged(115)
        requestRebind()
    }

    fun onChangeFlag0(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 1L
                return true
            }
        }
        return false
    }

    override fun executeBindings() {
        var mDirtyFlagsSnapshot = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val model = this.model
        // 0 equals View.VISIBLE. It turns GONE whenever the resolved selection is false, so a null
        // item or a null isSelected also hides both views.
        var visibility = 0
        var selectedFlag: ObservableBoolean? = null
        var modelThumbnail: String? = null
        var itemClickAction: ItemClickAction? = null
        var modelTitle: String? = null
        if ((mDirtyFlagsSnapshot and 0xfL) != 0L) {
            if ((mDirtyFlagsSnapshot and 0xcL) != 0L && model != null) {
                modelThumbnail = model.uri
                var action = clickAction
                if (action == null) {
                    action = ItemClickAction()
                    clickAction = action
                }
                action.item = model
                itemClickAction = action
            }

            // 0xd means the selection number, a new item or invalidate. The value is cast to
            // String, and a null item registers nothing and sets null text.
            if ((mDirtyFlagsSnapshot and 0xdL) != 0L) {
                val titleField = model?.selectedNumber
                updateRegistration(0, titleField)
                if (titleField != null) {
                    modelTitle = titleField.get() as String?
                }
            }

            // 0xe means the selected flag, a new item or invalidate.
            val selectedChanged = mDirtyFlagsSnapshot and 0xeL
            if (selectedChanged != 0L) {
                if (model != null) {
                    selectedFlag = model.isSelected
                }
                updateRegistration(1, selectedFlag)
                val selected = selectedFlag?.get() ?: false
                if (selectedChanged != 0L) {
                    mDirtyFlagsSnapshot = mDirtyFlagsSnapshot or (if (selected) 32L else 16L)
                }
                if (!selected) {
                    visibility = View.GONE
                }
            }
        }

        // 0xc means only a new item or invalidate reloads the image and rebinds the click, so
        // observable changes never touch them.
        if ((mDirtyFlagsSnapshot and 0xcL) != 0L) {
            val imageView = this.thumbnailView
            Glide.with(imageView).load(modelThumbnail).into(imageView)
            this.rootLayout.setOnDebouncedClick(itemClickAction)
        }

        if ((mDirtyFlagsSnapshot and 0xdL) != 0L) {
            TextBindingAdapter.setText(this.titleView, modelTitle)
        }
        // Example: isSelected goes from true to false, so onFieldChange(1, _, 0) sets bit 2. Only
        // the 0xe steps run, and the title and the second view turn GONE while the image is left
        // as it was.
        if ((mDirtyFlagsSnapshot and 0xeL) != 0L) {
            this.titleView.setVisibility(visibility)
            this.boundView2.setVisibility(visibility)
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != 115) return false
        setItem(variable as PictureItem?)
        return true
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8L
        }
        requestRebind()
    }

    /**
     * Local field 0 (selectedNumber) is handled by onChangeFlag0 and local field 1 (isSelected)
     * sets bit 2. Each reacts only to fieldId 0.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        if (localFieldId != 0) {
            if (localFieldId == 1 && fieldId == 0) {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 2L
                    return true
                }
            }
            return false
        }
        return onChangeFlag0(fieldId)
    }

}
