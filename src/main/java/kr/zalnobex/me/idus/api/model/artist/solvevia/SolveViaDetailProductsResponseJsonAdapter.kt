/*
 * Converts SolveViaDetailProductsResponse to and from JSON with Moshi. Count and items go into the
 * constructor, while status, type, message and code are assigned afterwards to the inherited error
 * fields. fromJson walks the object key by key, using a bit mask to record whether the defaulted
 * items key appeared and flags to record which error keys appeared. It then builds the object
 * through either the plain constructor or a cached synthetic default-argument constructor. toJson
 * writes all six keys in a fixed order.
 */
package kr.zalnobex.me.idus.api.model.artist.solvevia

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import json.JsonWriter2
import json.Types
import kotlin.jvm.internal.DefaultConstructorMarker
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

class SolveViaDetailProductsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SolveViaDetailProductsResponse>() {
    /**
     * The order of these keys fixes the selectName indexes used in fromJson: 0 count, 1 items, 2
     * status, 3 type, 4 message, 5 code.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("count", "items", "status", "type", "message", "code")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "count")

    private val nullableListOfProductsResponseAdapter: JsonAdapter<List<ProductsResponse>?> =
        moshi.adapter<List<ProductsResponse>?>(
            Types.newParameterizedType(List::class.java, ProductsResponse::class.java),
            emptySet(),
            "items",
        )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "strStatus")

    @Volatile
    private var constructorRef: Constructor<SolveViaDetailProductsResponse>? = null

    override fun fromJson(reader: JsonReader): SolveViaDetailProductsResponse {
        var count: Int? = null
        var items: List<ProductsResponse>? = null
        var strStatus: String? = null
        // Each Set flag separates a key sent as JSON null, which still overwrites the field, from
        // an absent key, which leaves the field as construction left it.
        var strStatusSet = false
        var errorType: String? = null
        var errorTypeSet = false
        var message: String? = null
        var messageSet = false
        var strCode: String? = null
        var strCodeSet = false
        // All bits start set, which asks for every default; bit 1 stands for items, the second
        // constructor parameter, while count has no default and so no bit that is ever cleared.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> count = nullableIntAdapter.fromJson(reader)
                1 -> {
                    items = nullableListOfProductsResponseAdapter.fromJson(reader)
                    // Clears bit 1, so -1 and 0xfffffffd gives 0xfffffffd, meaning items was
                    // present even if its value was null.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    strStatus = nullableStringAdapter.fromJson(reader)
                    strStatusSet = true
                }

                3 -> {
                    errorType = nullableStringAdapter.fromJson(reader)
                    errorTypeSet = true
                }

                4 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    messageSet = true
                }

                5 -> {
                    strCode = nullableStringAdapter.fromJson(reader)
                    strCodeSet = true
                }

                -1 -> {
                    // Keys not listed in options are skipped together with their whole value,
                    // however deeply it is nested.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing defaulted property goes through the synthetic constructor that applies the defaults.
        val result = if (mask0 == 0xfffffffd.toInt()) {
            SolveViaDetailProductsResponse(
                count = count,
                items = items,
            )
        } else {
            // For a body like {"count":3} the mask stays -1, so this branch runs; the synthetic
            // constructor (Integer, List, int mask, marker) sees bit 1 set and gives items its
            // default of null.
            val localConstructor = constructorRef
                ?: SolveViaDetailProductsResponse::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java,
                ).also {
                    constructorRef = it
                }
            localConstructor.newInstance(
                count,
                items,
                mask0,
                null,
            )
        }.also {
            // These fields are not constructor parameters, so they can only be assigned on the
            // built object.
            if (strStatusSet) {
                it.strStatus = strStatus
            }
            if (errorTypeSet) {
                it.errorType = errorType
            }
            if (messageSet) {
                it.message = message
            }
            if (strCodeSet) {
                it.strCode = strCode
            }
        }
        return result
    }

    override fun toJson(writer: JsonWriter2, value: SolveViaDetailProductsResponse?) {
        // A null response is rejected here; wrap the adapter with nullSafe to write one.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("count")
        nullableIntAdapter.toJson(writer, value.count)
        writer.name("items")
        nullableListOfProductsResponseAdapter.toJson(writer, value.items)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.strStatus)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.errorType)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.strCode)
        writer.endObject()
    }

    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("SolveViaDetailProductsResponse").append(')')
    }
}
