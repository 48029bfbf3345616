/*
 * Binds a FindEmail view model to an email form, in both directions. executeBindings reads the
 * dirty bits set by setViewModel, onFieldChange and invalidateAll. It pushes the observed email
 * string into inputField and attaches throttled click actions that hold the view model. Edits flow
 * back through EmailChangeListener, which writes the field's text into the same ObservableField
 * the forward binding observes. mDirtyFlags is the state both directions share, and every access
 * to it synchronizes on the binding. submitButton runs SendEmailAction, which validates the
 * address and subscribes an email check; titleView and subtitleView run ResetAction.
 */
package app.binding2

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.presentation.login.ValidStringProvider
import account.model.EmailValidator
import account.find.model.MessageBase
import account.find.model.ResultBase
import app.account.find.vm.FindEmail
import app.util3.getStringOrEmpty
import callbacks.ResultCallback
import rxadapters.OperatorAdapter
import rxadapters.OperatorLambda
import rxadapters.SubscribeAdapter
import rxadapters.SubscribeLambda
import textutils.TextBindingAdapter
import app.model.setThrottledClickListenerWithDelay
import provider.factory.EmailRepository
import kr.zalnobex.me.idus.R

class FindEmailBinding(bindingComponent: DataBindingComponent, view: View, inputField: AppCompatEditText, submitButton: AppCompatButton, globalCloseBinding: ButtonBinding3, titleView: AppCompatTextView, subtitleView: AppCompatTextView) : FormFieldsBinding(bindingComponent, view, inputField, submitButton, globalCloseBinding, titleView, subtitleView) {

	/**
	 * Created lazily in executeBindings and reused across rebinds; only its presenter is
	 * re-pointed when the view model or static bits are dirty.
	 */
	var sendEmailAction: SendEmailAction? = null
	var resetAction: ResetAction? = null
	/**
	 * Attached to inputField only when static bit 8 is dirty, which follows invalidateAll, so the
	 * watcher is not re-set on every rebind.
	 */
	var emailChangeListener: EmailChangeListener? = EmailChangeListener(this)

	// Dirty bits: 1 close binding, 2 email field, 4 view model, 8 static bindings.
	var mDirtyFlags = 0L

	init {
		// Leaves only static bit 8 set before the first rebind; setViewModel adds bit 4 later.
		invalidateAll()
	}

