/*
 * Empty abstract base class with no members; subclasses supply everything.
 */
package app.result5

abstract class BaseEvent
