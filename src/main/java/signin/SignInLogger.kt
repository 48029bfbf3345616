package signin

import app.auth.SignUpMethodNames
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.domain.signin.SignUpMethod

/** Records of the sign-in requests that need no screen instance. */
object SignInLogger {

    /** A failed sign-in: the error [message] as the fail alert, tagged with the method's login type. */
    fun logFailure(message: String, signUpMethod: SignUpMethod) {
        KinesisLogger.log(
            pageName = PageName.login_fail,
            section = Section.fail_alert,
            eventName = EventName.BG,
            stringProps = mapOf(
                PropertyKey.fail_alert to message,
                PropertyKey.login_type to SignUpMethodNames.logName(signUpMethod)
            )
        )
    }
}
