/*
 * Reads and writes CouponDownloadResponse, whose only constructor parameter is item; error,
 * message and state are mutable properties from its superclass. fromJson collects all four keys
 * and constructs the object. It then assigns the superclass properties only for keys that were
 * actually present, so an absent key keeps whatever value the superclass starts with. When item is
 * absent, the object is built through a default-argument constructor found by reflection and
 * cached in constructorRef after the first lookup.
 */
package kr.zalnobex.me.idus.v2.api.model.coupon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.jalveren.iduscommon.improvement.api.data.error.LegacyErrorItem
import moshi.JsonWriter
import moshiinternal.Util
import java.lang.reflect.Constructor

class CouponDownloadResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CouponDownloadResponse>() {
    /**
     * Index order matters: index 0 is the constructor argument, and indexes 1 to 3 are properties
     * assigned after construction.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        *arrayOf(
            "item",
            "error",
            "message",
            "state"
        )
    )

    private val artistFollowAdapter: JsonAdapter<CouponArtistFollow?> =
        moshi.adapter<CouponArtistFollow?>(
            CouponArtistFollow::class.java,
            emptySet<Annotation>(),
            "artistFollow"
        )

    private val errorAdapter: JsonAdapter<LegacyErrorItem?> =
        moshi.adapter<LegacyErrorItem?>(
            LegacyErrorItem::class.java,
            emptySet<Annotation>(),
            "error"
        )

    /**
     * This String adapter also decodes and encodes state.
     */
    private val messageAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            emptySet<Annotation>(),
            "message"
        )

    @Volatile
    private var constructorRef: Constructor<CouponDownloadResponse?>? = null

    override fun fromJson(reader: JsonReader): CouponDownloadResponse? {
        var artistFollow: CouponArtistFollow? = null
        var error: LegacyErrorItem? = null
        var message: String? = null
        var state: String? = null
        // Bit mask of constructor parameters still to be defaulted. It starts with all bits set,
        // and clearing bit 0 when item is read turns it into -2.
        var mask0 = -1
        // These flags tell an absent key apart from one present with null, since only present keys
        // are assigned to the result.
        var errorSet = false
        var messageSet = false
        var stateSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    artistFollow = artistFollowAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    error = errorAdapter.fromJson(reader)
                    errorSet = true
                }

                2 -> {
                    message = this.messageAdapter.fromJson(reader)
                    messageSet = true
                }

                3 -> {
                    state = this.messageAdapter.fromJson(reader)
                    stateSet = true
                }
            }
        }
        reader.endObject()
        // A mask of -2 means the single constructor parameter was supplied, so the plain
        // constructor is called. Otherwise the mask stays -1, and bit 0 tells the defaults
        // constructor to use the default value for artistFollow.
        val result = if (mask0 == -2) {
            CouponDownloadResponse(artistFollow)
        } else {
            var localConstructorRef = constructorRef
            if (localConstructorRef == null) {
                // The lookup signature is the parameter, then the int mask, then the marker type;
                // the null passed below fills the marker slot.
                localConstructorRef = CouponDownloadResponse::class.java.getDeclaredConstructor(
                    *arrayOf<Class<*>?>(
                        CouponArtistFollow::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                )
                constructorRef = localConstructorRef
            }
            (localConstructorRef.newInstance(
                artistFollow,
                mask0,
                null
            )) as CouponDownloadResponse
        }
        // These are assigned after construction because they are not constructor parameters.
        if (errorSet) {
            result.error = error
        }
        if (messageSet) {
            result.message = message
        }
        if (stateSet) {
            result.state = state
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: CouponDownloadResponse?) {
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("item")
        artistFollowAdapter.toJson(writer, value_.artistFollow)
        writer.name("error")
        errorAdapter.toJson(writer, value_.error)
        writer.name("message")
        messageAdapter.toJson(writer, value_.message)
        writer.name("state")
        messageAdapter.toJson(writer, value_.state)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(44)
        sb.append("GeneratedJsonAdapter")
            .append("(CouponDownloadResponse)")
        val str = sb.toString()
        return str
    }
}
