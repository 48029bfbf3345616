/*
 * Converts UpdateFriendInfoResponse to and from a JSON object. Keys are matched by their position
 * in options, so each index in fromJson's when branches must line up with the order of names
 * there. Reading collects every recognised key into local variables and builds the object from the
 * four constructor fields. It then copies the four error fields onto the object only when their
 * keys appeared. Writing emits all eight keys in a fixed order through the same two shared
 * adapters.
 */
package kr.zalnobex.me.idus.api.model.friend

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import jsonapi.JsonWriter

internal class UpdateFriendInfoResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdateFriendInfoResponse>() {
  /**
   * Index order here is the contract for fromJson: "id" is 0 and "code" is 7, so adding or
   * reordering a name means renumbering the branches below.
   */
  private val options: Options = Options.of("id",
      "name",
      "follow_user_id",
      "notification_status",
      "status",
      "type",
      "message",
      "code")

  /**
   * One Long adapter serves both id and follow_user_id, and the String adapter below serves every
   * text field.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * No field is required. An absent key leaves its local null, and a repeated key keeps its last
   * value because each branch simply assigns.
   */
  override fun fromJson(reader: JsonReader): UpdateFriendInfoResponse {
    var id: Long? = null
    var name: String? = null
    var followUserId: Long? = null
    var notificationStatus: String? = null
    var strStatus: String? = null
    var errorType: String? = null
    var message: String? = null
    var strCode: String? = null
    // These flags tell an absent key apart from a key present with a JSON null. {"status": null}
    // sets strStatus_set, so the result's strStatus becomes null, while omitting "status" leaves
    // whatever value the object starts with.
    var strStatus_set = false
    var errorType_set = false
    var message_set = false
    var strCode_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader)
        1 -> name = stringAdapter.fromJson(reader)
        2 -> followUserId = longAdapter.fromJson(reader)
        3 -> notificationStatus = stringAdapter.fromJson(reader)
        4 -> {
          strStatus = stringAdapter.fromJson(reader)
          strStatus_set = true
        }
        5 -> {
          errorType = stringAdapter.fromJson(reader)
          errorType_set = true
        }
        6 -> {
          message = stringAdapter.fromJson(reader)
          message_set = true
        }
        7 -> {
          strCode = stringAdapter.fromJson(reader)
          strCode_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = UpdateFriendInfoResponse(
        id = id,
        name = name,
        followUserId = followUserId,
        notificationStatus = notificationStatus)
    // Inherited error fields are only overwritten when present in the JSON.
    if (strStatus_set) {
      result.strStatus = strStatus
    }
    if (errorType_set) {
      result.errorType = errorType
    }
    if (message_set) {
      result.message = message
    }
    if (strCode_set) {
      result.strCode = strCode
    }
    return result
  }

  /**
   * A null value is rejected rather than written. Null properties are handed on to the nested
   * adapters unchanged.
   */
  override fun toJson(writer: JsonWriter, value_: UpdateFriendInfoResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("follow_user_id")
    longAdapter.toJson(writer, value_.followUserId)
    writer.name("notification_status")
    stringAdapter.toJson(writer, value_.notificationStatus)
    writer.name("status")
    stringAdapter.toJson(writer, value_.strStatus)
    writer.name("type")
    stringAdapter.toJson(writer, value_.errorType)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("code")
    stringAdapter.toJson(writer, value_.strCode)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(UpdateFriendInfoResponse)"
}
