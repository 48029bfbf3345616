/*
 * Draws an artist header for a product: a tappable row with a circular artist avatar, the artist
 * name and a right arrow, then the product name below it. Tapping the row hands a
 * LanteVikApplyEvent.ArtistClick carrying artistUuid to the supplied EntityEventListener, which
 * decides what happens next.
 */
package app.callbacks

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.event3.EntityEventListener
import gesture.noRippleClickable
import image.NetworkImage
import kr.zalnobex.me.idus.R
import theme.LocalAppTypography
import trialcampaignapply.LanteVikApplyEvent

@Composable
fun show(
    artistName: String,
    artistProfileImageUrl: String,
    artistUuid: String,
    productName: String,
    eventNotifier: EntityEventListener,
    modifier: Modifier = Modifier
) {
    val typography = LocalAppTypography.current
    // The caller's modifier is applied first, then full width and the padding: 16dp left and
    // right, 10dp on top and 12dp at the bottom.
    Column(modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(top = 10.dp, bottom = 12.dp)) {
        // Only this row reacts to taps, with no ripple; the product name below is not clickable.
        Row(
            modifier = Modifier.noRippleClickable(onClick = { eventNotifier.onEntityUpdated(LanteVikApplyEvent.ArtistClick(artistUuid)) }),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Clip comes before border, so the 24dp image is cut to a circle and the 1dp gray ring
            // is drawn on that same circle.
            NetworkImage(
                url = artistProfileImageUrl,
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape)
                    .border(1.dp, colorResource(R.color.gray_e1), CircleShape)
            )
            Spacer(modifier = Modifier.width(4.dp))
            // weight(1f) gives the name whatever width the avatar, spacers and arrow leave, so a
            // long name is cut to one line with an ellipsis and the arrow stays at the right edge.
            Text(
                text = artistName,
                modifier = Modifier.weight(1f),
                color = colorResource(R.color.gray_333),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = typography.subtitle
            )
            Spacer(modifier = Modifier.width(2.dp))
            // A null contentDescription marks the arrow as decorative for accessibility services.
            Icon(
                painter = painterResource(R.drawable.arrow_right_p5),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = colorResource(R.color.gray_333)
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        // The product name sets no line limit, so a long name wraps onto as many lines as it
        // needs.
        Text(
            text = productName,
            color = colorResource(R.color.gray_333),
            style = typography.body
        )
    }
}
