package com.google.firebase.messaging;

import android.content.Intent;

/** Wakeful service intents: releases the wake lock that was taken for an intent once it is handled. */
public final class o0_2 {
    private o0_2() {
    }

    public static void b(Intent intent) {
        WakeLockHolder.completeWakefulIntent(intent);
    }
}
