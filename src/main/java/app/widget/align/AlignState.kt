/*
 * A sealed UiEvent whose only case, Aligned, carries an AlignType.
 */
package app.widget.align

import app.events.UiEvent
import kr.zalnobex.me.idus.common.widget.single.data.AlignType

sealed class AlignState : UiEvent() {
    class Aligned(
        val alignType: AlignType
    ) : AlignState()
}
