package viral.detail.model

import app.result5.BaseState

/**
 * Sealed state for viral detail items; only an empty state exists.
 */
sealed class ViralDetailItem: BaseState() {


    object ViralDetailEmpty: ViralDetailItem()

}
