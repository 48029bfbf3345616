package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.Observable
import androidx.databinding.ViewDataBinding
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.membership.benefit.viewmodel.MembershipBenefitViewModel

/**
 * Binding of layout/activity_membership_benefit (the membership benefit screen shown before ending the membership):
 * every text, block visibility and the loading indicator follow the view model's MembershipBenefitViewState; the
 * header description is the answer's HTML, shown parsed.
 */
class ActivityMembershipBenefitBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, FIELD_COUNT) {

    val tvMembershipBenefitTitle: TextView = checkNotNull(root.findViewById(R.id.tv_membership_benefit_title))
    val tvMembershipBenefitSubTitle: TextView = checkNotNull(root.findViewById(R.id.tv_membership_benefit_sub_title))
    val tvMembershipBenefitDescription: TextView = checkNotNull(root.findViewById(R.id.tv_membership_benefit_description))
    val llMembershipBenefitYearPolicy: View = checkNotNull(root.findViewById(R.id.ll_membership_benefit_year_policy))
    val tvMembershipBenefitYearSubTitle: TextView = checkNotNull(root.findViewById(R.id.tv_membership_benefit_year_sub_title))
    val tvMembershipBenefitYearTitle: TextView = checkNotNull(root.findViewById(R.id.tv_membership_benefit_year_title))
    val tvMembershipBenefitYearDescription: TextView = checkNotNull(root.findViewById(R.id.tv_membership_benefit_year_description))
    val tvMembershipBenefitYearButton: TextView = checkNotNull(root.findViewById(R.id.tv_membership_benefit_year_button))
    val llMembershipBenefitPeriod: View = checkNotNull(root.findViewById(R.id.ll_membership_benefit_period))
    val tvMembershipBenefitPeriodSubTitle: TextView = checkNotNull(root.findViewById(R.id.tv_membership_benefit_period_sub_title))
    val tvMembershipBenefitPeriodTitle: TextView = checkNotNull(root.findViewById(R.id.tv_membership_benefit_period_title))
    val tvMembershipBenefitPeriodDescription: TextView = checkNotNull(root.findViewById(R.id.tv_membership_benefit_period_description))
    val tvMembershipBenefitPeriodSubDescription: TextView = checkNotNull(root.findViewById(R.id.tv_membership_benefit_period_sub_description))
    val tvMembershipBenefitPeriodButton: TextView = checkNotNull(root.findViewById(R.id.tv_membership_benefit_period_button))
    val llMembershipBenefitCancelNotice: View = checkNotNull(root.findViewById(R.id.ll_membership_benefit_cancel_notice))
    val tvMembershipBenefitCancelNoticeTitle: TextView = checkNotNull(root.findViewById(R.id.tv_membership_benefit_cancel_notice_title))
    val tvMembershipBenefitCancelNoticeDescription: TextView = checkNotNull(root.findViewById(R.id.tv_membership_benefit_cancel_notice_description))
    val tvMembershipBenefitKeep: TextView = checkNotNull(root.findViewById(R.id.tv_membership_benefit_keep))
    val pbMembershipBenefitLoading: ProgressBar = checkNotNull(root.findViewById(R.id.pb_membership_benefit_loading))

    private var dirty = false

    var vm: MembershipBenefitViewModel? = null
        set(value) {
            field = value
            markDirty()
        }

    init {
        setRootTag(root)
        invalidateAll()
    }

    private fun markDirty() {
        synchronized(this) { dirty = true }
        requestRebind()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (value !is MembershipBenefitViewModel) return false
        vm = value
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        synchronized(this) { dirty = true }
        return true
    }

    override fun executeBindings() {
        synchronized(this) {
            if (!dirty) return
            dirty = false
        }
        val state = vm?.viewState
        // Each observed field of the state gets its own local id, so a change of any one rebinds the screen.
        listOf<Observable?>(
            state?.isLoading, state?.title, state?.subTitle, state?.description,
            state?.yearPolicyTitle, state?.yearPolicySubTitle, state?.yearPolicyDescription, state?.yearPolicyButton,
            state?.isYearPolicyVisible, state?.benefitTitle, state?.benefitSubTitle, state?.benefitDescription,
            state?.benefitSubDescription, state?.benefitButton, state?.isBenefitInfoVisible, state?.cancelNoticeTitle,
            state?.cancelNoticeDescription, state?.isCancelNoticeVisible, state?.keepButtonText
        ).forEachIndexed { index, observable -> updateRegistration(index, observable) }

        tvMembershipBenefitTitle.text = state?.title?.get()
        tvMembershipBenefitSubTitle.text = state?.subTitle?.get()
        tvMembershipBenefitDescription.text = HtmlCompat.fromHtml(state?.description?.get() ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)

        llMembershipBenefitYearPolicy.visibility = visibleIf(state?.isYearPolicyVisible?.get() == true)
        tvMembershipBenefitYearSubTitle.text = state?.yearPolicySubTitle?.get()
        tvMembershipBenefitYearTitle.text = state?.yearPolicyTitle?.get()
        tvMembershipBenefitYearDescription.text = state?.yearPolicyDescription?.get()
        tvMembershipBenefitYearButton.text = state?.yearPolicyButton?.get()

        llMembershipBenefitPeriod.visibility = visibleIf(state?.isBenefitInfoVisible?.get() == true)
        tvMembershipBenefitPeriodSubTitle.text = state?.benefitSubTitle?.get()
        tvMembershipBenefitPeriodTitle.text = state?.benefitTitle?.get()
        tvMembershipBenefitPeriodDescription.text = state?.benefitDescription?.get()
        tvMembershipBenefitPeriodSubDescription.text = state?.benefitSubDescription?.get()
        tvMembershipBenefitPeriodButton.text = state?.benefitButton?.get()

        llMembershipBenefitCancelNotice.visibility = visibleIf(state?.isCancelNoticeVisible?.get() == true)
        tvMembershipBenefitCancelNoticeTitle.text = state?.cancelNoticeTitle?.get()
        tvMembershipBenefitCancelNoticeDescription.text = state?.cancelNoticeDescription?.get()

        tvMembershipBenefitKeep.text = state?.keepButtonText?.get()
        val model = vm
        tvMembershipBenefitKeep.setOnClickListener(model?.let { View.OnClickListener { _ -> it.onKeepClick() } })
        tvMembershipBenefitPeriodButton.setOnClickListener(model?.let { View.OnClickListener { _ -> it.onTerminateClick() } })
        pbMembershipBenefitLoading.visibility = visibleIf(state?.isLoading?.get() == true)
    }

    private fun visibleIf(visible: Boolean): Int = if (visible) View.VISIBLE else View.GONE

    override fun invalidateAll() {
        markDirty()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirty }

    companion object {
        /** The observed fields of MembershipBenefitViewState. */
        private const val FIELD_COUNT = 19

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityMembershipBenefitBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityMembershipBenefitBinding {
            val root = inflater.inflate(R.layout.activity_membership_benefit, parent, false)
            if (attachToParent) parent?.addView(root)
            return ActivityMembershipBenefitBinding(root)
        }

        @JvmStatic
        fun bind(view: View): ActivityMembershipBenefitBinding = ActivityMembershipBenefitBinding(view)
    }
}
