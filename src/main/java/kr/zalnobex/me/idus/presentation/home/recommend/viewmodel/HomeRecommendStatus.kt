package kr.zalnobex.me.idus.presentation.home.recommend.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.google.android.gms.internal.ads.ah2
import kr.zalnobex.me.idus.common.enums.NetworkStatus

/**
 * Names of the loading-status slots (variant 3 of [ah2]) that the home recommend screen reads:
 * [status] is the network status, [isLoading] the refreshing flag.
 */
@Suppress("UNCHECKED_CAST")
internal val ah2.status: ObservableField<NetworkStatus>
    get() = a as ObservableField<NetworkStatus>

internal val ah2.isLoading: ObservableBoolean
    get() = b as ObservableBoolean
