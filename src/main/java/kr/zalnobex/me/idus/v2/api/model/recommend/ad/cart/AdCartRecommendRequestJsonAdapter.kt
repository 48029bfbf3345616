/*
 * Converts AdCartRecommendRequest to and from JSON with the keys "product_uuids" and "next".
 * fromJson records in a bit mask which keys appeared, so that parameters whose keys were absent
 * fall back to the constructor defaults. When both keys are present, the ordinary constructor is
 * called. Otherwise the Kotlin synthetic defaults constructor is found by reflection, cached and
 * invoked with the mask.
 */
package kr.zalnobex.me.idus.v2.api.model.recommend.ad.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import json.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

@Suppress("ObjectLiteralToLambda", "unused")
class AdCartRecommendRequestJsonAdapter(moshi: Moshi) : JsonAdapter<AdCartRecommendRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
            "product_uuids",
            "next",
    )

    private val listOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java),
                                  emptySet(), "productUuidList")

    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "next")

    /**
     * Volatile so that a constructor looked up on one thread is seen by others. If two threads
     * race, each does the same lookup and stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AdCartRecommendRequest>? = null

    override fun fromJson(reader: JsonReader): AdCartRecommendRequest? {
        reader.beginObject()
        var productUuidList: List<String>? = null
        var next: String? = null
        // Every bit starts set, with bit 0 standing for productUuidList and bit 1 for next. A bit
        // is cleared when its key is read, even if the value is JSON null.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    productUuidList = listOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    next = stringAdapter.fromJson(reader)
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
        // Example: with only "next" in the input, mask0 is 0xfffffffd and bit 0 is still set, so
        // the reflective path runs and productUuidList gets its default. With both keys, bits 0
        // and 1 are cleared, giving 0xfffffffc, and the direct call runs.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            AdCartRecommendRequest(
                    productUuidList = productUuidList,
                    next = next,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST", "RedundantSuppression")
            val localConstructor: Constructor<AdCartRecommendRequest> =
                    this.constructorRef ?: AdCartRecommendRequest::class.java.getDeclaredConstructor(
                            List::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            DefaultConstructorMarker::class.java,).also {
                        this.constructorRef = it
                    }
            // The trailing null fills the DefaultConstructorMarker slot in the synthetic
            // constructor's signature.
            localConstructor.newInstance(
                    productUuidList,
                    next,
                    mask0,
                    null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AdCartRecommendRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product_uuids")
        listOfStringAdapter.toJson(writer, value.productUuidList)
        writer.name("next")
        stringAdapter.toJson(writer, value.next)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("AdCartRecommendRequest").append(')')
    }
}
