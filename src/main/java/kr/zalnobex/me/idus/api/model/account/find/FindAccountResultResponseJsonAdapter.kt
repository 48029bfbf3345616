/*
 * Reads and writes FindAccountResultResponse as a flat JSON object of ten string keys. Six account
 * keys become constructor values, and status, type, message and code fill the inherited error
 * fields. fromJson reads every value into a local, builds the response from the six account
 * values, and then assigns only the error fields whose keys appeared. toJson writes all ten keys
 * in the same order as options, and one string adapter serves every field.
 */
package kr.zalnobex.me.idus.api.model.account.find

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class FindAccountResultResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<FindAccountResultResponse>() {
    /**
     * Position here equals the branch number in fromJson: cellphone 0 through login_type_text 5,
     * then status 6, type 7, message 8 and code 9. Adding a key means renumbering the branches to
     * match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cellphone", "username", "email", "picture",
        "sns_id", "login_type_text", "status", "type", "message", "code")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "phoneNumber")
    override fun fromJson(reader: JsonReader): FindAccountResultResponse {
        reader.beginObject()
        var phoneNumber: String? = null
        var userName: String? = null
        var userEmail: String? = null
        var userProfileUrl: String? = null
        var snsId: String? = null
        var loginType: String? = null
        var strStatus: String? = null
        var errorType: String? = null
        var message: String? = null
        var strCode: String? = null
        // A flag becomes 1 when its key is read, even if the value is JSON null. This lets an
        // explicit null overwrite an inherited field, while an absent key does not.
        var strStatusSet: Int = 0
        var errorTypeSet: Int = 0
        var messageSet: Int = 0
        var strCodeSet: Int = 0
        while (reader.hasNext()) {
            // A key that appears twice is read twice and the later value wins. Keys not in options
            // return -1 and are skipped.
            when (reader.selectName(options)) {
                0 -> {
                    phoneNumber = stringAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                1 -> {
                    userName = stringAdapter.fromJson(reader)
                }
                2 -> {
                    userEmail = stringAdapter.fromJson(reader)
                }
                3 -> {
                    userProfileUrl = stringAdapter.fromJson(reader)
                }
                4 -> {
                    snsId = stringAdapter.fromJson(reader)
                }
                5 -> {
                    loginType = stringAdapter.fromJson(reader)
                }
                6 -> {
                    strStatus = stringAdapter.fromJson(reader)
                    strStatusSet = 1
                }
                7 -> {
                    errorType = stringAdapter.fromJson(reader)
                    errorTypeSet = 1
                }
                8 -> {
                    message = stringAdapter.fromJson(reader)
                    messageSet = 1
                }
                9 -> {
                    strCode = stringAdapter.fromJson(reader)
                    strCodeSet = 1
                }
            }
        }
        reader.endObject()
        // Account fields missing from the JSON stay null, so an empty object {} yields a response
        // with six null strings and untouched error fields.
        return FindAccountResultResponse(
            phoneNumber = phoneNumber,
            userName = userName,
            userEmail = userEmail,
            userProfileUrl = userProfileUrl,
            snsId = snsId,
            loginType = loginType
        ).apply {
            // Inherited error fields are only overwritten when present in the JSON
            if (strStatusSet != 0) {
                this.strStatus = strStatus
            }
            if (errorTypeSet != 0) {
                this.errorType = errorType
            }
            if (messageSet != 0) {
                this.message = message
            }
            if (strCodeSet != 0) {
                this.strCode = strCode
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: FindAccountResultResponse?) {
        if (value_ == null) {
            // Null input is rejected; wrapping the adapter with nullSafe() is how a null response
            // would be written.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cellphone")
        stringAdapter.toJson(writer, value_.phoneNumber)

        writer.name("username")
        stringAdapter.toJson(writer, value_.userName)

        writer.name("email")
        stringAdapter.toJson(writer, value_.userEmail)

        writer.name("picture")
        stringAdapter.toJson(writer, value_.userProfileUrl)

        writer.name("sns_id")
        stringAdapter.toJson(writer, value_.snsId)

        writer.name("login_type_text")
        stringAdapter.toJson(writer, value_.loginType)

        // The inherited error fields are written too, so reading this output back restores them
        // through the Set flags.
        writer.name("status")
        stringAdapter.toJson(writer, value_.strStatus)

        writer.name("type")
        stringAdapter.toJson(writer, value_.errorType)

        writer.name("message")
        stringAdapter.toJson(writer, value_.message)

        writer.name("code")
        stringAdapter.toJson(writer, value_.strCode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FindAccountResultResponse)"
}
