package kr.zalnobex.me.idus.v2.api.model.artist

import com.squareup.moshi.JsonReader
import com.squareup.moshi.k_2
import com.squareup.moshi.o_2
import kr.zalnobex.me.idus.v2.api.model.coupon.DiscountType
import rf.m_2
import sf.c_2

@Suppress("DEPRECATION")
class FavoriteArtistCouponItemJsonAdapter(moshi: o_2) : k_2<FavoriteArtistCouponItem>() {

    /**
     * The index of each name here is the branch number in the when below, so the order must not
     * change without renumbering those branches.
     */
    private val options: JsonReader.a_2 = JsonReader.a_2.a(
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
     * Int::class.java is the primitive type; its adapter yields no null, so a JSON null for "id"
     * is caught by the elvis check below.
     */
    private val intAdapter: k_2<Int> = moshi.c(
        Int::class.java,
        emptySet(),
        "id"
    )

    private val stringAdapter: k_2<String> = moshi.c(
        String::class.java,
        emptySet(),
        "type"
    )

    private val discountTypeAdapter: k_2<DiscountType> = moshi.c(
        DiscountType::class.java,
        emptySet(),
        "discountType"
    )

    /**
     * javaObjectType is used so the three amount fields can hold null.
     */
    private val floatAdapter: k_2<Float> = moshi.c(
        Float::class.javaObjectType,
        emptySet(),
        "discountAmount"
    )

    override fun toString(): String = StringBuilder(46)
        .append("GeneratedJsonAdapter(FavoriteArtistCouponItem)")
        .toString()

    override fun a(reader: JsonReader): FavoriteArtistCouponItem {
        reader.d()

        // Every field starts null so the code can tell a key that never appeared from one that was
        // read.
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

        while (reader.q()) {
            when (reader.D(options)) {
                -1 -> {
                    reader.K()
                    reader.P()
                }

                // An explicit null for "id" fails at once, naming both the property and the JSON
                // key.
                0 -> id = intAdapter.a(reader)
                    ?: throw c_2.n("id", "id", reader)

                1 -> type = stringAdapter.a(reader)
                2 -> title = stringAdapter.a(reader)
                3 -> discountType = discountTypeAdapter.a(reader)
                4 -> discountAmount = floatAdapter.a(reader)
                5 -> requirementAmount = floatAdapter.a(reader)
                6 -> maxDiscountAmount = floatAdapter.a(reader)
                7 -> price = stringAdapter.a(reader)
                8 -> label = stringAdapter.a(reader)
                9 -> text = stringAdapter.a(reader)
            }
        }

        // The object end must be consumed before building the result, so any error carries the
        // reader's position after the object.
        reader.h()

        return FavoriteArtistCouponItem(
            id = id
                ?: throw c_2.h("id", "id", reader),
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

    override fun f(writer: m_2, value: FavoriteArtistCouponItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All ten keys are always written, nulls included, in the same order as options.
        writer.d()
        writer.r("id")
        intAdapter.f(writer, value.id)
        writer.r("type")
        stringAdapter.f(writer, value.type)
        writer.r("title")
        stringAdapter.f(writer, value.title)
        writer.r("discount_type")
        discountTypeAdapter.f(writer, value.discountType)
        writer.r("discount_amount")
        floatAdapter.f(writer, value.discountAmount)
        writer.r("requirement_amount")
        floatAdapter.f(writer, value.requirementAmount)
        writer.r("max_discount_amount")
        floatAdapter.f(writer, value.maxDiscountAmount)
        writer.r("price")
        stringAdapter.f(writer, value.price)
        writer.r("label")
        stringAdapter.f(writer, value.label)
        writer.r("text")
        stringAdapter.f(writer, value.text)
        writer.l()
    }
}
