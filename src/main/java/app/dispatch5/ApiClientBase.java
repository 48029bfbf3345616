/*
 * Empty subclass of bg.c_2 that adds no members or behavior.
 */
package app.dispatch5;

public class ApiClientBase extends bg.c_2 {}
