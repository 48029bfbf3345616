package fragmentfactory

import app.inject.Provider
import app.injection.ActivitySubcomponentFactory
import component.ArtistMainActivityComponent

/**
 * Switching provider of the artist main component's fragment injector factories, chosen by
 * [kind]: 4 gives the factory of the LanbeTecFragment injector. A new factory is built on every
 * get, bound to the component and its parent.
 */
class ActivityFactory(
    @JvmField val kind: Int,
    @JvmField val component: ArtistMainActivityComponent
) : Provider<Any> {

    override fun get(): Any = when (kind) {
        4 -> ActivitySubcomponentFactory(component.parentComponent, component.self)
        else -> throw AssertionError(kind)
    }
}
