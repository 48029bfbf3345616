/*
 * Renders one of two composable contents picked by kind, where payload carries the data that
 * branch needs.
 */
package app.ui.creditcard

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import image.Image as NetworkImage
import kr.zalnobex.me.idus.R
import theme.AppColors

/**
 * payload is untyped: kind 0 needs an AppColors and every other kind needs a String, so a
 * mismatched pair throws ClassCastException on first composition.
 */
class CardContentLambda(val kind: Int, val payload: Any) {
    @Composable
    fun Content() {
        when (kind) {
            0 -> {
                val colors = payload as AppColors
                Text(
                    stringResource(R.string.id_addrPaymentSmpBtn),
                    style = colors.buttonTextStyle.copy(color = colorResource(R.color.orange_500))
                )
            }
            else -> {
                val text = payload as String
                NetworkImage(text, Modifier.fillMaxSize())
            }
        }
    }
}
