/*
 * Converts HomeBannerResponse to and from JSON, covering its title and banners plus the inherited
 * code, errorType, message and status keys. Each banner element is handed to Moshi's adapter for
 * Banner, so the rules for parsing a banner live there. fromJson first builds the object from
 * title and banners. It then assigns each inherited error field only if its key was present, as
 * the four flags record.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class HomeBannerResponseJsonAdapter(moshi: Moshi) : JsonAdapter<HomeBannerResponse>() {
    /**
     * Names are matched exactly, so errorType stays camelCase here; positions 0 to 5 are the case
     * numbers in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "banners", "code", "errorType", "message", "status")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    private val listOfBannerAdapter: JsonAdapter<List<Banner>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Banner::class.java), emptySet(), "items")
    /**
     * Shared by code and status; a fractional number such as 1.5 makes Moshi's Int adapter throw.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "code")

    override fun fromJson(reader: JsonReader): HomeBannerResponse {
        var title: String? = null
        var banners: List<Banner>? = null

        var code: Int? = null
        var errorType: String? = null
        var message: String? = null
        var status: Int? = null

        // Each flag separates a missing key from an explicit null: {"code": null} sets code to
        // null, while no code key keeps AbstractError's initial value.
        var codeSet = false
        var errorTypeSet = false
        var messageSet = false
        var statusSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> title = this.stringAdapter.fromJson(reader)
                1 -> banners = this.listOfBannerAdapter.fromJson(reader)

                2 -> {
                    code = this.integerAdapter.fromJson(reader)
                    codeSet = true
                }

                3 -> {
                    errorType = this.stringAdapter.fromJson(reader)
                    errorTypeSet = true
                }

                4 -> {
                    message = this.stringAdapter.fromJson(reader)
                    messageSet = true
                }

                5 -> {
                    status = this.integerAdapter.fromJson(reader)
                    statusSet = true
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The inherited fields are assigned afterwards because the constructor takes only title
        // and banners.
        return HomeBannerResponse(title, banners).apply {
            if (codeSet) {
                this.code = code
            }
            if (errorTypeSet) {
                this.errorType = errorType
            }
            if (messageSet) {
                this.message = message
            }
            if (statusSet) {
                this.status = status
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: HomeBannerResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        this.stringAdapter.toJson(writer, value_.title)
        writer.name("banners")
        // Written under banners, matching fromJson, so the output parses back through this
        // adapter.
        this.listOfBannerAdapter.toJson(writer, value_.items)
        writer.name("code")
        this.integerAdapter.toJson(writer, value_.code)
        writer.name("errorType")
        this.stringAdapter.toJson(writer, value_.errorType)
        writer.name("message")
        this.stringAdapter.toJson(writer, value_.message)
        writer.name("status")
        this.integerAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String {
        // 40 is the length of "GeneratedJsonAdapter(HomeBannerResponse)": 21 + 18 + 1.
        val stringBuilder = StringBuilder(40)
        stringBuilder.append("GeneratedJsonAdapter(").append("HomeBannerResponse").append(')')
        return stringBuilder.toString()
    }
}
