/*
 * Maps AdSessionRecommendRequest to and from a JSON object with the keys "recent_product_uuids"
 * and "next". The constructor prepares a name table and two delegate adapters from Moshi that both
 * directions reuse. fromJson clears one mask bit per key it reads and then uses the mask to choose
 * the direct constructor or a cached reflective one that supplies defaults for missing keys.
 */
package kr.zalnobex.me.idus.api.model.recommend.ad.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdSessionRecommendRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdSessionRecommendRequest>() {
    /**
     * Positions here fix the selectName results: 0 for "recent_product_uuids", 1 for "next", -1
     * for unknown keys.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("recent_product_uuids",
            "next")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "seedUuidList")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "next")

    /**
     * Caches the reflective constructor so getDeclaredConstructor runs once in the usual case.
     */
    @Volatile
    private var constructorRef: Constructor<AdSessionRecommendRequest>? = null

    override fun fromJson(reader: JsonReader): AdSessionRecommendRequest {
        var seedUuidList: List<String>? = null
        var next: String? = null
        // -1 has every bit set; reading a key clears its bit, and a repeated key just overwrites
        // the earlier value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    seedUuidList = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    next = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with only "recent_product_uuids" present, bit 1 remains and the mask is
        // 0xfffffffe, so next is taken from its default.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return AdSessionRecommendRequest(
                seedUuidList,
                next
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AdSessionRecommendRequest> =
                this.constructorRef ?:
                    AdSessionRecommendRequest::class.java.getDeclaredConstructor(List::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The final null stands in for the marker parameter that only the synthetic
            // constructor has.
            return localConstructor.newInstance(
                seedUuidList,
                next,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AdSessionRecommendRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both names are written on every call; null fields go to the nullable adapters and are
        // not skipped here.
        writer.name("recent_product_uuids")
        nullableListOfStringAdapter.toJson(writer, value.seedUuidList)
        writer.name("next")
        nullableStringAdapter.toJson(writer, value.next)
        writer.endObject()
    }

    /**
     * 47 is the exact length of the built string.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("AdSessionRecommendRequest").append(')')
    }
}
