package app.dispatch

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import app.util.Result2
import kotlin.jvm.internal.Ref
import kr.zalnobex.me.idus.legacy.base.exception.ExceptionType
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder
import smsauth.SmsAuthViewModel
import smsauth.SmsAuthEvent

/**
 * Single-argument callback that runs one of several behaviours chosen by [selector],
 * using the two captured values [first] and [second].
 */
class LambdaDispatcher(
    val first: Any,
    val selector: Int,
    val second: Any,
) : (Any?) -> Any {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any {
        return when (selector) {
            // 0 (a shipping-date confirm result): not handled; nothing builds it.
            1 -> {
                val scrollRangeStart = first as Ref.IntRef
                val scrollRangeEnd = second as Ref.IntRef
                val match = value as MatchResult
                // Only the first match sets the start, because -1 marks it as unset. Every match
                // moves the end, so the pair ends up spanning from the first match to the last.
                // For matches at 3..5 and then 10..12, start becomes 3 and end becomes 13, since
                // the end is exclusive.
                if (scrollRangeStart.element == -1) {
                    scrollRangeStart.element = match.range.first
                }
                // The end is stored one past the last matched character, so the pair reads as a
                // half-open range. The empty string returned below removes each match from the
                // text.
                scrollRangeEnd.element = match.range.last + 1
                ""
            }
            // 2: not handled; app.cart.usecase.CartActionHandler handles the shipping-date update result itself.
            3 -> {
                val outline = first as Outline.Generic
                val brush = second as Brush
                val drawScopeReceiver = value as ContentDrawScope
                // The content is drawn first, so the path is painted over it.
                drawScopeReceiver.drawContent()
                drawScopeReceiver.drawPath(outline.path, brush)
                kotlin.Unit
            }
            // 4: not handled: compose-foundation OffsetNode placement lambda (internal), merged in by R8; the library runs its own.
            // 5: not handled; app.feed.home.HomeFeedViewModel.onHomeFeedLoaded handles the continuous feed page result itself.
            // 6 (a home feed template load): not handled; nothing builds it.
            7 -> {
                val viewModel = first as SmsAuthViewModel
                val message = second as String
                when (val result = value as Result2<*>) {
                    // The find-account check (ResponseHandler kind 4, non-sign-up): an account holds the number -> 3031,
                    // none -> 3030; posted on the view model's action channel.
                    is Result2.Success -> viewModel.postAction(SmsAuthEvent.Result.Registered(message))
                    is Result2.Empty -> viewModel.postAction(SmsAuthEvent.Result.NotRegistered(message))
                    // Every failure, an already verified code included, is posted as an error.
                    is Result2.Failure -> viewModel.postError(result.error, false)
                }
                kotlin.Unit
            }
            // 8: not handled; nothing builds it.
            // 9 (a registry restore): not handled; nothing builds it.
            10 -> {
                val destination = first as NavDestination
                val controller = second as NavController
                val options = value as NavOptionsBuilder
                // Enter and exit animations are turned off for this navigation.
                options.anim {
                    enter = 0
                    exit = 0
                }
                if (destination is NavGraph) {
                    // Pop up to the start node unless the current node's parent lies on this group's chain
                    val onChain = destination.hierarchy.any { it == controller.currentDestination?.parent }
                    if (!onChain) {
                        // The start node is found by repeatedly following start destinations from
                        // the graph root; popUpTo puts that node's id in effect.
                        options.popUpTo(controller.graph.findStartDestination().id) {}
                    }
                }
                kotlin.Unit
            }
            // 11: not handled; nothing builds it.
            // 12 (a DorveZoViewModel loading result): not handled; nothing builds it.
            // Other selectors do nothing; FilterActivity.onResetClick handles the filter screen's reset click itself.
            else -> kotlin.Unit
        }
    }
}
