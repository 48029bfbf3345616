// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.ui.R

/**
 * An option of a quick list that can be switched off; a disabled toggle is shown disabled and
 * can not be selected.
 */
open class ToggleOption : OptionItem {

    var isEnabled: Boolean = true

    @LayoutRes
    private var layout: Int = R.layout.imgly_list_item_quick_option

    @JvmOverloads
    constructor(id: Int, @StringRes name: Int, icon: ImageSource?, enabled: Boolean = true,
                @LayoutRes layout: Int = R.layout.imgly_list_item_quick_option) : super(id, name, icon) {
        this.isEnabled = enabled
        this.layout = layout
    }

    constructor(id: Int, @StringRes name: Int, @DrawableRes iconDrawableResId: Int)
            : this(id, name, ImageSource.create(iconDrawableResId))

    /**
     * An icon-only toggle without a name.
     */
    constructor(id: Int, @DrawableRes iconDrawableResId: Int, enabled: Boolean)
            : this(id, 0, ImageSource.create(iconDrawableResId), enabled)

    constructor(parcel: Parcel) : super(parcel) {
        isEnabled = parcel.readInt() == 1
        layout = parcel.readInt()
    }

    override fun getLayout(): Int = layout

    override fun isSelectable(): Boolean = false

    /**
     * Called by the view holder when the item view is bound; shows the enabled state.
     */
    open fun onBind(item: View) {
        item.isEnabled = isEnabled
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(if (isEnabled) 1 else 0)
        dest.writeInt(layout)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ToggleOption?> = object : Parcelable.Creator<ToggleOption?> {
            override fun createFromParcel(parcel: Parcel): ToggleOption? = ToggleOption(parcel)

            override fun newArray(size: Int): Array<ToggleOption?> = arrayOfNulls(size)
        }
    }
}
