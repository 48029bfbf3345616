package ly.img.android.pesdk.backend.model.state

import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.os.Parcel
import android.os.Parcelable
import location.LocationProvider
import ly.img.android.pesdk.annotations.ImglyEvents
import ly.img.android.pesdk.backend.model.constant.OutputType
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

open class CameraSettings (parcel: Parcel? = null): ImglySettings(parcel)
{

    private var gpsLocationProvider: LocationProvider? = null

    open var doOpenEditorAfterCapture: Boolean by ValueImp(
        true, Boolean::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(),
        null, null, null, null, null
    )

    /**
     * Same as [doOpenEditorAfterCapture].
     */
    @Deprecated("Same as doOpenEditorAfterCapture", ReplaceWith("doOpenEditorAfterCapture"))
    var isOpenEditorAfterCapture: Boolean
        get() = doOpenEditorAfterCapture
        set(value) {
            doOpenEditorAfterCapture = value
        }

    /**
     * Returns the current RGBA color array of the background color; <br></br>
     * Each value in the range between 0f and 1f; <br></br>
     * **Changes in this array do not mark the state as changed!**<br></br>
     * Use [setBackgroundRGBColor] for that.
     */
    var backgroundColor: FloatArray by ValueImp(
        floatArrayOf(0f, 0f, 0f, 1f), FloatArray::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(),
        null, null, null, null, null
    )
        private set


    /**
     * Only the class is kept as a setting; the provider instance itself is never part of the
     * stored settings.
     */
    private var gpsLocationProviderClass: Class<out LocationProvider>? by ValueImp(
        null, Class::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(),
        null, null, null, null, null
    )
    /**
     * The Folder where the file should be saved.
     *
     *
     * Values like
     * Environment.DIRECTORY_DCIM are possible to use.
     *
     * @see outputName
     */
    var outputFolder: String? by ValueImp(
        null, String::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(),
        null, null, null, null, null
    )
    /**
     * Here you can define the what name the file should get.
     *
     *
     * If this value is set to null the current time in milliseconds is used as name.
     *
     * @see outputFolder
     */
    var outputName: String? by ValueImp(
        null, String::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(),
        null, null, null, null, null
    )
    var outputUri: Uri? by ValueImp(
        null, Uri::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(),
        null, null, null, null, null
    )
    /**
     * Gets the Output Type of the module
     *
     * @see OutputType
     */
    var outputType: OutputType by ValueImp(
        OutputType.TEMP, OutputType::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(),
        null, null, null, null, null
    )
        private set

    /**
     * The location provider, created once from the class set by [setGPSLocationProvider].
     */
    val locationProvider: LocationProvider?
        get() = this.gpsLocationProvider ?: run {
            // Created lazily on first read and cached; when no class is set, null is cached, so
            // every later read retries the class.
            this.gpsLocationProviderClass?.let {
                try {
                    // Requires a public no-argument constructor; a provider class without one
                    // yields null here instead of throwing.
                    it.newInstance()
                } catch (e: InstantiationException) {
                    e.printStackTrace()
                    null
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                    null
                }
            }.apply { this@CameraSettings.gpsLocationProvider = this }
        }


    /**
     * Sets the class of the location provider.
     *
     * @param locationProviderClass a Class instance of a [LocationProvider].
     * @return the settings instance
     */
    @java.lang.Deprecated
    open fun setGPSLocationProvider(locationProviderClass: Class<out LocationProvider>?): CameraSettings {
        this.gpsLocationProviderClass = locationProviderClass
        return this
    }

    /**
     * This set the outputType to [OutputType.TEMP]
     */
    open fun setOutputToTemp() {
        this.outputType = OutputType.TEMP
        // A leftover URI from USER_URI mode is dropped so it cannot be reused by mistake.
        this.outputUri = null
        dispatchEvent(Event.OUTPUT_PATH)
    }

    /**
     * This set the outputType to [OutputType.USER_URI]
     */
    open fun setOutputToUri(outputUri: Uri?) {
        // A null URI is accepted here and is passed on unchanged when the camera output is
        // prepared.
        this.outputType = OutputType.USER_URI
        this.outputUri = outputUri
        dispatchEvent(Event.OUTPUT_PATH)
    }

    /**
     * This set the outputType to [OutputType.GALLERY_URI]
     */
    @JvmOverloads
    open fun setOutputToGallery(folder: String = Environment.DIRECTORY_DCIM,
                           name: String = "camera_<yyyy_MM_dd_HH_mm_ss>") {
        this.outputFolder = folder
        this.outputName = name
        // Folder and name are written before the type so listeners of the event below see a
        // complete gallery setup.
        this.outputType = OutputType.GALLERY_URI
        // Clears any earlier user URI so a gallery target never keeps a stale one.
        this.outputUri = null
        dispatchEvent(Event.OUTPUT_PATH)
    }

    open fun setBackgroundRGBColor(backgroundColor: Int): CameraSettings {
        // Each channel 0..255 is scaled to 0f..1f, e.g. 0xFF8000 gives red 1f, green about 0.502f,
        // blue 0f. Alpha in the int is ignored.
        this.backgroundColor[0] = Color.red(backgroundColor) / 255f
        this.backgroundColor[1] = Color.green(backgroundColor) / 255f
        this.backgroundColor[2] = Color.blue(backgroundColor) / 255f
        // Writing into the array does not mark the state as changed, so this event is the only
        // notice listeners get.
        dispatchEvent(Event.BACKGROUND_COLOR)
        return this
    }

    /**
     * This sets the background color for the camera
     * @param backgroundColor the new BackgroundColor array must have size 3 for RGB or size 4 RGBA,
     * all values in the range of 0f ... 1f
     * @return this settings instance
     */
    open fun setBackgroundRGBColor(vararg backgroundColor: Float): CameraSettings {
        if (backgroundColor.size != 3 && backgroundColor.size != 4) {
            throw IllegalArgumentException(
                "BackgroundColor array must have size 3 for RGB or size 4 RGBA, " +
                        "in range of 0f - 1f"
            )
        }
        // Only the first three values are copied; a fourth alpha value passes the size check but
        // is ignored, so the stored alpha stays at its current value.
        this.backgroundColor[0] = backgroundColor[0]
        this.backgroundColor[1] = backgroundColor[1]
        this.backgroundColor[2] = backgroundColor[2]
        dispatchEvent(Event.BACKGROUND_COLOR)
        return this
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any = super.clone()

    override fun describeContents(): Int = 0

    /**
     * Always reports no changes from defaults, whatever values are set.
     */
    override fun hasNonDefaults(): Boolean = false

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CameraSettings> = object : Parcelable.Creator<CameraSettings> {
            override fun createFromParcel(source: Parcel): CameraSettings =
                    CameraSettings(source)

            override fun newArray(size: Int): Array<CameraSettings?> =
                    arrayOfNulls(size)
        }
    }

    @ImglyEvents
    object Event {
        private const val CLASS = "CameraSettings"
        const val BACKGROUND_COLOR = CLASS + ".BACKGROUND_COLOR"
        const val OUTPUT_PATH = CLASS + ".OUTPUT_PATH"
    }

}
