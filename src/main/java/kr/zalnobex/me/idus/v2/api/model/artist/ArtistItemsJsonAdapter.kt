/*
 * Converts ArtistItems for one concrete element type to and from JSON. The element type comes in
 * through the types array and yields the List adapter for items, while all four counters share one
 * boxed Int adapter. fromJson passes the five own fields to the constructor. It then assigns
 * error, message and state, which ArtistItems gets from AbstractLegacyError, only when their keys
 * were present. toJson writes all eight keys in a fixed order.
 */
package kr.zalnobex.me.idus.v2.api.model.artist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.jalveren.iduscommon.improvement.api.data.error.LegacyErrorItem
import java.lang.reflect.Type

class ArtistItemsJsonAdapter<ELEMENT>(
    moshi: Moshi,
    types: Array<Type>
) : JsonAdapter<ArtistItems<ELEMENT>>() {
  /**
   * The position of each name is the index selectName returns, so it must match the branches 0 to
   * 7 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("items", "total", "current",
      "total_count", "comment_count", "error", "message", "state")

  private val listOfELEMENTAdapter: JsonAdapter<List<ELEMENT>?>

  private val nullableIntAdapter: JsonAdapter<Int?>

  private val nullableLegacyErrorItemAdapter: JsonAdapter<LegacyErrorItem?>

  private val nullableStringAdapter: JsonAdapter<String?>

  init {
    // types holds the actual type arguments, exactly one for ELEMENT; for ArtistItems<Foo> it is
    // [Foo], and the items adapter is then built for List<Foo>. Any other count throws
    // IllegalArgumentException.
    require(types.size == 1) { "TypeVariable mismatch: Expecting 1 type for generic type variables [ELEMENT], but received ${types.size}" }
    this.listOfELEMENTAdapter = moshi.adapter<List<ELEMENT>>(Types.newParameterizedType(List::class.java, types[0]), emptySet(), "items")
    this.nullableIntAdapter = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "total")
    this.nullableLegacyErrorItemAdapter = moshi.adapter<LegacyErrorItem>(LegacyErrorItem::class.java, emptySet(), "error")
    // message and state are both strings and reuse this one adapter.
    this.nullableStringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "message")
  }

  public override fun fromJson(reader: JsonReader): ArtistItems<ELEMENT> {
    reader.beginObject()
    var _items: List<ELEMENT>? = null
    var total: Int? = null
    var current: Int? = null
    var totalCount: Int? = null
    var commentsCount: Int? = null
    var error: LegacyErrorItem? = null
    var message: String? = null
    var state: String? = null
    // These flags tell an absent key apart from one given as null.
    var error_set: Boolean = false
    var message_set: Boolean = false
    var state_set: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> _items = listOfELEMENTAdapter.fromJson(reader)
        1 -> total = nullableIntAdapter.fromJson(reader)
        2 -> current = nullableIntAdapter.fromJson(reader)
        3 -> totalCount = nullableIntAdapter.fromJson(reader)
        4 -> commentsCount = nullableIntAdapter.fromJson(reader)
        5 -> {
          error = nullableLegacyErrorItemAdapter.fromJson(reader)
          error_set = true
        }
        6 -> {
          message = nullableStringAdapter.fromJson(reader)
          message_set = true
        }
        7 -> {
          state = nullableStringAdapter.fromJson(reader)
          state_set = true
        }
        -1 -> {
          // Unrecognised keys are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result: ArtistItems<ELEMENT> = ArtistItems(
        items = _items,
        total = total,
        current = current,
        totalCount = totalCount,
        commentsCount = commentsCount
    )
    // Assigning only the keys that were present leaves the inherited defaults in place for absent
    // ones, while an explicit null still overwrites.
    if (error_set) {
      result.error = error
    }
    if (message_set) {
      result.message = message
    }
    if (state_set) {
      result.state = state
    }
    return result
  }

  public override fun toJson(writer: JsonWriter, value: ArtistItems<ELEMENT>?) {
    requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("items")
    listOfELEMENTAdapter.toJson(writer, value.items)
    writer.name("total")
    nullableIntAdapter.toJson(writer, value.total)
    writer.name("current")
    nullableIntAdapter.toJson(writer, value.current)
    writer.name("total_count")
    nullableIntAdapter.toJson(writer, value.totalCount)
    writer.name("comment_count")
    nullableIntAdapter.toJson(writer, value.commentsCount)
    writer.name("error")
    nullableLegacyErrorItemAdapter.toJson(writer, value.error)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.name("state")
    nullableStringAdapter.toJson(writer, value.state)
    writer.endObject()
  }

  /**
   * 33 is the exact length: a 21-character prefix, 11 for ArtistItems and the closing parenthesis.
   */
  public override fun toString(): String = buildString(capacity = 33) {
    append("GeneratedJsonAdapter(").append("ArtistItems").append(')')
  }
}
