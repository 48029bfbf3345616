/*
 * Reads and writes User as JSON. Seven keys are read into seven local variables, with
 * type-specific adapters from Moshi shared across properties of the same type. Unknown keys are
 * skipped. If a key repeats, the last value wins. Since User declares no defaults, fromJson always
 * calls the constructor directly, and any missing key simply arrives as null. toJson is the
 * reverse and writes all seven keys in the fixed order of the options list.
 */
package kr.zalnobex.me.idus.improvement.api.data.membership

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet

class UserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<User>() {
    /**
     * The position in this list is the index that selectName returns, from 0 to 6, and each when
     * branch in fromJson relies on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("current_user_grade_id",
        "next_user_grade_id", "is_vip_club", "point_value_label", "current_purchase_amount",
        "required_purchase_amount", "required_purchase_label")

    /**
     * Both the current and the next grade id are decoded by this one enum adapter.
     */
    private val gradeIdAdapter: JsonAdapter<MembershipGradeType?> = moshi.adapter(MembershipGradeType::
    class.java, emptySet(), "currentUserGradeId")

    /**
     * Using the boxed Boolean lets is_vip_club be null. A primitive boolean adapter would reject a
     * JSON null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isVipClub")

    /**
     * This one adapter serves point_value_label, required_purchase_amount and
     * required_purchase_label.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "pointValueLabel")

    /**
     * The boxed Integer is used so that current_purchase_amount can be null.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "currentPurchaseAmount")

    override fun fromJson(reader: JsonReader): User {
        var localCurrentUserGradeId: MembershipGradeType? = null
        var localNextUserGradeId: MembershipGradeType? = null
        var localIsVipClub: Boolean? = null
        var localPointValueLabel: String? = null
        var localCurrentPurchaseAmount: Int? = null
        var localRequiredPurchaseAmount: String? = null
        var localRequiredPurchaseLabel: String? = null

        reader.beginObject()
        // Each recognized key overwrites its local variable, so a key that repeats keeps its last
        // value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> localCurrentUserGradeId = gradeIdAdapter.fromJson(reader)
                // next_user_grade_id reuses the grade adapter. Any enum name it does not recognize
                // is handled the same way as for the current grade.
                1 -> localNextUserGradeId = gradeIdAdapter.fromJson(reader)
                2 -> localIsVipClub = booleanAdapter.fromJson(reader)
                3 -> localPointValueLabel = stringAdapter.fromJson(reader)
                4 -> localCurrentPurchaseAmount = integerAdapter.fromJson(reader)
                // required_purchase_amount goes through the string adapter, unlike
                // current_purchase_amount, which is read as an Int.
                5 -> localRequiredPurchaseAmount = stringAdapter.fromJson(reader)
                6 -> localRequiredPurchaseLabel = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Every User parameter is nullable and has no default, so missing keys are passed as null.
        // That is why no mask or reflective constructor is needed here.
        return User(
            currentUserGradeId = localCurrentUserGradeId,
            nextUserGradeId = localNextUserGradeId,
            isVipClub = localIsVipClub,
            pointValueLabel = localPointValueLabel,
            currentPurchaseAmount = localCurrentPurchaseAmount,
            requiredPurchaseAmount = localRequiredPurchaseAmount,
            requiredPurchaseLabel = localRequiredPurchaseLabel
        )
    }

    override fun toJson(writer: JsonWriter, value: User?) {
        // Null values are refused here. Callers that need to write null must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All seven keys are written, null or not, and the writer's serializeNulls setting decides
        // whether keys with null values appear.
        writer.beginObject()
        writer.name("current_user_grade_id")
        gradeIdAdapter.toJson(writer, value.currentUserGradeId)
        writer.name("next_user_grade_id")
        gradeIdAdapter.toJson(writer, value.nextUserGradeId)
        writer.name("is_vip_club")
        booleanAdapter.toJson(writer, value.isVipClub)
        writer.name("point_value_label")
        stringAdapter.toJson(writer, value.pointValueLabel)
        writer.name("current_purchase_amount")
        integerAdapter.toJson(writer, value.currentPurchaseAmount)
        writer.name("required_purchase_amount")
        stringAdapter.toJson(writer, value.requiredPurchaseAmount)
        writer.name("required_purchase_label")
        stringAdapter.toJson(writer, value.requiredPurchaseLabel)
        writer.endObject()
    }

    /**
     * The capacity of 26 is the length of "GeneratedJsonAdapter(User)", which is 21 + 4 + 1.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("User").append(')')
    }
}
