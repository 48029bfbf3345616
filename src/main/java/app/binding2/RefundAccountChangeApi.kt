package app.binding2

import app.network.api.IdusApi
import io.reactivex.Single
import kr.zalnobex.me.idus.api.model.account.SignInResponse
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel

/**
 * The refund account change request as [RefundAccountChangeBinding] sends it: IdusApi.updateUserBankInfo (POST
 * user/update/info with uuid, bankname, bankaccount, depositor), taken as the one answer it gives (the signed-in
 * user's account info).
 */
fun IdusApi.changeRefundAccount(userId: String?, bank: String, account: String, holder: String): Single<LegacySingleModel<SignInResponse>> =
    updateUserBankInfo(userId, bank, account, holder).singleOrError()
