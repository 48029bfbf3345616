package kr.jalveren.iduscommon.v2.ui.checkout.viewmodel

import androidx.databinding.ObservableField

/**
 * The discount rows of a checkout: a first amount, then two amounts with their labels. DiscountSetDataAction
 * fills them from a (value, (value, label), (value, label)) triple; only the first amount may be missing.
 */
class DiscountViewModel {
    val firstValue = ObservableField<Int?>()
    val secondValue = ObservableField<Int>()
    val secondLabel = ObservableField<String?>()
    val thirdValue = ObservableField<Int>()
    val thirdLabel = ObservableField<String?>()
}
