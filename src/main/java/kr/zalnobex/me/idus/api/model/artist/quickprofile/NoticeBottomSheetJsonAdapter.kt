/*
 * Converts NoticeBottomSheet to and from a JSON object with four string fields. fromJson reads
 * keys in any order into locals and constructs the object only after endObject. toJson emits
 * type_label, title, content and image_url in that fixed order.
 */
package kr.zalnobex.me.idus.api.model.artist.quickprofile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import un.JsonWriter

class NoticeBottomSheetJsonAdapter(moshi: Moshi) : JsonAdapter<NoticeBottomSheet>() {

    /**
     * selectName returns the index in this list, from 0 for type_label through 3 for image_url,
     * matching the when branches below.
     */
    private val options = JsonReader.Options.of(
        "type_label", "title", "content", "image_url")

    /**
     * Shared by all four properties, even though it is looked up under the noticeTypeLabel name.
     */
    private val stringAdapter = moshi.adapter<String?>(String::class.java, setOf(), "noticeTypeLabel")

    override fun toString() = "GeneratedJsonAdapter(NoticeBottomSheet)"

    override fun fromJson(reader: JsonReader): NoticeBottomSheet? {
        var noticeTypeLabel: String? = null
        var noticeTitle: String? = null
        var noticeContent: String? = null
        var noticeImageUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Keys outside the list give -1, and the name and value are both skipped so the reader
            // stays aligned on the next key. Missing keys leave their property null.
            when (reader.selectName(options)) {
                0 -> noticeTypeLabel = stringAdapter.fromJson(reader)
                1 -> noticeTitle = stringAdapter.fromJson(reader)
                2 -> noticeContent = stringAdapter.fromJson(reader)
                3 -> noticeImageUrl = stringAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return NoticeBottomSheet(
            noticeTypeLabel = noticeTypeLabel,
            noticeTitle = noticeTitle,
            noticeContent = noticeContent,
            noticeImageUrl = noticeImageUrl
        )
    }

    override fun toJson(writer: JsonWriter, value_: NoticeBottomSheet?) {
        // A null value is rejected here rather than written. Callers that need null output must
        // wrap the adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type_label")
        stringAdapter.toJson(writer, value_.noticeTypeLabel)
        writer.name("title")
        stringAdapter.toJson(writer, value_.noticeTitle)
        writer.name("content")
        stringAdapter.toJson(writer, value_.noticeContent)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.noticeImageUrl)
        writer.endObject()
    }
}
