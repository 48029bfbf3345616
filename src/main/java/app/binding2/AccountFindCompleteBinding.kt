/*
 * Keeps the account-find completion layout in sync with an AccountFindCompleteViewModel through
 * Android data binding, including two-way text entry. Observables on the model's state set field
 * text, toggle group and icon visibility, load an image and drive an included loading layout.
 * Edits in the two input fields flow back into state.phoneText and state.codeText. Each observable
 * has one bit in mDirtyFlags: setModel or a field callback sets a bit, then executeBindings reads,
 * re-registers and applies only the dirty values. Clicks run PasswordSubmitAction, which either
 * validates and sends a password change or signs in with the found account, and AccountInfoAction,
 * which opens the account's detail screen.
 */
package app.binding2

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.completable.CompletableObserveOn
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.domain.signin.SignUpMethod
import kr.zalnobex.me.idus.presentation.login.content.find.content.complete.view.AccountFindCompleteStringProvider
import account.found.FoundAccountItem
import account.model.isNonEmptyEqual
import account.model.isPasswordValid
import account.repository.AccountRepository
import app.accountfind.viewmodel.AccountFindCompleteState
import app.accountfind.viewmodel.AccountFindCompleteViewModel
import textutils.TextBindingAdapter
import app.feed.home.ResultDispatcher
import app.model.bindVisibility
import app.model.loadImage
import app.model.setThrottledClickListenerWithDelay
import app.order.list.CallbackAdapter
import app.productdetail.handler.ProductCallbackAdapter
import app.util3.getStringOrEmpty
import auth.action.ScreenAction
import auth.action.SignInAction

/**
 * Casts the mapped view array into the base layout's typed fields. Slot indices follow the layout
 * order fixed by sIncludes and sViewsWithIds, so slots 14 and 15 hold the included bindings and
 * slots 18 and 19 the id-only text layouts.
 */
