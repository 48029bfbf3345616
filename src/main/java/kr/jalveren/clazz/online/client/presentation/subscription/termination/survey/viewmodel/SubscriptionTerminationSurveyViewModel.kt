/*
 * Runs a subscription termination survey: it fetches termination reasons, adds a free-text ETC
 * choice at the end, and uses the chosen reason and typed text to decide whether the user may
 * submit before it sends the termination request. A second path fetches refund figures when
 * terminate is clicked and turns them into a refund popup state. Selections arrive as entities
 * through onBeforeEntityUpdated. Each change to selectedReason, isEtc or reasonText is followed by
 * updateSubmitEnabled so the submit observable stays in step. Results go out through postState,
 * and failures are posted as throwable pairs on the navigation event.
 */
package kr.jalveren.clazz.online.client.presentation.subscription.termination.survey.viewmodel

import androidx.databinding.ObservableField
import br.BaseEntity
import util.DateUtils
import kotlin.math.abs
import kr.jalveren.clazz.online.client.api.model.subscription.SubscriptionRefundInfo
import kr.jalveren.clazz.online.client.presentation.subscription.termination.survey.item.reason.ReasonType
import kr.jalveren.clazz.online.client.presentation.subscription.termination.survey.item.refund.RefundType
import kr.jalveren.clazz.online.client.presentation.subscription.termination.survey.log.SubscriptionTerminationSurveyLogService
import kr.jalveren.clazz.online.client.presentation.subscription.termination.survey.view.SubscriptionTerminationSurveyStringProvider
import kr.jalveren.iduscommon.v2.api.exception.AppException
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger as EventTracker
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.R
import base.BaseViewModel
import rn.ReasonItem
import rn.ReasonList
import rn.SurveyEntity
import sn.RefundState
import sn.SurveyAction
import tn.SurveyIntent
import tn.SurveyState
import un.SurveyObservables
import vn.SubscriptionTerminationUseCase
import api.ApiResponse

