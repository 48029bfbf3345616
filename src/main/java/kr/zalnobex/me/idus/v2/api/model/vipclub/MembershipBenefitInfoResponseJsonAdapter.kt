/*
 * Reads and writes MembershipBenefitInfoResponse as a JSON object. The four string properties go
 * through one shared String adapter, and the four nested objects each go through their own
 * adapter, looked up from the Moshi instance at construction. fromJson collects each known key
 * into a local and builds the response after endObject, so keys may arrive in any order and absent
 * ones stay null. toJson emits the same eight names in a fixed order and delegates each nested
 * value to its adapter.
 */
package kr.zalnobex.me.idus.v2.api.model.vipclub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * source code generated using moshi-kotlin-codegen for moshi.
 */
internal class MembershipBenefitInfoResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MembershipBenefitInfoResponse>() {
  /**
   * selectName returns the position in this list, 0 for title through 7 for popup, and the when
   * branches in fromJson rely on that order; keys missing from this list, such as sub_title and
   * description_html_tag, fall to the skip branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title",
      "price_increase_image_url", "benefit_info_image_url", "benefit_keep_button",
      "year_policy_info", "benefit_period_and_cancel_info", "cancel_notice", "popup")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val yearPolicyInfoAdapter: JsonAdapter<YearPolicyInfo?> =
      moshi.adapter(YearPolicyInfo::class.java, emptySet(), "yearPolicyInfo")

  private val benefitInfoAdapter: JsonAdapter<BenefitInfo?> = moshi.adapter(BenefitInfo::class.java,
      emptySet(), "benefitPeriodAndCancelInfo")

  private val cancelNoticeAdapter: JsonAdapter<CancelNotice?> =
      moshi.adapter(CancelNotice::class.java, emptySet(), "cancelNotice")

  private val terminatePopupAdapter: JsonAdapter<TerminatePopup?> =
      moshi.adapter(TerminatePopup::class.java, emptySet(), "terminatePopup")

  /**
   * Input that is not a JSON object makes beginObject throw; when a key repeats, the later value
   * replaces the earlier one in its local.
   */
  override fun fromJson(reader: JsonReader): MembershipBenefitInfoResponse {
    var title: String? = null
    var priceIncreaseImageUrl: String? = null
    var benefitInfoImageUrl: String? = null
    var benefitKeepButton: String? = null
    var yearPolicyInfo: YearPolicyInfo? = null
    var benefitPeriodAndCancelInfo: BenefitInfo? = null
    var cancelNotice: CancelNotice? = null
    var terminatePopup: TerminatePopup? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader)
        1 -> priceIncreaseImageUrl = stringAdapter.fromJson(reader)
        2 -> benefitInfoImageUrl = stringAdapter.fromJson(reader)
        3 -> benefitKeepButton = stringAdapter.fromJson(reader)
        4 -> yearPolicyInfo = yearPolicyInfoAdapter.fromJson(reader)
        5 -> benefitPeriodAndCancelInfo = benefitInfoAdapter.fromJson(reader)
        6 -> cancelNotice = cancelNoticeAdapter.fromJson(reader)
        7 -> terminatePopup = terminatePopupAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MembershipBenefitInfoResponse(
        title = title,
        priceIncreaseImageUrl = priceIncreaseImageUrl,
        benefitInfoImageUrl = benefitInfoImageUrl,
        benefitKeepButton = benefitKeepButton,
        yearPolicyInfo = yearPolicyInfo,
        benefitPeriodAndCancelInfo = benefitPeriodAndCancelInfo,
        cancelNotice = cancelNotice,
        terminatePopup = terminatePopup
    )
  }

  /**
   * A null response is refused with a NullPointerException, so callers that want null written must
   * wrap this adapter with nullSafe(). Whether null properties appear as name: null depends on the
   * writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: MembershipBenefitInfoResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("price_increase_image_url")
    stringAdapter.toJson(writer, value_.priceIncreaseImageUrl)
    writer.name("benefit_info_image_url")
    stringAdapter.toJson(writer, value_.benefitInfoImageUrl)
    writer.name("benefit_keep_button")
    stringAdapter.toJson(writer, value_.benefitKeepButton)
    writer.name("year_policy_info")
    yearPolicyInfoAdapter.toJson(writer, value_.yearPolicyInfo)
    writer.name("benefit_period_and_cancel_info")
    benefitInfoAdapter.toJson(writer, value_.benefitPeriodAndCancelInfo)
    writer.name("cancel_notice")
    cancelNoticeAdapter.toJson(writer, value_.cancelNotice)
    writer.name("popup")
    terminatePopupAdapter.toJson(writer, value_.terminatePopup)
    writer.endObject()
  }

  /**
   * Capacity 51 is exact: 21 characters of prefix, 29 for the class name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("MembershipBenefitInfoResponse").append(')')
    }
}
