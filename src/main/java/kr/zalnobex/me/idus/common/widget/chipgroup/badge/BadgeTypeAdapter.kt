package kr.zalnobex.me.idus.common.widget.chipgroup.badge

import un.e_2
import un.m_2

class BadgeTypeAdapter {
    @e_2
    internal fun fromJson(value: String?): BadgeType {
        return value?.let {
            try {
                BadgeType.valueOf(it)
            } catch (e: Exception) {
                null
            }
        } ?: BadgeType.NONE
    }

    @m_2
    internal fun toJson(value: BadgeType?): String? {
        // A null type is encoded as null, not as NONE.
        return value?.name
    }
}
