package app.artist.profile

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kr.zalnobex.me.idus.common.enums.NetworkStatus

/**
 * Starts as SUCCESS and not loading, whatever type is passed.
 */
class LoadingState(type: Int) {
    val networkStatus: ObservableField<NetworkStatus> = ObservableField(NetworkStatus.SUCCESS)
    val isLoading: ObservableBoolean = ObservableBoolean(false)

    init {
        // Every type other than 1 also builds a flag that is not kept.
        if (type != 1) {
            ObservableBoolean(false)
        }
    }
}
