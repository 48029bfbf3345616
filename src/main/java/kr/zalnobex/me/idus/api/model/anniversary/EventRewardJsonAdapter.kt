/*
 * Maps EventReward to and from a JSON object holding reward_id and message. Values are nullable,
 * missing keys give null and unknown keys are skipped. toJson writes reward_id first, then
 * message.
 */
package kr.zalnobex.me.idus.api.model.anniversary

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter

class EventRewardJsonAdapter(moshi: Moshi) : JsonAdapter<EventReward>() {
    private val options: JsonReader.Options = JsonReader.Options.of("reward_id", "message")
    /**
     * The boxed Long matches the nullable rewardId property, so null can be read and written.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "rewardId")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),"message")

    override fun fromJson(reader: JsonReader): EventReward {
        reader.beginObject()
        var rewardId: Long? = null
        var message: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> rewardId = longAdapter.fromJson(reader)
                1 -> message = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The constructor takes message before rewardId, the reverse of the option indices, so the
        // arguments here are not in option order.
        return EventReward(message, rewardId)
    }

    override fun toJson(writer: JsonWriter, value_: EventReward?) {
        // Rejects null input; wrap the adapter with nullSafe() when null must be written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reward_id")
        longAdapter.toJson(writer, value_.rewardId)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(EventReward)"
}
