/*
 * Builds ComponentHolder instances from a context and options; DEFAULT holds one shared
 * DefaultFactory.
 */
package components

import options.ComponentOptions

interface ComponentFactory {
    fun create(context : ComponentContext, options : ComponentOptions) : ComponentHolder

    companion object {

        @JvmField
        val DEFAULT = ComponentHolder.DefaultFactory()
    }
}
