/*
 * Lists the feature keys AbFeatureInfo.key can hold; there is just SAMPLE_TEST_KEY.
 */
package kr.jalveren.iduscommon.v2.api.model.abtest

import moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class AbFeatureKey {

    SAMPLE_TEST_KEY
}
