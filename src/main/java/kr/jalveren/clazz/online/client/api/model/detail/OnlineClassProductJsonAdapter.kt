/*
 * Converts OnlineClassProduct to and from JSON with one adapter per property. Because no property
 * has a default, fromJson needs no mask or reflected constructor. An absent or null key simply
 * leaves its local null, and the primary constructor is called once the object ends.
 */
package kr.jalveren.clazz.online.client.api.model.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import json.Types

class OnlineClassProductJsonAdapter(
  moshi: Moshi
): JsonAdapter<OnlineClassProduct>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ticket", "preps",
      "instalment_max")

  private val ticketAdapter: JsonAdapter<Ticket?> = moshi.adapter(Ticket::class.java, emptySet(),
      "ticket")

  /**
   * Built for the parameterized List<Prep> type, so each element is decoded by the adapter Moshi
   * provides for Prep.
   */
  private val prepsAdapter: JsonAdapter<List<Prep>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Prep::class.java), emptySet(), "preps")

  private val instalmentMaxAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "instalment_max")

  override fun fromJson(reader: JsonReader): OnlineClassProduct {
    var ticket: Ticket? = null
    var preps: List<Prep>? = null
    var instalmentMax: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key repeated in the input overwrites the earlier value; a missing key leaves null, and
      // nothing here throws for missing data.
      when (reader.selectName(options)) {
        0 -> ticket = ticketAdapter.fromJson(reader)
        1 -> preps = prepsAdapter.fromJson(reader)
        2 -> instalmentMax = instalmentMaxAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The local instalmentMax maps to the snake_case property instalment_max.
    return OnlineClassProduct(
        ticket = ticket,
        preps = preps,
        instalment_max = instalmentMax
    )
  }

  override fun toJson(writer: JsonWriter, value: OnlineClassProduct?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All three keys are written in the order of options, whatever their values.
    writer.beginObject()
    writer.name("ticket")
    ticketAdapter.toJson(writer, value.ticket)
    writer.name("preps")
    prepsAdapter.toJson(writer, value.preps)
    writer.name("instalment_max")
    instalmentMaxAdapter.toJson(writer, value.instalment_max)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(OnlineClassProduct)"
}
