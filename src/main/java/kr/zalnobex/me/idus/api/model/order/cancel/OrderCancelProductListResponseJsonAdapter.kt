/*
 * Parses and writes OrderCancelProductListResponse, whose JSON mixes the three constructor
 * properties with four error fields held by the AbstractError base class. fromJson gathers all
 * seven values into locals and constructs the response from the first three. It then copies an
 * error field onto the response only when that key was present. toJson emits all seven keys in
 * options order. Every value is nullable, so no key is required and none triggers an error.
 */
package kr.zalnobex.me.idus.api.model.order.cancel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import json.Types
import app.bridge.GenericCallbackHolder

class OrderCancelProductListResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<OrderCancelProductListResponse>() {
    /**
     * Positions 0 to 2 are constructor properties and 3 to 6 are the inherited error fields; the
     * branches and flags in fromJson depend on this order.
     */
    val options = JsonReader.Options.of(
        "banner_image_url",
        "artist_group_list",
        "popup",
        "status",
        "type",
        "message",
        "code"
    )
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "bannerImageUrl")
    /**
     * MutableList::class.java is the same java.util.List class as List::class.java, so the
     * delegate is an ordinary list adapter for OrderCancelArtistGroup elements.
     */
    val nullableListOfOrderCancelArtistGroupAdapter: JsonAdapter<List<OrderCancelArtistGroup>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            OrderCancelArtistGroup::class.java
        ), emptySet(), "artistGroupList"
    )

    override fun fromJson(reader: JsonReader): OrderCancelProductListResponse {
        var bannerImageUrl: String? = null
        var artistGroupList: List<OrderCancelArtistGroup>? = null
        var popup: String? = null
        var strStatus: String? = null
        var orderCancelResponseType: String? = null
        var errorMessage: String? = null
        var strCode: String? = null
        // Inherited error fields are only overwritten when present in the JSON
        var statusSet = false
        var typeSet = false
        var messageSet = false
        var codeSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> bannerImageUrl = this.nullableStringAdapter.fromJson(reader)
                1 -> artistGroupList = this.nullableListOfOrderCancelArtistGroupAdapter.fromJson(reader)
                2 -> popup = this.nullableStringAdapter.fromJson(reader)
                // The flag is set even when the value read is null. So {"status":null} clears
                // strStatus on the result, whereas omitting "status" leaves whatever the base
                // class initialises it to.
                3 -> {
                    strStatus = this.nullableStringAdapter.fromJson(reader)
                    statusSet = true
                }
                4 -> {
                    orderCancelResponseType = this.nullableStringAdapter.fromJson(reader)
                    typeSet = true
                }
                5 -> {
                    errorMessage = this.nullableStringAdapter.fromJson(reader)
                    messageSet = true
                }
                6 -> {
                    strCode = this.nullableStringAdapter.fromJson(reader)
                    codeSet = true
                }
            }
        }
        reader.endObject()
        // The constructor takes only the three own properties, so the error fields can only be
        // assigned afterwards; that is why the flags are checked after construction.
        val orderCancelProductListResponse = OrderCancelProductListResponse(bannerImageUrl, artistGroupList, popup)
        if (statusSet) {
            orderCancelProductListResponse.strStatus = strStatus
        }
        if (typeSet) {
            orderCancelProductListResponse.errorType = orderCancelResponseType
        }
        if (messageSet) {
            orderCancelProductListResponse.message = errorMessage
        }
        if (codeSet) {
            orderCancelProductListResponse.strCode = strCode
        }
        return orderCancelProductListResponse
    }

    /**
     * The four inherited fields are read from the object itself. A response built with the
     * constructor alone therefore writes whatever the base class holds for them.
     */
    override fun toJson(writer: JsonWriter2, orderCancelProductListResponse: OrderCancelProductListResponse?) {
        if (orderCancelProductListResponse == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("banner_image_url")
        this.nullableStringAdapter.toJson(writer, orderCancelProductListResponse.bannerImageUrl)
        writer.name("artist_group_list")
        this.nullableListOfOrderCancelArtistGroupAdapter.toJson(writer, orderCancelProductListResponse.artistGroupList)
        writer.name("popup")
        this.nullableStringAdapter.toJson(writer, orderCancelProductListResponse.popup)
        writer.name("status")
        this.nullableStringAdapter.toJson(writer, orderCancelProductListResponse.strStatus)
        writer.name("type")
        this.nullableStringAdapter.toJson(writer, orderCancelProductListResponse.errorType)
        writer.name("message")
        this.nullableStringAdapter.toJson(writer, orderCancelProductListResponse.message)
        writer.name("code")
        this.nullableStringAdapter.toJson(writer, orderCancelProductListResponse.strCode)
        writer.endObject()
    }

    override fun toString(): String {
        // 52 equals the length of the accompanying literal.
        return GenericCallbackHolder.concatWithCapacity(52, "GeneratedJsonAdapter(OrderCancelProductListResponse)")
    }
}
