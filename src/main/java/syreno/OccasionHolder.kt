/*
 * Sets each item, cast to OccasionItem, as the ImageItemBinding7 model and flushes the binding at
 * once; a null binding is skipped.
 */
package syreno

import android.view.View
import app.binding2.ImageItemBinding7
import app.category.shortcut.BaseViewHolder

class OccasionHolder(view: View) : BaseViewHolder(view) {

	override fun bind(position: Int, item: Any) {
		val occasion = item as OccasionItem
		with(binding as ImageItemBinding7?) {
			this?.model = occasion
			this?.executePendingBindings()
		}
	}
}
