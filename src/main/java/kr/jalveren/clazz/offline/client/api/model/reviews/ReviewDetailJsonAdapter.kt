package kr.jalveren.clazz.offline.client.api.model.reviews

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kh.m_2
import kh.o_2
import lh.c_2

class ReviewDetailJsonAdapter(

    moshi: Moshi

) : JsonAdapter<ReviewDetail>() {

    /**
     * The order of these names sets the indexes matched in fromJson.
     */
    private val options: JsonReader.Options
        = JsonReader.Options.of("review_info", "image_info", "star_info")

    private val reviewInfoAdapter: JsonAdapter<ReviewInfo>
        = moshi.adapter(ReviewInfo::class.java, emptySet(), "reviewInfo")

    private val imageInfoAdapter: JsonAdapter<List<String>?>
        = moshi.adapter(o_2.d(List::class.java, String::class.java), emptySet(), "imageInfo")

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
        var reviewInfo: ReviewInfo? = null
        var imageInfo: List<String>? = null
        var starInfo: StarInfo? = null

        reader.c()
        while(reader.q()) {
            when(reader.E(options)) {
                -1 -> {
                    reader.K()
                    reader.L()
                }
                // A present but null review_info or star_info fails at once rather than at
                // construction time.
                0 -> reviewInfo = reviewInfoAdapter.fromJson(reader)
                    ?: throw c_2.n("reviewInfo", "review_info", reader)
                1 -> imageInfo = imageInfoAdapter.fromJson(reader).also {
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> starInfo = starInfoAdapter.fromJson(reader)
                    ?: throw c_2.n("starInfo", "star_info", reader)
            }
        }
        reader.h()
        // 0xfffffffd clears only bit 1, so it means image_info was read; review_info and star_info
        // have no defaults and take no bit.
        return if(mask == 0xfffffffd.toInt()) {
            // A missing review_info or star_info throws here even if other keys were read.
            ReviewDetail(
                reviewInfo = reviewInfo
                    ?: throw c_2.h("reviewInfo", "review_info", reader),
                imageInfo = imageInfo,
                starInfo = starInfo
                    ?: throw c_2.h("starInfo", "star_info", reader)
            )
        } else {
            // The default constructor is needed when image_info is absent, so its default is used,
            // and it is looked up once and cached.
            val localConstructor: Constructor<ReviewDetail>? = constructorRef
                ?: ReviewDetail::class.java.getDeclaredConstructor(
                    ReviewInfo::class.java,
                    List::class.java,
                    StarInfo::class.java,
                    Int::class.javaPrimitiveType,
                    c_2.c
                ).also { constructorRef = it }

            val result: ReviewDetail = localConstructor?.newInstance(
                reviewInfo
                    ?: throw c_2.h("reviewInfo", "review_info", reader),
                imageInfo,
                starInfo
                    ?: throw c_2.h("starInfo", "star_info", reader),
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
        if(value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.c()
        writer.r("review_info")
        reviewInfoAdapter.toJson(writer, value.reviewInfo)
        writer.r("image_info")
        imageInfoAdapter.toJson(writer, value.imageInfo)
        writer.r("star_info")
        starInfoAdapter.toJson(writer, value.starInfo)
        writer.n()
    }
}
