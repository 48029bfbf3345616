package ok

/** The screens' entity action under this package's name; the one type is [app.result5.UiEvent]. */
typealias EntityAction = app.result5.UiEvent
