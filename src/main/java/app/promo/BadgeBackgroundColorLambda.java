/*
 * Resolves the badge background colour token from a theme while composing: variant 0 yields the
 * theme's primary token and every other variant yields its background token. Each branch reads its
 * field inside its own replace group, so Compose tracks the two choices as separate groups.
 */
package app.promo;

import app.compose.util.ThemeToken;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import theme.AppColors;

public final class BadgeBackgroundColorLambda implements Function2 {
    // Selects which of the two theme tokens is returned.
    public final int variant;
    public final AppColors theme;

    public BadgeBackgroundColorLambda(AppColors appColors, int variant) {
        this.variant = variant;
        this.theme = appColors;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ThemeToken token;
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Any nonzero variant, such as 1 or 5, takes the default branch. Each branch closes its
        // group before returning, so no group is left open.
        switch (variant) {
            case 0:
                composer.startReplaceGroup(-1457904950);
                AppColors appColors = this.theme;
                token = appColors.primaryToken;
                composer.endReplaceGroup();
                return token;
            default:
                composer.startReplaceGroup(-1314663708);
                AppColors appColors2 = this.theme;
                token = appColors2.backgroundToken;
                composer.endReplaceGroup();
                return token;
        }
    }
}
