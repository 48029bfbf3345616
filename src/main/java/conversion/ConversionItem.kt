package conversion

/** An item of a conversion sent to the NAVER tracker: the SDK's item under the name the payment screen uses. */
typealias ConversionItem = com.navercorp.ntracker.ntrackersdk.NTrackerConversionItem
