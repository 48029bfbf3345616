/*
 * Maps VipHistoryResponse to and from a JSON object, requiring only id. fromJson fills nullable
 * locals from recognised keys, skips unknown ones and checks id last. toJson writes the five keys
 * in the same fixed order as the options table.
 */
package kr.zalnobex.me.idus.v2.api.model.vipclub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VipHistoryResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VipHistoryResponse>() {
  /**
   * Index positions here must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("discount_charge", "id", "start_date", "title", "is_termination")
  /**
   * javaObjectType asks for the boxed Integer adapter, so a JSON null can become a Kotlin null.
   */
  private val discountChargeAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "discountCharge")
  /**
   * Uses the primitive int type, so this adapter has no null form, and the code checks for null
   * separately.
   */
  private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
  /**
   * Also used for title, since both are nullable strings.
   */
  private val startDateAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "startDate")
  private val isTerminationAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isTermination")

  override fun fromJson(reader: JsonReader): VipHistoryResponse {
    var discountCharge: Int? = null
    var id: Int? = null
    var startDate: String? = null
    var title: String? = null
    var isTermination: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> discountCharge = this.discountChargeAdapter.fromJson(reader)
        // An explicit "id": null is rejected here with a JsonDataException naming the property.
        1 -> id = this.idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        2 -> startDate = this.startDateAdapter.fromJson(reader)
        3 -> title = this.startDateAdapter.fromJson(reader)
        4 -> isTermination = this.isTerminationAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A JSON object with no id key at all reaches this point with id still null, and
    // missingProperty makes it throw.
    return VipHistoryResponse(
        discountCharge,
        id ?: throw Util.missingProperty("id", "id", reader),
        startDate,
        title,
        isTermination
    )
  }

  override fun toJson(writer: JsonWriter, value: VipHistoryResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("discount_charge")
    this.discountChargeAdapter.toJson(writer, value.discountCharge)
    writer.name("id")
    this.idAdapter.toJson(writer, value.id)
    writer.name("start_date")
    this.startDateAdapter.toJson(writer, value.startDate)
    writer.name("title")
    this.startDateAdapter.toJson(writer, value.title)
    writer.name("is_termination")
    this.isTerminationAdapter.toJson(writer, value.isTermination)
    writer.endObject()
  }

  /**
   * 21 + 18 ("VipHistoryResponse") + 1 = 40 characters, so the builder never grows.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("VipHistoryResponse").append(')')
  }
}
