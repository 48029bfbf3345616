/*
 * Maps a single campaign application object between JSON and LanteVikApply, with two numeric ids
 * and four string fields. One boxed Long adapter and one String adapter are each shared across the
 * fields of their type. The JSON key "status" is stored in the strStatus property in both
 * directions.
 */
package kr.zalnobex.me.idus.api.model.lantevik

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

class LanteVikApplyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LanteVikApply>() {

    /**
     * Positions 0 to 5 here match the branch numbers in fromJson, so the two lists must change
     * together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "campaign_id",
        "apply_id",
        "apply_result",
        "apply_result_label",
        "applied_at",
        "status",
    )

    /**
     * javaObjectType asks for the boxed java.lang.Long adapter, so a JSON null can be held as a
     * null id rather than a primitive; the same adapter reads both campaign_id and apply_id.
     */
    private val longAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "campaignId")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "applyResult")

    override fun fromJson(reader: JsonReader): LanteVikApply {
        var campaignId: Long? = null
        var applyId: Long? = null
        var applyResult: String? = null
        var applyResultLabel: String? = null
        var appliedAt: String? = null
        // Holds the "status" key, which is passed on below as strStatus.
        var status: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> campaignId = longAdapter.fromJson(reader)
                1 -> applyId = longAdapter.fromJson(reader)
                2 -> applyResult = stringAdapter.fromJson(reader)
                3 -> applyResultLabel = stringAdapter.fromJson(reader)
                4 -> appliedAt = stringAdapter.fromJson(reader)
                5 -> status = stringAdapter.fromJson(reader)
                -1 -> {
                    // Keys not listed in options are skipped with their values, so they do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LanteVikApply(
            campaignId = campaignId,
            applyId = applyId,
            applyResult = applyResult,
            applyResultLabel = applyResultLabel,
            appliedAt = appliedAt,
            strStatus = status,
        )
    }

    override fun toJson(writer: JsonWriter2, value_: LanteVikApply?) {
        // Null input throws instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("campaign_id")
        longAdapter.toJson(writer, value_.campaignId)
        writer.name("apply_id")
        longAdapter.toJson(writer, value_.applyId)
        writer.name("apply_result")
        stringAdapter.toJson(writer, value_.applyResult)
        writer.name("apply_result_label")
        stringAdapter.toJson(writer, value_.applyResultLabel)
        writer.name("applied_at")
        stringAdapter.toJson(writer, value_.appliedAt)
        // Written back under the JSON name "status" from strStatus, mirroring the read.
        writer.name("status")
        stringAdapter.toJson(writer, value_.strStatus)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(")
            .append("LanteVikApply")
            .append(')')
    }
}
