/*
 * Holds link display state in observable fields, normalizing a bare www URL and filling the
 * observables from its constructor arguments.
 */
package app.link

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.event3.BaseEventViewModel
import com.google.android.gms.internal.ads.p9_2

class LinkState(
    showParticipants: Boolean?,
    var url: String,
    videoId: String?
) : BaseEventViewModel() {

    /**
     * a starts true, b starts empty and c starts false. The init block then overwrites a and b.
     */
    val state = p9_2().apply {
        a = ObservableBoolean(true)
        b = ObservableField("")
        c = ObservableBoolean(false)
    }

    init {
        if (url.startsWith("www")) {
            url = "https://$url"
        }
        (state.b as ObservableField<String>).set(videoId ?: "")
        (state.a as ObservableBoolean).set(showParticipants!!)
    }

    /**
     * Builds a LinkState from the same three arguments as the constructor.
     */
    interface LinkStateFactory {
        fun create(
            showParticipants: Boolean?,
            url: String,
            videoId: String?
        ): LinkState
    }
}
