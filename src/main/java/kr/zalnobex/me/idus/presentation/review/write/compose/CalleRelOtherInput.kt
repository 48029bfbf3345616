/*
 * Renders a free-form "other occasion" text field. It shows whatever valueState holds and sends
 * each edit to the filter state's occasion handler, so typing appears only once valueState is
 * updated elsewhere.
 */
package kr.zalnobex.me.idus.presentation.review.write.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.filterstate.FilterPanelState
import kr.zalnobex.me.idus.R

class CalleRelOtherInput(
    private val viewModel: FilterPanelState,
    private val modifier: (Boolean) -> Unit,
    private val valueState: MutableState<String>
) {
    @Composable
    fun invoke() {
        CustomTextField(
            valueState.value,
            viewModel::onOtherOccasionInputTextChanged,
            stringResource(id = R.string.review_gift_survey_occasion_other_placeholder),
            modifier
        )
    }
}
