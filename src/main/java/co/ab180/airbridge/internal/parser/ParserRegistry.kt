package co.ab180.airbridge.internal.parser

import co.ab180.airbridge.internal.network.body.LogInfo
import co.ab180.airbridge.internal.network.model.HuaweiStoreReferrerDetails
import co.ab180.airbridge.internal.network.model.InstallReferrerData
import co.ab180.airbridge.internal.network.model.LocationInfo
import co.ab180.airbridge.internal.network.model.MetaInstallReferrerData
import co.ab180.airbridge.internal.network.model.NetworkInfo
import co.ab180.airbridge.internal.network.model.OneStoreReferrerDetails
import co.ab180.airbridge.internal.parser.json.HuaweiStoreReferrerDetailsAdapter
import co.ab180.airbridge.internal.parser.json.InstallReferrerDataAdapter
import co.ab180.airbridge.internal.parser.json.JsonAdapter
import co.ab180.airbridge.internal.parser.json.LocationInfoAdapter
import co.ab180.airbridge.internal.parser.json.LogInfoAdapter
import co.ab180.airbridge.internal.parser.json.MetaInstallReferrerDataAdapter
import co.ab180.airbridge.internal.parser.json.NetworkInfoAdapter
import co.ab180.airbridge.internal.parser.json.OneStoreReferrerDetailsAdapter
import org.json.JSONObject

/**
 * The JSON adapter of each model type. A type without a registered adapter is found as null, so
 * it can be neither parsed nor serialized.
 */
object ParserRegistry {

    /** A model type with its adapter. */
    class Entry<T>(val type: Class<T>, private val adapter: JsonAdapter<T>) {
        fun adapter(): JsonAdapter<T> = adapter
    }

    private val entries = HashMap<Class<*>, Entry<*>>()

    init {
        register(LocationInfo::class.java, LocationInfoAdapter())
        register(LogInfo::class.java, LogInfoAdapter())
        register(NetworkInfo::class.java, NetworkInfoAdapter())
        register(HuaweiStoreReferrerDetails::class.java, HuaweiStoreReferrerDetailsAdapter())
        register(OneStoreReferrerDetails::class.java, OneStoreReferrerDetailsAdapter())
        register(MetaInstallReferrerData::class.java, MetaInstallReferrerDataAdapter())
        register(InstallReferrerData::class.java, InstallReferrerDataAdapter())
    }

    fun <T> register(type: Class<T>, adapter: JsonAdapter<T>) {
        entries[type] = Entry(type, adapter)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> find(type: Class<T>): Entry<T>? = entries[type] as Entry<T>?

    inline fun <reified T> find(): Entry<T>? = find(T::class.java)

    /** The JSON form of [src] through the adapter of its class; null when none is registered. */
    @Suppress("UNCHECKED_CAST")
    fun serialize(src: Any): JSONObject? = (find(src.javaClass) as Entry<Any>?)?.adapter()?.serialize(src)
}
