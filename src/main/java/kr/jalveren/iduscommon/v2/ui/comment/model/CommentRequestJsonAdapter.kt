/*
 * Converts CommentRequest to and from JSON with Moshi, pairing each snake_case key with a
 * constructor parameter. fromJson reads the fields into locals and records in a bitmask which
 * defaulted parameters appeared. It then calls the constructor directly, or calls the defaults
 * constructor cached in constructorRef when some of those parameters were absent. toJson writes
 * all seven keys in a fixed order through the same per-type adapters.
 */
package kr.jalveren.iduscommon.v2.ui.comment.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommentRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommentRequest>() {
  /**
   * The order must match fromJson's branches: selectName returns 0 for "type" up to 6 for
   * "image_url", and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "object_id",
      "parent_id", "mention_id", "is_secret", "content", "image_url")

  private val positionAdapter: JsonAdapter<CommentPosition?> =
      moshi.adapter(CommentPosition::class.java, emptySet(), "type")

  private val objectIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "objectId")

  /**
   * Used for both parent_id and mention_id, since both are nullable Ints; the boxed Integer type
   * gives an adapter that accepts null.
   */
  private val parentIdAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "parentId")

  private val isSecretAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isSecret")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "content")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "imageUrl")

  @Volatile
  private var constructorRef: Constructor<CommentRequest>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("CommentRequest").append(')') }

  override fun fromJson(reader: JsonReader): CommentRequest {
    var position: CommentPosition? = null
    var objectId: Int? = null
    var parentId: Int? = null
    var mentionId: Int? = null
    var isSecret: Boolean? = null
    var content: String? = null
    var imageUrl: String? = null
    // Starts with every bit set. Bits 0, 2, 3 and 6 are cleared when type, parent_id, mention_id
    // or image_url appears, even with a null value, and the bits of the required parameters stay
    // set.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          position = positionAdapter.fromJson(reader)
          mask = mask and (0x00000001).inv()
        }
        // For a required field, an explicit JSON null throws here, but a missing key is only
        // caught after endObject. If a key repeats, its last value wins.
        1 -> objectId = objectIdAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("objectId", "object_id", reader)
        2 -> {
          parentId = parentIdAdapter.fromJson(reader)
          mask = mask and (0x00000004).inv()
        }
        3 -> {
          mentionId = parentIdAdapter.fromJson(reader)
          mask = mask and (0x00000008).inv()
        }
        4 -> isSecret = isSecretAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSecret",
            "is_secret", reader)
        5 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
            "content", reader)
        6 -> {
          imageUrl = nullableStringAdapter.fromJson(reader)
          mask = mask and (0x00000040).inv()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFB2 is all ones minus 1+4+8+0x40 = 0x4D, so this branch runs only when all four
    // defaulted keys were present.
    if (mask == 0xFFFFFFB2.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return CommentRequest(
          type = position,
          objectId = objectId ?: throw Util.missingProperty("objectId", "object_id", reader),
          parentId = parentId,
          mentionId = mentionId,
          isSecret = isSecret ?: throw Util.missingProperty("isSecret", "is_secret", reader),
          content = content ?: throw Util.missingProperty("content", "content", reader),
          imageUrl = imageUrl
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor, which will apply Kotlin defaults
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          CommentRequest::class.java.getDeclaredConstructor(CommentPosition::class.java,
              Int::class.javaPrimitiveType, Int::class.javaObjectType, Int::class.javaObjectType,
              Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }

      // Each bit still set in mask makes the defaults constructor use that parameter's declared
      // default. For example, if only image_url is absent, mask is 0xFFFFFFF2, bit 6 is set and
      // imageUrl becomes null.
      return localConstructor.newInstance(position, objectId ?: throw
          Util.missingProperty("objectId", "object_id", reader), parentId, mentionId, isSecret ?:
          throw Util.missingProperty("isSecret", "is_secret", reader), content ?: throw
          Util.missingProperty("content", "content", reader), imageUrl, mask,
          /* DefaultConstructorMarker */ null)
    }
  }

  /**
   * Writes every key in options order. Null values go through the nullable adapters, and whether
   * they appear in the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: CommentRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    positionAdapter.toJson(writer, value_.type)
    writer.name("object_id")
    objectIdAdapter.toJson(writer, value_.objectId)
    writer.name("parent_id")
    parentIdAdapter.toJson(writer, value_.parentId)
    writer.name("mention_id")
    parentIdAdapter.toJson(writer, value_.mentionId)
    writer.name("is_secret")
    isSecretAdapter.toJson(writer, value_.isSecret)
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.name("image_url")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.endObject()
  }
}
