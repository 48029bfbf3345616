package ui.token

import style.ColorValue
import style.TypefaceValue
import style.Typefaces

public object ColorTokens {
    val primary: TypefaceValue = Typefaces.Primary

    /**
     * Aliases primary; keep it below primary, since initialization runs top down.
     */
    public val secondary: TypefaceValue = primary

    val surface: ColorValue = ColorValue.Surface

    public val background: ColorValue = ColorValue.Background

    val error: ColorValue = ColorValue.Error
}
