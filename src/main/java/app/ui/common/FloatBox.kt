/*
 * Holds one mutable Float that stays null until a value is assigned.
 */
package app.ui.common

class FloatBox {
    var value: Float? = null
}
