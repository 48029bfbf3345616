package callbacks

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.boundsInRoot
import app.filterstate.FilterPanelState
import kr.zalnobex.me.idus.presentation.review.write.compose.ReviewWriteForm
import reviewwrite.ReviewWriteEvent

/**
 * Compiled-form content lambda (composer, changed) of a compose view; [kind] picks the body and
 * [captured] is what it reads.
 *
 * Kind 8 (ReviewWriteActivity's compose view): the gift survey panel of the view model's surveyFlow
 * ([captured] is its collected State); nothing is drawn while the review has no survey. A chosen
 * answer posts ReviewWriteEvent.Failure with the chip's area and a focused own-text field posts
 * ReviewWriteEvent.Error with the field's area, through the panel's view model (FilterPanelState.
 * extraGroup), whose screen scrolls to them (areas in the compose view's coordinates, as
 * ScrollToFocusTask reads them).
 */
class ContentLambda(@JvmField val kind: Int, @JvmField val captured: Any?) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val changed = p2 as Int
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            @Suppress("UNCHECKED_CAST")
            val uiState = captured as State<FilterPanelState?>
            val content: @Composable () -> Unit = {
                uiState.value?.let { state ->
                    val viewModel = state.extraGroup
                    ReviewWriteForm(
                        modifier = Modifier,
                        state = state,
                        onSelect = { viewModel?.onEntityUpdated(ReviewWriteEvent.Failure(it.boundsInRoot())) },
                        onAction = { viewModel?.onEntityUpdated(ReviewWriteEvent.Error(it.boundsInRoot())) },
                    )
                }
            }
            @Suppress("UNCHECKED_CAST")
            (content as (Composer, Int) -> Unit)(composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
