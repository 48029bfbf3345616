/*
 * Dispatches on caseIndex to one of three Compose bodies, each casting captured to the type its
 * case needs. Case 0 turns a text field selection manager into a composed Modifier, keeping a size
 * state and two callbacks in remembered slots across recompositions. Case 1 draws a retry label
 * styled from AppColors, and every other index shows a GiftBanner image at full width. The
 * arguments change meaning by case: arg1 is the Modifier only in case 0, arg2 is always the
 * Composer, and arg3 is the changed bitmask in the two content cases.
 */
package app.ui.common

import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.e_2
import androidx.compose.runtime.g_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.NoInspectorInfo
import app.cart.usecase.ResponseHandler
import app.compose.content.OutlinedButtonContent
import app.compose.image.RemoteImage
import app.compose.resources.ColorResource
import androidx.compose.ui.text.TextStyle
import app.dispatch.ActionFunction
import app.gift.model.GiftBanner
import app.theme.AppColors
import kotlin.Function0
import androidx.compose.ui.platform.LocalContext
import kr.zalnobex.me.idus.R
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import ui.compose.actions.ComposeSizeModifiers
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize

/**
 * captured must match the type its case casts to, such as TextFieldSelectionManager for 0,
 * AppColors for 1 and GiftBanner otherwise, or the cast throws ClassCastException.
 */
class ComposeLambda(val caseIndex: Int, val captured: Any) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val manager = captured as TextFieldSelectionManager
                val modifier = arg1 as Modifier
                val composer = arg2 as Composer
                // Opens a replace group around the three remembered slots. It must stay paired
                // with endReplaceGroup at the end of the case.
                composer.startReplaceGroup(1980580247)
                val density = composer.consume(LocalDensity) as Density
                // Remembered slots are read by position, so these three rememberedValue calls must
                // happen in the same order on every composition.
                var rememberedState = composer.rememberedValue()
                if (rememberedState == Composer.Empty) {
                    // Created only on first composition, starting from IntSize(0L). Later passes
                    // reuse the same state object.
                    rememberedState = g_2.e(IntSize(0L))
                    composer.updateRememberedValue(rememberedState)
                }
                rememberedState as MutableState<*>

                // When a different manager instance arrives, the function is rebuilt, so it never
                // keeps the old manager.
                val managerChanged = composer.changedInstance(manager)

                var rememberedFunction = composer.rememberedValue()
                if (managerChanged || rememberedFunction == Composer.Empty) {
                    // Built from the manager, the constant 1 and the shared size state, so it and
                    // the density callback see the same state.
                    rememberedFunction = ActionFunction(manager, 1, rememberedState)
                    composer.updateRememberedValue(rememberedFunction)
                }
                rememberedFunction as Function0<*>

                val densityChanged = composer.changed(density)

                var rememberedCallback = composer.rememberedValue()
                // Rebuilt only when density changes or on first composition. On other passes the
                // stored callback is reused.
                if (densityChanged || rememberedCallback == Composer.Empty) {
                    rememberedCallback = ResponseHandler(density, 3, rememberedState)
                    composer.updateRememberedValue(rememberedCallback)
                }
                rememberedCallback as (Any?) -> Any?

                val composedModifier = modifier.composed(NoInspectorInfo, e_2(rememberedFunction, rememberedCallback))
                // Closes the group opened at the top of this case before the modifier is returned.
                composer.endReplaceGroup()
                composedModifier
            }
            1 -> {
                val colors = captured as AppColors
                val composer = arg2 as Composer
                val changed = (arg3 as Int)
                // The first argument is false only when bits 0 and 4 of changed equal exactly 16.
                // For example, changed = 16 gives 16 and 17 = 16, which is false, so the body may
                // be skipped; changed = 17 gives 17, which is true.
                if (!composer.shouldExecute((changed and 17) != 16, changed and 1)) {
                    composer.skipToGroupEnd()
                } else {
                    // The label text comes from R.string.retry through the current Context. Its
                    // style is colors.textStyle with the color replaced by R.color.color_333.
                    OutlinedButtonContent.text(
                        composer.consume(LocalContext).getString(R.string.retry),
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        TextStyle.copy(
                            colors.textStyle,
                            ColorResource.colorResource(composer, R.color.color_333),
                            0L, null, null, 0L, 0L, null, null, 16777214
                        ),
                        composer,
                        0, 0, 0x1fffe
                    )
                }
                // Content cases return Unit whether they drew or skipped.
                Unit
            }
            else -> {
                val banner = captured as GiftBanner
                val composer = arg2 as Composer
                val changed = (arg3 as Int)
                if (!composer.shouldExecute((changed and 17) != 16, changed and 1)) {
                    composer.skipToGroupEnd()
                } else {
                    // The banner's imageUrl is passed straight to RemoteImage with no null or
                    // empty check here.
                    val imageUrl = banner.imageUrl
                    RemoteImage.show(imageUrl, ComposeSizeModifiers.fillMaxWidth, null, null, composer, 48, 12)
                }
                Unit
            }
        }
    }
}
