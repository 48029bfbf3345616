/*
 * Builds one dependency per instance, chosen by index: a PasswordValidator, a u_2 call on one of
 * two inputs, or the application context; each branch casts delegate to the type it expects, so a
 * mismatched pair throws ClassCastException.
 */
package app.ui.daltaren

import android.app.Application
import app.artist2.ArtistRepository
import app.callback3.ApiHolderE
import app.dispatch3.DispatchProvider
import app.inject.AppModule
import app.inject.Provider
import cache.CachingProvider
import com.google.firebase.messaging.u_2
import kr.zalnobex.me.idus.presentation.daltaren.viewmodel.PasswordValidator
import kr.zalnobex.me.idus.presentation.daltaren.viewmodel.ValidStringProvider

class ProviderFactory(private val delegate: Provider<*>, private val index: Int) : Provider<Any> {

  /**
   * Fixes index 3, so get() returns the application context from the caching provider.
   */
  constructor(module: AppModule, provider: CachingProvider) : this(provider, 3)

  // index selects which dependency this provider builds
  override fun get() = when(index) {
    0 -> PasswordValidator((delegate as DispatchProvider).get() as ValidStringProvider)
    1 -> u_2((delegate as app.coupon.my.ProviderFactory).get() as ApiHolderE)
    2 -> u_2((delegate as DispatchProvider).get() as ArtistRepository)
    else -> ((delegate as CachingProvider).instance as Application).applicationContext
  }

}
