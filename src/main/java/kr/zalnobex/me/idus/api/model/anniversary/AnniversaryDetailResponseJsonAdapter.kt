/*
 * Converts the anniversary detail response to and from a JSON object. fromJson collects eighteen
 * body keys into locals and builds the data class from them. It then copies in the four inherited
 * error keys (status, type, message, code), but only where they appeared in the input. toJson
 * writes all twenty-two keys back in the same order from the raw string fields, so the model's
 * derived enum values are never read or written here. Field adapters are fetched from Moshi once
 * and shared across fields of the same type.
 */
package kr.zalnobex.me.idus.api.model.anniversary

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter
import un.Types

/**
 * Moshi is used only to look up field adapters in the property initializers; no reference to it is
 * kept.
 */
class AnniversaryDetailResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AnniversaryDetailResponse>() {
    /**
     * Each name's index is what selectName returns, and it must match the when branches in
     * fromJson: 0 to 17 are constructor fields and 18 to 21 are the inherited error fields. To add
     * a key, append it here and add its branch at the same index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "reference_id",
        "reference_type", "anniversary_type", "anniversary_tab", "display_date", "date_type_label",
        "date_type", "original_year", "original_month_day", "selected_lunar",
        "selected_unknown_year", "selected_repeat", "birthday_status", "image_url", "title",
        "notification_status", "reward_label", "status", "type", "message", "code")

    /**
     * Serves both id and reference_id.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "id")

    /**
     * This one string adapter handles ten body fields and the four error fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "strReferenceType")

    /**
     * Decoding of each element is delegated to whatever adapter Moshi supplies for
     * AnniversaryTypeInfo.
     */
    private val nullableListOfAnniversaryTypeInfoAdapter: JsonAdapter<List<AnniversaryTypeInfo>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AnniversaryTypeInfo::class.java),
        emptySet(), "anniversaryTypeList")

    /**
     * Only original_year uses it.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "year")

    /**
     * Shared by the three selected_ flags.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "selectedLunar")

    private val nullableRewardLabelAdapter: JsonAdapter<RewardLabel?> =
            moshi.adapter(RewardLabel::class.java, emptySet(), "reward")

    override fun toString(): String = "GeneratedJsonAdapter(AnniversaryDetailResponse)"

    /**
     * Every local starts as null, so a key missing from the input becomes a null constructor
     * argument rather than an error.
     */
    override fun fromJson(reader: JsonReader): AnniversaryDetailResponse {
        var id: Long? = null
        var referenceId: Long? = null
        var strReferenceType: String? = null
        var strAnniversaryType: String? = null
        var anniversaryTypeList: List<AnniversaryTypeInfo>? = null
        var displayDate: String? = null
        var dateTypeLabel: String? = null
        var strDateType: String? = null
        var year: Int? = null
        var monthDay: String? = null
        var selectedLunar: Boolean? = null
        var selectedUnknownYear: Boolean? = null
        var selectedRepeat: Boolean? = null
        var strBirthdayStatus: String? = null
        var imageUrl: String? = null
        var title: String? = null
        var strNotificationStatus: String? = null
        var reward: RewardLabel? = null
        var strStatus: String? = null
        var errorType: String? = null
        var message: String? = null
        var strCode: String? = null
        // Each flag is set only when its error key appears, even if the value is null, and the
        // flags decide which inherited properties get overwritten.
        var strStatusSet: Boolean? = null
        var errorTypeSet: Boolean? = null
        var messageSet: Boolean? = null
        var strCodeSet: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order, and a key seen twice keeps its last value.
            when (reader.selectName(options)) {
                0 -> id = nullableLongAdapter.fromJson(reader)
                1 -> referenceId = nullableLongAdapter.fromJson(reader)
                2 -> strReferenceType = nullableStringAdapter.fromJson(reader)
                3 -> strAnniversaryType = nullableStringAdapter.fromJson(reader)
                // A missing anniversary_tab leaves the list null rather than empty.
                4 -> anniversaryTypeList = nullableListOfAnniversaryTypeInfoAdapter.fromJson(reader)
                5 -> displayDate = nullableStringAdapter.fromJson(reader)
                6 -> dateTypeLabel = nullableStringAdapter.fromJson(reader)
                7 -> strDateType = nullableStringAdapter.fromJson(reader)
                8 -> year = nullableIntAdapter.fromJson(reader)
                9 -> monthDay = nullableStringAdapter.fromJson(reader)
                10 -> selectedLunar = nullableBooleanAdapter.fromJson(reader)
                11 -> selectedUnknownYear = nullableBooleanAdapter.fromJson(reader)
                12 -> selectedRepeat = nullableBooleanAdapter.fromJson(reader)
                13 -> strBirthdayStatus = nullableStringAdapter.fromJson(reader)
                14 -> imageUrl = nullableStringAdapter.fromJson(reader)
                15 -> title = nullableStringAdapter.fromJson(reader)
                16 -> strNotificationStatus = nullableStringAdapter.fromJson(reader)
                17 -> reward = nullableRewardLabelAdapter.fromJson(reader)
                18 -> {
                    strStatus = nullableStringAdapter.fromJson(reader)
                    strStatusSet = true
                }
                19 -> {
                    errorType = nullableStringAdapter.fromJson(reader)
                    errorTypeSet = true
                }
                20 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    messageSet = true
                }
                21 -> {
                    strCode = nullableStringAdapter.fromJson(reader)
                    strCodeSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consuming both the name and the value keeps the reader positioned at the
                    // next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Passing strDateType, strAnniversaryType and strNotificationStatus here triggers the
        // model's enum derivation, so those enum values are fixed at this point.
        val result = AnniversaryDetailResponse(
                id = id,
                referenceId = referenceId,
                strReferenceType = strReferenceType,
                strAnniversaryType = strAnniversaryType,
                anniversaryTypeList = anniversaryTypeList,
                displayDate = displayDate,
                dateTypeLabel = dateTypeLabel,
                strDateType = strDateType,
                year = year,
                monthDay = monthDay,
                selectedLunar = selectedLunar,
                selectedUnknownYear = selectedUnknownYear,
                selectedRepeat = selectedRepeat,
                strBirthdayStatus = strBirthdayStatus,
                imageUrl = imageUrl,
                title = title,
                strNotificationStatus = strNotificationStatus,
            reward = reward
        )
        // Absent error keys leave the base class values untouched. For example, input with only
        // "message": "x" sets message and keeps the other three as the base class has them.
        if (strStatusSet == true) {
            result.strStatus = strStatus
        }
        if (errorTypeSet == true) {
            result.errorType = errorType
        }
        if (messageSet == true) {
            result.message = message
        }
        if (strCodeSet == true) {
            result.strCode = strCode
        }
        return result
    }

    /**
     * Writes fields in the same order as the options list, calling the matching adapter for each
     * one whether its value is null or not.
     */
    override fun toJson(writer: JsonWriter, value_: AnniversaryDetailResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableLongAdapter.toJson(writer, value_.id)
        writer.name("reference_id")
        nullableLongAdapter.toJson(writer, value_.referenceId)
        writer.name("reference_type")
        nullableStringAdapter.toJson(writer, value_.strReferenceType)
        writer.name("anniversary_type")
        nullableStringAdapter.toJson(writer, value_.strAnniversaryType)
        writer.name("anniversary_tab")
        nullableListOfAnniversaryTypeInfoAdapter.toJson(writer, value_.anniversaryTypeList)
        writer.name("display_date")
        nullableStringAdapter.toJson(writer, value_.displayDate)
        writer.name("date_type_label")
        nullableStringAdapter.toJson(writer, value_.dateTypeLabel)
        writer.name("date_type")
        // The raw string is written, not dateType, so an unrecognized date_type read earlier goes
        // back out unchanged instead of as NONE.
        nullableStringAdapter.toJson(writer, value_.strDateType)
        writer.name("original_year")
        nullableIntAdapter.toJson(writer, value_.year)
        writer.name("original_month_day")
        nullableStringAdapter.toJson(writer, value_.monthDay)
        writer.name("selected_lunar")
        nullableBooleanAdapter.toJson(writer, value_.selectedLunar)
        writer.name("selected_unknown_year")
        nullableBooleanAdapter.toJson(writer, value_.selectedUnknownYear)
        writer.name("selected_repeat")
        nullableBooleanAdapter.toJson(writer, value_.selectedRepeat)
        writer.name("birthday_status")
        nullableStringAdapter.toJson(writer, value_.strBirthdayStatus)
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("notification_status")
        // Likewise, the raw notification string is written rather than the NONE fallback.
        nullableStringAdapter.toJson(writer, value_.strNotificationStatus)
        writer.name("reward_label")
        nullableRewardLabelAdapter.toJson(writer, value_.reward)
        // The error fields are written even when fromJson never set them, so whatever values the
        // base class holds appear in the output.
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.strStatus)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.errorType)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.strCode)
        writer.endObject()
    }
}
