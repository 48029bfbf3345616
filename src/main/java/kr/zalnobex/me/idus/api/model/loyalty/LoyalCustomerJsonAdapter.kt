/*
 * Maps a JSON object to and from LoyalCustomer. It reads grade_image, grade_label and grade_type
 * with one String adapter and reads benefits_banner as a list of BenefitBanner. All properties are
 * nullable, so absent keys become nulls and the primary constructor is always used. loyalType is
 * neither read nor written; it is recomputed from grade_type when the object is built.
 */
package kr.zalnobex.me.idus.api.model.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import json.Types

public class LoyalCustomerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LoyalCustomer>() {
  /**
   * selectName returns these indexes in order: 0 grade_image, 1 grade_label, 2 grade_type, 3
   * benefits_banner.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("grade_image", "grade_label",
      "grade_type", "benefits_banner")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "gradeImage")

  private val listAdapter: JsonAdapter<List<BenefitBanner>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BenefitBanner::class.java),
      emptySet(), "benefitBannerList")

  public override fun fromJson(reader: JsonReader): LoyalCustomer {
    var gradeImage: String? = null
    var gradeLabel: String? = null
    var gradeType: String? = null
    var benefitBannerList: List<BenefitBanner>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> gradeImage = stringAdapter.fromJson(reader)
        1 -> gradeLabel = stringAdapter.fromJson(reader)
        // Any string is kept here, even one that matches no LoyalType constant.
        2 -> gradeType = stringAdapter.fromJson(reader)
        // Elements go through whatever adapter the Moshi instance supplies for BenefitBanner.
        3 -> benefitBannerList = listAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return LoyalCustomer(
          gradeImage = gradeImage,
          gradeLabel = gradeLabel,
          gradeType = gradeType,
          benefitBannerList = benefitBannerList
    )
  }

  public override fun toJson(writer: JsonWriter2, value: LoyalCustomer?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("grade_image")
    stringAdapter.toJson(writer, value.gradeImage)
    writer.name("grade_label")
    stringAdapter.toJson(writer, value.gradeLabel)
    writer.name("grade_type")
    stringAdapter.toJson(writer, value.gradeType)
    writer.name("benefits_banner")
    listAdapter.toJson(writer, value.benefitBannerList)
    writer.endObject()
  }

  /**
   * Capacity 35 fits GeneratedJsonAdapter(LoyalCustomer) exactly.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("LoyalCustomer").append(')') }
}
