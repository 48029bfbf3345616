// Stand-in for Firebase A/B Testing's component registrar (com.google.firebase:firebase-abt, not served by
// Maven Central): createComponent() builds the A/B testing component from the container, as the
// library's factory does (application context plus the analytics connector provider).
package com.google.firebase.abt.component

import android.content.Context
import com.google.firebase.analytics.connector.AnalyticsConnector
import com.google.firebase.components.ComponentContainer
import com.google.firebase.inject.Provider

class AbtComponent(val appContext: Context, val analyticsConnector: Provider<AnalyticsConnector>)

object AbtRegistrar {
    @JvmStatic
    fun createComponent(container: ComponentContainer): AbtComponent =
        AbtComponent(container.get(Context::class.java), container.getProvider(AnalyticsConnector::class.java))
}
