/*
 * Declares a class with no members or state; RetrofitWithAdaptersProvider takes an instance in its
 * constructor.
 */
package app.module

class AdapterModule
