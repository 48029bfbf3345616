/*
 * Converts CampaignApplyStatusDetail to and from a JSON object keyed status and apply_id. fromJson
 * matches each key against the options table, hands status to the string adapter and apply_id to
 * the long adapter, and skips any other key. toJson rejects a null value and then writes both keys
 * in a fixed order.
 */
package kr.zalnobex.me.idus.api.model.lantevik

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter

class CampaignApplyStatusDetailJsonAdapter(moshi: Moshi) : JsonAdapter<CampaignApplyStatusDetail>() {

    /**
     * Index 0 is status and index 1 is apply_id; the when branches in fromJson depend on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "apply_id")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "status")

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "applyId")

    override fun fromJson(reader: JsonReader): CampaignApplyStatusDetail {
        reader.beginObject()
        var status: String? = null
        var applyId: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> status = this.stringAdapter.fromJson(reader)
                1 -> applyId = this.longAdapter.fromJson(reader)
                -1 -> {
                    // The name and the value are both skipped, so the reader moves past the whole
                    // unknown entry and the loop can continue with the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with no matching keys, such as {}, still yields a detail whose two fields are
        // null.
        return CampaignApplyStatusDetail(status, applyId)
    }

    override fun toJson(writer: JsonWriter, value_: CampaignApplyStatusDetail?) {
        if (value_ === null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("status")
        this.stringAdapter.toJson(writer, value_.status)

        writer.name("apply_id")
        this.longAdapter.toJson(writer, value_.applyId)
        writer.endObject()
    }

    override fun toString(): String {
        // A capacity of 47 fits the label exactly: 21 characters of prefix, 25 for the type name
        // and 1 for ")".
        return buildString(47) {
            append("GeneratedJsonAdapter(").append("CampaignApplyStatusDetail").append(')')
        }
    }
}
