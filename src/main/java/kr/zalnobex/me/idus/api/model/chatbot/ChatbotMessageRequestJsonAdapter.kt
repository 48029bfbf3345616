/*
 * Converts a ChatbotMessageRequest to and from JSON with five string keys, all read by one shared
 * String adapter. While reading, fromJson builds a bitmask of which keys were absent. If no key is
 * absent, it calls the normal constructor. Otherwise it calls Kotlin's defaults constructor by
 * reflection and passes the mask, so the missing fields take their declared defaults. The
 * reflective constructor is looked up once and cached in constructorRef.
 */
package kr.zalnobex.me.idus.api.model.chatbot

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class ChatbotMessageRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ChatbotMessageRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message", "type",
      "anniversary_type", "anniversary_title", "anniversary_date")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "message")

  /**
   * Holds the reflective constructor after its first lookup. Volatile makes that write visible to
   * other threads; if two threads race, the lookup just runs twice.
   */
  @Volatile
  private var constructorRef: Constructor<ChatbotMessageRequest>? = null

  override fun fromJson(reader: JsonReader): ChatbotMessageRequest? {
    var message: String? = null
    var type: String? = null
    var anniversaryType: String? = null
    var anniversaryTitle: String? = null
    var anniversaryDate: String? = null
    // All bits start set (-1). Bits 0 to 4 stand for message, type, anniversary_type,
    // anniversary_title and anniversary_date, and reading a key clears its bit, so a set bit means
    // that key was absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          message = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          type = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          anniversaryType = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          anniversaryTitle = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          anniversaryDate = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 means bits 0 to 4 are all cleared, so every key was present. For example, if only
    // message and type arrive, the mask is 0xfffffffc, and bits 2 to 4 make the last three fields
    // take their defaults.
    if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ChatbotMessageRequest(
          message = message,
          type = type,
          anniversaryType = anniversaryType,
          anniversaryTitle = anniversaryTitle,
          anniversaryDate = anniversaryDate
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ChatbotMessageRequest> = this.constructorRef ?:
          ChatbotMessageRequest::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
            this.constructorRef = it
          }
      // The arguments are the five values, then the mask, then null for the
      // DefaultConstructorMarker parameter.
      return localConstructor.newInstance(
          message,
          type,
          anniversaryType,
          anniversaryTitle,
          anniversaryDate,
          mask0,
          null
      )
    }
  }

  /**
   * All five keys are always written, even when a field is null.
   */
  override fun toJson(writer: JsonWriter, value: ChatbotMessageRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("anniversary_type")
    stringAdapter.toJson(writer, value.anniversaryType)
    writer.name("anniversary_title")
    stringAdapter.toJson(writer, value.anniversaryTitle)
    writer.name("anniversary_date")
    stringAdapter.toJson(writer, value.anniversaryDate)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("ChatbotMessageRequest").append(')')
  }
}
