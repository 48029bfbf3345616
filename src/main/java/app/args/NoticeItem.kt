/*
 * Holds a notice's title, text and link for binding, built through Dagger assisted injection with
 * all three values given by the caller. The title and text are set into slots b and c of the xq0_2
 * holder, and the link may be rewritten once during construction.
 */
package app.args

import androidx.databinding.ObservableField
import com.google.android.gms.internal.ads.xq0_2
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.event3.BaseEventViewModel

class NoticeItem @AssistedInject constructor(
    @Assisted("title") title: String,
    @Assisted("notice") notice: String,
    @Assisted("url") url: String
) : BaseEventViewModel() {

    /**
     * This is a var because init may replace it with the https form.
     */
    var url = url

    val observables = xq0_2(8)

    init {
        @Suppress("UNCHECKED_CAST")
        (observables.b as ObservableField<String>).set(title)
        @Suppress("UNCHECKED_CAST")
        (observables.c as ObservableField<String>).set(notice)
        // Links given without a scheme are opened over https.
        if (this.url.startsWith("www")) {
            this.url = "https://${this.url}"
        }
    }

    @AssistedFactory
    interface Factory {

        fun create(
            @Assisted("title") title: String,
            @Assisted("notice") notice: String,
            @Assisted("url") url: String
        ): NoticeItem
    }
}
