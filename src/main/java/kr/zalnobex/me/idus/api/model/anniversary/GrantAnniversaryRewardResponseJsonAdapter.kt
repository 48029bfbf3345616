/*
 * Reads and writes GrantAnniversaryRewardResponse as a JSON object with keys state, event_reward,
 * status, type, message and code. state and eventReward go through the constructor. status, type,
 * message and code are assigned as properties afterwards, and only when their key appeared, so an
 * absent key leaves the object's own initial value in place. A bit mask that records whether state
 * was read decides between the plain constructor and a reflective one.
 */
package kr.zalnobex.me.idus.api.model.anniversary

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import json.JsonWriter2
import com.squareup.moshi.internal.Util
import kotlin.jvm.Volatile

class GrantAnniversaryRewardResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GrantAnniversaryRewardResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("state", "event_reward", "status",
      "type", "message", "code")

  /**
   * One nullable string adapter serves state, status, type, message and code.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "state")

  private val eventRewardAdapter: JsonAdapter<EventReward?> = moshi.adapter(EventReward::class.java,
      emptySet(), "eventReward")

  /**
   * Cached reflective constructor. If two threads race on first use, each at worst looks it up
   * once and either result works the same.
   */
  @Volatile
  private var constructorRef: Constructor<GrantAnniversaryRewardResponse>? = null

  override fun fromJson(reader: JsonReader): GrantAnniversaryRewardResponse {
    var state: String? = null
    var eventReward: EventReward? = null
    var strStatus: String? = null
    var strStatusSet: Boolean = false
    var type: String? = null
    var typeSet: Boolean = false
    var message: String? = null
    var messageSet: Boolean = false
    var strCode: String? = null
    var strCodeSet: Boolean = false
    // Bit 0 starts set, which means state was not read and the constructor must use its default
    // for it. eventReward has no bit and is always passed as read, or null if absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          state = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          eventReward = eventRewardAdapter.fromJson(reader)
        }
        2 -> {
          strStatus = stringAdapter.fromJson(reader)
          // The Set flags tell an explicit JSON null apart from a missing key: a null is assigned,
          // a missing key is skipped.
          strStatusSet = true
        }
        3 -> {
          type = stringAdapter.fromJson(reader)
          typeSet = true
        }
        4 -> {
          message = stringAdapter.fromJson(reader)
          messageSet = true
        }
        5 -> {
          strCode = stringAdapter.fromJson(reader)
          strCodeSet = true
        }
      }
    }
    reader.endObject()
    // With state present, mask0 becomes -1 and ~1 = 0xfffffffe (-2), so the plain constructor
    // runs. Without state, mask0 stays -1 and the reflective path lets the constructor fill in
    // state's default.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return GrantAnniversaryRewardResponse(
          state = state,
          eventReward = eventReward
      ).apply {
        if (strStatusSet) this.strStatus = strStatus
        if (typeSet) this.errorType = type
        if (messageSet) this.message = message
        if (strCodeSet) this.strCode = strCode
      }
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<GrantAnniversaryRewardResponse> = constructorRef ?:
          GrantAnniversaryRewardResponse::class.java.getDeclaredConstructor(String::class.java,
          EventReward::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { constructorRef = it }
      return localConstructor.newInstance(
          state,
          eventReward,
          mask0,
          null
      ).apply {
        if (strStatusSet) this.strStatus = strStatus
        if (typeSet) this.errorType = type
        if (messageSet) this.message = message
        if (strCodeSet) this.strCode = strCode
      }
    }
  }

  /**
   * Writes all six keys in a fixed order, taking status, type and code from strStatus, errorType
   * and strCode. A null value throws, so nullable use needs nullSafe.
   */
  override fun toJson(writer: JsonWriter2, value: GrantAnniversaryRewardResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("state")
    stringAdapter.toJson(writer, value.state)
    writer.name("event_reward")
    eventRewardAdapter.toJson(writer, value.eventReward)
    writer.name("status")
    stringAdapter.toJson(writer, value.strStatus)
    writer.name("type")
    stringAdapter.toJson(writer, value.errorType)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("code")
    stringAdapter.toJson(writer, value.strCode)
    writer.endObject()
  }

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("GrantAnniversaryRewardResponse").append(')') }
}
