package com.google.android.gms.internal.ads

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kr.zalnobex.me.idus.common.enums.NetworkStatus

/**
 * The app's own eight-slot holder that the shrinker merged into one class in a library package:
 * - the main screen's use cases (main.CompositeProvider builds it, main.MainViewModel reads it):
 *   a the bottom-sheet user events (usecase.UserEventUseCase), b the offer consume logger
 *   (app.camera.UserEventLogger), c the new message count (usecase.NewMessageUseCase), d the unread
 *   alert (usecase.UnreadAlertUseCase), e the cart count (usecase.CartCountUseCase), f the
 *   recovered-account message (usecase.InActiveRecoveryUseCase), g the artist profile lookup
 *   (usecase.ArtistUserInfoUseCase), h the recommended search query (app.callbacks2.SearchBannerLoader);
 * - the gift shop's view state (no-argument form, ZalnoTraViewModel): a the network status,
 *   b to h visibility flags of the gift shop's sections, all starting false.
 */
class tf_2(
    @JvmField val a: Any?,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    @JvmField val g: Any?,
    @JvmField val h: Any?,
) {
    constructor() : this(
        ObservableField<NetworkStatus>(),
        ObservableBoolean(false),
        ObservableBoolean(false),
        ObservableBoolean(false),
        ObservableBoolean(false),
        ObservableBoolean(false),
        ObservableBoolean(false),
        ObservableBoolean(false),
    )
}
