/*
 * Holds state shared by the point container's view models: observable point totals, event and
 * banner text, and authentication and loaded flags. It also keeps a pending action, which
 * BrireToViewModel runs when a load reports the user as authenticated.
 */
package kr.zalnobex.me.idus.presentation.gift.point.container.viewmodel

import base.BaseViewModel
import Dd.ActionHolder
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

class SharedBrireToViewModel : BaseViewModel() {

    var initialized = false

    val authenticated = ObservableBoolean(false)

    val point = ObservableInt(0)

    val expiringPoints = ObservableInt(0)

    var eventSubtitle = ""

    val userName = ObservableField<String>("")

    val loaded = ObservableBoolean(false)

    val eventTitle = ObservableField<String>("")

    val eventDate = ObservableField<String>("")

    val isBannerVisible = ObservableBoolean(false)

    val eventEndDate = ObservableField<String>("")

    val eventNote = ObservableField<String>("")

    val bannerTitle = ObservableField<String>("")

    var bannerLink = ""

    /**
     * BrireToViewModel.loadMyBrireToInfo replaces this with a no-op after each result, so it must
     * be set before that load's callback fires.
     */
    var authenticationCompleteAction: () -> Unit = {}

    val parentAction by lazy { ActionHolder<Any?>() }
}
