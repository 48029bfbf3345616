/*
 * Binds a password-reset screen to a DaltaRenViewModel: three LiveData values on the item drive a
 * loading overlay, an error dialog and a description text, while two buttons start repository
 * requests. Changes arrive through setItem, invalidateAll or onFieldChange, each setting bits in
 * mDirtyFlags under the object lock. executeBindings later swaps the flags to zero and redoes only
 * the work whose mask meets the taken bits. Clicks return through the two ClickHandler instances
 * into onClick, which reads the three password fields and keeps the new subscription on the item
 * so a request in flight blocks another.
 */
package app.binding2

import actions.CompleteAction
import android.app.Activity
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.model.DismissCallback
import app.model.ErrorDialogClickListener
import callback.ClickHandler
import common.ErrorFunction
import common.ResultFunction
import consumers.HandlerConsumer
import consumers.MapperConsumer
import consumers.ResultCallbackConsumer
import consumers.ViewModelAction
import consumers.ViewModelResultCallback
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.exceptions.CompositeException
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.completable.CompletableObserveOn
import io.reactivex.internal.operators.single.SingleObserveOn
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.exception.AppException
import kr.zalnobex.me.idus.common.exception.ConnectivityException
import kr.zalnobex.me.idus.common.exception.InternalServerException
import kr.zalnobex.me.idus.common.widget.HtmlTextView
import mappers.CallbackAction
import mappers.ErrorCallbackConsumer
import mappers.FunctionWrapper
import mappers.ViewModelErrorCallback
import observers.ErrorFunctionConsumer
import app.ui.daltaren.DaltaRenViewModel
import user.session.UserSession as UserInfoStore
import textutils.TextBindingAdapter
import app.dispatch3.DispatchFunction
import app.observer.DispatchingCallback
import app.datepicker.ResultHandler
import app.observer.ActionHandler

/**
 * Slot layout filled by mapBindings: 0 is the root FrameLayout, 1 the description, 2 and 3 the
 * buttons, 4 the included loading layout, and 5 to 7 the password fields, which are passed to the
 * base in the order 6, 7, 5.
 */
