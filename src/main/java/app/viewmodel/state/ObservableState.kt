/*
 * Holds bindable screen state: three warning strings, three list-empty flags, a check flag and
 * three presentation texts, all starting empty or false.
 */
package app.viewmodel.state

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kr.zalnobex.me.idus.common.enums.NetworkStatus

class ObservableState {
    init {
        // The network status holder is created here but never stored.
        ObservableField(NetworkStatus.SUCCESS)
    }

    val idEr_Ordernumber_Warning = ObservableField<String>("")
    val idEr_Presentation_Minimum = ObservableField<String>("")
    val idEr_Balance_Warning = ObservableField<String>("")
    val isEmptyArrangeList = ObservableBoolean(false)
    val isEmptyMarkReplacedList = ObservableBoolean(false)
    val isEmptyReplacedList = ObservableBoolean(false)
    val isCheck = ObservableBoolean(false)
    /**
     * The presentation fields take CharSequence, so unlike the String warning fields they can also
     * hold styled text.
     */
    val presentationEtc = ObservableField<CharSequence>("")
    val presentationPoint = ObservableField<CharSequence>("")
    val presentationCash = ObservableField<CharSequence>("")
}
