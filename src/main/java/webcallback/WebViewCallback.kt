package webcallback

import app.event3.EntityEventListener

/**
 * The screen a CustomWebViewClient reports to: page loading states arrive through
 * [EntityEventListener.onEntityAdded].
 */
interface WebViewCallback : EntityEventListener
