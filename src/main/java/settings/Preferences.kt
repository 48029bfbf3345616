package settings

/** The offline class home's view model keeps its banner pager's adapter under this name (`prefs`), which its layout binds. */
typealias Preferences = ss.LargeBannersAdapter
