/*
 * Converts AnniversaryItem to and from a JSON object with one key per constructor field. fromJson
 * stores each known key in a local, skips unknown keys, and builds the item once the object
 * closes. toJson emits the keys in the order of the options table. Value conversion is handed to
 * three delegate adapters, which are fetched from the Moshi instance at construction.
 */
package kr.zalnobex.me.idus.api.model.anniversary

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class AnniversaryItemJsonAdapter(moshi: Moshi) : JsonAdapter<AnniversaryItem>() {

  /**
   * Each name's index is its branch number in fromJson's when, so adding or reordering a key means
   * renumbering those branches.
   */
  val options: JsonReader.Options = JsonReader.Options.of("id", "reference_id",
      "reference_type", "occasion_id", "display_date", "image_url", "title", "label",
      "notification_status", "scheme_url")

  /**
   * The boxed Long class lets the value be null; this one adapter serves id, reference_id and
   * occasion_id.
   */
  val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "id")

  /**
   * One adapter serves all six string keys, notification_status included.
   */
  val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "referenceType")

  val remainDayLabelAdapter: JsonAdapter<RemainDayLabel?> =
      moshi.adapter(RemainDayLabel::class.java, emptySet(), "remainDayLabel")

  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("AnniversaryItem").append(')')
  }

  /**
   * Each local starts null and stays null if its key is missing, so {} yields an item with every
   * field null and notificationStatus NONE. A repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): AnniversaryItem {
    var id: Long? = null
    var referenceId: Long? = null
    var referenceType: String? = null
    var occasionId: Long? = null
    var date: String? = null
    var imageUrl: String? = null
    var title: String? = null
    var remainDayLabel: RemainDayLabel? = null
    var strNotificationStatus: String? = null
    var scheme: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // The name and value are skipped together so the reader lands on the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = longAdapter.fromJson(reader)
        1 -> referenceId = longAdapter.fromJson(reader)
        2 -> referenceType = stringAdapter.fromJson(reader)
        3 -> occasionId = longAdapter.fromJson(reader)
        4 -> date = stringAdapter.fromJson(reader)
        5 -> imageUrl = stringAdapter.fromJson(reader)
        6 -> title = stringAdapter.fromJson(reader)
        7 -> remainDayLabel = remainDayLabelAdapter.fromJson(reader)
        8 -> strNotificationStatus = stringAdapter.fromJson(reader)
        9 -> scheme = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return AnniversaryItem(
        id = id,
        referenceId = referenceId,
        referenceType = referenceType,
        occasionId = occasionId,
        date = date,
        imageUrl = imageUrl,
        title = title,
        remainDayLabel = remainDayLabel,
        strNotificationStatus = strNotificationStatus,
        scheme = scheme
    )
  }

  override fun toJson(writer: JsonWriter, value_: AnniversaryItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("reference_id")
    longAdapter.toJson(writer, value_.referenceId)
    writer.name("reference_type")
    stringAdapter.toJson(writer, value_.referenceType)
    writer.name("occasion_id")
    longAdapter.toJson(writer, value_.occasionId)
    writer.name("display_date")
    stringAdapter.toJson(writer, value_.date)
    writer.name("image_url")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("label")
    remainDayLabelAdapter.toJson(writer, value_.remainDayLabel)
    // The raw string is written, not the derived enum, so a status that decoded to NONE is written
    // back exactly as it was received.
    writer.name("notification_status")
    stringAdapter.toJson(writer, value_.strNotificationStatus)
    writer.name("scheme_url")
    stringAdapter.toJson(writer, value_.scheme)
    writer.endObject()
  }
}
