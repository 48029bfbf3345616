/*
 * Converts Item JSON objects. The payload is read with an adapter for the single type argument,
 * and the inherited error, message and state fields are read with their own adapters. fromJson
 * builds the Item from the payload, then assigns only those inherited fields whose keys appeared
 * in the object.
 */
package kr.jalveren.imagepicker.api.model.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import un.JsonWriter2

internal class ItemJsonAdapter<ELEMENT>(moshi: Moshi, types: Array<Type>) : JsonAdapter<Item<ELEMENT?>>(){
  private val options: JsonReader.Options = JsonReader.Options.of("items", "error", "message", "state")

  private val itemAdapter: JsonAdapter<ELEMENT?>

  private val errorAdapter: JsonAdapter<LegacyErrorItem?>

  private val messageAdapter: JsonAdapter<String?>

  init {
    // Moshi passes the type arguments of the requested Item type, and exactly one is required; for
    // example, Item<List<X>> gives [List<X>].
    if (types.size != 1) {
      throw IllegalArgumentException("TypeVariable mismatch: Expecting 1 type for generic type variables [ELEMENT], but received ${types.size}".toString())
    }
    itemAdapter = moshi.adapter(types[0], emptySet(), "item")
    errorAdapter = moshi.adapter(LegacyErrorItem::class.java, emptySet(), "error")
    messageAdapter = moshi.adapter(String::class.java, emptySet(), "message")
  }


  override fun toString(): String = buildString(26) {
    append("GeneratedJsonAdapter(").append("Item").append(')')
  }

  override fun fromJson(reader: JsonReader): Item<ELEMENT?>? {
    var item: ELEMENT? = null
    var error: LegacyErrorItem? = null
    var message: String? = null
    var state: String? = null
    var errorSet = 0
    var messageSet = 0
    var stateSet = 0
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the matching name in options, or -1 for any other key.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // The payload has no presence flag, so a missing "items" key leaves it null.
          item = itemAdapter.fromJson(reader)
        }
        1 -> {
          error = errorAdapter.fromJson(reader)
          errorSet = 1
        }
        2 -> {
          message = messageAdapter.fromJson(reader)
          messageSet = 1
        }
        3 -> {
          // state is a string too, so the same String adapter reads it.
          state = messageAdapter.fromJson(reader)
          stateSet = 1
        }
      }
    }
    reader.endObject()
    return Item<ELEMENT?>(
        item = item
    ).apply {
      // The flags keep the defaults for absent keys, while a present key with a null value still
      // assigns null.
      if (errorSet != 0) {
        this.error = error
      }
      if (messageSet != 0) {
        this.message = message
      }
      if (stateSet != 0) {
        this.state = state
      }
    }
  }

  override fun toJson(writer: JsonWriter2, value_: Item<ELEMENT?>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Each of the four names is written every time, and its value is passed to the matching
    // adapter.
    writer.name("items")
    itemAdapter.toJson(writer, value_.item)
    writer.name("error")
    errorAdapter.toJson(writer, value_.error)
    writer.name("message")
    messageAdapter.toJson(writer, value_.message)
    writer.name("state")
    messageAdapter.toJson(writer, value_.state)
    writer.endObject()
  }
}
