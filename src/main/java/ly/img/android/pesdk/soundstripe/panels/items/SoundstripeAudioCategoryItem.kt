// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.soundstripe.panels.items

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.ui.R
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem

/**
 * The audio track category of the Soundstripe music library, one entry of
 * UiConfigAudio's category list.
 */
class SoundstripeAudioCategoryItem : AbstractIdItem {

    constructor() : super(ID, R.string.imgly_audio_category_name_soundstripe)

    constructor(parcel: Parcel) : super(parcel)

    override fun getLayout(): Int = R.layout.imgly_list_item_folder

    companion object {
        const val ID = "imgly_audio_category_soundstripe"

        @JvmField
        val CREATOR: Parcelable.Creator<SoundstripeAudioCategoryItem?> = object : Parcelable.Creator<SoundstripeAudioCategoryItem?> {
            override fun createFromParcel(parcel: Parcel): SoundstripeAudioCategoryItem? = SoundstripeAudioCategoryItem(parcel)

            override fun newArray(size: Int): Array<SoundstripeAudioCategoryItem?> = arrayOfNulls(size)
        }
    }
}
