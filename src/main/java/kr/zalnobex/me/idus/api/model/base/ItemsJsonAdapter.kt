/*
 * Converts the generic Items page wrapper to and from JSON, with the element type given at runtime
 * in a one-entry types array. fromJson keeps two bitmasks. One marks which inherited error fields
 * appeared, so only those are assigned after construction; the other records whether total was
 * present. With total present the ordinary constructor runs. Without it, the Kotlin
 * default-argument constructor is found once by reflection, cached, and called with the mask so
 * total takes its declared default. toJson writes all seven names in a fixed order.
 */
package kr.zalnobex.me.idus.api.model.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.lang.reflect.Type
import json.JsonWriter
import json.Types
import jsonutil.Util

class ItemsJsonAdapter<ELEMENT>(
    moshi: Moshi,
    types: Array<Type>
) : JsonAdapter<Items<ELEMENT>>() {
  init {
    if (types.size != 1) {
      throw IllegalArgumentException("TypeVariable mismatch: " +
          "Expecting 1 type for generic type variables [ELEMENT], " + "but received ${types.size}")
    }
  }

  /**
   * Indexes 0 to 2 are the constructor parameters and 3 to 6 the inherited error fields, matching
   * the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("items",
      "pagination_cursor",
      "total",
      "status",
      "type",
      "message",
      "code")
  private val listAdapter: JsonAdapter<List<ELEMENT>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      types[0]), emptySet(), "items")

  private val paginationCursorAdapter: JsonAdapter<PaginationCursor?> = moshi.adapter(PaginationCursor::class.java,
      emptySet(), "pagination_cursor")
  private val totalAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "total")
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "strStatus")

  @Volatile
  private var constructorCache: Constructor<Items<ELEMENT>>? = null

  override fun fromJson(reader: JsonReader): Items<ELEMENT> {
    reader.beginObject()
    var items: List<ELEMENT>? = null
    var paginationCursor: PaginationCursor? = null
    var total: Int? = null
    var strStatus: String? = null
    var errorType: String? = null
    var message: String? = null
    var strCode: String? = null
    // Default-argument mask for the synthetic constructor; bit 2 is cleared once "total" was read.
    var isNullable: Int = -1
    // Bit n is set once the n-th inherited error field has been read.
    var isNonnull: Int = 0
    loop@ while (reader.hasNext()) {
      when(reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> items = listAdapter.fromJson(reader)
        1 -> paginationCursor = paginationCursorAdapter.fromJson(reader)
        2 -> { total = totalAdapter.fromJson(reader) 
              // 0xFFFFFFFB is every bit except bit 2, so this clears the flag for total, the third
              // constructor parameter.
              isNullable = isNullable and 0xFFFFFFFB.toInt()}
        3 -> { strStatus = stringAdapter.fromJson(reader)
          isNonnull = isNonnull or (1 shl 0)}
        4 -> { errorType = stringAdapter.fromJson(reader)
          isNonnull = isNonnull or (1 shl 1)}
        5 -> { message = stringAdapter.fromJson(reader)
          isNonnull = isNonnull or (1 shl 2)}
        6 -> { strCode = stringAdapter.fromJson(reader)
          isNonnull = isNonnull or (1 shl 3)}
      }}
    reader.endObject()
    val result: Items<ELEMENT>
    // True only when total was read, since nothing else changes this mask. Example: -1 and
    // 0xFFFFFFFB gives 0xFFFFFFFB, so the plain constructor runs.
    if (isNullable == 0xFFFFFFFB.toInt()) {
      result = Items(items, paginationCursor, total)
    } else {
      // The parameter types are the three declared ones, then the Int mask, then the marker type;
      // if they stop matching the Items constructor, getDeclaredConstructor throws
      // NoSuchMethodException.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Items<ELEMENT>> = this.constructorCache
          ?: (Items::class.java.getDeclaredConstructor(List::class.java,
          PaginationCursor::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<Items<ELEMENT>>).also { this.constructorCache = it }
      // Bit 2 is still set here, so total takes its default null; the trailing null fills the
      // marker parameter.
      result = localConstructor.newInstance(items, paginationCursor, total, isNullable, null)
    }
    return result.apply {
      if (isNonnull and (1 shl 0) != 0) {
        this.strStatus = strStatus
      }
      if (isNonnull and(1 shl 1) != 0) {
        this.errorType = errorType
      }
      if (isNonnull and(1 shl 2) != 0) {
        this.message = message
      }
      if (isNonnull and(1 shl 3) != 0) {
        this.strCode = strCode
      }
    }
  }

  override fun toJson(writer: JsonWriter, value: Items<ELEMENT>?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    listAdapter.toJson(writer, value.items)
    writer.name("pagination_cursor")
    paginationCursorAdapter.toJson(writer, value.pagination_cursor)
    writer.name("total")
    totalAdapter.toJson(writer, value.total)
    writer.name("status")
    stringAdapter.toJson(writer, value.strStatus)
    writer.name("type")
    stringAdapter.toJson(writer, value.errorType)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("code")
    stringAdapter.toJson(writer, value.strCode)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Items)"
}
