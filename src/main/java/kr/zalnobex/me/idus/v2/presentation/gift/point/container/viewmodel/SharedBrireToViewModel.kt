package kr.zalnobex.me.idus.v2.presentation.gift.point.container.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import reporter.ErrorReporter
import vl.BaseViewModel

/**
 * State shared by the gift point screens; BrireToViewModel fills it and the receive fragment
 * reads it.
 */
class SharedBrireToViewModel : BaseViewModel() {

    val cyneRen = ObservableInt(0)

    val paybackTotal = ObservableInt(0)

    var eventLink: String = ""

    /**
     * phoneNumber, paybackDescription, paybackVisible and loaded are not set by
     * BrireToViewModel.
     */
    val phoneNumber = ObservableField("")

    val visible = ObservableBoolean(false)

    val eventTitle = ObservableField("")

    val paybackDescription = ObservableField("")

    val paybackVisible = ObservableBoolean(false)

    val eventSubtitle = ObservableField("")

    val eventDescription = ObservableField("")

    val bannerUrl = ObservableField("")
    var bannerLink = ""

    /**
     * loaded lets callers avoid reloading data already fetched.
     */
    var loaded = false

    val parentAction by lazy {
        ErrorReporter<Any>()
    }
}
