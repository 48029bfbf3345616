package torvovo

import app.state.BaseState
import kr.zalnobex.me.idus.presentation.gift.point.container.model.BrireToType

sealed class BrireToAction : BaseState() {
    data class ShowMessage(val message: String) : BrireToAction()

    object Refresh : BrireToAction()

    object Retry : BrireToAction()

    sealed class TabAction : BrireToAction() {
        /**
         * TabSelected extends BrireToAction directly, so it is not a TabAction despite being
         * nested there.
         */
        data class TabSelected(val tabType: BrireToType) : BrireToAction()

        /**
         * Selection-wide tab actions that carry no tab type.
         */
        object TabAll : TabAction()

        object TabNone : TabAction()
    }
}
