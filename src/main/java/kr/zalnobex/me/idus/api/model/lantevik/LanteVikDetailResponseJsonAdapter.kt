/*
 * Converts LanteVikDetailResponse to and from a JSON object. fromJson walks the keys once and
 * matches each by its index in options. It hands the seven nested objects to adapters taken from
 * the Moshi instance, and the four status strings to one shared String adapter. Nested values go
 * into the constructor, while the status strings are set on the built object afterwards, and only
 * for keys that appeared. toJson writes the eleven keys back in options order, so options, the
 * when branches and toJson must change together.
 */
package kr.zalnobex.me.idus.api.model.lantevik

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter2

/**
 * Reads and writes LanteVikDetailResponse by hand, one JSON key per constructor argument plus
 * the four inherited status fields.
 */
class LanteVikDetailResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LanteVikDetailResponse>() {

    /**
     * Gives the adapter a fixed printable label naming the target type.
     */
    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(")
        append("LanteVikDetailResponse")
        append(')')
    }

    /**
     * A key's position here is the number selectName returns, so branch 7 in fromJson means
     * status; inserting or moving a key shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "campaign_detail",
        "target_product",
        "artist_profile",
        "campaign_apply_status",
        "identity_verification",
        "artist_follow_status",
        "marketing_consent",
        "status",
        "type",
        "message",
        "code"
    )

    /**
     * Nested objects go to whatever adapter Moshi supplies for the class; the last argument is the
     * Kotlin property name, while the JSON key lives in options.
     */
    private val campaignDetailAdapter: JsonAdapter<LanteVikResponse?> = moshi.adapter<LanteVikResponse?>(
        LanteVikResponse::class.java,
        emptySet(),
        "campaignDetail"
    )

    private val targetProductAdapter: JsonAdapter<LanteVikTargetProduct?> = moshi.adapter<LanteVikTargetProduct?>(
        LanteVikTargetProduct::class.java,
        emptySet(),
        "targetProduct"
    )

    private val artistProfileAdapter: JsonAdapter<LanteVikTargetArtist?> = moshi.adapter<LanteVikTargetArtist?>(
        LanteVikTargetArtist::class.java,
        emptySet(),
        "artistProfile"
    )

    private val campaignApplyStatusAdapter: JsonAdapter<CampaignApplyStatusDetail?> = moshi.adapter<CampaignApplyStatusDetail?>(
        CampaignApplyStatusDetail::class.java,
        emptySet(),
        "campaignApplyStatus"
    )

    private val identityVerificationAdapter: JsonAdapter<IdentityVerificationResponse?> = moshi.adapter<IdentityVerificationResponse?>(
        IdentityVerificationResponse::class.java,
        emptySet(),
        "identityVerification"
    )

    private val artistFollowStatusAdapter: JsonAdapter<ArtistFollowStatusResponse?> = moshi.adapter<ArtistFollowStatusResponse?>(
        ArtistFollowStatusResponse::class.java,
        emptySet(),
        "artistFollowStatus"
    )

    private val marketingConsentAdapter: JsonAdapter<MarketingConsentResponse?> = moshi.adapter<MarketingConsentResponse?>(
        MarketingConsentResponse::class.java,
        emptySet(),
        "marketingConsent"
    )

    /**
     * One adapter serves status, type, message and code alike, even though it is labelled
     * strStatus.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "strStatus"
    )

    /**
     * Every value starts at null and a repeated key simply overwrites the earlier one, so a
     * missing nested object reaches the constructor as null.
     */
    override fun fromJson(reader: JsonReader): LanteVikDetailResponse {
        var campaignDetail: LanteVikResponse? = null
        var targetProduct: LanteVikTargetProduct? = null
        var artistProfile: LanteVikTargetArtist? = null
        var campaignApplyStatus: CampaignApplyStatusDetail? = null
        var identityVerification: IdentityVerificationResponse? = null
        var artistFollowStatus: ArtistFollowStatusResponse? = null
        var marketingConsent: MarketingConsentResponse? = null
        var strStatus: String? = null
        var errorType: String? = null
        var message: String? = null
        var strCode: String? = null

        // These flags tell an absent key from one sent as JSON null: {"message": null} sets
        // messageSet and clears message, while {} leaves message as construction left it.
        var strStatusSet: Boolean = false
        var errorTypeSet: Boolean = false
        var messageSet: Boolean = false
        var strCodeSet: Boolean = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name and then its whole
                    // value are skipped, which keeps the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    campaignDetail = campaignDetailAdapter.fromJson(reader)
                }
                1 -> {
                    targetProduct = targetProductAdapter.fromJson(reader)
                }
                2 -> {
                    artistProfile = artistProfileAdapter.fromJson(reader)
                }
                3 -> {
                    campaignApplyStatus = campaignApplyStatusAdapter.fromJson(reader)
                }
                4 -> {
                    identityVerification = identityVerificationAdapter.fromJson(reader)
                }
                5 -> {
                    artistFollowStatus = artistFollowStatusAdapter.fromJson(reader)
                }
                6 -> {
                    marketingConsent = marketingConsentAdapter.fromJson(reader)
                }
                7 -> {
                    strStatus = stringAdapter.fromJson(reader)
                    strStatusSet = true
                }
                8 -> {
                    errorType = stringAdapter.fromJson(reader)
                    errorTypeSet = true
                }
                9 -> {
                    message = stringAdapter.fromJson(reader)
                    messageSet = true
                }
                10 -> {
                    strCode = stringAdapter.fromJson(reader)
                    strCodeSet = true
                }
            }
        }

        // endObject consumes the closing brace, so whatever parses around this object resumes at
        // the right token.
        reader.endObject()
        return LanteVikDetailResponse(
            campaignDetail = campaignDetail,
            targetProduct = targetProduct,
            artistProfile = artistProfile,
            campaignApplyStatus = campaignApplyStatus,
            identityVerification = identityVerification,
            artistFollowStatus = artistFollowStatus,
            marketingConsent = marketingConsent
        ).apply {
            // The status strings are not constructor parameters, so they are assigned on the new
            // instance, and only when flagged.
            if (strStatusSet) this.strStatus = strStatus
            if (errorTypeSet) this.errorType = errorType
            if (messageSet) this.message = message
            if (strCodeSet) this.strCode = strCode
        }
    }

    /**
     * Maps Kotlin names back to JSON keys, for example strStatus to status, errorType to type and
     * strCode to code.
     */
    override fun toJson(writer: JsonWriter2, value_: LanteVikDetailResponse?) {
        // Because null is rejected here, this adapter by itself never writes JSON null for the
        // whole response.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("campaign_detail")
        campaignDetailAdapter.toJson(writer, value_.campaignDetail)
        writer.name("target_product")
        targetProductAdapter.toJson(writer, value_.targetProduct)
        writer.name("artist_profile")
        artistProfileAdapter.toJson(writer, value_.artistProfile)
        writer.name("campaign_apply_status")
        campaignApplyStatusAdapter.toJson(writer, value_.campaignApplyStatus)
        writer.name("identity_verification")
        identityVerificationAdapter.toJson(writer, value_.identityVerification)
        writer.name("artist_follow_status")
        artistFollowStatusAdapter.toJson(writer, value_.artistFollowStatus)
        writer.name("marketing_consent")
        marketingConsentAdapter.toJson(writer, value_.marketingConsent)
        writer.name("status")
        stringAdapter.toJson(writer, value_.strStatus)
        writer.name("type")
        stringAdapter.toJson(writer, value_.errorType)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("code")
        stringAdapter.toJson(writer, value_.strCode)
        writer.endObject()
    }
}
