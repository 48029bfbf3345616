/*
 * Reads and writes UserBirthdayResponse, mapping eight constructor fields plus the four error
 * fields status, type, message and code that the response inherits. Every field is nullable, so
 * fromJson never throws for a null or missing key and skips unknown keys. After constructing the
 * object it assigns each error field only if its key was present. toJson writes all twelve keys in
 * a fixed order and refuses a null value.
 */
package kr.zalnobex.me.idus.api.model.myinfo.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

@Suppress("unused")
class UserBirthdayResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserBirthdayResponse>() {
    private val options: JsonReader.Options
    private val idAdapter: JsonAdapter<Long?>
    /**
     * One nullable String adapter reads and writes all six string body fields and the four error
     * fields.
     */
    private val stringAdapter: JsonAdapter<String?>
    private val allowedLabelAdapter: JsonAdapter<AllowedLabel?>
    private val applicablePeriodAdapter: JsonAdapter<ApplicablePeriod?>
    init {
        // Indices 0 to 7 are the constructor fields and 8 to 11 are error fields: status goes to
        // strStatus, type to errorType, message to message and code to strCode. The when branches
        // below follow this order.
        this.options = JsonReader.Options.of("id", "birthday", "date_type",
            "display_status", "personal_information_status",
            "personal_information_app_scheme", "reward_label", "applicable_period",
            "status", "type", "message",
            "code")
        this.idAdapter = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "id")
        this.stringAdapter = moshi.adapter(String::class.java,
            emptySet(), "birthday")
        this.allowedLabelAdapter = moshi.adapter(AllowedLabel::class.java,
            emptySet(), "allowedLabel")
        this.applicablePeriodAdapter = moshi.adapter(ApplicablePeriod::class.java,
            emptySet(), "applicablePeriod")
    }

    override fun fromJson(reader: JsonReader): UserBirthdayResponse {
        reader.beginObject()
        var id: Long? = null

        var birthday: String? = null

        var dateType: String? = null

        var displayStatus: String? = null

        var personalInformationStatus: String? = null

        var personalInformationAppScheme: String? = null

        var rewardLabel: AllowedLabel? = null

        var applicablePeriod: ApplicablePeriod? = null

        var strStatus: String? = null

        // Each has flag records that its key appeared, even with a null value, so a present null
        // can be told apart from an absent key.
        var hasStrStatus = false
        var errorType: String? = null

        var hasErrorType = false
        var message: String? = null

        var hasMessage = false
        var strCode: String? = null

        var hasStrCode = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // The unmatched key's name and value are consumed together.
                    reader.skipValue()
                }

                // No branch checks for null, because the response accepts null for every
                // constructor field.
                0 -> id = idAdapter.fromJson(reader)

                1 -> birthday = stringAdapter.fromJson(reader)

                2 -> dateType = stringAdapter.fromJson(reader)

                3 -> displayStatus = stringAdapter.fromJson(reader)

                4 -> personalInformationStatus = stringAdapter.fromJson(reader)

                5 -> personalInformationAppScheme = stringAdapter.fromJson(reader)

                6 -> rewardLabel = allowedLabelAdapter.fromJson(reader)

                7 -> applicablePeriod = applicablePeriodAdapter.fromJson(reader)

                8 -> {
                    strStatus = stringAdapter.fromJson(reader)
                    // The flag is set even when the read value is null, so an explicit "status":
                    // null still overwrites strStatus later.
                    hasStrStatus = true
                }

                9 -> {
                    errorType = stringAdapter.fromJson(reader)
                    hasErrorType = true
                }

                10 -> {
                    message = stringAdapter.fromJson(reader)
                    hasMessage = true
                }

                11 -> {
                    strCode = stringAdapter.fromJson(reader)
                    hasStrCode = true
                }

                else -> {}
            }
        }
        reader.endObject()
        // Raw strings are passed unchanged; the enum fallbacks are worked out by the response's
        // own initialisers.
        return UserBirthdayResponse(
            id = id,
            birthday = birthday,
            strDateType = dateType,
            strDisplayStatus = displayStatus,
            strPersonalInformationStatus = personalInformationStatus,
            personalInformationScheme = personalInformationAppScheme,
            allowedLabel = rewardLabel,
            applicablePeriod = applicablePeriod
        ).also {
            // Error fields are assigned after construction and only when their key appeared, so an
            // absent key leaves whatever value the object already holds.
            if (hasStrStatus) {
                it.strStatus = strStatus
            }
            if (hasErrorType) {
                it.errorType = errorType
            }
            if (hasMessage) {
                it.message = message
            }
            if (hasStrCode) {
                it.strCode = strCode
            }
        }
    }

    override fun toJson(
        writer: JsonWriter2,
        value: UserBirthdayResponse?
    ) {
        if (value == null) {
            // A null response is refused; wrap with nullSafe() to write null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("birthday")
        stringAdapter.toJson(writer, value.birthday)
        writer.name("date_type")
        stringAdapter.toJson(writer, value.strDateType)
        writer.name("display_status")
        stringAdapter.toJson(writer, value.strDisplayStatus)
        writer.name("personal_information_status")
        stringAdapter.toJson(writer, value.strPersonalInformationStatus)
        writer.name("personal_information_app_scheme")
        stringAdapter.toJson(writer, value.personalInformationScheme)
        writer.name("reward_label")
        allowedLabelAdapter.toJson(writer, value.allowedLabel)
        writer.name("applicable_period")
        applicablePeriodAdapter.toJson(writer, value.applicablePeriod)
        // The error fields are always written, with null values when they are unset.
        writer.name("status")
        stringAdapter.toJson(writer, value.strStatus)
        writer.name("type")
        stringAdapter.toJson(writer, value.errorType)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("code")
        stringAdapter.toJson(writer, value.strCode)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(UserBirthdayResponse)"
}
