/*
 * Converts FindAccountResultResponse to and from JSON using Moshi's streaming reader and writer.
 * fromJson stores each matched value in a local variable, building the data class from six profile
 * strings once the object ends. It then assigns the four inherited error fields only for keys that
 * were present. toJson writes all ten keys in options-table order, using two delegate adapters
 * obtained once from the Moshi instance.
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
class FindAccountResultResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FindAccountResultResponse>() {

    /**
     * Positions 0 to 5 are constructor fields and 6 to 9 are error fields; the when branches in
     * fromJson are numbered against this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cellphone", "username", "email", "picture", "sns_id", "login_type_text", "code", "type", "message", "status")

    /**
     * This single String adapter handles all six profile strings plus the error type and message.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "phoneNumber")

    /**
     * Boxed Integer so code and status may be JSON null.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "code")

    override fun fromJson(reader: JsonReader): FindAccountResultResponse {
        
        var phoneNumber: String? = null
        var userName: String? = null
        var userEmail: String? = null
        var userProfileUrl: String? = null
        var snsId: String? = null
        var loginType: String? = null
        var code: Int? = null
        var errorType: String? = null
        var message: String? = null
        var status: Int? = null

        // The flags guard the post-construction assignments, so only keys actually present replace
        // the values AbstractError already holds; an explicit null counts as present.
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
                    code = integerAdapter.fromJson(reader)
                    codeSet = true
                }
                7 -> {
                    errorType = stringAdapter.fromJson(reader)
                    errorTypeSet = true
                }
                8 -> {
                    message = stringAdapter.fromJson(reader)
                    messageSet = true
                }
                9 -> {
                    status = integerAdapter.fromJson(reader)
                    statusSet = true
                }
                -1 -> {
                    // Skips both the unknown name and its value, whatever its nesting, since
                    // selectName leaves an unmatched name unread.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing profile keys become null constructor arguments; no field is required, and
        // duplicate keys keep the last value read.
        return FindAccountResultResponse(
            phoneNumber,
            userName,
            userEmail,
            userProfileUrl,
            snsId,
            loginType,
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

    override fun toJson(writer: JsonWriter, value: FindAccountResultResponse?) {
        // A null response is rejected with an exception rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        // Null fields are passed to the writer as nulls, so whether their keys appear depends on
        // the writer's serializeNulls setting.
        writer.name("cellphone")
        this.stringAdapter.toJson(writer, value.phoneNumber)

        writer.name("username")
        this.stringAdapter.toJson(writer, value.userName)

        writer.name("email")
        this.stringAdapter.toJson(writer, value.userEmail)

        writer.name("picture")
        this.stringAdapter.toJson(writer, value.userProfileUrl)

        writer.name("sns_id")
        this.stringAdapter.toJson(writer, value.snsId)

        writer.name("login_type_text")
        this.stringAdapter.toJson(writer, value.loginType)

        writer.name("code")
        this.integerAdapter.toJson(writer, value.code)

        writer.name("type")
        this.stringAdapter.toJson(writer, value.errorType)

        writer.name("message")
        this.stringAdapter.toJson(writer, value.message)

        writer.name("status")
        this.integerAdapter.toJson(writer, value.status)

        writer.endObject()
    }

    override fun toString(): String {
        // 47 is the exact length: 21 for the prefix, 25 for the class name, 1 for ')'.
        return StringBuilder(47).apply {
            append("GeneratedJsonAdapter(").apply {
                append("FindAccountResultResponse")
            }
            append(')')
        }.toString()
    }
}
