/*
 * Reads and writes UserGrade as JSON. fromJson walks the object's keys and sends each known index
 * to the adapter for that property's type. Because UserGrade declares no defaults, a missing key
 * just leaves its local variable null and the constructor is called directly, with no bitmask and
 * no reflection. toJson writes all five keys in the same order as the options.
 */
package kr.zalnobex.me.idus.improvement.api.data.membership

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet

class UserGradeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserGrade>() {
    /**
     * Indexes 0 to 4 returned by selectName follow the order of this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "grade_name", "point_value", "grade_required", "grade_min_amount")

    /**
     * The grade id is decoded by enum constant name through the adapter Moshi supplies.
     */
    private val idAdapter: JsonAdapter<MembershipGradeType?> = moshi.adapter(MembershipGradeType::
    class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "gradeName")

    /**
     * javaObjectType requests the boxed Integer, whose built-in adapter accepts and writes null.
     * The primitive int type would reject null.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "gradeMinAmount")

    override fun fromJson(reader: JsonReader): UserGrade {
        var localId: MembershipGradeType? = null
        var localGradeName: String? = null
        var localPointValue: String? = null
        var localGradeRequired: String? = null
        var localGradeMinAmount: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one. Unmatched keys
            // return -1 and are skipped together with their values.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> localId = idAdapter.fromJson(reader)
                1 -> localGradeName = stringAdapter.fromJson(reader)
                2 -> localPointValue = stringAdapter.fromJson(reader)
                3 -> localGradeRequired = stringAdapter.fromJson(reader)
                4 -> localGradeMinAmount = integerAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return UserGrade(
            id = localId,
            gradeName = localGradeName,
            pointValue = localPointValue,
            gradeRequired = localGradeRequired,
            gradeMinAmount = localGradeMinAmount
        )
    }

    override fun toJson(writer: JsonWriter, value: UserGrade?) {
        // Null values are refused here. Callers that need to write null must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Null properties are still handed to their adapters, and the writer's serializeNulls
        // setting decides whether those keys appear.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("grade_name")
        stringAdapter.toJson(writer, value.gradeName)
        writer.name("point_value")
        stringAdapter.toJson(writer, value.pointValue)
        writer.name("grade_required")
        stringAdapter.toJson(writer, value.gradeRequired)
        writer.name("grade_min_amount")
        integerAdapter.toJson(writer, value.gradeMinAmount)
        writer.endObject()
    }

    /**
     * The capacity of 31 is the length of "GeneratedJsonAdapter(UserGrade)", which is 21 + 9 + 1.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("UserGrade").append(')')
    }
}
