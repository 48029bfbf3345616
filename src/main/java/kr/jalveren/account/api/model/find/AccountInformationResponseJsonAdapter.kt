/*
 * Converts AccountInformationResponse to and from JSON through Moshi's streaming reader and
 * writer. fromJson reads each key once and matches it against the options table. It builds the
 * data class from the four profile fields, then copies each of the four error fields onto the
 * inherited properties only when that key was present. toJson writes all eight keys back in a
 * fixed order.
 */
package kr.jalveren.account.api.model.find

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JSON과 data class를 서로 변환하는 객체
 */
@Suppress("DEPRECATION")
class AccountInformationResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AccountInformationResponse>() {

    /**
     * Key order sets the indices used in fromJson: 0 to 3 are constructor fields and 4 to 7 are
     * the inherited error fields, so inserting a key shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cellphone", "email", "login_type_text", "picture", "code", "type", "message", "status")

    /**
     * One String adapter serves every text field, including the error type and message, not only
     * the field named in this lookup.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "phoneNumber")

    /**
     * The boxed Integer type lets a JSON null arrive as a Kotlin null instead of failing.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "code")

    override fun fromJson(reader: JsonReader): AccountInformationResponse {

        var phoneNumber: String? = null
        var email: String? = null
        var loginMethod: String? = null
        var profileUrl: String? = null
        var code: Int? = null
        var errorType: String? = null
        var message: String? = null
        var status: Int? = null

        // The flags tell an absent key apart from one sent as null: "code": null sets code to
        // null, while a missing code leaves the inherited value untouched.
        var codeSet = false
        var errorTypeSet = false
        var messageSet = false
        var statusSet = false

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    phoneNumber = stringAdapter.fromJson(reader)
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
                    code = integerAdapter.fromJson(reader)
                    codeSet = true
                }

                5 -> {
                    errorType = stringAdapter.fromJson(reader)
                    errorTypeSet = true
                }

                6 -> {
                    message = stringAdapter.fromJson(reader)
                    messageSet = true
                }

                7 -> {
                    status = integerAdapter.fromJson(reader)
                    statusSet = true
                }
                -1 -> {
                    // selectName does not consume an unmatched name, so both the name and its
                    // whole value, including nested objects or arrays, must be skipped to reach
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Keys missing from the JSON leave their constructor argument null, and a repeated key
        // keeps its last value.
        return AccountInformationResponse(
            phoneNumber,
            email,
            loginMethod,
            profileUrl
        ).let { responseModel ->
            if (codeSet) {
                responseModel.code = code
            }
            if (errorTypeSet) {
                responseModel.errorType = errorType
            }
            if (messageSet) {
                responseModel.message = message
            }
            if (statusSet) {
                responseModel.status = status
            }
            responseModel
        }
    }

    override fun toJson(writer: JsonWriter, value: AccountInformationResponse?) {
        // A null value throws instead of writing JSON null; callers that need null output wrap
        // this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("cellphone")
        stringAdapter.toJson(writer, value.phoneNumber)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("login_type_text")
        stringAdapter.toJson(writer, value.loginMethod)
        writer.name("picture")
        stringAdapter.toJson(writer, value.profileUrl)
        writer.name("code")
        integerAdapter.toJson(writer, value.code)
        writer.name("type")
        stringAdapter.toJson(writer, value.errorType)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("status")
        integerAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 48 is the exact result length: 21 for "GeneratedJsonAdapter(", 26 for the class
        // name and 1 for the closing parenthesis.
        return StringBuilder(48).apply {
            append("GeneratedJsonAdapter(").apply {
                append("AccountInformationResponse")
            }
            append(')')
        }.toString()
    }
}