	override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
		throw NullPointerException()
	}

	override fun setViewModel(viewModel: FindEmail?) {
		this.viewModel = viewModel
		synchronized(this) {
			mDirtyFlags = mDirtyFlags or 4L
		}
		// 115 is the same BR id that setVariable routes here, so property observers learn of the
		// new view model.
		notifyPropertyChanged(115)
		requestRebind()
	}

	/**
	 * Handles changes from the included close binding (local field 0); only property id 0 sets bit
	 * 1, any other id is reported as unhandled.
	 */
	fun markFieldDirty(
		fieldId: Int
	): Boolean {
		when (fieldId) {
			0 -> {
				synchronized(this) {
					mDirtyFlags = mDirtyFlags or 1L
				}
				return true
			}
			else -> {
				return false
			}
		}
	}

	override fun executeBindings() {
		var dirtyFlags = 0L
		// Snapshot and clear under the lock, so a change arriving mid-rebind sets fresh bits for
		// another pass instead of being lost.
		synchronized(this) {
			dirtyFlags = mDirtyFlags
			mDirtyFlags = 0L
		}
		val viewModel = viewModel
		// 0xe covers bits 2, 4 and 8, so the text is re-read when the field, the view model or
		// everything changed; e.g. dirtyFlags 4 gives 4 and 0xe = 4, a refresh.
		val emailFlags = dirtyFlags and 0xeL
		var email: String? = null
		var sendAction: SendEmailAction? = null
		var reset: ResetAction? = null
		if (emailFlags != 0L) {
			val emailHolder = viewModel?.emailHolder
			val emailField = emailHolder?.value as ObservableField<*>?
			updateRegistration(1, emailField)
			email = if (emailField != null) (emailField.get() as String?) else null
			// Actions are re-pointed only when bit 4 or 8 is dirty; a pure text change (bit 2)
			// leaves them null, and the click block below is skipped then too.
			if (dirtyFlags and 0xcL != 0L && viewModel != null) {
				var action = sendEmailAction
				if (action == null) {
					action = SendEmailAction()
					sendEmailAction = action
				}
				action.presenter = viewModel
				sendAction = action
				var resetListener = resetAction
				if (resetListener == null) {
					resetListener = ResetAction()
					resetAction = resetListener
				}
				resetListener.presenter = viewModel
				reset = resetListener
			}
		}
		// With no view model the text is set to null.
		if (emailFlags != 0L) TextBindingAdapter.setText(inputField, email)
		if (dirtyFlags and 8L != 0L) TextBindingAdapter.setTextWatcher(inputField, emailChangeListener)
		// With a null view model the listeners receive null actions.
		if (dirtyFlags and 0xcL != 0L) {
			setThrottledClickListenerWithDelay(0L, submitButton, sendAction)
			setThrottledClickListenerWithDelay(0L, titleView, reset)
			setThrottledClickListenerWithDelay(0L, subtitleView, reset)
		}
		// The included close layout is rebound on every pass, after this binding's own views.
		executeBindingsOn(globalCloseBinding)
	}

	override fun hasPendingBindings(): Boolean {
		synchronized(this) {
			if (mDirtyFlags != 0L) {
				return true
			}
		}
		// Pending work in the included close binding also counts as pending here.
		if (globalCloseBinding.hasPendingBindings()) {
			return true
		}
		return false
	}

	override fun invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 8L
		}
		globalCloseBinding.invalidateAll()
		requestRebind()
	}

	override fun onFieldChange(
		localFieldId: Int,
		sender: Any?,
		fieldId: Int
	): Boolean {
		when (localFieldId) {
			0 -> {
				sender as ButtonBinding3?
				return markFieldDirty(fieldId)
			}
			1 -> {
				sender as ObservableField<*>?
				if (fieldId != 0) {
					return false
				}
				synchronized(this) {
					mDirtyFlags = mDirtyFlags or 2L
				}
				return true
			}
		}
		return false
	}

	class SendEmailAction : Function0<Any?> {
		var presenter: FindEmail? = null

		/**
		 * Posts SubmitClicked first, then either posts a CHECK_EMAIL_FORMAT message when the text
		 * fails EmailValidator.matchesPattern, or starts the email check; the presenter must
		 * already be set by executeBindings, since the !! throws on null.
		 */
		override fun invoke(): Any? {
			val viewModel = presenter!!
			viewModel.sendEvent(ResultBase.SubmitClicked)
			val emailHolder = viewModel.emailHolder
			if (!EmailValidator.matchesPattern(getStringOrEmpty(emailHolder.value as ObservableField<*>))) {
				viewModel.postMessage(MessageBase.TaggedMessage(viewModel.postMessageStrategy.toMessage(ValidStringProvider.Valid.CHECK_EMAIL_FORMAT)))
			} else {
				val repository = viewModel.useCase.value as EmailRepository
				val email = getStringOrEmpty(emailHolder.value as ObservableField<*>)
				val compositeDisposable = viewModel.compositeDisposable
				val callback = ResultCallback(13, viewModel)
				// The check runs on the io scheduler and delivers on the Android main thread;
				// errors pass the do-on-error adapter to the same ResultCallback, and the
				// disposable joins the view model's composite.
				val subscribed = repository.dataSource.checkEmail(email).subscribeOn(Schedulers.io())
				val scheduler = AndroidSchedulers.mainThread()
				val observed = SingleObserveOn(subscribed, scheduler)
				val operatorLambda = OperatorLambda(6, callback)
				val operatorAdapter = OperatorAdapter(10, operatorLambda)
				val single = io.reactivex.internal.operators.single.SingleDoOnError(observed, operatorAdapter)
				val subscribeLambda = SubscribeLambda(8, callback)
				val disposable = single.subscribe(SubscribeAdapter(10, subscribeLambda))
				compositeDisposable.add(disposable)
			}
			return null
		}
	}

	class ResetAction : Function0<Any?> {
		var presenter: FindEmail? = null

		override fun invoke(): Any? {
			val viewModel = presenter!!
			viewModel.sendEvent(ResultBase.ResultVariantB)
			return null
		}
	}

	companion object {
		/**
		 * The close layout fills slot 5 of the 9 binding slots.
		 */
		private val includedLayouts = ViewDataBinding.IncludedLayouts(9).apply {
			setIncludes(0, arrayOf("layout_global_close"), intArrayOf(5), intArrayOf(R.layout.layout_global_close))
		}

		/**
		 * Views with ids but no bindings take slots 6 to 8 so mapBindings can find them.
		 */
		val viewIdsSparseArray = SparseIntArray().apply {
			put(R.id.tv_find_id_password, 6)
			put(R.id.find_email_description, 7)
			put(R.id.tl_email, 8)
		}

	}

	// Writes the edited text back into the view model's email field.
	class EmailChangeListener(val binding: FindEmailBinding) : InverseBindingListener {
		override fun onChange() {
			// The edit is stored only when a view model, its email holder and its field all exist;
			// otherwise it is dropped.
			val text = TextBindingAdapter.getText(binding.inputField)
			val viewModel = binding.viewModel
			if (viewModel != null) {
				val emailHolder = viewModel.emailHolder
				if (emailHolder != null) {
					val emailField = emailHolder.value as ObservableField<String?>?
					if (emailField != null) {
						emailField.set(text)
					}
				}
			}
		}
	}

	/** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
	override fun setVariable(variableId: Int, value: Any?): Boolean {
		when (variableId) {
			115 -> setViewModel(value as FindEmail?)
			else -> return false
		}
		return true
	}
}
