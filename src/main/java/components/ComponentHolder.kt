/*
 * Holds a component. Its nested DefaultFactory ignores context and options and returns a new empty
 * holder on each call.
 */
package components

import options.ComponentOptions

class ComponentHolder {

    class DefaultFactory : ComponentFactory {

        override fun create(context : ComponentContext, options : ComponentOptions) : ComponentHolder {
            return ComponentHolder()
        }

        /**
         * Any two DefaultFactory instances compare equal, which matches the class-based hash
         * below.
         */
        override fun equals(other : Any?) : Boolean {
            return other is DefaultFactory
        }

        override fun hashCode() : Int {
            return DefaultFactory::class.java.hashCode()
        }
    }
}
