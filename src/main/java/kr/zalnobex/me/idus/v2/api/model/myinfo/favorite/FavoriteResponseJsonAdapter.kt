/*
 * Reads and writes FavoriteResponse as one flat JSON object that holds both the favorites payload
 * and the four error fields inherited from AbstractError. The first four keys go into the
 * constructor. code, errorType, message and status are not constructor parameters, so fromJson
 * stores them in locals with matching flags and assigns them after construction. The Int and
 * String adapters are each shared by several fields. toJson writes all eight keys in a fixed
 * order.
 */
package kr.zalnobex.me.idus.v2.api.model.myinfo.favorite

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.collections.emptySet
import kr.jalveren.iduscommon.v2.api.model.Pagination
import kr.zalnobex.me.idus.v2.api.model.filter.QuickFilterResponse
import kr.zalnobex.me.idus.v2.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.v2.api.model.myinfo.favorite.FavoriteResponse

@Suppress(
    "NAME_SHADOWING",
    "DEPRECATION_ERROR",
    "unused",
    "RedundantVisibilityModifier",
    "RedundantNullableReturnType",
    "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
)
public class FavoriteResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FavoriteResponse>() {
  /**
   * The key order fixes the selectName indices 0 to 7 used in fromJson, so reordering this list
   * means updating the when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("quick_filter", "products",
      "pagination", "total", "code", "errorType", "message", "status")

  private val nullableListOfQuickFilterResponseAdapter:
      JsonAdapter<List<QuickFilterResponse>?> =
      moshi.adapter<List<QuickFilterResponse>?>(Types.newParameterizedType(List::class.java,
      QuickFilterResponse::class.java), emptySet(), "quickFilters")

  private val nullableListOfProductsResponseAdapter: JsonAdapter<List<ProductsResponse>?> =
      moshi.adapter<List<ProductsResponse>?>(Types.newParameterizedType(List::class.java,
      ProductsResponse::class.java), emptySet(), "products")

  private val nullablePaginationAdapter: JsonAdapter<Pagination?> =
      moshi.adapter<Pagination?>(Pagination::class.java, emptySet(), "pagination")

  /**
   * javaObjectType yields the boxed Integer class, so the adapter can represent null; it serves
   * total, code and status.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "total")

  /**
   * Shared by errorType and message.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "errorType")

  /**
   * 38 equals the length of GeneratedJsonAdapter(FavoriteResponse): 21 + 16 + 1.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("FavoriteResponse").append(')')
    }

  public override fun fromJson(reader: JsonReader): FavoriteResponse {
    var quickFilters: List<QuickFilterResponse>? = null
    var products: List<ProductsResponse>? = null
    var pagination: Pagination? = null
    var total: Int? = null
    var code: Int? = null
    var errorType: String? = null
    var message: String? = null
    var status: Int? = null
    // These flags record whether each error key was present, which tells an absent key apart from
    // one explicitly set to null.
    var codeSet = false
    var errorTypeSet = false
    var messageSet = false
    var statusSet = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> quickFilters = nullableListOfQuickFilterResponseAdapter.fromJson(reader)
        1 -> products = nullableListOfProductsResponseAdapter.fromJson(reader)
        2 -> pagination = nullablePaginationAdapter.fromJson(reader)
        3 -> total = nullableIntAdapter.fromJson(reader)
        4 -> {
          code = nullableIntAdapter.fromJson(reader)
          codeSet = true
          }
        5 -> {
          errorType = nullableStringAdapter.fromJson(reader)
          errorTypeSet = true
          }
        6 -> {
          message = nullableStringAdapter.fromJson(reader)
          messageSet = true
          }
        7 -> {
          status = nullableIntAdapter.fromJson(reader)
          statusSet = true
          }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed: skipping only the name would leave its value to be read as the
          // next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FavoriteResponse(
        quickFilters = quickFilters,
        products = products,
        pagination = pagination,
        total = total
    ).apply {
      // Only keys that were actually read overwrite the properties. If the JSON lacks status,
      // status keeps whatever value the object had after construction, while "status": null sets
      // it to null.
      if (codeSet) {
      this.code = code
      }
      if (errorTypeSet) {
      this.errorType = errorType
      }
      if (messageSet) {
      this.message = message
      }
      if (statusSet) {
      this.status = status
      }
    }
  }

  public override fun toJson(writer: JsonWriter, value_: FavoriteResponse?) {
    // A null top-level value is rejected here; callers that need to write one must wrap this
    // adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("quick_filter")
    nullableListOfQuickFilterResponseAdapter.toJson(writer, value_.quickFilters)
    writer.name("products")
    nullableListOfProductsResponseAdapter.toJson(writer, value_.products)
    writer.name("pagination")
    nullablePaginationAdapter.toJson(writer, value_.pagination)
    writer.name("total")
    nullableIntAdapter.toJson(writer, value_.total)
    // The error fields are written even when they were never read, using whatever the properties
    // currently hold.
    writer.name("code")
    nullableIntAdapter.toJson(writer, value_.code)
    writer.name("errorType")
    nullableStringAdapter.toJson(writer, value_.errorType)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableIntAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
