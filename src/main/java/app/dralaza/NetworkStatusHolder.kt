/*
 * Wraps a NetworkStatus in a data-binding ObservableField, which starts empty or holds the given
 * status.
 */
package app.dralaza

import androidx.databinding.ObservableField
import kr.zalnobex.me.idus.common.enums.NetworkStatus

class NetworkStatusHolder {
    val networkStatus : ObservableField<NetworkStatus>

    constructor(){
        networkStatus = ObservableField()
    }
    constructor(networkStatus: NetworkStatus){
        this.networkStatus = ObservableField(networkStatus)
    }
}
