package signupmethod

import kr.jalveren.account.api.enums.SignUpMethod
import signup.SignUpMethodText

/** The object name of a login-type click record: the method's analytics key. */
fun SignUpMethod.toObject(): String = SignUpMethodText.analytics(this)
