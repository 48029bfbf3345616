/*
 * Holds a CognitoIdStore logger and gets the FirebaseAnalytics instance for the given context at
 * construction.
 */
package app.model

import android.content.Context
import analytics.CognitoIdStore
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * 애널리틱스 관련
 */
class AnalyticsTracker constructor(
    context: Context,
    private val logger: CognitoIdStore,
) {
    private val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

}
