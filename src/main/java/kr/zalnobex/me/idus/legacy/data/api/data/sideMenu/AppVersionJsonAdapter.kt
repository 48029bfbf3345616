/*
 * Converts AppVersion to and from JSON, covering its three own properties plus the state, message
 * and error fields inherited from AbstractLegacyError. fromJson first builds the object through
 * its constructor. It then assigns each inherited field only if its key actually appeared, so
 * absent keys keep whatever AbstractLegacyError starts them with. toJson writes all six keys back
 * in options order.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.sideMenu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.LegacyErrorItem
import moshi.JsonWriter

internal class AppVersionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AppVersion>() {

  /**
   * Indexes 0 to 2 are constructor arguments and 3 to 5 are the inherited fields; the when
   * branches in fromJson depend on this order.
   */
  val options = JsonReader.Options.of(
      "app_version",
      "update_date",
      "update_date_timestamp",
      "state",
      "message",
      "error"
  )

  val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "appVersion")

  val errorItemAdapter = moshi.adapter<LegacyErrorItem?>(LegacyErrorItem::class.java, emptySet(),
      "error")

  override fun fromJson(reader: JsonReader): AppVersion {
    var appVersion: String? = null
    var updateDate: String? = null
    var updateDateTimestamp: String? = null
    var state: String? = null
    // The Set flags tell an absent key from one sent as null: an explicit null still overwrites
    // the inherited value, while an absent key leaves it alone.
    var stateSet = false
    var message: String? = null
    var messageSet = false
    var error: LegacyErrorItem? = null
    var errorSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A missing constructor key simply stays null, since every AppVersion property is
        // nullable.
        0 -> appVersion = stringAdapter.fromJson(reader)
        1 -> updateDate = stringAdapter.fromJson(reader)
        2 -> updateDateTimestamp = stringAdapter.fromJson(reader)
        3 -> {
          state = stringAdapter.fromJson(reader)
          stateSet = true
        }
        4 -> {
          message = stringAdapter.fromJson(reader)
          messageSet = true
        }
        5 -> {
          error = errorItemAdapter.fromJson(reader)
          errorSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = AppVersion(
        appVersion = appVersion,
        updateDate = updateDate,
        updateDateTimestamp = updateDateTimestamp
    )
    if (stateSet) {
      result.state = state
    }
    if (messageSet) {
      result.message = message
    }
    if (errorSet) {
      result.error = error
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: AppVersion?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("app_version")
    stringAdapter.toJson(writer, value.appVersion)
    writer.name("update_date")
    stringAdapter.toJson(writer, value.updateDate)
    writer.name("update_date_timestamp")
    stringAdapter.toJson(writer, value.updateDateTimestamp)
    writer.name("state")
    stringAdapter.toJson(writer, value.state)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("error")
    errorItemAdapter.toJson(writer, value.error)
    writer.endObject()
  }

  /**
   * 32 is the finished length: 21 for the prefix, 10 for the name and 1 for the bracket.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("AppVersion").append(')')
  }
}
