package kr.zalnobex.me.idus.v2.api.model.artist

import com.squareup.moshi.JsonReader
import com.squareup.moshi.k_2
import com.squareup.moshi.o_2
import rf.m_2
import sf.c_2

@Suppress("DEPRECATION")
class FavoriteArtistManageResponseJsonAdapter(moshi: o_2) : k_2<FavoriteArtistManageResponse>() {

    /**
     * Option indices 0, 1, 2 match the when branches for state, state_code and item.
     */
    private val options: JsonReader.a_2 = JsonReader.a_2.a("state", "state_code", "item")

    private val stringAdapter: k_2<String> = moshi.c(
        String::class.java,
        emptySet(),
        "state"
    )

    /**
     * Boxed Int lets a JSON null or an absent "state_code" map to a null code.
     */
    private val integerAdapter: k_2<Int> = moshi.c(
        Int::class.javaObjectType,
        emptySet(),
        "code"
    )

    private val couponItemAdapter: k_2<FavoriteArtistCouponItem> = moshi.c(
        FavoriteArtistCouponItem::class.java,
        emptySet(),
        "couponItem"
    )

    override fun toString(): String = StringBuilder(50)
        .append("GeneratedJsonAdapter(FavoriteArtistManageResponse)")
        .toString()

    override fun a(reader: JsonReader): FavoriteArtistManageResponse {
        reader.d()

        var state: String? = null
        var stateCode: Int? = null
        var couponItem: FavoriteArtistCouponItem? = null

        while (reader.q()) {
            when (reader.D(options)) {
                -1 -> {
                    reader.K()
                    reader.P()
                }

                // A JSON null for "state" throws immediately instead of falling back to the
                // missing-key error.
                0 -> state = stringAdapter.a(reader)
                    ?: throw c_2.n("state", "state", reader)

                1 -> stateCode = integerAdapter.a(reader)
                // Nested coupon objects go through FavoriteArtistCouponItem's adapter, so a coupon
                // without "id" fails this whole response.
                2 -> couponItem = couponItemAdapter.a(reader)
            }
        }

        reader.h()

        // The JSON key "state_code" maps to the property code, and "item" to couponItem.
        return FavoriteArtistManageResponse(
            state = state
                ?: throw c_2.h("state", "state", reader),
            code = stateCode,
            couponItem = couponItem
        )
    }

    override fun f(writer: m_2, value: FavoriteArtistManageResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.d()
        writer.r("state")
        stringAdapter.f(writer, value.state)
        writer.r("state_code")
        integerAdapter.f(writer, value.code)
        writer.r("item")
        couponItemAdapter.f(writer, value.couponItem)
        writer.l()
    }
}
