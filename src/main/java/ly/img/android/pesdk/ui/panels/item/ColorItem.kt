// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.ui.panels.item

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import ly.img.android.pesdk.backend.model.config.ColorAsset
import ly.img.android.pesdk.ui.R

/**
 * An entry of a color chooser list; [data] holds its color and the thumbnail is filled with it.
 */
open class ColorItem : AbstractItem {

    var data: ColorAsset

    constructor(@StringRes name: Int, data: ColorAsset) : super(name) {
        this.data = data
    }

    constructor(name: String?, data: ColorAsset) : super(name) {
        this.data = data
    }

    protected constructor(parcel: Parcel) : super(parcel) {
        data = parcel.readParcelable(ColorAsset::class.java.classLoader)!!
    }

    override fun getLayout(): Int = R.layout.imgly_list_item_option

    override fun isSelectable(): Boolean = true

    override fun hasStaticThumbnail(): Boolean = false

    override fun getThumbnailBitmap(): Bitmap = getThumbnailBitmap(1)

    /**
     * A square of [maxWidth] pixels (at least one) in the item's color.
     */
    override fun getThumbnailBitmap(maxWidth: Int): Bitmap {
        val size = maxWidth.coerceAtLeast(1)
        return Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).also {
            it.eraseColor(data.color)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(data, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other.javaClass != javaClass) return false
        other as ColorItem
        return data.color == other.data.color && getName() == other.getName()
    }

    override fun hashCode(): Int = 31 * data.color + (getName()?.hashCode() ?: 0)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ColorItem?> = object : Parcelable.Creator<ColorItem?> {
            override fun createFromParcel(parcel: Parcel): ColorItem? = ColorItem(parcel)

            override fun newArray(size: Int): Array<ColorItem?> = arrayOfNulls(size)
        }
    }
}
