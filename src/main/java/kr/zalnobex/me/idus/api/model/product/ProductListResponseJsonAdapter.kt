/*
 * Reads and writes ProductListResponse together with the four error fields it inherits. fromJson
 * decodes the seven declared properties into locals and notes separately whether status, type,
 * message and code appeared. It then builds the object with the plain constructor and assigns only
 * those error fields whose keys were seen. toJson writes all eleven keys in the order of options.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import kr.zalnobex.me.idus.api.model.base.LegacyPagination
import kr.zalnobex.me.idus.api.model.filter.QuickFilterResponse
import kr.zalnobex.me.idus.api.model.filter.SortItem
import kr.zalnobex.me.idus.api.model.membership.MembershipBanner
import kr.zalnobex.me.idus.api.model.user.UserInfo

import json.JsonWriter2
import json.Types

class ProductListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ProductListResponse>() {
    /**
     * Indices 0 to 6 are constructor properties and 7 to 10 are the inherited error fields; the
     * when branches in fromJson depend on this order.
     */
    val options: JsonReader.Options = JsonReader.Options.of("quick_filter", "sort", "products",
            "shuffle_seed", "pagination", "dplus_nudging_button", "user_info", "status", "type",
            "message", "code")

    val listOfQuickFilterResponseAdapter: JsonAdapter<List<QuickFilterResponse>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, QuickFilterResponse::class.java), emptySet(), "quickFilters")

    val sortItemAdapter: JsonAdapter<SortItem?> = moshi.adapter(SortItem::class.java,
            emptySet(), "sort")

    val listOfProductsResponseAdapter: JsonAdapter<List<ProductsResponse>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ProductsResponse::class.java), emptySet(), "products")

    /**
     * Shared by shuffle_seed and all four error fields.
     */
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "shuffleSeed")

    val pageAdapter: JsonAdapter<LegacyPagination?> = moshi.adapter(LegacyPagination::class.java,
            emptySet(), "pagination")

    val dPlusNudgingButtonAdapter: JsonAdapter<MembershipBanner?> =
            moshi.adapter(MembershipBanner::class.java, emptySet(), "membershipBanner")

    val userInfoAdapter: JsonAdapter<UserInfo?> = moshi.adapter(UserInfo::class.java, emptySet(), "userInfo")

    /**
     * No mask or reflective constructor is needed because the constructor parameters have no
     * defaults and are all nullable, so a missing key simply passes null.
     */
    override fun fromJson(reader: JsonReader): ProductListResponse {
        reader.beginObject()
        var quickFilters: List<QuickFilterResponse>? = null
        var sort: SortItem? = null
        var products: List<ProductsResponse>? = null
        var shuffleSeed: String? = null
        var pagination: LegacyPagination? = null
        var membershipBanner: MembershipBanner? = null
        var userInfo: UserInfo? = null

        var strStatus: String? = null
        var errorType: String? = null
        var message: String? = null
        var strCode: String? = null
        // These flags separate a key that was absent from one sent as JSON null, since both leave
        // the matching local at null.
        var statusSet = 0
        var typeSet = 0
        var messageSet = 0
        var codeSet = 0

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each branch stores the decoded value, so a key repeated in the body overwrites
                // its earlier value.
                0 -> quickFilters = listOfQuickFilterResponseAdapter.fromJson(reader)
                1 -> sort = sortItemAdapter.fromJson(reader)
                2 -> products = listOfProductsResponseAdapter.fromJson(reader)
                3 -> shuffleSeed = stringAdapter.fromJson(reader)
                4 -> pagination = pageAdapter.fromJson(reader)
                5 -> membershipBanner = dPlusNudgingButtonAdapter.fromJson(reader)
                6 -> userInfo = userInfoAdapter.fromJson(reader)
                7 -> {
                    strStatus = stringAdapter.fromJson(reader)
                    statusSet = 1
                }
                8 -> {
                    errorType = stringAdapter.fromJson(reader)
                    typeSet = 1
                }
                9 -> {
                    message = stringAdapter.fromJson(reader)
                    messageSet = 1
                }
                10 -> {
                    strCode = stringAdapter.fromJson(reader)
                    codeSet = 1
                }
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProductListResponse(
                quickFilters,
                sort,
                products,
                shuffleSeed,
                pagination,
                membershipBanner,
                userInfo
        ).apply {
            // Assigning only when the key appeared keeps the property's inherited starting value;
            // a body without "code" leaves strCode untouched, while "code": null sets it to null.
            if (statusSet != 0) this.strStatus = strStatus
            if (typeSet != 0) this.errorType = errorType
            if (messageSet != 0) this.message = message
            if (codeSet != 0) this.strCode = strCode
        }
    }

    override fun toJson(writer: JsonWriter2, value: ProductListResponse?) {
        // As with the request adapter, a null value throws rather than being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("quick_filter")
        listOfQuickFilterResponseAdapter.toJson(writer, value.quickFilters)
        writer.name("sort")
        sortItemAdapter.toJson(writer, value.sort)
        writer.name("products")
        listOfProductsResponseAdapter.toJson(writer, value.products)
        writer.name("shuffle_seed")
        stringAdapter.toJson(writer, value.shuffleSeed)
        writer.name("pagination")
        pageAdapter.toJson(writer, value.pagination)
        writer.name("dplus_nudging_button")
        dPlusNudgingButtonAdapter.toJson(writer, value.membershipBanner)
        writer.name("user_info")
        userInfoAdapter.toJson(writer, value.userInfo)
        // The inherited error fields come after the seven declared ones, matching their place in
        // options.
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

    /**
     * 41 is exactly the length of "GeneratedJsonAdapter(ProductListResponse)".
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ProductListResponse").append(')')
    }
}
