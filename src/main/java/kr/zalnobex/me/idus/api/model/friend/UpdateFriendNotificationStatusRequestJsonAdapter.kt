/*
 * Serializes UpdateFriendNotificationStatusRequest as a JSON object with a single "status" key.
 * Parsing and writing both delegate the value to a NotificationStatus adapter obtained from the
 * Moshi instance. How the status is spelled in JSON is therefore decided there, not here.
 */
package kr.zalnobex.me.idus.api.model.friend

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import jsonapi.JsonWriter
import jsoninternal.Util
import kr.zalnobex.me.idus.api.model.anniversary.NotificationStatus

internal class UpdateFriendNotificationStatusRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdateFriendNotificationStatusRequest>() {
  /**
   * Only index 0 is recognised, so every other key reaches the -1 branch and is skipped together
   * with its value.
   */
  private val options: Options = Options.of("status")

  /**
   *
   * 알림 설정 상태
   */
  private val statusAdapter: JsonAdapter<NotificationStatus> =
      moshi.adapter(NotificationStatus::class.java, emptySet(), "status")

  override fun fromJson(reader: JsonReader): UpdateFriendNotificationStatusRequest {
    var status: NotificationStatus? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A duplicate key keeps the last value. A JSON null for "status" throws unexpectedNull
        // immediately.
        0 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing "status" is detected only after the whole object is consumed, and is reported
    // through missingProperty.
    return UpdateFriendNotificationStatusRequest(
        status = status ?: throw Util.missingProperty("status", "status", reader))
  }

  override fun toJson(writer: JsonWriter, value_: UpdateFriendNotificationStatusRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    statusAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String =
      "GeneratedJsonAdapter(UpdateFriendNotificationStatusRequest)"
}
