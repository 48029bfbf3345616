package alarmmodel

import androidx.lifecycle.MutableLiveData

/**
 * The opening alarm switch of an online class as the detail screen shows it: whether it is on,
 * how many users set it, and the state before the last switch so a failed request can restore it.
 */
class HomeDataProvider {
    var previousChecked: Boolean? = null
    val isChecked = MutableLiveData<Boolean>()
    val alarmCount = MutableLiveData<Int>()
}
