package host

import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The host's LinkMovementMethod.getInstance(): one shared instance, as the framework keeps it. Robolectric's
 * own shadow makes a new one per call, so a text view that sets the movement method from setText (the app's
 * HtmlTextView) would set it, and so re-set its text, without end. Registered in robolectric.properties.
 */
@Implements(LinkMovementMethod::class)
class SingleLinkMovementMethodShadow {
    companion object {
        private val instance = LinkMovementMethod()

        @JvmStatic
        @Implementation
        protected fun getInstance(): MovementMethod = instance
    }
}
