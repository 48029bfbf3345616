/*
 * Converts RecentProductResponse to and from JSON, mapping "items" to the constructor and four
 * more keys onto properties inherited from AbstractError. Those are not constructor parameters, so
 * fromJson builds the object from items alone and then assigns the inherited ones, each guarded by
 * a flag recording whether its key appeared.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

class RecentProductResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<RecentProductResponse>() {

    /**
     * Indices 1 to 4 fill inherited fields, and the JSON names differ from the properties:
     * "status" fills strStatus, "type" fills errorType, "code" fills strCode.
     */
    val options: JsonReader.Options =
            JsonReader.Options.of("items", "status", "type", "message", "code")

    val itemsAdapter: JsonAdapter<List<ProductsResponse>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    ProductsResponse::class.java), emptySet(), "items")

    val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "strStatus")

    override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(").append("RecentProductResponse").append(')') }

    override fun fromJson(reader: JsonReader): RecentProductResponse {
        reader.beginObject()
        var items: List<ProductsResponse>? = null
        var strStatus: String? = null
        var error: String? = null
        var message: String? = null
        var strCode: String? = null
        // Flags are needed because null alone cannot tell an absent key from a present JSON null:
        // {"message": null} sets message to null, while a missing key leaves whatever
        // AbstractError already holds.
        var strStatus_isSet = false
        var error_isSet = false
        var message_isSet = false
        var strCode_isSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> items = itemsAdapter.fromJson(reader)
                1 -> {
                    strStatus = stringAdapter.fromJson(reader)
                    strStatus_isSet = true
                }
                2 -> {
                    error = stringAdapter.fromJson(reader)
                    error_isSet = true
                }
                3 -> {
                    message = stringAdapter.fromJson(reader)
                    message_isSet = true
                }
                4 -> {
                    strCode = stringAdapter.fromJson(reader)
                    strCode_isSet = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Inherited error fields are only overwritten when present in the JSON
        return RecentProductResponse(items).apply {
            if (strStatus_isSet) {
                this.strStatus = strStatus
            }
            if (error_isSet) {
                this.errorType = error
            }
            if (message_isSet) {
                this.message = message
            }
            if (strCode_isSet) {
                this.strCode = strCode
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: RecentProductResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five keys are written, the inherited ones under the names fromJson reads, so an
        // object read here writes back with the same keys.
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.name("status")
        val strStatus = value.strStatus
        stringAdapter.toJson(writer, strStatus)
        writer.name("type")
        stringAdapter.toJson(writer, value.errorType)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("code")
        stringAdapter.toJson(writer, value.strCode)
        writer.endObject()
    }
}
