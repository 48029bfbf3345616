/*
 * Converts CategoryShopTemplateResponse to and from JSON. The two keys of its own, units and
 * category_shop, go straight into the constructor. The four inherited error keys are held in local
 * variables during the read and assigned to the built object afterwards, because they are mutable
 * properties of AbstractError and not constructor parameters. Writing emits all six keys in a
 * fixed order.
 */
package kr.zalnobex.me.idus.api.model.category.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import json.Types
import kr.zalnobex.me.idus.v2.api.model.category.shop.CategoryShopTemplateItem
import kr.zalnobex.me.idus.v2.api.model.category.shop.CategoryShopInfo

internal class CategoryShopTemplateResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CategoryShopTemplateResponse>() {

    /**
     * Indexes 0 and 1 are the class's own fields. Indexes 2 to 5 feed the inherited strStatus,
     * errorType, message and strCode in that order.
     */
    private val options = JsonReader.Options.of("units", "category_shop", "status", "type", "message", "code")

    private val itemsAdapter = moshi.adapter<List<CategoryShopTemplateItem>>(
        Types.newParameterizedType(List::class.java, CategoryShopTemplateItem::class.java),
        emptySet(),
        "items"
    )
    private val infoAdapter = moshi.adapter<CategoryShopInfo>(CategoryShopInfo::class.java, emptySet(), "info")
    /**
     * This single string adapter reads and writes all four error strings.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "strStatus")

    override fun fromJson(reader: JsonReader): CategoryShopTemplateResponse {
        var units: List<CategoryShopTemplateItem>? = null
        var categoryShop: CategoryShopInfo? = null
        var strStatus: String? = null
        var errorType: String? = null
        var message: String? = null
        var strCode: String? = null

        // Each flag records whether its key appeared at all. This lets a present key overwrite the
        // AbstractError default with whatever the adapter returned, while an absent key leaves the
        // default untouched. For example, {"units":[]} leaves every error field at its default.
        var strStatusSet = false
        var errorTypeSet = false
        var messageSet = false
        var strCodeSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If units appears more than once, only the last array is kept.
                0 -> units = itemsAdapter.fromJson(reader)
                1 -> categoryShop = infoAdapter.fromJson(reader)
                2 -> {
                    strStatus = stringAdapter.fromJson(reader)
                    strStatusSet = true
                }
                3 -> {
                    errorType = stringAdapter.fromJson(reader)
                    errorTypeSet = true
                }
                4 -> {
                    message = stringAdapter.fromJson(reader)
                    messageSet = true
                }
                5 -> {
                    strCode = stringAdapter.fromJson(reader)
                    strCodeSet = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Inherited error fields keep their defaults unless present in the JSON
        return CategoryShopTemplateResponse(
            items = units,
            info = categoryShop
        ).also { response ->
            if (strStatusSet) response.strStatus = strStatus
            // The JSON key "type" here belongs to the error fields. It is not a template type.
            if (errorTypeSet) response.errorType = errorType
            if (messageSet) response.message = message
            if (strCodeSet) response.strCode = strCode
        }
    }

    /**
     * Every key is written on each call, including the inherited error fields. So toJson followed
     * by fromJson sets all four flags, and each error field receives the written value rather than
     * its default.
     */
    override fun toJson(writer: JsonWriter2, value: CategoryShopTemplateResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("units")
        itemsAdapter.toJson(writer, value.items)
        writer.name("category_shop")
        infoAdapter.toJson(writer, value.info)
        writer.name("status")
        stringAdapter.toJson(writer, value.strStatus)
        writer.name("type")
        stringAdapter.toJson(writer, value.errorType)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("code")
        stringAdapter.toJson(writer, value.strCode)

        writer.endObject()
    }

    /**
     * The capacity of 50 is 21 prefix characters plus 28 for the class name plus 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("CategoryShopTemplateResponse").append(')')
    }
}
