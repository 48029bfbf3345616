package animation

/**
 * The home banner list's use case: carries the API holder that the banner request goes through.
 */
class AppComponent(val apiHolder: Any)
