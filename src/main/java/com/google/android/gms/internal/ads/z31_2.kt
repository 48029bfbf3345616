package com.google.android.gms.internal.ads

/**
 * The app's own five-slot holder that the shrinker moved into a library package: the use cases of
 * the gift point view model (app.giftcard.DorveZoViewModel.useCase), a the coupon apis holder
 * (CouponApisHolderG, the limited coupon fetch), d the notice check requests (FetchRequests) and pushStateUseCase the
 * push switch update (KeyedFetchRequests) that the list's notification row asks for (UiEventObserver kind 22).
 */
class z31_2(
    @JvmField var a: Any?,
    @JvmField var b: Any?,
    @JvmField var c: Any?,
    @JvmField var d: Any?,
    @JvmField var pushStateUseCase: Any? = null,
)
