package ly.img.android.pesdk.backend.filter

import android.os.Parcel
import android.os.Parcelable
import kotlin.reflect.KProperty
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.model.config.AbstractAsset

/*
 * @param id of this filter asset
 */
open class FilterAsset : AbstractAsset {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterAsset?> =
                object : Parcelable.Creator<FilterAsset?> {
                    override fun createFromParcel(source: Parcel): FilterAsset? = FilterAsset(source)

                    override fun newArray(size: Int) = arrayOfNulls<FilterAsset?>(size)
                }

        @JvmField
        val NONE_FILER = FilterAsset(NONE_FILTER_ID)

        /**
         * Declared after NONE_FILER, but as a const it is inlined, so the asset gets this id
         * during companion init.
         */
        const val NONE_FILTER_ID = "imgly_filter_none"
    }

    constructor(id: String) : super(id)

    /**
     * This is a no config marker interface.
     * If a filter implements this interface that means that this filter has a configurable intensity value.
     */
    interface FilterConfigIntensity

    /**
     *  Creates a new [SetupInit]
     *
     *  The init parameter will be called only if the filter becomes active for the first time.
     *  You can lazy init with this function.
     */
    inner class SetupInit<T>(internal var initializer: () -> T) {
        private var _value: Any? = null

        @Suppress("UNCHECKED_CAST")
        val value: T
            get() = _value as T

        init {
            setupBlocks.add(this)
        }

        fun init() {
            _value = initializer()
        }

        operator fun getValue(thisRef: Any?, property: KProperty<*>) = value

        override fun toString() = value.toString()
    }

    open val neutralStartPoint: Float = 0f;
    open val defaultIntensityValue = 1f;

    override fun describeContents() = 0

    fun drawTextureFiltered(texture: GlTexture) {
        // The first draw runs all pending initializers, then drops them, then calls glSetup, so
        // glSetup can rely on every SetupInit value.
        if (needSetup) {
            needSetup = false
            setupBlocks.forEach {
                it.init()
            }
            setupBlocks.clear()
            glSetup()
        }

        onDrawTextureFiltered(texture)
    }

    override fun getConfigType(): Class<out AbstractAsset> = FilterAsset::class.java

    open fun onDrawTextureFiltered(texture: GlTexture) = Unit
    open fun glSetup() {}

    /**
     * True only for subclasses that implement the marker interface, such as the LUT and duotone
     * filters.
     */
    fun hasIntensityConfig() = this is FilterConfigIntensity

    var needSetup = true
    private val setupBlocks = ArrayList<SetupInit<*>>()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
    }

    constructor(parcel: Parcel) : super(parcel)
}
