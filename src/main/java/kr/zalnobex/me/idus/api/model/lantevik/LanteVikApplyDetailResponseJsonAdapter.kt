/*
 * Converts apply-detail JSON to and from LanteVikApplyDetailResponse, handing each nested object
 * and list to a Moshi adapter built once in the constructor. fromJson walks the object key by key
 * and matches names against the options table by index. The five payload fields go through the
 * constructor. The four status fields are assigned onto the built object afterwards, and only for
 * keys that appeared. toJson writes all nine keys in a fixed order.
 */
package kr.zalnobex.me.idus.api.model.lantevik

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import json.Types

class LanteVikApplyDetailResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LanteVikApplyDetailResponse>() {

    /**
     * Each name's position here is its branch number in fromJson: "status" is 5 and "code" is 8,
     * so inserting or reordering a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "campaign_apply",
        "campaign_detail",
        "reward",
        "recommend_trial_campaign",
        "marketing_consent_result",
        "status",
        "type",
        "message",
        "code",
    )

    private val campaignApplyAdapter: JsonAdapter<LanteVikApply?> =
        moshi.adapter(LanteVikApply::class.java, emptySet(), "campaignApply")

    private val campaignDetailAdapter: JsonAdapter<LanteVikResponse?> =
        moshi.adapter(LanteVikResponse::class.java, emptySet(), "campaignDetail")

    private val rewardAdapter: JsonAdapter<LanteVikRewardResponse?> =
        moshi.adapter(LanteVikRewardResponse::class.java, emptySet(), "reward")

    /**
     * Built from a parameterized List<LanteVikResponse> type so each element of the
     * "recommend_trial_campaign" array is decoded as a LanteVikResponse.
     */
    private val recommendLanteVikAdapter: JsonAdapter<List<LanteVikResponse>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, LanteVikResponse::class.java),
            emptySet(),
            "recommendLanteVik",
        )

    private val marketingConsentResultAdapter: JsonAdapter<MarketingConsentResult?> =
        moshi.adapter(MarketingConsentResult::class.java, emptySet(), "marketingConsentResult")

    /**
     * One string adapter serves all four string keys; the "strStatus" label does not limit which
     * fields use it.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "strStatus")

    override fun fromJson(reader: JsonReader): LanteVikApplyDetailResponse {
        var campaignApply: LanteVikApply? = null
        var campaignDetail: LanteVikResponse? = null
        var reward: LanteVikRewardResponse? = null
        var recommendLanteVik: List<LanteVikResponse>? = null
        var marketingConsentResult: MarketingConsentResult? = null
        var strStatus: String? = null
        var errorType: String? = null
        var message: String? = null
        var strCode: String? = null

        // These flags tell a missing key apart from one sent as JSON null. {"message": null} sets
        // messageSet with message null, so the property is overwritten with null, while omitting
        // "message" leaves the object's own value untouched.
        var strStatusSet = false
        var errorTypeSet = false
        var messageSet = false
        var strCodeSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matched name's position in options, or -1 for any other key;
            // a key repeated in the object is read again and the later value wins.
            when (reader.selectName(options)) {
                0 -> campaignApply = campaignApplyAdapter.fromJson(reader)
                1 -> campaignDetail = campaignDetailAdapter.fromJson(reader)
                2 -> reward = rewardAdapter.fromJson(reader)
                3 -> recommendLanteVik = recommendLanteVikAdapter.fromJson(reader)
                4 -> marketingConsentResult = marketingConsentResultAdapter.fromJson(reader)
                5 -> {
                    strStatus = stringAdapter.fromJson(reader)
                    strStatusSet = true
                }

                6 -> {
                    errorType = stringAdapter.fromJson(reader)
                    errorTypeSet = true
                }

                7 -> {
                    message = stringAdapter.fromJson(reader)
                    messageSet = true
                }

                8 -> {
                    strCode = stringAdapter.fromJson(reader)
                    strCodeSet = true
                }

                -1 -> {
                    // Skipping both the name and the value keeps the reader on the next key, so
                    // unrecognised keys are ignored and do not stop the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LanteVikApplyDetailResponse(
            campaignApply = campaignApply,
            campaignDetail = campaignDetail,
            reward = reward,
            recommendLanteVik = recommendLanteVik,
            marketingConsentResult = marketingConsentResult,
        ).let {
            // Inherited error fields are assigned only when present in the JSON.
            if (strStatusSet) {
                it.strStatus = strStatus
            }
            if (errorTypeSet) {
                it.errorType = errorType
            }
            if (messageSet) {
                it.message = message
            }
            if (strCodeSet) {
                it.strCode = strCode
            }
            it
        }
    }

    override fun toJson(writer: JsonWriter2, value_: LanteVikApplyDetailResponse?) {
        // A null value is rejected rather than written as JSON null; callers wanting null output
        // must wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("campaign_apply")
        campaignApplyAdapter.toJson(writer, value_.campaignApply)
        writer.name("campaign_detail")
        campaignDetailAdapter.toJson(writer, value_.campaignDetail)
        writer.name("reward")
        rewardAdapter.toJson(writer, value_.reward)
        writer.name("recommend_trial_campaign")
        recommendLanteVikAdapter.toJson(writer, value_.recommendLanteVik)
        writer.name("marketing_consent_result")
        marketingConsentResultAdapter.toJson(writer, value_.marketingConsentResult)
        // The four status keys are emitted whether or not the source JSON had them.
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

    /**
     * The 54 is only the builder's starting capacity for the adapter's name.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(")
            .append("LanteVikApplyDetailResponse")
            .append(')')
    }
}
