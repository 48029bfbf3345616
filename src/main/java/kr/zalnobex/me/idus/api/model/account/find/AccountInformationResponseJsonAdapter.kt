/*
 * Reads and writes AccountInformationResponse as a JSON object whose four account keys map to
 * constructor values and whose status, type, message and code keys map to the error fields
 * inherited from AbstractError. fromJson first collects every value into locals, builds the object
 * from the four account values, and then copies in only those error fields whose keys appeared.
 * toJson writes all eight keys in a fixed order. Every value, whether account or error, goes
 * through the one shared string adapter.
 */
package kr.zalnobex.me.idus.api.model.account.find

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class AccountInformationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccountInformationResponse>() {
    /**
     * Each name's index here is its branch number in fromJson, so "login_type_text" at index 2
     * fills loginMethod. Reordering or inserting names without renumbering the branches sends
     * values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cellphone", "email", "login_type_text",
        "picture", "status", "type", "message", "code")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "phoneNumber")

    override fun fromJson(reader: JsonReader): AccountInformationResponse {
        reader.beginObject()
        var phoneNumber: String? = null
        var email: String? = null
        var loginMethod: String? = null
        var profileUrl: String? = null
        var strStatus: String? = null
        var errorType: String? = null
        var message: String? = null
        var strCode: String? = null
        // Each Set flag tells an absent key apart from one sent as JSON null. With "message": null
        // the flag becomes 1 and message is overwritten with null, while with no message key the
        // object keeps whatever AbstractError gives it.
        var strStatusSet: Int = 0
        var errorTypeSet: Int = 0
        var messageSet: Int = 0
        var strCodeSet: Int = 0
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    phoneNumber = stringAdapter.fromJson(reader)
                }
                -1 -> {
                    // An unknown key is skipped as name and value together, so the reader is left
                    // positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                1 -> {
                    email = stringAdapter.fromJson(reader)
                }
                2 -> {
                    loginMethod = stringAdapter.fromJson(reader)
                }
                3 -> {
                    profileUrl = stringAdapter.fromJson(reader)
                }
                4 -> {
                    strStatus = stringAdapter.fromJson(reader)
                    strStatusSet = 1
                }
                5 -> {
                    errorType = stringAdapter.fromJson(reader)
                    errorTypeSet = 1
                }
                6 -> {
                    message = stringAdapter.fromJson(reader)
                    messageSet = 1
                }
                7 -> {
                    strCode = stringAdapter.fromJson(reader)
                    strCodeSet = 1
                }
            }
        }
        reader.endObject()
        // The constructor takes only the account values, so the error fields can only be set
        // afterwards on the built object.
        return AccountInformationResponse(
            phoneNumber = phoneNumber,
            email = email,
            loginMethod = loginMethod,
            profileUrl = profileUrl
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

    override fun toJson(writer: JsonWriter, value_: AccountInformationResponse?) {
        if (value_ == null) {
            // A null value is refused here; nullSafe() is the wrapper that writes JSON null
            // instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cellphone")
        stringAdapter.toJson(writer, value_.phoneNumber)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("login_type_text")
        stringAdapter.toJson(writer, value_.loginMethod)
        writer.name("picture")
        stringAdapter.toJson(writer, value_.profileUrl)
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

    override fun toString(): String = "GeneratedJsonAdapter(AccountInformationResponse)"
}
