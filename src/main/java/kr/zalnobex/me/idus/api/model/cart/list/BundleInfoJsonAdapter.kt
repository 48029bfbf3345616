/*
 * Maps BundleInfo to and from a JSON object of eleven keys, most of whose JSON names differ from
 * the property names (bundle_benefit_id to bundleId, more_price to needMorePrice). Five adapters
 * are built once per instance and reused. The Long, Boolean and List<DecoratedString> adapters
 * each serve several properties, and separate adapters handle the badge list and the product id
 * list. Reading collects values into locals and constructs BundleInfo only after endObject.
 * Writing emits all eleven keys in the same order as the options table.
 */
package kr.zalnobex.me.idus.api.model.cart.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.api.model.product.Badge
import un.l_2
import com.squareup.moshi.Types

class BundleInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BundleInfo>() {
    
    /**
     * Each name's position is its when-branch number in fromJson. Inserting a name anywhere but
     * the end shifts every later index, and the branches must be renumbered to match.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "bundle_benefit_id",
        "is_applicable",
        "badges",
        "title",
        "is_first",
        "is_last",
        "more_quantity",
        "more_price",
        "show_bundle_list",
        "bundle_list_title",
        "product_id_list"
    )
    /**
     * This adapter is requested under the name bundleId, but it also reads and writes
     * needMoreQuantity and needMorePrice. In the same way, booleanAdapter serves four flags and
     * titleAdapter serves both title lists.
     */
    val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "bundleId")
    val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isApplied")
    /**
     * Types.newParameterizedType builds the full List type, so Moshi can pick element adapters for
     * Badge, DecoratedString and boxed Long.
     */
    val badgesAdapter: JsonAdapter<List<Badge>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        Badge::class.java), emptySet(), "badges")
    val titleAdapter: JsonAdapter<List<DecoratedString>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        DecoratedString::class.java), emptySet(), "title")
    val productIdsAdapter: JsonAdapter<List<Long>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        Long::class.javaObjectType), emptySet(), "bundleProductIds")

    

    override fun fromJson(reader: JsonReader): BundleInfo {
        var bundleId: Long? = null
        var isApplied: Boolean? = null
        var badges: List<Badge>? = null
        var title: List<DecoratedString>? = null
        var isFirstProduct: Boolean? = null
        var isLastProduct: Boolean? = null
        var needMoreQuantity: Long? = null
        var needMorePrice: Long? = null
        var isShowBundleList: Boolean? = null
        var bundleListTitle: List<DecoratedString>? = null
        var bundleProductIds: List<Long>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Example: {"more_quantity":2,"is_first":true,"note":"x"} selects 6, 4 and -1. That
            // gives needMoreQuantity 2 and isFirstProduct true, skips note, and leaves the other
            // nine properties null.
            when (reader.selectName(options)) {
                0 -> bundleId = longAdapter.fromJson(reader)
                1 -> isApplied = booleanAdapter.fromJson(reader)
                2 -> badges = badgesAdapter.fromJson(reader)
                3 -> title = titleAdapter.fromJson(reader)

                4 -> isFirstProduct = booleanAdapter.fromJson(reader)
                5 -> isLastProduct = booleanAdapter.fromJson(reader)

                6 -> needMoreQuantity = longAdapter.fromJson(reader)
                7 -> needMorePrice = longAdapter.fromJson(reader)
                
                8 -> isShowBundleList = booleanAdapter.fromJson(reader)
                9 -> bundleListTitle = titleAdapter.fromJson(reader)
                10 -> bundleProductIds = productIdsAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Named arguments tie each local to its property whatever the constructor's parameter
        // order is.
        return BundleInfo(
            bundleId = bundleId,
            isApplied = isApplied,
            badges = badges,
            title = title,
            isFirstProduct = isFirstProduct,
            isLastProduct = isLastProduct,
            needMoreQuantity = needMoreQuantity,
            needMorePrice = needMorePrice,
            isShowBundleList = isShowBundleList,
            bundleListTitle = bundleListTitle,
            bundleProductIds = bundleProductIds
        )
    }

    override fun toJson(writer: l_2, value: BundleInfo?) {
        // A null BundleInfo cannot be written by this adapter. Callers that need null output must
        // wrap it with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bundle_benefit_id")
        longAdapter.toJson(writer, value.bundleId)
        writer.name("is_applicable")
        booleanAdapter.toJson(writer, value.isApplied)
        writer.name("badges")
        badgesAdapter.toJson(writer, value.badges)
        writer.name("title")
        titleAdapter.toJson(writer, value.title)

        writer.name("is_first")
        booleanAdapter.toJson(writer, value.isFirstProduct)
        writer.name("is_last")
        booleanAdapter.toJson(writer, value.isLastProduct)
        writer.name("more_quantity")
        longAdapter.toJson(writer, value.needMoreQuantity)
        writer.name("more_price")
        longAdapter.toJson(writer, value.needMorePrice)

        
        writer.name("show_bundle_list")
        booleanAdapter.toJson(writer, value.isShowBundleList)
        writer.name("bundle_list_title")
        titleAdapter.toJson(writer, value.bundleListTitle)
        writer.name("product_id_list")
        productIdsAdapter.toJson(writer, value.bundleProductIds)
        
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "BundleInfo" + ")"
    }
}
