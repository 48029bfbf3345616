/*
 * Converts TeamVipLandingInfoResponse to and from JSON with three Moshi delegates: a String
 * adapter for the three text keys, a boxed Boolean adapter for the two flags, and a DialogInfo
 * adapter for the nested dialog object. fromJson fills locals key by key and constructs the
 * response once the object closes. toJson writes all six keys in options order.
 */
package kr.zalnobex.me.idus.v2.api.model.vipclub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TeamVipLandingInfoResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TeamVipLandingInfoResponse>() {

    /**
     * Each name's position is its branch number in fromJson, so is_vip must stay at 3 and dialog
     * at 5 unless the when is renumbered to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("landing_page_url", "cta_label",
        "team_vip_terms_link_url", "is_vip", "is_agree_team_vip_terms", "dialog")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "landingPageUrl")
    /**
     * The boxed type lets is_vip and is_agree_team_vip_terms carry JSON null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
            emptySet(), "isVip")
    private val dialogInfoAdapter: JsonAdapter<DialogInfo?> = moshi.adapter<DialogInfo?>(DialogInfo::class.java,
            emptySet(), "dialog")
    @kotlin.Suppress("UNCHECKED_CAST","DEPRECATION_ERROR")
    override fun fromJson(reader: JsonReader): TeamVipLandingInfoResponse {
        var landingPageUrl: String? = null
        var ctaLabel: String? = null
        var teamVipTermsLinkUrl: String? = null
        var isVip: Boolean? = null
        var isAgreeTeamVipTerms: Boolean? = null
        var dialog: DialogInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> landingPageUrl = this.stringAdapter.fromJson(reader)
                1 -> ctaLabel = this.stringAdapter.fromJson(reader)
                2 -> teamVipTermsLinkUrl = this.stringAdapter.fromJson(reader)
                3 -> isVip = this.booleanAdapter.fromJson(reader)
                4 -> isAgreeTeamVipTerms = this.booleanAdapter.fromJson(reader)
                // The DialogInfo delegate parses the nested object as a whole, which leaves the
                // reader at this object's next key.
                5 -> dialog = this.dialogInfoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are consumed name and value together; for example {"is_vip":
                    // false, "extra": [1,2]} gives isVip = false, skips the array, and leaves the
                    // other five fields null.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TeamVipLandingInfoResponse(landingPageUrl, ctaLabel, teamVipTermsLinkUrl, isVip, isAgreeTeamVipTerms,
                dialog)
    }

    override fun toJson(writer: JsonWriter, value: TeamVipLandingInfoResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("landing_page_url")
        this.stringAdapter.toJson(writer, value.landingPageUrl)
        writer.name("cta_label")
        this.stringAdapter.toJson(writer, value.ctaLabel)
        writer.name("team_vip_terms_link_url")
        this.stringAdapter.toJson(writer, value.teamVipTermsLinkUrl)
        writer.name("is_vip")
        this.booleanAdapter.toJson(writer, value.isVip)
        writer.name("is_agree_team_vip_terms")
        this.booleanAdapter.toJson(writer, value.isAgreeTeamVipTerms)
        writer.name("dialog")
        this.dialogInfoAdapter.toJson(writer, value.dialog)
        writer.endObject()
    }

    /**
     * 48 = 21 for GeneratedJsonAdapter( + 26 for the class name + 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("TeamVipLandingInfoResponse").append(')')
    }
}
