/*
 * Converts CheckRefreshResponse to and from a one-key JSON object with Moshi. fromJson scans every
 * key, keeps only is_need_refresh and skips the rest. toJson always writes that key back, passing
 * the value to the nullable Boolean adapter.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kh.m_2

class CheckRefreshResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckRefreshResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("is_need_refresh")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isNeedRefresh")

    override fun toString(): String {
        return "GeneratedJsonAdapter(CheckRefreshResponse)"
    }

    override fun fromJson(reader: JsonReader): CheckRefreshResponse {
        // This stays null both when the key is absent and when its value is JSON null, so callers
        // cannot tell those two cases apart.
        var isNeedRefresh: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> isNeedRefresh = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Any other key, for example "extra": {...}, is skipped whole, nested content
                    // included, so parsing resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CheckRefreshResponse(
            isNeedRefresh = isNeedRefresh
        )
    }

    override fun toJson(writer: m_2, value_: CheckRefreshResponse?) {
        // Passing a null response throws; wrap the adapter with nullSafe to emit JSON null
        // instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
            " values.")
        }
        writer.beginObject()
        writer.name("is_need_refresh")
        nullableBooleanAdapter.toJson(writer, value_.isNeedRefresh)
        writer.endObject()
    }
}
