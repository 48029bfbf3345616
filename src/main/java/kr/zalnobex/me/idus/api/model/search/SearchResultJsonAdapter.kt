/*
 * Converts the search response to and from JSON. fromJson reads the twelve model keys into locals
 * and builds SearchResult from them. It then copies the four keys inherited from AbstractError
 * (status, type, message, code) onto the new object, because those are not constructor parameters.
 * toJson writes all sixteen keys in the order of the options table, reading the inherited ones
 * from the base class. One String adapter serves log_property and the four inherited keys alike.
 */
package kr.zalnobex.me.idus.api.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.banner.Banner
import kr.zalnobex.me.idus.api.model.base.LegacyPagination
import kr.zalnobex.me.idus.api.model.filter.QuickFilterResponse
import kr.zalnobex.me.idus.api.model.filter.SortItem
import moshi.JsonWriter
import moshi.Types
import kr.zalnobex.me.idus.v2.api.model.search.BrandAdvertisement
import kr.zalnobex.me.idus.v2.api.model.search.SearchResultFeatures

class SearchResultJsonAdapter(moshi: Moshi) : JsonAdapter<SearchResult>() {
    /**
     * Indices 0 to 11 map to SearchResult's constructor parameters, and indices 12 to 15 map to
     * the inherited AbstractError fields. The when branches in fromJson depend on these exact
     * positions, so any key added or moved here needs matching branch numbers.
     */
    val options: Options = Options.of("quick_filter",
            "sort",
            "features",
            "products",
            "pagination",
            "total",
            "brand_ads",
            "top_banner",
            "review_extract",
            "template",
            "log_property",
            "is_expanded_search",
            "status",
            "type",
            "message",
            "code")

