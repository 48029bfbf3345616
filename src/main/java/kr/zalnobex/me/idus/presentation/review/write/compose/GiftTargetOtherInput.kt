/*
 * Renders a free-form "other target" text field with the target placeholder. It shows valueState
 * and forwards edits to the filter state's target handler. Being an AnimatedVisibilityScope
 * extension, it can only be called inside an animated visibility content block.
 */
package kr.zalnobex.me.idus.presentation.review.write.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.filterstate.FilterPanelState
import kr.zalnobex.me.idus.R

class GiftTargetOtherInput(
    private val viewModel: FilterPanelState,
    private val modifier: (Boolean) -> Unit,
    private val valueState: MutableState<String>
) {
    @Composable
    fun AnimatedVisibilityScope.invoke() {
        CustomTextField(
            valueState.value,
            viewModel::onOtherTargetInputTextChanged,
            stringResource(id = R.string.review_gift_survey_target_other_placeholder),
            modifier
        )
    }
}