class SubscriptionTerminationSurveyViewModel(
    val subscriptionId: Long,
    val useCase: SubscriptionTerminationUseCase,
    val logService: SubscriptionTerminationSurveyLogService,
    val stringProvider: SubscriptionTerminationSurveyStringProvider
) : BaseViewModel() {

    /**
     * Starts as LOADING and is set to SUCCESS when the reasons fetch returns, even if that
     * response is an error.
     */
    val networkStatus = ObservableField(NetworkStatus.LOADING)
    val observables = SurveyObservables()

    /**
     * Stays null until a reason is picked, and applyEtcSelection(true) sets it back to null.
     */
    var selectedReason: ReasonItem? = null
    /**
     * Chooses the submit rule: true requires typed text, false requires a selected reason.
     */
    var isEtc: Boolean = false
    var reasonText: String = ""

    val reasonList = ObservableField<ReasonList>()

    /**
     * Called for every text edit. It stores the text, shows its length as a string and re-checks
     * submit.
     */
    val textChanged: (String) -> Unit = { text ->
        reasonText = text
        observables.textLength.set(text.length.toString())
        updateSubmitEnabled()
    }

    init {
        // Runs once at construction, so the log service is hooked up before loadData or any click.
        logService.observeLogs(this)
    }

    override fun onBeforeEntityUpdated(entity: BaseEntity) {
        when (entity) {
            is SurveyEntity.ReasonSelected -> {
                selectedReason = entity.item
                // Called with false so that the label shows the new reason and the submit button
                // is re-evaluated; an ETC item turns on free-text mode here and shows its field.
                applyEtcSelection(false)
                // This line is needed because applyEtcSelection(false) has just hidden the field,
                // and it shows the field again only for the ETC item.
                observables.isEtcVisible.set(entity.item.type == ReasonType.ETC)
            }

            is SurveyAction.Submit -> {
                postState(SurveyState.Loading(true))
                val reasonKey = selectedReason?.label
                // The text is sent whenever it is non-empty, even with a normal reason, because
                // typed text is never cleared on reselection. Empty text becomes null.
                val contents = reasonText.takeIf { it.isNotEmpty() }
                // A missing reason becomes an empty key. The loading state is cleared before the
                // response is examined, so each outcome ends loading.
                useCase.terminate.terminate(subscriptionId, reasonKey.orEmpty(), contents) { response ->
                    postState(SurveyState.Loading(false))
                    when (response) {
                        is ApiResponse.Success -> postState(SurveyState.Finished)
                        is ApiResponse.Error -> event.navigationState()
                            .post(response.throwable to false)
                        else -> event.navigationState()
                            .post(AppException(stringProvider.getCodeMessage(SubscriptionTerminationSurveyStringProvider.Code.FAIL_TERMINATION)) to false)
                    }
                }
            }
        }
    }

    override fun loadData() {
        super.loadData()

        // The placeholder label is shown before the fetch, so it is visible while reasons load.
        observables.reasonLabel.set(stringProvider.buildLabel(true))

        useCase.reasons.fetch { response ->
            networkStatus.set(NetworkStatus.SUCCESS)
            when (response) {
                is ApiResponse.Success -> {
                    // Each server reason becomes a NORMAL item. The ETC item is appended last, so
                    // it always closes the list.
                    val list = response.data.map { reason ->
                        ReasonItem(reason, ReasonType.NORMAL, this)
                    }.toMutableList()
                    list.add(
                        ReasonItem(
                            stringProvider.getCodeMessage(SubscriptionTerminationSurveyStringProvider.Code.ETC),
                            ReasonType.ETC,
                            this
                        )
                    )

                    // Only a successful fetch fills the list. An error posts true as its flag,
                    // while every other error path in this class posts false.
                    reasonList.set(ReasonList(list))
                }
                is ApiResponse.Error -> event.navigationState().post(response.throwable to true)
            }
        }
    }

    fun applyEtcSelection(isEtc: Boolean) {
        observables.isEtcVisible.set(isEtc)

        // With true, the selection is cleared, isEtc becomes false and the label uses
        // buildLabel(false). With a null selection and isEtc false, updateSubmitEnabled then
        // disables submit.
        if (isEtc) {
            this.selectedReason = null
            observables.isDetailEnabled.set(false)
            observables.reasonLabel.set(stringProvider.buildLabel(false))
            this.isEtc = false
        } else {
            selectedReason?.let { reason ->
                observables.reasonLabel.set(reason.label)
                // Only the ETC item switches submission to require typed text; any other selection
                // turns it off.
                this.isEtc = reason.type == ReasonType.ETC
            } ?: observables.reasonLabel.set(stringProvider.buildLabel(true))
        }

        updateSubmitEnabled()
    }

    fun clickTerminate() {
        // The click intent is posted before the refund request starts, whatever its outcome.
        postAction(SurveyIntent.ClickTerminate)

        useCase.refundInfo.fetch(subscriptionId) { response ->
            when (response) {
                is ApiResponse.Success -> {
                    val body: SubscriptionRefundInfo = response.data.data
                    val paymentPrice = body.paymentPrice ?: 0L
                    val refundPrice = body.refundPrice ?: 0L
                    // No payment means nothing to refund; a refund matching the payment is a full refund
                    val refundType = when {
                        // The check reads the defaulted paymentPrice, so a null payment is NONE,
                        // matching the posted paymentPrice of 0.
                        paymentPrice == 0L -> RefundType.NONE
                        // Here paymentPrice is non-zero, so body.paymentPrice is non-null. For
                        // example, a payment of 10000 with a refund of -10000 or 10000 gives FULL,
                        // and a refund of 7000 gives DEDUCT.
                        abs(refundPrice) == body.paymentPrice -> RefundType.FULL
                        else -> RefundType.DEDUCT
                    }

                    postState(
                        SurveyState.Refund(
                            RefundState(
                                paymentPrice = paymentPrice.toFloat(),
                                refundPrice = -refundPrice.toFloat(),
                                deductPrice = -(body.deductPrice ?: 0L).toFloat(),
                                date = DateUtils.format(body.endDate).orEmpty(),
                                usingDays = body.usingDays ?: 0,
                                refundDescription = stringProvider.getString(
                                    when (refundType) {
                                        // FULL and DEDUCT share the second description and differ
                                        // only in the sub-description, which is blank for NONE.
                                        RefundType.NONE -> R.string.online_class_subscription_refund_description_1
                                        else -> R.string.online_class_subscription_refund_description_2
                                    }
                                ),
                                refundSubDescription = when (refundType) {
                                    RefundType.NONE -> ""
                                    RefundType.FULL -> stringProvider.getString(R.string.online_class_subscription_refund_sub_description_1)
                                    else -> stringProvider.getString(R.string.online_class_subscription_refund_sub_description_2)
                                },
                                refundType = refundType,
                                viewModel = this
                            )
                        )
                    )
                }

                is ApiResponse.Error -> event.navigationState().post(response.throwable to false)
            }
        }
    }

    fun updateSubmitEnabled() {
        observables.isSubmitEnabled.set(
            if (isEtc) reasonText.isNotEmpty() else selectedReason != null
        )
    }

    /**
     * Logs an impression of the termination-complete section on the survey page.
     */
    fun logTerminationComplete() {
        EventTracker.track(
            pageName = PageName.termination_survey,
            section = Section.termination_complete,
            eventName = EventName.IMPRESSION
        )
    }

    fun logRefundPopup(refundType: RefundType) {
        // Same page as the completion log, with the refund type's logType added as a string
        // property.
        EventTracker.track(
            pageName = PageName.termination_survey,
            section = Section.refund_popup,
            eventName = EventName.IMPRESSION,
            stringProps = mapOf(PropertyKey.eduon_refund_type to refundType.logType)
        )
    }

    interface Factory
}
