/*
 * Maps CategoryShopBannerResponse to and from JSON for Moshi, covering its own three fields and
 * four error fields inherited from AbstractError. fromJson collects every value into locals and
 * builds the object from title, type and items. Only afterwards does it assign the error fields,
 * each one only if its key was seen. toJson writes all seven keys, sending code and status through
 * a nullable Int adapter and the string fields through one shared String adapter.
 */
package kr.zalnobex.me.idus.v2.api.model.category.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CategoryShopBannerResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CategoryShopBannerResponse>() {
    /**
     * Positions 0 to 2 are constructor fields and 3 to 6 are inherited error fields; the when
     * branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "type", "items", "code", "errorType", "message", "status")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val listOfBannerAdapter: JsonAdapter<List<Banner>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Banner::class.java
            ), emptySet(), "items"
        )

    /**
     * Integer::class.java gives a boxed Int adapter, so a JSON null for code or status reads as
     * null rather than failing.
     */
    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(Integer::class.java, emptySet(), "code")

    override fun fromJson(reader: JsonReader): CategoryShopBannerResponse {
        var title: String? = null
        var type: String? = null
        var items: List<Banner>? = null
        var code: Int? = null
        var errorType: String? = null
        var message: String? = null
        var status: Int? = null

        // These flags tell an absent key from a key sent with null: both leave the local null, but
        // only a key that was present may overwrite the inherited field.
        var `code$IsMappedAndPresent` = false
        var `errorType$IsMappedAndPresent` = false
        var `message$IsMappedAndPresent` = false
        var `status$IsMappedAndPresent` = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                1 -> type = stringAdapter.fromJson(reader)
                2 -> items = listOfBannerAdapter.fromJson(reader)
                3 -> {
                    code = intAdapter.fromJson(reader)
                    `code$IsMappedAndPresent` = true
                }
                4 -> {
                    errorType = stringAdapter.fromJson(reader)
                    `errorType$IsMappedAndPresent` = true
                }
                5 -> {
                    message = stringAdapter.fromJson(reader)
                    `message$IsMappedAndPresent` = true
                }
                6 -> {
                    status = intAdapter.fromJson(reader)
                    `status$IsMappedAndPresent` = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The error fields are not constructor parameters, so they are set on the built object,
        // and a skipped assignment keeps whatever value the object holds after construction.
        // Example: JSON with "code": null and no "message" sets code to null and leaves message
        // unchanged.
        return CategoryShopBannerResponse(
            title = title,
            type = type,
            items = items
        ).apply {
            if (`code$IsMappedAndPresent`) {
                this.code = code
            }
            if (`errorType$IsMappedAndPresent`) {
                this.errorType = errorType
            }
            if (`message$IsMappedAndPresent`) {
                this.message = message
            }
            if (`status$IsMappedAndPresent`) {
                this.status = status
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: CategoryShopBannerResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("items")
        listOfBannerAdapter.toJson(writer, value_.items)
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

    override fun toString(): String {
        return StringBuilder(48).run {
            append("GeneratedJsonAdapter(").append("CategoryShopBannerResponse").append(')')
            this.toString()
        }
    }
}
