/*
 * Thrown by ModuleRegistry.get when no loaded definition matches the requested class.
 */
package co.ab180.airbridge.internal.debris

class DefinitionNotFoundException(message: String) : Exception(message)
