/*
 * Exposes the account API, password validator and strings to its binding; creation makes sure a
 * shared UserSession exists and fills userName from it, and clearing disposes any subscription
 * stored in disposable.
 */
package app.ui.daltaren

import androidx.lifecycle.ViewModel
import androidx.lifecycle.e0_2
import app.network.api.AccountApi
import app.resources.ResourceStringProvider
import io.reactivex.disposables.Disposable
import kr.zalnobex.me.idus.api.model.account.SignInResponse
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.presentation.daltaren.viewmodel.PasswordValidator
import st.UserSession

class DaltaRenViewModel(
  private val newApis: AccountApi,
  private val validation: PasswordValidator,
  private val stringProvider: ResourceStringProvider
) : ViewModel() {

  /**
   * Assigned from outside; onCleared disposes it only when it is non-null and not yet disposed.
   */
  var disposable: Disposable? = null

  /**
   * Pairs a Boolean with the SignInResponse, while errorResult pairs a Throwable with a Boolean.
   */
  val signInResult = e0_2<Pair<Boolean, SignInResponse>>()
  val networkStatus = e0_2<NetworkStatus>()
  val errorResult = e0_2<Pair<Throwable, Boolean>>()
  val userName = e0_2<String>()

  /** The screen's account API, password validator and strings, as the password campaign binding reads them. */
  val repository: AccountApi get() = newApis
  val passwordValidator: PasswordValidator get() = validation
  val resourceProvider: ResourceStringProvider get() = stringProvider

  init {
    // lazily create the shared session before reading the user info
    var session = UserSession.instance
    if (session == null) {
      session = UserSession()
      UserSession.instance = session
    }
    // When getUserInfo returns null, userName is given null.
    userName.setValue(UserSession.getUserInfo(session)?.name)
  }

  override fun onCleared() {
    if (disposable != null && !disposable!!.isDisposed)
      disposable!!.dispose()
  }

}
