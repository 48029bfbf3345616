/*
 * Converts FollowArtist to and from JSON by reading and writing each key directly. An options
 * table maps key names to indices. fromJson walks the object and sends each matched name to one of
 * the delegate adapters, which are built once from the Moshi instance at construction. It then
 * builds the data class from the collected locals. toJson writes the same fourteen keys in a fixed
 * order. The options order, the when branches in fromJson and the key names in toJson must stay in
 * step whenever a field is added, removed or renamed.
 */
package kr.zalnobex.me.idus.api.model.myinfo.artist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import json.Types
import kr.zalnobex.me.idus.api.model.loyalty.LoyalCustomer
import kr.zalnobex.me.idus.v2.api.model.myinfo.artist.Products

@SuppressWarnings("UNCHECKED_CAST", "DEPRECATION")
class FollowArtistJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FollowArtist>() {
  /**
   * selectName returns positions in this list, so artist_id is 0 and loyal_customer is 13.
   * Inserting a name shifts every later index, and the when branches must then be renumbered to
   * match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("artist_id", "uuid", "artist_uuid",
      "name", "image_url", "userpicture_url", "award_image_url", "introduce", "is_award",
      "is_vacation", "vacation_msg", "created", "products", "loyal_customer")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
      emptySet(), "artistId")

  /**
   * This single String adapter is named after uuid but is reused for all nine string keys.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "uuid")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
      emptySet(), "isAward")

  /**
   * newParameterizedType keeps the Products element type, so Moshi can look up an adapter for the
   * list's elements and not just for a raw List.
   */
  private val nullableListOfProductsAdapter: JsonAdapter<List<Products>?> =
      moshi.adapter<List<Products>?>(Types.newParameterizedType(List::class.java, Products::class.java), emptySet(),
      "products")

  private val nullableLoyalCustomerAdapter: JsonAdapter<LoyalCustomer?> =
      moshi.adapter<LoyalCustomer?>(LoyalCustomer::class.java, emptySet(), "loyalCustomer")

  /**
   * Locals start at null, so any key missing from the input leaves its property null and no key is
   * required. A key that appears twice keeps its last value.
   */
  override fun fromJson(reader: JsonReader): FollowArtist {
    reader.beginObject()
    var artistId: Long? = null
    var uuid: String? = null
    var artistUuid: String? = null
    var name: String? = null
    var backgroundImageUrl: String? = null
    var profileImageUrl: String? = null
    var awardImageUrl: String? = null
    var introduce: String? = null
    var isAward: Boolean? = null
    var isVacation: Boolean? = null
    var vacationMsg: String? = null
    var created: String? = null
    var products: List<Products>? = null
    var loyalCustomer: LoyalCustomer? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          artistId = nullableLongAdapter.fromJson(reader)
        }
        1 -> {
          uuid = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          artistUuid = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          name = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          backgroundImageUrl = nullableStringAdapter.fromJson(reader)
        }
        5 -> {
          profileImageUrl = nullableStringAdapter.fromJson(reader)
        }
        6 -> {
          awardImageUrl = nullableStringAdapter.fromJson(reader)
        }
        7 -> {
          introduce = nullableStringAdapter.fromJson(reader)
        }
        8 -> {
          isAward = nullableBooleanAdapter.fromJson(reader)
        }
        9 -> {
          isVacation = nullableBooleanAdapter.fromJson(reader)
        }
        10 -> {
          vacationMsg = nullableStringAdapter.fromJson(reader)
        }
        11 -> {
          created = nullableStringAdapter.fromJson(reader)
        }
        12 -> {
          products = nullableListOfProductsAdapter.fromJson(reader)
        }
        13 -> {
          loyalCustomer = nullableLoyalCustomerAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name is skipped before the value so the reader sits on the value, and skipValue
          // then discards a nested object or array whole.
          reader.skipValue()
        }
      }
    }
    // Consuming the closing brace leaves a caller that is reading an enclosing array or object at
    // the next element.
    reader.endObject()
    val result = FollowArtist(
        artistId = artistId,
        uuid = uuid,
        artistUuid = artistUuid,
        name = name,
        backgroundImageUrl = backgroundImageUrl,
        profileImageUrl = profileImageUrl,
        awardImageUrl = awardImageUrl,
        introduce = introduce,
        isAward = isAward,
        isVacation = isVacation,
        vacationMsg = vacationMsg,
        created = created,
        products = products,
        loyalCustomer = loyalCustomer
    )
    return result
  }

  /**
   * Writes all fourteen keys every time, in the options order, and leaves how a null property is
   * written to each delegate adapter.
   */
  override fun toJson(writer: JsonWriter, value_: FollowArtist?) {
    // A null FollowArtist is refused here instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("artist_id")
    nullableLongAdapter.toJson(writer, value_.artistId)
    writer.name("uuid")
    nullableStringAdapter.toJson(writer, value_.uuid)
    writer.name("artist_uuid")
    nullableStringAdapter.toJson(writer, value_.artistUuid)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("image_url")
    nullableStringAdapter.toJson(writer, value_.backgroundImageUrl)
    writer.name("userpicture_url")
    nullableStringAdapter.toJson(writer, value_.profileImageUrl)
    writer.name("award_image_url")
    nullableStringAdapter.toJson(writer, value_.awardImageUrl)
    writer.name("introduce")
    nullableStringAdapter.toJson(writer, value_.introduce)
    writer.name("is_award")
    nullableBooleanAdapter.toJson(writer, value_.isAward)
    writer.name("is_vacation")
    nullableBooleanAdapter.toJson(writer, value_.isVacation)
    writer.name("vacation_msg")
    nullableStringAdapter.toJson(writer, value_.vacationMsg)
    writer.name("created")
    nullableStringAdapter.toJson(writer, value_.created)
    writer.name("products")
    nullableListOfProductsAdapter.toJson(writer, value_.products)
    writer.name("loyal_customer")
    nullableLoyalCustomerAdapter.toJson(writer, value_.loyalCustomer)
    writer.endObject()
  }

  /**
   * 34 is the exact length of GeneratedJsonAdapter(FollowArtist): a 21-character prefix, 12 for
   * the name and one closing parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("FollowArtist").append(')') }
}
