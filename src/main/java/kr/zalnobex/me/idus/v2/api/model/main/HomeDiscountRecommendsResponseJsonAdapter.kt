/*
 * Converts HomeDiscountRecommendsResponse to and from a JSON object with Moshi. The constructor
 * asks the Moshi instance once for the int, boolean, string and product-list adapters, and both
 * directions send every field through them. fromJson collects keys in any order into locals and
 * builds the response from the six payload fields. It then copies code, errorType, message and
 * status onto the response, but only for keys that appeared. toJson writes all ten keys in a fixed
 * order, with the product list under the name "products".
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class HomeDiscountRecommendsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<HomeDiscountRecommendsResponse>() {

    /**
     * A name's position in this list is the index that selectName returns and that the when in
     * fromJson branches on. Reordering or inserting a name means renumbering the matching
     * branches. Matching is exact and case-sensitive, so "isShowMore" or "Code" counts as an
     * unknown name.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "total",
        "is_show_more",
        "title",
        "type",
        "products",
        "log_property",
        "code",
        "errorType",
        "message",
        "status"
    )

    /**
     * One nullable Int adapter serves total, code and status. The boxed Java type is requested so
     * the value can be held in the nullable fields.
     */
    val intAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "total")

    val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isShowMore")

    /**
     * Shared by title, type, log_property, errorType and message.
     */
    val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "title")

    /**
     * Elements may be null. The list is read from and written to the "products" key but is held in
     * the items property.
     */
    val listOfItemsAdapter: JsonAdapter<List<DiscountedProductResponse?>?> = moshi.adapter<List<DiscountedProductResponse?>?>(Types.newParameterizedType(List::class.java, DiscountedProductResponse::class.java), emptySet(), "items")

    /**
     * Capacity 52 is the exact length of the appended text, 21 + 30 + 1 characters, so the builder
     * never grows.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("HomeDiscountRecommendsResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): HomeDiscountRecommendsResponse {
        var total: Int? = null
        var isShowMore: Boolean? = null
        var title: String? = null
        var type: String? = null
        var logProperty: String? = null
        var items: List<DiscountedProductResponse?>? = null
        var code: Int? = null
        // The *_set flags tell a key that was present with a null value apart from a key that
        // never appeared. Only the first case overwrites the property after construction.
        var code_set: Boolean = false
        var errorType: String? = null
        var errorType_set: Boolean = false
        var message: String? = null
        var message_set: Boolean = false
        var status: Int? = null
        var status_set: Boolean = false
        reader.beginObject()
        // Keys may arrive in any order. A repeated key is read again, and the later value replaces
        // the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    total = intAdapter.fromJson(reader)
                }

                1 -> {
                    isShowMore = booleanAdapter.fromJson(reader)
                }

                2 -> {
                    title = stringAdapter.fromJson(reader)
                }

                3 -> {
                    type = stringAdapter.fromJson(reader)
                }

                4 -> {
                    items = listOfItemsAdapter.fromJson(reader)
                }

                5 -> {
                    logProperty = stringAdapter.fromJson(reader)
                }

                6 -> {
                    code = intAdapter.fromJson(reader)
                    code_set = true
                }

                7 -> {
                    errorType = stringAdapter.fromJson(reader)
                    errorType_set = true
                }

                8 -> {
                    message = stringAdapter.fromJson(reader)
                    message_set = true
                }

                9 -> {
                    status = intAdapter.fromJson(reader)
                    status_set = true
                }

                -1 -> {
                    // -1 means a name outside options. skipName and skipValue drop the pair,
                    // including a nested object or array, so unknown fields never fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the caller's reader is left positioned after this object.
        reader.endObject()
        return HomeDiscountRecommendsResponse(
                total = total,
                isShowMore = isShowMore,
                title = title,
                type = type,
                logProperty = logProperty,
                items = items
            ).also {
                // Example: {"code": null} sets code_set and writes null into code, while {} leaves
                // code as the constructed object had it.
                if (code_set) {
                    it.code = code
                }
                if (errorType_set) {
                    it.errorType = errorType
                }
                if (message_set) {
                    it.message = message
                }
                if (status_set) {
                    it.status = status
                }
            }
    }

    override fun toJson(writer: JsonWriter, value_: HomeDiscountRecommendsResponse?) {
        // A null value is rejected here. Callers that need a JSON null should wrap this adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, even when its value is null. Whether nulls actually appear in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.name("is_show_more")
        booleanAdapter.toJson(writer, value_.isShowMore)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        // Written under "products", the same name fromJson reads it from, so a round trip keeps
        // the list.
        writer.name("products")
        listOfItemsAdapter.toJson(writer, value_.items)
        writer.name("log_property")
        stringAdapter.toJson(writer, value_.logProperty)
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("errorType")
        stringAdapter.toJson(writer, value_.errorType)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
