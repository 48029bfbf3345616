package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import kotlin.reflect.KClass
import ly.img.android.pesdk.backend.model.AssetResolver
import ly.img.android.pesdk.backend.model.config.AbstractAsset
import ly.img.android.pesdk.backend.model.config.CropAspectAsset
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.linker.ConfigMap

/**
 * The asset configuration holds and manages the our [ImglySettings] style assets configuration
 *
 */
@Suppress("UNCHECKED_CAST")
open class AssetConfig(parcel: Parcel? = null) : ImglySettings(parcel) {

    /**
     * The asset maps by asset type, preset with the crop aspect assets.
     */
    private var assetMaps: HashMap<Class<out AbstractAsset>, ConfigMap<in AbstractAsset>>
            by ValueImp(HashMap<Class<out AbstractAsset>, ConfigMap<in AbstractAsset>>().apply {
                // The crop map starts with free crop, then fixed ratios as width to height, e.g.
                // 16 to 9 for landscape and 9 to 16 for portrait.
                val configMap = ConfigMap(CropAspectAsset::class.java)
                configMap.add(CropAspectAsset.FREE_CROP)
                configMap.add(CropAspectAsset("imgly_crop_1_1", 1, 1, false))
                configMap.add(CropAspectAsset("imgly_crop_16_9", 16, 9, false))
                configMap.add(CropAspectAsset("imgly_crop_9_16", 9, 16, false))
                configMap.add(CropAspectAsset("imgly_crop_4_3", 4, 3, false))
                configMap.add(CropAspectAsset("imgly_crop_3_4", 3, 4, false))
                configMap.add(CropAspectAsset("imgly_crop_3_2", 3, 2, false))
                configMap.add(CropAspectAsset("imgly_crop_2_3", 2, 3, false))
                put(CropAspectAsset::class.java, configMap as ConfigMap<in AbstractAsset>)
            }, HashMap::class.java, RevertStrategy.NONE, true, arrayOf<String>(), null, null, null, null, null)

    /**
     * The registered asset resolvers by resolver id
     */
    private var resolver: HashMap<String, AssetResolver<*>>
            by ValueImp(HashMap<String, AssetResolver<*>>(), HashMap::class.java, RevertStrategy.NONE,
                    true, arrayOf<String>(), null, null, null, null, null)

    /**
     * Get or create a new ConfigMap for the given [AbstractAsset] type
     *
     * @param type The [AbstractAsset] type to find or create a new [ConfigMap]
     * @return the [ConfigMap] for the given [AbstractAsset] type
     */
    private fun internalGetAssetMap(type: Class<out AbstractAsset>): ConfigMap<in AbstractAsset> {
        // Creates and stores an empty map on first access, so getAssetMap on any type adds an
        // entry.
        return assetMaps.getOrPut(type) { ConfigMap(type) as ConfigMap<in AbstractAsset> }
    }

    /**
     * This add a list of AbstractAsset to the internal list
     *
     * @param configs the assets that should be added
     */
    fun addAsset(vararg configs: AbstractAsset) {
        addAsset(false, *configs)
    }

    /**
     * This add a list of AbstractAsset to the internal list
     *
     * @param overrideExisting [false] set to true to remove a original asset with the same id
     *                         with the new Asset
     * @param configs the assets that should be added
     */
    fun addAsset(overrideExisting: Boolean, vararg configs: AbstractAsset) {
        var clz: ConfigMap<in AbstractAsset>? = null
        for (asset in configs) {
            val type = asset.getConfigType()

            // The map lookup is reused while consecutive assets share a config type, so grouping
            // assets by type saves lookups.
            if (clz == null || type != clz.configType) {
                clz = internalGetAssetMap(type)
            }

            // Without override, add keeps the behaviour ConfigMap defines for duplicate ids; with
            // override an asset with the same id is replaced.
            if (overrideExisting) clz?.addOrReplace(asset)
            else clz?.add(asset)
        }
    }

    /**
     * Get a single asset by types an id
     *
     * @param type the [AbstractAsset] type
     * @param id   The id of the [AbstractAsset] identifier
     * @return The Asset instance or null on fail
     */
    fun <T : AbstractAsset> getAssetById(type: Class<T>, id: String?): T? {
        // Reads without creating a map, so an unknown type returns null instead of adding an empty
        // entry.
        return assetMaps[type]?.get(id) as T?
    }

    /**
     * Get a list of asset by types
     *
     * @param type the [AbstractAsset] type
     * @return The [ConfigMap] with the given type of [AbstractAsset]
     */
    fun <T : AbstractAsset> getAssetMap(type: Class<T>): ConfigMap<T> {
        return internalGetAssetMap(type) as ConfigMap<T>
    }

    /**
     * Registers the given asset resolver under its resolver id.
     *
     */
    fun registerResolver(assetResolver: AssetResolver<*>) {
        // A resolver with an already registered id replaces the earlier one.
        resolver[assetResolver.resolverId] = assetResolver
    }

    /**
     * Returns a new resolver created by the resolver registered under the given id, or null if none is registered.
     *
     */
    fun getResolver(id: String, data: Map<String, String>): AssetResolver<*>? {
        // Each call asks the registered resolver for a new instance built from data, not the
        // registered one.
        return resolver[id]?.createNewResolver(data)
    }

    /**
     * Get a single asset by types an id
     *
     * This function throw an Exception if the requested Asset are not avalable.
     *
     * @param type the [AbstractAsset] type
     * @param id   The id of the [AbstractAsset] identifier
     * @return The Asset instance
     */
    fun <T : AbstractAsset> requireAssetById(type: Class<T>, id: String): T {
        // Throws RuntimeException when the type has no map or the map has no asset with this id.
        return getAssetById(type, id)
                ?: throw RuntimeException("No asset found with ID \"$id\" and type \"$type\"")
    }

    /**
     * Get a single asset by types an id
     *
     * @param type the [AbstractAsset] type
     * @param id   The id of the [AbstractAsset] identifier
     * @return The Asset instance or null on fail
     */
    @Suppress("unused")
    fun <T : AbstractAsset> getAssetById(type: KClass<T>, id: String?): T? {
        return getAssetById(type.java, id)
    }

    /**
     * Get a list of asset by types
     *
     * @param type the [AbstractAsset] type
     * @return The [ConfigMap] with the given type of [AbstractAsset]
     */
    @Suppress("unused")
    fun <T : AbstractAsset> getAssetMap(type: KClass<T>): ConfigMap<T> {
        return getAssetMap(type.java)
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Always reports no changes and no non-default values, whatever assets are added.
     */
    override fun hasChanges(): Boolean {
        return false
    }

    override fun hasNonDefaults(): Boolean {
        return false
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AssetConfig> = object : Parcelable.Creator<AssetConfig> {

            override fun createFromParcel(source: Parcel): AssetConfig {
                return AssetConfig(
                        source)
            }

            override fun newArray(size: Int): Array<AssetConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
