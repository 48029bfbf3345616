/*
 * Converts ProductNoticeInfo to and from a JSON object with the keys notice_id, group_id,
 * group_name and items. The constructor gets the child adapters from the given Moshi once.
 * fromJson matches each key against options by index and hands the value to the matching adapter,
 * and toJson writes the four keys back in a fixed order. The three string fields share one
 * adapter, and items uses a List<NoticeInfo> adapter.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.v2.api.model.product.NoticeInfo

class ProductNoticeInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ProductNoticeInfo>() {
    /**
     * The index order here must match the when branches in fromJson, running from notice_id at 0
     * to items at 3.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
            "notice_id", "group_id", "group_name",
            "items"
    )
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java, emptySet(), "noticeId"
    )
    /**
     * MutableList::class.java is java.util.List, so this builds the type List<NoticeInfo> for the
     * items array.
     */
    val noticeItemsAdapter: JsonAdapter<List<NoticeInfo>?> = moshi.adapter<List<NoticeInfo>?>(
            Types.newParameterizedType(
                    MutableList::class.java,
                    NoticeInfo::class.java
            ), emptySet(), "noticeItems"
    )

    override fun fromJson(reader: JsonReader): ProductNoticeInfo {
        var noticeId: String? = null
        var groupId: String? = null
        var groupName: String? = null
        var noticeItems: List<NoticeInfo>? = null
        // A key missing from the object leaves its field null, and a key that appears twice keeps
        // its last value.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->         noticeId = stringAdapter.fromJson(reader)
                1 ->         groupId = stringAdapter.fromJson(reader)
                2 ->         groupName = stringAdapter.fromJson(reader)
                3 ->         noticeItems = noticeItemsAdapter.fromJson(reader)
                -1 ->       {
                    // selectName returns -1 for a key outside options and does not consume it, so
                    // the name is skipped before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProductNoticeInfo(
                noticeId, groupId, groupName,
                noticeItems
        )
    }

    override fun toJson(writer: JsonWriter, value: ProductNoticeInfo?) {
        if (value == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("notice_id")
        stringAdapter.toJson(writer, value!!.noticeId)
        writer.name("group_id")
        stringAdapter.toJson(writer, value.groupId)
        writer.name("group_name")
        stringAdapter.toJson(writer, value.groupName)
        writer.name("items")
        noticeItemsAdapter.toJson(writer, value.noticeItems)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 39 is the label length: 21 for "GeneratedJsonAdapter(", 17 for the class
        // name and 1 for ")".
        val sb: StringBuilder = StringBuilder(39).apply {
            append("GeneratedJsonAdapter(ProductNoticeInfo)")
        }
        return sb.toString()
    }
}
