/*
 * Reads and writes UserInfo as a JSON object with "user_name" and "cellphone", both nullable.
 * fromJson collects each string into a local in any key order, skips unknown keys and never fails
 * on a missing key. toJson writes both names in a fixed order and passes nulls to the string
 * adapter.
 */
package kr.zalnobex.me.idus.api.model.giftcard.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import jsonkit.JsonWriter2

/**
 * [UserInfo]의 JSON 직렬화 및 역직렬화를 위한 어댑터입니다.
 *
 * - 사용자 이름
 * - 휴대폰 번호
 */
internal class UserInfoJsonAdapter(moshi: Moshi) : JsonAdapter<UserInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("user_name", "cellphone")
    /**
     * Shared by both fields; the "userName" label does not tie it to one of them.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "userName")

    override fun fromJson(reader: JsonReader): UserInfo {
        var userName: String? = null
        var cellphone: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> userName = stringAdapter.fromJson(reader)
                // JSON "cellphone" becomes phoneNumber, and an empty object yields UserInfo(null,
                // null).
                1 -> cellphone = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserInfo(
            userName = userName,
            phoneNumber = cellphone
        )
    }

    override fun toJson(writer: JsonWriter2, value: UserInfo?) {
        if (value == null) {
            // Only a null UserInfo is rejected here; wrapping the adapter with nullSafe handles
            // null before this method runs.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_name")
        stringAdapter.toJson(writer, value.userName)
        writer.name("cellphone")
        stringAdapter.toJson(writer, value.phoneNumber)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("UserInfo").append(')')
    }
}
