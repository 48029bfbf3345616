/*
 * Serialises LanteVikApplyListItemResponse by routing each of its five keys to a nested Moshi
 * adapter created once per adapter instance. fromJson fills local variables as keys arrive in any
 * order and skips keys it does not know. It then builds the data class, with null for anything
 * missing. toJson writes all five keys in declaration order.
 */
package kr.zalnobex.me.idus.api.model.lantevik

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import json.Types
import kr.zalnobex.me.idus.api.model.order.OrderButton

class LanteVikApplyListItemResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LanteVikApplyListItemResponse>() {

    /**
     * Each name's position is the branch number used in fromJson, so "buttons" is 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "campaign_apply",
        "target_product",
        "required_action_message",
        "campaign_detail",
        "buttons",
    )

    private val campaignApplyAdapter: JsonAdapter<LanteVikApply?> =
        moshi.adapter(LanteVikApply::class.java, emptySet(), "campaignApply")

    private val targetProductAdapter: JsonAdapter<LanteVikTargetProduct?> =
        moshi.adapter(LanteVikTargetProduct::class.java, emptySet(), "targetProduct")

    private val requiredActionMessageAdapter: JsonAdapter<LanteVikRequiredActionMessage?> =
        moshi.adapter(
            LanteVikRequiredActionMessage::class.java,
            emptySet(),
            "requiredActionMessage",
        )

    private val campaignDetailAdapter: JsonAdapter<LanteVikResponse?> =
        moshi.adapter(LanteVikResponse::class.java, emptySet(), "campaignDetail")

    /**
     * The nested parameterized type makes this adapter decode an array of arrays. For example,
     * [[a, b], [c]] gives two rows of OrderButton, and the declared type also allows a null row.
     */
    private val buttonsAdapter: JsonAdapter<List<List<OrderButton>?>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Types.newParameterizedType(List::class.java, OrderButton::class.java),
            ),
            emptySet(),
            "buttons",
        )

    override fun fromJson(reader: JsonReader): LanteVikApplyListItemResponse {
        var campaignApply: LanteVikApply? = null
        var targetProduct: LanteVikTargetProduct? = null
        var requiredActionMessage: LanteVikRequiredActionMessage? = null
        var campaignDetail: LanteVikResponse? = null
        var buttons: List<List<OrderButton>?>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice is decoded twice, and the later value replaces the earlier.
            when (reader.selectName(options)) {
                0 -> campaignApply = campaignApplyAdapter.fromJson(reader)
                1 -> targetProduct = targetProductAdapter.fromJson(reader)
                2 -> requiredActionMessage = requiredActionMessageAdapter.fromJson(reader)
                3 -> campaignDetail = campaignDetailAdapter.fromJson(reader)
                4 -> buttons = buttonsAdapter.fromJson(reader)
                -1 -> {
                    // Both calls are needed: skipName consumes the unknown key and skipValue
                    // consumes its value, including any nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys never seen arrive here as null, since every local starts as null.
        return LanteVikApplyListItemResponse(
            campaignApply = campaignApply,
            targetProduct = targetProduct,
            requiredActionMessage = requiredActionMessage,
            campaignDetail = campaignDetail,
            buttons = buttons,
        )
    }

    override fun toJson(writer: JsonWriter2, value_: LanteVikApplyListItemResponse?) {
        // Null input is rejected; wrap with nullSafe() for nullable output.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("campaign_apply")
        campaignApplyAdapter.toJson(writer, value_.campaignApply)
        writer.name("target_product")
        targetProductAdapter.toJson(writer, value_.targetProduct)
        writer.name("required_action_message")
        requiredActionMessageAdapter.toJson(writer, value_.requiredActionMessage)
        writer.name("campaign_detail")
        campaignDetailAdapter.toJson(writer, value_.campaignDetail)
        writer.name("buttons")
        buttonsAdapter.toJson(writer, value_.buttons)
        writer.endObject()
    }

    /**
     * The 56 is only the builder's starting capacity for the adapter's name.
     */
    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(")
            .append("LanteVikApplyListItemResponse")
            .append(')')
    }
}
