package app.invitelist

import api2.MainApi

/** The notification list's page request (slot c of its use case holder): the notices of a category by cursor, over [api]. */
class InviteHistoryUseCase(val api: MainApi)
