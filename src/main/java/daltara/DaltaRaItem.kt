package daltara

/**
 * An entry of the limited coupon list; its concrete type picks the view type.
 */
interface DaltaRaItem