class AccountFindCompleteBinding private constructor(
        bindingComponent: DataBindingComponent?, view: View, os: Array<Any?>
) : app.binding2.BaseLayoutBinding(bindingComponent, view,

		os[0] as ConstraintLayout?,
		os[10] as AppCompatButton?,
		os[12] as AppCompatTextView?,
		os[13] as AppCompatButton?,
		os[6] as AppCompatEditText?,
		os[8] as AppCompatEditText?,
		os[1] as Group?,
		os[14] as ButtonBinding3?,
		os[15] as NetworkImageBinding?,
		os[9] as AppCompatImageView?,
		os[7] as AppCompatImageView?,
		os[2] as AppCompatImageView?,
		os[18] as TextInputLayout?,
		os[19] as TextInputLayout?,
		os[4] as AppCompatTextView?,
		os[3] as AppCompatTextView?

) {
    /**
     * Walks the inflated view tree once with mapBindings into a 21-slot array, sized to match
     * IncludedLayouts(21), then hands it to the primary constructor.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
            bindingComponent, view,
            ViewDataBinding.mapBindings(bindingComponent, view, 21, sIncludes, sViewsWithIds)
    )

    /**
     * Sets bit 0x8000, which is part of every field mask in executeBindings. The next pass
     * therefore re-reads and re-registers every observable from the new model and rebuilds both
     * click actions. 115 is the same variable id that setVariable routes here.
     */
    public override fun setModel(viewModel: AccountFindCompleteViewModel?) {
    	this.model = viewModel
		synchronized(this) {
			mDirtyFlags = mDirtyFlags or  0x8000L
		}
		notifyPropertyChanged(115)
		requestRebind()
    }

    /**
     * Created lazily on the first pass that has a model, then reused; later passes only swap their
     * viewModel.
     */
    var mPasswordSubmitAction : PasswordSubmitAction? = null
    var mAccountInfoAction : AccountInfoAction? = null
    /**
     * Two-way half for inputField: each text edit is written into state.phoneText, and the edit is
     * dropped if the model, state or field is null. Writing phoneText fires local field 6 (bit
     * 0x40), so the next pass writes that value back to inputField.
     */
    val inputFieldListener = object: InverseBindingListener {
    	override fun onChange() {
    		val text = TextBindingAdapter.getTextString(this@AccountFindCompleteBinding.inputField)
    		val viewModel = model
    		if (viewModel != null) {
				val state = viewModel.state
				if (state != null) {
					val phone = state.phoneText
					if (phone != null) {
						phone.set(text)
					}
				}
			}
    	}
    }

	/**
	 * Same as inputFieldListener, but for secondInputField and state.codeText (local field 12, bit
	 * 0x1000).
	 */
	val secondInputFieldListener = object: InverseBindingListener {
		override fun onChange() {
			val text = TextBindingAdapter.getTextString(this@AccountFindCompleteBinding.secondInputField)
			val viewModel = model
			if (viewModel != null) {
				val state = viewModel.state
				if (state != null) {
					val code = state.codeText
					if (code != null) {
						code.set(text)
					}
				}
			}
		}
	}

    // One bit per observed field; 0x8000 is the view model, 0x10000 a full rebind
    var mDirtyFlags: Long = -0x1L
	
	/**
	 * Taken from slots 11 and 5, which the base constructor does not receive, so they are bound
	 * here directly.
	 */
	val groupEmptyState : Group
	val groupMismatchState : Group
	init {
		// Views that are only type-checked here, not bound
		os[17] as AppCompatTextView?
		os[20] as AppCompatImageView?
		os[16] as AppCompatTextView?
		mRootLayout.setTag(null)
		submitButton.setTag(null)
		titleText.setTag(null)
		actionButton.setTag(null)
		inputField.setTag(null)
		secondInputField.setTag(null)
		groupView.setTag(null)
		// Registers the included layouts as child bindings; hasPendingBindings, invalidateAll and
		// executeBindings below each pass work on to both of them.
		val globalCloseBinding: ViewDataBinding? = itemLayout
		if (globalCloseBinding != null) {
			setContainedBinding(globalCloseBinding)
		}
		val loadingBinding: ViewDataBinding? = contentLayout
		if (loadingBinding != null) {
			setContainedBinding(loadingBinding)
		}
		iconView.setTag(null)
		secondIconView.setTag(null)
		thirdIconView.setTag(null)
		groupEmptyState = os[11] as Group
		groupEmptyState.setTag(null)
		groupMismatchState = os[5] as Group
		groupMismatchState.setTag(null)
		captionText.setTag(null)
		hintText.setTag(null)
        setRootTag(view)
        // Replaces the initial all-ones flags with only 0x10000 and schedules the first pass. That
        // pass runs every branch and also attaches both text listeners.
        invalidateAll()
		
	}
    
    /**
     * Reports pending work if any dirty bit is set here or either included binding still has
     * unapplied changes. The flag read uses the same lock as every flag write.
     */
    override fun hasPendingBindings() : Boolean {
		synchronized(this) {
			if (mDirtyFlags != 0L) {
				return true
			}
		}
		if (itemLayout.hasPendingBindings()) {
			return true
		}
		if (contentLayout.hasPendingBindings()) {
			return true
		}
		return false
    }

    /**
     * Assigns instead of OR-ing, so earlier bits are dropped. 0x10000 alone is enough because
     * every mask in executeBindings includes it.
     */
    override fun invalidateAll() {
    	synchronized(this) {
			mDirtyFlags= 0x10000L
		}
		itemLayout.invalidateAll();
		contentLayout.invalidateAll();
        requestRebind()
    }

    /**
     * Maps the local id used in updateRegistration to a dirty bit; each handler counts only
     * fieldId 0 and otherwise returns false without marking anything. Go by the registrations in
     * executeBindings, not the handler names: id 1 is codeHint (0x2), id 2 isError (0x4), ids 4
     * and 7 both watch isEnabled (0x10, 0x80), and ids 0 and 3 are the two included bindings (0x1,
     * 0x8).
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int) : Boolean {
    	when (localFieldId) {
			0 -> {
				obj as NetworkImageBinding?
				return onChangeLoadingLayout(fieldId)
			}
			1 -> {
				obj as ObservableField<*>?
				return onChangeTitleText(fieldId)
			}
			2 -> {
				obj as ObservableBoolean?
				return onChangeSubmitEnabled(fieldId)
			}
			3 -> {
				obj as ButtonBinding3?
				return onChangeGlobalCloseLayout(fieldId)
			}
			4 -> {
				obj as ObservableBoolean?
				return onChangeEmptyGroupVisible(fieldId)
			}
			5 -> {
				obj as ObservableBoolean?
				return onChangeNoticeVisible(fieldId)
			}
			6 -> {
				obj as ObservableField<*>?
				return onChangePasswordText(fieldId)
			}
			7 -> {
				obj as ObservableBoolean?
				return onChangeMismatchGroupVisible(fieldId)
			}
			8 -> {
				obj as ObservableField<*>?
				return onChangeConfirmHint(fieldId)
			}
			9 -> {
				obj as ObservableField<*>?
				return onChangeNoticeText(fieldId)
			}
			10 -> {
				obj as ObservableField<*>?
				return onChangeAccountInfo(fieldId)
			}
			11 -> {
				obj as ObservableBoolean?
				return onChangeCheckState(fieldId)
			}
			12 -> {
				obj as ObservableField<*>?
				return onChangeConfirmText(fieldId)
			}
			13 -> {
				obj as ObservableField<*>?
				return onChangeStatus(fieldId)
			}
			14 -> {
				// Local id 14 is codeError and is handled inline with bit 0x4000.
				obj as ObservableField<*>?
				if (fieldId == 0) {
					synchronized(this) {
						mDirtyFlags = mDirtyFlags or  0x4000L
					}
					return true
				}
			}
    	}
    	return false
    }

    public override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
	throw NullPointerException()
    }

    /**
     * Included-layout bits 0x1 and 0x8 fall outside 0x1fff6. Setting them re-runs only the
     * executeBindingsOn calls at the end of a pass.
     */
    fun onChangeGlobalCloseLayout(fieldId: Int) : Boolean {
    	if (fieldId == 0) {
    	synchronized(this) {
    		mDirtyFlags = mDirtyFlags or  0x8L
    	}
    		return true
    	}
    	return false
    }
    fun onChangeLoadingLayout(fieldId: Int) : Boolean {
    	if (fieldId == 0) {
    	synchronized(this) {
    		mDirtyFlags = mDirtyFlags or  0x1L
    	}
    		return true
    	}
    	return false
    }
    fun onChangeAccountInfo(fieldId: Int) : Boolean {
    	if (fieldId == 0) {
    	synchronized(this) {
    		mDirtyFlags = mDirtyFlags or  0x400L
    	}
    		return true
    	}
    	return false
    }
    fun onChangeTitleText(fieldId: Int) : Boolean {
    	if (fieldId == 0) {
    	synchronized(this) {
    		mDirtyFlags = mDirtyFlags or  0x2L
    	}
    		return true
    	}
    	return false
    }
    fun onChangeEmptyGroupVisible(fieldId: Int) : Boolean {
    	if (fieldId == 0) {
    	synchronized(this) {
    		mDirtyFlags = mDirtyFlags or  0x10L
    	}
    		return true
    	}
    	return false
    }
    fun onChangeMismatchGroupVisible(fieldId: Int) : Boolean {
    	if (fieldId == 0) {
    	synchronized(this) {
    		mDirtyFlags = mDirtyFlags or  0x80L
    	}
    		return true
    	}
    	return false
    }
    fun onChangeConfirmHint(fieldId: Int) : Boolean {
    	if (fieldId == 0) {
    	synchronized(this) {
    		mDirtyFlags = mDirtyFlags or  0x100L
    	}
    		return true
    	}
    	return false
    }
    fun onChangeStatus(fieldId: Int) : Boolean {
    	if (fieldId == 0) {
    	synchronized(this) {
    		mDirtyFlags = mDirtyFlags or  0x2000L
    	}
    		return true
    	}
    	return false
    }
    fun onChangePasswordText(fieldId: Int) : Boolean {
    	if (fieldId == 0) {
    	synchronized(this) {
    		mDirtyFlags = mDirtyFlags or  0x40L
    	}
    		return true
    	}
    	return false
    }
    fun onChangeConfirmText(fieldId: Int) : Boolean {
    	if (fieldId == 0) {
    	synchronized(this) {
    		mDirtyFlags = mDirtyFlags or  0x1000L
    	}
    		return true
    	}
    	return false
    }
    fun onChangeSubmitEnabled(fieldId: Int) : Boolean {
    	if (fieldId == 0) {
    	synchronized(this) {
    		mDirtyFlags = mDirtyFlags or  0x4L
    	}
    		return true
    	}
    	return false
    }
    fun onChangeNoticeVisible(fieldId: Int) : Boolean {
    	if (fieldId == 0) {
    	synchronized(this) {
    		mDirtyFlags = mDirtyFlags or  0x20L
    	}
    		return true
    	}
    	return false
    }
    fun onChangeNoticeText(fieldId: Int) : Boolean {
    	if (fieldId == 0) {
    	synchronized(this) {
    		mDirtyFlags = mDirtyFlags or  0x200L
    	}
    		return true
    	}
    	return false
    }
    fun onChangeCheckState(fieldId: Int) : Boolean {
    	if (fieldId == 0) {
    	synchronized(this) {
    		mDirtyFlags = mDirtyFlags or  0x800L
    	}
    		return true
    	}
    	return false
    }
    /**
     * Snapshots and clears the flags under the lock, so bits set during the pass wait for the next
     * one. A field with bit B is refreshed when dirtyFlags and (0x18000 or B) is nonzero: the
     * model changed, a full rebind was requested, or that field fired. Example: an edit to
     * phoneText sets only 0x40, so only the phoneText branch reads its value and only inputField
     * is written.
     */
    override fun executeBindings() {
        val dirtyFlags : Long
		synchronized(this) {
            dirtyFlags = mDirtyFlags
			mDirtyFlags = 0
		}
		val viewModel : AccountFindCompleteViewModel? = model
		var checkState = false
		var passwordSubmitAction : PasswordSubmitAction? = null
		var accountInfoAction : AccountInfoAction? = null
		var codeHint : CharSequence? = null
		var isError = false
		var emptyGroupVisible = false
		var isLoading = false
		var phoneText : String? = null
		var mismatchGroupVisible = false
		var phoneHint : CharSequence? = null
		var phoneError : String? = null
		var codeText : String? = null
		var networkStatus : NetworkStatus? = null
		var codeError : String? = null
		var imageUrl : String? = null
		// 0x1fff6 is every bit except the included-layout bits 0x1 and 0x8; if only those are set,
		// no model value is read.
		if ((dirtyFlags and 0x1fff6L) != 0L) {
			// Actions are rebuilt only when the model bit or the full-rebind bit is dirty. With a
			// null model both stay null, so the listeners set below receive null.
			if ((dirtyFlags and 0x18000L) != 0L && viewModel != null) {
				var submitAction = mPasswordSubmitAction
				if (submitAction == null) {
					submitAction = PasswordSubmitAction()
					mPasswordSubmitAction = submitAction
				}
				submitAction.viewModel = viewModel
				passwordSubmitAction = submitAction
				var infoAction = mAccountInfoAction
				if (infoAction == null) {
					infoAction = AccountInfoAction()
					mAccountInfoAction = infoAction
				}
				infoAction.viewModel = viewModel
				accountInfoAction = infoAction
			}
			// 0x1fbf6 leaves out 0x400, the one value read from the view model itself rather than
			// from its state.
			if ((dirtyFlags and 0x1fbf6L) != 0L) {
				val state : AccountFindCompleteState? = viewModel?.state
				if ((dirtyFlags and 0x18002L) != 0L) {
					val codeHintField = state?.codeHint
					// updateRegistration points local id 1 at the current observable and drops the
					// old one, so a swapped model's state is followed from then on.
					updateRegistration(1, codeHintField)
					codeHint = codeHintField?.get()
				}
				if ((dirtyFlags and 0x18004L) != 0L) {
					val isErrorField = state?.isError
					updateRegistration(2, isErrorField)
					isError = isErrorField?.get() ?: false
				}
				if ((dirtyFlags and 0x18010L) != 0L) {
					val isEnabledField = state?.isEnabled
					updateRegistration(4, isEnabledField)
					// The same isEnabled field drives two opposite groups: false shows
					// groupEmptyState here, true shows groupMismatchState below. A null state or
					// field reads as false, so the empty group shows.
					emptyGroupVisible = !(isEnabledField?.get() ?: false)
				}
				if ((dirtyFlags and 0x18020L) != 0L) {
					val isLoadingField = state?.isLoading
					updateRegistration(5, isLoadingField)
					isLoading = isLoadingField?.get() ?: false
				}
				if ((dirtyFlags and 0x18040L) != 0L) {
					val phoneTextField = state?.phoneText
					updateRegistration(6, phoneTextField)
					phoneText = phoneTextField?.get()
				}
				if ((dirtyFlags and 0x18080L) != 0L) {
					val isEnabledField = state?.isEnabled
					updateRegistration(7, isEnabledField)
					mismatchGroupVisible = isEnabledField?.get() ?: false
				}
				if ((dirtyFlags and 0x18100L) != 0L) {
					val phoneHintField = state?.phoneHint
					updateRegistration(8, phoneHintField)
					phoneHint = phoneHintField?.get()
				}
				if ((dirtyFlags and 0x18200L) != 0L) {
					val phoneErrorField = state?.phoneError
					updateRegistration(9, phoneErrorField)
					phoneError = phoneErrorField?.get()
				}
				if ((dirtyFlags and 0x18800L) != 0L) {
					val checkStateField = state?.checkState
					updateRegistration(11, checkStateField)
					if (checkStateField != null) {
						// Without a field, checkState keeps its default false and groupView is
						// bound hidden-state false.
						checkState = checkStateField.get()
					}
				}
				if ((dirtyFlags and 0x19000L) != 0L) {
					val codeTextField = state?.codeText
					updateRegistration(12, codeTextField)
					codeText = codeTextField?.get()
				}
				if ((dirtyFlags and 0x1a000L) != 0L) {
					val networkStatusField = state?.networkStatus
					updateRegistration(13, networkStatusField)
					networkStatus = networkStatusField?.get()
				}
				if ((dirtyFlags and 0x1c000L) != 0L) {
					val codeErrorField = state?.codeError
					updateRegistration(14, codeErrorField)
					codeError = codeErrorField?.get()
				}
			}
			// Result status lives on the view model, not its state; only its imageUrl is used, for
			// thirdIconView. It stays null when the field or its item is null.
			if((dirtyFlags and 0x18400L) != 0L) {
				val resultStatusField = viewModel?.resultStatus
				updateRegistration(10, resultStatusField)
				val accountInfo : FoundAccountItem? = resultStatusField?.get()
				imageUrl = accountInfo?.imageUrl
			}
		}
		// Each view write uses the same mask as its read above, so a view is written only when its
		// value was refreshed in this pass.
		if ((dirtyFlags and 0x1c000L) != 0L) {
			// codeError is shown as submitButton's text.
			TextBindingAdapter.setText(submitButton, codeError)
		}
		if ((dirtyFlags and 0x18000L) != 0L) {
			// Zero-delay throttled listeners; a rebind replaces them with actions that hold the
			// current model.
			setThrottledClickListenerWithDelay(0L, submitButton, passwordSubmitAction)
			setThrottledClickListenerWithDelay(0L, actionButton, accountInfoAction)
		}
		if ((dirtyFlags and 0x18200L) != 0L) {
			TextBindingAdapter.setText(titleText, phoneError)
		}
		if ((dirtyFlags and 0x18040L) != 0L) {
			TextBindingAdapter.setText(inputField, phoneText)
		}
		// Text watchers are attached only on a full rebind, since setModel sets 0x8000 but not
		// 0x10000.
		if ((dirtyFlags and 0x10000L) != 0L) {
			TextBindingAdapter.setTextWatcher(inputField, inputFieldListener)
			TextBindingAdapter.setTextWatcher(secondInputField, secondInputFieldListener)
		}
		if((dirtyFlags and 0x19000L) != 0L) {
			TextBindingAdapter.setText(secondInputField, codeText)
		}
		if((dirtyFlags and 0x18800L) != 0L) {
			bindVisibility(groupView, checkState)
		}
		if((dirtyFlags and 0x1a000L) != 0L) {
			contentLayout.setNetworkStatus(networkStatus)
		}
		if((dirtyFlags and 0x18004L) != 0L) {
			bindVisibility(iconView, isError)
		}
		if((dirtyFlags and 0x18020L) != 0L) {
			bindVisibility(secondIconView, isLoading)
		}
		if((dirtyFlags and 0x18400L) != 0L) {
			loadImage(thirdIconView, imageUrl, null, null, null, true)
		}
		if((dirtyFlags and 0x18010L) != 0L) {
			bindVisibility(groupEmptyState, emptyGroupVisible)
		}
		if((dirtyFlags and 0x18080L) != 0L) {
			bindVisibility(groupMismatchState, mismatchGroupVisible)
		}
		if((dirtyFlags and 0x18002L) != 0L) {
			TextBindingAdapter.setText(captionText, codeHint)
		}
		if((dirtyFlags and 0x18100L) != 0L) {
			TextBindingAdapter.setText(hintText, phoneHint)
		}
		// Included bindings run last and on every pass, whatever bits were set.
		executeBindingsOn(itemLayout)
		executeBindingsOn(contentLayout)
	}

    // Opens the detail screen of the found account
    class AccountInfoAction : Function0<Unit>  {
		/**
		 * Assigned in executeBindings before the action is attached as a listener, so a click
		 * never reaches invoke before it is set.
		 */
		lateinit var viewModel : AccountFindCompleteViewModel

		override fun invoke() {
			val model = viewModel
			// Missing account data becomes empty strings in the detail action rather than null.
			val resultStatus : FoundAccountItem? = model.resultStatus.get()
			model.sendScreenAction(ScreenAction.ScreenDetailAction(
					resultStatus?.email ?: "",
					resultStatus?.phoneNumber ?: "",
					resultStatus?.imageUrl ?: "",
					resultStatus?.loginMethod ?: ""))
		}
	}

	// Validates and submits the new password, or signs in with the found account
	class PasswordSubmitAction : Function0<Unit>  {
		lateinit var viewModel : AccountFindCompleteViewModel

		/**
		 * Always sends ScreenUrlAction with the login method first. It then branches on
		 * state.isEnabled: enabled means the password-change form, disabled means signing in with
		 * the found account.
		 */
		override fun invoke() {
			val model = viewModel
			val state = model.state
			val stringProvider = model.stringProvider
			val resultStatus = model.resultStatus
			model.sendScreenAction(ScreenAction.ScreenUrlAction(resultStatus.get()?.loginMethod ?: ""))
			val isEnabled = state.isEnabled
			val codeText = state.codeText
			val phoneText = state.phoneText
			if (isEnabled.get()) {
				val passwordValid = isPasswordValid(phoneText.get())
				// isLoading, which drives secondIconView, is set to the inverse of the validity
				// check before the emptiness check runs.
				state.isLoading.set(!passwordValid)
				val password : CharSequence? = phoneText.get()
				// A null or empty password skips both checks and falls through to the
				// EMPTY_PASSWORD message below.
				if (password != null && password.length != 0) {
					if (!passwordValid) {
						model.sendSignInAction(SignInAction.CodeSignIn(stringProvider.toMessage(AccountFindCompleteStringProvider.Code.NOT_VALIDED_PASSWORD), 1))
						return
					}
					val confirmText : String? = codeText.get()
					// Compares codeText with phoneText, treating null as empty. isError, which
					// drives iconView, is set to the inverse of the result.
					val confirmed = isNonEmptyEqual(confirmText ?: "", phoneText.get() ?: "")
					state.isError.set(!confirmed)
					if (!confirmed) {
						model.sendSignInAction(SignInAction.CodeSignIn(stringProvider.toMessage(AccountFindCompleteStringProvider.Code.NOT_CONFRIRMED_PASSWORD), 1))
						return
					}
					// Reached only after both checks pass: the loading layout is set to LOADING,
					// then changePassword runs on the io scheduler and its result is observed on
					// the main thread.
					state.networkStatus.set(NetworkStatus.LOADING)
					val repository = model.useCaseGroup.accountRepository as AccountRepository
					val phoneNumber = model.phoneNumber
					val newPassword = phoneText.getStringOrEmpty()
					val passwordConfirm = codeText.getStringOrEmpty()
					val disposables = model.disposables
					val resultDispatcher = ResultDispatcher(9, model)
					val subscribeOn = repository.api.changePassword(phoneNumber, newPassword, passwordConfirm).subscribeOn(Schedulers.io())
					val completable = CompletableObserveOn(subscribeOn, AndroidSchedulers.mainThread())
					val disposable = completable.c(ProductCallbackAdapter(11, ResultDispatcher(7, resultDispatcher)))
							.subscribe(CallbackAdapter(10, resultDispatcher))
					// The subscription is added to model.disposables; result handling goes through
					// ResultDispatcher adapters built around the view model.
					disposables.add(disposable)
					return
				}
				model.sendSignInAction(SignInAction.CodeSignIn(stringProvider.toMessage(AccountFindCompleteStringProvider.Code.EMPTY_PASSWORD), 1))
				return
			}
			// Disabled form: a Twitter sign-up gets a not-supported message. Any other method
			// signs in with loginMethod and accountId, using empty strings if the item is absent.
			if (state.signUpMethod.get() == SignUpMethod.LoginUserTypeTwitter) {
				model.sendSignInAction(SignInAction.CodeSignIn(
						stringProvider.getString(R.string.twitter_service_not_supported_title),
						stringProvider.getString(R.string.twitter_service_not_supported_description)))
				return
			}
			val foundAccount : FoundAccountItem? = resultStatus.get()
			model.sendSignInAction(SignInAction.CredentialSignIn(foundAccount?.loginMethod ?: "", foundAccount?.accountId ?: ""))
		}
	}

	companion object {
		/**
		 * 21 slots match the mapBindings call. Slot 0, the root, includes the two layouts at slots
		 * 14 and 15.
		 */
		private val sIncludes = ViewDataBinding.IncludedLayouts(21)
		@JvmField
		val sViewsWithIds : SparseIntArray

		init {
			val layouts = arrayOf("layout_global_close", "layout_loading")
			sIncludes.setIncludes(0, layouts, intArrayOf(14, 15), intArrayOf(R.layout.layout_global_close, R.layout.layout_loading))
			sViewsWithIds = SparseIntArray()
			// Views that have ids but no expressions go to slots 16 to 20. Slots 18 and 19 are
			// passed to the base constructor, and init only type-checks the rest.
			sViewsWithIds.put(R.id.tv_account_complete, 16)
			sViewsWithIds.put(R.id.htv_account_password_notice, 17)
			sViewsWithIds.put(R.id.tl_new_password, 18)
			sViewsWithIds.put(R.id.tl_new_password_check, 19)
			sViewsWithIds.put(R.id.iv_dash, 20)
		}
	}

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            // 115 is the id setModel notifies with; any other id returns false.
            115 -> setModel(value as AccountFindCompleteViewModel?)
            else -> return false
        }
        return true
    }
}
