/*
 * Reads and writes CartProductInfo as a JSON object, field by field. The constructor asks the
 * Moshi instance for one delegate adapter per value type, and each delegate is shared by every
 * property of that type. fromJson walks the object's names once, matches each against fieldOptions
 * by index, hands the value to the right delegate, and then builds the data class from whatever it
 * found. toJson emits the same snake_case keys, so its output uses the names fromJson reads back.
 */
package kr.zalnobex.me.idus.api.model.cart.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.api.model.product.ExhibitionNudgingMessageInfo
import kr.zalnobex.me.idus.api.model.product.ProductDesiredShipInfo
import json.JsonWriter2
import json.Types
import kr.zalnobex.me.idus.v2.api.model.cart.list.CartProduct
import kr.zalnobex.me.idus.v2.api.model.cart.list.CartProductOption

@Suppress("unused")
class CartProductInfoJsonAdapter(moshi: Moshi) : JsonAdapter<CartProductInfo>() {
    /**
     * Positions here are the branch numbers in fromJson: selectName returns 0 for "artist_id"
     * through 20 for "desired_ship_info". Inserting or reordering a name means renumbering every
     * later branch.
     */
    private val fieldOptions = JsonReader.Options.of("artist_id", "artist_uuid", "artist_name", "status", "uuid", "is_selected", "is_active", "is_vip_deal", "vip_nudging_message", "message", "is_removed", "product", "bundle_info", "show_add_option_button", "instant_discount_amount", "bundle_discount_amount", "product_total_count", "option_list", "alternative_info", "showroom_nudging_message", "desired_ship_info")
    
