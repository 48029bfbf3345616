/*
 * Empty abstract base class with no members or state of its own.
 */
package app.result5

abstract class BaseState
