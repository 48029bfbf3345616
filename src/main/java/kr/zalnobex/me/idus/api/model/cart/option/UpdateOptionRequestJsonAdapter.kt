/*
 * Converts UpdateOptionRequest to and from JSON using the wire names in options. fromJson reads
 * keys in any order into locals and rejects null or missing values for the three required fields.
 * It also tracks in a bit mask which of the three defaulted fields were seen. When all three
 * appeared, it calls the constructor directly; otherwise it calls the synthetic default-argument
 * constructor through reflection and caches it in constructorRef. toJson writes all six keys in
 * declaration order.
 */
package kr.zalnobex.me.idus.api.model.cart.option

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import kotlin.collections.emptySet

import json.JsonWriter

import jsonutil.Util

public class UpdateOptionRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdateOptionRequest>() {
  /**
   * The position in this list is the index selectName returns, so the when branches in fromJson
   * must keep the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_uuid", "sb_uuid",
      "is_shopping_bag", "option_id", "update_item_cnt", "order_message")

  /**
   * Shared by userUuid and productCartUuid. The non-null type lets fromJson throw on an explicit
   * JSON null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userUuid")

  private val isCartAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "isCart")

  /**
   * Also used for orderMessage, since both are nullable strings.
   */
  private val optionIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "optionId")

  private val updateItemCountAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "updateItemCount")

  /**
   * Looked up on first need and reused afterwards. It is volatile so other threads see the cached
   * value.
   */
  @Volatile
  private var constructorRef: Constructor<UpdateOptionRequest>? = null

  override fun toString(): String = "GeneratedJsonAdapter(UpdateOptionRequest)"

  override fun fromJson(reader: JsonReader): UpdateOptionRequest {
    var userUuid: String? = null
    var productCartUuid: String? = null
    var isCart: Int? = null
    var optionId: String? = null
    var updateItemCount: Int? = null
    var orderMessage: String? = null
    // All bits start set. Bits 3, 4 and 5 match the parameter positions of optionId,
    // updateItemCount and orderMessage, and each is cleared when its key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null throws here, while an absent key is only caught after the loop as a
          // missing property.
          userUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userUuid",
              "user_uuid", reader)
        }
        1 -> {
          productCartUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productCartUuid", "sb_uuid", reader)
        }
        2 -> {
          isCart = isCartAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCart",
              "is_shopping_bag", reader)
        }
        3 -> {
          optionId = optionIdAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          updateItemCount = updateItemCountAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          orderMessage = optionIdAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc7 is -1 with bits 3, 4 and 5 cleared. For example, if only option_id is present,
    // mask0 ends at 0xfffffff7. Bits 4 and 5 stay set, so the reflective path fills
    // updateItemCount and orderMessage with their defaults.
    if (mask0 == 0xffffffc7.toInt()) {
      // Every parameter with a default was read, so the constructor is called directly.
      return UpdateOptionRequest(
          userUuid = userUuid ?: throw Util.missingProperty("userUuid", "user_uuid", reader),
          productCartUuid = productCartUuid ?: throw Util.missingProperty("productCartUuid", "sb_uuid", reader),
          isCart = isCart ?: throw Util.missingProperty("isCart", "is_shopping_bag", reader),
          optionId = optionId,
          updateItemCount = updateItemCount,
          orderMessage = orderMessage
      )
    }
    else {
      // Reflection constructor invocation, slow.
      val localConstructor: Constructor<UpdateOptionRequest> = this.constructorRef ?:
          UpdateOptionRequest::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, String::class.java,
          Int::class.javaObjectType, String::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the synthetic constructor which arguments to replace with defaults, and the
      // trailing null fills the marker parameter.
      val localConstructorResult: UpdateOptionRequest = localConstructor.newInstance(
          userUuid ?: throw Util.missingProperty("userUuid", "user_uuid", reader),
          productCartUuid ?: throw Util.missingProperty("productCartUuid", "sb_uuid", reader),
          isCart ?: throw Util.missingProperty("isCart", "is_shopping_bag", reader),
          optionId,
          updateItemCount,
          orderMessage,
          mask0,
          null)
      return localConstructorResult
    }
  }

  override fun toJson(writer: JsonWriter, value_: UpdateOptionRequest?) {
    // Null requests are refused; a caller that wants null output must wrap the adapter with
    // nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_uuid")
    stringAdapter.toJson(writer, value_.userUuid)

    writer.name("sb_uuid")
    stringAdapter.toJson(writer, value_.productCartUuid)

    writer.name("is_shopping_bag")
    isCartAdapter.toJson(writer, value_.isCart)

    writer.name("option_id")
    optionIdAdapter.toJson(writer, value_.optionId)

    writer.name("update_item_cnt")
    updateItemCountAdapter.toJson(writer, value_.updateItemCount)

    writer.name("order_message")
    optionIdAdapter.toJson(writer, value_.orderMessage)

    writer.endObject()
  }
}
