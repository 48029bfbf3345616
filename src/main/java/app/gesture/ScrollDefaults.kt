/*
 * Holds one shared MapperFunction built with argument 4, named spring.
 */
package app.gesture

import animation.MapperFunction

object ScrollDefaults {
    val spring = MapperFunction(4)
}
