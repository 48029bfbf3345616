/*
 * List item with optional title, subtitle and EntityEventListener; viewType is the ordinal of the
 * SyreNoViewType from l1_2.k, which listViewType returns directly.
 */
package syreno

import androidx.camera.core.impl.l1_2
import app.event3.EntityEventListener
import callerel.SyreNoItem
import kr.zalnobex.me.idus.presentation.gift.occasion.view.SyreNoViewType

class OccasionItem(
	val title: String?,
	val subtitle: String?,
	val item: EntityEventListener?
) : SyreNoItem {

	override val viewType: Int
		get() = l1_2.k(this).ordinal

	override fun listViewType(): SyreNoViewType = l1_2.k(this)

}