    /**
     * Shared by all six String properties, not only artistId.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "artistId")
    
    /**
     * The boxed java.lang.Boolean is requested rather than the primitive, so a JSON null reads as
     * null; all five Boolean properties use this adapter.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        java.lang.Boolean::class.java,
        emptySet(), "isSelected")
    
    /**
     * The List type is passed parameterized with DecoratedString, so the element type is part of
     * the lookup rather than a bare list.
     */
    private val decoratedStringListAdapter: JsonAdapter<List<DecoratedString>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, DecoratedString::class.java),
        emptySet(), "vipBannerMessage")
    
    private val productAdapter: JsonAdapter<CartProduct?> = moshi.adapter(
        CartProduct::class.java,
        emptySet(), "product")
    
    private val bundleInfoAdapter: JsonAdapter<BundleInfo?> = moshi.adapter(
        BundleInfo::class.java,
        emptySet(), "bundleInfo")
    
    /**
     * javaObjectType gives the boxed, nullable Long; both discount amounts share this adapter.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "instantDiscountAmount")
    
    /**
     * Boxed Int for the same reason; only productTotalCount uses it.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "productTotalCount")
    
    private val productOptionListAdapter: JsonAdapter<List<CartProductOption>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, CartProductOption::class.java),
        emptySet(), "options")
    
    private val pritaNixAdapter: JsonAdapter<CartPritaNix?> = moshi.adapter(
        CartPritaNix::class.java,
        emptySet(), "pritaNix")
    
    private val showroomNudgingMessageAdapter: JsonAdapter<ExhibitionNudgingMessageInfo?> = moshi.adapter(
        ExhibitionNudgingMessageInfo::class.java,
        emptySet(), "showroomNudgingMessage")
    
    private val desiredShipInfoAdapter: JsonAdapter<ProductDesiredShipInfo?> = moshi.adapter(
        ProductDesiredShipInfo::class.java,
        emptySet(), "desiredShipInfo")
    
    override fun fromJson(reader: JsonReader): CartProductInfo {
        // Every slot starts null and stays null when its key is absent. An empty object {}
        // therefore yields an instance with all properties null and saleStatus UNKNOWN.
        var artistId: String? = null
        var artistUuid: String? = null
        var artistName: String? = null
        var strStatus: String? = null
        var productCartUuid: String? = null
        var isSelected: Boolean? = null
        var isAvailable: Boolean? = null
        var isVipProduct: Boolean? = null
        var vipBannerMessage: List<DecoratedString>? = null
        var orderMessage: String? = null
        var isRemoved: Boolean? = null
        var product: CartProduct? = null
        var bundleInfo: BundleInfo? = null
        var isShowAddOption: Boolean? = null
        var instantDiscountAmount: Long? = null
        var bundleDiscountAmount: Long? = null
        var productTotalCount: Int? = null
        var optionList: List<CartProductOption>? = null
        var pritaNix: CartPritaNix? = null
        var showroomNudgingMessage: ExhibitionNudgingMessageInfo? = null
        var desiredShipInfo: ProductDesiredShipInfo? = null
        // Fails unless the next token opens an object. The loop then consumes one name-value pair
        // per pass until the closing brace.
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value: with {"status":"A","status":"B"}
            // strStatus ends as "B".
            when (reader.selectName(fieldOptions)) {
                0 -> artistId = stringAdapter.fromJson(reader)
                1 -> artistUuid = stringAdapter.fromJson(reader)
                2 -> artistName = stringAdapter.fromJson(reader)
                3 -> strStatus = stringAdapter.fromJson(reader)
                4 -> productCartUuid = stringAdapter.fromJson(reader)
                5 -> isSelected = booleanAdapter.fromJson(reader)
                6 -> isAvailable = booleanAdapter.fromJson(reader)
                7 -> isVipProduct = booleanAdapter.fromJson(reader)
                8 -> vipBannerMessage = decoratedStringListAdapter.fromJson(reader)
                9 -> orderMessage = stringAdapter.fromJson(reader)
                10 -> isRemoved = booleanAdapter.fromJson(reader)
                11 -> product = productAdapter.fromJson(reader)
                12 -> bundleInfo = bundleInfoAdapter.fromJson(reader)
                13 -> isShowAddOption = booleanAdapter.fromJson(reader)
                14 -> instantDiscountAmount = longAdapter.fromJson(reader)
                15 -> bundleDiscountAmount = longAdapter.fromJson(reader)
                16 -> productTotalCount = integerAdapter.fromJson(reader)
                17 -> optionList = productOptionListAdapter.fromJson(reader)
                18 -> pritaNix = pritaNixAdapter.fromJson(reader)
                19 -> showroomNudgingMessage = showroomNudgingMessageAdapter.fromJson(reader)
                20 -> desiredShipInfo = desiredShipInfoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Together with skipName, this drops the whole unmatched pair, including
                    // nested objects or arrays, so extra keys from the server do not break
                    // parsing.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace and leaves the reader just past this object for any enclosing
        // adapter.
        reader.endObject()
        // No field is required, so missing data never stops construction. The local optionList
        // feeds the options parameter, and constructing the instance also derives saleStatus.
        return CartProductInfo(
            artistId = artistId,
            artistUuid = artistUuid,
            artistName = artistName,
            strStatus = strStatus,
            productCartUuid = productCartUuid,
            isSelected = isSelected,
            isAvailable = isAvailable,
            isVipProduct = isVipProduct,
            vipBannerMessage = vipBannerMessage,
            orderMessage = orderMessage,
            isRemoved = isRemoved,
            product = product,
            bundleInfo = bundleInfo,
            isShowAddOption = isShowAddOption,
            instantDiscountAmount = instantDiscountAmount,
            bundleDiscountAmount = bundleDiscountAmount,
            productTotalCount = productTotalCount,
            options = optionList,
            pritaNix = pritaNix,
            showroomNudgingMessage = showroomNudgingMessage,
            desiredShipInfo = desiredShipInfo
        )
    }
    
    override fun toJson(writer: JsonWriter2, value_: CartProductInfo?) {
        // A null value is rejected instead of being written as JSON null; callers holding a
        // possibly null value need a null-safe wrapper, as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All 21 keys are written in fieldOptions order, each through the delegate for its type,
        // and null properties are passed on to those delegates rather than skipped here.
        // saleStatus is never written, because reading rebuilds it from status.
        writer.beginObject()
        writer.name("artist_id")
        stringAdapter.toJson(writer, value_.artistId)
        writer.name("artist_uuid")
        stringAdapter.toJson(writer, value_.artistUuid)
        writer.name("artist_name")
        stringAdapter.toJson(writer, value_.artistName)
        writer.name("status")
        stringAdapter.toJson(writer, value_.strStatus)
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.productCartUuid)
        writer.name("is_selected")
        booleanAdapter.toJson(writer, value_.isSelected)
        writer.name("is_active")
        booleanAdapter.toJson(writer, value_.isAvailable)
        writer.name("is_vip_deal")
        booleanAdapter.toJson(writer, value_.isVipProduct)
        writer.name("vip_nudging_message")
        decoratedStringListAdapter.toJson(writer, value_.vipBannerMessage)
        writer.name("message")
        stringAdapter.toJson(writer, value_.orderMessage)
        writer.name("is_removed")
        booleanAdapter.toJson(writer, value_.isRemoved)
        writer.name("product")
        productAdapter.toJson(writer, value_.product)
        writer.name("bundle_info")
        bundleInfoAdapter.toJson(writer, value_.bundleInfo)
        writer.name("show_add_option_button")
        booleanAdapter.toJson(writer, value_.isShowAddOption)
        writer.name("instant_discount_amount")
        longAdapter.toJson(writer, value_.instantDiscountAmount)
        writer.name("bundle_discount_amount")
        longAdapter.toJson(writer, value_.bundleDiscountAmount)
        writer.name("product_total_count")
        integerAdapter.toJson(writer, value_.productTotalCount)
        writer.name("option_list")
        productOptionListAdapter.toJson(writer, value_.options)
        writer.name("alternative_info")
        pritaNixAdapter.toJson(writer, value_.pritaNix)
        writer.name("showroom_nudging_message")
        showroomNudgingMessageAdapter.toJson(writer, value_.showroomNudgingMessage)
        writer.name("desired_ship_info")
        desiredShipInfoAdapter.toJson(writer, value_.desiredShipInfo)
        writer.endObject()
    }
    
    /**
     * Capacity 37 is the exact length of GeneratedJsonAdapter(CartProductInfo): 20 letters, plus
     * 15 letters, plus two parentheses.
     */
    override fun toString(): String = buildString(35 + 2) {
        append("GeneratedJsonAdapter").append('(').append("CartProductInfo").append(')')
    }
}
