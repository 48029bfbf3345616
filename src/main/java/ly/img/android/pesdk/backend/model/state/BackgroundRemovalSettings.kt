// Stands for the photo editor SDK's piece of the same name (used by IMGLYFileWriter, after
// WatermarkSettings).
package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.annotations.ImglyEvents
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

/**
 * State inside [StateHandler] whether the background of the edited image is removed.
 */
class BackgroundRemovalSettings @JvmOverloads constructor(parcel: Parcel? = null) : ImglySettings(parcel) {

    /** True when the background of the image is removed; a change posts Event.REMOVE_BACKGROUND. */
    var removeBackground: Boolean by ValueImp(false, Boolean::class.javaObjectType, RevertStrategy.PRIMITIVE, true,
            arrayOf(Event.REMOVE_BACKGROUND), null, null, null, null, null)

    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any {
        return super.clone()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BackgroundRemovalSettings> = object : Parcelable.Creator<BackgroundRemovalSettings> {
            override fun createFromParcel(source: Parcel) = BackgroundRemovalSettings(source)

            override fun newArray(size: Int) = arrayOfNulls<BackgroundRemovalSettings?>(size)
        }
    }

    @ImglyEvents
    object Event {
        private const val CLASS = "BackgroundRemovalSettings"

        /** Is triggered when the background removal is switched on or off. */
        const val REMOVE_BACKGROUND = "$CLASS.REMOVE_BACKGROUND"
    }
}
