package app.bundlebenefit

import app.result5.UiEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.Section

/** Events of a product detail's bundle benefit block. */
sealed class BundleBenefit : UiEvent() {

    /** The bundle benefit [id] was clicked in [section] (inline or in the bottom sheet). */
    class Bundle(val section: Section, val id: Long?) : BundleBenefit()
}
