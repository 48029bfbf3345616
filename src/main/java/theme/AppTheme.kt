package theme

/** The app's Compose theme, under the name some screens import it by. */
typealias AppTheme = kr.zalnobex.me.idus.presentation.common.compose.theme.AppTheme
