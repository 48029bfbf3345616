/*
 * Converts Prep to and from JSON using four adapters shared by property type. fromJson walks the
 * object key by key, storing each decoded value in a local. It builds Prep with the primary
 * constructor once the object ends. Since every property is nullable with no default, a missing or
 * null key yields null and no key causes an exception. toJson writes the eleven keys back in the
 * same order as options.
 */
package kr.jalveren.clazz.online.client.api.model.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter

class PrepJsonAdapter(moshi: Moshi) : JsonAdapter<Prep>() {
  /**
   * Index order matters: branch 0 is id and branch 10 is is_recommend, so inserting a name shifts
   * every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "price_origin",
      "price_sale", "name", "image_url", "description", "stock", "quota", "is_sale", "sale_rate",
      "is_recommend")

  /**
   * Serves id, stock and quota.
   */
  private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "id")

  /**
   * Serves priceOrigin, priceSale and saleRate; the name argument is that of the first of these
   * only.
   */
  private val priceAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "priceOrigin")

  /**
   * Serves name, imageUrl and description.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Serves isSale and isRecommend.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isSale")

  override fun fromJson(reader: JsonReader): Prep {
    var id: Int? = null
    var priceOrigin: Float? = null
    var priceSale: Float? = null
    var name: String? = null
    var imageUrl: String? = null
    var description: String? = null
    var stock: Int? = null
    var quota: Int? = null
    var isSale: Boolean? = null
    var saleRate: Float? = null
    var isRecommend: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a key appears twice, the last value wins.
        0 -> id = idAdapter.fromJson(reader)
        1 -> priceOrigin = priceAdapter.fromJson(reader)
        2 -> priceSale = priceAdapter.fromJson(reader)
        3 -> name = stringAdapter.fromJson(reader)
        4 -> imageUrl = stringAdapter.fromJson(reader)
        5 -> description = stringAdapter.fromJson(reader)
        6 -> stock = idAdapter.fromJson(reader)
        7 -> quota = idAdapter.fromJson(reader)
        8 -> isSale = booleanAdapter.fromJson(reader)
        9 -> saleRate = priceAdapter.fromJson(reader)
        10 -> isRecommend = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Unknown keys were skipped above, so only these eleven values reach the constructor.
    return Prep(
        id = id,
        priceOrigin = priceOrigin,
        priceSale = priceSale,
        name = name,
        imageUrl = imageUrl,
        description = description,
        stock = stock,
        quota = quota,
        isSale = isSale,
        saleRate = saleRate,
        isRecommend = isRecommend
    )
  }

  override fun toJson(writer: JsonWriter, value: Prep?) {
    // A Prep that may be null has to go through the nullSafe wrapper instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in options order, without skipping null properties.
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("price_origin")
    priceAdapter.toJson(writer, value.priceOrigin)
    writer.name("price_sale")
    priceAdapter.toJson(writer, value.priceSale)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("image_url")
    stringAdapter.toJson(writer, value.imageUrl)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("stock")
    idAdapter.toJson(writer, value.stock)
    writer.name("quota")
    idAdapter.toJson(writer, value.quota)
    writer.name("is_sale")
    booleanAdapter.toJson(writer, value.isSale)
    writer.name("sale_rate")
    priceAdapter.toJson(writer, value.saleRate)
    writer.name("is_recommend")
    booleanAdapter.toJson(writer, value.isRecommend)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Prep)"
}
