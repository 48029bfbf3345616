package signup

import app.auth.SignUpMethodNames
import kr.jalveren.account.api.enums.SignUpMethod

/** Texts of a sign-up method: its display label and its analytics key; both empty for null. */
object SignUpMethodText {
    fun label(method: SignUpMethod?): String = SignUpMethodNames.getMethodLabel(toDomain(method))

    fun analytics(method: SignUpMethod?): String = SignUpMethodNames.getMethodKey(toDomain(method))

    private fun toDomain(method: SignUpMethod?) =
        method?.let { kr.zalnobex.me.idus.domain.signin.SignUpMethod.valueOf(it.name) }
}
