package ly.img.android.pesdk.backend.model.config

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.AssetResolver

/**
 * Base class of all assets.
 */
abstract class AbstractAsset : Parcelable {
    var isTemporary: Boolean = false
        private set
    var resolver: AssetResolver<*>? = null
        private set
    var idWithoutVersion: String
        private set

    var parentId: String? = null

    /**
     * Fall back when there is no subclass defined
     */
    open val legacyVersion: SemVersion?
        get() = null

    val id: String
        get() {
            val legacyVersion = legacyVersion

            return if (legacyVersion == null) {
                idWithoutVersion
            } else {
                // The version is appended with underscores, so version 1.2.3 of "frame" gives
                // "frame-v1_2_3"; with no legacy version the id is just the unversioned one.
                idWithoutVersion + "-v" + legacyVersion.major + "_" + legacyVersion.minor + "_" + legacyVersion.patch
            }
        }

    /**
     * Returns the config class this asset belongs to, usually the class of the current implementation.
     *
     * @return the config AbstractAsset value
     */
    abstract fun getConfigType(): Class<out AbstractAsset>

    constructor(id: String) {
        this.idWithoutVersion = id
    }

    /**
     * Fields are read in the same order writeToParcel writes them: parent id, id, temporary flag,
     * resolver. Subclasses read their own fields only after this constructor returns.
     */
    constructor(parcel: Parcel) {
        parentId = parcel.readString()
        idWithoutVersion = parcel.readString() as String
        isTemporary = parcel.readByte() == 1.toByte()

        val classLoader: ClassLoader = AssetResolver::class.java.classLoader!!
        resolver = parcel.readParcelable(classLoader)
    }

    /**
     * An asset that consists of several variants.
     */
    interface MultiAsset {
        /**
         * Count variants.
         *
         * @return an integer value
         */
        val variantCount: Int

        fun getVariantAsset(idx: Int): AbstractAsset?
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(parentId)
        dest.writeString(idWithoutVersion)
        dest.writeByte((if (isTemporary) 1 else 0).toByte())
        dest.writeParcelable(resolver, flags)
    }

    /**
     * Makes this asset temporary.
     * An optional resolver can be attached, which is written to the parcel together with the asset.
     *
     * @param assetsResolver the resolver
     */
    @JvmOverloads
    fun flagAsTemporary(assetsResolver: AssetResolver<*>? = null) {
        // The resolver is replaced even when null is passed, dropping any resolver attached
        // earlier.
        resolver = assetsResolver
        this.isTemporary = true
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as AbstractAsset

        // Equality ignores the legacy version and the temporary flag, so two versions of one asset
        // compare equal; hashCode uses the same single field to stay consistent.
        return this.idWithoutVersion == other.idWithoutVersion
    }

    override fun hashCode(): Int {
        return idWithoutVersion.hashCode()
    }
}
