package campaign.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.event3.BaseEventViewModel
import dalvino.Button
import dalvino.IdsRectangleButtonSize
import kr.zalnobex.me.idus.R
import mytrialactivityevent.MyTrialActivityEvent

/**
 * The log-in button under the my-activity tab's guest prompt: asks the screen to open the log-in
 * ([MyTrialActivityEvent.ShowLogIn] on the view model's view events, which LanteVikMainActivity
 * handles).
 */
@Composable
fun GuestLoginButton(viewModel: BaseEventViewModel) {
    Button(
        text = stringResource(R.string.do_login),
        idsRectangleButtonSize = IdsRectangleButtonSize.Medium,
        modifier = Modifier.padding(top = 16.dp),
        onClick = { viewModel.sendEvent(MyTrialActivityEvent.ShowLogIn) },
    )
}
