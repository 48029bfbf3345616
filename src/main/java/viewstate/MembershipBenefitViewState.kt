package viewstate

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

/**
 * What the membership benefit (termination) screen binds, as MembershipBenefitViewModel fills it from the benefit info:
 * the header, the annual-policy block, the benefit period and cancel block, the cancel notice, each with its
 * visibility, the keep button's label, and the loading flag. The HTML texts are kept as the parsed CharSequence.
 */
class MembershipBenefitViewState {
    val isLoading = ObservableBoolean(false)

    val title = ObservableField<CharSequence>()
    val subTitle = ObservableField<String>()
    val description = ObservableField<String>()

    val yearPolicyTitle = ObservableField<CharSequence>()
    val yearPolicySubTitle = ObservableField<CharSequence>()
    val yearPolicyDescription = ObservableField<CharSequence>()
    val yearPolicyButton = ObservableField<String>()
    val isYearPolicyVisible = ObservableBoolean(false)

    val benefitTitle = ObservableField<CharSequence>()
    val benefitSubTitle = ObservableField<CharSequence>()
    val benefitDescription = ObservableField<CharSequence>()
    val benefitSubDescription = ObservableField<CharSequence>()
    val benefitButton = ObservableField<String>()
    val isBenefitInfoVisible = ObservableBoolean(false)

    val cancelNoticeTitle = ObservableField<CharSequence>()
    val cancelNoticeDescription = ObservableField<CharSequence>()
    val isCancelNoticeVisible = ObservableBoolean(false)

    val keepButtonText = ObservableField<String>()
}
