/*
 * A listener with a single argument-free click callback.
 */
package search.result.adapter

interface Callback {

    fun onClick()
}
