/*
 * Converts AdNewProductRecommendRequest to and from a JSON object with the keys
 * recent_product_uuids and next. The constructor gets one delegate adapter per property from the
 * given Moshi instance. fromJson sends each recognised key to its delegate and records in a
 * bitmask which keys appeared. It then builds the object with the normal constructor, or with
 * Kotlin's synthetic default-argument constructor when a key was missing; that constructor is
 * found by reflection and cached. toJson writes both keys in a fixed order through the same
 * delegates.
 */
package kr.zalnobex.me.idus.v2.api.model.recommend.ad.newproduct

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AdNewProductRecommendRequestJsonAdapter : JsonAdapter<AdNewProductRecommendRequest> {
  /**
   * Key table used by selectName. Each name's index is the case number in fromJson, so the order
   * here must match those branches.
   */
  private val options: JsonReader.Options
  private val seedUuidListAdapter: JsonAdapter<List<String>?>
  private val nextAdapter: JsonAdapter<String?>
  /**
   * Default-argument constructor, looked up when the first partial object is read and reused after
   * that. It is volatile so other threads see the cached value. Two threads racing on the first
   * lookup may each find it and store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<AdNewProductRecommendRequest>? = null

  public constructor(moshi: Moshi) : super() {
    this.options = JsonReader.Options
        .of("recent_product_uuids", "next")
    val type_parameter_seedUuidListAdapter = Types.newParameterizedType(List::class.java,
        String::class.java)
    val emptySet_seedUuidListAdapter = emptySet<Annotation>()
    this.seedUuidListAdapter = moshi.adapter(type_parameter_seedUuidListAdapter,
        emptySet_seedUuidListAdapter, "seedUuidList")

    val emptySet_nextAdapter = emptySet<Annotation>()
    this.nextAdapter = moshi.adapter(String::class.java, emptySet_nextAdapter, "next")
  }

  override public fun fromJson(reader: JsonReader): AdNewProductRecommendRequest {
    var seedUuidList: List<String>? = null
    var next: String? = null
    // Starts with all bits set. Each key that appears clears its own bit: bit 0 for
    // recent_product_uuids and bit 1 for next. A key given as JSON null still clears its bit, so
    // the property takes the null that was read, not its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          seedUuidList = this.seedUuidListAdapter.fromJson(reader)
          // $mask is inverted
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          next = this.nextAdapter.fromJson(reader)
          // $mask is inverted
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // Both bits cleared: -1 with bits 0 and 1 off is 0xfffffffc (-4), so every parameter was read
    // and the plain constructor is used. A repeated key only overwrites the value and leaves the
    // mask as it was.
    if (mask0 == 0xfffffffc.toInt()) {
      return AdNewProductRecommendRequest(
        seedUuidList = seedUuidList,
        next = next
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      var localConstructor: Constructor<AdNewProductRecommendRequest>? = this.constructorRef
      if (localConstructor == null) {
        // Signature of the synthetic constructor: the declared parameters, then an int mask in
        // which a set bit means use the default, then the constructor marker. Example: if only
        // next is present the mask is 0xfffffffd, bit 0 is set, and seedUuidList takes its default
        // of null.
        val parameterTypes = arrayOfNulls<Class<*>?>(4)
        parameterTypes[0] = List::class.java
        parameterTypes[1] = String::class.java
        parameterTypes[2] = Integer.TYPE
        parameterTypes[3] = Util.DEFAULT_CONSTRUCTOR_MARKER

        @Suppress("UNCHECKED_CAST")
        localConstructor =
            AdNewProductRecommendRequest::class.java.getDeclaredConstructor(*parameterTypes)
        this.constructorRef = localConstructor
      }
      return localConstructor!!.newInstance(
        seedUuidList,
        next,
        mask0,
        null
      )
    }
  }

  override public fun toJson(writer: JsonWriter, `value`: AdNewProductRecommendRequest?) {
    // A null value is rejected here. Callers that want null output must wrap the adapter with
    // nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both keys are always named. Whether a null property appears as a JSON null or is dropped is
    // left to the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("recent_product_uuids")
    this.seedUuidListAdapter.toJson(writer, value.seedUuidList)
    writer.name("next")
    this.nextAdapter.toJson(writer, value.next)
    writer.endObject()
  }

  /**
   * Fixed label naming the target type. 50 is only the builder's starting capacity.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("AdNewProductRecommendRequest").append(')')
  }
}
