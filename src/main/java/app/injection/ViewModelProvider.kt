package app.injection

import app.factory.ProviderFactory
import app.inject.Provider
import provider.factory.SignUpRepository

class ViewModelProvider(
        val id: Int,
        val dependency: Any
) : Provider<Any?> {
  /**
   * Id 0 needs an ActivityComponent; every other id needs a ProviderFactory that yields a
   * SignUpRepository.
   */
  override fun get(): Any? = when (id) {
    // Id 0 (a SessionViewModelFactory over an ActivityComponent) has no branch: nothing builds it.
    else -> {
      val repository = (dependency as ProviderFactory).get() as SignUpRepository
      val holder = androidx.lifecycle.b_2()
      holder.a = repository
      holder
    }
  }
}
