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
   * id picks the factory; id 7 casts dependency to AppComponent, and any other id expects a
   * ServiceFactory. A mismatch throws ClassCastException.
   */
  override fun get(): Any? = when (id) {
    // Ids 0-6 and 8-11 dropped: they built subcomponent injector factories (PanelInjectorFactory,
    // FeatureInjectorFactory, EntryInjectorFactory, SectionInjectorFactory, FlowInjectorFactory, PageInjectorFactory,
    // ComponentInjectorFactory, CoreInjectorFactory, HostInjectorFactory) that exist in no file, for screens no index
    // names; nothing builds ServiceProvider with those ids (the one builder, FindEmailInjector, passes 12).

    // Id 7 dropped (built by nothing; lead 09:53): ScreenInjectorFactory over the AppComponent's self component, 12.

    else -> {
      val sendEmail = (dependency as ServiceFactory).get() as ApiHolderSignUp
      val delegate = MultiDelegate()
      delegate.target = sendEmail
      delegate
    }
  }
}
