/*
 * Holds composable lambdas as shared single instances: one stacks an artist profile with a sample
 * long name above a caption, and the other draws a tinted close icon.
 */
package kr.zalnobex.me.idus.presentation.cart.main.dialog

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kr.zalnobex.me.idus.R

internal object ComposableSingletons {
    /**
     * Runs in a ColumnScope, so the profile and the caption stack vertically, with 20 dp of
     * padding below the caption.
     */
    private val artistProfileCardContent: @Composable (ColumnScope.() -> Unit) = {
        ArtistProfile(
            artistName = "아주아주아주 긴 작가 이름이 온다면 어떻게 되는지 테스트 해봅시다.",
            imageUrl = "image1"
        )
        Text(text = "Artist Profile", modifier = Modifier.padding(bottom = 20.dp))
    }

    /**
     * The icon's content description is the Korean word for "close," and its tint comes from a
     * color resource.
     */
    val closeIconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = "닫기",
            tint = colorResource(id = R.color.icon_01)
        )
    }
}
