/*
 * Backs the membership benefit screen: it loads the benefit info, fills the bindable view state,
 * writes one background log per successful load with VIP info, and turns button presses into
 * events. fromTerminate is fixed at construction. It is passed to the use case, sets the logged
 * termination type and picks which terminate click is posted. loadData shows loading, runs the use
 * case with a result callback, and hides loading after whichever branch ran. Click handlers post
 * each event to the entity event stream that init registered with the log service, and also as an
 * action for the screen.
 */
package kr.zalnobex.me.idus.v2.membership.benefit.viewmodel

import androidx.core.text.HtmlCompat
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.v2.api.model.vipclub.MembershipBenefitInfoResponse
import kr.zalnobex.me.idus.v2.api.model.vipclub.VipResponse
import kr.zalnobex.me.idus.v2.domain.vipclub.GetMembershipBenefitInfoUseCase
import kr.zalnobex.me.idus.v2.membership.benefit.log.MembershipBenefitLogService
import kr.zalnobex.me.idus.v2.membership.benefit.view.MembershipBenefitStringProvider
import loading.hideLoading
import loading.showLoading
import result.ApiResult
import viewmodel.BaseViewModel
import viewstate.MembershipBenefitViewState

class MembershipBenefitViewModel(
    private val logService: MembershipBenefitLogService,
    private val fromTerminate: Boolean,
    private val getMembershipBenefitInfoUseCase: GetMembershipBenefitInfoUseCase,
    private val stringProvider: MembershipBenefitStringProvider
) : BaseViewModel() {

    val viewState = MembershipBenefitViewState()

    private var infoResponse: MembershipBenefitInfoResponse? = null
    /**
     * Overwritten only when a response carries VIP info, so a later load without it still logs
     * using the last known VIP settings.
     */
    private var vipResponse: VipResponse? = null

    /**
     * Registers the log service on this view model at construction, before any click handler or
     * load can post an event.
     */
    init {
        logService.observeLogs(this)
    }

    fun loadData() {

        viewState.isLoading.showLoading()

        getMembershipBenefitInfoUseCase.execute({ result ->

            when (result) {
                is ApiResult.Success -> {
                    with(result.data) {
                        // When the response has no benefit info, the view state keeps whatever an
                        // earlier load set.
                        benefitInfoResponse?.let { info ->
                            infoResponse = info

                            // Missing text becomes an empty string and is parsed as HTML into
                            // styled text in legacy mode; subTitle and description below are
                            // stored as plain strings instead.
                            viewState.title.set(HtmlCompat.fromHtml(info.title ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY))
                            viewState.subTitle.set(info.subTitle ?: "")
                            viewState.description.set(info.descriptionHtml ?: "")

                            // Each optional section sets its texts only when present, while its
                            // visibility flag is set on every load, so an absent section is hidden
                            // but keeps any earlier texts.
                            info.yearPolicyInfo?.let { yearlyPolicy ->
                                viewState.yearPolicySubTitle.set(HtmlCompat.fromHtml(yearlyPolicy.subTitle ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY))
                                viewState.yearPolicyTitle.set(HtmlCompat.fromHtml(yearlyPolicy.title ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY))
                                viewState.yearPolicyDescription.set(HtmlCompat.fromHtml(yearlyPolicy.descriptionHtml ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY))
                                viewState.yearPolicyButton.set(yearlyPolicy.button ?: "")
                            }
                            viewState.isYearPolicyVisible.set(info.yearPolicyInfo != null)

                            info.benefitPeriodAndCancelInfo?.let { benefit ->
                                viewState.benefitSubTitle.set(HtmlCompat.fromHtml(benefit.subTitle ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY))
                                viewState.benefitTitle.set(HtmlCompat.fromHtml(benefit.title ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY))
                                viewState.benefitDescription.set(HtmlCompat.fromHtml(benefit.descriptionHtml ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY))
                                viewState.benefitSubDescription.set(HtmlCompat.fromHtml(benefit.subDescription ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY))
                                viewState.benefitButton.set(benefit.button ?: "")
                            }
                            viewState.isBenefitInfoVisible.set(info.benefitPeriodAndCancelInfo != null)

                            info.cancelNotice?.let { cancel ->
                                viewState.cancelNoticeTitle.set(HtmlCompat.fromHtml(cancel.title ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY))
                                viewState.cancelNoticeDescription.set(HtmlCompat.fromHtml(cancel.descriptionHtml ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY))
                            }
                            viewState.isCancelNoticeVisible.set(info.cancelNotice != null)

                            // Falls back to the local keep string when the server gives no button
                            // text.
                            viewState.keepButtonText.set(info.benefitKeepButton ?: stringProvider.getString(MembershipBenefitStringProvider.Code.KEEP_BENEFIT))
                        }

                        vipInfoResponse?.let { vip ->
                            vipResponse = vip
                        }

                        vipResponse?.let { vipInfo ->
                            val policyId           = vipInfo.settings?.policyId.toString()
                            val savedShipping      = vipInfo.settings?.savedShipping?.toInt().toString()

                            KinesisLogger.log(
                                pageName = logService.pageName,
                                eventName = EventName.BG,
                                stringProps = mutableMapOf<PropertyKey, String>().also { map ->
                                    map[PropertyKey.policy_id] = policyId
                                    // Taken from the constructor flag, not from the response.
                                    map[PropertyKey.termination_type] = if (fromTerminate) "terminate" else "auto_renewal_off"
                                    map[PropertyKey.saved_shipping] = savedShipping

                                    logService.deeplinkUri?.let { deeplinkUri ->
                                        map[PropertyKey.deeplink_uri] = deeplinkUri
                                    }
                                }
                            )
                        }
                    }
                }
                is ApiResult.Failure -> {
                    // The true flag asks for the failure to be shown in a dialog.
                    errorReporter().report(Pair(result.throwable, true))
                }
                else -> Unit
            }
            // Reached after success, failure and any other result, so the loader is dismissed
            // whenever the callback fires.
            viewState.isLoading.hideLoading()
        }, fromTerminate)
    }

    /**
     * The screen's streams: stateEvent carries the load failures the error reporter publishes (with whether to show
     * them in a dialog), actionEvent the button actions.
     */
    val events = MembershipBenefitEvents(stateEvent = errorEvents, actionEvent = viewActions)

    /** Wires the entity event streams (the base's mediator) that the log service and the screen observe. */
    fun wire() = observeEvents()

    /** The keep button: logged as the keep click, and the screen closes with the membership kept as it is. */
    fun onKeepClick() {
        // The same event goes to the entity stream for logging and to the screen as an action.
        entityEvents.stateEvent.postEvent(benefitevent.MembershipBenefitEvent.KeepClick)
        postAction(benefitevent.MembershipBenefitEvent.KeepClick)
    }

    /**
     * The end button (the benefits' button): logged as the terminate click of the screen's flow (ending the membership
     * or turning auto-renewal off), and handed to the screen as that confirmed choice.
     */
    fun onTerminateClick() {
        // A true fromTerminate posts Terminate and a false one posts AutoRenewalOff; the log
        // service records both as the terminate object.
        val click = if (fromTerminate) {
            benefitevent.MembershipBenefitEvent.TerminateClick.Terminate
        } else {
            benefitevent.MembershipBenefitEvent.TerminateClick.AutoRenewalOff
        }
        entityEvents.stateEvent.postEvent(click)
        postAction(click)
    }

    interface ViewModelFactory {
        fun create(
            logService: MembershipBenefitLogService,
            fromTerminate: Boolean
        ): MembershipBenefitViewModel
    }
}
