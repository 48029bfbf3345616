package kr.zalnobex.me.idus.api.model.abtest

import com.squareup.moshi.JsonClass

/**
 * Read by name through the default enum adapter, so renaming a constant changes the wire value.
 */
@JsonClass(generateAdapter = false)
enum class AbFeatureKey {
    SAMPLE_TEST_KEY,
}
