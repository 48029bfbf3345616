/*
 * Two-way data binding for a card registration form. Values flow from observables on a
 * PaymentCardRegisterViewModel into the mapped views, and InverseBindingListener objects copy user
 * edits back into those same observables. Each observable is registered under a local id through
 * updateRegistration. A change reaches onFieldChange and sets the matching bit in dirtyField; a
 * later executeBindings pass takes and clears the bits and refreshes only the views they cover.
 * setForm and invalidateAll set the two top bits, which every group mask includes. Click handlers
 * are cached callable objects tied to the current form, and the submit handler validates, packs
 * and sends the entered values through an RxJava Single.
 */
package app.binding2

import android.util.Base64
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.schedulers.Schedulers

import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import kr.zalnobex.me.idus.presentation.payment.card.register.view.PaymentCardRegisterStringProvider

import org.json.JSONObject

import app.callbacks2.CallbackAdapter
import app.callback.ResultDispatcher
import app.deal.DealAction
import app.apiholder.TaggedLambda
import app.logging2.AppLog
import app.callback3.ApiHolderE
import app.util.Result2
import session.UserSession
import androidx.databinding.adapters.CompoundButtonBindingAdapter as CheckedBindingAdapters
import textutils.TextBindingAdapter
import app.util3.getInverted
import app.util3.getLength
import app.util3.isTrue
import app.util3.setTrue
import app.model.bindVisibility
import app.model.setThrottledClickListenerWithDelay
import payment.card.register.PaymentCardRegisterViewModel

/**
 * The private constructor takes the array filled by mapBindings and hands 21 of its slots to
 * FormBinding2 by fixed index. A null slot, or a view of another type, makes the cast throw while
 * the binding is built.
 */
