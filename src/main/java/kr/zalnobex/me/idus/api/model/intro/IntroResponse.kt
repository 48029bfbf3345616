/*
 * Wraps the optional "unit" object and inherits error fields from AbstractError; equals, hashCode
 * and toString look only at unitInfo, so inherited fields never affect equality.
 */
package kr.zalnobex.me.idus.api.model.intro

import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError
import un.f_2
import un.h_2

@h_2(generateAdapter = true)
class IntroResponse(
    @field:f_2(name = "unit")
    val unitInfo: UnitInfo? = null
) : AbstractError() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IntroResponse) return false

        if (unitInfo != other.unitInfo) return false

        return true
    }

    override fun hashCode(): Int {
        return unitInfo?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "IntroResponse(unitInfo=$unitInfo)"
    }
}
