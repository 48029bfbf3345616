package kr.zalnobex.me.idus.api.model.abtest

import json.JsonClass

/**
 * Read by name through the default enum adapter, so renaming a constant changes the wire value.
 */
@JsonClass(generateAdapter = false)
enum class AbFeatureKey {
    SAMPLE_TEST_KEY,
    ;

    /** The preference key under which this feature's A/B group is stored. */
    val groupKey: String
        get() = name + GROUP_SUFFIX

    companion object {
        private const val GROUP_SUFFIX = "_group"

        /** The feature whose group is stored under [groupKey]; an unknown key throws IllegalArgumentException. */
        @JvmStatic
        fun findByGroupKey(groupKey: String): AbFeatureKey = valueOf(groupKey.removeSuffix(GROUP_SUFFIX))
    }
}
