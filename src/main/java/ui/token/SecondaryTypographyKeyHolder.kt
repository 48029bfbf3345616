package ui.token

import androidx.compose.material3.tokens.TypographyKeyTokens

public object SecondaryTypographyKeyHolder {
    /**
     * As in TypographyKeyHolder, reading KEY runs the init block.
     */
    @JvmField
    public val KEY: Int = 0

    init {
        // Touches the enum so it is initialized together with this holder.
        val tokens = TypographyKeyTokens.BodyLarge
    }
}
