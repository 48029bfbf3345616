package app.compose.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import dalvino.IdsRectangleButtonOutlineType
import dalvino.IdsRectangleButtonSize
import dalvino.OutlinedButton
import kr.zalnobex.me.idus.R

/**
 * The button under the empty trial campaign list placeholder (LanteVikListContent): a large
 * secondary outlined button, as the other empty-state buttons, that calls [onClick] to load the
 * list again.
 */
@Composable
fun OutlinedButtonContent(onClick: () -> Unit) {
    OutlinedButton(
        text = stringResource(R.string.trial_campaign_available_empty_button),
        idsRectangleButtonSize = IdsRectangleButtonSize.Large,
        idsRectangleButtonOutlineType = IdsRectangleButtonOutlineType.Secondary,
        onClick = onClick,
    )
}
