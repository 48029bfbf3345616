package vmevent

import app.result5.BaseState

/**
 * A screen event the home tab's view models publish (through sendEvent) for the screen to handle:
 * the [app.home.action.SurveyEvent] states.
 */
typealias ViewModelEvent = BaseState
