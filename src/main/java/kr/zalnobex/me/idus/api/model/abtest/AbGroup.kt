package kr.zalnobex.me.idus.api.model.abtest

import com.squareup.moshi.JsonClass

/**
 * The A/B test group of a feature. The names are the server's group strings; NONE stands for a
 * group that was never stored.
 */
@JsonClass(generateAdapter = false)
enum class AbGroup {
    A,
    B,
    C,
    D,
    NONE;

    companion object {
        /** The group of a key with nothing stored; callers leave such keys out. */
        @JvmStatic
        val nullInstance: AbGroup = NONE

        /** The group stored under a name; an unknown name gives [nullInstance]. */
        @JvmStatic
        fun fromKey(key: String?): AbGroup = entries.firstOrNull { it.name == key } ?: nullInstance
    }
}
