/*
 * Converts OrderDetailProductInfo to and from a JSON object keyed by pi_ names. The five string
 * fields share one String adapter, and the item count uses a boxed Int adapter. fromJson fills
 * nullable locals as keys arrive and builds the object at the end, so missing keys become null.
 * Prices and sale state stay raw strings, and nothing here parses them.
 */
package kr.zalnobex.me.idus.v2.api.model.order.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OrderDetailProductInfoJsonAdapter(moshi: Moshi) : JsonAdapter<OrderDetailProductInfo>() {
     /**
      * This order fixes the indices 0 to 5 that fromJson matches.
      */
     private val options = JsonReader.Options.of("pi_name", "pi_price", "pi_description",
          "pi_salestate", "pi_saleprice", "pi_itemcount")

     /**
      * All five String properties reuse this adapter, including the prices and the sale state,
      * because their types are identical.
      */
     private val productNameAdapter = moshi.adapter<String?>(String::class.java, setOf(),
     "productName")

     /**
      * javaObjectType gives the boxed Integer adapter, which accepts JSON null, and a number that
      * does not fit an Int makes it throw.
      */
     private val itemCountAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, setOf(),
     "itemCount")

     override fun fromJson(reader: JsonReader): OrderDetailProductInfo {
          var productName: String? = null
          var productPrice: String? = null
          var productDesc: String? = null
          var isSaleString: String? = null
          var saleProductPrice: String? = null
          var itemCount: Int? = null
          reader.beginObject()
          while (reader.hasNext()) {
               when (reader.selectName(options)) {
                    -1 -> {
                         // Keys outside the options list are discarded together with their values,
                         // so extra fields from the server do not break decoding.
                         reader.skipName()
                         reader.skipValue()
                    }
                    0 -> productName = productNameAdapter.fromJson(reader)
                    1 -> productPrice = productNameAdapter.fromJson(reader)
                    2 -> productDesc = productNameAdapter.fromJson(reader)
                    3 -> isSaleString = productNameAdapter.fromJson(reader)
                    4 -> saleProductPrice = productNameAdapter.fromJson(reader)
                    5 -> itemCount = itemCountAdapter.fromJson(reader)
               }
          }
          reader.endObject()
          return OrderDetailProductInfo(
        productName = productName,
        productPrice = productPrice,
        productDesc = productDesc,
        isSaleString = isSaleString,
        saleProductPrice = saleProductPrice,
        itemCount = itemCount)
     }

     override fun toJson(writer: JsonWriter, value_: OrderDetailProductInfo?) {
          if (value_==null) {
               throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
          }
          writer.beginObject()
          writer.name("pi_name")
          productNameAdapter.toJson(writer, value_.productName)
          writer.name("pi_price")
          productNameAdapter.toJson(writer, value_.productPrice)
          writer.name("pi_description")
          productNameAdapter.toJson(writer, value_.productDesc)
          writer.name("pi_salestate")
          productNameAdapter.toJson(writer, value_.isSaleString)
          writer.name("pi_saleprice")
          productNameAdapter.toJson(writer, value_.saleProductPrice)
          writer.name("pi_itemcount")
          itemCountAdapter.toJson(writer, value_.itemCount)
          writer.endObject()
     }

     /**
      * The capacity 44 is the length of "GeneratedJsonAdapter(OrderDetailProductInfo)", which is
      * 20 + 1 + 22 + 1.
      */
     override fun toString(): String = buildString(44) {
          append("GeneratedJsonAdapter").append("(").append("OrderDetailProductInfo").append(")")
     }
}
