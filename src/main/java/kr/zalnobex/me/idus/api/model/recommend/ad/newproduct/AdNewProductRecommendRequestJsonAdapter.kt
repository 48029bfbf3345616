/*
 * Converts AdNewProductRecommendRequest to and from a JSON object keyed "recent_product_uuids" and
 * "next". One Moshi instance supplies the list and string adapters at construction, and fromJson
 * and toJson share them along with the name table. While reading, a bit mask notes each key
 * present, and at the end it decides between the direct constructor and a cached reflective
 * constructor that applies defaults.
 */
package kr.zalnobex.me.idus.api.model.recommend.ad.newproduct

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdNewProductRecommendRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdNewProductRecommendRequest>() {
    /**
     * Index order here is what selectName returns: 0 for "recent_product_uuids", 1 for "next", -1
     * for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("recent_product_uuids",
            "next")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "seedUuidList")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "next")

    /**
     * Holds the defaults constructor after its first lookup; volatile so a value set on one thread
     * is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<AdNewProductRecommendRequest>? = null

    override fun fromJson(reader: JsonReader): AdNewProductRecommendRequest {
        var seedUuidList: List<String>? = null
        var next: String? = null
        // Starts with every bit set; bit 0 clears when the list key is read and bit 1 when "next"
        // is read, even if the value is JSON null.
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
        // Example: an empty object {} leaves the mask at -1, so both fields come from their
        // defaults, which are null.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return AdNewProductRecommendRequest(
                seedUuidList,
                next
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AdNewProductRecommendRequest> =
                this.constructorRef ?:
                    AdNewProductRecommendRequest::class.java.getDeclaredConstructor(List::class.java,
                        String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The mask tells the synthetic constructor which arguments to replace with defaults;
            // the trailing null fills its marker parameter.
            return localConstructor.newInstance(
                seedUuidList,
                next,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AdNewProductRecommendRequest?) {
        if (value == null) {
            // A null request is rejected here instead of being written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recent_product_uuids")
        nullableListOfStringAdapter.toJson(writer, value.seedUuidList)
        writer.name("next")
        nullableStringAdapter.toJson(writer, value.next)
        writer.endObject()
    }

    /**
     * 50 matches the exact length of the resulting text.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("AdNewProductRecommendRequest").append(')')
    }
}
