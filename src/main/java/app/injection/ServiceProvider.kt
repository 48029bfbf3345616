package app.injection

import app.delegate.MultiDelegate
import app.inject.Provider
import providers.ServiceFactory
import app.signup.holder.ApiHolderSignUp

class ServiceProvider(
        val id: Int,
        val dependency: Any
) : Provider<Any?> {
  /**
   * Every id reads dependency as a
   * ServiceFactory. A mismatch throws ClassCastException.
   */
  override fun get(): Any? = when (id) {
    // Ids 0-11 (subcomponent injector factories over the AppComponent) have no branch: nothing builds ServiceProvider
    // with those ids (the one builder, FindEmailInjector, passes 12).

    else -> {
      val sendEmail = (dependency as ServiceFactory).get() as ApiHolderSignUp
      val delegate = MultiDelegate()
      delegate.target = sendEmail
      delegate
    }
  }
}
