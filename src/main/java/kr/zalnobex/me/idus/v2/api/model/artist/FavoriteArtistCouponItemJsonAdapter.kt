/*
 * Converts FavoriteArtistCouponItem to and from a ten-key JSON object, using four adapters
 * obtained once at construction: int, string, DiscountType and float. fromJson collects each field
 * into a nullable local and builds the item only after the object closes. At that point id is the
 * only field that is required. toJson writes every key in a fixed order.
 */
package kr.zalnobex.me.idus.v2.api.model.artist

import com.squareup.moshi.JsonReader
import com.squareup.moshi.k_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.o_2
import kr.zalnobex.me.idus.api.model.coupon.DiscountType
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class FavoriteArtistCouponItemJsonAdapter(moshi: o_2) : k_2<FavoriteArtistCouponItem>() {

    /**
     * The position of each key here is the index handled by the when in fromJson, so reordering
     * this list means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "type",
        "title",
        "discount_type",
        "discount_amount",
        "requirement_amount",
        "max_discount_amount",
        "price",
        "label",
        "text"
    )

    /**
     * This uses the primitive int class because id is the only non-nullable field.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type"
    )

    private val discountTypeAdapter: JsonAdapter<DiscountType> = moshi.adapter(
        DiscountType::class.java,
        emptySet(),
        "discountType"
    )

    /**
     * This uses the boxed java.lang.Float class, which matches the three nullable Float? amount
     * fields that share this adapter.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.javaObjectType,
        emptySet(),
        "discountAmount"
    )

    /**
     * The capacity of 46 equals the length of the fixed text.
     */
    override fun toString(): String = StringBuilder(46)
        .append("GeneratedJsonAdapter(FavoriteArtistCouponItem)")
        .toString()

    override fun fromJson(reader: JsonReader): FavoriteArtistCouponItem {
        reader.beginObject()

        // Nullable locals let a key that was never seen stay null. For id, that null is how a
        // missing key is detected later.
        var id: Int? = null
        var type: String? = null
        var title: String? = null
        var discountType: DiscountType? = null
        var discountAmount: Float? = null
        var requirementAmount: Float? = null
        var maxDiscountAmount: Float? = null
        var price: String? = null
        var label: String? = null
        var text: String? = null

        while (reader.hasNext()) {
            // Unknown keys are skipped entirely. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null for id fails here with unexpectedNull. For example,
                // {"id":null} throws, while {"id":7} sets id to 7.
                0 -> id = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)

                // Nullable fields accept a JSON null, which replaces any value read earlier for
                // the same key.
                1 -> type = stringAdapter.fromJson(reader)
                2 -> title = stringAdapter.fromJson(reader)
                3 -> discountType = discountTypeAdapter.fromJson(reader)
                4 -> discountAmount = floatAdapter.fromJson(reader)
                5 -> requirementAmount = floatAdapter.fromJson(reader)
                6 -> maxDiscountAmount = floatAdapter.fromJson(reader)
                7 -> price = stringAdapter.fromJson(reader)
                8 -> label = stringAdapter.fromJson(reader)
                9 -> text = stringAdapter.fromJson(reader)
            }
        }

        // The object is closed before any check runs, so missingProperty is raised only after
        // every key has been read.
        reader.endObject()

        // If the id key never appeared, this throws missingProperty. For example, {"type":"x"}
        // reaches this point with id still null.
        return FavoriteArtistCouponItem(
            id = id
                ?: throw Util.missingProperty("id", "id", reader),
            type = type,
            title = title,
            discountType = discountType,
            discountAmount = discountAmount,
            requirementAmount = requirementAmount,
            maxDiscountAmount = maxDiscountAmount,
            price = price,
            label = label,
            text = text
        )
    }

    /**
     * All ten keys are written even when their values are null, in the same order as the options
     * list.
     */
    override fun toJson(writer: JsonWriter, value: FavoriteArtistCouponItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("discount_type")
        discountTypeAdapter.toJson(writer, value.discountType)
        writer.name("discount_amount")
        floatAdapter.toJson(writer, value.discountAmount)
        writer.name("requirement_amount")
        floatAdapter.toJson(writer, value.requirementAmount)
        writer.name("max_discount_amount")
        floatAdapter.toJson(writer, value.maxDiscountAmount)
        writer.name("price")
        stringAdapter.toJson(writer, value.price)
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.endObject()
    }
}
