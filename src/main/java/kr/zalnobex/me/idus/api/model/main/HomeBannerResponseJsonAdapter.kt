/*
 * Converts HomeBannerResponse to and from a JSON object with the keys title and banners plus the
 * error keys status, type, message and code. fromJson reads keys in any order and builds the
 * response from title and banners. It then copies in only the error fields whose keys were
 * present, because those fields live on AbstractError rather than in the constructor. toJson
 * writes all six keys in a fixed order and reads the error fields from the inherited properties.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import json.Types

class HomeBannerResponseJsonAdapter(moshi: Moshi) : JsonAdapter<HomeBannerResponse>() {
    /**
     * Indexes 0 and 1 are the response fields and 2 to 5 are the error fields, matching the when
     * branches in fromJson. The error indexes here start at 2, whereas the anniversary adapter
     * starts them at 3, because only two fields come before them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "banners", "status", "type", "message", "code"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "title"
    )
    /**
     * The list type is built from List and Banner, so each element decodes as a Banner. The name
     * passed is items, although the property is banners.
     */
    private val bannersAdapter: JsonAdapter<List<Banner>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Banner::class.java
            ),
            emptySet(), "items"
        )

    override fun toString(): String {
        // The capacity 40 is the text length: 21 for the prefix, 18 for HomeBannerResponse and 1
        // for the closing parenthesis.
        return buildString(40) { append("GeneratedJsonAdapter(HomeBannerResponse)") }
    }

    override fun fromJson(reader: JsonReader): HomeBannerResponse {
        var title: String? = null
        var strStatus: String? = null
        var errorType: String? = null
        var message: String? = null
        var strCode: String? = null
        var strStatusSet = false
        var errorTypeSet = false
        var messageSet = false
        var strCodeSet = false
        var banners: List<Banner>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    title = stringAdapter.fromJson(reader)
                }

                1 -> {
                    banners = bannersAdapter.fromJson(reader)
                }

                2 -> {
                    strStatus = stringAdapter.fromJson(reader)
                    strStatusSet = true
                }

                3 -> {
                    errorType = stringAdapter.fromJson(reader)
                    errorTypeSet = true
                }

                4 -> {
                    message = stringAdapter.fromJson(
                        reader
                    )
                    messageSet = true
                }

                5 -> {
                    strCode = stringAdapter.fromJson(reader)
                    strCodeSet = true
                }

                else -> {}
            }
        }
        reader.endObject()
        // Inherited error fields keep their defaults unless present in the JSON.
        return HomeBannerResponse(title = title, banners = banners).apply {
            // Inside apply, this refers to the new response, so each assignment targets its
            // inherited property, while the right-hand side reads the local variable of the same
            // name.
            if (strStatusSet) {
                this.strStatus = strStatus
            }
            if (errorTypeSet) {
                this.errorType = errorType
            }
            if (messageSet) {
                this.message = message
            }
            if (strCodeSet) {
                this.strCode = strCode
            }
        }
    }

    override fun toJson(writer: JsonWriter2, value_: HomeBannerResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("banners")
        bannersAdapter.toJson(writer, value_.banners)
        writer.name("status")
        stringAdapter.toJson(writer, value_.strStatus)
        writer.name("type")
        stringAdapter.toJson(writer, value_.errorType)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("code")
        stringAdapter.toJson(writer, value_.strCode)
        writer.endObject()
    }
}
