// Stands for the photo editor SDK's piece of the same name (written from the callers in this tree).
package ly.img.android.pesdk.linker

import ly.img.android.pesdk.backend.model.config.AbstractAsset

/**
 * The assets of one config type, kept by id in insertion order.
 *
 * [add] keeps an asset already stored under the same id, [addOrReplace] overwrites it.
 * Both return this map, so calls can be chained.
 */
class ConfigMap<T : AbstractAsset>(val configType: Class<out T>) : Iterable<T> {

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
}
