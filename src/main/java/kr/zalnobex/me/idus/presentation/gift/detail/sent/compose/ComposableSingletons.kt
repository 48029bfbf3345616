/*
 * Holds composable lambdas as values on one object, so each is built once and the same instance is
 * reused. The private lambda shows a GiftInfoCard filled with fixed sample recipient data. The
 * public lambda lays out a "new" badge made of a tinted icon, a spacer and a one-line label.
 */
package kr.zalnobex.me.idus.presentation.gift.detail.sent.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import giftinfo.GiftRecipientInfo
import kr.zalnobex.me.idus.R
import textstyle.resolveTextStyle
import kr.zalnobex.me.idus.presentation.common.compose.theme.LocalIdsTypography

// Composable lambdas shared by the sent gift detail components
@Suppress("unused")
internal object ComposableSingletons {
    /**
     * Sample card: every field of the recipient info is a hard-coded example value.
     */
    private val prilaRenLambda: @Composable () -> Unit = @Composable {
        GiftInfoCard(
            giftInfo = GiftRecipientInfo(
                receiverName = "홍길동",
                receiverPhone = "010-1234-5678",
                imageUrl = "https://picsum.photos/id/1019/400/200",
                address = "(123-456) 예시시 예시구 예시로 123 예시빌딩 1층",
                message = "제 마음이 담긴 선물을 받아주세요."
            )
        )
    }

    /**
     * Has a RowScope receiver, so it can only be invoked inside a Row. The label is cut to one
     * line with an ellipsis, and its style is resolved from the buttonText entry of the current
     * typography.
     */
    val composableLambda: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_new_badge),
            contentDescription = "",
            modifier = Modifier.size(20.dp),
            tint = colorResource(id = R.color.new_badge_color)
        )
        Spacer(modifier = Modifier.height(2.dp))
        Text(
            text = stringResource(id = R.string.idus_gift_new_badge),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = resolveTextStyle(LocalIdsTypography.current.buttonText)
        )
    }
}
