/*
 * Age-range entry whose selection sits in an ObservableBoolean, so bound views follow changes
 * without rebinding.
 */
package trend.ranking

import androidx.databinding.ObservableBoolean
import app.event3.EntityEventListener

class AgeRange(
    val id: Long,
    val label: String?,
    selected: Boolean,
    val viewItem: EntityEventListener?,
) {
    val selected = ObservableBoolean(selected)
}
