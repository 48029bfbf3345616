package app.text.mapping;

import android.os.LocaleList;
import android.text.style.LocaleSpan;
import android.view.inputmethod.EditorInfo;

import calladapter.FutureCallAdapters;

/**
 * Helpers for locale APIs and future completion.
 */
public final class LocaleCompat {

    /**
     * Maps to {@code new LocaleSpan(locales)}.
     */
    public static LocaleSpan createLocaleSpan(LocaleList locales) {
        return new LocaleSpan(locales);
    }

    /**
     * Maps to {@code editorInfo.hintLocales = null}.
     */
    public static void clearHintLocales(EditorInfo editorInfo) {
        editorInfo.hintLocales = null;
    }

    /**
     * Maps to {@code continuation.complete(value)}.
     */
    public static void completeFuture(FutureCallAdapters.RefundAccountChangeContent continuation, Object value) {
        // Completing a future that is already done has no effect on its value.
        continuation.complete(value);
    }
}
