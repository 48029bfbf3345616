package app.campaign.result

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kr.zalnobex.me.idus.R
import theme.AppColors

/**
 * Top bar of the trial apply result screen: a full-width row holding the close icon (48 x 32 dp),
 * which calls [onBackClick] - the layout of app/callbacks/ComposeContentLambda2 kind 0, the compiled
 * body of this bar. [appColors] is the screen's theme, passed as the screen reads it.
 */
@Composable
fun ResultTopBar(appColors: AppColors, onBackClick: () -> Unit) {
    Box(modifier = Modifier.fillMaxWidth()) {
        Image(
            painter = painterResource(R.drawable.handle_close),
            contentDescription = null,
            modifier = Modifier.size(48.dp, 32.dp).clickable(onClick = onBackClick)
        )
    }
}
