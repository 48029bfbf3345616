package app.myinfo.refund

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import api.holders.ex.ApiHolderX
import app.event3.BaseEventViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.domain.myinfo.setting.account.GetBankListUseCaseExecute1
import kr.zalnobex.me.idus.domain.myinfo.setting.account.GetBankListUseCaseExecute2
import kr.zalnobex.me.idus.presentation.myinfo.setting.account.change.viewmodel.RefundAccountChangeGetBankCodeNameCallback
import app.viewmodel2.RefundAccountChangeObservables
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.legacy.data.api.data.info.InfoOrder_IDusData
import kr.zalnobex.me.idus.presentation.myinfo.setting.account.change.view.RefundAccountChangeStringProvider
import recommendation.engraving.StateHolder

/**
 * infoOrder, orderNo and bankCode may be null, while reasonInfo never is. Factory supplies only
 * these four values. useCase and stringProvider are not among its parameters.
 */
class RefundAccountChangeViewModel(
    val useCase: StateHolder,
    val stringProvider: RefundAccountChangeStringProvider,
    val infoOrder: InfoOrder_IDusData?,
    val orderNo: String?,
    val bankCode: String?,
    val reasonInfo: String
) : BaseEventViewModel() {

    interface Factory {
        fun create(
            infoOrder: InfoOrder_IDusData?,
            orderNo: String?,
            bankCode: String?,
            reasonInfo: String
        ): RefundAccountChangeViewModel
    }

    val reasonAdapter = RefundAccountChangeObservables(0)

    /**
     * The refund account form that the layout binds two-way: reasonAdapter's slots (two booleans, three
     * strings) under the names the binding and the screen read, in the order the screen fills them.
     */
    val form = Form(reasonAdapter)

    @Suppress("UNCHECKED_CAST")
    class Form(slots: RefundAccountChangeObservables) {
        val hasAccountInfo = slots.first as ObservableBoolean
        val accountNumber = slots.third as ObservableField<String>
        val bankName = slots.fourth as ObservableField<String>
        val depositor = slots.fifth as ObservableField<String>
        val agreed = slots.second as ObservableBoolean
    }

    /**
     * Starts as LOADING until some other status is set.
     */
    val networkStatus: ObservableField<NetworkStatus> = ObservableField(NetworkStatus.LOADING)

    val reasons = ArrayList<Any>()

    /** Names of the banks offered for the refund account, in the order the bank list returned them. */
    val bankNames = ArrayList<String>()

    /** The bank names under the name the form binding (RefundAccountChangeBinding) hands to the bank list. */
    val banks: List<String> get() = bankNames

    /**
     * The API holder the form binding sends the changed account with: [useCase]'s primary, the IdusApi holder
     * (ApiHolderX) that also loads the bank list.
     */
    val apiProvider: ApiProvider get() = ApiProvider(useCase.primary)

    class ApiProvider(val apiHolder: Any?)

    private val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * Loads the banks offered for the refund account (user/bank/code, the bank list use case the factory puts first
     * in [useCase]) off the main thread; RefundAccountChangeGetBankCodeNameCallback fills [bankNames] or posts the
     * load failure.
     */
    fun loadBankNames() {
        val callback = RefundAccountChangeGetBankCodeNameCallback(this)
        disposables.add((useCase.primary as ApiHolderX).api.getBankCodes()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(GetBankListUseCaseExecute2(callback), GetBankListUseCaseExecute1(callback)))
    }
}
