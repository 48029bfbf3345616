/*
 * Data-binding glue for a login screen: it maps the inflated views into slots, copies two text
 * fields of the view model into two inputs and back, and routes button and container clicks to
 * view model calls. Setters and field observers OR bits into mDirtyFlags under a lock.
 * executeBindings takes and clears those bits, then refreshes only the views whose bits are set.
 * Click handlers are small cached objects; each rebind after a view model change points them at
 * the current view model. The included close layout is bound as a child binding at the end of
 * every pass.
 */
package app.binding2

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.internal.ads.tb_2
import com.google.android.material.textfield.TextInputLayout
import kotlin.Function0
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.domain.signin.SignUpMethod
import kr.zalnobex.me.idus.presentation.login.ValidStringProvider
import account.model.isPasswordValid
import account.model.matchesPattern
import app.signin.viewmodel.SignInViewModel as LoginViewModel
import app.model.setThrottledClickListenerWithDelay
import app.signin.state.ErrorState
import app.signin.state.SignUpState
import app.util3.getStringOrEmpty
import app.view.ViewCallbackBinder
import app.model.HideKeyboardOnTouchListener
import textutils.TextBindingAdapter

/**
 * Slot numbers come from mapBindings: 0 is the root ConstraintLayout, 1 the scroll view, 2 to 8
 * the tagged views, 9 the included close layout, and 10 to 14 the views found by id.
 */
class LoginBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : FormButtonsBinding(
    component,
    view,
    bindings[7] as AppCompatButton,
    bindings[8] as AppCompatButton,
    bindings[5] as AppCompatEditText,
    bindings[6] as AppCompatEditText,
    bindings[3] as FrameLayout,
    bindings[2] as FrameLayout,
    bindings[4] as FrameLayout,
    bindings[10] as Group,
    bindings[9] as ButtonBinding3,
) {
    /**
     * Inflation entry point: mapBindings fills a 15-slot array using the include and id tables
     * below, and the private constructor then casts each slot.
     */
    constructor(component: DataBindingComponent?, view: View) : this(
        component,
        view,
        ViewDataBinding.mapBindings(component, view, 15, sIncludes, sViewsWithIds)
    )

    /**
     * The cached click actions, created on first use in executeBindings and reused on later passes
     * with only their viewModel replaced.
     */
    var simpleLoginAction: SimpleLoginAction? = null
    var naverLoginAction: NaverLoginAction? = null
    var facebookLoginAction: FacebookLoginAction? = null
    var emailLoginAction: EmailLoginAction? = null
    var kakaotalkLoginAction: KakaotalkLoginAction? = null

    /**
     * Reverse binding for nameInput: each text change writes the input's text into the observable
     * cast from fields.b. If no view model is set, the change is dropped.
     */
    val emailTextListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val text: String = TextBindingAdapter.getText(nameInput)
            (viewModel?.fields?.b as ObservableField<String>?)?.set(text)
        }
    }
    /**
     * Reverse binding for phoneInput into the observable cast from fields.c, with the same null
     * handling.
     */
    val passwordTextListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val text: String = TextBindingAdapter.getText(phoneInput)
            (viewModel?.fields?.c as ObservableField<String>?)?.set(text)
        }
    }
    /**
     * Bits: 0x1 included layout, 0x2 fields.c observable, 0x4 fields.b observable, 0x8 view model,
     * 0x10 full refresh. Starts with every bit set; the constructor's invalidateAll then replaces
     * it with 0x10.
     */
    var mDirtyFlags: Long = -1

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts
        private val sViewsWithIds: SparseIntArray

        // Included layouts and views with ids
        init {
            // The included layout sits under root slot 0 and is stored in slot 9, which becomes
            // innerBinding.
            sIncludes = ViewDataBinding.IncludedLayouts(
                15
            )
            sIncludes.setIncludes(
                0,
                arrayOf<String>("layout_global_close"),
                intArrayOf(9),
                intArrayOf(R.layout.layout_global_close)
            )
            sViewsWithIds = SparseIntArray()
            // Views without binding tags are found by id; group_sns in slot 10 goes to the
            // superclass, and slots 11 to 14 are only read as locals in init.
            sViewsWithIds.put(R.id.group_sns, 10)
            sViewsWithIds.put(R.id.tv_sign_in_sns, 11)
            sViewsWithIds.put(R.id.tv_eamil_title, 12)
            sViewsWithIds.put(R.id.tl_email, 13)
            sViewsWithIds.put(R.id.tl_password, 14)
        }
    }

    val scrollView: NestedScrollView
    /**
     * Sets bit 0x8 so the next pass rebuilds click actions and rereads both text fields. It then
     * announces property 115, the same id setVariable accepts.
     */
    override fun setViewModel(viewModel: LoginViewModel?) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 8
        }
        notifyPropertyChanged(115)
        requestRebind()
    }

    init {
        val tlEmail: TextInputLayout =
            bindings[13] as TextInputLayout
        val tlPassword: TextInputLayout =
            bindings[14] as TextInputLayout
        val tvEamilTitle: AppCompatTextView =
            bindings[12] as AppCompatTextView
        val tvSignInSns: AppCompatTextView =
            bindings[11] as AppCompatTextView

        // Clears the tags that marked the bound views once mapBindings has located them.
        confirmButton.setTag(null)
        cancelButton.setTag(null)
        nameInput.setTag(null)
        phoneInput.setTag(null)
        firstContainer.setTag(null)
        secondContainer.setTag(null)
        thirdContainer.setTag(null)
        // Registers the included binding as a child of this one.
        setContainedBinding(innerBinding)
        (bindings[0] as ConstraintLayout).setTag(null)
        scrollView = bindings[1] as NestedScrollView
        scrollView.setTag(null)
        setRootTag(view);
        // Schedules the first full pass with bit 0x10.
        invalidateAll();
    }

    public override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        throw NullPointerException();
    }

    /**
     * fieldId 0 means the whole observed object changed; other property ids are ignored and return
     * false.
     */
    fun onChangeLayoutGlobalClose(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /**
     * Handles changes to the observable registered in slot 1, which executeBindings takes from
     * fields.c.
     */
    fun onChangePasswordField(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    /**
     * Worked case: typing into the fields.b observable sets 0x4. The pass then fails the 0x18 and
     * 0x1a tests and passes 0x1c, so only nameInput is reread and rewritten. The click actions and
     * phoneInput stay as they are.
     */
    override fun executeBindings() {
        var dirtyFlags = 0L
        // Snapshot and clear under the same lock the setters use, so a change that arrives during
        // the pass sets bits for the next pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }

        val viewModel = viewModel
        var kakotalkHandlerViewModel: KakaotalkLoginAction? = null
        var naverHandlerViewModel: NaverLoginAction? = null
        var userPasswordField: ObservableField<String>? = null
        var loginLoginHandlerViewModel: EmailLoginAction? =
            null
        var map_maps_view_non_member_loginHandlerViewModel: SimpleLoginAction? =
            null
        var xdStringValueAccountUserAccount: String? = null
        var xdStringValueAccountUserPassword: String? = null
        var facebookHandlerViewModel: FacebookLoginAction? = null

        // 0x1e covers every bit this block reads: text fields, view model and full refresh.
        if ((dirtyFlags and 0x1e) != 0L) {

            // With no view model the action locals stay null, and the listeners below are set with
            // null actions.
            if ((dirtyFlags and 0x18) != 0L && viewModel != null) {
                map_maps_view_non_member_loginHandlerViewModel = simpleLoginAction
                if (map_maps_view_non_member_loginHandlerViewModel == null) {
                    map_maps_view_non_member_loginHandlerViewModel = SimpleLoginAction()
                    simpleLoginAction = map_maps_view_non_member_loginHandlerViewModel
                }
                map_maps_view_non_member_loginHandlerViewModel.viewModel = viewModel

                naverHandlerViewModel = naverLoginAction
                if (naverHandlerViewModel == null) {
                    naverHandlerViewModel = NaverLoginAction()
                    naverLoginAction = naverHandlerViewModel
                }
                naverHandlerViewModel.viewModel = viewModel

                facebookHandlerViewModel = facebookLoginAction
                if (facebookHandlerViewModel == null) {
                    facebookHandlerViewModel = FacebookLoginAction()
                    facebookLoginAction = facebookHandlerViewModel
                }
                facebookHandlerViewModel.viewModel = viewModel

                loginLoginHandlerViewModel = emailLoginAction
                if (loginLoginHandlerViewModel == null) {
                    loginLoginHandlerViewModel = EmailLoginAction()
                    emailLoginAction = loginLoginHandlerViewModel
                }
                loginLoginHandlerViewModel.viewModel = viewModel

                kakotalkHandlerViewModel = kakaotalkLoginAction
                if (kakotalkHandlerViewModel == null) {
                    kakotalkHandlerViewModel = KakaotalkLoginAction()
                    kakaotalkLoginAction = kakotalkHandlerViewModel
                }
                kakotalkHandlerViewModel.viewModel = viewModel
            }

            var fields: tb_2? = null
            if (viewModel != null) {
                fields = viewModel.fields
            }

            if ((dirtyFlags and 0x1a) != 0L) {

                if (fields != null) {
                    userPasswordField = fields.c as ObservableField<String>?
                }
                // Moves the slot-1 observer to the current observable; a null field leaves nothing
                // observed there.
                updateRegistration(1, userPasswordField)

                if (userPasswordField != null) {
                    xdStringValueAccountUserPassword = userPasswordField.get()
                }
            }
            if ((dirtyFlags and 0x1c) != 0L) {
                var userEmailField: ObservableField<String>? = null
                if (fields != null) {
                    userEmailField = fields.b as ObservableField<String>?
                }
                updateRegistration(2, userEmailField)

                if (userEmailField != null) {
                    xdStringValueAccountUserAccount = userEmailField.get()
                }
            }
        }
        // Click wiring changes only with the view model or a full refresh: confirm sends email
        // login, cancel sends Cancelled, and the three containers pick Facebook, Kakaotalk and
        // Naver.
        if ((dirtyFlags and 0x18) != 0L) {
            setThrottledClickListenerWithDelay(0L, this.confirmButton, loginLoginHandlerViewModel)
            setThrottledClickListenerWithDelay(0L, this.cancelButton, map_maps_view_non_member_loginHandlerViewModel)
            setThrottledClickListenerWithDelay(0L, this.firstContainer, facebookHandlerViewModel)
            setThrottledClickListenerWithDelay(0L, this.secondContainer, kakotalkHandlerViewModel)
            setThrottledClickListenerWithDelay(0L, this.thirdContainer, naverHandlerViewModel)
        }
        if ((dirtyFlags and 0x1c) != 0L) {
            TextBindingAdapter.setText(this.nameInput, xdStringValueAccountUserAccount)
        }
        // Bit 0x10 is set only by invalidateAll, so the text listeners and the touch callback are
        // installed once per full refresh, not on each keystroke.
        if ((dirtyFlags and 0x10) != 0L) {
            TextBindingAdapter.setTextListener(this.nameInput, emailTextListener)
            TextBindingAdapter.setTextListener(this.phoneInput, passwordTextListener)
            val view = scrollView
            // app.wiring.SwitchLambda kind 19's body, moved here (its only builder).
            ViewCallbackBinder(view).bind { arg0, arg1 ->
                val v = view
                // A true first argument installs a touch listener on the scroll view that hides
                // the keyboard; false removes any touch listener.
                val flag = arg0 as Boolean
                val wdither = (arg1 as Int).toInt()
                if (flag) {
                    v.setOnTouchListener(HideKeyboardOnTouchListener(v))
                } else {
                    if (flag) {
                        throw NoWhenBranchMatchedException()
                    }
                    v.setOnTouchListener(null)
                }
                Unit
            }
        }
        if ((dirtyFlags and 0x1a) != 0L) {
            TextBindingAdapter.setText(this.phoneInput, xdStringValueAccountUserPassword)
        }
        // Runs the included layout's pending bindings on every pass, whatever the dirty bits are.
        executeBindingsOn(innerBinding!!)
    }

    /**
     * Reports pending work if this binding or the included one has dirty bits.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (innerBinding!!.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs; 0x10 is in every mask executeBindings tests, so any dropped
            // bits are still covered.
            mDirtyFlags = 0x10L
        }
        innerBinding!!.invalidateAll()
        requestRebind()
    }

    /**
     * localFieldId is the slot given to updateRegistration: 1 is fields.c and 2 is fields.b. Slot
     * 0 goes to onChangeLayoutGlobalClose.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeLayoutGlobalClose(fieldId)
            1 -> return onChangePasswordField(fieldId)
            2 -> if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }

    // Listener Stub Implementations
    // callback impls
    class SimpleLoginAction : Function0<Any?> {
        /**
         * Assigned in executeBindings before the listener is attached; calling invoke earlier
         * throws UninitializedPropertyAccessException.
         */
        lateinit var viewModel: LoginViewModel

        override fun invoke(): Any? {
            val viewModel = viewModel
            viewModel.onEntityUpdated(SignUpState.Cancelled);
            return null;
        }
    }

    /**
     * Checks in order and stops at the first failure: email format, then empty password, then
     * password rules. Only when all pass does it send the email and password. Example: a valid
     * email with an empty password posts EMPTY_PASSWORD, and isPasswordValid is not called.
     */
    class EmailLoginAction : Function0<Any?> {
        lateinit var viewModel: LoginViewModel

        override fun invoke(): Any? {
            val visitor = viewModel;
            val stringProvider = visitor.stringProvider;
            val fields = visitor.fields;
            val email = fields.b as ObservableField<String>;
            val password = fields.c as ObservableField<String>;

            // getStringOrEmpty lets a null field value be checked like an empty string.
            if (!email.getStringOrEmpty().matchesPattern()) {
                visitor.postState(
                    ErrorState.Message2(
                        stringProvider.toMessage(
                            ValidStringProvider.Valid.CHECK_EMAIL_FORMAT
                        )
                    )
                );
            } else if (password.getStringOrEmpty().isEmpty()) {
                visitor.postState(
                    ErrorState.Message2(
                        stringProvider.toMessage(
                            ValidStringProvider.Valid.EMPTY_PASSWORD
                        )
                    )
                );
            } else if (!password.getStringOrEmpty().isPasswordValid()) {
                visitor.postState(
                    ErrorState.Message2(
                        stringProvider.toMessage(
                            ValidStringProvider.Valid.NOT_VALIDED_PASSWORD
                        )
                    )
                );
            } else {
                // The email is read again from fields.b at this point, so the value sent is the
                // one current at click time.
                visitor.onEntityUpdated(
                    SignUpState.EmailPassword(
                        (fields.b as ObservableField<String>).getStringOrEmpty(),
                        password.getStringOrEmpty()
                    )
                );
            }
            return null;
        }
    }

    /**
     * Each social action sends the view model a MethodSelected state carrying its own
     * SignUpMethod.
     */
    class NaverLoginAction : Function0<Any?> {
        lateinit var viewModel: LoginViewModel

        override fun invoke(): Any? {
            val viewModel = viewModel
            viewModel.onEntityUpdated(SignUpState.MethodSelected(SignUpMethod.LoginUserTypeNaver));
            return null;
        }
    }

    class FacebookLoginAction : Function0<Any?> {
        lateinit var viewModel: LoginViewModel

        override fun invoke(): Any? {
            val viewModel = viewModel
            viewModel.onEntityUpdated(SignUpState.MethodSelected(SignUpMethod.LoginUserTypeFacebook));
            return null;
        }
    }

    class KakaotalkLoginAction : Function0<Any?> {
        lateinit var viewModel: LoginViewModel

        override fun invoke(): Any? {
            val viewModel = viewModel
            viewModel.onEntityUpdated(SignUpState.MethodSelected(SignUpMethod.LoginUserTypeKakaotalk));
            return null;
        }
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            // A value of another type under id 115 fails the cast with ClassCastException.
            115 -> setViewModel(value as LoginViewModel?)
            else -> return false
        }
        return true
    }
}
