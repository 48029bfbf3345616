/*
 * Binds an EmailSignUpViewModel to a password change form. The profile state's observables drive
 * two inputs, a title, two icon visibilities and an image, and two listeners write the inputs'
 * text back into the same state. Each observable is registered in its own slot through
 * updateRegistration, and its change callback sets one bit in dirtyFlags under the binding's lock,
 * so executeBindings re-reads just that value. The included header layout is invalidated, checked
 * and executed together with this binding. The submit button carries a reused SignUpAction that
 * sends a click command, validates the password pair in a fixed order and, when valid, calls the
 * repository's changePassword off the main thread.
 */
package app.binding2

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import account.model.isNonEmptyEqual
import account.model.isPasswordValid
import app.auth.SignUpMethodNames
import app.camera.handlers.SwitchLambda
import app.dispatch4.SwitchCallback
import app.dispatch3.CallbackAdapter
import app.dispatch3.CallbackDispatcher
import app.model.bindVisibility
import app.model.loadImage
import app.model.setThrottledClickListenerWithDelay
import app.signup.EmailSignUpViewModel
import app.ui3.UiCommand
import app.ui3.UiEvent
import app.util3.getStringOrEmpty
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.completable.CompletableObserveOn
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.BR
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.domain.signin.SignUpMethod
import kr.zalnobex.me.idus.presentation.login.ValidStringProvider
import provider.factory.SignUpRepository
import textutils.TextBindingAdapter

/**
 * Views arrive already resolved; the companion's tables describe slots 8 to 12 of a 13-slot
 * layout.
 */
