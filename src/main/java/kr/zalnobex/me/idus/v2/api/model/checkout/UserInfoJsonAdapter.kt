/*
 * Converts UserInfo to and from a JSON object by hand. fromJson matches each key against options
 * and reads its value with the string or integer adapter built from the Moshi instance. It builds
 * the object once the JSON object closes. toJson writes the same five keys back in that fixed
 * order.
 */
package kr.zalnobex.me.idus.v2.api.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import rf.JsonWriter

class UserInfoJsonAdapter(
        moshi: Moshi
) : JsonAdapter<UserInfo>() {
    /**
     * The index of each name here is the branch number in fromJson, so reordering this list means
     * renumbering the when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "user_name",
            "cellphone", "is_safe_number", "is_vip_membership")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "userId")
    /**
     * Boxed Int type, so a JSON null can come back as null instead of failing.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "isMembership")

    /**
     * No field is required: a key that is absent or null leaves its variable null, and a repeated
     * key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): UserInfo {
        var userId: String? = null
        var userName: String? = null
        var cellphone: String? = null
        var isSafeNumber: String? = null
        var isVipMembership: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> userId = stringAdapter.fromJson(reader)
                1 -> userName = stringAdapter.fromJson(reader)
                2 -> cellphone = stringAdapter.fromJson(reader)
                3 -> isSafeNumber = stringAdapter.fromJson(reader)
                4 -> isVipMembership = integerAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are consumed, name and value alike, so the loop stays aligned
                    // on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserInfo(
                isMembership = isVipMembership,
                userId = userId,
                userName = userName,
                phoneNum = cellphone,
                isSafeNumber = isSafeNumber
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("user_name")
        stringAdapter.toJson(writer, value_.userName)
        writer.name("cellphone")
        stringAdapter.toJson(writer, value_.phoneNum)
        writer.name("is_safe_number")
        stringAdapter.toJson(writer, value_.isSafeNumber)
        writer.name("is_vip_membership")
        integerAdapter.toJson(writer, value_.isMembership)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(30) {
            append("GeneratedJsonAdapter(").append("UserInfo").append(')') }
    }
}
