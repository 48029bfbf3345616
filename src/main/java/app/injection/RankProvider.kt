/*
 * Provider that builds a new object on each get() call according to its id. Ids 0 to 10 cast the
 * dependency to AppComponent and wrap its selfComponent in an injector factory with a fixed second
 * argument. Any other id casts the dependency to DomainProviderSwitch and wraps the
 * CollectionApiHolder it yields in a StringProvider.
 */
package app.injection

import injection.AppComponent

import api.holder.CollectionApiHolder
import app.di.DomainProviderSwitch
import app.inject.Provider
import app.compose.form.StringProvider

class RankProvider(
        val id: Int,
        val dependency: Any
) : Provider<Any?> {
  override fun get(): Any? = when (id) {
    0 -> ScreenInjectorFactory((dependency as AppComponent).selfComponent, 10)

    1 -> ContentInjectorFactory((dependency as AppComponent).selfComponent, 3)

    2 -> ModuleInjectorFactory((dependency as AppComponent).selfComponent, 7)

    3 -> ContentInjectorFactory((dependency as AppComponent).selfComponent, 10)

    4 -> ViewInjectorFactory((dependency as AppComponent).selfComponent, 5)

    5 -> ModuleInjectorFactory((dependency as AppComponent).selfComponent, 4)

    6 -> HostInjectorFactory((dependency as AppComponent).selfComponent, 8)

    7 -> ViewInjectorFactory((dependency as AppComponent).selfComponent, 0)

    8 -> EntryInjectorFactory((dependency as AppComponent).selfComponent, 0)

    9 -> EntryInjectorFactory((dependency as AppComponent).selfComponent, 4)

    10 -> HostInjectorFactory((dependency as AppComponent).selfComponent, 7)

    else -> {
      // For example, id 11 lands here, and an AppComponent dependency would then throw
      // ClassCastException.
      val useCase = (dependency as DomainProviderSwitch).get() as CollectionApiHolder
      val provider = StringProvider()
      provider.getRankInformationUseCase = useCase
      provider
    }
  }
}
