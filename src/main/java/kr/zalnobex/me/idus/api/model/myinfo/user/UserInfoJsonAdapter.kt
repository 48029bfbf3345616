/*
 * Converts between a JSON object and UserInfo with Moshi, with one string adapter serving all
 * seven properties. fromJson streams the keys, matches each one against options by position and
 * fills local variables that then build the data class. toJson writes the seven keys back in a
 * fixed order and throws on a null value unless the adapter is wrapped with nullSafe.
 */
package kr.zalnobex.me.idus.api.model.myinfo.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.l_2

class UserInfoJsonAdapter(moshi: Moshi) : JsonAdapter<UserInfo>() {
    /**
     * The index order here is the contract with the when below: for example, selectName on
     * cellphone returns 3, and that branch assigns phoneNumber.
     */
    val options = JsonReader.Options.of("id", "uuid", "user_name", "cellphone", "email", "birth",
            "gender")
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    override fun fromJson(reader: JsonReader): UserInfo {
        var id: String? = null
        var userUuid: String? = null
        var name: String? = null
        var phoneNumber: String? = null
        var email: String? = null
        var birth: String? = null
        var gender: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key yields -1 and is skipped along with its value, so extra fields are
            // ignored. A repeated key overwrites the earlier value, and an absent key leaves null.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> userUuid = stringAdapter.fromJson(reader)
                2 -> name = stringAdapter.fromJson(reader)
                3 -> phoneNumber = stringAdapter.fromJson(reader)
                4 -> email = stringAdapter.fromJson(reader)
                5 -> birth = stringAdapter.fromJson(reader)
                6 -> gender = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserInfo(id, userUuid, name, phoneNumber, email, birth,
                gender)
    }

    override fun toJson(writer: l_2, value_: UserInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.userUuid)
        writer.name("user_name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("cellphone")
        stringAdapter.toJson(writer, value_.phoneNumber)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("birth")
        stringAdapter.toJson(writer, value_.birth)
        writer.name("gender")
        stringAdapter.toJson(writer, value_.gender)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 30 is exactly the label's length: 21 characters for GeneratedJsonAdapter( plus
        // 8 for UserInfo plus the closing parenthesis.
        val sb = StringBuilder(30)
        sb.append("GeneratedJsonAdapter(UserInfo)")
        return sb.toString()
    }
}
