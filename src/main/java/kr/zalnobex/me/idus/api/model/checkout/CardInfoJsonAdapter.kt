/*
 * Reads and writes CardInfo as a JSON object through Moshi, passing each value to a String, Int or
 * Boolean adapter obtained once at construction. fromJson fills local variables by key in any
 * order and builds the object at the end; toJson names all five keys in a fixed order and hands
 * each value, null or not, to its delegate adapter.
 */
package kr.zalnobex.me.idus.api.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import un.JsonWriter

class CardInfoJsonAdapter(moshi: Moshi) : JsonAdapter<CardInfo>() {
    /**
     * Position in this list is the index selectName returns, so the when branches in fromJson must
     * stay in the same order.
     */
    private val options: Options
      = Options.of("id", "card_no", "card_name", "is_use", "is_selected")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")
    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "isUse")
    private val booleanAdapter: JsonAdapter<Boolean?>
      = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSelected")

    override fun fromJson(reader: JsonReader): CardInfo {
      var id: String? = null
      var isUse: Int? = null
      var isSelected: Boolean? = null
      var cardNumber: String? = null
      var cardName: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> id = stringAdapter.fromJson(reader)
          1 -> cardNumber = stringAdapter.fromJson(reader)
          2 -> cardName = stringAdapter.fromJson(reader)
          3 -> isUse = intAdapter.fromJson(reader)
          4 -> isSelected = booleanAdapter.fromJson(reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // Keys absent from the input leave their field null, and a repeated key keeps its last
      // value; the constructor takes isSelected and isUse first, unlike the read order.
      return CardInfo(isSelected, isUse, id, cardNumber, cardName)
    }

    override fun toJson(writer: JsonWriter, value: CardInfo?) {
      if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("id")
      stringAdapter.toJson(writer, value.id)
      writer.name("card_no")
      stringAdapter.toJson(writer, value.cardNumber)
      writer.name("card_name")
      stringAdapter.toJson(writer, value.cardName)
      writer.name("is_use")
      intAdapter.toJson(writer, value.isUse)
      writer.name("is_selected")
      booleanAdapter.toJson(writer, value.isSelected)
      writer.endObject()
    }

    override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("CardInfo").append(')')
    }
}
