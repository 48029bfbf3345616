/*
 * Binds a list row's data-binding object to its model, and the viewType fixed at construction
 * picks the model type and binding class. Each branch casts the model and the holder's binding to
 * the pair that viewType expects, sets the binding variable and executes pending bindings at once,
 * so the row shows current values before the next layout pass. A non-null model or binding of
 * another type throws ClassCastException at the cast. A null binding skips the branch, while a
 * null model is still set on the binding.
 */
package listitems

import android.view.View
import app.binding2.AbstractOptionPriceBinding
import app.binding2.AvatarBinding
import app.binding2.BaseDetailBinding
import app.binding2.CardItemBinding2
import app.binding2.CardLayoutBinding2
import app.binding2.IconTextBinding8
import app.binding2.ModelBinding
import app.binding2.ProductImageBinding5
import app.binding2.RatingBinding2
import app.product.card.ProductCard
import app.detail.event.DetailItem
import app.home.model.HomeItem
import app.order.impression.ImpressionTracker
import app.keyword.KeywordItem2
import kr.zalnobex.me.idus.api.model.product.OptionHandlerCalculator
import app.payment.ui.CardItem as CardLayoutItem
import app.home.realtime.BaseViewHolder
import app.ui.singleitem.ItemState

class BindingViewHolder(val viewType: Int, itemView: View) :
	BaseViewHolder(itemView) {
	override fun bind(modelVersion: Int, model: Any?) {
		when (viewType) {
			0 -> {
				(model as OptionItem2?).let { item ->
					(binding as IconTextBinding8?)?.run {
						// Only branch 0 compares before setting, which skips a redundant set when
						// the same item is already bound; pending bindings still run either way.
						if (this.item != item) {
							setItem(item)
						}
						executePendingBindings()
					}
				}
			}
			1 -> {
				(model as ProductCard?).let { item ->
					(binding as CardItemBinding2?)?.apply {
						setItem(item)
						executePendingBindings()
					}
				}
			}
			2 -> {
				(model as ItemState?).let { item ->
					(binding as ModelBinding?)?.apply {
						setModel(item)
						executePendingBindings()
					}
				}
			}
			3 -> {
				(model as OptionHandlerCalculator?).let { calculator ->
					(binding as AbstractOptionPriceBinding?)?.apply {
						setCalculator(calculator)
						executePendingBindings()
					}
				}
			}
			4 -> {
				(model as ImpressionTracker?).let { item ->
					(binding as AvatarBinding?)?.apply {
						setItem(item)
						executePendingBindings()
					}
				}
			}
			5 -> {
				(model as DetailItem?).let { detail ->
					(binding as BaseDetailBinding?)?.apply {
						setDetail(detail)
						executePendingBindings()
					}
				}
			}
			6 -> {
				(model as CardLayoutItem?).let { item ->
					(binding as CardLayoutBinding2?)?.apply {
						setItem(item)
						executePendingBindings()
					}
				}
			}
			7 -> {
				(model as HomeItem?).let { item ->
					(binding as ProductImageBinding5?)?.apply {
						setItem(item)
						executePendingBindings()
					}
				}
			}
			else -> {
				(model as KeywordItem2?).let { item ->
					(binding as RatingBinding2?)?.apply {
						// Reached for any viewType other than 0 through 7, including negatives, so
						// an unlisted type is treated as a keyword rating row.
						setRating(item)
						executePendingBindings()
					}
				}
			}
		}
	}
}
