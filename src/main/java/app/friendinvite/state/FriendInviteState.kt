package app.friendinvite.state

import androidx.databinding.ObservableField
import app.data.model.ItemKey
import app.data.model.ItemRecord
import app.data.model.LabeledItem
import app.data.model.OpenGraphText
import friendinvitemodel.OpenGraphDetail
import kr.zalnobex.me.idus.common.enums.NetworkStatus

/**
 * The friend invite page's state (FriendInviteViewModel.state), filled by the page's result handler (SwitchLambda kind 17):
 * the load status, the six response sections (category = section 1, categoryDetail = 2, sortOption = 3, filter = 4,
 * displayMode = 5) and section 6's title and subtitle.
 */
class FriendInviteState {
    @JvmField val networkStatus = ObservableField<NetworkStatus>()
    val category = ObservableField<OpenGraphText>()
    val categoryDetail = ObservableField<OpenGraphDetail>()
    val sortOption = ObservableField<LabeledItem>()
    val filter = ObservableField<ItemKey>()
    val displayMode = ObservableField<ItemRecord>()
    @JvmField val title = ObservableField<String?>()
    val subtitle = ObservableField<String?>()

    // The names that the screen's binding (app.binding2.InviteBinding) reads the same fields by: section 1 is the
    // introduction, section 2 the benefit columns, section 3 the share (KakaoTalk) row with the code, section 4 the
    // coupon stamps, section 5 the invite status and section 6's description the HTML note.
    @JvmField val introduce = category
    @JvmField val benefit = categoryDetail
    @JvmField val kakao = sortOption
    @JvmField val couponStamp = filter
    @JvmField val status = displayMode
    @JvmField val htmlText = subtitle
}
