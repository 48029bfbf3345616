package pq

import androidx.appcompat.app.AlertDialog
import artist.ArtistMainLauncher
import androidx.lifecycle.Observer
import app.util3.ConsumableEvent
import app.util3.setVisible
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainTabs
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import nq.MainActionEvent
import ui.event.ScreenAction

/**
 * Results of the main view model's loads: the recovered-account message is shown in a dialog,
 * the unread status drives the my-info tab badge, a profile link's artist opens the artist page.
 */
class MainStateObserver(private val activity: MainActivity) : Observer<ConsumableEvent<Any>> {

    override fun onChanged(value: ConsumableEvent<Any>) {
        when (val action = value.getContentIfNotHandled()) {
            is MainActionEvent.RecoveryMessage -> {
                if (!activity.isFinishing) {
                    AlertDialog.Builder(activity)
                        .setMessage(action.message)
                        .setPositiveButton(R.string.id_000_ok1, null)
                        .show()
                }
            }
            is MainActionEvent.UnreadStatus -> activity.badgeMyInfo?.setVisible(action.hasUnread)
            // A profile link's artist (MainViewModel.fetchArtistUserInfo): the artist page on its profile tab.
            is MainActionEvent.ArtistProfile -> ArtistMainLauncher.launchArtistMain(activity, action.artistUuid, ArtistMainTabs.PROFILE)
            // The toolbar's search bar and its search button (MainLayoutBinding's click holders).
            is ScreenAction.Search -> activity.openSearch(action.keyword)
            else -> Unit
        }
    }
}
