package kr.zalnobex.me.idus.api.model.account.find

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.l_2

class FindAccountResultResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<FindAccountResultResponse>() {
    /**
     * Six data keys followed by the four error keys; the when branch numbers depend on this exact
     * ordering.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cellphone", "username", "email", "picture",
        "sns_id", "login_type_text", "status", "type", "message", "code")

    /**
     * A single String adapter is shared by all ten fields because every one of them is a nullable
     * String.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "phoneNumber")
    override fun fromJson(reader: JsonReader): FindAccountResultResponse {
        reader.m()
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
        // These set flags apply only to the inherited fields; the constructor fields simply
        // default to null when their keys are missing.
        var strStatusSet: Int = 0
        var errorTypeSet: Int = 0
        var messageSet: Int = 0
        var strCodeSet: Int = 0
        while (reader.r()) {
            // Duplicate keys overwrite earlier values, and unknown keys are skipped through the -1
            // branch.
            when (reader.O(options)) {
                0 -> {
                    phoneNumber = stringAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.R()
                    reader.S()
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
        reader.p()
        // Error fields are assigned after construction because they are not part of the data class
        // constructor, so they are left out of equals and copy.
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

    /**
     * Writes all ten keys in options order, writing nulls instead of skipping them.
     */
    override fun e(writer: l_2, value_: FindAccountResultResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.m()
        writer.r("cellphone")
        stringAdapter.e(writer, value_.phoneNumber)

        writer.r("username")
        stringAdapter.e(writer, value_.userName)

        writer.r("email")
        stringAdapter.e(writer, value_.userEmail)

        writer.r("picture")
        stringAdapter.e(writer, value_.userProfileUrl)

        writer.r("sns_id")
        stringAdapter.e(writer, value_.snsId)

        writer.r("login_type_text")
        stringAdapter.e(writer, value_.loginType)

        writer.r("status")
        stringAdapter.e(writer, value_.strStatus)

        writer.r("type")
        stringAdapter.e(writer, value_.errorType)

        writer.r("message")
        stringAdapter.e(writer, value_.message)

        writer.r("code")
        stringAdapter.e(writer, value_.strCode)
        writer.p()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FindAccountResultResponse)"
}