class PasswordSignUpBinding(
    bindingComponent: DataBindingComponent?,
    rootView: View,
    submitButton: AppCompatButton,
    nameInput: AppCompatEditText,
    emailInput: AppCompatEditText,
    titleText: AppCompatTextView,
    headerBinding: ArtistHeaderInclude,
    iconFirst: AppCompatImageView,
    iconSecond: AppCompatImageView,
    iconClose: AppCompatImageView
) : EditFormBinding(
    bindingComponent,
    rootView,
    submitButton,
    nameInput,
    emailInput,
    titleText,
    headerBinding,
    iconFirst,
    iconSecond,
    iconClose
) {
    /**
     * Created on the first bind that has a model and reused afterwards; only its view model is
     * replaced.
     */
    var signUpAction: SignUpAction? = null
    /**
     * Two-way listener for nameInput that writes its text into profileState.password.
     */
    var passwordListenerField: PasswordTextListener? = PasswordTextListener(this)
    /**
     * Two-way listener for emailInput that writes its text into profileState.passwordCheck.
     */
    var passwordCheckListenerField: PasswordCheckTextListener? = PasswordCheckTextListener(this)

    /**
     * Bit layout: 0x1 secondIconVisible, 0x2 displayText, 0x4 firstIconVisible, 0x8 header
     * include, 0x10 passwordCheck, 0x20 imageUrl, 0x40 password, 0x80 model, 0x100 full rebind.
     */
    var dirtyFlags: Long = 0

    override fun invalidateAll() {
        synchronized(this) {
            // Assigned outright, because 0x100 is part of every mask that executeBindings tests
            // and so alone refreshes all views; the header include is invalidated with it.
            dirtyFlags = 0x100L
        }
        headerBinding.invalidateAll()

        requestRebind()
    }

    /**
     * Pending if either this binding or the included header still has work.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        throw NullPointerException()
    }

    override fun setModel(model: EmailSignUpViewModel?) {
        this.detailModel = model
        synchronized(this) {
            // 0x80 is part of every value mask, so a new model re-reads and re-registers all
            // observables.
            dirtyFlags = dirtyFlags or 0x80L
        }
        // BR id of the bound variable
        notifyPropertyChanged(115)
        requestRebind()
    }

    /**
     * Slot numbers match the updateRegistration calls in executeBindings, with slot 3 being the
     * header include. Each branch marks its bit only for a whole-object change, BR._all, and
     * returns true so the framework schedules a rebind.
     */
    public override fun onFieldChange(localFieldId: Int, changed: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                changed as ObservableBoolean?
                return onChangeViewModelPasswordError(fieldId)
            }
            1 -> {
                changed as ObservableField<*>?
                return onChangeViewModelPassword(fieldId)
            }
            2 -> {
                changed as ObservableBoolean?
                return onChangeViewModelPasswordCheckEnabled(fieldId)
            }
            3 -> {
                changed as ArtistHeaderInclude?
                return onChangeLayoutGlobalClose(fieldId)
            }
            4 -> {
                changed as ObservableField<*>?
                return onChangePasswordCheckText(fieldId)
            }
            5 -> {
                changed as ObservableField<*>?
                return onChangeViewModelHint(fieldId)
            }
            6 -> {
                changed as ObservableField<*>?
                if (fieldId == BR._all) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x40L
                    }
                    return true
                }
            }
        }
        return false
    }

    /**
     * Handles slot 3, the header include, by marking 0x8. The header's own views are rebound
     * through executeBindingsOn at the end of every pass.
     */
    fun onChangeLayoutGlobalClose(fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x8L
        }
        return true
    }

    /**
     * Handles slot 0, the profile state's secondIconVisible, by marking 0x1.
     */
    fun onChangeViewModelPasswordError(fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        return true
    }

    /**
     * Handles slot 2, firstIconVisible, by marking 0x4.
     */
    fun onChangeViewModelPasswordCheckEnabled(fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4L
        }
        return true
    }

    /**
     * Handles slot 4, passwordCheck, by marking 0x10.
     */
    fun onChangePasswordCheckText(fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x10L
        }
        return true
    }

    /**
     * Handles slot 5, imageUrl, by marking 0x20.
     */
    fun onChangeViewModelHint(fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x20L
        }
        return true
    }

    /**
     * Handles slot 1, displayText, by marking 0x2.
     */
    fun onChangeViewModelPassword(fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        return true
    }

    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        // Snapshot and clear under the lock, so a change raised during this pass, such as a
        // listener writing text back, schedules a new pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val model: EmailSignUpViewModel? = this.detailModel
        var secondIconVisibleValue = false
        var passwordCheckValue: String? = null
        var passwordValue: String? = null
        var action: SignUpAction? = null
        var displayTextValue: String? = null
        var imageUrlValue: String? = null
        var firstIconVisibleValue = false
        // 0x1f7 covers every value bit except the header's 0x8. Each inner mask pairs one
        // observable's bit with 0x180, so a model change or a full rebind refreshes all of them.
        // Example: a change to password sets only 0x40, so just the password block and the
        // nameInput text update run.
        if ((dirtyFlags and 0x1f7L) != 0L) {
            // With a null model every observable is null and its slot registration is dropped. The
            // views then get null text, false visibilities and a null image URL.
            val profileState = model?.profileState
            if ((dirtyFlags and 0x181L) != 0L) {
                val secondIconState = profileState?.secondIconVisible
                // updateRegistration moves the slot's listener to the current observable, which is
                // how later changes reach onFieldChange.
                updateRegistration(0, secondIconState)
                if (secondIconState != null) {
                    secondIconVisibleValue = secondIconState.get()
                }
            }
            if ((dirtyFlags and 0x182L) != 0L) {
                val displayText = profileState?.displayText
                updateRegistration(1, displayText)
                if (displayText != null) {
                    displayTextValue = displayText.get()
                }
            }
            if ((dirtyFlags and 0x184L) != 0L) {
                val firstIconState = profileState?.firstIconVisible
                updateRegistration(2, firstIconState)
                if (firstIconState != null) {
                    firstIconVisibleValue = firstIconState.get()
                }
            }
            if ((dirtyFlags and 0x190L) != 0L) {
                val passwordCheck = profileState?.passwordCheck
                updateRegistration(4, passwordCheck)
                if (passwordCheck != null) {
                    passwordCheckValue = passwordCheck.get()
                }
            }
            if ((dirtyFlags and 0x1a0L) != 0L) {
                val imageUrl = profileState?.imageUrl
                updateRegistration(5, imageUrl)
                if (imageUrl != null) {
                    imageUrlValue = imageUrl.get()
                }
            }
            if ((dirtyFlags and 0x1c0L) != 0L) {
                val password = profileState?.password
                updateRegistration(6, password)
                if (password != null) {
                    passwordValue = password.get()
                }
            }
            // The action is built only when a model is present; otherwise action stays null and
            // the button gets a null handler.
            if ((dirtyFlags and 0x180L) != 0L && model != null) {
                var currentAction = signUpAction
                if (currentAction == null) {
                    currentAction = SignUpAction()
                    signUpAction = currentAction
                }
                currentAction.viewModel = model
                action = currentAction
            }
        }
        if ((dirtyFlags and 0x180L) != 0L) {
            setThrottledClickListenerWithDelay(0L, submitButton, action)
        }
        if ((dirtyFlags and 0x1c0L) != 0L) {
            // nameInput shows profileState.password, while emailInput shows passwordCheck further
            // down.
            TextBindingAdapter.setTextValue(nameInput, passwordValue)
        }
        // Text watchers are attached only on a full rebind. They read detailModel when the text
        // changes, so a new model needs no reattachment.
        if ((dirtyFlags and 0x100L) != 0L) {
            TextBindingAdapter.setTextChangedListener(nameInput, passwordListenerField)
            TextBindingAdapter.setTextChangedListener(emailInput, passwordCheckListenerField)
        }
        if ((dirtyFlags and 0x190L) != 0L) {
            TextBindingAdapter.setTextValue(emailInput, passwordCheckValue)
        }
        if ((dirtyFlags and 0x182L) != 0L) {
            TextBindingAdapter.setTextValue(titleText, displayTextValue)
        }
        if ((dirtyFlags and 0x184L) != 0L) {
            bindVisibility(iconFirst, firstIconVisibleValue)
        }
        if ((dirtyFlags and 0x181L) != 0L) {
            bindVisibility(iconSecond, secondIconVisibleValue)
        }
        if ((dirtyFlags and 0x1a0L) != 0L) {
            loadImage(iconClose, imageUrlValue, null, null, null, true)
        }
        // The header include is executed on every pass, whatever bits are set.
        executeBindingsOn(headerBinding)
    }

    /**
     * Submit handler. executeBindings sets its view model before attaching it, so the non-null
     * assertion holds for clicks on a bound button.
     */
    class SignUpAction : () -> Any? {
        var viewModel: EmailSignUpViewModel? = null

        override fun invoke(): Any? {
            val viewModel = this.viewModel!!
            val validStringProvider = viewModel.validStringProvider
            // The click command goes out before validation, so it is sent even when a check then
            // fails.
            viewModel.sendCommand(
                UiCommand.SignUpClicked(SignUpMethodNames.from(viewModel.signUpMethod.value as SignUpMethod))
            )
            val profileState = viewModel.profileState
            val password = profileState.password
            val passwordCheck = profileState.passwordCheck
            // Checks run in order and stop at the first failure: empty password, then invalid
            // password, then a mismatch with the confirmation. Example: an empty password with any
            // confirmation shows only the empty-password message.
            if (getStringOrEmpty(password).length == 0) {
                viewModel.sendEvent(
                    UiEvent.ShowMessage(validStringProvider.getValidMessage(ValidStringProvider.Valid.EMPTY_PASSWORD))
                )
            } else if (!isPasswordValid(getStringOrEmpty(password))) {
                viewModel.sendEvent(
                    UiEvent.ShowMessage(validStringProvider.getValidMessage(ValidStringProvider.Valid.NOT_VALIDED_PASSWORD))
                )
            } else if (!isNonEmptyEqual(getStringOrEmpty(passwordCheck), getStringOrEmpty(password))) {
                viewModel.sendEvent(
                    UiEvent.ShowMessage(validStringProvider.getValidMessage(ValidStringProvider.Valid.NOT_CONFRIRMED_PASSWORD))
                )
            } else {
                // All checks passed: the request is subscribed on the io scheduler and its result
                // is observed on the main thread.
                val repository = viewModel.repositoryHolder.instance as SignUpRepository
                val phoneNumber = viewModel.phoneNumber
                val newPassword = getStringOrEmpty(password)
                val newPasswordCheck = getStringOrEmpty(passwordCheck)
                val compositeDisposable = viewModel.compositeDisposable
                val callback = SwitchLambda(20, viewModel)
                val subscribed = repository.api.changePassword(phoneNumber, newPassword, newPasswordCheck)
                    .subscribeOn(Schedulers.io())
                val observed = CompletableObserveOn(subscribed, AndroidSchedulers.mainThread())
                val errorCallback = SwitchCallback(9, callback)
                val disposable = observed.c(CallbackAdapter(10, errorCallback))
                    .subscribe(CallbackDispatcher(5, callback))
                // The subscription is kept in the view model's composite, which ties its lifetime
                // to the view model's disposables.
                compositeDisposable.add(disposable)
            }
            return null
        }
    }

    /**
     * Copies nameInput's text into profileState.password, and does nothing when the model, the
     * state or the field is null.
     */
    class PasswordTextListener(val binding: PasswordSignUpBinding) : InverseBindingListener {
        override fun onChange() {
            val text = TextBindingAdapter.getTextValue(binding.nameInput)
            val viewModel = binding.detailModel
            if (viewModel != null) {
                val profileState = viewModel.profileState
                if (profileState != null) {
                    val password = profileState.password
                    if (password != null) {
                        password.set(text)
                    }
                }
            }
        }
    }

    /**
     * Copies emailInput's text into profileState.passwordCheck, and does nothing when the model,
     * the state or the field is null.
     */
    class PasswordCheckTextListener(val binding: PasswordSignUpBinding) : InverseBindingListener {
        override fun onChange() {
            val text = TextBindingAdapter.getTextValue(binding.emailInput)
            val viewModel = binding.detailModel
            if (viewModel != null) {
                val profileState = viewModel.profileState
                if (profileState != null) {
                    val passwordCheck = profileState.passwordCheck
                    if (passwordCheck != null) {
                        passwordCheck.set(text)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Layout table with 13 slots: the root in slot 0 includes layout_global_close at slot 8.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(13)

        /**
         * Views that have ids but no binding expressions, placed in slots 9 to 12 for mapBindings.
         */
        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            sIncludes.setIncludes(0, arrayOf("layout_global_close"), intArrayOf(8), intArrayOf(R.layout.layout_global_close))
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.tv_account_complete, 9)
            sViewsWithIds.put(R.id.tv_account_transform_description, 10)
            sViewsWithIds.put(R.id.tl_new_password, 11)
            sViewsWithIds.put(R.id.tl_new_password_check, 12)
        }
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            115 -> setModel(value as EmailSignUpViewModel?)
            else -> return false
        }
        return true
    }
}
