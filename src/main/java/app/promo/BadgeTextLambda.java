/*
 * Re-issues a PromoBanner.Content call with a stored colour, modifier and text each time it is
 * invoked with a composer.
 */
package app.promo;

import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class BadgeTextLambda implements Function2 {
    public final long color;
    public final androidx.compose.ui.Modifier modifier;
    public final String text;

    public BadgeTextLambda(int flags, long color, androidx.compose.ui.Modifier modifier, String text) {
        this.text = text;
        this.modifier = modifier;
        this.color = color;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Content takes the changed mask first and the text last, so the argument order differs
        // from the fields. changedArg itself is not read.
        PromoBanner.Content(ChangedFlags.update(1), this.color, this.modifier, (Composer) composerArg, this.text);
        return Unit.INSTANCE;
    }
}
