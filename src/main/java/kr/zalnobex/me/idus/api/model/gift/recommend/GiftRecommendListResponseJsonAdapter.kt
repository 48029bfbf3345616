/*
 * Converts GiftRecommendListResponse to and from JSON by hand with Moshi's streaming reader and
 * writer. The constructor looks up one delegate adapter per field from the given Moshi instance,
 * and fromJson and toJson route each key through its delegate. Reading tolerates missing and
 * unknown keys, and writing calls name for all six keys in a fixed order.
 */
package kr.zalnobex.me.idus.api.model.gift.recommend

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.api.model.base.LegacyPagination
import kr.zalnobex.me.idus.v2.api.model.filter.FilterSection
import kr.zalnobex.me.idus.api.model.filter.QuickFilterResponse
import kr.zalnobex.me.idus.api.model.filter.SortItem
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.v2.api.model.gift.recommend.SelvaZaOptionItem

@OptIn(ExperimentalStdlibApi::class)
public class GiftRecommendListResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GiftRecommendListResponse>() {
  /**
   * The order of these names fixes the indexes that selectName returns in fromJson, so inserting
   * or reordering a name here means renumbering the when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("gift_survey_options",
      "filter_sections", "quick_filter", "sort", "products", "pagination")

  private val selvaZaOptionsAdapter: JsonAdapter<List<SelvaZaOptionItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SelvaZaOptionItem::class.java),
      emptySet(), "options")

  private val filterSectionsAdapter: JsonAdapter<List<FilterSection>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FilterSection::class.java),
      emptySet(), "priceFilter")

  private val quickFiltersAdapter: JsonAdapter<List<QuickFilterResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, QuickFilterResponse::class.java),
      emptySet(), "quickFilters")

  /**
   * Sort and pagination are single objects, so their adapters are looked up by plain class rather
   * than by a parameterized List type.
   */
  private val sortAdapter: JsonAdapter<SortItem> = moshi.adapter(SortItem::class.java, emptySet(),
      "sort")

  private val productsAdapter: JsonAdapter<List<ProductsResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProductsResponse::class.java),
      emptySet(), "products")

  private val paginationAdapter: JsonAdapter<LegacyPagination> =
      moshi.adapter(LegacyPagination::class.java, emptySet(), "pagination")

  /**
   * Each local starts as null and is overwritten only when its key appears, so an absent key
   * yields a null property, and a repeated key keeps its last value. Example: for
   * {"sort":{...},"extra":1}, selectName returns 3 for sort and -1 for extra, which is skipped,
   * and the other five fields stay null.
   */
  public override fun fromJson(reader: JsonReader): GiftRecommendListResponse {
    var selvaZaOptions: List<SelvaZaOptionItem>? = null
    var filterSections: List<FilterSection>? = null
    var quickFilters: List<QuickFilterResponse>? = null
    var sort: SortItem? = null
    var products: List<ProductsResponse>? = null
    var pagination: LegacyPagination? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> selvaZaOptions = selvaZaOptionsAdapter.fromJson(reader)
        1 -> filterSections = filterSectionsAdapter.fromJson(reader)
        2 -> quickFilters = quickFiltersAdapter.fromJson(reader)
        3 -> sort = sortAdapter.fromJson(reader)
        4 -> products = productsAdapter.fromJson(reader)
        5 -> pagination = paginationAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, nested objects and arrays included, so the reader
          // lands on the next name.
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace after the loop, so a caller reading an enclosing
    // document continues from the right position.
    reader.endObject()
    return GiftRecommendListResponse(
      options = selvaZaOptions,
      priceFilter = filterSections,
      quickFilters = quickFilters,
      sort = sort,
      products = products,
      pagination = pagination,
    )
  }

  /**
   * Only a null top-level value is rejected here; null field values are handed to each delegate as
   * they are.
   */
  public override fun toJson(writer: JsonWriter, value_: GiftRecommendListResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("gift_survey_options")
    selvaZaOptionsAdapter.toJson(writer, value_.options)
    writer.name("filter_sections")
    filterSectionsAdapter.toJson(writer, value_.priceFilter)
    writer.name("quick_filter")
    quickFiltersAdapter.toJson(writer, value_.quickFilters)
    writer.name("sort")
    sortAdapter.toJson(writer, value_.sort)
    writer.name("products")
    productsAdapter.toJson(writer, value_.products)
    writer.name("pagination")
    paginationAdapter.toJson(writer, value_.pagination)
    writer.endObject()
  }

  /**
   * The capacity 47 is exactly the length of the result: 21 characters of prefix, 25 of the class
   * name and one closing parenthesis.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("GiftRecommendListResponse").append(')')
  }
}
