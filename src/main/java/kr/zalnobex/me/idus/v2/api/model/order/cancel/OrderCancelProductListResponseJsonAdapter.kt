/*
 * Reads and writes OrderCancelProductListResponse. Three body keys map to constructor arguments,
 * and four more keys (code, errorType, message and status) map to mutable properties that the
 * response inherits. Because those four are not constructor parameters, fromJson records for each
 * one whether its key appeared. It builds the object from the body values first and then assigns
 * only the error fields that were seen. toJson emits all seven keys in one fixed order, reusing
 * one string adapter for the four string keys and one int adapter for code and status.
 */
package kr.zalnobex.me.idus.v2.api.model.order.cancel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.api.model.order.cancel.OrderCancelArtistGroup

class OrderCancelProductListResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<OrderCancelProductListResponse>() {

    /**
     * selectName returns the position in this list, for example "popup" gives 2 and "status" gives
     * 6; the when branches rely on this order, which differs from the constructor's parameter
     * order.
     */
    private val options = JsonReader.Options.of("banner_image_url",
        "artist_group_list",
        "popup",
        "code",
        "errorType",
        "message",
        "status")

    /**
     * This single String adapter also serves popup, errorType and message.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "bannerImageUrl")

    private val nullableMutableListOfNullableOrderCancelArtistGroupAdapter:
            JsonAdapter<List<OrderCancelArtistGroup>?> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java,
                OrderCancelArtistGroup::class.java), emptySet(), "artistGroupList")

    /**
     * Requesting the boxed Integer type gives an adapter that reads a JSON null as null instead of
     * failing as a primitive int adapter would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "code")

    /**
     * 52 is the 21-character prefix plus the 30-character class name plus the closing parenthesis.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("OrderCancelProductListResponse").append(')')
    }

    override fun toJson(writer: JsonWriter, value_: OrderCancelProductListResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("banner_image_url")
        nullableStringAdapter.toJson(writer, value_.bannerImageUrl)
        writer.name("artist_group_list")
        nullableMutableListOfNullableOrderCancelArtistGroupAdapter.toJson(writer,
                value_.artistGroupList)
        writer.name("popup")
        nullableStringAdapter.toJson(writer, value_.popup)
        writer.name("code")
        nullableIntAdapter.toJson(writer, value_.code)
        writer.name("errorType")
        nullableStringAdapter.toJson(writer, value_.errorType)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("status")
        nullableIntAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): OrderCancelProductListResponse {
        var bannerImageUrl: String? = null

        var artistGroupList: List<OrderCancelArtistGroup>? = null

        var popup: String? = null

        var code: Int? = null
        // The flag separates an absent key from one sent as explicit null: both leave the local at
        // null, but only the second overwrites the inherited value.
        var codeSet = false

        var errorType: String? = null
        var errorTypeSet = false

        var message: String? = null
        var messageSet = false

        var status: Int? = null
        var statusSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Body keys are optional and nullable, so nothing is checked and a missing key
                    // leaves the local at null.
                    bannerImageUrl = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    artistGroupList =
                            nullableMutableListOfNullableOrderCancelArtistGroupAdapter.fromJson(reader)
                }

                2 -> {
                    popup = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    code = nullableIntAdapter.fromJson(reader)
                    codeSet = true
                }

                4 -> {
                    errorType = nullableStringAdapter.fromJson(reader)
                    errorTypeSet = true
                }

                5 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    messageSet = true
                }

                6 -> {
                    status = nullableIntAdapter.fromJson(reader)
                    statusSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consumes the value that belongs to the skipped key, so that the loop resumes
                    // at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the three body values go through the constructor; the inherited error fields are
        // assigned afterwards.
        val result = OrderCancelProductListResponse(
                bannerImageUrl = bannerImageUrl,
                artistGroupList = artistGroupList,
                popup = popup
        )
        // The guarded assignment leaves the object's own value in place when the key was absent;
        // for example {"code":null} sets code to null, while {} leaves it untouched.
        if (codeSet) {
            result.code = code
        }
        if (errorTypeSet) {
            result.errorType = errorType
        }
        if (messageSet) {
            result.message = message
        }
        if (statusSet) {
            result.status = status
        }
        return result
    }
}
