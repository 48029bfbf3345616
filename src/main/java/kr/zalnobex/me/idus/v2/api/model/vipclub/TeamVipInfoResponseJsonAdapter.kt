/*
 * Converts TeamVipInfoResponse to and from a snake_case JSON object with Moshi. fromJson reads the
 * object's keys once, matches each against the options table, and hands the value to a delegate
 * adapter fetched from Moshi at construction. It builds the response from the collected locals
 * after the object closes. toJson writes all eight keys in a fixed order through the same
 * delegates: the three section keys share one SectionInfo adapter and the two text keys share one
 * String adapter.
 */
package kr.zalnobex.me.idus.v2.api.model.vipclub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TeamVipInfoResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TeamVipInfoResponse>() {
    /**
     * Each name's position here is the index selectName returns, so the when branches in fromJson
     * depend on this exact order; inserting a name shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("team_info", "saved_point_info",
        "saved_delivery_fee_info", "vip_info", "leave_team_vip_button", "team_vip_notice_html_tag", "is_team_leader",
        "message")
    private val teamInfoAdapter: JsonAdapter<TeamInfo?> = moshi.adapter<TeamInfo?>(TeamInfo::class.java, emptySet<Annotation>(), "teamInfo")
    private val sectionInfoAdapter: JsonAdapter<SectionInfo?> = moshi.adapter<SectionInfo?>(SectionInfo::class.java, emptySet<Annotation>(), "savedPointInfo")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet<Annotation>(), "leaveTeamVipButton")
    /**
     * javaObjectType asks for the boxed Boolean, so the delegate can carry JSON null instead of
     * requiring a primitive value.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet<Annotation>(), "isTeamLeader")
    private val messageAdapter: JsonAdapter<Message?> = moshi.adapter<Message?>(Message::class.java, emptySet<Annotation>(), "message")
    @kotlin.Suppress("UNCHECKED_CAST","DEPRECATION_ERROR")
    override fun fromJson(reader: JsonReader): TeamVipInfoResponse {
        var teamInfo: TeamInfo? = null
        var savedPointInfo: SectionInfo? = null
        var savedDeliveryFeeInfo: SectionInfo? = null
        var vipInfo: SectionInfo? = null
        var leaveTeamVipButton: String? = null
        var teamVipNoticeHtmlTag: String? = null
        var isTeamLeader: Boolean? = null
        var message: Message? = null
        reader.beginObject()
        // A key absent from the input leaves its local at null, and a key that appears twice keeps
        // its last value; for example {"is_team_leader": true, "x": 1} yields isTeamLeader = true,
        // skips x, and leaves the other seven fields null.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> teamInfo = this.teamInfoAdapter.fromJson(reader)
                1 -> savedPointInfo = this.sectionInfoAdapter.fromJson(reader)
                2 -> savedDeliveryFeeInfo = this.sectionInfoAdapter.fromJson(reader)
                3 -> vipInfo = this.sectionInfoAdapter.fromJson(reader)
                4 -> leaveTeamVipButton = this.stringAdapter.fromJson(reader)
                5 -> teamVipNoticeHtmlTag = this.stringAdapter.fromJson(reader)
                6 -> isTeamLeader = this.booleanAdapter.fromJson(reader)
                7 -> message = this.messageAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are passed by position, so their order must match the TeamVipInfoResponse
        // constructor's parameter order.
        return TeamVipInfoResponse(teamInfo, savedPointInfo, savedDeliveryFeeInfo, vipInfo, leaveTeamVipButton,
                teamVipNoticeHtmlTag, isTeamLeader, message)
    }

    override fun toJson(writer: JsonWriter, value: TeamVipInfoResponse?) {
        // A null value is rejected here, so callers that need null must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("team_info")
        this.teamInfoAdapter.toJson(writer, value.teamInfo)
        writer.name("saved_point_info")
        this.sectionInfoAdapter.toJson(writer, value.savedPointInfo)
        writer.name("saved_delivery_fee_info")
        this.sectionInfoAdapter.toJson(writer, value.savedDeliveryFeeInfo)
        writer.name("vip_info")
        this.sectionInfoAdapter.toJson(writer, value.vipInfo)
        writer.name("leave_team_vip_button")
        this.stringAdapter.toJson(writer, value.leaveTeamVipButton)
        writer.name("team_vip_notice_html_tag")
        this.stringAdapter.toJson(writer, value.teamVipTermsHtml)
        writer.name("is_team_leader")
        this.booleanAdapter.toJson(writer, value.isTeamLeader)
        writer.name("message")
        this.messageAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    /**
     * The capacity 41 is the exact length of GeneratedJsonAdapter(TeamVipInfoResponse): 21 + 19 +
     * 1.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("TeamVipInfoResponse").append(')')
    }
}
