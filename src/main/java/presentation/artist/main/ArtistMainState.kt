package presentation.artist.main

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.result5.UiEvent

import kr.zalnobex.me.idus.api.model.artist.quickprofile.DrateViaMenu
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainTabs

class ArtistMainState {
    /**
     * Starts as SUCCESS, so no loading state shows before the first request.
     */
    val networkStatus = ObservableField(NetworkStatus.SUCCESS)  // loading 관련
    val title = ObservableField("")

    init {
        // This field is built and thrown away; it has no effect on the state.
        ObservableField("")
    }

    val isFollowing = ObservableBoolean(false)
    val needLogin = ObservableBoolean(false)
    /**
     * -1 means no position has been chosen yet.
     */
    val position = ObservableInt(-1)
    /**
     * Defaults to PRODUCT; ArtistMainViewModel replaces this with the start tab in its init block.
     */
    val selectedTab = ObservableField(ArtistMainTabs.PRODUCT) // 탭 선택 상태
    val description = ObservableField<CharSequence>("")
    val isVisible = ObservableBoolean(false)
    val isEnabled = ObservableBoolean(false)
    val tabMenus = ObservableField<List<DrateViaMenu>>(emptyList())
    /** The loading indicator of the artist page (raised while loading, cleared after 2 seconds). */
    val isLoadingEnabled = ObservableBoolean(false)
    /** The loyalty tab's tooltip is shown. */
    val isTooltipEnabled = ObservableBoolean(false)
    /** The affiliate lookup failed and is asked again on the next resume. */
    val isTokenRefresh = ObservableBoolean(false)
    /** The header's edit mode (its close button shows). */
    val isEditMode = ObservableBoolean(false)

    /** Taps that the artist page's header rows post on the header's eventNotifier. */
    sealed class Event : UiEvent() {
        /** The header's coupon notice row of the artist [artistUuid] was tapped. */
        class ProfileClick(val artistUuid: String) : Event()
    }
}
