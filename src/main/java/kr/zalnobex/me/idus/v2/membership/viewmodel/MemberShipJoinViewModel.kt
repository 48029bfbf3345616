/*
 * Backs the membership join screen, shown as a dialog or an activity: it loads the membership
 * policies through the use case, turns each into a PolicyItem of spannable texts and keeps at most
 * one item marked as selected. A load fills vipResponseLiveData and the JoinViewState fields,
 * posts the item list to the screen, then selects the first policy. Selection and join taps come
 * back as MembershipJoinEvent through onBeforeEntityUpdated, and a join posts a log event before
 * the payment-opening UI event. The promotion timer and the disposables are released in onCleared.
 */
package kr.zalnobex.me.idus.v2.membership.viewmodel

import androidx.core.text.HtmlCompat
import androidx.lifecycle.MutableLiveData
import ap.PromotionTimer
import gr.JoinViewState
import result.ApiResult
import provider.StringProvider
import io.reactivex.disposables.CompositeDisposable
import kr.jalveren.iduscommon.util.DecoratedStringUtil
import kr.zalnobex.me.idus.v2.api.model.vipclub.VipResponse
import kr.zalnobex.me.idus.v2.domain.vipclub.MembershipUseCase
import kr.zalnobex.me.idus.v2.membership.log.MembershipJoinLogService
import ok.LogEvent
import util.hide
import pk.show
import kr.zalnobex.me.idus.v2.membership.views.model.PolicyItem
import uq.MembershipJoinEvent
import membershipevents.MembershipEvent
import uq.MembershipJoinUiEvent
import vl.BaseViewModel
import wj.TextOption
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey

