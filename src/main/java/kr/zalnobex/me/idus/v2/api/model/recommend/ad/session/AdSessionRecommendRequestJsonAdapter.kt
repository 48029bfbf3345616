/*
 * Converts AdSessionRecommendRequest to and from a JSON object keyed recent_product_uuids and
 * next. The constructor fetches a list adapter and a string adapter from Moshi. fromJson reads the
 * keys in any order, skips unknown ones and tracks which keys appeared in a bitmask. When both
 * keys appeared it calls the ordinary constructor; otherwise it calls the reflected
 * default-argument constructor, which is cached after the first use. toJson writes both keys in a
 * fixed order.
 */
package kr.zalnobex.me.idus.v2.api.model.recommend.ad.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AdSessionRecommendRequestJsonAdapter : JsonAdapter<AdSessionRecommendRequest> {
  /**
   * Names matched by selectName. Their positions 0 and 1 are the branch numbers in fromJson.
   */
  private val options: JsonReader.Options
  private val seedUuidListAdapter: JsonAdapter<List<String>?>
  private val nextAdapter: JsonAdapter<String?>
  /**
   * Cached synthetic constructor. It stays null until the first object with a missing key is read,
   * and is volatile so the cached value is visible across threads.
   */
  @Volatile
  private var constructorRef: Constructor<AdSessionRecommendRequest>? = null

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

  override public fun fromJson(reader: JsonReader): AdSessionRecommendRequest {
    var seedUuidList: List<String>? = null
    var next: String? = null
    // All bits start set. Reading recent_product_uuids clears bit 0 and reading next clears bit 1,
    // even when the JSON value is null.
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
    // 0xfffffffc means bits 0 and 1 are both cleared, so both keys were read and no defaults are
    // needed.
    if (mask0 == 0xfffffffc.toInt()) {
      return AdSessionRecommendRequest(
        seedUuidList = seedUuidList,
        next = next
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      var localConstructor: Constructor<AdSessionRecommendRequest>? = this.constructorRef
      if (localConstructor == null) {
        // Parameters of the synthetic constructor: the two declared parameters, the int mask and
        // the constructor marker. For input {} the mask stays -1, so every set bit tells the
        // constructor to use the defaults, and both properties become null.
        val parameterTypes = arrayOfNulls<Class<*>?>(4)
        parameterTypes[0] = List::class.java
        parameterTypes[1] = String::class.java
        parameterTypes[2] = Integer.TYPE
        parameterTypes[3] = Util.DEFAULT_CONSTRUCTOR_MARKER

        @Suppress("UNCHECKED_CAST")
        localConstructor =
            AdSessionRecommendRequest::class.java.getDeclaredConstructor(*parameterTypes)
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

  override public fun toJson(writer: JsonWriter, `value`: AdSessionRecommendRequest?) {
    // Null input throws instead of writing JSON null. Use nullSafe to allow it.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in declaration order, whatever order they had when read.
    writer.beginObject()
    writer.name("recent_product_uuids")
    this.seedUuidListAdapter.toJson(writer, value.seedUuidList)
    writer.name("next")
    this.nextAdapter.toJson(writer, value.next)
    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("AdSessionRecommendRequest").append(')')
  }
}
