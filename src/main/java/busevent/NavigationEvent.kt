package busevent

/**
 * Bus event asking the trial campaign screen (LanteVikMainActivity) to switch to its my-activity
 * tab. It carries no data.
 */
class NavigationEvent
