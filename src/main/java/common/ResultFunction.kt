package common

import kr.zalnobex.me.idus.api.model.account.Items

/**
 * Result mapper of the password campaign change (PasswordResetBinding, kind 6): the account envelope becomes the pair
 * that DaltaRenViewModel.signInResult carries, true (the password was changed) and the returned sign-in.
 */
class ResultFunction(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = Pair(true, (value as Items<*>).signInResponse)
}
