// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.linker

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.config.AbstractAsset
import ly.img.android.pesdk.kotlin_extension.KParcelable

/**
 * The assets of one config type, kept by id in insertion order.
 *
 * [add] keeps an asset already stored under the same id, [addOrReplace] overwrites it.
 * Both return this map, so calls can be chained.
 */
class ConfigMap<T : AbstractAsset>(val configType: Class<out T>) : Iterable<T>, KParcelable {

    private val map = LinkedHashMap<String, T>()

    /** Adds the asset unless one with the same id is already stored. */
    fun add(config: T): ConfigMap<T> {
        if (!map.containsKey(config.id)) {
            map[config.id] = config
        }
        return this
    }

    /** Adds the asset, replacing one stored under the same id. */
    fun addOrReplace(config: T): ConfigMap<T> {
        map[config.id] = config
        return this
    }

    /** Adds all given assets, see [add]. */
    fun addAll(vararg configs: T): ConfigMap<T> {
        for (config in configs) add(config)
        return this
    }

    /** The asset stored under [id], or null. */
    operator fun get(id: String?): T? = if (id == null) null else map[id]

    /** The asset stored under [id]; throws when there is none. */
    fun require(id: String): T =
        map[id] ?: throw NoSuchElementException("No ${configType.simpleName} with id \"$id\"")

    fun contains(id: String?): Boolean = id != null && map.containsKey(id)

    fun remove(id: String?): T? = if (id == null) null else map.remove(id)

    fun clear() = map.clear()

    val size: Int
        get() = map.size

    fun isEmpty(): Boolean = map.isEmpty()

    /** The assets in insertion order. */
    fun toList(): List<T> = ArrayList(map.values)

    override fun iterator(): Iterator<T> = map.values.iterator()

    /**
     * AssetConfig keeps its maps as a persistent value, so a settings list carries them through a
     * parcel: the config type, then the assets in order (each through its own CREATOR).
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(configType)
        dest.writeList(toList())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConfigMap<*>> = object : Parcelable.Creator<ConfigMap<*>> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): ConfigMap<*> {
                val type = source.readSerializable() as Class<out AbstractAsset>
                val assets = ArrayList<AbstractAsset>()
                source.readList(assets, type.classLoader)
                return ConfigMap(type).also { configMap -> assets.forEach { configMap.add(it) } }
            }

            override fun newArray(size: Int): Array<ConfigMap<*>?> = arrayOfNulls(size)
        }
    }
}
