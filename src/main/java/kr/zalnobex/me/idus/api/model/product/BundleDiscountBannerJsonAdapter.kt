/*
 * Converts BundleDiscountBanner to and from a JSON object with badge, message and has_products
 * keys, each handled by its own adapter obtained from the Moshi instance. fromJson fills locals by
 * option index, skips unknown keys and builds the banner after endObject; toJson writes all three
 * keys in a fixed order.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.api.model.base.DecoratedString

class BundleDiscountBannerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BundleDiscountBanner>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "badge",
            "message",
            "has_products"
        )

    private val badgeAdapter: JsonAdapter<Badge?> = moshi.adapter<Badge?>(
        Badge::class.java, emptySet(),
        "badge"
    )

    /**
     * The parameterized type keeps the DecoratedString element type, which List::class.java alone
     * would lose to erasure.
     */
    private val messageAdapter: JsonAdapter<List<DecoratedString>?> =
        moshi.adapter<List<DecoratedString>?>(
            Types.newParameterizedType(List::class.java, DecoratedString::class.java),
            emptySet(), "message")

    /**
     * javaObjectType requests the boxed Boolean, matching the nullable property so a JSON null can
     * be read as null.
     */
    private val hasProductsAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "hasProducts")

    override fun fromJson(reader: JsonReader): BundleDiscountBanner {
        var _reader: JsonReader = reader
        _reader.beginObject()
        var badge: Badge? = null
        var message: List<DecoratedString>? = null
        var hasProducts: Boolean? = null
        while (_reader.hasNext()) {
            // Indices follow the options order: badge 0, message 1, has_products 2; an absent key
            // leaves its local null.
            when (_reader.selectName(options)) {
                0 -> badge = badgeAdapter.fromJson(_reader)
                1 -> message = messageAdapter.fromJson(_reader)
                2 -> hasProducts = hasProductsAdapter.fromJson(_reader)
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // An empty JSON object gives a banner whose three fields are all null.
        return BundleDiscountBanner(
                badge = badge,
                message = message,
                hasProducts = hasProducts)
    }

    override fun toJson(writer: JsonWriter, value: BundleDiscountBanner?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("badge")
        badgeAdapter.toJson(writer, value.badge)
        writer.name("message")
        messageAdapter.toJson(writer, value.message)
        writer.name("has_products")
        hasProductsAdapter.toJson(writer, value.hasProducts)
        writer.endObject()
    }

    /**
     * 42 is the exact length of the appended text: 20 for GeneratedJsonAdapter plus 22 for
     * (BundleDiscountBanner).
     */
    override fun toString(): String =
        buildString(42) { append("GeneratedJsonAdapter(BundleDiscountBanner)") }
}
