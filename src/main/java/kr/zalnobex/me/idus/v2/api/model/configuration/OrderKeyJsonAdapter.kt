/*
 * Converts OrderKey to and from a JSON object with the single key "idus_order_key" through Moshi.
 * fromJson skips every other key and clears bit 0 of a mask once the key is read. If the key is
 * present, it calls the constructor directly; otherwise it uses the reflected default-arguments
 * constructor, cached in a volatile field. toJson always writes the key, even when it is null.
 */
package kr.zalnobex.me.idus.v2.api.model.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrderKeyJsonAdapter(moshi: Moshi) : JsonAdapter<OrderKey>() {

  private val options: JsonReader.Options = JsonReader.Options.of("idus_order_key")

  private val keyAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "key")

  @Volatile
  private var constructorRef: Constructor<OrderKey>? = null

  override fun toString(): String = buildString(30) {
    append("GeneratedJsonAdapter(").append("OrderKey").append(')')
  }

  override fun fromJson(reader: JsonReader): OrderKey {
    var key: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // key
          key = keyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe is -1 with bit 0 cleared, which means the key was read, even when its value was
    // JSON null.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters are present, skip constructor reflection
      OrderKey(
          key = key
      )
    } else {
      // Reflection instantiation involves vararg, which creates extra copies, don't use it
      val localConstructor = constructorRef ?: OrderKey::class.java.getDeclaredConstructor(
          String::class.java,
          Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { constructorRef = it }
      // A mask of -1 keeps bit 0 set, so key takes its default null, for example for the input {}.
      localConstructor.newInstance(
          key,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: OrderKey?) {
    // Nullable values must be handled by a nullSafe wrapper before they reach this adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("idus_order_key")
    keyAdapter.toJson(writer, value_.key)
    writer.endObject()
  }
}
