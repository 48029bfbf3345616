package injectorfactory

import app.fragment.lazy.ArtistProductFragment
import app.inject.Provider
import app.injection.FeatureInjector
import component.ArtistMainActivityComponent
import dagger.android.AndroidInjector

/**
 * Switching provider of the artist main component's fragment injector factories, chosen by
 * [kind]: 1 gives the factory of the ArtistProductFragment injector. The factory checks the
 * instance type and builds a new injector, bound to the component and its parent, on every call.
 */
class GiftPointFactory(
    @JvmField val kind: Int,
    @JvmField val component: ArtistMainActivityComponent
) : Provider<Any> {

    override fun get(): Any = when (kind) {
        1 -> AndroidInjector.Factory<Any> { instance ->
            (instance as ArtistProductFragment).javaClass
            FeatureInjector(component.parentComponent, component.self)
        }
        else -> throw AssertionError(kind)
    }
}
