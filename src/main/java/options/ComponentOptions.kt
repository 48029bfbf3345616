package options

/**
 * Options a [components.ComponentFactory] receives together with the context when it builds a
 * component holder.
 */
interface ComponentOptions
