// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.state.FocusSettings
import ly.img.android.pesdk.ui.R

/**
 * An entry of the focus tool's option list: it selects one [FocusSettings.MODE].
 */
open class FocusOption : OptionItem {

    val focusMode: FocusSettings.MODE

    constructor(id: Int, @StringRes name: Int, icon: ImageSource?, focusMode: FocusSettings.MODE) : super(id, name, icon) {
        this.focusMode = focusMode
    }

    constructor(parcel: Parcel) : super(parcel) {
        focusMode = FocusSettings.MODE.values()[parcel.readInt()]
    }

    override fun getLayout(): Int = R.layout.imgly_list_item_option

    override fun isSelectable(): Boolean = true

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(focusMode.ordinal)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FocusOption?> = object : Parcelable.Creator<FocusOption?> {
            override fun createFromParcel(parcel: Parcel): FocusOption? = FocusOption(parcel)

            override fun newArray(size: Int): Array<FocusOption?> = arrayOfNulls(size)
        }
    }
}
