/*
 * Resolves the badge text colour token from a theme while composing: variant 0 yields the theme's
 * primary token and every other variant yields its text token. Each branch ends its own replace
 * group before breaking to the single return, so neither group is left open.
 */
package app.promo;

import app.compose.util.ThemeToken;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import theme.AppColors;

public final class BadgeTextColorLambda implements Function2 {
    // Selects which of the two theme tokens is returned.
    public final int variant;
    public final AppColors theme;

    public BadgeTextColorLambda(AppColors appColors, int variant) {
        this.variant = variant;
        this.theme = appColors;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ThemeToken token;
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Every nonzero variant, such as 2, reaches default. The token depends only on variant and
        // theme, not on changedArg.
        switch (variant) {
            case 0:
                composer.startReplaceGroup(-1396768575);
                AppColors appColors = this.theme;
                token = appColors.primaryToken;
                composer.endReplaceGroup();
                break;
            default:
                composer.startReplaceGroup(-1121732507);
                AppColors appColors2 = this.theme;
                token = appColors2.textToken;
                composer.endReplaceGroup();
                break;
        }
        return token;
    }
}
