/*
 * Reads and writes AffiliateCouponResponse, which combines the coupon item with the code, type,
 * message and status fields inherited from AbstractError. Only item goes through the constructor,
 * so the inherited fields are assigned afterwards. A flag for each inherited field records whether
 * its key appeared. An absent key therefore leaves the property as construction set it, while a
 * key sent as JSON null overwrites it with null. The item value is delegated to the adapter Moshi
 * supplies for AffiliateCouponInfo.
 */
package kr.jalveren.iduscommon.v2.api.model.coupon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AffiliateCouponResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AffiliateCouponResponse>() {
    /**
     * Indexes 1 to 4 map to the inherited fields; the JSON key "type" fills the errorType
     * property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("item",
        "code",
        "type",
        "message",
        "status")

    private val itemAdapter: JsonAdapter<AffiliateCouponInfo?> =
        moshi.adapter<AffiliateCouponInfo>(AffiliateCouponInfo::class.java, emptySet(), "item")

    /**
     * Int::class.javaObjectType asks for the boxed Integer adapter, so a JSON null becomes a null
     * Int instead of an error; code and status share this adapter.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter<Int>(Int::class.javaObjectType,
        emptySet(), "code")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java,
        emptySet(), "errorType")

    override fun fromJson(reader: JsonReader): AffiliateCouponResponse {
        var item: AffiliateCouponInfo? = null
        var code: Int? = null
        var type: String? = null
        var message: String? = null
        var status: Int? = null
        var codeFlag = false
        var typeFlag = false
        var messageFlag = false
        var statusFlag = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    item = itemAdapter.fromJson(reader)
                }
                1 -> {
                    code = intAdapter.fromJson(reader)
                    codeFlag = true
                }
                2 -> {
                    type = stringAdapter.fromJson(reader)
                    typeFlag = true
                }
                3 -> {
                    message = stringAdapter.fromJson(reader)
                    messageFlag = true
                }
                4 -> {
                    status = intAdapter.fromJson(reader)
                    statusFlag = true
                }
            }
        }
        reader.endObject()
        // For example, {"item":null,"code":404} sets only codeFlag, so code becomes 404 while
        // errorType, message and status keep their construction values.
        return AffiliateCouponResponse(item = item).apply {
            if (codeFlag) {
                this.code = code
            }
            if (typeFlag) {
                this.errorType = type
            }
            if (messageFlag) {
                this.message = message
            }
            if (statusFlag) {
                this.status = status
            }
        }
    }

    override fun toJson(writer: JsonWriter,
                        value: AffiliateCouponResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("item")
        itemAdapter.toJson(writer, value.item)
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("type")
        stringAdapter.toJson(writer, value.errorType)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    /**
     * The capacity 45 is 21 prefix characters, plus 23 for AffiliateCouponResponse, plus 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("AffiliateCouponResponse").append(')')
    }
}
