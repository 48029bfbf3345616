/*
 * Reads and writes OrderDetailProductResponse and hands the nested "p_images" and "p_info" objects
 * to the adapters Moshi supplies for ProductAllImages and OrderDetailProductInfo. fromJson gathers
 * the six keys into nullable locals, ignores any other key and builds the object at the end, so an
 * absent key gives null. Adapters are shared by type: one String adapter serves uuid and product
 * name, and one Long adapter serves both timestamps. toJson writes all six keys in declaration
 * order.
 */
package kr.zalnobex.me.idus.v2.api.model.order.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.v2.api.model.product.ProductAllImages

class OrderDetailProductResponseJsonAdapter(moshi: Moshi) :
JsonAdapter<OrderDetailProductResponse>() {
     private val options = JsonReader.Options.of("uuid", "created", "modified", "p_images",
          "p_info", "p_productname")

     private val uuidAdapter = moshi.adapter<String?>(String::class.java, setOf(), "uuid")

     /**
      * This boxed Long adapter handles both "created" and "modified". A JSON null yields null, and
      * the number is kept as it is, with no time conversion.
      */
     private val createdAdapter = moshi.adapter<Long?>(Long::class.javaObjectType, setOf(),
     "created")

     private val productAllImagesAdapter = moshi.adapter<ProductAllImages?>(ProductAllImages::class.java, setOf(),
     "productAllImages")

     private val productInfoAdapter = moshi.adapter<OrderDetailProductInfo?>(OrderDetailProductInfo::class.java, setOf(), "productInfo")

     override fun fromJson(reader: JsonReader): OrderDetailProductResponse {
          var uuid: String? = null
          var created: Long? = null
          var modified: Long? = null
          var productAllImages: ProductAllImages? = null
          var productInfo: OrderDetailProductInfo? = null
          var productName: String? = null
          reader.beginObject()
          while (reader.hasNext()) {
               when (reader.selectName(options)) {
                    -1 -> {
                         reader.skipName()
                         reader.skipValue()
                    }
                    0 -> uuid = uuidAdapter.fromJson(reader)
                    1 -> created = createdAdapter.fromJson(reader)
                    2 -> modified = createdAdapter.fromJson(reader)
                    3 -> productAllImages = productAllImagesAdapter.fromJson(reader)
                    4 -> productInfo = productInfoAdapter.fromJson(reader)
                    // "p_productname" reuses the String adapter that was built for uuid.
                    5 -> productName = uuidAdapter.fromJson(reader)
               }
          }
          reader.endObject()
          return OrderDetailProductResponse(
        uuid = uuid,
        created = created,
        modified = modified,
        productAllImages = productAllImages,
        productInfo = productInfo,
        productName = productName)
     }

     override fun toJson(writer: JsonWriter, value_: OrderDetailProductResponse?) {
          if (value_==null) {
               throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
          }
          writer.beginObject()
          writer.name("uuid")
          uuidAdapter.toJson(writer, value_.uuid)
          writer.name("created")
          createdAdapter.toJson(writer, value_.created)
          writer.name("modified")
          createdAdapter.toJson(writer, value_.modified)
          writer.name("p_images")
          productAllImagesAdapter.toJson(writer, value_.productAllImages)
          writer.name("p_info")
          productInfoAdapter.toJson(writer, value_.productInfo)
          writer.name("p_productname")
          uuidAdapter.toJson(writer, value_.productName)
          writer.endObject()
     }

     /**
      * The capacity 48 is the length of "GeneratedJsonAdapter(OrderDetailProductResponse)", which
      * is 20 + 1 + 26 + 1.
      */
     override fun toString(): String = buildString(48) {
          append("GeneratedJsonAdapter").append("(").append("OrderDetailProductResponse").append(")")
     }
}
