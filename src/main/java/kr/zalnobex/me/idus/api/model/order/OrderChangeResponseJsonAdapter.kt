/*
 * Reads and writes OrderChangeResponse, whose state and message have default values while item and
 * error do not. fromJson records in a bit mask which defaulted keys were present and picks a
 * constructor from that. When both were seen it uses the plain constructor. Otherwise it uses the
 * Kotlin default-argument constructor, found once by reflection and cached in constructorRef.
 */
package kr.zalnobex.me.idus.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kr.zalnobex.me.idus.api.model.order.detail.OrderHistory
import app.bridge.GenericCallbackHolder

class OrderChangeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OrderChangeResponse>() {
	private val options: JsonReader.Options = JsonReader.Options.of("state", "message", "items", "error")

	private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "state")

	private val orderHistoryAdapter: JsonAdapter<OrderHistory?> = moshi.adapter(OrderHistory::class.java, emptySet(), "item")

	private val errorAdapter: JsonAdapter<OrderChangeResponse.Error?> = moshi.adapter(OrderChangeResponse.Error::class.java, emptySet(), "error")

	@Volatile
	private var constructorRef: Constructor<OrderChangeResponse>? = null

	override fun fromJson(reader: JsonReader): OrderChangeResponse {
		reader.beginObject()
		var state: String? = null
		var message: String? = null
		var item: OrderHistory? = null
		var error: OrderChangeResponse.Error? = null
		// All bits start set. Bit 0 stands for state and bit 1 for message, and each is cleared
		// when its key is read; item and error have no defaults, so they are not tracked.
		var mask0 = -1
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
					continue
				}
				0 -> {
					state = stringAdapter.fromJson(reader)
					mask0 = mask0 and 1.inv()
				}
				1 -> {
					message = stringAdapter.fromJson(reader)
					mask0 = mask0 and 2.inv()
				}
				2 -> item = orderHistoryAdapter.fromJson(reader)
				3 -> error = errorAdapter.fromJson(reader)
			}
		}
		reader.endObject()
		// -1 with bits 0 and 1 cleared is -4, meaning both keys appeared. With only state present
		// the mask is -2, bit 1 is still set, and the defaults constructor gives message its
		// default of null.
		if (mask0 == -4) {
			return OrderChangeResponse(state, message, item, error)
		} else {
			// Volatile lets a constructor looked up on one thread be seen by others. If two
			// threads race, each does the lookup and one assignment replaces the other.
			val localConstructor: Constructor<OrderChangeResponse> = constructorRef ?: OrderChangeResponse::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, OrderHistory::class.java, OrderChangeResponse.Error::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
			// The trailing null fills the marker parameter, which only distinguishes this
			// constructor's signature.
			return localConstructor.newInstance(state, message, item, error, mask0, null)
		}
	}

	override fun toJson(writer: JsonWriter, value_: OrderChangeResponse?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("state")
		stringAdapter.toJson(writer, value_.state)
		writer.name("message")
		stringAdapter.toJson(writer, value_.message)
		writer.name("items")
		orderHistoryAdapter.toJson(writer, value_.item)
		writer.name("error")
		errorAdapter.toJson(writer, value_.error)
		writer.endObject()
	}

	override fun toString(): String = GenericCallbackHolder.concatWithCapacity(41, "GeneratedJsonAdapter(OrderChangeResponse)")
}