    /**
     * The third argument to each moshi.adapter call is a property name that Moshi uses only to
     * label failures for that field. It does not choose the JSON key; the options table does.
     */
    val quickFilterListAdapter: JsonAdapter<List<QuickFilterResponse>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, QuickFilterResponse::class.java),
            emptySet(), "quickFilters")
    val sortAdapter: JsonAdapter<SortItem?> = moshi.adapter(SortItem::class.java, emptySet(), "sort")
    val featuresAdapter: JsonAdapter<SearchResultFeatures?> = moshi.adapter(SearchResultFeatures::class.java, emptySet(),
            "features")
    val productListAdapter: JsonAdapter<List<SearchResultResponse>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, SearchResultResponse::class.java), emptySet(),
            "products")
    val paginationAdapter: JsonAdapter<LegacyPagination?> = moshi.adapter(LegacyPagination::class.java, emptySet(),
            "pagination")
    /**
     * Int::class.javaObjectType requests the boxed Integer, so a JSON null decodes to a null total
     * instead of failing as a primitive int would. The Boolean adapter below uses javaObjectType
     * for the same reason.
     */
    val totalAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "total")
    val brandAdvertisementAdapter: JsonAdapter<BrandAdvertisement?> = moshi.adapter(BrandAdvertisement::class.java,
            emptySet(), "brandAdvertisement")
    val topBannerAdapter: JsonAdapter<Banner?> = moshi.adapter(Banner::class.java, emptySet(), "topBanner")
    val reviewExtractUnitAdapter: JsonAdapter<SearchReviewExtractUnit?> =
            moshi.adapter(SearchReviewExtractUnit::class.java, emptySet(), "reviewExtractUnit")
    val unitListAdapter: JsonAdapter<List<SearchRecommendUnitInfo>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, SearchRecommendUnitInfo::class.java), emptySet(),
            "unitList")
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "logProperty")
    val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isExpandedSearch")
    override fun fromJson(reader: JsonReader): SearchResult {
        var feedQuickFilters: List<QuickFilterResponse>? = null
        var sort: SortItem? = null
        var features: SearchResultFeatures? = null
        var products: List<SearchResultResponse>? = null
        var pagination: LegacyPagination? = null
        var total: Int? = null
        var brandAdvertisement: BrandAdvertisement? = null
        var topBanner: Banner? = null
        var reviewExtractUnit: SearchReviewExtractUnit? = null
        var unitList: List<SearchRecommendUnitInfo>? = null
        var logProperty: String? = null
        var isExpandedSearch: Boolean? = null
        // The isSet flags record whether a key appeared at all. An absent status, type, message or
        // code leaves the base class's own value untouched, while an explicit JSON null still
        // overwrites it with null.
        var isSetStatus = false
        var status: String? = null
        var isSetType = false
        var type: String? = null
        var isSetMessage = false
        var message: String? = null
        var isSetCode = false
        var code: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unknown key, which is
            // then skipped together with its value. When a key repeats, the later value wins.
            when (reader.selectName(options)) {
                // The JSON key quick_filter lands in the local feedQuickFilters, which is passed
                // on as the quickFilters parameter.
                0 -> feedQuickFilters = quickFilterListAdapter.fromJson(reader)

                1 -> sort = sortAdapter.fromJson(reader)

                2 -> features = featuresAdapter.fromJson(reader)

                3 -> products = productListAdapter.fromJson(reader)

                4 -> pagination = paginationAdapter.fromJson(reader)

                5 -> total = totalAdapter.fromJson(reader)

                6 -> brandAdvertisement = brandAdvertisementAdapter.fromJson(reader)

                7 -> topBanner = topBannerAdapter.fromJson(reader)

                8 -> reviewExtractUnit = reviewExtractUnitAdapter.fromJson(reader)

                9 -> unitList = unitListAdapter.fromJson(reader)

                10 -> logProperty = stringAdapter.fromJson(reader)

                11 -> isExpandedSearch = booleanAdapter.fromJson(reader)

                12 -> {
                    status = stringAdapter.fromJson(reader)
                    isSetStatus = true
                }

                13 -> {
                    type = stringAdapter.fromJson(reader)
                    isSetType = true
                }

                14 -> {
                    message = stringAdapter.fromJson(reader)
                    isSetMessage = true
                }

                15 -> {
                    code = stringAdapter.fromJson(reader)
                    isSetCode = true
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The constructor sets only the model's own properties. The inherited fields can be
        // assigned only afterwards, on the finished object, which is what the apply block does.
        return SearchResult(
                quickFilters = feedQuickFilters,
                sort = sort,
                features = features,
                products = products,
                pagination = pagination,
                total = total,
                brandAdvertisement = brandAdvertisement,
                topBanner = topBanner,
                reviewExtractUnit = reviewExtractUnit,
                unitList = unitList,
                logProperty = logProperty,
                isExpandedSearch = isExpandedSearch
        ).apply {
            if (isSetStatus) {
                this.strStatus = status
            }
            if (isSetType) {
                this.errorType = type
            }
            if (isSetMessage) {
                this.message = message
            }
            if (isSetCode) {
                this.strCode = code
            }
        }
    }

    /**
     * A null top-level value throws here, so callers that may pass null must wrap the adapter with
     * nullSafe(). Null properties are still handed to their adapters unchanged.
     */
    override fun toJson(writer: JsonWriter, value_: SearchResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("quick_filter")
        quickFilterListAdapter.toJson(writer, value_.quickFilters)
        writer.name("sort")
        sortAdapter.toJson(writer, value_.sort)
        writer.name("features")
        featuresAdapter.toJson(writer, value_.features)
        writer.name("products")
        productListAdapter.toJson(writer, value_.products)
        writer.name("pagination")
        paginationAdapter.toJson(writer, value_.pagination)
        writer.name("total")
        totalAdapter.toJson(writer, value_.total)
        writer.name("brand_ads")
        brandAdvertisementAdapter.toJson(writer, value_.brandAdvertisement)
        writer.name("top_banner")
        topBannerAdapter.toJson(writer, value_.topBanner)
        writer.name("review_extract")
        reviewExtractUnitAdapter.toJson(writer, value_.reviewExtractUnit)
        writer.name("template")
        unitListAdapter.toJson(writer, value_.unitList)
        writer.name("log_property")
        stringAdapter.toJson(writer, value_.logProperty)
        writer.name("is_expanded_search")
        booleanAdapter.toJson(writer, value_.isExpandedSearch)
        // The four inherited fields are written under the same keys that fromJson reads. A value
        // written here is therefore restored on the new object by the isSet branches.
        writer.name("status")
        stringAdapter.toJson(writer, value_.strStatus)
        writer.name("type")
        stringAdapter.toJson(writer, value_.errorType)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("code")
        stringAdapter.toJson(writer, value_.strCode)
        writer.endObject()
    }

    /**
     * The capacity of 34 equals 21 for the prefix, 12 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(")
        append("SearchResult")
        append(')')
    }
}
