/*
 * Resolves the badge border colour token from a theme while composing: variant 0 yields the
 * theme's secondary token and any other variant yields its border token. Each branch wraps its
 * field read in its own replace group, so the two choices are tracked as distinct groups.
 */
package app.promo;

import app.compose.util.ThemeToken;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import theme.AppColors;

public final class BadgeBorderColorLambda implements Function2 {
    // Selects which of the two theme tokens is returned.
    public final int variant;
    public final AppColors theme;

    public BadgeBorderColorLambda(AppColors appColors, int variant) {
        this.variant = variant;
        this.theme = appColors;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ThemeToken token;
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The result depends only on variant and theme. changedArg must still be an Integer, or
        // the unboxing cast throws. Every nonzero variant goes to default.
        switch (variant) {
            case 0:
                composer.startReplaceGroup(1974758185);
                AppColors appColors = this.theme;
                token = appColors.secondaryToken;
                composer.endReplaceGroup();
                return token;
            default:
                composer.startReplaceGroup(-2066212861);
                AppColors appColors2 = this.theme;
                token = appColors2.borderToken;
                composer.endReplaceGroup();
                return token;
        }
    }
}
