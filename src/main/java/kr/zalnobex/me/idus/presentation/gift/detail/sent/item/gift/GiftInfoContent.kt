/*
 * Wraps GiftInfoCard in a classic Android View so that view-based screens can show a gift
 * recipient's details. The info is fixed when the view is built, and it is drawn inside AppTheme.
 */
package kr.zalnobex.me.idus.presentation.gift.detail.sent.item.gift

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import giftinfo.GiftRecipientInfo
import kr.zalnobex.me.idus.presentation.common.compose.theme.AppTheme
import kr.zalnobex.me.idus.presentation.gift.detail.sent.compose.GiftInfoCard

/**
 * The only constructor needs the gift info, so this view can be created in code but not inflated
 * from XML.
 */
@SuppressLint("ViewConstructor")
internal class GiftInfoContent(
    context: Context,
    private val giftInfo: GiftRecipientInfo
) : AbstractComposeView(context) {

    @Composable
    override fun Content() {
        AppTheme {
            GiftInfoCard(
                giftInfo = giftInfo
            )
        }
    }
}
