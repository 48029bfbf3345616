/*
 * Converts CardResponse to and from a JSON object with nine string keys. Every field is optional:
 * fromJson starts each local at null, fills it only when its key appears, and passes whatever
 * remains straight to the constructor, so a missing key and an explicit null give the same result.
 * toJson writes all nine names in the order of options, handing possibly null values to the single
 * shared string adapter.
 */
package kr.zalnobex.me.idus.api.model.card

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter

class CardResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CardResponse>() {
  /**
   * Order matters: selectName returns the position in this list, so 4 is idx and 8 is user_uuid,
   * and the when branches in fromJson must match it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cardcode", "cardname", "cardno",
      "created", "idx", "is_use", "modified", "user_idx", "user_uuid")

  /**
   * One adapter serves all nine fields; cardcode is only the name passed with it.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "cardcode")

  override fun fromJson(reader: JsonReader): CardResponse {
    var cardcode: String? = null
    var cardname: String? = null
    var cardno: String? = null
    var created: String? = null
    var idx: String? = null
    var isUse: String? = null
    var modified: String? = null
    var userIdx: String? = null
    var userUuid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For {"idx":"7","foo":{}}, index 4 sets idx to "7", the unknown foo is skipped together
      // with its object value, and the other eight stay null.
      when (reader.selectName(options)) {
        0 -> cardcode = stringAdapter.fromJson(reader)
        1 -> cardname = stringAdapter.fromJson(reader)
        2 -> cardno = stringAdapter.fromJson(reader)
        3 -> created = stringAdapter.fromJson(reader)
        4 -> idx = stringAdapter.fromJson(reader)
        5 -> isUse = stringAdapter.fromJson(reader)
        6 -> modified = stringAdapter.fromJson(reader)
        7 -> userIdx = stringAdapter.fromJson(reader)
        8 -> userUuid = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No missingProperty check is needed because every constructor parameter accepts null.
    return CardResponse(
        cardcode = cardcode,
        cardname = cardname,
        cardno = cardno,
        created = created,
        idx = idx,
        isUse = isUse,
        modified = modified,
        userIdx = userIdx,
        userUuid = userUuid
    )
  }

  override fun toJson(writer: JsonWriter, value: CardResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cardcode")
    stringAdapter.toJson(writer, value.cardcode)
    writer.name("cardname")
    stringAdapter.toJson(writer, value.cardname)
    writer.name("cardno")
    stringAdapter.toJson(writer, value.cardno)
    writer.name("created")
    stringAdapter.toJson(writer, value.created)
    writer.name("idx")
    stringAdapter.toJson(writer, value.idx)
    writer.name("is_use")
    stringAdapter.toJson(writer, value.isUse)
    writer.name("modified")
    stringAdapter.toJson(writer, value.modified)
    writer.name("user_idx")
    stringAdapter.toJson(writer, value.userIdx)
    writer.name("user_uuid")
    stringAdapter.toJson(writer, value.userUuid)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("CardResponse").append(')')
  }
}
