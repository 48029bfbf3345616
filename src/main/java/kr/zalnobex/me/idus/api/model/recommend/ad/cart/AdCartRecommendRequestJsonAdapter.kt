/*
 * Reads and writes AdCartRecommendRequest as a JSON object with the keys "product_uuids" and
 * "next". The name table and both delegate adapters are built once from the given Moshi and reused
 * by fromJson and toJson. fromJson records in a bit mask which keys appeared, then uses either the
 * plain constructor or a cached reflective one that fills in defaults.
 */
package kr.zalnobex.me.idus.api.model.recommend.ad.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdCartRecommendRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdCartRecommendRequest>() {
    /**
     * selectName gives 0 for "product_uuids", 1 for "next" and -1 for any other key, matching the
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("product_uuids",
            "next")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "productUuidList")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "next")

    /**
     * Set on the first use of the defaults constructor and reused after that; if two threads race,
     * the lookup simply runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<AdCartRecommendRequest>? = null

    override fun fromJson(reader: JsonReader): AdCartRecommendRequest {
        var productUuidList: List<String>? = null
        var next: String? = null
        // All bits start set and each key found clears its own bit, so an explicit JSON null or a
        // repeated key still counts as found.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    productUuidList = nullableListOfStringAdapter.fromJson(reader)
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
        // Example: if only "next" appears, bit 0 stays set and the mask is 0xfffffffd, so the
        // defaults constructor fills productUuidList with null.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return AdCartRecommendRequest(
                productUuidList,
                next
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AdCartRecommendRequest> =
                this.constructorRef ?:
                    AdCartRecommendRequest::class.java.getDeclaredConstructor(List::class.java,
                        String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The final null fills the marker parameter that only the synthetic constructor takes.
            return localConstructor.newInstance(
                productUuidList,
                next,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AdCartRecommendRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product_uuids")
        nullableListOfStringAdapter.toJson(writer, value.productUuidList)
        writer.name("next")
        nullableStringAdapter.toJson(writer, value.next)
        writer.endObject()
    }

    /**
     * 44 is the exact length of the built text, so the builder never grows.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("AdCartRecommendRequest").append(')')
    }
}
