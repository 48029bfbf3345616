/*
 * Moshi adapter for CategoryShopTemplateResponse that merges the data payload with the error
 * fields. `fromJson` reads `units` and `category_shop` into constructor arguments. It reads
 * `code`, `errorType`, `message` and `status` separately, then assigns them to the built object.
 * `toJson` writes all six keys in a fixed order.
 */
package kr.zalnobex.me.idus.v2.api.model.category.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CategoryShopTemplateResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CategoryShopTemplateResponse>() {

    /**
     * The indices 0 to 5 of these keys are the cases matched in `fromJson`; the last four feed the
     * inherited error properties rather than the constructor.
     */
    private val options = JsonReader.Options.of("units", "category_shop", "code",
        "errorType", "message", "status")

    /**
     * Reads `units` as a List of CategoryShopTemplateItem, so each element goes through that
     * type's adapter.
     */
    private val itemsAdapter = moshi.adapter<List<CategoryShopTemplateItem>?>(
        Types.newParameterizedType(List::class.java, CategoryShopTemplateItem::class.java),
        emptySet(), "items")

    private val infoAdapter = moshi.adapter<CategoryShopInfo?>(CategoryShopInfo::class.java,
        emptySet(), "info")

    /**
     * A single nullable Int adapter is used for both `code` and `status`; `javaObjectType` gives
     * the boxed Integer so JSON null can be read.
     */
    private val codeAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
        "code")

    /**
     * Shared by `errorType` and `message`.
     */
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(),
        "errorType")

    override fun fromJson(reader: JsonReader): CategoryShopTemplateResponse? {
        reader.beginObject()
        var items: List<CategoryShopTemplateItem>? = null
        var info: CategoryShopInfo? = null
        var code: Int? = null
        var errorType: String? = null
        var message: String? = null
        var status: Int? = null
        // These flags tell a key that is absent apart from one sent as JSON null. Only keys
        // actually present are assigned, so an absent `code` leaves the inherited property at
        // whatever value the object already had.
        var codeAvailable = false
        var errorTypeAvailable = false
        var messageAvailable = false
        var statusAvailable = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> items = itemsAdapter.fromJson(reader)
                1 -> info = infoAdapter.fromJson(reader)
                2 -> {
                    code = codeAdapter.fromJson(reader)
                    codeAvailable = true
                }
                3 -> {
                    errorType = stringAdapter.fromJson(reader)
                    errorTypeAvailable = true
                }
                4 -> {
                    message = stringAdapter.fromJson(reader)
                    messageAvailable = true
                }
                5 -> {
                    status = codeAdapter.fromJson(reader)
                    statusAvailable = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Error fields are not constructor parameters, so they are set on the new object after it
        // is built. For example, with `{"code":404}` only `code` is assigned and the other three
        // keep their defaults.
        return CategoryShopTemplateResponse(items, info).also {
            if (codeAvailable) it.code = code
            if (errorTypeAvailable) it.errorType = errorType
            if (messageAvailable) it.message = message
            if (statusAvailable) it.status = status
        }
    }

    override fun toJson(writer: JsonWriter, value: CategoryShopTemplateResponse?) {
        // Non-null only; wrap with `nullSafe()` to serialise null.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("units")
        itemsAdapter.toJson(writer, value.items)
        writer.name("category_shop")
        infoAdapter.toJson(writer, value.info)
        // The inherited error fields are written after the payload, under the same key names that
        // `fromJson` reads.
        writer.name("code")
        codeAdapter.toJson(writer, value.code)
        writer.name("errorType")
        stringAdapter.toJson(writer, value.errorType)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("status")
        codeAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("CategoryShopTemplateResponse").append(')')
    }
}
