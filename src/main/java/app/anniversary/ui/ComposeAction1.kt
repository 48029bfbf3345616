/*
 * Packs two callback bodies into one Function1, picked by the kind each constructor fixes. The
 * state-and-banner form adds the state's list to a lazy row as items, then appends a banner
 * section built by ComposeAction3 with the same spacing. The placeable form places its placeable
 * at an x offset the alignment derives from spacing.
 */
package app.anniversary.ui

import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.layout.n_2
import androidx.compose.ui.layout.Placeable
import androidx.compose.runtime.MutableState
import app.input.pointer.LazyRowScope
import itemkeys.ItemKeyLambda

class ComposeAction1 : Function1<Any?, Any?> {
	
	val kind: Int
	val spacing: Float
	val first: Any?
	val second: Any?
	
	override fun invoke(arg1: Any?): Any? {
		// Kind 0 is set only by the MutableState constructor and kind 1 only by the Placeable
		// constructor.
		return when (kind) {
			0 -> {
				val context = first as MutableState<*>
				val item = second as AnniversaryBanner
				val scope = arg1 as LazyRowScope
				// The state must hold a List, or this cast throws ClassCastException; an empty
				// list adds zero items but still appends the banner.
				val state = context.value as List<*>
				val itemTypeFunc = ItemKeyLambda(2)
				val size = state.size
				val itemProvider = IndexedItemInvoker(itemTypeFunc, state)
				val key = IndexedNoopCallback(state)
				val visitor = ItemListRenderer(state, spacing)
				scope.items(
					size,
					itemProvider,
					key,
					ComposableLambdaImpl(802480018, visitor, true)
				)
				// The banner gets the same spacing as the list items, which keeps the two sections
				// sized alike.
				val callback = ComposeAction3(spacing, item)
				android.support.v4.media.session.a_2.h(
					scope,
					null,
					ComposableLambdaImpl(941752414, callback, true),
					3
				)
				Unit
			}
			else -> {
				val span = first as Placeable
				val alignment = second as n_2
				val context = arg1 as Placeable.PlacementScope
				val placement = alignment.g0(spacing)
				// placeRelative mirrors the x offset in right-to-left layouts, and y stays 0.
				with(context) { span.placeRelative(placement, 0) }
				Unit
			}
		}
	}
	
	constructor(
		span: Placeable?, alignment: n_2?,
		spacing: Float
	) : super() {
		kind = 1
		this.spacing = spacing
		first = span
		second = alignment
	}
	
	constructor(context: MutableState<*>?, alignment: Float, item: AnniversaryBanner?) {
		kind = 0
		spacing = alignment
		first = context
		second = item
	}
}
