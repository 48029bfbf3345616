package injectorfactory

import app.inject.Provider
import app.injection.ActivitySubcomponentFactory0
import component.ArtistMainActivityComponent

/**
 * Switching provider of the artist main component's fragment injector factories, chosen by
 * [kind]: 1 gives the factory of the ArtistFragment injector. A new factory is built on every
 * get, bound to the component and its parent.
 */
class GiftCheckoutFactory(
    @JvmField val kind: Int,
    @JvmField val component: ArtistMainActivityComponent
) : Provider<Any> {

    override fun get(): Any = when (kind) {
        1 -> ActivitySubcomponentFactory0(component.parentComponent, component.self)
        else -> throw AssertionError(kind)
    }
}
