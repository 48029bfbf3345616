/*
 * Maps UserInformationResponse to and from JSON through four shared adapters: strings, boxed
 * integers, UserMembership and UserLevel. fromJson sends each key, by its index in options, into a
 * local variable, skips unknown keys and builds the object after endObject. toJson writes all
 * eleven keys in options order and hands every property, null or not, to its adapter. Adding a
 * property means extending options, the when branches, the constructor call and toJson together,
 * with the indices kept aligned.
 */
package kr.zalnobex.me.idus.api.model.myinfo.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.l_2

class UserInformationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserInformationResponse>() {
    /**
     * Positions run from 0 to 10 and must match the when: gift_card_point is 7 and lands in
     * dorveZo, and review_tooltip_label is 10.
     */
    val options = JsonReader.Options.of("id", "name", "profile_image_url", "order_delivery_count",
            "reviewable_count", "point", "count_coupon", "gift_card_point", "membership",
            "level", "review_tooltip_label")
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * javaObjectType requests java.lang.Integer rather than primitive int, so the adapter can
     * return null for a JSON null; a non-integer number such as 2.5 makes it throw.
     */
    val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "orderDeliveryCount")
    val membershipAdapter: JsonAdapter<UserMembership?> = moshi.adapter(UserMembership::class.java, emptySet(), "membership")
    val levelAdapter: JsonAdapter<UserLevel?> = moshi.adapter(UserLevel::class.java, emptySet(), "level")
    override fun fromJson(reader: JsonReader): UserInformationResponse {
        var id: String? = null
        var name: String? = null
        var profileImageUrl: String? = null
        var orderDeliveryCount: Int? = null
        var reviewableCount: Int? = null
        var point: String? = null
        var couponCount: String? = null
        var dorveZo: String? = null
        var membership: UserMembership? = null
        var level: UserLevel? = null
        var reviewTooltipLabel: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                2 -> profileImageUrl = stringAdapter.fromJson(reader)
                3 -> orderDeliveryCount = integerAdapter.fromJson(reader)
                4 -> reviewableCount = integerAdapter.fromJson(reader)
                // point, count_coupon and gift_card_point go through the string adapter, so a JSON
                // number such as 1500 arrives as the string 1500 instead of failing.
                5 -> point = stringAdapter.fromJson(reader)
                6 -> couponCount = stringAdapter.fromJson(reader)
                7 -> dorveZo = stringAdapter.fromJson(reader)
                // Nested objects are decoded in full by their own adapters, which leaves the
                // reader at the next key of this object.
                8 -> membership = membershipAdapter.fromJson(reader)
                9 -> level = levelAdapter.fromJson(reader)
                10 -> reviewTooltipLabel = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserInformationResponse(id, name, profileImageUrl,
                orderDeliveryCount, reviewableCount, point, couponCount, dorveZo, membership,
                level, reviewTooltipLabel)
    }

    override fun toJson(writer: l_2, value_: UserInformationResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("profile_image_url")
        stringAdapter.toJson(writer, value_.profileImageUrl)
        writer.name("order_delivery_count")
        integerAdapter.toJson(writer, value_.orderDeliveryCount)
        writer.name("reviewable_count")
        integerAdapter.toJson(writer, value_.reviewableCount)
        writer.name("point")
        stringAdapter.toJson(writer, value_.point)
        writer.name("count_coupon")
        stringAdapter.toJson(writer, value_.couponCount)
        writer.name("gift_card_point")
        stringAdapter.toJson(writer, value_.dorveZo)
        writer.name("membership")
        membershipAdapter.toJson(writer, value_.membership)
        writer.name("level")
        levelAdapter.toJson(writer, value_.level)
        writer.name("review_tooltip_label")
        stringAdapter.toJson(writer, value_.reviewTooltipLabel)
        writer.endObject()
    }

    override fun toString(): String {
        // 45 is the label's exact length: 21 characters for GeneratedJsonAdapter( plus 23 for
        // UserInformationResponse plus the closing parenthesis.
        val sb = StringBuilder(45)
        sb.append("GeneratedJsonAdapter(UserInformationResponse)")
        return sb.toString()
    }
}
