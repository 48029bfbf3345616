// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.ui.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList

/**
 * The audio track categories offered by the audio tool of the video editor.
 */
open class UiConfigAudio(parcel: Parcel? = null) : ImglySettings(parcel) {

    private val audioTrackListsValue: DataSourceIdItemList<AbstractIdItem> by ValueImp(
        DataSourceIdItemList<AbstractIdItem>(),
        DataSourceIdItemList::class.java,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf<String>(),
        null,
        null,
        null,
        null,
        null
    )

    fun getAudioTrackLists(): DataSourceIdItemList<AbstractIdItem> = audioTrackListsValue

    /** Replaces the categories with the given ones, in their order. */
    fun setAudioTrackLists(audioTrackLists: Array<out AbstractIdItem>) {
        audioTrackListsValue.set(audioTrackLists.toList())
    }

    public override fun clone(): Any = super.clone()

    override fun hasChanges(): Boolean = false

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UiConfigAudio> {
            override fun createFromParcel(source: Parcel): UiConfigAudio = UiConfigAudio(source)

            override fun newArray(size: Int): Array<UiConfigAudio?> = arrayOfNulls(size)
        }
    }
}
