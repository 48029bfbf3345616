package app.sdk

import android.app.Application
import com.google.firebase.FirebaseApp

/**
 * Starts the SDKs that the rest of the start-up reads at once: Firebase, whose Crashlytics and
 * Analytics instances are taken right after. Its options come from the google-services resource
 * values; without them Firebase stays uninitialized.
 */
object SdkInitializer {

    @JvmStatic
    fun initialize(application: Application) {
        if (FirebaseApp.getApps(application).isEmpty()) {
            FirebaseApp.initializeApp(application)
        }
    }
}
