/*
 * Converts RegisterAnniversaryRequest to and from a JSON object keyed by nine snake_case names.
 * fromJson collects each known key into a local, skips unknown keys and builds the request once
 * the object closes; a repeated key keeps its last value. anniversary_type, title and month_day
 * are required: an explicit null fails at that key, and a missing key fails at construction.
 * toJson writes every field back in declaration order.
 */
package kr.zalnobex.me.idus.api.model.anniversary

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import com.squareup.moshi.internal.Util

class RegisterAnniversaryRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RegisterAnniversaryRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("reference_id", "reference_type",
      "anniversary_type", "title", "year", "month_day", "is_selected_unknown_year",
      "is_selected_lunar", "is_selected_repeat")

  /**
   * Boxed Long type, so a JSON null maps to a null referenceId.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "referenceId")

  private val referenceTypeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "referenceType")

  /**
   * Shared by the three required string fields; the separate referenceTypeAdapter handles the one
   * nullable string.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "anniversaryType")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "year")

  /**
   * One adapter serves all three optional flags.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "isSelectedUnknownYear")

  /**
   * Locals stay null until their key is read, so optional fields absent from the JSON become null
   * in the request.
   */
  override fun fromJson(reader: JsonReader): RegisterAnniversaryRequest {
    reader.beginObject()
    var referenceId: Long? = null
    var referenceType: String? = null
    var anniversaryType: String? = null
    var title: String? = null
    var year: Int? = null
    var monthDay: String? = null
    var isSelectedUnknownYear: Boolean? = null
    var isSelectedLunar: Boolean? = null
    var isSelectedRepeat: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> referenceId = longAdapter.fromJson(reader)
        1 -> referenceType = referenceTypeAdapter.fromJson(reader)
        // Util.unexpectedNull reports both the Kotlin name and the JSON key, for example
        // anniversaryType and anniversary_type, along with the reader's position.
        2 -> anniversaryType = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("anniversaryType",
                "anniversary_type", reader)
        3 -> title = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("title", "title", reader)
        4 -> year = integerAdapter.fromJson(reader)
        5 -> monthDay = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("monthDay", "month_day",
                reader)
        6 -> isSelectedUnknownYear = booleanAdapter.fromJson(reader)
        7 -> isSelectedLunar = booleanAdapter.fromJson(reader)
        8 -> isSelectedRepeat = booleanAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Missing required keys are caught here, not in the loop. For example,
    // {"title":"a","month_day":"0101"} passes the loop but throws missingProperty for
    // anniversaryType.
    return RegisterAnniversaryRequest(
        referenceId = referenceId,
        referenceType = referenceType,
        anniversaryType = anniversaryType ?: throw Util.missingProperty("anniversaryType",
            "anniversary_type", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        year = year,
        monthDay = monthDay ?: throw Util.missingProperty("monthDay", "month_day", reader),
        isSelectedUnknownYear = isSelectedUnknownYear,
        isSelectedLunar = isSelectedLunar,
        isSelectedRepeat = isSelectedRepeat
    )
  }

  /**
   * Nulls are passed to the nullable adapters as they are; a null request itself throws instead of
   * writing JSON null.
   */
  override fun toJson(writer: JsonWriter2, value: RegisterAnniversaryRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reference_id")
    longAdapter.toJson(writer, value.referenceId)
    writer.name("reference_type")
    referenceTypeAdapter.toJson(writer, value.referenceType)
    writer.name("anniversary_type")
    stringAdapter.toJson(writer, value.anniversaryType)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("year")
    integerAdapter.toJson(writer, value.year)
    writer.name("month_day")
    stringAdapter.toJson(writer, value.monthDay)
    writer.name("is_selected_unknown_year")
    booleanAdapter.toJson(writer, value.isSelectedUnknownYear)
    writer.name("is_selected_lunar")
    booleanAdapter.toJson(writer, value.isSelectedLunar)
    writer.name("is_selected_repeat")
    booleanAdapter.toJson(writer, value.isSelectedRepeat)
    writer.endObject()
  }

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("RegisterAnniversaryRequest").append(')') }
}
