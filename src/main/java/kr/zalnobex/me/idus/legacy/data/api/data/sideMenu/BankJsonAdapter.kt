/*
 * Maps Bank to and from JSON using the bank_code and bank_name keys plus the state, message and
 * error fields inherited from AbstractLegacyError. Parsing constructs the Bank first, then copies
 * each inherited field only if its key was read. An absent key therefore leaves the base-class
 * value untouched, while an explicit null clears it. Writing emits all five keys in options order.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.sideMenu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.LegacyErrorItem
import moshi.JsonWriter

internal class BankJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Bank>() {

  /**
   * Positions here are the case numbers in fromJson: 0 and 1 feed the constructor, and 2 to 4 feed
   * the inherited fields.
   */
  val options = JsonReader.Options.of(
      "bank_code",
      "bank_name",
      "state",
      "message",
      "error"
  )

  /**
   * One String adapter serves both bank properties as well as the state and message fields.
   */
  val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "bankCode")

  val errorItemAdapter = moshi.adapter<LegacyErrorItem?>(LegacyErrorItem::class.java, emptySet(),
      "error")

  override fun fromJson(reader: JsonReader): Bank {
    var bankCode: String? = null
    var bankName: String? = null
    var state: String? = null
    var stateSet = false
    var message: String? = null
    var messageSet = false
    var error: LegacyErrorItem? = null
    var errorSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> bankCode = stringAdapter.fromJson(reader)
        1 -> bankName = stringAdapter.fromJson(reader)
        2 -> {
          state = stringAdapter.fromJson(reader)
          stateSet = true
        }
        3 -> {
          message = stringAdapter.fromJson(reader)
          messageSet = true
        }
        4 -> {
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
    val result = Bank(
        bankCode = bankCode,
        bankName = bankName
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

  override fun toJson(writer: JsonWriter, value: Bank?) {
    // A null Bank is rejected here rather than written out as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bank_code")
    stringAdapter.toJson(writer, value.bankCode)
    writer.name("bank_name")
    stringAdapter.toJson(writer, value.bankName)
    writer.name("state")
    stringAdapter.toJson(writer, value.state)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("error")
    errorItemAdapter.toJson(writer, value.error)
    writer.endObject()
  }

  /**
   * 26 matches the finished text: 21 for the prefix, 4 for the name and 1 for the bracket.
   */
  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Bank").append(')')
  }
}
