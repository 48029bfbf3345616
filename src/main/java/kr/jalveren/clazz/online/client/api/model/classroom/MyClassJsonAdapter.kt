/*
 * Turns a JSON object into a MyClass and back, matching keys by their index in a fixed name table.
 * Each value goes to a Moshi adapter, and fields of the same type share one adapter. fromJson
 * collects values in locals and tracks in a bit mask which defaulted parameters appeared. When
 * both appeared it calls the constructor directly; otherwise it calls the synthetic defaults
 * constructor, which is found by reflection once and then cached. toJson writes all eleven keys in
 * the table's order.
 */
package kr.jalveren.clazz.online.client.api.model.classroom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kr.jalveren.clazz.online.client.api.model.Clazz
import java.lang.reflect.Constructor

class MyClassJsonAdapter(moshi: Moshi) : JsonAdapter<MyClass>() {
  /**
   * The index in this list is what selectName returns in fromJson, so this order must match the
   * when branches 0 to 10.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "lecture", "remain_days",
      "progress_rate", "last_course_description", "count_start", "is_review_available",
      "review_id", "is_link_prep", "message", "remain_days_label")

  private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val lectureAdapter: JsonAdapter<Clazz?> = moshi.adapter(Clazz::class.java, emptySet(),
      "lecture")

  /**
   * Reused for count_start and review_id, since all three are nullable Int.
   */
  private val remainDaysAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "remainDays")

  private val progressRateAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "progressRate")

  /**
   * Also decodes and encodes message and remain_days_label.
   */
  private val lastCourseDescriptionAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "lastCourseDescription")

  /**
   * Also serves is_link_prep, the other nullable Boolean.
   */
  private val isReviewAvailableAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isReviewAvailable")

  @Volatile
  private var constructorRef: Constructor<MyClass>? = null

  override fun fromJson(reader: JsonReader): MyClass {
    var id: Int? = null
    var lecture: Clazz? = null
    var remainDays: Int? = null
    var progressRate: Float? = null
    var lastCourseDescription: String? = null
    var countStart: Int? = null
    // false matches the constructor default. When the key is absent, this value is ignored,
    // because its mask bit stays set and the defaults constructor supplies the default itself.
    var isReviewAvailable: Boolean? = false
    var reviewId: Int? = null
    var isLinkPrep: Boolean? = false
    var message: String? = null
    var remainDaysLabel: String? = null
    // Starts with every bit set. Reading is_review_available clears bit 6 (0x40) and reading
    // is_link_prep clears bit 8 (0x100), which are those parameters' positions in the constructor.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, and id is the only property here that
        // rejects null.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

        1 -> lecture = lectureAdapter.fromJson(reader)

        2 -> remainDays = remainDaysAdapter.fromJson(reader)

        3 -> progressRate = progressRateAdapter.fromJson(reader)

        4 -> lastCourseDescription = lastCourseDescriptionAdapter.fromJson(reader)

        5 -> countStart = remainDaysAdapter.fromJson(reader)

        6 -> {
          isReviewAvailable = isReviewAvailableAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> reviewId = remainDaysAdapter.fromJson(reader)

        8 -> {
          isLinkPrep = isReviewAvailableAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000100.inv()
        }
        9 -> message = lastCourseDescriptionAdapter.fromJson(reader)

        10 -> remainDaysLabel = lastCourseDescriptionAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with 64 and 256 cleared is -321, so this branch runs only when both keys appeared, even
    // if either of them held null.
    if (mask0 == -321) {
      // All parameters with defaults are set, invoke the constructor directly
      return MyClass(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          lecture = lecture,
          remainDays = remainDays,
          progressRate = progressRate,
          lastCourseDescription = lastCourseDescription,
          countStart = countStart,
          isReviewAvailable = isReviewAvailable,
          reviewId = reviewId,
          isLinkPrep = isLinkPrep,
          message = message,
          remainDaysLabel = remainDaysLabel
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (happens when we use constructor defaults)
      @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<MyClass> =
          constructorRef ?: MyClass::class.java.getDeclaredConstructor(Int::class.java,
              Clazz::class.java, Int::class.javaObjectType, Float::class.javaObjectType,
              String::class.java, Int::class.javaObjectType, Boolean::class.javaObjectType,
              Int::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      // mask0 follows the eleven values so that the constructor applies defaults for bits still
      // set, and null fills the marker slot. For example, if only is_link_prep is present, mask0
      // is -257, so isReviewAvailable falls back to false. A missing id throws before the call.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          lecture,
          remainDays,
          progressRate,
          lastCourseDescription,
          countStart,
          isReviewAvailable,
          reviewId,
          isLinkPrep,
          message,
          remainDaysLabel,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: MyClass?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // A name is written for every property, and null values are passed to the nullable adapters
    // for their types.
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("lecture")
    lectureAdapter.toJson(writer, value.lecture)
    writer.name("remain_days")
    remainDaysAdapter.toJson(writer, value.remainDays)
    writer.name("progress_rate")
    progressRateAdapter.toJson(writer, value.progressRate)
    writer.name("last_course_description")
    lastCourseDescriptionAdapter.toJson(writer, value.lastCourseDescription)
    writer.name("count_start")
    remainDaysAdapter.toJson(writer, value.countStart)
    writer.name("is_review_available")
    isReviewAvailableAdapter.toJson(writer, value.isReviewAvailable)
    writer.name("review_id")
    remainDaysAdapter.toJson(writer, value.reviewId)
    writer.name("is_link_prep")
    isReviewAvailableAdapter.toJson(writer, value.isLinkPrep)
    writer.name("message")
    lastCourseDescriptionAdapter.toJson(writer, value.message)
    writer.name("remain_days_label")
    lastCourseDescriptionAdapter.toJson(writer, value.remainDaysLabel)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(MyClass)"
}
