/*
 * Reads and writes the JSON form of MessageRoomExitApiModel using Moshi's streaming reader and
 * writer. Parsing first collects all five values, then builds the object through a constructor,
 * and only then assigns the inherited error fields. Writing emits all five keys in a fixed order.
 */
package kr.jalveren.iduscommon.improvement.api.data.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MessageRoomExitApiModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MessageRoomExitApiModel>() {
  /**
   * selectName returns the index of a key in this list, so the when branches in fromJson must stay
   * in the same order: 0 is state and 4 is status.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("state", "code", "type",
      "message", "status")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "isState")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "code")

  /**
   * The reflective lookup of the defaults constructor runs at most once per cached value and is
   * kept here; Volatile makes a cached value visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<MessageRoomExitApiModel>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("MessageRoomExitApiModel").append(')') }

  override fun fromJson(reader: JsonReader): MessageRoomExitApiModel {
    var state: String? = null
    var code: Int? = null
    var type: String? = null
    var message: String? = null
    var status: Int? = null

    // Constructor default mask: bit 0 is cleared once "state" has been read.
    var mask0 = -1
    // Presence flags for the inherited error properties.
    var mask1 = 0

    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys give -1 and their values are skipped, so extra fields in the payload do not
      // fail parsing.
      when (reader.selectName(this.options)) {
        0 -> {
          state = this.stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()}
        1 -> {
          code = this.intAdapter.fromJson(reader)
          mask1 = mask1 or (1 shl 1)}
        2 -> {
          type = this.stringAdapter.fromJson(reader)
          mask1 = mask1 or (1 shl 2)}
        3 -> {
          message = this.stringAdapter.fromJson(reader)
          mask1 = mask1 or (1 shl 3)}
        4 -> {
          status = this.intAdapter.fromJson(reader)
          mask1 = mask1 or (1 shl 4)}
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If state was read, the plain constructor takes it directly. Otherwise bit 0 stays set, and
    // Kotlin's synthetic defaults constructor then uses the declared default null for that
    // parameter.
    return if (mask0 == 0xfffffffe.toInt()) {
       MessageRoomExitApiModel(
        state
      )
    } else {
      val localConstructor: Constructor<MessageRoomExitApiModel> = this.constructorRef
          ?: MessageRoomExitApiModel::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).
          also { this.constructorRef = it }
      localConstructor.newInstance(
        state,
        mask0,
        /* DefaultConstructorMarker */ null
      )
    }
    .apply {
      // Inherited fields are assigned only when their key appeared. For {"code":404}, mask1 is 2,
      // so only code is set and the other fields keep the values the base class gave them.
      if (mask1 and (1 shl 1) != 0) { this.code = code }

      if (mask1 and (1 shl 2) != 0) { this.errorType = type }

      if (mask1 and (1 shl 3) != 0) { this.message = message }

      if (mask1 and (1 shl 4) != 0) { this.status = status }
    }
  }

  override fun toJson(writer: JsonWriter, value_: MessageRoomExitApiModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written even when its value is null, whereas fromJson accepts missing keys.
    writer.beginObject()
    writer.name("state")
    this.stringAdapter.toJson(writer, value_.isState)
    writer.name("code")
    this.intAdapter.toJson(writer, value_.code)
    writer.name("type")
    this.stringAdapter.toJson(writer, value_.errorType)
    writer.name("message")
    this.stringAdapter.toJson(writer, value_.message)
    writer.name("status")
    this.intAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
