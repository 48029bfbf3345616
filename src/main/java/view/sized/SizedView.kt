/*
 * Contract for views that report an integer width and accept a release call.
 */
package view.sized

interface SizedView {
    val width: Int

    fun onRelease()
}
