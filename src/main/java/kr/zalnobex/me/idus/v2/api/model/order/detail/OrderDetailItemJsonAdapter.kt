/*
 * Decodes and encodes OrderDetailItem. fromJson reads the four known keys into locals, records in
 * a bit mask whether "items" appeared and in flags whether each inherited field appeared, then
 * builds the object through either the plain constructor or the defaults constructor. After that
 * it assigns the inherited fields. toJson writes all four keys in a fixed order.
 */
package kr.zalnobex.me.idus.v2.api.model.order.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kr.jalveren.iduscommon.improvement.api.data.error.LegacyErrorItem
import java.lang.reflect.Constructor

class OrderDetailItemJsonAdapter(moshi: Moshi) : JsonAdapter<OrderDetailItem>() {
     /**
      * selectName returns indices in this order, so the when branches 0 to 3 must stay in step
      * with it.
      */
     private val options = JsonReader.Options.of("items", "error", "message", "state")

     private val itemAdapter = moshi.adapter<OrderDetailResponse?>(OrderDetailResponse::class.java, setOf(), "item")

     private val errorAdapter = moshi.adapter<LegacyErrorItem?>(LegacyErrorItem::class.java, setOf(), "error")

     /**
      * This single String adapter also decodes and encodes "state".
      */
     private val message_Adapter = moshi.adapter<String?>(String::class.java, setOf(), "message")

     /**
      * It is volatile so a constructor looked up by one thread is visible to other threads, and in
      * the common case the reflective lookup runs only once.
      */
     @Volatile
     private var constructorRef: Constructor<OrderDetailItem>? = null

     override fun fromJson(reader: JsonReader): OrderDetailItem {
          // All bits start set, and bit 0 is cleared once "items" is read: -1 and 0xfffffffe gives
          // -2.
          var mask0 = -1
          var item: OrderDetailResponse? = null
          var error: LegacyErrorItem? = null
          var message_: String? = null
          var state: String? = null
          // These flags let an absent key leave its inherited field untouched instead of
          // overwriting it with null.
          var error_set = false
          var message_set = false
          var state_set = false
          reader.beginObject()
          while (reader.hasNext()) {
               when (reader.selectName(options)) {
                    0 -> {
                         item = itemAdapter.fromJson(reader)
                         mask0 = mask0 and 0xfffffffe.toInt()
                    }
                    1 -> {
                         error = errorAdapter.fromJson(reader)
                         error_set = true
                    }
                    2 -> {
                         message_ = message_Adapter.fromJson(reader)
                         message_set = true
                    }
                    3 -> {
                         state = message_Adapter.fromJson(reader)
                         state_set = true
                    }
                    -1 -> {
                         // Unknown keys are discarded, name first and then value, so extra fields
                         // from the server do not stop decoding.
                         reader.skipName()
                         reader.skipValue()
                    }
               }
          }
          reader.endObject()
          // When "items" was absent, the synthetic defaults constructor fills in the default value
          val result = if (mask0 == 0xfffffffe.toInt()) {
               // This branch runs when the mask is -2, meaning "items" was read, so the ordinary
               // constructor can take the value directly.
               OrderDetailItem(item = item)
          } else {
               val localConstructor: Constructor<OrderDetailItem>? = constructorRef
               if (localConstructor == null) {
                    // The synthetic constructor takes the field values, then the mask of
                    // parameters to default, then a marker argument passed as null. With no
                    // "items", mask -1 still has bit 0 set, so item gets its default.
                    val constructor = OrderDetailItem::class.java.getDeclaredConstructor(OrderDetailResponse::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    constructorRef = constructor
                    constructor.newInstance(item,
                    mask0, null)
               } else {
                    localConstructor.newInstance(item,
                    mask0, null)
               }
          }
          // The inherited fields are not constructor parameters, so they are assigned afterwards,
          // and each one only if its key appeared, even when its value was null.
          if (error_set) {
               result.error = error
          }
          if (message_set) {
               result.message = message_
          }
          if (state_set) {
               result.state = state
          }
          return result
     }

     override fun toJson(writer: JsonWriter, value_: OrderDetailItem?) {
          // A null value is rejected instead of written, and the message points callers to
          // nullSafe.
          if (value_==null) {
               throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
          }
          // Every key is written even when its value is null, and the writer's serializeNulls
          // setting decides whether those nulls reach the output.
          writer.beginObject()
          writer.name("items")
          itemAdapter.toJson(writer, value_.item)
          writer.name("error")
          errorAdapter.toJson(writer, value_.error)
          writer.name("message")
          message_Adapter.toJson(writer, value_.message)
          writer.name("state")
          message_Adapter.toJson(writer, value_.state)
          writer.endObject()
     }

     /**
      * The capacity 37 is the exact length of "GeneratedJsonAdapter(OrderDetailItem)", which is 20
      * + 1 + 15 + 1.
      */
     override fun toString(): String = buildString(37) {
          append("GeneratedJsonAdapter").append("(").append("OrderDetailItem").append(")")
     }
}
