/*
 * Discovery tab model holding a type, a label, a content listener and an observable selection.
 */
package app.discovery.tab

import androidx.databinding.ObservableBoolean
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.presentation.home.discovery.main.model.DiscoveryTabType

class DiscoveryTab(
    val type: DiscoveryTabType,
    val label: String,
    selected: Boolean,
    val content: EntityEventListener
) {

    /**
     * Wraps the constructor flag so bound views observe later selection changes.
     */
    val selected = ObservableBoolean(selected)
}
