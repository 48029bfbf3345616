package app.callback3

import app.order.web.ActionHandler

/**
 * Keeps the ActionHandler it was built with (LoadContentsTask hands its result to it). The shrinker had merged it into
 * ApiErrorHandler (kind 21), a Retrofit callback whose members it never uses (that class is not built): it stands alone.
 */
class TaskHolder(@JvmField val source: ActionHandler)
