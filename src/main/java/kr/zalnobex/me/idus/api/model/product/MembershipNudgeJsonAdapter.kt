/*
 * Converts MembershipNudge to and from JSON with "badges", "price" and "description". Three
 * delegate adapters, one per field, are fetched from Moshi in the constructor and reused on every
 * call. fromJson routes each recognized key to its adapter and skips the rest, and toJson writes
 * the three keys back in options order.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter
import un.Types

class MembershipNudgeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MembershipNudge>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "badges",
        "price",
        "description"
    )

    /**
     * Passing Badge as the list's element type makes each array element decode as a Badge.
     */
    private val badgesAdapter: JsonAdapter<List<Badge>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Badge::class.java), emptySet(),
        "badges")

    /**
     * The boxed Long lets an absent price stay null instead of zero.
     */
    private val priceAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "price")

    private val descriptionAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    public override fun fromJson(reader: JsonReader): MembershipNudge {
        var badges: List<Badge>? = null
        var price: Long? = null
        var description: String? = null

        // Example: {"price":5000,"badges":[]} gives price 5000, an empty badge list and a null
        // description.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> badges = badgesAdapter.fromJson(reader)
                1 -> price = priceAdapter.fromJson(reader)
                2 -> description = descriptionAdapter.fromJson(reader)
                -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MembershipNudge(
            badges = badges,
            price = price,
            description = description,
        )
    }

    /**
     * Throws before writing anything when value_ is null, so the writer is left untouched.
     */
    public override fun toJson(writer: JsonWriter, value_: MembershipNudge?): Unit {
        if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("badges")
        badgesAdapter.toJson(writer, value_.badges)
        writer.name("price")
        priceAdapter.toJson(writer, value_.price)
        writer.name("description")
        descriptionAdapter.toJson(writer, value_.description)
        writer.endObject()
    }

    /**
     * 37 = 21, plus 15 for "MembershipNudge", plus 1.
     */
    public override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("MembershipNudge").append(')')
    }
}
