/*
 * Event hierarchy with one variant carrying a non-null scheme.
 */
package app.deeplink2

import base.UiEvent

sealed class SchemeAction : UiEvent() {
    class Scheme2(val scheme: String) : SchemeAction()
}