class PaymentCardRegisterBinding private constructor(
    component: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : FormBinding2(
    component,
    view,
    os[23] as AppCompatButton,
    os[17] as AppCompatButton,
    os[18] as AppCompatButton,
    os[8] as AppCompatButton,
    os[9] as AppCompatButton,
    os[24] as AppCompatCheckBox,
    os[10] as AppCompatEditText,
    os[19] as AppCompatEditText,
    os[20] as AppCompatEditText,
    os[21] as AppCompatEditText,
    os[13] as AppCompatEditText,
    os[14] as AppCompatEditText,
    os[15] as AppCompatEditText,
    os[16] as AppCompatEditText,
    os[22] as AppCompatEditText,
    os[4] as AppCompatEditText,
    os[5] as AppCompatEditText,
    os[6] as AppCompatEditText,
    os[7] as AppCompatEditText,
    os[11] as AppCompatEditText,
    os[27] as AppCompatImageView
) {
    /**
     * Public entry point: mapBindings walks the view tree into a 33-slot array, using the
     * companion's idToIndexMap to place the views found by id in slots 26 to 32.
     */
    constructor(component: DataBindingComponent?, view: View) : this(
        component,
        view,
        ViewDataBinding.mapBindings(component, view, 33, null, idToIndexMap)
    )

    /**
     * Runs when checkBox changes state and copies isChecked into form.messageHandler.emptyVisible;
     * a null form, messageHandler or field ends the copy silently. Writing the field notifies
     * registration 20, which sets bit 0x100000 so that the next pass pushes the same value back
     * into checkBox.
     */
    private val boundFormCardAgreeCheckedListener = object : InverseBindingListener {
        override fun onChange() {
            val checkboxListener = checkBox.isChecked
            val formModel = form
            if (formModel != null) {
                val messageField = formModel.messageHandler
                if (messageField != null) {
                    val agreeField = messageField.emptyVisible
                    if (agreeField != null) {
                        agreeField.set(checkboxListener)
                    }
                }
            }
        }
    }
    /**
     * Copies fieldTen's text into cardFormState.titleText (registration 9, bit 0x200), the value
     * executeBindings writes back into fieldTen. It uses the same null-chain guard as the other
     * listeners.
     */
    private val boundFormCardBirthdayListener = object : InverseBindingListener {
        override fun onChange() {
            val birthdayAdapter = TextBindingAdapter.getText(fieldTen)
            val formModel = form
            if (formModel != null) {
                val cardFormData = formModel.cardFormState
                if (cardFormData != null) {
                    val birthdayText = cardFormData.titleText
                    if (birthdayText != null) {
                        birthdayText.set(birthdayAdapter)
                    }
                }
            }
        }
    }
    /**
     * Copies fieldFourteen into cardFormState.footerText (registration 5, bit 0x20). The submit
     * check needs at least two characters there when enabled is true, and the value is sent as
     * bpass.
     */
    private val boundFormCardBusinessListener = object : InverseBindingListener {
        override fun onChange() {
            val businessNumberAdapter = TextBindingAdapter.getText(fieldFourteen)
            val formModel = form
            if (formModel != null) {
                val cardFormData = formModel.cardFormState
                if (cardFormData != null) {
                    val businessNumberText = cardFormData.footerText
                    if (businessNumberText != null) {
                        businessNumberText.set(businessNumberAdapter)
                    }
                }
            }
        }
    }
    /**
     * Copies fieldFour into eventLog.ninthText (registration 17, bit 0x20000), the last of the
     * three parts summed against ten in the submit check.
     */
    private val boundFormCardCvcListener = object : InverseBindingListener {
        override fun onChange() {
            val cvcAdapter = TextBindingAdapter.getText(fieldFour)
            val formModel = form
            if (formModel != null) {
                val formData = formModel.eventLog
                if (formData != null) {
                    val cvcText = formData.ninthText
                    if (cvcText != null) {
                        cvcText.set(cvcAdapter)
                    }
                }
            }
        }
    }
    /**
     * Copies fieldEleven into cardFormState.subtitleText (registration 13, bit 0x2000), the second
     * of the four parts joined into cardno when enabled is true.
     */
    private val boundFormCardExpiryListener = object : InverseBindingListener {
        override fun onChange() {
            val expiryAdapter = TextBindingAdapter.getText(fieldEleven)
            val formModel = form
            if (formModel != null) {
                val cardFormData = formModel.cardFormState
                if (cardFormData != null) {
                    val expiryText = cardFormData.subtitleText
                    if (expiryText != null) {
                        expiryText.set(expiryAdapter)
                    }
                }
            }
        }
    }
    /**
     * Copies fieldThree into eventLog.eighthText (registration 12, bit 0x1000), the middle part of
     * socialno when enabled is false.
     */
    private val boundFormCardHolderListener = object : InverseBindingListener {
        override fun onChange() {
            val holderAdapter = TextBindingAdapter.getText(fieldThree)
            val formModel = form
            if (formModel != null) {
                val formData = formModel.eventLog
                if (formData != null) {
                    val holderText = formData.eighthText
                    if (holderText != null) {
                        holderText.set(holderAdapter)
                    }
                }
            }
        }
    }
    /**
     * Copies fieldOne into cardFormState.codeText (registration 14, bit 0x4000), which must be at
     * least six long and is sent on its own as socialno.
     */
    private val boundFormCardMonthListener = object : InverseBindingListener {
        override fun onChange() {
            val monthAdapter = TextBindingAdapter.getText(fieldOne)
            val formModel = form
            if (formModel != null) {
                val cardFormData = formModel.cardFormState
                if (cardFormData != null) {
                    val monthText = cardFormData.codeText
                    if (monthText != null) {
                        monthText.set(monthAdapter)
                    }
                }
            }
        }
    }
    /**
     * Copies fieldSix into eventLog.secondText (registration 6, bit 0x40), the second of the four
     * cardno parts when enabled is false.
     */
    private val boundFormCardNameListener = object : InverseBindingListener {
        override fun onChange() {
            val nameAdapter = TextBindingAdapter.getText(fieldSix)
            val formModel = form
            if (formModel != null) {
                val formData = formModel.eventLog
                if (formData != null) {
                    val nameText = formData.secondText
                    if (nameText != null) {
                        nameText.set(nameAdapter)
                    }
                }
            }
        }
    }
    /**
     * Reads buttonTwo, which also carries a click handler, into eventLog.fifthText (registration
     * 4, bit 0x10). Its first two characters become mm when enabled is false.
     */
    private val boundFormCardNumberPart1Listener = object : InverseBindingListener {
        override fun onChange() {
            val part1Adapter = TextBindingAdapter.getText(buttonTwo)
            val formModel = form
            if (formModel != null) {
                val formData = formModel.eventLog
                if (formData != null) {
                    val cardNumberPart1Text = formData.fifthText
                    if (cardNumberPart1Text != null) {
                        cardNumberPart1Text.set(part1Adapter)
                    }
                }
            }
        }
    }
    /**
     * Copies buttonThree into eventLog.sixthText (registration 16, bit 0x10000). Its characters at
     * index 2 and 3 become yy when enabled is false.
     */
    private val boundFormCardNumberPart2Listener = object : InverseBindingListener {
        override fun onChange() {
            val part2Adapter = TextBindingAdapter.getText(buttonThree)
            val formModel = form
            if (formModel != null) {
                val formData = formModel.eventLog
                if (formData != null) {
                    val cardNumberPart2Text = formData.sixthText
                    if (cardNumberPart2Text != null) {
                        cardNumberPart2Text.set(part2Adapter)
                    }
                }
            }
        }
    }
    /**
     * Copies buttonFour into cardFormState.discountText (registration 7, bit 0x80). Its first two
     * characters become mm when enabled is true.
     */
    private val boundFormCardNumberPart3Listener = object : InverseBindingListener {
        override fun onChange() {
            val part3Adapter = TextBindingAdapter.getText(buttonFour)
            val formModel = form
            if (formModel != null) {
                val cardFormData = formModel.cardFormState
                if (cardFormData != null) {
                    val part3Text = cardFormData.discountText
                    if (part3Text != null) {
                        part3Text.set(part3Adapter)
                    }
                }
            }
        }
    }
    /**
     * Copies buttonFive into cardFormState.validityText (registration 10, bit 0x400). Characters 2
     * and 3 become yy when enabled is true, so "abcd" is sent as "cd".
     */
    private val boundFormCardNumberPart4Listener = object : InverseBindingListener {
        override fun onChange() {
            val part4Adapter = TextBindingAdapter.getText(buttonFive)
            val formModel = form
            if (formModel != null) {
                val cardFormData = formModel.cardFormState
                if (cardFormData != null) {
                    val part4Text = cardFormData.validityText
                    if (part4Text != null) {
                        part4Text.set(part4Adapter)
                    }
                }
            }
        }
    }
    /**
     * Copies fieldTwelve into cardFormState.descriptionText (registration 18, bit 0x40000), the
     * third cardno part when enabled is true.
     */
    private val boundFormCardOwnerListener = object : InverseBindingListener {
        override fun onChange() {
            val ownerAdapter = TextBindingAdapter.getText(fieldTwelve)
            val formModel = form
            if (formModel != null) {
                val cardFormData = formModel.cardFormState
                if (cardFormData != null) {
                    val ownerText = cardFormData.descriptionText
                    if (ownerText != null) {
                        ownerText.set(ownerAdapter)
                    }
                }
            }
        }
    }
    /**
     * Copies fieldNine into eventLog.tenthText (registration 1, bit 0x2). When enabled is false
     * this is sent as bpass and must be at least two long.
     */
    private val boundFormCardPinListener = object : InverseBindingListener {
        override fun onChange() {
            val pinAdapter = TextBindingAdapter.getText(fieldNine)
            val formModel = form
            if (formModel != null) {
                val formData = formModel.eventLog
                if (formData != null) {
                    val pinText = formData.tenthText
                    if (pinText != null) {
                        pinText.set(pinAdapter)
                    }
                }
            }
        }
    }
    /**
     * Copies fieldSeven into eventLog.thirdText (registration 11, bit 0x800), the third cardno
     * part when enabled is false.
     */
    private val boundFormCardPrefixListener = object : InverseBindingListener {
        override fun onChange() {
            val prefixAdapter = TextBindingAdapter.getText(fieldSeven)
            val formModel = form
            if (formModel != null) {
                val formData = formModel.eventLog
                if (formData != null) {
                    val prefixText = formData.thirdText
                    if (prefixText != null) {
                        prefixText.set(prefixAdapter)
                    }
                }
            }
        }
    }
    /**
     * Copies radioBusiness's checked state into messageHandler.loadingVisible (registration 2, bit
     * 0x4). That flag in turn sets radioBusiness's check and layoutPersonal's visibility.
     */
    private val boundFormCardPrivacyCheckedListener = object : InverseBindingListener {
        override fun onChange() {
            val radioLoadingVisible = radioBusiness.isChecked
            val formModel = form
            if (formModel != null) {
                val messageField = formModel.messageHandler
                if (messageField != null) {
                    val radioLoadingField = messageField.loadingVisible
                    if (radioLoadingField != null) {
                        radioLoadingField.set(radioLoadingVisible)
                    }
                }
            }
        }
    }
    /**
     * Copies fieldTwo into eventLog.seventhText (registration 8, bit 0x100), the first part of
     * socialno and of the sum checked against ten.
     */
    private val boundFormCardSeventhTextListener = object : InverseBindingListener {
        override fun onChange() {
            val seventhAdapter = TextBindingAdapter.getText(fieldTwo)
            val formModel = form
            if (formModel != null) {
                val formData = formModel.eventLog
                if (formData != null) {
                    val seventhText = formData.seventhText
                    if (seventhText != null) {
                        seventhText.set(seventhAdapter)
                    }
                }
            }
        }
    }
    /**
     * Copies fieldThirteen into cardFormState.priceText (registration 3, bit 0x8), the fourth
     * cardno part when enabled is true.
     */
    private val boundFormCardSocialListener = object : InverseBindingListener {
        override fun onChange() {
            val socialAdapter = TextBindingAdapter.getText(fieldThirteen)
            val formModel = form
            if (formModel != null) {
                val cardFormData = formModel.cardFormState
                if (cardFormData != null) {
                    val socialText = cardFormData.priceText
                    if (socialText != null) {
                        socialText.set(socialAdapter)
                    }
                }
            }
        }
    }
    /**
     * Copies fieldFive into eventLog.firstText (registration 19, bit 0x80000), the first cardno
     * part when enabled is false.
     */
    private val boundFormCardStatusListener = object : InverseBindingListener {
        override fun onChange() {
            val statusAdapter = TextBindingAdapter.getText(fieldFive)
            val formModel = form
            if (formModel != null) {
                val formData = formModel.eventLog
                if (formData != null) {
                    val statusText = formData.firstText
                    if (statusText != null) {
                        statusText.set(statusAdapter)
                    }
                }
            }
        }
    }
    /**
     * Copies fieldEight into eventLog.fourthText (registration 15, bit 0x8000), the fourth cardno
     * part when enabled is false.
     */
    private val boundFormCardSuffixListener = object : InverseBindingListener {
        override fun onChange() {
            val suffixAdapter = TextBindingAdapter.getText(fieldEight)
            val formModel = form
            if (formModel != null) {
                val formData = formModel.eventLog
                if (formData != null) {
                    val suffixText = formData.fourthText
                    if (suffixText != null) {
                        suffixText.set(suffixAdapter)
                    }
                }
            }
        }
    }
    /**
     * Copies radioPersonal's checked state into messageHandler.enabled (registration 0, bit 0x1).
     * That flag selects which field set SubmitCardRegistrationAction validates and sends, and it
     * also drives radioPersonal and layoutBusiness.
     */
    private val boundFormCardTermsCheckedListener = object : InverseBindingListener {
        override fun onChange() {
            val radioVisible = radioPersonal.isChecked
            val formModel = form
            if (formModel != null) {
                val messageField = formModel.messageHandler
                if (messageField != null) {
                    val termsField = messageField.enabled
                    if (termsField != null) {
                        termsField.set(radioVisible)
                    }
                }
            }
        }
    }
    /**
     * Pending-work bits, guarded by synchronized(this). Bit n (0 to 20) means the observable
     * registered under local id n changed, 0x200000 means setForm ran, and 0x400000 means
     * invalidateAll ran. The -1 start value is overwritten by invalidateAll in init.
     */
    private var dirtyField = -1L
    val frameCardInfo: FrameLayout
    val layoutBusiness: LinearLayout
    val layoutPersonal: LinearLayout
    /**
     * Click handlers are created on the first pass with a non-null form and re-pointed at the
     * current form on each full rebind. clearDataAction holds the SubmitCardRegistrationAction,
     * and resetAction holds the ClearDataAction.
     */
    var clearDataAction: SubmitCardRegistrationAction? = null
    var showPolicyAction: ShowPolicyAction? = null
    var showCancelAction: ShowCancelAction? = null
    var resetAction: ClearDataAction? = null
    val radioBusiness: AppCompatRadioButton
    val radioPersonal: AppCompatRadioButton
    val buttonSubmit: AppCompatButton

    /**
     * Clears the tags mapBindings used to find each bound view. setRootTag then ties this binding
     * to the root view, and invalidateAll sets 0x400000 so the first pass also installs the text
     * watchers and checked listeners.
     */
    init {
        buttonOne.setTag(null)
        buttonTwo.setTag(null)
        buttonThree.setTag(null)
        buttonFour.setTag(null)
        buttonFive.setTag(null)
        checkBox.setTag(null)
        fieldOne.setTag(null)
        fieldTwo.setTag(null)
        fieldThree.setTag(null)
        fieldFour.setTag(null)
        fieldFive.setTag(null)
        fieldSix.setTag(null)
        fieldSeven.setTag(null)
        fieldEight.setTag(null)
        fieldNine.setTag(null)
        fieldTen.setTag(null)
        fieldEleven.setTag(null)
        fieldTwelve.setTag(null)
        fieldThirteen.setTag(null)
        fieldFourteen.setTag(null)
        // Slots 0, 1, 12, 2, 25 and 3 become the six views this class declares itself, each with
        // its tag cleared like the others.
        frameCardInfo = os[0] as FrameLayout
        frameCardInfo.setTag(null)
        radioPersonal = os[1] as AppCompatRadioButton
        radioPersonal.setTag(null)
        layoutPersonal = os[12] as LinearLayout
        layoutPersonal.setTag(null)
        radioBusiness = os[2] as AppCompatRadioButton
        radioBusiness.setTag(null)
        buttonSubmit = os[25] as AppCompatButton
        buttonSubmit.setTag(null)
        layoutBusiness = os[3] as LinearLayout
        layoutBusiness.setTag(null)
        setRootTag(view)
        invalidateAll()
    }

    /**
     * Stores the model and marks bit 0x200000, which every group mask in executeBindings includes,
     * so the next pass re-reads and re-registers each observable from the new model. 115 is the
     * variable id setVariable routes here. A null model leaves every text null, every check false
     * and every click handler null.
     */
    override fun setForm(formModel: PaymentCardRegisterViewModel?) {
        form = formModel
        synchronized(this) {
            dirtyField = dirtyField or 0x200000L
        }
        notifyPropertyChanged(115)
        super.requestRebind()
    }

    /**
     * The binding runtime calls this with the local id given to updateRegistration, and id n ends
     * up as bit 1 shl n (id 9 sets 0x200). A true result makes the runtime request a rebind. The
     * casts only assert the observable type, and ids outside 0 to 20 return false.
     */
    override fun onFieldChange(fieldId: Int, underlyingField: Any?, fieldValue: Int): Boolean {
        return when (fieldId) {
            0 -> {
                underlyingField as ObservableBoolean
                onChangeCardViewModelField(fieldValue)
            }

            1 -> {
                underlyingField as ObservableField<*>
                onChangeCardBirthdayField(fieldValue)
            }

            2 -> {
                underlyingField as ObservableBoolean
                onChangeCardSubmitField(fieldValue)
            }

            3 -> {
                underlyingField as ObservableField<*>
                onChangeCardCvcField(fieldValue)
            }

            4 -> {
                underlyingField as ObservableField<*>
                onChangeCardPrefixField(fieldValue)
            }

            5 -> {
                underlyingField as ObservableField<*>
                onChangeCardPrivacyField(fieldValue)
            }

            6 -> {
                underlyingField as ObservableField<*>
                onChangeCardNameField(fieldValue)
            }

            7 -> {
                underlyingField as ObservableField<*>
                onChangeCardTermsField(fieldValue)
            }

            8 -> {
                underlyingField as ObservableField<*>
                onChangeCardNumberField(fieldValue)
            }

            9 -> {
                underlyingField as ObservableField<*>
                onChangeCardBusinessField(fieldValue)
            }

            10 -> {
                underlyingField as ObservableField<*>
                onChangeCardAgreeField(fieldValue)
            }

            11 -> {
                underlyingField as ObservableField<*>
                onChangeCardOwnerField(fieldValue)
            }

            12 -> {
                underlyingField as ObservableField<*>
                onChangeCardPinField(fieldValue)
            }

            13 -> {
                underlyingField as ObservableField<*>
                onChangeCardMonthField(fieldValue)
            }

            14 -> {
                underlyingField as ObservableField<*>
                onChangeCardYearField(fieldValue)
            }

            15 -> {
                underlyingField as ObservableField<*>
                onChangeCardSocialField(fieldValue)
            }

            16 -> {
                underlyingField as ObservableField<*>
                onChangeCardSuffixField(fieldValue)
            }

            17 -> {
                underlyingField as ObservableField<*>
                onChangeCardStatusField(fieldValue)
            }

            18 -> {
                underlyingField as ObservableField<*>
                onChangeCardHolderField(fieldValue)
            }

            19 -> {
                underlyingField as ObservableField<*>
                onChangeCardExpiryField(fieldValue)
            }

            20 -> {
                underlyingField as ObservableBoolean
                onChangeCardBinding(fieldValue)
            }

            else -> false
        }
    }

    /**
     * Registration 10 (cardFormState.validityText) sets bit 0x400, which refreshes buttonFive. As
     * in every handler below, only property id 0, a change of the whole value, marks a bit; other
     * ids return false.
     */
    private fun onChangeCardAgreeField(changedField: Int): Boolean {
        return if (changedField == 0) {
            synchronized(this) {
                dirtyField = dirtyField or 0x400L
            }
            true
        } else {
            false
        }
    }

    /**
     * Registration 20 (messageHandler.emptyVisible) sets bit 0x100000, which re-reads that flag
     * and sets checkBox's checked state.
     */
    private fun onChangeCardBinding(changedField: Int): Boolean {
        return when (changedField) {
            0 -> {
                synchronized(this) {
                    dirtyField = dirtyField or 0x100000L
                }
                true
            }

            else -> false
        }
    }

    /**
     * Registration 1 (eventLog.tenthText) sets bit 0x2, which rewrites fieldNine.
     */
    private fun onChangeCardBirthdayField(changedField: Int): Boolean {
        return if (changedField == 0) {
            synchronized(this) {
                dirtyField = dirtyField or 2L
            }
            true
        } else {
            false
        }
    }

    /**
     * Registration 9 (cardFormState.titleText) sets bit 0x200, which rewrites fieldTen.
     */
    private fun onChangeCardBusinessField(changedField: Int): Boolean {
        return if (changedField == 0) {
            synchronized(this) {
                dirtyField = dirtyField or 0x200L
            }
            true
        } else {
            false
        }
    }

    /**
     * Registration 3 (cardFormState.priceText) sets bit 0x8, which rewrites fieldThirteen.
     */
    private fun onChangeCardCvcField(changedField: Int): Boolean {
        return if (changedField == 0) {
            synchronized(this) {
                dirtyField = dirtyField or 8L
            }
            true
        } else {
            false
        }
    }

    /**
     * Registration 19 (eventLog.firstText) sets bit 0x80000, which rewrites fieldFive.
     */
    private fun onChangeCardExpiryField(changedField: Int): Boolean {
        return if (changedField == 0) {
            synchronized(this) {
                dirtyField = dirtyField or 0x80000L
            }
            true
        } else {
            false
        }
    }

    /**
     * Registration 18 (cardFormState.descriptionText) sets bit 0x40000, which rewrites
     * fieldTwelve.
     */
    private fun onChangeCardHolderField(changedField: Int): Boolean {
        return if (changedField == 0) {
            synchronized(this) {
                dirtyField = dirtyField or 0x40000L
            }
            true
        } else {
            false
        }
    }

    /**
     * Registration 13 (cardFormState.subtitleText) sets bit 0x2000, which rewrites fieldEleven.
     */
    private fun onChangeCardMonthField(changedField: Int): Boolean {
        return if (changedField == 0) {
            synchronized(this) {
                dirtyField = dirtyField or 0x2000L
            }
            true
        } else {
            false
        }
    }

    /**
     * Registration 6 (eventLog.secondText) sets bit 0x40, which rewrites fieldSix.
     */
    private fun onChangeCardNameField(changedField: Int): Boolean {
        return if (changedField == 0) {
            synchronized(this) {
                dirtyField = dirtyField or 0x40L
            }
            true
        } else {
            false
        }
    }

    /**
     * Registration 8 (eventLog.seventhText) sets bit 0x100, which rewrites fieldTwo.
     */
    private fun onChangeCardNumberField(changedField: Int): Boolean {
        return if (changedField == 0) {
            synchronized(this) {
                dirtyField = dirtyField or 0x100L
            }
            true
        } else {
            false
        }
    }

    /**
     * Registration 11 (eventLog.thirdText) sets bit 0x800, which rewrites fieldSeven.
     */
    private fun onChangeCardOwnerField(changedField: Int): Boolean {
        return if (changedField == 0) {
            synchronized(this) {
                dirtyField = dirtyField or 0x800L
            }
            true
        } else {
            false
        }
    }

    /**
     * Registration 12 (eventLog.eighthText) sets bit 0x1000, which rewrites fieldThree.
     */
    private fun onChangeCardPinField(changedField: Int): Boolean {
        return if (changedField == 0) {
            synchronized(this) {
                dirtyField = dirtyField or 0x1000L
            }
            true
        } else {
            false
        }
    }

    /**
     * Registration 4 (eventLog.fifthText) sets bit 0x10, which rewrites buttonTwo's text.
     */
    private fun onChangeCardPrefixField(changedField: Int): Boolean {
        return if (changedField == 0) {
            synchronized(this) {
                dirtyField = dirtyField or 0x10L
            }
            true
        } else {
            false
        }
    }

    /**
     * Registration 5 (cardFormState.footerText) sets bit 0x20, which rewrites fieldFourteen.
     */
    private fun onChangeCardPrivacyField(changedField: Int): Boolean {
        return if (changedField == 0) {
            synchronized(this) {
                dirtyField = dirtyField or 0x20L
            }
            true
        } else {
            false
        }
    }

    /**
     * Registration 15 (eventLog.fourthText) sets bit 0x8000, which rewrites fieldEight.
     */
    private fun onChangeCardSocialField(changedField: Int): Boolean {
        return if (changedField == 0) {
            synchronized(this) {
                dirtyField = dirtyField or 0x8000L
            }
            true
        } else {
            false
        }
    }

    /**
     * Registration 17 (eventLog.ninthText) sets bit 0x20000, which rewrites fieldFour.
     */
    private fun onChangeCardStatusField(changedField: Int): Boolean {
        return if (changedField == 0) {
            synchronized(this) {
                dirtyField = dirtyField or 0x20000L
            }
            true
        } else {
            false
        }
    }

    /**
     * Registration 2 (messageHandler.loadingVisible) sets bit 0x4, which updates radioBusiness's
     * check and layoutPersonal's visibility.
     */
    private fun onChangeCardSubmitField(changedField: Int): Boolean {
        return if (changedField == 0) {
            synchronized(this) {
                dirtyField = dirtyField or 4L
            }
            true
        } else {
            false
        }
    }

    /**
     * Registration 16 (eventLog.sixthText) sets bit 0x10000, which rewrites buttonThree's text.
     */
    private fun onChangeCardSuffixField(changedField: Int): Boolean {
        return if (changedField == 0) {
            synchronized(this) {
                dirtyField = dirtyField or 0x10000L
            }
            true
        } else {
            false
        }
    }

    /**
     * Registration 7 (cardFormState.discountText) sets bit 0x80, which rewrites buttonFour's text.
     */
    private fun onChangeCardTermsField(changedField: Int): Boolean {
        return if (changedField == 0) {
            synchronized(this) {
                dirtyField = dirtyField or 0x80L
            }
            true
        } else {
            false
        }
    }

    /**
     * Registration 0 (messageHandler.enabled) sets bit 0x1, which updates radioPersonal's check
     * and layoutBusiness's visibility.
     */
    private fun onChangeCardViewModelField(changedField: Int): Boolean {
        return if (changedField == 0) {
            synchronized(this) {
                dirtyField = dirtyField or 1L
            }
            true
        } else {
            false
        }
    }

    /**
     * Registration 14 (cardFormState.codeText) sets bit 0x4000, which rewrites fieldOne.
     */
    private fun onChangeCardYearField(changedField: Int): Boolean {
        return if (changedField == 0) {
            synchronized(this) {
                dirtyField = dirtyField or 0x4000L
            }
            true
        } else {
            false
        }
    }

    /**
     * Any set bit counts, so this stays true from a field change until executeBindings takes its
     * snapshot.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyField != 0L
        }
    }

    /**
     * Replaces the bits rather than adding to them. 0x400000 alone is enough because every mask
     * below includes it, and it is the only bit that reinstalls the view listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyField = 0x400000L
        }
        requestRebind()
    }

    /**
     * Takes and clears the bits under the lock, so a change that lands during the pass sets fresh
     * bits for a later pass and is not lost. It then reads each observable whose bit is set,
     * re-registers it under its local id, and writes the values into the views.
     */
    override fun executeBindings() {
        val dirtyBits: Long
        synchronized(this) {
            dirtyBits = dirtyField
            dirtyField = 0L
        }
        // Locals start as null or false, so when the model chain is null, the affected views
        // receive null text or an unchecked state.
        val viewModel = form
        var dismissViewModel: ShowPolicyAction? = null
        var refreshViewModel: ShowCancelAction? = null
        var retryViewModel: ClearDataAction? = null
        var messageText: SubmitCardRegistrationAction? = null
        var monthY: String? = null
        var cardNumberPart4Text2: String? = null
        var cardNumberPart1Text2: String? = null
        var businessNumberText: String? = null
        var cardNumberPart2Text2: String? = null
        var statusBirthDay: String? = null
        var personalNumberText: String? = null
        var personalNumber: String? = null
        var businessNumberText1: String? = null
        var name: String? = null
        var personalNumberText2: String? = null
        var businessNumber: String? = null
        var fiveBinding: String? = null
        var password: String? = null
        var cardNumberPart4Text: String? = null
        var cardNumberPart2Text: String? = null
        var status: String? = null
        var personalNumberText1: String? = null
        var isEnable = false
        var isLoading = false
        var isEmpty = false

        if (dirtyBits and 0x7fffffL != 0L) {
            // The action objects are re-pointed only after setForm or invalidateAll, and only with
            // a non-null form. With a null form they stay null, and the click block below passes
            // null handlers.
            if (dirtyBits and 0x600000L != 0L && viewModel != null) {
                retryViewModel = resetAction
                if (retryViewModel == null) {
                    retryViewModel = ClearDataAction()
                    resetAction = retryViewModel
                }

                retryViewModel.viewModel = viewModel
                messageText = clearDataAction
                if (messageText == null) {
                    messageText = SubmitCardRegistrationAction()
                    clearDataAction = messageText
                }

                messageText.viewModel = viewModel
                dismissViewModel = showPolicyAction
                if (dismissViewModel == null) {
                    dismissViewModel = ShowPolicyAction()
                    showPolicyAction = dismissViewModel
                }

                dismissViewModel.viewModel = viewModel
                refreshViewModel = showCancelAction
                if (refreshViewModel == null) {
                    refreshViewModel = ShowCancelAction()
                    showCancelAction = refreshViewModel
                }

                refreshViewModel.viewModel = viewModel
            }

            // Mask for the eventLog observables: the ten eventLog bits plus the two full-rebind
            // bits, so eventLog is read only when one of them is pending.
            if (dirtyBits and 0x6b9952L != 0L) {
                val eventLog = viewModel?.eventLog

                // Worked case: typing in fieldNine writes tenthText, and registration 1 sets 0x2.
                // Since 0x2 overlaps 0x600002, tenthText is re-read, re-registered and later
                // written to fieldNine. updateRegistration with a null observable drops the
                // listener held for that id.
                if (dirtyBits and 0x600002L != 0L) {
                    val tenthText = eventLog?.tenthText
                    updateRegistration(1, tenthText)
                    fiveBinding = tenthText?.get()
                }

                if (dirtyBits and 0x600010L != 0L) {
                    val fifthText = eventLog?.fifthText
                    updateRegistration(4, fifthText)
                    monthY = fifthText?.get()
                }

                if (dirtyBits and 0x600040L != 0L) {
                    val secondText = eventLog?.secondText
                    updateRegistration(6, secondText)
                    name = secondText?.get()
                }

                if (dirtyBits and 0x600100L != 0L) {
                    val seventhText = eventLog?.seventhText
                    updateRegistration(8, seventhText)
                    statusBirthDay = seventhText?.get()
                }

                if (dirtyBits and 0x600800L != 0L) {
                    val thirdText = eventLog?.thirdText
                    updateRegistration(11, thirdText)
                    personalNumberText2 = thirdText?.get()
                }

                if (dirtyBits and 0x601000L != 0L) {
                    val eighthText = eventLog?.eighthText
                    updateRegistration(12, eighthText)
                    personalNumberText = eighthText?.get()
                }

                if (dirtyBits and 0x608000L != 0L) {
                    val fourthText = eventLog?.fourthText
                    updateRegistration(15, fourthText)
                    businessNumber = fourthText?.get()
                }

                if (dirtyBits and 0x610000L != 0L) {
                    val sixthText = eventLog?.sixthText
                    updateRegistration(16, sixthText)
                    cardNumberPart4Text2 = sixthText?.get()
                }

                if (dirtyBits and 0x620000L != 0L) {
                    val ninthText = eventLog?.ninthText
                    updateRegistration(17, ninthText)
                    personalNumber = ninthText?.get()
                }

                if (dirtyBits and 0x680000L != 0L) {
                    val firstText = eventLog?.firstText
                    updateRegistration(19, firstText)
                    businessNumberText1 = firstText?.get()
                }
            }

            // Mask for the three messageHandler booleans: 0x1, 0x4 and 0x100000 plus the
            // full-rebind pair. A missing flag reads as false through the elvis.
            if (dirtyBits and 0x700005L != 0L) {
                val messageHandler = viewModel?.messageHandler

                if (dirtyBits and 0x600001L != 0L) {
                    val enabled = messageHandler?.enabled
                    updateRegistration(0, enabled)
                    isEnable = enabled?.get() ?: false
                }

                if (dirtyBits and 0x600004L != 0L) {
                    val loadingVisible = messageHandler?.loadingVisible
                    updateRegistration(2, loadingVisible)
                    isLoading = loadingVisible?.get() ?: false
                }

                if (dirtyBits and 0x700000L != 0L) {
                    val emptyVisible = messageHandler?.emptyVisible
                    updateRegistration(20, emptyVisible)
                    isEmpty = emptyVisible?.get() ?: false
                }
            }

            // Mask for the eight cardFormState strings: 0x8, 0x20, 0x80, 0x200, 0x400, 0x2000,
            // 0x4000 and 0x40000 plus the full-rebind pair.
            if (dirtyBits and 0x6466a8L != 0L) {
                val cardFormState = viewModel?.cardFormState

                if (dirtyBits and 0x600008L != 0L) {
                    val priceText = cardFormState?.priceText
                    updateRegistration(3, priceText)
                    status = priceText?.get()
                }

                if (dirtyBits and 0x600020L != 0L) {
                    val footerText = cardFormState?.footerText
                    updateRegistration(5, footerText)
                    personalNumberText1 = footerText?.get()
                }

                if (dirtyBits and 0x600080L != 0L) {
                    val discountText = cardFormState?.discountText
                    updateRegistration(7, discountText)
                    cardNumberPart1Text2 = discountText?.get()
                }

                if (dirtyBits and 0x600200L != 0L) {
                    val titleText = cardFormState?.titleText
                    updateRegistration(9, titleText)
                    password = titleText?.get()
                }

                if (dirtyBits and 0x600400L != 0L) {
                    val validityText = cardFormState?.validityText
                    updateRegistration(10, validityText)
                    businessNumberText = validityText?.get()
                }

                if (dirtyBits and 0x602000L != 0L) {
                    val subtitleText = cardFormState?.subtitleText
                    updateRegistration(13, subtitleText)
                    cardNumberPart4Text = subtitleText?.get()
                }

                if (dirtyBits and 0x604000L != 0L) {
                    val codeText = cardFormState?.codeText
                    updateRegistration(14, codeText)
                    cardNumberPart2Text2 = codeText?.get()
                }

                if (dirtyBits and 0x640000L != 0L) {
                    val descriptionText = cardFormState?.descriptionText
                    updateRegistration(18, descriptionText)
                    cardNumberPart2Text = descriptionText?.get()
                }
            }
        }

        // Handlers are wired only on a full rebind, with a delay of 0 for each. buttonTwo and
        // buttonFour share the ShowPolicyAction, and buttonThree and buttonFive share the
        // ShowCancelAction.
        if (dirtyBits and 0x600000L != 0L) {
            setThrottledClickListenerWithDelay(0L, buttonOne, retryViewModel)
            setThrottledClickListenerWithDelay(0L, buttonTwo, dismissViewModel)
            setThrottledClickListenerWithDelay(0L, buttonThree, refreshViewModel)
            setThrottledClickListenerWithDelay(0L, buttonFour, dismissViewModel)
            setThrottledClickListenerWithDelay(0L, buttonFive, refreshViewModel)
            setThrottledClickListenerWithDelay(0L, buttonSubmit, messageText)
        }

        // buttonTwo shows eventLog.fifthText here and feeds edits back through its own text
        // watcher.
        if (dirtyBits and 0x600010L != 0L) {
            TextBindingAdapter.setText(buttonTwo, monthY)
        }

        // Listeners are installed only under 0x400000, so setForm alone does not reinstall them.
        // They need no re-pointing because each one reads form at the moment it fires.
        if (dirtyBits and 0x400000L != 0L) {
            TextBindingAdapter.setTextWatcher(buttonTwo, boundFormCardNumberPart1Listener)
            TextBindingAdapter.setTextWatcher(buttonThree, boundFormCardNumberPart2Listener)
            TextBindingAdapter.setTextWatcher(buttonFour, boundFormCardNumberPart3Listener)
            TextBindingAdapter.setTextWatcher(buttonFive, boundFormCardNumberPart4Listener)
            CheckedBindingAdapters.setListeners(checkBox, null, boundFormCardAgreeCheckedListener)
            TextBindingAdapter.setTextWatcher(fieldOne, boundFormCardMonthListener)
            TextBindingAdapter.setTextWatcher(fieldTwo, boundFormCardSeventhTextListener)
            TextBindingAdapter.setTextWatcher(fieldThree, boundFormCardHolderListener)
            TextBindingAdapter.setTextWatcher(fieldFour, boundFormCardCvcListener)
            TextBindingAdapter.setTextWatcher(fieldFive, boundFormCardStatusListener)
            TextBindingAdapter.setTextWatcher(fieldSix, boundFormCardNameListener)
            TextBindingAdapter.setTextWatcher(fieldSeven, boundFormCardPrefixListener)
            TextBindingAdapter.setTextWatcher(fieldEight, boundFormCardSuffixListener)
            TextBindingAdapter.setTextWatcher(fieldNine, boundFormCardPinListener)
            TextBindingAdapter.setTextWatcher(fieldTen, boundFormCardBirthdayListener)
            TextBindingAdapter.setTextWatcher(fieldEleven, boundFormCardExpiryListener)
            TextBindingAdapter.setTextWatcher(fieldTwelve, boundFormCardOwnerListener)
            TextBindingAdapter.setTextWatcher(fieldThirteen, boundFormCardSocialListener)
            TextBindingAdapter.setTextWatcher(fieldFourteen, boundFormCardBusinessListener)
            CheckedBindingAdapters.setListeners(radioPersonal, null, boundFormCardTermsCheckedListener)
            CheckedBindingAdapters.setListeners(radioBusiness, null, boundFormCardPrivacyCheckedListener)
        }

        if (dirtyBits and 0x610000L != 0L) {
            TextBindingAdapter.setText(buttonThree, cardNumberPart4Text2)
        }

        if (dirtyBits and 0x600080L != 0L) {
            TextBindingAdapter.setText(buttonFour, cardNumberPart1Text2)
        }

        if (dirtyBits and 0x600400L != 0L) {
            TextBindingAdapter.setText(buttonFive, businessNumberText)
        }

        // checkBox mirrors emptyVisible, the same flag its checked listener writes.
        if (dirtyBits and 0x700000L != 0L) {
            CheckedBindingAdapters.setChecked(checkBox, isEmpty)
        }

        if (dirtyBits and 0x604000L != 0L) {
            TextBindingAdapter.setText(fieldOne, cardNumberPart2Text2)
        }

        if (dirtyBits and 0x600100L != 0L) {
            TextBindingAdapter.setText(fieldTwo, statusBirthDay)
        }

        if (dirtyBits and 0x601000L != 0L) {
            TextBindingAdapter.setText(fieldThree, personalNumberText)
        }

        if (dirtyBits and 0x620000L != 0L) {
            TextBindingAdapter.setText(fieldFour, personalNumber)
        }

        if (dirtyBits and 0x680000L != 0L) {
            TextBindingAdapter.setText(fieldFive, businessNumberText1)
        }

        if (dirtyBits and 0x600040L != 0L) {
            TextBindingAdapter.setText(fieldSix, name)
        }

        if (dirtyBits and 0x600800L != 0L) {
            TextBindingAdapter.setText(fieldSeven, personalNumberText2)
        }

        if (dirtyBits and 0x608000L != 0L) {
            TextBindingAdapter.setText(fieldEight, businessNumber)
        }

        if (dirtyBits and 0x600002L != 0L) {
            TextBindingAdapter.setText(fieldNine, fiveBinding)
        }

        if (dirtyBits and 0x600200L != 0L) {
            TextBindingAdapter.setText(fieldTen, password)
        }

        if (dirtyBits and 0x602000L != 0L) {
            TextBindingAdapter.setText(fieldEleven, cardNumberPart4Text)
        }

        if (dirtyBits and 0x640000L != 0L) {
            TextBindingAdapter.setText(fieldTwelve, cardNumberPart2Text)
        }

        if (dirtyBits and 0x600008L != 0L) {
            TextBindingAdapter.setText(fieldThirteen, status)
        }

        if (dirtyBits and 0x600020L != 0L) {
            TextBindingAdapter.setText(fieldFourteen, personalNumberText1)
        }

        // One flag drives two views: enabled sets radioPersonal's check and is passed to
        // bindVisibility for layoutBusiness.
        if (dirtyBits and 0x600001L != 0L) {
            CheckedBindingAdapters.setChecked(radioPersonal, isEnable)
            bindVisibility(layoutBusiness, isEnable)
        }

        // loadingVisible likewise is passed to bindVisibility for layoutPersonal and sets
        // radioBusiness's check.
        if (dirtyBits and 0x600004L != 0L) {
            bindVisibility(layoutPersonal, isLoading)
            CheckedBindingAdapters.setChecked(radioBusiness, isLoading)
        }
    }

    /**
     * Shared by all instances: seven view ids mapped to slots 26 to 32 of the mapBindings array.
     * Of these, slot 27 reaches FormBinding2 as its image view.
     */
    companion object {
        private val idToIndexMap = SparseIntArray()
        init {
            val binding = idToIndexMap
            binding.put(R.id.ct_nav, 26)
            binding.put(R.id.iv_close, 27)
            binding.put(R.id.tv_nav_title, 28)
            binding.put(R.id.ct_nicepay, 29)
            binding.put(R.id.iv_nicepay, 30)
            binding.put(R.id.cl_card_info, 31)
            binding.put(R.id.ll_card_type, 32)
        }
    }

    /**
     * buttonOne's click handler forwards DealAction.Dismiss to the form's onEntityUpdated and
     * returns null. executeBindings sets viewModel before passing the object out as a handler.
     */
    class ClearDataAction : () -> Any? {
        lateinit var viewModel: PaymentCardRegisterViewModel
        override fun invoke(): Any? {
            viewModel.onEntityUpdated(DealAction.Dismiss)
            return null
        }
    }

    /**
     * Shared by buttonThree and buttonFive, this handler forwards DealAction.Retry to
     * onEntityUpdated.
     */
    class ShowCancelAction : () -> Any? {
        lateinit var viewModel: PaymentCardRegisterViewModel
        override fun invoke(): Any? {
            viewModel.onEntityUpdated(DealAction.Retry)
            return null
        }
    }

    /**
     * Shared by buttonTwo and buttonFour, this handler forwards DealAction.Refresh to
     * onEntityUpdated.
     */
    class ShowPolicyAction : () -> Any? {
        lateinit var viewModel: PaymentCardRegisterViewModel
        override fun invoke(): Any? {
            viewModel.onEntityUpdated(DealAction.Refresh)
            return null
        }
    }

    /**
     * buttonSubmit's handler validates the form, builds the request body and starts the call. Each
     * failed check posts one error code through postCodeMessage and returns before anything is
     * sent.
     */
    class SubmitCardRegistrationAction : () -> Any? {
        lateinit var viewModel: PaymentCardRegisterViewModel
        override fun invoke(): Any? {
            val itemContent2 = viewModel.cardFormState
            val contentChanged = viewModel.eventLog
            val messageHandler = viewModel.messageHandler

            // messageHandler.enabled, written by radioPersonal, selects the field set that is
            // checked and sent: cardFormState when true, eventLog otherwise.
            if (messageHandler.enabled.isTrue()) {
                // The four part lengths are summed, so how the digits are split does not matter:
                // 4+4+4+0 = 12 fails, while 4+4+4+1 = 13 passes.
                if (itemContent2.titleText.getLength() + itemContent2.subtitleText.getLength() +
                    itemContent2.descriptionText.getLength() + itemContent2.priceText.getLength() < 13
                ) {
                    viewModel.postCodeMessage(PaymentCardRegisterStringProvider.Code.ERROR_INPUT_CARD_NUMBER)
                    return null
                }
                // codeText is checked alone here and later sent alone as socialno.
                if (itemContent2.codeText.getLength() < 6) {
                    viewModel.postCodeMessage(PaymentCardRegisterStringProvider.Code.ERROR_INPUT_BIRTHDAY)
                    return null
                }
                // footerText, sent later as bpass, needs at least two characters.
                if (itemContent2.footerText.getLength() < 2) {
                    viewModel.postCodeMessage(PaymentCardRegisterStringProvider.Code.ERROR_INPUT_PASSWORD)
                    return null
                }
            } else {
                // The same 13-character rule, applied over eventLog's first four texts.
                if (contentChanged.firstText.getLength() + contentChanged.secondText.getLength() +
                    contentChanged.thirdText.getLength() + contentChanged.fourthText.getLength() < 13
                ) {
                    viewModel.postCodeMessage(PaymentCardRegisterStringProvider.Code.ERROR_INPUT_CARD_NUMBER)
                    return null
                }
                // The three parts later joined into socialno must add up to at least 10, for
                // example 3+2+5.
                if (contentChanged.seventhText.getLength() + contentChanged.eighthText.getLength() +
                    contentChanged.ninthText.getLength() < 10
                ) {
                    viewModel.postCodeMessage(PaymentCardRegisterStringProvider.Code.ERROR_INPUT_BUSINESS_NUMBER)
                    return null
                }
                if (contentChanged.tenthText.getLength() < 2) {
                    viewModel.postCodeMessage(PaymentCardRegisterStringProvider.Code.ERROR_INPUT_PASSWORD)
                    return null
                }
            }

            // This runs after either branch passes. The emptyVisible flag that checkBox mirrors is
            // tested with getInverted, and a true result posts the terms code.
            if (messageHandler.emptyVisible.getInverted()) {
                viewModel.postCodeMessage(PaymentCardRegisterStringProvider.Code.ERROR_INPUT_TERMS_OF_PAYMENT)
                return null
            }

            // Set only after every check has passed, and before the body is built.
            setTrue(messageHandler.clearButtonVisible)

            val requestBody = viewModel.useCase.b as ApiHolderE
            val obj = JSONObject()
            // The card details are sent as a Base64-encoded JSON payload.
            val cardInfo = try {
                // The enabled test is repeated because building the body is a separate step from
                // validation. card_type is "0" in this branch and "1" in the other.
                if (messageHandler.enabled.isTrue()) {
                    // Without user info, uuid is null, and org.json's put with a null value
                    // removes the key, so uuid is left out of the body.
                    val info: UserInfo? = UserSession.getInstance().userInfo
                    obj.put("uuid", info?.uuid)
                    obj.put("card_type", "0")
                    obj.put(
                        "cardno",
                        itemContent2.titleText.get() + itemContent2.subtitleText.get() +
                            itemContent2.descriptionText.get() + itemContent2.priceText.get()
                    )
                    // substring(2, 4) keeps the characters at index 2 and 3, so "abcd" gives "cd".
                    // A value shorter than four throws inside the try, and substring(0, 2) below
                    // likewise needs two characters.
                    val validity = itemContent2.validityText.get()
                    obj.put("yy", validity?.substring(2, 4))
                    val discount = itemContent2.discountText.get()
                    obj.put("mm", discount?.substring(0, 2))
                    obj.put("bpass", itemContent2.footerText.get())
                    obj.put("socialno", itemContent2.codeText.get())
                    obj.put("platform", "A")
                    // Base64 flag 8 is URL_SAFE, which uses '-' and '_' in place of '+' and '/'.
                    // The ASCII output is read back as a UTF-8 string.
                    val body = Base64.encode(obj.toString().toByteArray(Charsets.UTF_8), 8)
                    String(body, Charsets.UTF_8)
                } else {
                    val info: UserInfo? = UserSession.getInstance().userInfo
                    obj.put("uuid", info?.uuid)
                    obj.put("card_type", "1")
                    obj.put(
                        "cardno",
                        contentChanged.firstText.get() + contentChanged.secondText.get() +
                            contentChanged.thirdText.get() + contentChanged.fourthText.get()
                    )
                    // Here yy and mm come from sixthText and fifthText, the values shown in
                    // buttonThree and buttonTwo.
                    val sixth = contentChanged.sixthText.get()
                    obj.put("yy", sixth?.substring(2, 4))
                    val fifth = contentChanged.fifthText.get()
                    obj.put("mm", fifth?.substring(0, 2))
                    obj.put("bpass", contentChanged.tenthText.get())
                    // socialno joins the same three texts whose lengths were summed against 10
                    // above.
                    obj.put(
                        "socialno",
                        contentChanged.seventhText.get() + contentChanged.eighthText.get() +
                            contentChanged.ninthText.get()
                    )
                    obj.put("platform", "A")
                    val body2 = Base64.encode(obj.toString().toByteArray(Charsets.UTF_8), 8)
                    String(body2, Charsets.UTF_8)
                }
            } catch (exceptionquiet: Exception) {
                AppLog.logError(exceptionquiet)
                ""
            }

            // The subscription is added to the form's disposables, so disposing that container
            // also disposes the call.
            val cardResponse = viewModel.disposables
            val resultDispatcher = ResultDispatcher(11, viewModel)
            // The call is subscribed on the io scheduler, and SingleObserveOn moves delivery to
            // the Android main thread before the error hook and the subscriber run.
            val cardRequest = requestBody.api.addBillkey(cardInfo, "A").subscribeOn(Schedulers.io())
            val observed = SingleObserveOn(cardRequest, AndroidSchedulers.mainThread())
            val taggedLambda = TaggedLambda(24, resultDispatcher)
            // SingleDoOnError calls the CallbackAdapter on failure and still passes the error on
            // downstream.
            val cardResult = io.reactivex.internal.operators.single.SingleDoOnError(observed, CallbackAdapter(18, taggedLambda))
            // The response goes to the result dispatcher as a Success (errors already went through the
            // doOnError consumer above); app.dispatch6.CallbackDispatcher has no kind 13.
            val resultLambda = { response: Any? -> resultDispatcher(Result2.Success(response)) }
            // The empty error consumer receives that passed-on error. Without it, RxJava 2 would
            // route the error to its global handler as an OnErrorNotImplementedException.
            val disposable = cardResult.subscribe({ resultLambda(it) }, { })
            cardResponse.add(disposable)
            return null
        }
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // A value of another type makes the cast throw ClassCastException instead of returning
        // false.
        when (variableId) {
            115 -> setForm(value as PaymentCardRegisterViewModel?)
            else -> return false
        }
        return true
    }
}
