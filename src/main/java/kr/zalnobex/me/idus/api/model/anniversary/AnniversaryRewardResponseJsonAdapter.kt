/*
 * Converts AnniversaryRewardResponse to and from a JSON object, handling its six model keys plus
 * the AbstractError keys status, type, message and code. fromJson walks the object once and
 * dispatches each key by its options index to a child adapter. It builds the data class from the
 * six constructor values, then copies in only those error values whose keys appeared. toJson
 * writes all ten keys in a fixed order, and the child adapters come from the Moshi instance once,
 * at construction.
 */
package kr.zalnobex.me.idus.api.model.anniversary

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AnniversaryRewardResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AnniversaryRewardResponse>() {
    /**
     * Positions are the indices selectName returns, so the when branches in fromJson must keep
     * this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "banners",
            "total_receive_reward_amount",
            "anniversary_button_label",
            "follower_button_label",
            "anniversary_reward_info",
            "follower_reward_info",
            "status",
            "type",
            "message",
            "code"
        )

    private val listOfAnniversaryRewardBannerAdapter: JsonAdapter<List<AnniversaryRewardBanner>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, AnniversaryRewardBanner::class.java),
            emptySet(),
            "banners"
        )

    /**
     * The boxed Long class lets a JSON null decode to null instead of failing as a primitive long
     * would.
     */
    private val longAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            emptySet(),
            "totalReceivedRewardPoint"
        )

    /**
     * One String adapter serves all six string keys, including the four error keys, though its
     * label names only anniversaryButtonLabel.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "anniversaryButtonLabel"
        )

    private val anniversaryRewardLabelAdapter: JsonAdapter<AnniversaryRewardLabel?> =
        moshi.adapter(
            AnniversaryRewardLabel::class.java,
            emptySet(),
            "anniversaryReward"
        )

    override fun fromJson(reader: JsonReader): AnniversaryRewardResponse {
        var banners: List<AnniversaryRewardBanner>? = null
        var totalReceivedRewardPoint: Long? = null
        var anniversaryButtonLabel: String? = null
        var followButtonLabel: String? = null
        var anniversaryReward: AnniversaryRewardLabel? = null
        var followerReward: AnniversaryRewardLabel? = null
        var strStatus: String? = null
        var errorType: String? = null
        var message: String? = null
        var strCode: String? = null
		// These flags record whether each error key was present at all, so a key sent with a null
		// value can be told apart from a missing one.
		var strStatusSet = false
		var errorTypeSet = false
		var messageSet = false
		var strCodeSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: {"banners":[],"code":"E1","x":0} matches index 0, index 9 and -1. This
            // leaves banners empty, strCode "E1" with strCodeSet true, and everything else null. A
            // repeated key overwrites the earlier value, so the last one wins.
            when (reader.selectName(options)) {
                0 -> banners = listOfAnniversaryRewardBannerAdapter.fromJson(reader)
                1 -> totalReceivedRewardPoint = longAdapter.fromJson(reader)
                2 -> anniversaryButtonLabel = stringAdapter.fromJson(reader)
                3 -> followButtonLabel = stringAdapter.fromJson(reader)
                4 -> anniversaryReward = anniversaryRewardLabelAdapter.fromJson(reader)
                5 -> followerReward = anniversaryRewardLabelAdapter.fromJson(reader)
                6 -> {
                    strStatus = stringAdapter.fromJson(reader)
					strStatusSet = true
				}
                7 -> {
                    errorType = stringAdapter.fromJson(reader)
					errorTypeSet = true
				}
                8 -> {
                    message = stringAdapter.fromJson(reader)
					messageSet = true
				}
                9 -> {
                    strCode = stringAdapter.fromJson(reader)
					strCodeSet = true
				}
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AnniversaryRewardResponse(
            banners = banners,
            totalReceivedRewardPoint = totalReceivedRewardPoint,
            anniversaryButtonLabel = anniversaryButtonLabel,
            followButtonLabel = followButtonLabel,
            anniversaryReward = anniversaryReward,
            followerReward = followerReward
        ).apply {
		    // Assigned only when the key appeared, so an absent key keeps whatever the
		    // AbstractError constructor set, while an explicit null overwrites it.
		    if (strStatusSet) {
		        this.strStatus = strStatus
		    }
			if (errorTypeSet) {
			    this.errorType = errorType
			}
			if (messageSet) {
			    this.message = message
			}
			if (strCodeSet) {
			    this.strCode = strCode
			}
        }
    }

    /**
     * Throws on a null value rather than writing JSON null; callers with nullable values wrap the
     * adapter in nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: AnniversaryRewardResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("banners")
        listOfAnniversaryRewardBannerAdapter.toJson(writer, value.banners)
        writer.name("total_receive_reward_amount")
        longAdapter.toJson(writer, value.totalReceivedRewardPoint)
        writer.name("anniversary_button_label")
        stringAdapter.toJson(writer, value.anniversaryButtonLabel)
        writer.name("follower_button_label")
        stringAdapter.toJson(writer, value.followButtonLabel)
        writer.name("anniversary_reward_info")
        anniversaryRewardLabelAdapter.toJson(writer, value.anniversaryReward)
        writer.name("follower_reward_info")
        anniversaryRewardLabelAdapter.toJson(writer, value.followerReward)
        writer.name("status")
        stringAdapter.toJson(writer, value.strStatus)
        writer.name("type")
        stringAdapter.toJson(writer, value.errorType)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("code")
        stringAdapter.toJson(writer, value.strCode)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(")
        append("AnniversaryRewardResponse")
        append(')')
    }
}
