/*
 * Converts ActivityMissionRequest to and from JSON and requires both fields to be present and
 * non-null. fromJson stores each value in a nullable local so it can tell two cases apart. An
 * explicit JSON null is rejected as soon as it is read. A key that never appears is rejected after
 * the object closes. Unknown keys are skipped.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ActivityMissionRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ActivityMissionRequest>() {
    private val options = JsonReader.Options.of("mission_id", "finger_print")

    private val missionIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "missionId")

    private val fingerPrintAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "fingerPrint")

    override fun fromJson(reader: JsonReader): ActivityMissionRequest {
        var missionId: Long? = null
        var fingerPrint: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    missionId = missionIdAdapter.fromJson(reader)
                    // A present but null mission_id fails here through Util.unexpectedNull, which
                    // names both the Kotlin property and the JSON key.
                    if (missionId == null) {
                        throw Util.unexpectedNull("missionId", "mission_id", reader)
                    }
                }
                1 -> {
                    fingerPrint = fingerPrintAdapter.fromJson(reader)
                    if (fingerPrint == null) {
                        throw Util.unexpectedNull("fingerPrint", "finger_print", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A local that is still null here means its key never appeared; for example {"mission_id":
        // 5} gets past the loop and then fails on fingerPrint via Util.missingProperty.
        return ActivityMissionRequest(
            missionId ?: throw Util.missingProperty("missionId", "mission_id", reader),
            fingerPrint ?: throw Util.missingProperty("fingerPrint", "finger_print", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ActivityMissionRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("mission_id")
            missionIdAdapter.toJson(writer, value.missionId)
            writer.name("finger_print")
            fingerPrintAdapter.toJson(writer, value.fingerPrint)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // Capacity 44 is the exact length: 21 for the prefix, 22 for the class name and 1 for the
        // parenthesis.
        return buildString(44) { append("GeneratedJsonAdapter(").append("ActivityMissionRequest").append(')') }
    }
}
