/*
 * Reads and writes ShowroomBannerItem as a JSON object with one "items" array of ShowroomBanner.
 * The constructor parameter has a default, so fromJson tracks which keys were seen in a bitmask.
 * It then chooses between the plain constructor and the Kotlin default-argument constructor.
 */
package kr.zalnobex.me.idus.improvement.api.data.showroom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShowroomBannerItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ShowroomBannerItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("items")

  private val listAdapter: JsonAdapter<List<ShowroomBanner>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ShowroomBanner::class.java),
      emptySet(), "items")

  // Cached synthetic constructor that applies default values for absent properties
  @Volatile
  private var constructorRef: Constructor<ShowroomBannerItem>? = null

  override fun fromJson(reader: JsonReader): ShowroomBannerItem {
    reader.beginObject()
    var items: List<ShowroomBanner>? = null
    // Starts with every bit set. A set bit tells the default-argument constructor to use that
    // parameter's default, and bit 0 stands for items.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          items = listAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe is -2, meaning only bit 0 was cleared because items was present, so the plain
    // constructor takes it directly. If "items" was absent, mask0 stays -1 and the reflective path
    // applies the default null.
    if (mask0 == 0xfffffffe.toInt()) {
      return ShowroomBannerItem(
        items = items
      )
    } else {
      // The constructor is looked up once and cached. Concurrent first calls may each look it up,
      // and either stored reference works.
      val localConstructor: Constructor<ShowroomBannerItem> = this.constructorRef
          ?: ShowroomBannerItem::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
        items,
        mask0,
        /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ShowroomBannerItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    listAdapter.toJson(writer, value.items)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("ShowroomBannerItem").append(')')
  }
}
