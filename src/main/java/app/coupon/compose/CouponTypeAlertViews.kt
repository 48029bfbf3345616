/*
 * Draws a list of coupon-type alerts as one padded vertical column. Each alert becomes a nested
 * column with an optional title above an optional description. Both texts are styled from the
 * button theme read out of a composition local.
 */
package app.coupon.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.coupon.CouponTypeAlert
import theme.ButtonThemeKey

object CouponTypeAlertViews {
    @JvmStatic
    @Composable
    fun showAlerts(alerts: List<CouponTypeAlert>) {
        // Reading the composition local ties this call to the current composition; the text styles
        // come from whichever theme is provided above it.
        val theme = ButtonThemeKey.local.current
        val horizontalPadding = 16.dp
        val topPadding = 0.dp
        val verticalPadding = 16.dp
        // 16dp on the sides and bottom with no top padding; consecutive alerts sit 8dp apart.
        Column(
            modifier = Modifier.padding(
                start = horizontalPadding,
                top = topPadding,
                end = horizontalPadding,
                bottom = verticalPadding,
            ),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            val verticalSpacing = 2.dp
            // An empty list leaves only the padded outer column with no children.
            alerts.forEach { alert ->
                Column(
                    verticalArrangement = Arrangement.spacedBy(verticalSpacing),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // A null title or description is simply skipped. An alert with both null still
                    // adds an empty nested column, which takes an 8dp gap like the others.
                    alert.title?.let { title ->
                        Text(
                            text = title,
                            color = colorResource(R.color.gray_333),
                            style = theme.titleTextStyle,
                        )
                    }
                    alert.description?.let { description ->
                        Text(
                            text = description,
                            color = colorResource(R.color.gray_666),
                            style = theme.descriptionTextStyle,
                        )
                    }
                }
            }
        }
    }
}
