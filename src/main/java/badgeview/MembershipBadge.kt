package badgeview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kr.zalnobex.me.idus.R

/**
 * A membership (grade) badge: the label in [textColor] on a background of [backgroundColor], as the view
 * version in kr.zalnobex.me.idus.common.widget.chipgroup.badge.BadgeLayout (layout_badge_membership) draws it;
 * a null background keeps that layout's own colour (color_f5f5f5).
 */
@Composable
fun MembershipBadge(text: String, textColor: Color, backgroundColor: Color?) {
    Box(
        modifier = Modifier
            .background(backgroundColor ?: colorResource(R.color.color_f5f5f5), RoundedCornerShape(2.dp))
            .padding(horizontal = 4.dp, vertical = 2.dp)
    ) {
        Text(text = text, color = textColor, fontSize = 11.sp, maxLines = 1)
    }
}
