/*
 * Converts RegisterCardResponse to and from JSON with the keys card, state, message and error.
 * Only card goes through the constructor; state, message and error are properties set outside it,
 * so fromJson collects each with its own flag and assigns them after construction. toJson writes
 * all four keys in fixed order, using the string adapter for the first three and the
 * LegacyErrorItem adapter for error.
 */
package kr.zalnobex.me.idus.api.model.card

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.LegacyErrorItem
import un.JsonWriter

class RegisterCardResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RegisterCardResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("card", "state", "message",
      "error")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "cardName")

  private val errorItemAdapter: JsonAdapter<LegacyErrorItem> =
      moshi.adapter(LegacyErrorItem::class.java, emptySet(), "error")

  override fun fromJson(reader: JsonReader): RegisterCardResponse {
    var cardName: String? = null
    // Shared temporary for the state and message branches; it is reassigned before each use.
    var nullableStringValue: String?
    var state: String? = null
    // For {"state":null} stateSet becomes true and state is then assigned null, which differs from
    // the key being absent.
    var stateSet = false
    var message: String? = null
    var messageSet = false
    var error: LegacyErrorItem? = null
    var errorSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> cardName = stringAdapter.fromJson(reader)
        1 -> {
          nullableStringValue = stringAdapter.fromJson(reader)
          state = nullableStringValue
          stateSet = true
        }
        2 -> {
          nullableStringValue = stringAdapter.fromJson(reader)
          message = nullableStringValue
          messageSet = true
        }
        3 -> {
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
    return RegisterCardResponse(
      cardName = cardName
    )
    .apply {
      // Only keys seen in the input are assigned; absent ones keep the value the object had right
      // after construction.
      if (stateSet) {
        this.state = state
      }
      if (messageSet) {
        this.message = message
      }
      if (errorSet) {
        this.error = error
      }
    }
  }

  override fun toJson(writer: JsonWriter, value: RegisterCardResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("card")
    stringAdapter.toJson(writer, value.cardName)
    writer.name("state")
    stringAdapter.toJson(writer, value.state)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("error")
    errorItemAdapter.toJson(writer, value.error)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("RegisterCardResponse").append(')')
  }
}
