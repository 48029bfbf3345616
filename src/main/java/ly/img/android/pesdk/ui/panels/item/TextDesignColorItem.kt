// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import ly.img.android.pesdk.backend.model.config.ColorAsset

/**
 * A color of the text design color list.
 */
open class TextDesignColorItem : ColorItem {

    constructor(@StringRes name: Int, data: ColorAsset) : super(name, data)

    protected constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextDesignColorItem?> = object : Parcelable.Creator<TextDesignColorItem?> {
            override fun createFromParcel(parcel: Parcel): TextDesignColorItem? = TextDesignColorItem(parcel)

            override fun newArray(size: Int): Array<TextDesignColorItem?> = arrayOfNulls(size)
        }
    }
}
