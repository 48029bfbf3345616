/*
 * Two BaseState subtypes, carrying a nullable text or a nullable scheme.
 */
package deeplink

import base.BaseState

sealed class DeepLink : BaseState() {

    class TextDeepLink(val text: String?) : DeepLink()

    class SchemeDeepLink(val scheme: String?) : DeepLink()
}
