package app.injection

import injection.AppComponent

import app.delegate.MultiDelegate
import app.inject.Provider
import providers.ServiceFactory
import app.signup.holder.ApiHolderSignUp

class ServiceProvider(
        val id: Int,
        val dependency: Any
) : Provider<Any?> {
  /**
   * id picks the factory; ids 0–11 cast dependency to AppComponent, and any other id expects a
   * ServiceFactory. A mismatch throws ClassCastException.
   */
  override fun get(): Any? = when (id) {
    0 -> PanelInjectorFactory((dependency as AppComponent).selfComponent, 3)

    1 -> FeatureInjectorFactory((dependency as AppComponent).selfComponent, 9)

    2 -> PanelInjectorFactory((dependency as AppComponent).selfComponent, 0)

    3 -> EntryInjectorFactory((dependency as AppComponent).selfComponent, 2)

    4 -> SectionInjectorFactory((dependency as AppComponent).selfComponent, 6)

    5 -> FlowInjectorFactory((dependency as AppComponent).selfComponent, 9)

    6 -> PageInjectorFactory((dependency as AppComponent).selfComponent, 10)

    7 -> ScreenInjectorFactory((dependency as AppComponent).selfComponent, 12)

    8 -> ComponentInjectorFactory((dependency as AppComponent).selfComponent, 8)

    9 -> CoreInjectorFactory((dependency as AppComponent).selfComponent, 6)

    10 -> PageInjectorFactory((dependency as AppComponent).selfComponent, 0)

    11 -> HostInjectorFactory((dependency as AppComponent).selfComponent, 9)

    else -> {
      val sendEmail = (dependency as ServiceFactory).get() as ApiHolderSignUp
      val delegate = MultiDelegate()
      delegate.target = sendEmail
      delegate
    }
  }
}
