package host

import android.os.DeadObjectException
import android.os.Message
import android.os.Messenger
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers

/**
 * The host's Messenger.send(): Robolectric connects a bound service that it was handed no binder for with a null
 * binder, and a Messenger over it has no target. A phone reports a binder that is not there as a dead object, which
 * the callers catch (Firebase Sessions sends its lifecycle messages to its bound service from a background thread),
 * so this does too; a Messenger with a target sends as before. Registered in robolectric.properties.
 */
@Implements(Messenger::class)
class UnboundMessengerShadow {
    @RealObject
    private lateinit var messenger: Messenger

    @Implementation
    protected fun send(message: Message) {
        if (ReflectionHelpers.getField<Any?>(messenger, "mTarget") == null) throw DeadObjectException()
        Shadow.directlyOn<Unit, Messenger>(messenger, Messenger::class.java, "send", ReflectionHelpers.ClassParameter.from(Message::class.java, message))
    }
}
