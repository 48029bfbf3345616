/*
 * Empty abstract base class; it declares no properties or methods.
 */
package app.result5

abstract class UiEvent
