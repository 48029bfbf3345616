/*
 * Converts a Ticket to and from a JSON object with seven snake_case keys, reading each value
 * through a Moshi adapter chosen by its type. fromJson gathers the values into locals and tracks
 * in a bit mask whether "is_sale" arrived. It then builds the Ticket through its normal
 * constructor, or, when that key was absent, through a defaults constructor found by reflection
 * and cached. toJson writes every key in a fixed order.
 */
package kr.jalveren.clazz.online.client.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kh.JsonWriter
import lh.Util

class TicketJsonAdapter(moshi: Moshi) : JsonAdapter<Ticket>() {
  /**
   * selectName returns the position of the matched key in this list, so this order must match the
   * when branches in fromJson: "id" is 0 and "is_sale" is 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "price_origin",
      "price_sale", "price_instalment", "instalment_max", "is_sale", "sale_rate")

  private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  /**
   * Shared by all four Float? keys (price_origin, price_sale, price_instalment, sale_rate); a JSON
   * null gives a null property.
   */
  private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "priceOrigin")

  private val instalmentMaxAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "instalmentMax")

  private val isSaleAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isSale")

  @Volatile
  private var constructorRef: Constructor<Ticket>? = null

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Ticket").append(')')
    }

  override fun fromJson(reader: JsonReader): Ticket {
    var id: Int? = null
    var priceOrigin: Float? = null
    var priceSale: Float? = null
    var priceInstalment: Float? = null
    var instalmentMax: Int? = null
    var isSale: Boolean = false
    var saleRate: Float? = null
    // Bit 5 is cleared once "is_sale" was read; a set bit means "use the default value"
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // "id" must be a non-null number: an explicit null fails here, and a missing key fails
        // later when the Ticket is built.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> priceOrigin = floatAdapter.fromJson(reader)
        2 -> priceSale = floatAdapter.fromJson(reader)
        3 -> priceInstalment = floatAdapter.fromJson(reader)
        4 -> instalmentMax = instalmentMaxAdapter.fromJson(reader)
        5 -> {
          isSale = isSaleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSale",
              "is_sale", reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> saleRate = floatAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // mask0 starts at -1 with all bits set, and reading "is_sale" clears bit 5 to give -33, which
    // equals (1 shl 5).inv(). For example, {"id":3,"is_sale":true} takes this branch, while
    // {"id":3} leaves mask0 at -1 and goes to the else branch.
    if (mask0 == (1 shl 5).inv()) {
      return Ticket(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          priceOrigin = priceOrigin,
          priceSale = priceSale,
          priceInstalment = priceInstalment,
          instalmentMax = instalmentMax,
          isSale = isSale,
          saleRate = saleRate
      )
    } else {
      // Missing defaulted values: go through the synthetic defaults constructor
      val localConstructor: Constructor<Ticket> = this.constructorRef
          ?: Ticket::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              Float::class.javaObjectType, Float::class.javaObjectType,
              Float::class.javaObjectType, Int::class.javaObjectType,
              Boolean::class.javaPrimitiveType, Float::class.javaObjectType,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // The mask goes in as the extra Int argument: bit 5 still set tells the synthetic
      // constructor to use Ticket's own default for isSale, and the trailing null fills the marker
      // parameter.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          priceOrigin,
          priceSale,
          priceInstalment,
          instalmentMax,
          isSale,
          saleRate,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Ticket?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("price_origin")
    floatAdapter.toJson(writer, value_.priceOrigin)
    writer.name("price_sale")
    floatAdapter.toJson(writer, value_.priceSale)
    writer.name("price_instalment")
    floatAdapter.toJson(writer, value_.priceInstalment)
    writer.name("instalment_max")
    instalmentMaxAdapter.toJson(writer, value_.instalmentMax)
    writer.name("is_sale")
    isSaleAdapter.toJson(writer, value_.isSale)
    writer.name("sale_rate")
    floatAdapter.toJson(writer, value_.saleRate)
    writer.endObject()
  }
}
