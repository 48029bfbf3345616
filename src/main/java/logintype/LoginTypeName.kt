package logintype

import app.auth.SignUpMethodNames

/** The login type as log records name it (its sign-up method's log key); empty for null or unknown. */
fun String?.getLoginTypeName(): String = SignUpMethodNames.getMethodKey(SignUpMethodNames.getMethod(this))
