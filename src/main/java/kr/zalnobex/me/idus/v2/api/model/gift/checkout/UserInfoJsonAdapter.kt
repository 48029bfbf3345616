/*
 * Converts UserInfo to and from JSON with Moshi. Because every field is nullable, fromJson fills
 * whatever known keys appear, skips unknown ones and never fails on a missing value. toJson writes
 * all three keys in a fixed order.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserInfo>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "user_name",
        "cellphone",
        "is_vip_membership"
    )
    /**
     * Shared by user_name and cellphone.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "userName")
    /**
     * The boxed Boolean type lets is_vip_membership read a JSON null as null rather than failing.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isVipMembership")

    override fun fromJson(reader: JsonReader): UserInfo {
        // name carries the user_name value and becomes userName in the constructor below.
        var name: String? = null
        var cellphone: String? = null
        var isVipMembership: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites its earlier value, so the last one read wins.
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                1 -> cellphone = stringAdapter.fromJson(reader)
                2 -> isVipMembership = booleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserInfo(
            userName = name,
            cellphone = cellphone,
            isVipMembership = isVipMembership
        )
    }

    override fun toJson(writer: JsonWriter, value: UserInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_name")
        stringAdapter.toJson(writer, value.userName)
        writer.name("cellphone")
        stringAdapter.toJson(writer, value.cellphone)
        writer.name("is_vip_membership")
        booleanAdapter.toJson(writer, value.isVipMembership)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 30 is 21 prefix characters, 8 for UserInfo and 1 for the parenthesis.
        return buildString(30) {
            append("GeneratedJsonAdapter(").append("UserInfo").append(')')
        }
    }
}
