/*
 * Centers a 20 dp upward-arrow icon tinted gray in whatever space it is given; its null content
 * description marks it as decorative for accessibility services.
 */
package app.bulletlist

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kr.zalnobex.me.idus.R

@Composable
fun CardContent() {
    // fillMaxSize keeps the icon centered in the whole card.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Icon(
            painter = painterResource(R.drawable.arrow_upward_p5),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = colorResource(R.color.gray_333),
        )
    }
}
