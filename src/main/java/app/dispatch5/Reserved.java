/*
 * Empty final class with no fields or methods.
 */
package app.dispatch5;

public final class Reserved {}
