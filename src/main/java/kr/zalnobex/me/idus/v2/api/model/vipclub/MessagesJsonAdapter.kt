/*
 * Converts Messages to and from a flat JSON object whose five values are all strings, so a single
 * String adapter handles every property. fromJson keeps each matched key's value in a local until
 * endObject and then builds Messages; missing keys leave null and unknown keys are skipped. toJson
 * writes the five names in the same order as options and throws on a null Messages.
 */
package kr.zalnobex.me.idus.v2.api.model.vipclub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * source code generated using moshi-kotlin-codegen for moshi.
 */
internal class MessagesJsonAdapter(moshi: Moshi) : JsonAdapter<Messages>() {
  /**
   * The when in fromJson depends on these positions: before_off_renewal is 0 and renewal_off_info
   * is 4. A new key needs both an entry here and a branch with the matching index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("before_off_renewal",
      "before_on_renewal", "before_terminate_membership", "change_membership", "renewal_off_info")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "beforeOffRenewal")

  override fun fromJson(reader: JsonReader): Messages {
    var beforeOffRenewal: String? = null
    var beforeOnRenewal: String? = null
    var beforeTerminateMembership: String? = null
    var changeMembership: String? = null
    var renewalOffInfo: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> beforeOffRenewal = stringAdapter.fromJson(reader)
        1 -> beforeOnRenewal = stringAdapter.fromJson(reader)
        2 -> beforeTerminateMembership = stringAdapter.fromJson(reader)
        3 -> changeMembership = stringAdapter.fromJson(reader)
        4 -> renewalOffInfo = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Messages(
        beforeOffRenewal = beforeOffRenewal,
        beforeOnRenewal = beforeOnRenewal,
        beforeTerminateMembership = beforeTerminateMembership,
        changeMembership = changeMembership,
        renewalOffInfo = renewalOffInfo
    )
  }

  /**
   * Each name is written before its value, as JsonWriter requires inside an object; whether null
   * strings are emitted follows the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: Messages?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("before_off_renewal")
    stringAdapter.toJson(writer, value_.beforeOffRenewal)
    writer.name("before_on_renewal")
    stringAdapter.toJson(writer, value_.beforeOnRenewal)
    writer.name("before_terminate_membership")
    stringAdapter.toJson(writer, value_.beforeTerminateMembership)
    writer.name("change_membership")
    stringAdapter.toJson(writer, value_.changeMembership)
    writer.name("renewal_off_info")
    stringAdapter.toJson(writer, value_.renewalOffInfo)
    writer.endObject()
  }

  /**
   * 30 is 21 prefix characters, 8 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Messages").append(')')
    }
}
