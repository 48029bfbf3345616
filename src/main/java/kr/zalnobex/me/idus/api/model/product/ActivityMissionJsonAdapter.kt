/*
 * Reads and writes ActivityMission JSON by hand. Each key is matched to a slot in a fixed option
 * table, and each value is passed to a Moshi adapter built once in the constructor. fromJson
 * collects fields into local variables, skips unknown keys, then builds the object, so any absent
 * key stays null. toJson writes the five keys in a fixed order and sends only the raw status
 * string, so the derived enum is recomputed when the JSON is read back.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ActivityMissionJsonAdapter(moshi: Moshi) : JsonAdapter<ActivityMission>() {
    /**
     * Key order here fixes the indices selectName returns, and the when branches below rely on
     * them; reordering one without the other assigns values to the wrong fields.
     */
    private val options = JsonReader.Options.of(
        "id",
        "finger_print",
        "applicant_status",
        "rule",
        "nudge_texts"
    )

    private val missionIdAdapter = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "missionId")

    /**
     * Shared by finger_print and applicant_status, since both are nullable strings.
     */
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "fingerPrint")

    private val ruleAdapter = moshi.adapter<ActivityMissionRule?>(ActivityMissionRule::class.java, emptySet(), "rule")

    private val nudgeTextsAdapter = moshi.adapter<List<String>?>(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "nudgeTexts"
    )

    override fun fromJson(reader: JsonReader): ActivityMission {
        var missionId: Long? = null
        var fingerPrint: String? = null
        var applicantStatusStr: String? = null
        var rule: ActivityMissionRule? = null
        var nudgeTexts: List<String>? = null

        reader.beginObject()
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    missionId = missionIdAdapter.fromJson(reader)
                }
                1 -> {
                    fingerPrint = stringAdapter.fromJson(reader)
                }
                2 -> {
                    applicantStatusStr = stringAdapter.fromJson(reader)
                }
                3 -> {
                    rule = ruleAdapter.fromJson(reader)
                }
                4 -> {
                    nudgeTexts = nudgeTextsAdapter.fromJson(reader)
                }
                -1 -> {
                    // selectName returned -1 for a key not in options; both the name and the value
                    // must be skipped so the reader is positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ActivityMission(
            missionId = missionId,
            fingerPrint = fingerPrint,
            applicantStatusStr = applicantStatusStr,
            rule = rule,
            nudgeTexts = nudgeTexts
        )
    }

    override fun toJson(writer: JsonWriter, value: ActivityMission?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("id")
            missionIdAdapter.toJson(writer, value.missionId)
            writer.name("finger_print")
            stringAdapter.toJson(writer, value.fingerPrint)
            writer.name("applicant_status")
            stringAdapter.toJson(writer, value.applicantStatusStr)
            writer.name("rule")
            ruleAdapter.toJson(writer, value.rule)
            writer.name("nudge_texts")
            nudgeTextsAdapter.toJson(writer, value.nudgeTexts)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return buildString(37) { append("GeneratedJsonAdapter(").append("ActivityMission").append(')') }
    }
}
