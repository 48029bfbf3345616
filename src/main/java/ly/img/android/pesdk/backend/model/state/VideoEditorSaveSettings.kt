package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable

import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.constant.VideoExportFormat
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

/**
 * State of the saving part of the video editor
 */
open class VideoEditorSaveSettings : SaveSettings {

    // <editor-fold defaultstate="collapsed" desc=" Override Parent class ">

    constructor() : this(null)
    /**
     * A null parcel builds default values; a non-null one restores the values written by the
     * parent class.
     */
    constructor(parcelIn: Parcel?) : super(parcelIn)

    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any {
        // Delegates to the parent clone, so the values held by this class's delegates are copied
        // only as far as the parent copies them.
        return super.clone()
    }

    // </editor-fold>

    /**
     * Set the target bit rate of the exported video in bits per second.
     *
     * To reset this to auto: [.TAKE_SOURCE_BIT_RATE]
     */
    private val bitRateDelegate = ValueImp(
            TAKE_SOURCE_BIT_RATE,
            Int::class.javaObjectType,
            RevertStrategy.NONE,
            true
    )
    /**
     * A value of TAKE_SOURCE_BIT_RATE (-1) keeps the source bit rate instead of a fixed target.
     */
    var bitRate by bitRateDelegate

    /**
     * Bits per pixel of the exported video.
     *
     * To reset this to auto: null
     */
    private val bitsPerPixelDelegate = ValueImp<Float?>(
            null,
            Float::class.javaObjectType,
            RevertStrategy.NONE,
            true
    )

    /**
     * Null means no bits-per-pixel target; the value is nullable, unlike the other numeric
     * settings here.
     */
    var bitsPerPixel by bitsPerPixelDelegate

    /**
     * Sets the video export format.
     *
     * @param exportFormat the format of the exported video.
     */
    fun setVideoExportFormat(exportFormat: VideoExportFormat) {
        // Stores only the format value of the enum entry, so the parent's exportFormat stays the
        // single stored field.
        this.exportFormat = exportFormat.exportFormat
    }

    /**
     * The target export [ImageSize] of the exported video.
     *
     *
     * The [.TAKE_SOURCE_SIZE] the default value and uses
     * the size of the source material.
     */
    private val exportSizeDelegate = ValueImp(
            TAKE_SOURCE_SIZE,
            ImageSize::class.java,
            RevertStrategy.NONE, true
    )
    /**
     * TAKE_SOURCE_SIZE is ImageSize.ZERO, so a zero size means "use the source size" rather than
     * an empty output.
     */
    var exportSize: ImageSize by exportSizeDelegate

    /**
     * Upper bound for the export size, 3840 x 2160 by default.
     */
    private val exportSizeLimitDelegate = ValueImp(
        ImageSize(3840, 2160),
        ImageSize::class.java,
        RevertStrategy.NONE, true
    )
    var exportSizeLimit: ImageSize by exportSizeLimitDelegate

    /**
     * Specifies the interval in seconds between key frames in the output stream.
     */
    private val iFrameIntervalInSecondsDelegate = ValueImp(
            DEFAULT_I_FRAME_INTERVAL,
            Int::class.javaObjectType,
            RevertStrategy.NONE, true
    )

    /**
     * Defaults to DEFAULT_I_FRAME_INTERVAL, so a key frame is written every 2 seconds.
     */
    var iFrameIntervalInSeconds by iFrameIntervalInSecondsDelegate

    /**
     * Whether fast trimming is allowed for the export.
     */
    private val allowFastTrimDelegate = ValueImp(
            false,
            Boolean::class.javaObjectType,
            RevertStrategy.NONE, true
    )
    var allowFastTrim by allowFastTrimDelegate


    /**
     * Whether orientation matrix metadata may be used for the export.
     */
    private val allowOrientationMatrixMetadataDelegate = ValueImp(
            false,
            Boolean::class.javaObjectType,
            RevertStrategy.NONE, true
    )
    var allowOrientationMatrixMetadata by allowOrientationMatrixMetadataDelegate

    /**
     * Use this to transform the frame rate of the video.
     * A [TAKE_SOURCE_FPS] will not change the fps and use the fps of the source.
     */
    private val exportFrameRateDelegate = ValueImp(
            TAKE_SOURCE_FPS,
            Int::class.javaObjectType,
            RevertStrategy.NONE, true
    )
    /**
     * TAKE_SOURCE_FPS (-1) keeps the source frame rate.
     */
    var exportFrameRate by exportFrameRateDelegate

    companion object {
        /**
         * The default i frame interval value
         */
        const val DEFAULT_I_FRAME_INTERVAL = 2

        /**
         * Constant to use the source size as export size
         *
         * @see .setExportSize
         */
        @JvmField
        val TAKE_SOURCE_SIZE = ImageSize.ZERO

        /**
         * Constant to use the source bit rate as export bit rate
         *
         * @see .setBitRate
         */
        const val TAKE_SOURCE_BIT_RATE = -1

        /**
         * Constant to use the source frame per second as export frame per second
         *
         * @see .setExportFrameRate
         */
        const val TAKE_SOURCE_FPS = -1

        /** Used to create the class from a parcel */
        @JvmField
        val CREATOR: Parcelable.Creator<VideoEditorSaveSettings> = object : Parcelable.Creator<VideoEditorSaveSettings> {
            override fun createFromParcel(parcelIn: Parcel): VideoEditorSaveSettings {
                // Parcelable contract: rebuilds the settings through the parcel constructor.
                return VideoEditorSaveSettings(parcelIn)
            }

            override fun newArray(size: Int): Array<VideoEditorSaveSettings?> {
                // Parcelable contract: an array of the requested size with every slot null.
                return arrayOfNulls(size)
            }
        }
    }
}
