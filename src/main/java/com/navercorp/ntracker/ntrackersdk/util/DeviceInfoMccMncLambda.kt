package com.navercorp.ntracker.ntrackersdk.util

import android.os.Build
import android.telephony.SubscriptionInfo

internal object DeviceInfoMccMncLambda : (SubscriptionInfo) -> String {

    // MCC and MNC strings are only available from API 29.
    override fun invoke(info: SubscriptionInfo): String =
        if (Build.VERSION.SDK_INT >= 29) "${info.mccString}_${info.mncString}" else ""
}
