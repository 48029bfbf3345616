/*
 * Converts ActivityMissionResult to and from JSON with lenient nullability. A missing key or
 * explicit null leaves the field null, unknown keys are skipped, and no value is validated here.
 * Nested granted_message content is handed entirely to the ResultMessage adapter Moshi supplies.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ActivityMissionResultJsonAdapter(moshi: Moshi) : JsonAdapter<ActivityMissionResult>() {
    private val options = JsonReader.Options.of("mission_id", "granted_message")

    /**
     * javaObjectType requests the boxed Long so the adapter accepts a JSON null for mission_id.
     */
    private val missionIdAdapter = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "missionId")

    private val resultMessageAdapter = moshi.adapter<ResultMessage?>(
        ResultMessage::class.java,
        emptySet(),
        "resultMessage"
    )

    override fun fromJson(reader: JsonReader): ActivityMissionResult {
        var missionId: Long? = null
        var resultMessage: ResultMessage? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    missionId = missionIdAdapter.fromJson(reader)
                }
                1 -> {
                    resultMessage = resultMessageAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing keys reach the constructor as null, so {"mission_id": 3} yields a result with a
        // null resultMessage.
        return ActivityMissionResult(
            missionId = missionId,
            resultMessage = resultMessage
        )
    }

    override fun toJson(writer: JsonWriter, value: ActivityMissionResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("mission_id")
            missionIdAdapter.toJson(writer, value.missionId)
            // The wire name granted_message differs from the property name, so it must stay in
            // sync with the @Json annotation on ActivityMissionResult.
            writer.name("granted_message")
            resultMessageAdapter.toJson(writer, value.resultMessage)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return buildString(43) { append("GeneratedJsonAdapter(").append("ActivityMissionResult").append(')') }
    }
}
