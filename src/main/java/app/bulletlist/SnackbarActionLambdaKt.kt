/*
 * Provides the close icon used as the content of the toast's close button.
 */
package app.bulletlist

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import kr.zalnobex.me.idus.R

val SnackbarActionLambda: @Composable () -> Unit = {
    Icon(painter = painterResource(R.drawable.icon_close), contentDescription = null)
}
