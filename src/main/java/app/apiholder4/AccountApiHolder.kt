package app.apiholder4

import app.network.api.AccountApi
import io.reactivex.Single
import javax.inject.Inject
import kr.zalnobex.me.idus.legacy.data.api.data.purchase.PurchaseOption
import kr.zalnobex.me.idus.legacy.data.api.data.purchase.PurchaseOptionResponse

/**
 * Gives injection a single holder for the AccountApi instance.
 */
class AccountApiHolder @Inject constructor(val apis: AccountApi) {
    /** Registers the chosen purchase options; the single response of the call is passed on. */
    fun getPurchaseOption(purchaseOption: PurchaseOption): Single<PurchaseOptionResponse> =
        apis.addPurchaseOption(purchaseOption).singleOrError()
}
