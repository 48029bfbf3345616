package designsystem

/** The local of the app's text styles, under the name some screens import it by. */
typealias ButtonThemeKey = theme.ButtonThemeKey
