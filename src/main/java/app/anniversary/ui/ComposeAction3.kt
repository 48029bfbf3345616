/*
 * Holds two composable bodies in one Function3, picked by the kind each constructor fixes. Each
 * body runs only when the composer's shouldExecute check passes, and otherwise skips to the end of
 * its group. Kind 0 renders the banner's register button in a modifier whose width comes from
 * spacing. Kind 1 renders a more button whose height comes from spacing, with a fixed width of
 * 128.
 */
package app.anniversary.ui

import androidx.compose.ui.Modifier
import ui.dispatch.ScreenActionLambda
import androidx.compose.runtime.Composer
import ui.compose.actions.ComposeSizeModifiers
import androidx.compose.runtime.Composable
import app.bulletlist.MoreButton
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleUnit

class ComposeAction3 : Function3<Any?, Any?, Any?, Any?> {
	
	val kind: Int
	val spacing: Float
	val content: Any?
	
	override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
		return when (kind) {
			0 -> {
				val item = content as AnniversaryBanner
				val composer = arg2 as Composer
				val changed = arg3 as Int
				// The mask keeps bits 0x11. For changed 16, 16 and 17 gives 16, so the first
				// argument is false. For changed 17, the result is 17, so the first argument is
				// true.
				if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
					ComposeSizeModifiers.width(Modifier, spacing).apply {
						val register: @Composable () -> Unit = { renderRegisterButton(this, item) }
						@Suppress("UNCHECKED_CAST")
						(register as (Composer, Int) -> Unit)(composer, 0)
					}
				} else {
					composer.skipToGroupEnd()
				}
				Unit
			}
			else -> {
				val unit = content as SaleUnit.MembershipDiscountUnit
				val composer = arg2 as Composer
				val changed = arg3 as Int
				if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
					val unitChanged = composer.changed(unit)
					// The click action is stored in the composer. It is rebuilt only when the unit
					// changed or nothing is stored yet, so recompositions with the same unit reuse
					// one lambda.
					var action = composer.rememberedValue()
					if (unitChanged || action == Composer.Empty) {
						action = ScreenActionLambda(18, unit)
						composer.updateRememberedValue(action)
					}
					val more: @Composable () -> Unit = {
						MoreButton(
							action as () -> Unit,
							ComposeSizeModifiers.width(
								ComposeSizeModifiers.height(Modifier, spacing),
								128f
							)
						)
					}
					@Suppress("UNCHECKED_CAST")
					(more as (Composer, Int) -> Unit)(composer, 0)
				} else {
					composer.skipToGroupEnd()
				}
				Unit
			}
		}
	}
	
	constructor(color: Float, opacity: AnniversaryBanner?) : super() {
		kind = 0
		spacing = color
		content = opacity
	}
	
	constructor(color: SaleUnit.MembershipDiscountUnit?, opacity: Float) : super() {
		kind = 1
		spacing = opacity
		content = color
	}
}
