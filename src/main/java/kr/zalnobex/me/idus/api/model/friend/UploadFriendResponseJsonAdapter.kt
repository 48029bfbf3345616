/*
 * Converts UploadFriendResponse to and from JSON, covering its three own fields plus four error
 * fields that are not constructor parameters. fromJson gathers values by the option index of each
 * key and builds the object from the counts and the reward. It then assigns the error fields only
 * for keys that appeared. toJson writes all seven keys in options order. No key is required, and a
 * repeated key keeps its last value.
 */
package kr.zalnobex.me.idus.api.model.friend

import kr.zalnobex.me.idus.api.model.anniversary.EventReward
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import jsonapi.JsonWriter

internal class UploadFriendResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UploadFriendResponse>() {
  /**
   * Indexes 0 to 2 feed the constructor and 3 to 6 feed the inherited error fields. The when
   * branches in fromJson depend on this exact order.
   */
  private val options: Options = Options.of("requested_item_count",
      "matched_item_count",
      "event_reward",
      "status",
      "type",
      "message",
      "code")

  /**
   * Uses the boxed Integer class, matching the nullable Int? properties. Its results are stored
   * without any null check.
   */
  private val nullableIntAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "requestedItemCount")

  private val eventRewardAdapter: JsonAdapter<EventReward> =
      moshi.adapter(EventReward::class.java, emptySet(), "eventReward")

  /**
   * This one String adapter reads and writes all four error fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "strStatus")

  override fun fromJson(reader: JsonReader): UploadFriendResponse {
    var requestedItemCount: Int? = null
    var matchedItemCount: Int? = null
    var eventReward: EventReward? = null
    var strStatus: String? = null
    var errorType: String? = null
    var message: String? = null
    var strCode: String? = null
    // Each flag records that its key was seen, even when the value is a JSON null. So {"message":
    // null} clears result.message, while an absent "message" leaves the object's own starting
    // value.
    var strStatus_set = false
    var errorType_set = false
    var message_set = false
    var strCode_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> requestedItemCount = nullableIntAdapter.fromJson(reader)
        1 -> matchedItemCount = nullableIntAdapter.fromJson(reader)
        2 -> eventReward = eventRewardAdapter.fromJson(reader)
        3 -> {
          strStatus = stringAdapter.fromJson(reader)
          strStatus_set = true
        }
        4 -> {
          errorType = stringAdapter.fromJson(reader)
          errorType_set = true
        }
        5 -> {
          message = stringAdapter.fromJson(reader)
          message_set = true
        }
        6 -> {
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
    val result = UploadFriendResponse(
        requestedItemCount = requestedItemCount,
        matchedItemCount = matchedItemCount,
        eventReward = eventReward)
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
   * A null value is rejected rather than written. Missing counts or a missing reward are passed as
   * nulls to the nested adapters.
   */
  override fun toJson(writer: JsonWriter, value_: UploadFriendResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("requested_item_count")
    nullableIntAdapter.toJson(writer, value_.requestedItemCount)
    writer.name("matched_item_count")
    nullableIntAdapter.toJson(writer, value_.matchedItemCount)
    writer.name("event_reward")
    eventRewardAdapter.toJson(writer, value_.eventReward)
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

  override fun toString(): String = "GeneratedJsonAdapter(UploadFriendResponse)"
}
