/*
 * Reads and writes Notice as a JSON object with "title", "contents_decorate_app" and "scheme_url",
 * all optional. The two strings share one adapter. The DecoratedString list goes to an adapter
 * that Moshi resolves for List<DecoratedString>, so each element is parsed by the adapter
 * registered for DecoratedString. Missing keys leave null fields, and unknown keys are skipped.
 */
package kr.zalnobex.me.idus.api.model.giftcard.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import jsonkit.JsonWriter2
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.api.model.base.DecoratedString

/**
 * [Notice]의 JSON 직렬화 및 역직렬화를 위한 어댑터입니다.
 *
 * - 공지사항 제목
 * - 꾸며진 내용 목록
 * - 스킴 URL
 */
class NoticeJsonAdapter(moshi: Moshi) : JsonAdapter<Notice>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "contents_decorate_app", "scheme_url")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * Types.newParameterizedType keeps the element type. A plain List::class.java would lose it,
     * leaving Moshi unable to choose an element adapter.
     */
    private val listAdapter: JsonAdapter<List<DecoratedString>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, DecoratedString::class.java),
            emptySet(),
            "contentsDecorate"
        )

    override fun fromJson(reader: JsonReader): Notice {
        var title: String? = null
        var contentsDecorate: List<DecoratedString>? = null
        var schemeUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                1 -> contentsDecorate = listAdapter.fromJson(reader)
                // "scheme_url" is stored as schemeUrl and becomes the scheme property.
                2 -> schemeUrl = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Notice(
            title = title,
            contentsDecorate = contentsDecorate,
            scheme = schemeUrl
        )
    }

    override fun toJson(writer: JsonWriter2, value: Notice?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("contents_decorate_app")
        // A null list is passed to the list adapter just like a non-null one.
        listAdapter.toJson(writer, value.contentsDecorate)
        writer.name("scheme_url")
        stringAdapter.toJson(writer, value.scheme)
        writer.endObject()
    }

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Notice").append(')')
    }
}
