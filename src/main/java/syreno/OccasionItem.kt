package syreno

import app.event3.EntityEventListener
import callerel.SyreNoItem
import kr.zalnobex.me.idus.presentation.gift.occasion.view.SyreNoViewType

class OccasionItem(
	val title: String?,
	val subtitle: String?,
	val item: EntityEventListener?
) : SyreNoItem {

	/**
	 * This must stay equal to the ordinal of viewType8, since both read the same l1_2.k result.
	 */
	override val viewType: Int
		get() = SyreNoViewType.BANNER.ordinal // what l1_2.k gives every OccasionItem (its BannerItem)

	override fun listViewType(): SyreNoViewType = SyreNoViewType.BANNER // as l1_2.k

}
