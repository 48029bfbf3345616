package com.google.android.gms.internal.ads

/**
 * The app's own four-slot holder that the shrinker moved into a library package: the use cases of
 * the gift point view model (app.giftcard.DorveZoViewModel.useCase), a the coupon apis holder
 * (CouponApisHolderG, the limited coupon fetch) and d the notice check requests (FetchRequests).
 */
class z31_2(
    @JvmField var a: Any?,
    @JvmField var b: Any?,
    @JvmField var c: Any?,
    @JvmField var d: Any?,
)
