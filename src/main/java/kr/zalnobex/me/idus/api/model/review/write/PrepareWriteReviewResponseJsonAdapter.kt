/*
 * Converts a prepare-write-review JSON object to and from PrepareWriteReviewResponse. Seven
 * delegate adapters are fetched from the Moshi instance once, at construction, and each is shared
 * by every field of its type; for example, the Long adapter reads both order_id and product_id.
 * fromJson matches each key to its index in a fixed options table, stores the value in a nullable
 * local and builds the response after the object closes. toJson writes all fifteen keys in the
 * same order as that table.
 */
package kr.zalnobex.me.idus.api.model.review.write

import app.bridge.GenericCallbackHolder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import json.Types
import kr.zalnobex.me.idus.api.model.review.ReviewPromotion
import kr.zalnobex.me.idus.api.model.lantevik.LanteVikResponse

class PrepareWriteReviewResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PrepareWriteReviewResponse>() {
  /**
   * selectName returns a name's position in this list, so the order must match the when branches
   * in fromJson. Inserting a key in the middle would shift every later branch; for example,
   * "min_contents" sits at index 10 and feeds minReviewTextLength.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("order_id", "order_uuid",
      "product_id", "product_uuid", "product_name", "product_image_url", "option", "rate_labels",
      "reward_label", "reward_detail_label", "min_contents", "max_contents",
      "first_review_promotion", "gift_survey", "trial_campaign")

  /**
   * javaObjectType requests the boxed java.lang.Long, which can hold null; product_id reuses this
   * adapter.
   */
  private val orderIdAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "orderId")

  /**
   * This single String adapter also serves the product_uuid, product_name, product_image_url,
   * option, reward_label and reward_detail_label fields.
   */
  private val orderUuidAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "orderUuid")

  /**
   * The parameterized List<String> type keeps the element type, so the lookup returns a list
   * adapter rather than a raw one.
   */
  private val rateLabelsAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "rateLabels")

  /**
   * Both min_contents and max_contents go through this boxed Int adapter.
   */
  private val minReviewTextLengthAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "minReviewTextLength")

  private val firstReviewPromotionAdapter: JsonAdapter<ReviewPromotion?> =
      moshi.adapter(ReviewPromotion::class.java, emptySet(), "firstReviewPromotion")

  private val selvaZaAdapter: JsonAdapter<SelvaZa?> = moshi.adapter(SelvaZa::class.java,
      emptySet(), "selvaZa")

  private val lanteVikAdapter: JsonAdapter<LanteVikResponse?> =
      moshi.adapter(LanteVikResponse::class.java, emptySet(), "lanteVik")

  /**
   * Keys may come in any order. A repeated key overwrites the earlier value, and a missing key
   * leaves its property null, because no field is required.
   */
  override fun fromJson(reader: JsonReader): PrepareWriteReviewResponse {
    reader.beginObject()
    var orderId: Long? = null
    var orderUuid: String? = null
    var productId: Long? = null
    var productUuid: String? = null
    var productName: String? = null
    var productImageUrl: String? = null
    var option: String? = null
    var rateLabels: List<String>? = null
    var rewardLabel: String? = null
    var rewardDetailLabel: String? = null
    var minReviewTextLength: Int? = null
    var maxReviewTextLength: Int? = null
    var firstReviewPromotion: ReviewPromotion? = null
    var selvaZa: SelvaZa? = null
    var lanteVik: LanteVikResponse? = null

    // Each pass consumes one name/value pair, so the loop ends at the object's closing brace.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> orderId = orderIdAdapter.fromJson(reader)
        1 -> orderUuid = orderUuidAdapter.fromJson(reader)
        2 -> productId = orderIdAdapter.fromJson(reader)
        3 -> productUuid = orderUuidAdapter.fromJson(reader)
        4 -> productName = orderUuidAdapter.fromJson(reader)
        5 -> productImageUrl = orderUuidAdapter.fromJson(reader)
        6 -> option = orderUuidAdapter.fromJson(reader)
        7 -> rateLabels = rateLabelsAdapter.fromJson(reader)
        8 -> rewardLabel = orderUuidAdapter.fromJson(reader)
        9 -> rewardDetailLabel = orderUuidAdapter.fromJson(reader)
        10 -> minReviewTextLength = minReviewTextLengthAdapter.fromJson(reader)
        11 -> maxReviewTextLength = minReviewTextLengthAdapter.fromJson(reader)
        12 -> firstReviewPromotion = firstReviewPromotionAdapter.fromJson(reader)
        13 -> selvaZa = selvaZaAdapter.fromJson(reader)
        14 -> lanteVik = lanteVikAdapter.fromJson(reader)
        -1 -> {
          // For an unknown key, selectName returns -1 without consuming the name, so both skips
          // are needed to drop the pair; skipping only one would leave the reader out of step.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so that an enclosing reader can continue with the next token.
    reader.endObject()
    return PrepareWriteReviewResponse(
        orderId = orderId,
        orderUuid = orderUuid,
        productId = productId,
        productUuid = productUuid,
        productName = productName,
        productImageUrl = productImageUrl,
        option = option,
        rateLabels = rateLabels,
        rewardLabel = rewardLabel,
        rewardDetailLabel = rewardDetailLabel,
        minReviewTextLength = minReviewTextLength,
        maxReviewTextLength = maxReviewTextLength,
        firstReviewPromotion = firstReviewPromotion,
        selvaZa = selvaZa,
        lanteVik = lanteVik
    )
  }

  /**
   * A null response is rejected here rather than written as JSON null; nullable call sites need
   * the nullSafe wrapper that the message names.
   */
  override fun toJson(writer: JsonWriter, value_: PrepareWriteReviewResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Every key is written unconditionally, and each name must match its string in options so that
    // the output reads back through fromJson.
    writer.beginObject()
    writer.name("order_id")
    orderIdAdapter.toJson(writer, value_.orderId)
    writer.name("order_uuid")
    orderUuidAdapter.toJson(writer, value_.orderUuid)
    writer.name("product_id")
    orderIdAdapter.toJson(writer, value_.productId)
    writer.name("product_uuid")
    orderUuidAdapter.toJson(writer, value_.productUuid)
    writer.name("product_name")
    orderUuidAdapter.toJson(writer, value_.productName)
    writer.name("product_image_url")
    orderUuidAdapter.toJson(writer, value_.productImageUrl)
    writer.name("option")
    orderUuidAdapter.toJson(writer, value_.option)
    writer.name("rate_labels")
    rateLabelsAdapter.toJson(writer, value_.rateLabels)
    writer.name("reward_label")
    orderUuidAdapter.toJson(writer, value_.rewardLabel)
    writer.name("reward_detail_label")
    orderUuidAdapter.toJson(writer, value_.rewardDetailLabel)
    writer.name("min_contents")
    minReviewTextLengthAdapter.toJson(writer, value_.minReviewTextLength)
    writer.name("max_contents")
    minReviewTextLengthAdapter.toJson(writer, value_.maxReviewTextLength)
    writer.name("first_review_promotion")
    firstReviewPromotionAdapter.toJson(writer, value_.firstReviewPromotion)
    writer.name("gift_survey")
    selvaZaAdapter.toJson(writer, value_.selvaZa)
    writer.name("trial_campaign")
    lanteVikAdapter.toJson(writer, value_.lanteVik)
    writer.endObject()
  }

  override fun toString(): String {
    return GenericCallbackHolder.concatWithCapacity(48, "GeneratedJsonAdapter(PrepareWriteReviewResponse)")
  }
}
