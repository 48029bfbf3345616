package kr.zalnobex.me.idus.presentation.lantevik.myactivity.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.event3.BaseEventViewModel
import dalvino.IdsRectangleButtonOutlineType
import dalvino.IdsRectangleButtonSize
import dalvino.OutlinedButton
import kr.zalnobex.me.idus.R
import mytrialactivityevent.MyTrialActivityEvent

/**
 * The button under the empty my-activity list: asks the screen to show the available campaigns tab
 * ([MyTrialActivityEvent.ShowLanteVikTab] on the view model's view events, which
 * LanteVikMainActivity handles by selecting that tab).
 */
@Composable
internal fun FilterItem2(viewModel: BaseEventViewModel) {
    OutlinedButton(
        text = stringResource(R.string.trial_campaign_browse_available),
        idsRectangleButtonSize = IdsRectangleButtonSize.Medium,
        idsRectangleButtonOutlineType = IdsRectangleButtonOutlineType.Primary,
        modifier = Modifier.padding(top = 16.dp),
        onClick = { viewModel.sendEvent(MyTrialActivityEvent.ShowLanteVikTab) },
    )
}
