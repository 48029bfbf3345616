package kr.zalnobex.me.idus.v2.api.model.artist.solvevia

import kr.jalveren.iduscommon.improvement.api.data.error.AbstractError
import rf.f_2
import rf.j_2

/**
 * The default for item means the generated adapter needs a mask path for a missing item key.
 */
@j_2(generateAdapter = true)
class SolveViaDetailResponse(
    @f_2(name = "item")
    val item: SolveViaItem? = null
) : AbstractError() {
    /**
     * Only item is compared; the inherited error fields take no part in equality or in hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SolveViaDetailResponse) return false

        if (item != other.item) return false

        return true
    }

    override fun hashCode(): Int {
        return item?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "SolveViaDetailResponse(item=$item)"
    }
}
