package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable

import ly.img.android.pesdk.annotations.ImglyEvents
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.utils.clamp

/**
 * State inside [StateHandler] that manage the settings of Watermark
 *
 */
class WatermarkSettings @JvmOverloads constructor(parcel: Parcel? = null) : ImglySettings(parcel) {

    /**
     * A null image is the default; a change posts Event.IMAGE.
     */
    var image: ImageSource? by ValueImp(null, ImageSource::class.java, RevertStrategy.PRIMITIVE, true,
            arrayOf(Event.IMAGE), null, null, null, null, null)

    /**
     * The size of the watermark
     * size is relative to the width of the background.
     * The default size is 0.2
     */
    private var sizeValue: Float by ValueImp(0.2f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true,
            arrayOf(Event.SIZE), null, null, null, null, null)

    /**
     * The inset from the sides of the background
     * The default inset is 0.05
     */
    private var insetValue: Float by ValueImp(0.05f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true,
            arrayOf(Event.INSET), null, null, null, null, null)

    /**
     * A change posts Event.ALIGNMENT; TOP_RIGHT is the default.
     */
    var alignment: Alignment by ValueImp(Alignment.TOP_RIGHT, Alignment::class.java, RevertStrategy.PRIMITIVE, true,
            arrayOf(Event.ALIGNMENT), null, null, null, null, null)

    /**
     * You can clone settings because it is allowed to use them on multiple [StateHandler]
     */
    @Suppress("MemberVisibilityCanBePrivate")
    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any {
        return super.clone()
    }

    /**
     * Public access goes through this setter so the clamp always applies; insetValue is private
     * and takes no range check of its own.
     */
    var inset: Float
        get() = insetValue
        set(value) {
            // Clamped to 0..0.5 of the background; e.g. 0.7 is stored as 0.5 and -0.1 as 0. The
            // 0.5 cap keeps the inset from crossing the middle of the background.
            insetValue = clamp(value, 0f, 0.5f)
        }

    var size: Float
        get() = sizeValue
        set(value) {
            // Clamped to 0..1 relative to the background width; e.g. 1.5 is stored as 1, so the
            // watermark is never wider than the background.
            sizeValue = clamp(value, 0f, 1f)
        }


    /**
     * Alignment for watermarks
     */
    enum class Alignment {
        CENTER,
        TOP_LEFT,
        TOP_RIGHT,
        BOTTOM_LEFT,
        BOTTOM_RIGHT,
    }

    /**
     * @suppress
     */
    companion object {
        @Suppress("unused", "JoinDeclarationAndAssignment", "Unused")
        @JvmField
        val CREATOR: Parcelable.Creator<WatermarkSettings> = object : Parcelable.Creator<WatermarkSettings> {
            // Restores the state through the Parcel constructor.
            override fun createFromParcel(source: Parcel) =
                    WatermarkSettings(source)

            override fun newArray(size: Int) = arrayOfNulls<WatermarkSettings?>(size)
        }
    }

    /**
     * These are all Events for user interaction
     */
    @ImglyEvents
    object Event {

        /**
         * Prefix shared by every event name here, so names stay unique across settings classes.
         */
        private const val CLASS = "WatermarkSettings"

        /**
         * Is triggered when the user change the image
         */
        const val IMAGE = "$CLASS.IMAGE"

        /**
         * Is triggered when the user change the alignment
         */
        const val ALIGNMENT = "$CLASS.ALIGNMENT"

        /**
         * Is triggered when the user change the size
         */
        const val SIZE = "$CLASS.SIZE"

        /**
         * Is triggered when the user change the inset
         */
        const val INSET = "$CLASS.INSET"
    }


}
