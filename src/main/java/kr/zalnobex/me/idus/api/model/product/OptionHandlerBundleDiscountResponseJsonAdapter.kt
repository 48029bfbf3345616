/*
 * Serialises OptionHandlerBundleDiscountResponse through seven snake_case keys. fromJson collects
 * the raw values, including the status as a plain string, and passes them to the constructor,
 * which derives bundleDiscountStatus on its own. toJson writes only those seven raw fields, never
 * the derived enum. Int-typed and other same-typed fields share one delegate adapter.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import un.JsonWriter
import un.Types

/**
 * GeneratedJsonAdapter for [OptionHandlerBundleDiscountResponse]
 */
internal class OptionHandlerBundleDiscountResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<OptionHandlerBundleDiscountResponse>() {

    /**
     * The index of each key here chooses the branch in fromJson: "status" is 2 and "more_quantity"
     * is 6.
     */
    private val options = JsonReader.Options.of("bundle_benefit_id", "has_products", "status", "badge", "message",
        "more_price", "more_quantity")

    private val longAdapter = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "bundleId")

    private val booleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "hasProducts")

    /**
     * The status is read as a string rather than as an enum, so a value the enum lacks does not
     * make parsing fail.
     */
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "statusStr")

    private val badgeAdapter = moshi.adapter<Badge?>(Badge::class.java, emptySet(), "badge")

    private val listAdapter = moshi.adapter<List<DecoratedString>?>(Types.newParameterizedType(
        MutableList::class.java, DecoratedString::class.java), emptySet(), "message")

    /**
     * Shared by "more_price" and "more_quantity".
     */
    private val integerAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "morePrice")

    override fun fromJson(reader: JsonReader): OptionHandlerBundleDiscountResponse? {
        var bundleId: Long? = null
        var hasProducts: Boolean? = null
        var statusStr: String? = null
        var badge: Badge? = null
        var message: List<DecoratedString>? = null
        var morePrice: Int? = null
        var moreQuantity: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> bundleId = longAdapter.fromJson(reader)
                1 -> hasProducts = booleanAdapter.fromJson(reader)
                2 -> statusStr = stringAdapter.fromJson(reader)
                3 -> badge = badgeAdapter.fromJson(reader)
                4 -> message = listAdapter.fromJson(reader)
                5 -> morePrice = integerAdapter.fromJson(reader)
                6 -> moreQuantity = integerAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Building the object here is what computes bundleDiscountStatus from statusStr.
        return OptionHandlerBundleDiscountResponse(
            bundleId = bundleId,
            hasProducts = hasProducts,
            statusStr = statusStr,
            badge = badge,
            message = message,
            morePrice = morePrice,
            moreQuantity = moreQuantity
        )
    }

    /**
     * A null top-level value throws. Otherwise the seven keys are written in the same order as
     * options.
     */
    override fun toJson(writer: JsonWriter, value_: OptionHandlerBundleDiscountResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bundle_benefit_id")
        longAdapter.toJson(writer, value_.bundleId)
        writer.name("has_products")
        booleanAdapter.toJson(writer, value_.hasProducts)
        writer.name("status")
        // The raw string is written back, so a status unknown to the enum still survives a
        // read-then-write.
        stringAdapter.toJson(writer, value_.statusStr)
        writer.name("badge")
        badgeAdapter.toJson(writer, value_.badge)
        writer.name("message")
        listAdapter.toJson(writer, value_.message)
        writer.name("more_price")
        integerAdapter.toJson(writer, value_.morePrice)
        writer.name("more_quantity")
        integerAdapter.toJson(writer, value_.moreQuantity)
        writer.endObject()
    }

    /**
     * The capacity is 21 + 35 + 1 = 57 characters.
     */
    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("OptionHandlerBundleDiscountResponse").append(')')
    }
}
