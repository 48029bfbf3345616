/*
 * Bundles four unrelated two-argument functions behind one Function2, with kind choosing the body.
 * Kind 0 folds an upload response into a running SyncFriendsResult, and kind 1 pairs an order
 * detail with its metadata. Kind 2 draws a back-arrow icon, and every other kind draws a fixed
 * text label. Arguments arrive as Any? and are cast in each branch, so the wrong types for a kind
 * throw ClassCastException. The two UI kinds follow the Compose convention of taking a Composer
 * and a changed-flags Int and returning Unit.
 */
package app.di

import lorrovel.SyncFriendsResult
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.friend.UploadFriendResponse
import kr.zalnobex.me.idus.api.model.order.OrderDetailMetadataResponse
import kr.zalnobex.me.idus.api.model.order.VirtualAccountOrderDetailResponse
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel
import order.virtualaccount.VirtualAccountOrderWithMetadata

class ComposableLambda(val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val v = p1 as SyncFriendsResult
            // Keeps requestedItemCount from the accumulator and adds the response's matched count,
            // where a null count adds nothing. An accumulator of 10 requested and 3 matched plus a
            // response of 2 gives 10 and 5; with a null response count it stays 10 and 3.
            SyncFriendsResult(
                requestedItemCount = v.requestedItemCount,
                matchedItemCount = v.matchedItemCount + ((p2 as UploadFriendResponse).matchedItemCount ?: 0),
            )
        }
        1 -> {
            // The wrapped item may be null and is passed on as is, while the metadata cast is
            // non-null and throws on null.
            val item = (p1 as LegacySingleModel<*>).item as VirtualAccountOrderDetailResponse?
            VirtualAccountOrderWithMetadata(item, p2 as OrderDetailMetadataResponse)
        }
        2 -> {
            val composer = p1 as androidx.compose.runtime.Composer
            val intValue = p2 as Int
            // When the low two bits of the changed flags equal 2, the inputs are marked unchanged.
            // In that case shouldExecute may report false, and the group is skipped with
            // skipToGroupEnd instead of drawing the icon.
            if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                // material3 Icon(painterResource(ic_arrow_back), null, tint = colorResource(gray_333)), called with
                // the composer it was given (a composable lambda run as Function2<Composer, Int, Unit>).
                val icon: @Composable () -> Unit = {
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_back),
                        contentDescription = null,
                        tint = colorResource(R.color.gray_333),
                    )
                }
                @Suppress("UNCHECKED_CAST")
                (icon as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        else -> {
            val composer = p1 as androidx.compose.runtime.Composer
            val intValue = p2 as Int
            if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                // material3 Text with every other parameter at its default, run with the given composer.
                val text: @Composable () -> Unit = { Text("체험 가능한 작품 탭 콘텐츠") }
                @Suppress("UNCHECKED_CAST")
                (text as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
    }
}
