package app.text.mapping;

import android.app.job.JobInfo;
import android.content.Context;
import android.net.Uri;
import android.os.LocaleList;
import android.view.PointerIcon;

import calladapter.FutureCallAdapters;
import calladapter.ObserverTarget;

import com.facebook.GraphResponse;

import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;

/**
 * Helpers for assorted Android and Java APIs.
 */
public final class MiscCompat {

    /**
     * Maps to {@code new JobInfo.TriggerContentUri(uri, flags)}.
     */
    public static JobInfo.TriggerContentUri createTriggerContentUri(Uri uri, int flags) {
        return new JobInfo.TriggerContentUri(uri, flags);
    }

    /**
     * Maps to {@code new LocaleList(locales)}.
     */
    public static LocaleList createLocaleList(Locale[] locales) {
        // Locale order is kept; the first locale has the highest priority.
        return new LocaleList(locales);
    }

    /**
     * Maps to {@code PointerIcon.getSystemIcon(context, PointerIcon.TYPE_HAND)}.
     */
    public static PointerIcon createPointerIcon(Context context) {
        return PointerIcon.getSystemIcon(context, PointerIcon.TYPE_HAND);
    }

    /**
     * Maps to {@code Optional.orElse(0)}.
     */
    public static Object getOrZero(Optional optional) {
        // An empty Optional yields the boxed Integer 0, not null.
        return optional.orElse(0);
    }

    public static void noOp() {
    }

    /**
     * Maps to {@code CompletableFuture.complete(response)}.
     */
    public static void completeWithResponse(CompletableFuture context, GraphResponse response) {
        // Only the first completion counts; later calls leave the value unchanged.
        context.complete(response);
    }

    /**
     * Maps to {@code continuation.complete(result)}.
     */
    public static void completeWithResult(FutureCallAdapters.RefundAccountChangeContent continuation,
                                          ObserverTarget result) {
        continuation.complete(result);
    }

    public static void noOpAlt() {
    }

    /**
     * Maps to {@code locales.get(0)}.
     */
    public static Locale createLocale(LocaleList locales) {
        // Index 0 is the top-priority locale; an empty list makes this call throw.
        return locales.get(0);
    }
}
