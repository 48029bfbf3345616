/*
 * Empty abstract base class that declares no members or constructor parameters.
 */
package app.result5

abstract class AppActionBase
