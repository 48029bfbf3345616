/*
 * Converts UserMembership to and from a JSON object. Each key name is matched against a
 * precomputed options table, and each value is handed to a child adapter fetched from the Moshi
 * instance when this adapter is built. fromJson fills nullable locals in any key order and ignores
 * unknown keys. It builds the object only after the closing brace, so a missing key yields null.
 * toJson writes all three keys in a fixed order.
 */
package kr.zalnobex.me.idus.api.model.myinfo.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.product.Badge
import json.JsonWriter2

/**
 * JsonAdapter for [UserMembership].
 */
@Suppress("unused")
public class UserMembershipJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserMembership>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "is_membership", "badge", "scheme"
    )

    /**
     * Asks for the boxed Boolean class rather than Kotlin's primitive one, matching the nullable
     * isMembership property.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isMembership")

    private val nullableBadgeAdapter: JsonAdapter<Badge?> =
        moshi.adapter(Badge::class.java, emptySet(), "badge")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "scheme")

    override fun fromJson(reader: JsonReader): UserMembership {
        var isMembership: Boolean? = null
        var badge: Badge? = null
        var scheme: String? = null
        reader.beginObject()

        loop@ while (reader.hasNext()) {
            // selectName returns the key's index in options and consumes the name, or -1 for an
            // unknown key; a repeated key is simply overwritten, so the last one wins.
            when (reader.selectName(options)) {
                0 ->
                    // is_membership
                    isMembership = booleanAdapter.fromJson(reader)

                1 ->
                    // badge
                    badge = nullableBadgeAdapter.fromJson(reader)

                2 ->
                    // scheme
                    scheme = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return UserMembership(isMembership, badge, scheme)
    }

    override fun toJson(writer: JsonWriter2, value: UserMembership?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("is_membership")
        booleanAdapter.toJson(writer, value.isMembership)

        writer.name("badge")
        nullableBadgeAdapter.toJson(writer, value.badge)

        writer.name("scheme")
        nullableStringAdapter.toJson(writer, value.scheme)

        writer.endObject()
    }

    /**
     * Capacity 36 is exactly the length of the fixed label.
     */
    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(UserMembership)") }
}
