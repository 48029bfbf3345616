/*
 * Converts UpdateFriendsNotificationStatusRequest to and from a JSON object with "status" and
 * "ids". Both fields are required. fromJson rejects a JSON null for either one as soon as it is
 * read, and rejects an absent key after the object ends. toJson always writes both keys, status
 * first and then ids. The list and status values are handled entirely by the nested adapters taken
 * from Moshi.
 */
package kr.zalnobex.me.idus.api.model.friend

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import jsonapi.JsonWriter
import com.squareup.moshi.Types
import jsoninternal.Util
import kr.zalnobex.me.idus.api.model.anniversary.NotificationStatus

internal class UpdateFriendsNotificationStatusRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdateFriendsNotificationStatusRequest>() {
  private val options: Options = Options.of("status",
      "ids")

  /**
   *
   * 알림 설정 상태
   */
  private val statusAdapter: JsonAdapter<NotificationStatus> =
      moshi.adapter(NotificationStatus::class.java, emptySet(), "status")

  /**
   *
   * 알림 상태를 변경할 친구 ID 목록
   */
  private val listOfLongAdapter: JsonAdapter<List<Long>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
          emptySet(), "ids")

  override fun fromJson(reader: JsonReader): UpdateFriendsNotificationStatusRequest {
    var status: NotificationStatus? = null
    var ids: List<Long>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        // An empty array is accepted as an empty list. Only a JSON null or a missing key is
        // rejected.
        1 -> ids = listOfLongAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ids", "ids", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Status is checked before ids, so an object missing both keys reports the missing status.
    return UpdateFriendsNotificationStatusRequest(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        ids = ids ?: throw Util.missingProperty("ids",
        "ids", reader))
  }

  override fun toJson(writer: JsonWriter, value_: UpdateFriendsNotificationStatusRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    statusAdapter.toJson(writer, value_.status)
    writer.name("ids")
    listOfLongAdapter.toJson(writer, value_.ids)
    writer.endObject()
  }

  override fun toString(): String =
      "GeneratedJsonAdapter(UpdateFriendsNotificationStatusRequest)"
}
