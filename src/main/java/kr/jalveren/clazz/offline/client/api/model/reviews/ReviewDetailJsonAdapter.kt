/*
 * Reads and writes ReviewDetail as a JSON object with the keys review_info, image_info and
 * star_info, each delegated to its own adapter. fromJson fills nullable locals while reading. It
 * throws when either required object is explicitly null or missing, and it clears bit 1 of a mask
 * when image_info is seen. That mask chooses between calling the constructor directly and calling
 * a cached defaults constructor that fills in imageInfo's default. toJson writes all three keys in
 * order.
 */
package kr.jalveren.clazz.offline.client.api.model.reviews

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kh.m_2
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ReviewDetailJsonAdapter(

    moshi: Moshi

) : JsonAdapter<ReviewDetail>() {

    /**
     * The positions here are the indexes selectName returns, and the when branches below match
     * them.
     */
    private val options: JsonReader.Options
        = JsonReader.Options.of("review_info", "image_info", "star_info")

    private val reviewInfoAdapter: JsonAdapter<ReviewInfo>
        = moshi.adapter(ReviewInfo::class.java, emptySet(), "reviewInfo")

    /**
     * The adapter is built for a parameterized List<String> type, so each element is decoded as a
     * string.
     */
    private val imageInfoAdapter: JsonAdapter<List<String>?>
        = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "imageInfo")

    private val starInfoAdapter: JsonAdapter<StarInfo>
        = moshi.adapter(StarInfo::class.java, emptySet(), "starInfo")

    @Volatile private var constructorRef: Constructor<ReviewDetail>? = null

    override fun toString(): String {
        return buildString(34) {
            append("GeneratedJsonAdapter(").append("ReviewDetail").append(')')
        }
    }

    override fun fromJson(
        reader: JsonReader
    ): ReviewDetail {

        // A cleared bit marks an optional property that was read; set bits fall back to the default value
        var mask = -1
        // Nullable locals let the end of the read tell a missing required key apart from one that
        // was read.
        var reviewInfo: ReviewInfo? = null
        var imageInfo: List<String>? = null
        var starInfo: StarInfo? = null

        reader.beginObject()
        while(reader.hasNext()) {
            when(reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null for a required object fails at once, and the error names both
                // the property and its JSON key.
                0 -> reviewInfo = reviewInfoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("reviewInfo", "review_info", reader)
                1 -> imageInfo = imageInfoAdapter.fromJson(reader).also {
                    // Bit 1 is used because imageInfo is the second constructor parameter;
                    // required properties never touch the mask.
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> starInfo = starInfoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("starInfo", "star_info", reader)
            }
        }
        reader.endObject()
        // The direct constructor is used only when image_info was read. For example,
        // {"review_info":{...},"star_info":{...}} leaves mask at -1 and goes to the reflective
        // branch. On either path, a missing required key throws missingProperty.
        return if(mask == 0xfffffffd.toInt()) {
            ReviewDetail(
                reviewInfo = reviewInfo
                    ?: throw Util.missingProperty("reviewInfo", "review_info", reader),
                imageInfo = imageInfo,
                starInfo = starInfo
                    ?: throw Util.missingProperty("starInfo", "star_info", reader)
            )
        } else {
            // The signature lists the three properties followed by the int mask and the marker
            // type, matching the arguments passed to newInstance below.
            val localConstructor: Constructor<ReviewDetail>? = constructorRef
                ?: ReviewDetail::class.java.getDeclaredConstructor(
                    ReviewInfo::class.java,
                    List::class.java,
                    StarInfo::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            val result: ReviewDetail = localConstructor?.newInstance(
                reviewInfo
                    ?: throw Util.missingProperty("reviewInfo", "review_info", reader),
                imageInfo,
                starInfo
                    ?: throw Util.missingProperty("starInfo", "star_info", reader),
                mask,
                null
            ) as ReviewDetail

            result
        }
    }

    override fun toJson(
        writer: m_2,
        value: ReviewDetail?
    ) {
        // Null values are refused; a caller must wrap this adapter with nullSafe to write them.
        if(value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("review_info")
        reviewInfoAdapter.toJson(writer, value.reviewInfo)
        writer.name("image_info")
        imageInfoAdapter.toJson(writer, value.imageInfo)
        writer.name("star_info")
        starInfoAdapter.toJson(writer, value.starInfo)
        writer.endObject()
    }
}
