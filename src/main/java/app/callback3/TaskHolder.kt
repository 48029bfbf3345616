package app.callback3

import app.misc.ApiErrorHandler
import app.order.web.ActionHandler

/**
 * Passes 21 to ApiErrorHandler and keeps the ActionHandler it was built with.
 */
class TaskHolder(val source: ActionHandler) : ApiErrorHandler(21)
