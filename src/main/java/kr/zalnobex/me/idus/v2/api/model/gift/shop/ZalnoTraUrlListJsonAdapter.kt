/*
 * Reads and writes ZalnoTraUrlList as a JSON object holding one string under the key list,
 * skipping any other key and its value. An object without list yields a ZalnoTraUrlList whose list
 * is null, and toJson always emits exactly that one key.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * 선물샵 페이지 템플릿 아이템의 URL 목록 JSON 어댑터
 */
class ZalnoTraUrlListJsonAdapter(moshi: Moshi) : JsonAdapter<ZalnoTraUrlList>() {
    private val options = JsonReader.Options.of("list")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "list")

    override fun fromJson(reader: JsonReader): ZalnoTraUrlList? {
        reader.beginObject()
        var list: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> list = stringAdapter.fromJson(reader)
                -1 -> {
                    // selectName does not consume an unmatched name, so skipName has to come
                    // before skipValue to step over the whole pair.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ZalnoTraUrlList(list)
    }

    override fun toJson(writer: JsonWriter, value: ZalnoTraUrlList?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        stringAdapter.toJson(writer, value.list)
        writer.endObject()
    }

    /**
     * Capacity 37 is the length of "GeneratedJsonAdapter(ZalnoTraUrlList)".
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(")
        append("ZalnoTraUrlList")
        append(')')
    }
}
