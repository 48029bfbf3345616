/*
 * Maps OrderDetailOption to and from a JSON object with the keys sbop_name, sbop_itemcount and
 * sbop_itemlist. fromJson collects each key into a nullable local, skips unknown keys and calls
 * the constructor once the object ends, so a key that never appears stays null. toJson writes the
 * three keys in the same order.
 */
package kr.zalnobex.me.idus.v2.api.model.order.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.api.model.order.detail.ProductOptionInformation

class OrderDetailOptionJsonAdapter(moshi: Moshi) : JsonAdapter<OrderDetailOption>() {
     private val options = JsonReader.Options.of("sbop_name", "sbop_itemcount", "sbop_itemlist")

     private val optionNamesAdapter = moshi.adapter<String?>(String::class.java, setOf(), "optionNames")

     /**
      * The boxed Integer class gives an adapter that accepts a JSON null as a null count.
      */
     private val optionsCountAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, setOf(), "optionsCount")

     /**
      * The parameterized List<ProductOptionInformation> type makes Moshi supply a list adapter
      * that decodes each element with the element type's adapter.
      */
     private val optionListAdapter = moshi.adapter<List<ProductOptionInformation>?>(Types.newParameterizedType(List::class.java, ProductOptionInformation::class.java), setOf(), "optionList")

     override fun fromJson(reader: JsonReader): OrderDetailOption {
          var optionNames: String? = null
          var optionsCount: Int? = null
          var optionList: List<ProductOptionInformation>? = null
          reader.beginObject()
          while (reader.hasNext()) {
               // Each branch simply reassigns its local, so a repeated key overwrites the earlier
               // value.
               when (reader.selectName(options)) {
                    0 -> optionNames = optionNamesAdapter.fromJson(reader)
                    1 -> optionsCount = optionsCountAdapter.fromJson(reader)
                    2 -> optionList = optionListAdapter.fromJson(reader)
                    -1 -> {
                         reader.skipName()
                         reader.skipValue()
                    }
               }
          }
          reader.endObject()
          return OrderDetailOption(
        optionNames = optionNames,
        optionsCount = optionsCount,
        optionList = optionList)
     }

     override fun toJson(writer: JsonWriter, value_: OrderDetailOption?) {
          if (value_==null) {
               throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
          }
          writer.beginObject()
          writer.name("sbop_name")
          optionNamesAdapter.toJson(writer, value_.optionNames)
          writer.name("sbop_itemcount")
          optionsCountAdapter.toJson(writer, value_.optionsCount)
          writer.name("sbop_itemlist")
          optionListAdapter.toJson(writer, value_.optionList)
          writer.endObject()
     }

     /**
      * The capacity 39 equals the length of "GeneratedJsonAdapter(OrderDetailOption)", which is 20
      * + 1 + 17 + 1.
      */
     override fun toString(): String = buildString(39) {
          append("GeneratedJsonAdapter").append("(").append("OrderDetailOption").append(")")
     }
}
