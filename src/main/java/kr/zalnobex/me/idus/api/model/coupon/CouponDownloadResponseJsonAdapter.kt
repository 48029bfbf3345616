/*
 * Converts CouponDownloadResponse to and from JSON with the keys item, state, message and error.
 * fromJson reads item into a constructor argument and tracks its presence in a bit mask. It reads
 * the other three keys into locals with presence flags and assigns them as mutable properties
 * after the object is built. When item is absent, the object is built through a reflective
 * constructor that takes the mask, which is looked up once and cached in constructorRef. toJson
 * writes all four keys unconditionally.
 */
package kr.zalnobex.me.idus.api.model.coupon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.LegacyErrorItem
import java.lang.reflect.Constructor
import kr.zalnobex.me.idus.v2.api.model.coupon.CouponArtistFollow

class CouponDownloadResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CouponDownloadResponse>() {

    private val options = JsonReader.Options.of("item", "state", "message", "error")

    private val artistFollowAdapter =
        moshi.adapter<CouponArtistFollow>(CouponArtistFollow::class.java, emptySet(), "artistFollow")
    /**
     * Serves both the state and the message keys.
     */
    private val stateAdapter = moshi.adapter<String>(String::class.java, emptySet(), "state")
    private val errorItemAdapter = moshi.adapter<LegacyErrorItem>(LegacyErrorItem::class.java, emptySet(), "error")

    @Volatile
    private var constructorRef: Constructor<CouponDownloadResponse>? = null

    override fun fromJson(reader: JsonReader): CouponDownloadResponse? {
        // All bits start set, and clearing bit 0 records that item was read, so mask ends as -2 if
        // item was present and -1 if not. Passing -1 leaves bit 0 set, so {"state":"ok"} gives
        // artistFollow its default null.
        var mask = -1
        var artistFollow: CouponArtistFollow? = null
        var state: String? = null
        // The presence flags let a missing key keep the property's existing value, while an
        // explicit JSON null still overwrites it with null.
        var stateSet = false
        var message: String? = null
        var messageSet = false
        var error: LegacyErrorItem? = null
        var errorSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    artistFollow = artistFollowAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    state = stateAdapter.fromJson(reader)
                    stateSet = true
                }
                2 -> {
                    message = stateAdapter.fromJson(reader)
                    messageSet = true
                }
                3 -> {
                    error = errorItemAdapter.fromJson(reader)
                    errorSet = true
                }
            }
        }
        reader.endObject()

        val response = if (mask == 0xfffffffe.toInt()/*-2*/) {
            // "item" was present, so the primary constructor can be used directly
            CouponDownloadResponse(artistFollow = artistFollow)
        } else {
            // Fall back to the synthetic constructor so the default value is applied
            val localConstructor = constructorRef
                ?: CouponDownloadResponse::class.java.getDeclaredConstructor(
                    CouponArtistFollow::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { constructorRef = it }

            // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER parameter.
            localConstructor.newInstance(artistFollow, mask, null)
        }.apply {
            if (stateSet) {
                this.state = state
            }
            if (messageSet) {
                this.message = message
            }
            if (errorSet) {
                this.error = error
            }
        }

        return response
    }

    override fun toJson(writer: JsonWriter, value: CouponDownloadResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("item")
        artistFollowAdapter.toJson(writer, value.artistFollow)
        writer.name("state")
        stateAdapter.toJson(writer, value.state)
        writer.name("message")
        stateAdapter.toJson(writer, value.message)
        writer.name("error")
        errorItemAdapter.toJson(writer, value.error)
        writer.endObject()
    }

    /**
     * 44 is 21 characters of GeneratedJsonAdapter(, 22 of CouponDownloadResponse and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("CouponDownloadResponse").append(')')
    }
}