class MemberShipJoinViewModel(
    private val viewType: VipViewType,
    logService: MembershipJoinLogService,
    private val getMembershipPolicesUseCase: MembershipUseCase,
    stringProvider: StringProvider
) : BaseViewModel() {

    /**
     * isDialog is set once, in init; isActivity is set only after a successful load.
     */
    val viewState = JoinViewState()
    val policyItems = ArrayList<PolicyItem>()

    val vipResponseLiveData = MutableLiveData<VipResponse>()

    /**
     * Lazy, so the timer takes the remaining time and LiveData of whatever response is in
     * vipResponseLiveData when it is first used; later loads reuse the same timer.
     */
    private val timer by lazy {
        PromotionTimer(vipResponseLiveData.value?.remainPromotionLiveData?.value?.toLong(), vipResponseLiveData.value?.remainPromotionLiveData)
    }

    /**
     * Lets selectPolicy skip a code that is already selected.
     */
    private var selectedPolicyCode: String? = null
    private val disposables = CompositeDisposable()

    init {
        logService.observeLogs(this)
        // Only VIP_DIALOG counts as a dialog, so VIP_FROM_CART gets false here.
        viewState.isDialog.set(viewType == VipViewType.VIP_DIALOG)
    }

    override fun onCleared() {
        timer.cancel()
        disposables.dispose()
    }

    /**
     * Any other event type falls through and does nothing.
     */
    override fun onBeforeEntityUpdated(entity: app.result5.UiEvent) = when(entity){
        is MembershipJoinEvent.SelectPolicy -> selectPolicy(entity.item.policyId)
        is MembershipJoinEvent.JoinPolicy -> joinPolicy(entity.item)
        else -> { }
    }

    fun loadMembershipPolicies() {
        show(viewState.isLoading)

        getMembershipPolicesUseCase.execute(disposables) {
            if(it is ApiResult.Success) {
                with(it.data){
                    vipResponseLiveData.value = this.vipResponse
                    if(this.vipResponse?.remainPromotionLiveData?.value != null) {
                        timer.start()
                    }

                    viewState.guideLabel.set(HtmlCompat.fromHtml(this.vipResponse?.guideLabel.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY))

                    when(viewType) {
                        VipViewType.VIP_DIALOG -> viewState.isActivity.set(false)
                        // VIP_FROM_CART sets neither value, so isActivity keeps its earlier state.
                        VipViewType.VIP_ACTIVITY -> viewState.isActivity.set(true)
                        else -> { }
                    }

                    val membershipPolicy = this.policyResponse
                    viewState.title.set(DecoratedStringUtil.join("", membershipPolicy?.title.orEmpty()))
                    viewState.subTitle.set(DecoratedStringUtil.join("", membershipPolicy?.subTitle.orEmpty()))
                    policyItems.clear()
                    selectedPolicyCode = null
                    // A response with no policies gives an empty list, and no policy is selected
                    // afterwards.
                    policyItems.addAll(membershipPolicy?.policies?.map {
                        // The first price line is rendered with a 0.2 text option
                        it.price?.firstOrNull()?.baselineAlignSpan = TextOption(0.2)
                        // Each item keeps this view model as its logger.
                        PolicyItem(
                            policyId = it.policyId.orEmpty(),
                            discountCharge = it.discountCharge.orEmpty(),
                            title = DecoratedStringUtil.toSpannable(it.title.orEmpty()),
                            price = DecoratedStringUtil.toSpannable(it.price.orEmpty()),
                            description = DecoratedStringUtil.toSpannable(it.description.orEmpty()),
                            buttonLabel = DecoratedStringUtil.toSpannable(it.button.orEmpty()),
                            badgeLabel = DecoratedStringUtil.toSpannable(it.badgeLabel.orEmpty()),
                            eventLogger = this@MemberShipJoinViewModel
                        )
                    } ?: emptyList())
                    postUiEvent(MembershipJoinUiEvent.ShowPolicies(policyItems))
                    // Selects the first policy once the list has been posted, which also sets
                    // selectedDescription.
                    membershipPolicy?.policies?.firstOrNull()?.policyId?.let { policyId -> selectPolicy(policyId) }
                }
            } else if(it is ApiResult.Failure) {
                // On a failure the items, title and timer keep their previous values.
                errorReporter.report(it.throwable to true)
            }
            // Runs for every result, so the loading flag is hidden on success, failure or any
            // other result.
            hide(viewState.isLoading)
        }
    }

    private fun selectPolicy(policyCode: String) {
        // Re-selecting the current policy changes nothing.
        if((selectedPolicyCode ?: "") == policyCode) return

        // Walks every item so that the previous selection is hidden in the same pass. An unknown
        // code hides all items and leaves selectedPolicyCode as it was.
        policyItems.forEach {
            val isSelected = it.policyId == policyCode
            if(isSelected) {
                show(it.selected)
                selectedPolicyCode = policyCode
                viewState.selectedDescription.set(it.description)
            } else {
                hide(it.selected)
            }
        }
    }

    /**
     * The screen's actions as it observes them (MemberShipJoinActivity and MemberShipJoinDialog): the loaded policies
     * handed to the screen's list; navigation actions on their own stream.
     */
    val events = MembershipJoinEvents(viewEvents)

    /** Loads what the join screen shows: the policies and the user's VIP info ([loadMembershipPolicies]). */
    fun getInformation() = loadMembershipPolicies()

    /** Logs that the join page (activity or dialog, as [viewType] says) was opened. */
    fun setJoinDialogOpenLog() {
        // Sends an impression for the join page with the view type name, such as VIP_DIALOG, as
        // its type property.
        KinesisLogger.log(
            pageName = PageName.vip_join,
            eventName = EventName.IMPRESSION,
            objectName = Object.vip_join.name,
            stringProps = mapOf(PropertyKey.type to viewType.name)
        )
    }

    /**
     * The join button of [item]: logged as the screen's join click (MembershipEvent.JoinPolicy, which the log service
     * sends) and handed to the screen, which opens the payment screen for the policy.
     */
    private fun joinPolicy(item: PolicyItem) {
        // The log event is posted before the payment event, even when the id is not numeric.
        entityEvents.stateEvent.postEvent(MembershipEvent.JoinPolicy(item.policyId))
        // A policy id that does not parse as an Int, such as "abc", opens no payment screen.
        item.policyId.toIntOrNull()?.let { postUiEvent(MembershipJoinUiEvent.OpenPayment(it)) }
    }

    /** Builds the join view model for a screen of [viewType] with the screen's log service. */
    interface Factory {
        fun create(viewType: VipViewType, logService: MembershipJoinLogService): MemberShipJoinViewModel
    }

    enum class VipViewType {
        VIP_DIALOG,
        VIP_ACTIVITY,
        VIP_FROM_CART
    }
}
