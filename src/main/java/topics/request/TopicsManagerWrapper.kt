/*
 * Public subclass of TopicsManagerImplCommon over a platform TopicsManager, adding no behavior of
 * its own.
 */
package topics.request

import android.adservices.topics.TopicsManager
import android.annotation.SuppressLint
import androidx.privacysandbox.ads.adservices.topics.TopicsManagerImplCommon

@SuppressLint("NewApi", "ClassVerificationFailure")
class TopicsManagerWrapper(manager: TopicsManager) : TopicsManagerImplCommon(manager)
