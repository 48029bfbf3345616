/*
 * Holds the camera screen's runtime state and broadcasts changes as events built from the names in
 * Event. Flash mode and camera facing are not kept in fields but read from and written to
 * PrefManger preferences keyed by PROPERTIES; each setter stores the value first and then
 * dispatches its event. The notify methods change nothing and only dispatch their event.
 * prepareOutputUri reads the output type from CameraSettings, fills outputUri, and then reports
 * the outcome through exactly one of its two callbacks.
 */
package ly.img.android.pesdk.backend.model.state

import android.app.Activity
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import java.io.File
import java.io.IOException
import ly.img.android.acs.constants.CameraFacing
import ly.img.android.acs.constants.FlashMode
import ly.img.android.pesdk.annotations.ImglyEvents
import ly.img.android.pesdk.backend.model.constant.ExportFormat
import ly.img.android.pesdk.backend.model.constant.OutputType
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.utils.PrefManger
import ly.img.android.pesdk.utils.StorageUtils

open class CameraState(parcel: Parcel? = null) : ImglySettings(parcel) {
    /**
     * Filled by prepareOutputUri; stays null until that method has run, and can become null again
     * when the gallery branch gets no URI back.
     */
    var outputUri: Uri? = null

    private val isHDR = PrefManger.Config.BooleanPref(PROPERTIES.HDR_ON)
    private val flashModePref = PrefManger.Config.EnumPref<FlashMode>(PROPERTIES.FLASH_MODE)
    private val cameraFacingPref = PrefManger.Config.EnumPref<CameraFacing>(PROPERTIES.CAMERA_FACING)

    /**
     * The getter reads the preference on every access. The setter writes before dispatching, so a
     * listener that reads flashMode while handling FLASH_MODE already sees the new value.
     */
    open var flashMode: FlashMode
        get() = flashModePref.get()
        set(flashMode) {
            flashModePref.set(flashMode)
            dispatchEvent(Event.FLASH_MODE)
        }
    open var cameraFacing: CameraFacing
        get() = cameraFacingPref.get()
        set(cameraFacing) {
            cameraFacingPref.set(cameraFacing)
            dispatchEvent(Event.CAMERA_FACE_SWITCH)
        }

    /**
     * Each constant builds its PropertyConfig from its own enum name and the default given here;
     * for example, CAMERA_FACING falls back to CameraFacing.BACK.
     */
    enum class PROPERTIES(value: Any) : PrefManger.TYPE_PROPERTY {
        HDR_ON(false),
        FLASH_MODE(FlashMode.AUTO),
        CAMERA_FACING(CameraFacing.BACK);

        @JvmField
        val config: PrefManger.PropertyConfig = PrefManger.PropertyConfig(name, value)

        override fun getConfig(): PrefManger.PropertyConfig = config
    }

    open fun notifyPhotoRollOpen() {
        dispatchEvent(Event.PHOTO_ROLL_OPEN)
    }

    open fun notifyPhotoRollCanceled() {
        dispatchEvent(Event.PHOTO_ROLL_CANCELED)
    }

    open fun notifyFilterPanelOpen() {
        dispatchEvent(Event.FILTER_PANEL_OPEN)
    }

    open fun notifyFilterPanelClose() {
        dispatchEvent(Event.FILTER_PANEL_CLOSE)
    }

    open fun notifyPictureTake() {
        dispatchEvent(Event.PICTURE_TAKE)
    }

    open fun notifyPictureTaken() {
        dispatchEvent(Event.PICTURE_TAKEN)
    }

    open fun notifyIsReady() {
        dispatchEvent(Event.IS_READY)
    }

    /**
     * Prepare the output file for the camera.
     * [onSuccess] will called when the Outuri is ready to get written.
     */
    open fun prepareOutputUri(
        activity: Activity,
        onError: () -> Unit = {},
        onSuccess: () -> Unit
    ) {
        // The output type is chosen in CameraSettings through its setOutputTo methods, so this
        // call must run after those and before the URI is written.
        val settings = getStateModel(CameraSettings::class)
        when (settings.outputType) {
            // The user URI is copied as is, so onSuccess runs even when it is null.
            OutputType.USER_URI -> {
                outputUri = settings.outputUri
                onSuccess()
            }
            // Creates a file such as imgly_<random>.jpg in the JVM's default temp directory; an
            // IOException is logged and turned into onError instead of being rethrown.
            OutputType.TEMP -> try {
                val tempFile = File.createTempFile("imgly_", ".jpg")
                outputUri = Uri.fromFile(tempFile)
                onSuccess()
            } catch (e: IOException) {
                e.printStackTrace()
                onError()
            }
            OutputType.GALLERY_URI -> {
                // A null folder becomes an empty string, and a null name becomes the current time
                // in milliseconds, e.g. "1700000000000", before convertFileName processes it.
                StorageUtils.generateGalleryUri(
                    activity,
                    ExportFormat.IMAGE_JPEG,
                    settings.outputFolder ?: "",
                    SaveSettings.convertFileName(settings.outputName
                        ?: System.currentTimeMillis().toString())) { newOutputUri ->
                    outputUri = newOutputUri
                    // The result arrives through a callback, so this check runs inside it rather
                    // than after generateGalleryUri returns.
                    if (outputUri == null) {
                        onError()
                    } else {
                        onSuccess()
                    }
                }
            }
        }
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any = super.clone()

    override fun describeContents(): Int = 0

    override fun hasNonDefaults(): Boolean = false


    @ImglyEvents
    object Event {
        private const val CLASS = "CameraState"

        const val HDR_MODE = "$CLASS.HDR_MODE"

        const val CAMERA_FACE_SWITCH = "$CLASS.CAMERA_FACE_SWITCH"
        const val FLASH_MODE = "$CLASS.FLASH_MODE"

        const val PHOTO_ROLL_OPEN = "$CLASS.PHOTO_ROLL_OPEN"
        const val PHOTO_ROLL_CANCELED = "$CLASS.PHOTO_ROLL_CANCELED"

        const val FILTER_PANEL_OPEN = "$CLASS.FILTER_PANEL_OPEN"
        const val FILTER_PANEL_CLOSE = "$CLASS.FILTER_PANEL_CLOSE"

        const val PICTURE_TAKE = "$CLASS.PICTURE_TAKE"
        const val PICTURE_TAKEN = "$CLASS.PICTURE_TAKEN"

        const val IS_READY = "$CLASS.IS_READY"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CameraState> = object : Parcelable.Creator<CameraState> {
            // Rebuilds the state by passing the parcel to the constructor, which hands it to
            // ImglySettings.
            override fun createFromParcel(source: Parcel): CameraState {
                return CameraState(source)
            }

            override fun newArray(size: Int): Array<CameraState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
