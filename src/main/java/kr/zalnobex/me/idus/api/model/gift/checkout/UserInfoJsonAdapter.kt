/*
 * Converts UserInfo to and from a JSON object with the keys user_name, cellphone and
 * is_vip_membership. No key is required: each field starts as null and stays null when its key is
 * absent. The two string fields share one adapter, and unknown keys are skipped.
 */
package kr.zalnobex.me.idus.api.model.gift.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter

class UserInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserInfo>() {

    /**
     * Indices 0 to 2 match the when branches in fromJson, so reordering this list would send
     * values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "user_name",
        "cellphone",
        "is_vip_membership",
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "userName",
    )

    /**
     * The boxed Boolean class matches the nullable isVipMembership field.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "isVipMembership",
    )

    override fun fromJson(reader: JsonReader): UserInfo {
        var userName: String? = null
        var cellphone: String? = null
        var isVipMembership: Boolean? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> userName = stringAdapter.fromJson(reader)
                1 -> cellphone = stringAdapter.fromJson(reader)
                2 -> isVipMembership = booleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Named arguments keep this call correct even though they are listed in a different order
        // from the constructor's parameters.
        return UserInfo(
            isVipMembership = isVipMembership,
            userName = userName,
            cellphone = cellphone
        )
    }

    /**
     * A null UserInfo is rejected here, while null fields inside it are passed to the adapters as
     * they are.
     */
    override fun toJson(writer: JsonWriter, value_: UserInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_name")
        stringAdapter.toJson(writer, value_.userName)
        writer.name("cellphone")
        stringAdapter.toJson(writer, value_.cellphone)
        writer.name("is_vip_membership")
        booleanAdapter.toJson(writer, value_.isVipMembership)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("UserInfo").append(')')
    }
}
