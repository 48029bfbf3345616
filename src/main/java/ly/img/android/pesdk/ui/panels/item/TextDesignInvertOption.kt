// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.ui.R

/**
 * The quick option that inverts a text design; it shows whether the design is inverted.
 */
open class TextDesignInvertOption : OptionItem {

    var isInverted: Boolean = false
        private set

    constructor(id: Int) : super(id)

    constructor(parcel: Parcel) : super(parcel) {
        isInverted = parcel.readInt() == 1
    }

    fun setInvertedState(inverted: Boolean) {
        isInverted = inverted
    }

    override fun getLayout(): Int = R.layout.imgly_list_item_activatable_option

    override fun isSelectable(): Boolean = false

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(if (isInverted) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextDesignInvertOption?> = object : Parcelable.Creator<TextDesignInvertOption?> {
            override fun createFromParcel(parcel: Parcel): TextDesignInvertOption? = TextDesignInvertOption(parcel)

            override fun newArray(size: Int): Array<TextDesignInvertOption?> = arrayOfNulls(size)
        }
    }
}
