package app.delegate

import androidx.databinding.ObservableBoolean

import java.util.HashMap

/**
 * One object fills several roles. Each method casts target to the type it needs, so calling a
 * method whose type target does not hold throws ClassCastException.
 */
class MultiDelegate {

    var target: Any? = null

    constructor(target: Any?) {
        this.target = target
    }

    /**
     * Kind 15 stores an ObservableBoolean that starts false. Any other kind stores an empty
     * HashMap.
     */
    constructor(kind: Int) {
        when (kind) {
            15 -> target = ObservableBoolean(false)
            else -> {
                target = HashMap<Any?, Any?>()
                HashMap<Any?, Any?>()
            }
        }
    }

    /**
     * Leaves target null until a caller sets it; inject fails on a null target.
     */
    constructor()

    // Dropped, with the supertypes only they implemented - the libraries' own lambdas merged in by R8:
    // approachAnimation (compose-foundation snapping's decay approach, ApproachAnimation), transform (Glide's
    // BitmapDrawableTransformation wrapper, Transformer), isSessionsEnabled (firebase-sessions' manifest override),
    // parseSettingsJson (firebase-crashlytics' settings call), resolve (a library's lateinit resolver lookup; Query/Resolver
    // in no file), shouldUseFlashModeTorch (CameraX camera2 TorchFlashRequiredFor3aUpdateQuirk) and logMessage
    // (play-services-measurement's log channels).

    // Dropped (built by nothing; lead 09:53): inject(KakaoStorySchemeActivity), the role that took an AppComponent target,
    // with the AndroidInjector<KakaoStorySchemeActivity> supertype only it implemented; a future builder would use
    // shared.KakaoStorySchemeActivityInjector(component) directly.

    // Dropped: onFailure/onSuccess (CameraX SynchronizedCaptureSessionImpl's close callback, FutureCallback)
    // and the companion's applyHeaders/buildQueryParams (firebase-crashlytics' settings request).
}
