/*
 * Converts the top-level search response between JSON and SearchResult, handing each nested value
 * to an adapter obtained from the Moshi instance at construction. fromJson collects up to twelve
 * keys into locals and builds the object from the first eight. It then assigns the four status
 * fields only when their keys appeared. toJson writes all twelve keys in the order of the options
 * table.
 */
package kr.zalnobex.me.idus.v2.api.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.jalveren.iduscommon.v2.api.model.Pagination
import kr.zalnobex.me.idus.v2.api.model.filter.QuickFilterResponse

class SearchResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SearchResult>() {

  /**
   * Index order matters: 0 to 7 feed the constructor and 8 to 11 are the status fields set after
   * construction; some wire names differ from the property names, such as quick_filter for
   * quickFilters and gift_shop_route for zalnoTraShortcut.
   */
  private val options = JsonReader.Options.of("quick_filter", "features", "products", "pagination",
      "total", "brand_ads", "gift_shop_route", "log_property", "code", "errorType", "message",
      "status")

  private val quickFiltersAdapter = moshi.adapter<List<QuickFilterResponse>?>(
      Types.newParameterizedType(List::class.java, QuickFilterResponse::class.java), emptySet(),
      "quickFilters")

  private val featuresAdapter = moshi.adapter<SearchResultFeatures?>(SearchResultFeatures::class.java,
      emptySet(), "features")

  private val productsAdapter = moshi.adapter<List<SearchResultResponse>?>(Types.newParameterizedType(
      List::class.java, SearchResultResponse::class.java), emptySet(), "products")

  private val paginationAdapter = moshi.adapter<Pagination?>(Pagination::class.java, emptySet(),
      "pagination")

  /**
   * Shared by total, code and status; javaObjectType asks for the boxed Integer type, so a JSON
   * null can be read as null.
   */
  private val intAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "total")

  private val brandAdvertisementAdapter = moshi.adapter<BrandAdvertisement?>(BrandAdvertisement::class.java,
      emptySet(), "brandAdvertisement")

  private val zalnoTraShortcutAdapter = moshi.adapter<ZalnoTraShortcut?>(ZalnoTraShortcut::class.java,
      emptySet(), "zalnoTraShortcut")

  /**
   * Shared by logProperty, errorType and message.
   */
  private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "logProperty")

  override fun fromJson(reader: JsonReader): SearchResult {
    reader.beginObject()
    var quickFilters: List<QuickFilterResponse>? = null
    var features: SearchResultFeatures? = null
    var products: List<SearchResultResponse>? = null
    var pagination: Pagination? = null
    var total: Int? = null
    var brandAds: BrandAdvertisement? = null
    var zalnoTraRoute: ZalnoTraShortcut? = null
    var logProperty: String? = null
    var code: Int? = null
    // Each Set flag records that its key was present, even with a null value, so the later
    // assignment can tell an explicit null from a missing key.
    var codeSet = false
    var errorType: String? = null
    var errorTypeSet = false
    var message: String? = null
    var messageSet = false
    var status: Int? = null
    var statusSet = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> quickFilters = quickFiltersAdapter.fromJson(reader)
        1 -> features = featuresAdapter.fromJson(reader)
        2 -> products = productsAdapter.fromJson(reader)
        3 -> pagination = paginationAdapter.fromJson(reader)
        4 -> total = intAdapter.fromJson(reader)
        5 -> brandAds = brandAdvertisementAdapter.fromJson(reader)
        6 -> zalnoTraRoute = zalnoTraShortcutAdapter.fromJson(reader)
        7 -> logProperty = stringAdapter.fromJson(reader)
        8 -> {
          code = intAdapter.fromJson(reader)
          codeSet = true
        }
        9 -> {
          errorType = stringAdapter.fromJson(reader)
          errorTypeSet = true
        }
        10 -> {
          message = stringAdapter.fromJson(reader)
          messageSet = true
        }
        11 -> {
          status = intAdapter.fromJson(reader)
          statusSet = true
        }
      }
    }
    reader.endObject()
    // Only the first eight values go through the constructor; code, errorType, message and status
    // are mutable properties assigned below.
    val result = SearchResult(
        quickFilters = quickFilters,
        features = features,
        products = products,
        pagination = pagination,
        total = total,
        brandAdvertisement = brandAds,
        zalnoTraShortcut = zalnoTraRoute,
        logProperty = logProperty
    )
    // A key absent from the JSON leaves the property at its initial value; for example {"code":
    // null} sets codeSet and assigns null, while an object with no code key leaves code untouched.
    if (codeSet) {
      result.code = code
    }
    if (errorTypeSet) {
      result.errorType = errorType
    }
    if (messageSet) {
      result.message = message
    }
    if (statusSet) {
      result.status = status
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: SearchResult?) {
    // A null value is rejected here, so callers that must write a null SearchResult have to wrap
    // this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("quick_filter")
    quickFiltersAdapter.toJson(writer, value.quickFilters)
    writer.name("features")
    featuresAdapter.toJson(writer, value.features)
    writer.name("products")
    productsAdapter.toJson(writer, value.products)
    writer.name("pagination")
    paginationAdapter.toJson(writer, value.pagination)
    writer.name("total")
    intAdapter.toJson(writer, value.total)
    writer.name("brand_ads")
    brandAdvertisementAdapter.toJson(writer, value.brandAdvertisement)
    writer.name("gift_shop_route")
    zalnoTraShortcutAdapter.toJson(writer, value.zalnoTraShortcut)
    writer.name("log_property")
    stringAdapter.toJson(writer, value.logProperty)
    writer.name("code")
    intAdapter.toJson(writer, value.code)
    writer.name("errorType")
    stringAdapter.toJson(writer, value.errorType)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("status")
    intAdapter.toJson(writer, value.status)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("SearchResult").append(')')
      }
}
