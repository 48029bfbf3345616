/*
 * Renders a bordered box with rounded corners that shows a fixed heading string above the given
 * artist request text, both in the same gray color.
 */
package app.callbacks

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import theme.ButtonThemeKey
import kr.zalnobex.me.idus.R

@Composable
fun ArtistRequestSection(
  artistRequest: String,
  modifier: Modifier = Modifier,
) {
  // The theme object read here supplies the heading's titleStyle and the request text's bodyStyle.
  val appColors = ButtonThemeKey.current
  // The order of the modifiers matters: the outer 16dp horizontal and bottom padding sits outside
  // the border, and the 14dp by 12dp padding after border() sits inside it, around the two texts.
  Column(
    modifier = modifier
      .fillMaxWidth()
      .padding(horizontal = 16.dp)
      .padding(bottom = 16.dp)
      .border(
        width = 1.dp,
        color = colorResource(id = R.color.gray_e1),
        shape = RoundedCornerShape(size = 8.dp)
      )
      .padding(horizontal = 14.dp, vertical = 12.dp)
  ) {
    Text(
      text = stringResource(id = R.string.trial_campaign_apply_artist_request),
      color = colorResource(id = R.color.gray_333),
      style = appColors.titleStyle
    )

    Text(
      text = artistRequest,
      color = colorResource(R.color.gray_333),
      style = appColors.bodyStyle
    )
  }
}