public class PasswordResetBinding private constructor(bindingComponent: DataBindingComponent?,
        root: View, bindings: Array<Any?>) :
    MultiEditBinding(bindingComponent, root, bindings[6] as AppCompatEditText,
            bindings[7] as AppCompatEditText,
            bindings[5] as AppCompatEditText), ClickHandler.ClickListener {
  /**
   * Starts with every bit set, and invalidateAll in init then replaces it with 0x10. Bits are 0x1
   * network status, 0x2 error, 0x4 user name, 0x8 item and 0x10 full rebind, while 0x20 and 0x40
   * are derived inside executeBindings for a non-empty or empty user name.
   */
  private var mDirtyFlags: Long = -1

  public val loadingContainer: FrameLayout

  /**
   * Included loading layout; setLifecycleOwner, hasPendingBindings, invalidateAll and
   * executeBindings all dereference it with !!.
   */
  public val loadingBinding: NetworkImageBinding?

  public val descriptionText: HtmlTextView

  public val firstButton: AppCompatButton

  public val secondButton: AppCompatButton
  private val secondClickListener: ClickHandler

  private val firstClickListener: ClickHandler

  // The base's three fields under this layout's ids: et_old_password is slot 5 (thirdEdit), et_new_password slot 6
  // (firstEdit), et_new_password_confirmation slot 7 (secondEdit).
  private val etOldPassword: AppCompatEditText get() = thirdEdit
  private val etNewPassword: AppCompatEditText get() = firstEdit
  private val etNewPasswordConfirmation: AppCompatEditText get() = secondEdit

  public constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent,
      root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds))

  init {
    loadingContainer = bindings[0] as FrameLayout
    loadingContainer.tag = null
    loadingBinding = bindings[4] as NetworkImageBinding?
    setContainedBinding(loadingBinding)
    descriptionText = bindings[1] as HtmlTextView
    descriptionText.tag = null
    firstButton = bindings[2] as AppCompatButton
    firstButton.tag = null
    secondButton = bindings[3] as AppCompatButton
    secondButton.tag = null
    setRootTag(root)
    // The ids given here are the sourceId values onClick switches on: 1 for the first button and 2
    // for the second, as wired in executeBindings.
    secondClickListener = ClickHandler(this, 2)
    firstClickListener = ClickHandler(this, 1)
    // Marks a full rebind (0x10) so the first executeBindings registers the LiveData values and
    // sets the click listeners.
    invalidateAll()
  }

  override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): Unit {
    super.setLifecycleOwner(lifecycleOwner)
    // Forwarded so LiveData bound inside the included loading layout is observed with the same
    // owner.
    loadingBinding!!.setLifecycleOwner(lifecycleOwner)
  }

  /**
   * Bit 0x8 is part of all three LiveData masks (0x19, 0x1a, 0x1c), so a new item re-registers and
   * re-reads every observable; 124 is the same variable id that setVariable accepts.
   */
  override fun setItem(item: DaltaRenViewModel?) {
    this.item = item
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x8L
    }
    notifyPropertyChanged(124)
    requestRebind()
  }

  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true
      }
    }
    // Pending work in the included layout counts too, because executeBindings finishes by running
    // it.
    if (loadingBinding!!.hasPendingBindings()) {
      return true
    }
    return false
  }

  public override fun invalidateAll(): Unit {
    synchronized(this) {
      // Assigns rather than ORs: 0x10 lies in every mask, so the earlier bits are covered anyway.
      mDirtyFlags = 0x10L
    }
    loadingBinding!!.invalidateAll()
    requestRebind()
  }

  /**
   * localFieldId is the slot passed to updateLiveDataRegistration in executeBindings (0 network
   * status, 1 error, 2 user name). Only fieldId 0 marks a bit, and a true result asks for a
   * rebind.
   */
  public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    when (localFieldId) {
      0 -> {
        return onChangeStatusObservable(fieldId)
      }
      1 -> {
        return onChangeErrorObservable(fieldId)
      }
      2 -> {
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
          }
          return true
        }
      }
    }
    return false
  }

  public fun onChangeStatusObservable(fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x1L
        }
        return true
      }
    }
    return false
  }

  public fun onChangeErrorObservable(fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x2L
        }
        return true
      }
    }
    return false
  }

  public override fun executeBindings(): Unit {
    var dirtyFlags: Long
    synchronized(this) {
      // Flags are taken and cleared in one locked step, so a change arriving during this pass sets
      // fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    val item = item
    var statusObservableGetValue: NetworkStatus? = null
    var userNameGetValue: String? = null
    var errorObservableGetValue: Pair<Throwable, Boolean>? = null
    var userNameGetValueJavaLangStringNull = false
    // 0x1f covers the item bit, the full-rebind bit and the three LiveData bits. Each inner block
    // re-registers its observable in case the item changed, then reads the current value.
    if ((dirtyFlags and 0x1fL) != 0L) {

      if ((dirtyFlags and 0x19L) != 0L) {
        val networkStatus = item?.networkStatus
        updateLiveDataRegistration(0, networkStatus)

        statusObservableGetValue = networkStatus?.value
      }
      if ((dirtyFlags and 0x1aL) != 0L) {
        val errorResult = item?.errorResult
        updateLiveDataRegistration(1, errorResult)

        errorObservableGetValue = errorResult?.value
      }
      if ((dirtyFlags and 0x1cL) != 0L) {
        val userName = item?.userName
        updateLiveDataRegistration(2, userName)

        userNameGetValue = userName?.value

        // Both null and "" count as empty: a null name selects 0x40, while a name such as "abc"
        // selects 0x20. The bit only steers the string choice below.
        userNameGetValueJavaLangStringNull = TextUtils.isEmpty(userNameGetValue)
        if ((dirtyFlags and 0x1cL) != 0L) {
          if (userNameGetValueJavaLangStringNull) {
            dirtyFlags = dirtyFlags or (0x40L)
          }
          else {
            dirtyFlags = dirtyFlags or (0x20L)
          }
        }
      }
    }
    var stringOfDescriptionTextAndroidStringPasswordResetRequestWithNickname: String? = null
    // The formatted text is built only for a non-empty name, so the nickname string never receives
    // an empty argument.
    if ((dirtyFlags and 0x20L) != 0L) {
      stringOfDescriptionTextAndroidStringPasswordResetRequestWithNickname = descriptionText.resources.getString(R.string.password_reset_request_with_nickname,
          userNameGetValue)

    }
    var userNameDescriptionTextAndroidStringPasswordResetRequest: String? = null
    if ((dirtyFlags and 0x1cL) != 0L) {

      if (userNameGetValueJavaLangStringNull) {
        userNameDescriptionTextAndroidStringPasswordResetRequest = descriptionText.resources.getString(R.string.password_reset_request)
      } else {
        userNameDescriptionTextAndroidStringPasswordResetRequest = stringOfDescriptionTextAndroidStringPasswordResetRequestWithNickname
      }
    }
    // Runs on an error change, an item change or a full rebind. With a non-null pair it shows a
    // dialog, so rebinding after setItem while errorResult still holds a pair shows that pair
    // again.
    if ((dirtyFlags and 0x1aL) != 0L) {
      val view: View = loadingContainer
      val pair = errorObservableGetValue
      if (pair != null) {
        // The dialog needs the hosting activity, possibly wrapped in a themed context
        val context = view.context
        // A themed wrapper is unwrapped one level only; any other context yields no activity and
        // so no dialog.
        val activity: Activity? = if (context is Activity) {
          context
        } else if (context is ContextThemeWrapper) {
          context.baseContext as? Activity
        } else {
          null
        }
        // No dialog is shown once the activity is finishing, since its window is going away.
        if (activity != null && !activity.isFinishing) {
          val result = pair.first
          // For a CompositeException, only its first inner exception chooses the message.
          val error: Throwable = if (result is CompositeException) result.exceptions[0] else result
          val resources = view.context.resources
          // when takes the first matching branch, so a type that matches more than one branch is
          // handled by the earliest. ConnectivityException has no fallback of its own and relies
          // on the default below.
          var message: String? = when (error) {
            is InternalServerException -> {
              if (error.message.isNullOrEmpty()) resources.getString(R.string.idEr_003_NetDesc2) else error.message
            }
            is ConnectivityException -> error.message
            is AppException -> {
              if (error.message.isNullOrEmpty()) resources.getString(R.string.idEr_App_Failure) else error.message
            }
            else -> null
          }
          if (message.isNullOrEmpty()) {
            message = resources.getString(R.string.idEr_Default_Error)
          }
          val builder = AlertDialog.Builder(activity)
          // The message is padded with a line break before and after it. Both the OK button and
          // cancelling receive the error pair and the activity.
          builder.setMessage("\n" + message + "\n")
          builder.setPositiveButton(view.resources.getString(R.string.id_000_ok1), ErrorDialogClickListener(pair, activity))
          builder.setOnCancelListener(DismissCallback(pair, activity, 0))
          builder.create()
          builder.show()
        }
      }
    }
    if ((dirtyFlags and 0x19L) != 0L) {
      // Pushes the status value, possibly null, to the included loading layout.
      loadingBinding!!.setNetworkStatus(statusObservableGetValue)
    }
    if ((dirtyFlags and 0x1cL) != 0L) {
      TextBindingAdapter.setText(descriptionText,
          userNameDescriptionTextAndroidStringPasswordResetRequest)
    }
    // Listeners are set only on a full rebind, because they never change after init.
    if ((dirtyFlags and 0x10L) != 0L) {
      firstButton.setOnClickListener(firstClickListener)
      secondButton.setOnClickListener(secondClickListener)
    }
    // Runs the included layout's pending bindings now, so both layouts update in the same pass.
    ViewDataBinding.executeBindingsOn(loadingBinding)
  }

  /**
   * sourceId 1 starts the password request and 2 starts the extend request. Either is ignored when
   * no item is set, a field has null text, or item.disposable is still live.
   */
  public override fun onClick(sourceId: Int): Unit {
    when(sourceId) {
      1 -> {
        val item = item
        if (item != null) {
          val oldPasswordView = etOldPassword
          if (oldPasswordView != null && oldPasswordView.text != null) {
            val newPasswordView = etNewPassword
            if (newPasswordView != null && newPasswordView.text != null) {
              val confirmationView = etNewPasswordConfirmation
              if (confirmationView != null && confirmationView.text != null) {
                val oldPassword = oldPasswordView.text.toString()
                val newPassword = newPasswordView.text.toString()
                val newPasswordConfirmation = confirmationView.text.toString()
                val errorResult = item.errorResult
                val disposable = item.disposable
                if (disposable == null || disposable.isDisposed) {
                  // An empty old password is reported as an AppException built from a resource
                  // string before the validator sees the new passwords. The false in each error
                  // pair is handed on to the dialog listeners.
                  if (oldPassword.length == 0) {
                    errorResult.setValue(Pair(AppException(item.resourceProvider.getString(R.string.idEr_041_Join_PassVali)),
                        false))
                    return
                  }
                  try {
                    // Any throwable from the validator becomes the error pair and stops the
                    // request; the dialog logic in executeBindings then picks its message.
                    item.passwordValidator.validate(newPassword, newPasswordConfirmation)
                  } catch (e: Throwable) {
                    errorResult.setValue(Pair(e, false))
                    return
                  }
                  val repository = item.repository
                  // The session singleton is created on first use, so getUserInfo always receives
                  // a store; the id passed on can still be null when no user info is held.
                  var store = UserInfoStore.instance
                  if (store == null) {
                    store = UserInfoStore()
                    UserInfoStore.instance = store
                  }
                  val info = UserInfoStore.getUserInfo(store)
                  val single = repository.joinDaltaRen(info?.id, oldPassword, newPassword,
                      newPasswordConfirmation, "A").singleOrError()
                  val resultFunction = ResultFunction(6)
                  val mapped = io.reactivex.internal.operators.single.SingleMap(single,
                      FunctionWrapper(12, resultFunction))
                  // Switching to the main thread before the doOn hooks means the success and error
                  // hooks and the final consumers run on the main thread.
                  val observeOn = SingleObserveOn(mapped, AndroidSchedulers.mainThread())
                  val listener = DispatchFunction(9, item)
                  val withListener = io.reactivex.internal.operators.single.SingleDoOnSubscribe(observeOn,
                      FunctionWrapper(11, listener))
                  val callback = DispatchingCallback(14, item)
                  val withCallback = io.reactivex.internal.operators.single.SingleDoOnSuccess(withListener,
                      CallbackAction(16, callback))
                  val errorCallback = ViewModelErrorCallback(17, item)
                  val withErrorCallback = io.reactivex.internal.operators.single.SingleDoOnError(withCallback,
                      ErrorCallbackConsumer(18, errorCallback))
                  val resultCallback = ViewModelResultCallback(20, item)
                  // Storing the subscription on the item is what gates further taps while it is
                  // not disposed.
                  item.disposable = withErrorCallback.subscribe(ResultCallbackConsumer(19, resultCallback),
                      ErrorFunctionConsumer(11, ErrorFunction(6)))
                  return
                }
              }
            }
          }
        }
      }
      2 -> {
        val item = item
        if (item != null) {
          val disposable = item.disposable
          if (disposable == null || disposable.isDisposed) {
            // CompletablePeek takes onSubscribe, onError, onComplete, onTerminate,
            // onAfterTerminate and onDispose in that order. The first peek adds only a subscribe
            // hook and the second only a completion action.
            val completable = item.repository.extendDaltaRen("A")
            val observeOn = CompletableObserveOn(completable, AndroidSchedulers.mainThread())
            val handler = ResultHandler(17, item)
            val defaultConsumer = Functions.emptyConsumer<Any?>()
            val firstPeek = io.reactivex.internal.operators.completable.CompletablePeek(observeOn,
                HandlerConsumer(17, handler), defaultConsumer, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION)
            val action = ViewModelAction(17, item)
            val secondPeek: Completable = io.reactivex.internal.operators.completable.CompletablePeek(firstPeek,
                defaultConsumer, defaultConsumer, action, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION)
            val mapper = ActionHandler(20, item)
            // The error hook runs before the subscriber, which handles completion. As with the
            // first button, the subscription is stored on the item to gate repeat taps.
            item.disposable = secondPeek.doOnError(MapperConsumer(17, mapper)).subscribe(CompleteAction(14, item))
            return
          }
        }
      }
    }
  }
  companion object {
    /**
     * Root slot 0 includes layout_loading at slot 4, and the three password ids map to slots 5, 6
     * and 7, giving the eight slots that mapBindings fills.
     */
    private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(8)

    private val sViewsWithIds: SparseIntArray = SparseIntArray()

    init {
      sIncludes.setIncludes(0, arrayOf("layout_loading"), intArrayOf(4), intArrayOf(R.layout.layout_loading))
      sViewsWithIds.put(R.id.et_old_password, 5)
      sViewsWithIds.put(R.id.et_new_password, 6)
      sViewsWithIds.put(R.id.et_new_password_confirmation, 7)
    }
  }

  /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
  override fun setVariable(variableId: Int, value: Any?): Boolean {
    when (variableId) {
      124 -> setItem(value as DaltaRenViewModel?)
      else -> return false
    }
    return true
  }
}
