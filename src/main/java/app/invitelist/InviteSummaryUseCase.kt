package app.invitelist

import api2.MainApi

/** The notification list's first-tab request (slot a of its use case holder): the pinned notice, over [api]. */
class InviteSummaryUseCase(val api: MainApi)
