package bottombar

import android.content.Intent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kr.jalveren.iduscommon.v2.ui.common.views.Navigator

/**
 * The bottom bar of the offline class detail screen: the favorite button with its count and the
 * share button with its count. The detail view model fills the counts and the favorite state from
 * the loaded class, observes [favoriteChecked] to send each favorite change to the server, and on
 * a failed request puts the icon back with [toggleFavoriteIcon]([isFavoriteChecked]).
 */
class BottomBarViewModel : ViewModel() {

    var navigator: Navigator? = null

    val favoriteCount = ObservableInt()

    /** Whether the favorite icon is shown as checked. */
    val favoriteState = ObservableBoolean()

    val shareCount = ObservableInt()

    /** Web link of the class, sent as text by the share button; null until the class is loaded. */
    var sharedLink: String? = null

    /** The checked state requested by the latest favorite tap. */
    val favoriteChecked = MutableLiveData<Boolean>()

    /** The favorite state before the latest tap, null before the first tap. */
    var isFavoriteChecked: Boolean? = null
        private set

    /** Id of the loaded class, which the reservation button books; null until the class is loaded. */
    var classId: Int? = null

    /**
     * The reservation button: opens the booking steps of the loaded class (ReservationActivity, whose schedule step
     * reads the class id from the extra "id"); nothing before loading.
     */
    fun onReservationClick() {
        val id = classId ?: return
        navigator?.launchWithIntent(Navigator.Page.RESERVATION, Intent().putExtra("id", id))
    }

    /** The favorite button: flips the icon at once and posts the requested state. */
    fun onFavoriteClick() {
        val previous = favoriteState.get()
        isFavoriteChecked = previous
        toggleFavoriteIcon(!previous)
        favoriteChecked.value = !previous
    }

    /**
     * Shows the icon as [checked] and moves the count with it; calling it with the state already
     * shown changes nothing.
     */
    fun toggleFavoriteIcon(checked: Boolean) {
        if (favoriteState.get() == checked) return
        favoriteState.set(checked)
        val count = favoriteCount.get() + if (checked) 1 else -1
        favoriteCount.set(count.coerceAtLeast(0))
    }

    /** The share button: opens the system share sheet with [sharedLink]; nothing before loading. */
    fun onShareClick() {
        val link = sharedLink ?: return
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, link)
        navigator?.startForResult(Intent.createChooser(send, null))
    }
}
