/*
 * Converts ProductNoticeInfo to and from a JSON object with the keys notice_id, group_id,
 * group_name and items, using a Moshi instance passed in at construction. fromJson reads the keys
 * in any order into local nullable variables, skips keys it does not know, and builds the object
 * once the whole JSON object has been read. toJson writes all four keys in a fixed order. The
 * member adapters are resolved once in the constructor and reused on every call.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ProductNoticeInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ProductNoticeInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "notice_id",
        "group_id",
        "group_name",
        "items")

    /**
     * One String adapter serves noticeId, groupId and groupName; the "noticeId" label is only the
     * property name handed to Moshi for this lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "noticeId")

    /**
     * The parameterized type List<NoticeInfo> makes Moshi build a list adapter that delegates each
     * element to the NoticeInfo adapter.
     */
    private val noticeItemsAdapter: JsonAdapter<List<NoticeInfo>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            NoticeInfo::class.java),
        emptySet(),
        "noticeItems")

    override fun fromJson(reader: JsonReader): ProductNoticeInfo {
        var noticeId: String? = null
        var groupId: String? = null
        var groupName: String? = null
        var items: List<NoticeInfo>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the position of the key in options, so the indices 0 to 3 must
            // follow that order; a repeated key is read again and the last value wins.
            when (reader.selectName(options)) {
                0 -> noticeId = stringAdapter.fromJson(reader)
                1 -> groupId = stringAdapter.fromJson(reader)
                2 -> groupName = stringAdapter.fromJson(reader)
                3 -> items = noticeItemsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key that never appeared leaves its field null, so an empty object {} yields a
        // ProductNoticeInfo with all four fields null.
        return ProductNoticeInfo(
            noticeId = noticeId,
            groupId = groupId,
            groupName = groupName,
            noticeItems = items
        )
    }

    override fun toJson(writer: JsonWriter, value: ProductNoticeInfo?) {
        // A null value is rejected here rather than written as JSON null; callers that need null
        // must use the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("notice_id")
        stringAdapter.toJson(writer, value.noticeId)
        writer.name("group_id")
        stringAdapter.toJson(writer, value.groupId)
        writer.name("group_name")
        stringAdapter.toJson(writer, value.groupName)
        writer.name("items")
        noticeItemsAdapter.toJson(writer, value.noticeItems)
        writer.endObject()
    }

    /**
     * The capacity 39 is the exact length of the result: 21 characters of "GeneratedJsonAdapter(",
     * 17 of "ProductNoticeInfo" and 1 for ")".
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").
        append("ProductNoticeInfo").
        append(')') }
}
