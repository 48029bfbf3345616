/*
 * Converts the cart's membership nudging price object between JSON and
 * DPlusMembershipNudgingPrice. It reads ten snake_case keys into nullable properties and writes
 * them back under the same keys. Each field gets its sub-adapter once, in the constructor, from
 * the Moshi instance, and fromJson and toJson only route values through them. The position of each
 * key in options is the branch number in fromJson, so the list and the when must change together,
 * and toJson repeats the same names as literals.
 */
package kr.zalnobex.me.idus.api.model.cart.list

import app.bridge.GenericCallbackHolder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter2
import un.Types

/**
 * All fields are vals resolved at construction, so one instance can serve repeated reads and
 * writes.
 */
class DPlusMembershipNudgingPriceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DPlusMembershipNudgingPrice>() {
    /**
     * Index order here is the contract with fromJson: instant_discount_price is 0 and
     * payment_methods is 9. Four keys differ from their property names: info feeds noticeInfo,
     * info_link feeds noticeLinkInfos, promotion feeds nudgingInfo and payment_methods feeds
     * paymentOptions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "instant_discount_price",
        "coupon_discount_price",
        "final_price",
        "is_nudging_target",
        "policy",
        "bill_key",
        "info",
        "info_link",
        "promotion",
        "payment_methods"
    )

    /**
     * Uses the boxed Long type to match the nullable properties. The same adapter serves all three
     * price keys, though only instantDiscountPrice is named here.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType, emptySet(),
        "instantDiscountPrice"
    )

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(),
        "isNudgingTarget"
    )

    private val membershipPolicyAdapter: JsonAdapter<MembershipPolicy>
            = moshi.adapter(MembershipPolicy::class.java, emptySet(), "policy")

    private val billKeyAdapter: JsonAdapter<BillKey>
            = moshi.adapter(BillKey::class.java, emptySet(), "billKey")

    private val stringListAdapter: JsonAdapter<List<String?>>
            = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "noticeInfo")

    private val linkInfoListAdapter: JsonAdapter<List<LinkInfo?>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, LinkInfo::class.java), emptySet(), "noticeLinkInfos")

    private val nudgingInfoAdapter: JsonAdapter<MembershipNudgingInfo> =
        moshi.adapter(MembershipNudgingInfo::class.java, emptySet(), "nudgingInfo")

    private val paymentOptionListAdapter: JsonAdapter<List<PaymentOption?>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PaymentOption::class.java), emptySet(), "paymentOptions")

    /**
     * Every field starts at null, so any key absent from the object leaves that property null. If
     * a key repeats, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): DPlusMembershipNudgingPrice {
        var instantDiscountPrice: Long? = null
        var couponDiscountPrice: Long? = null
        var finalPrice: Long? = null
        var isNudgingTarget: Boolean? = null
        var policy: MembershipPolicy? = null
        var billKey: BillKey? = null
        var noticeInfo: List<String?>? = null
        var noticeLinkInfos: List<LinkInfo?>? = null
        var nudgingInfo: MembershipNudgingInfo? = null
        var paymentOptions: List<PaymentOption?>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not in the list.
            when (reader.selectName(options)) {
                0 -> instantDiscountPrice = longAdapter.fromJson(reader)
                1 -> couponDiscountPrice = longAdapter.fromJson(reader)
                2 -> finalPrice = longAdapter.fromJson(reader)
                3 -> isNudgingTarget = booleanAdapter.fromJson(reader)
                4 -> policy = membershipPolicyAdapter.fromJson(reader)
                5 -> billKey = billKeyAdapter.fromJson(reader)
                6 -> noticeInfo = stringListAdapter.fromJson(reader)
                7 -> noticeLinkInfos = linkInfoListAdapter.fromJson(reader)
                8 -> nudgingInfo = nudgingInfoAdapter.fromJson(reader)
                9 -> paymentOptions = paymentOptionListAdapter.fromJson(reader)
                -1 -> {
                    // Both calls are needed: skipName consumes the unknown key and skipValue
                    // consumes the whole value after it, however deeply nested, so the loop
                    // resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are positional and follow the property order, which here matches the options
        // order.
        return DPlusMembershipNudgingPrice(
            instantDiscountPrice,
            couponDiscountPrice,
            finalPrice,
            isNudgingTarget,
            policy,
            billKey,
            noticeInfo,
            noticeLinkInfos,
            nudgingInfo,
            paymentOptions
        )
    }

    /**
     * All ten names are written in the options order, and each property, null or not, goes to its
     * own sub-adapter. These names must stay equal to those in options for a written object to
     * read back the same.
     */
    override fun toJson(writer: JsonWriter2, value: DPlusMembershipNudgingPrice?) {
        // A null object is rejected with an exception instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("instant_discount_price")
        longAdapter.toJson(writer, value.instantDiscountPrice)
        writer.name("coupon_discount_price")
        longAdapter.toJson(writer, value.couponDiscountPrice)
        writer.name("final_price")
        longAdapter.toJson(writer, value.finalPrice)
        writer.name("is_nudging_target")
        booleanAdapter.toJson(writer, value.isNudgingTarget)
        writer.name("policy")
        membershipPolicyAdapter.toJson(writer, value.policy)
        writer.name("bill_key")
        billKeyAdapter.toJson(writer, value.billKey)
        writer.name("info")
        stringListAdapter.toJson(writer, value.noticeInfo)
        writer.name("info_link")
        linkInfoListAdapter.toJson(writer, value.noticeLinkInfos)
        writer.name("promotion")
        nudgingInfoAdapter.toJson(writer, value.nudgingInfo)
        writer.name("payment_methods")
        paymentOptionListAdapter.toJson(writer, value.paymentOptions)
        writer.endObject()
    }

    /**
     * The first argument, 49, equals the length of the label string passed with it.
     */
    override fun toString(): String {
        return GenericCallbackHolder.concatWithCapacity(
            49,
            "GeneratedJsonAdapter(DPlusMembershipNudgingPrice)"
        )
    }
}
