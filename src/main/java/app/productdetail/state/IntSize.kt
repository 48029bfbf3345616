/*
 * UiEvent carrying an integer width and height pair.
 */
package app.productdetail.state

import viewstate.UiEvent

class IntSize(val width: Int, val height: Int) : UiEvent()
