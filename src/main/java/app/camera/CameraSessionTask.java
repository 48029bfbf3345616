/*
 * Holds four untyped objects for three unrelated callbacks. Each callback casts the fields to its
 * own types, so an instance works only through the interface that matches how it was built, and
 * any other call throws ClassCastException. The size callback tags each output size by whether it
 * fits a smallest-area limit. The Action may set a preference flag before reporting success. The
 * resolver registers a capture-session completer under a lock.
 */
package app.camera;

import app.collect.d_2;

import android.graphics.Point;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.util.Result2;

import b7.b0_2;
import b7.q_2;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import com.google.common.collect.ImmutableList;

import app.common.util.g0_2;

import io.reactivex.functions.Action;

import java.util.List;

import kr.zalnobex.me.idus.api.model.event.ConsumeType;
import kr.zalnobex.me.idus.api.model.event.UserEventType;

import x7.f_2;

import y.k_2;

import z.l_2;

public final class CameraSessionTask implements Action, CallbackToFutureAdapter.Resolver, f_2.h_2.a_2 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public CameraSessionTask(Object obj, Object obj2, Object obj3, Object obj4) {
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override // x7.f_2.h_2.a_2
    public List a(int cameraId, b0_2 sizeMap, int[] formats) {
            f_2.d_2 builder = (f_2.d_2) this.first;
            String cameraIdStr = (String) this.second;
            int[] displayRotation = (int[]) this.third;
            Point displaySize = (Point) this.fourth;
        // Indexed by cameraId, so the array needs more than cameraId entries.
        int targetFormat = displayRotation[cameraId];
        // Without a display size, the builder's e and f fields become the reference size.
        // Integer.MAX_VALUE in either one leaves the area limit off.
        int referenceWidth = displaySize != null ? displaySize.x : builder.e;
        int referenceHeight = displaySize != null ? displaySize.y : builder.f;
        boolean isHalfSize = builder.h;
        int residual = (referenceWidth != Integer.MAX_VALUE && referenceHeight != Integer.MAX_VALUE) ? Integer.MAX_VALUE : Integer.MAX_VALUE;
        if (referenceWidth != Integer.MAX_VALUE && referenceHeight != Integer.MAX_VALUE) {
            int minResidual = Integer.MAX_VALUE;
            for (int count = 0; count < sizeMap.a; ++count) {
                q_2 size = sizeMap.d[count];
                int outWidth = size.u;
                int outHeight = size.v;
                if (outWidth > 0 && outHeight > 0) {
                    int scaledWidth = referenceWidth;
                    int scaledHeight = referenceHeight;
                    // With h set and the two orientations differing, the reference is turned to
                    // match: 1920x1080 against a 1080x1920 size becomes 1080x1920.
                    if (isHalfSize && (outWidth > outHeight) != (referenceWidth > referenceHeight)) {
                        scaledWidth = referenceHeight;
                        scaledHeight = referenceWidth;
                    }
                    // Cross products compare aspect ratios without division. A 4000x3000 size
                    // against 1920x1080 gives 4,320,000 < 5,760,000, so the height 1080 is kept
                    // and g0_2.g derives the width.
                    int cross1 = outWidth * scaledHeight;
                    int cross2 = outHeight * scaledWidth;
                    Point newSize = cross1 >= cross2 ? new Point(scaledWidth, g0_2.g(cross2, outWidth)) : new Point(g0_2.g(cross1, outHeight), scaledHeight);
                    outWidth = size.u;
                    outHeight = size.v;
                    int area = outWidth * outHeight;
                    // A size qualifies only if both sides reach 98% of newSize, truncated (1440
                    // needs at least 1411). Among the sizes that qualify, the smallest area wins.
                    if (outWidth >= (int) (newSize.x * 0.98f) && outHeight >= (int) (newSize.y * 0.98f) && area < minResidual) {
                        minResidual = area;
                    }
                }
            }
            // If no size qualified, this stays Integer.MAX_VALUE and no entry is excluded.
            residual = minResidual;
        }
        ImmutableList.Builder builder2 = new ImmutableList.Builder();
        for (int i = 0; i < sizeMap.a; ++i) {
            q_2 size = sizeMap.d[i];
            int outWidth = size.u;
            int outHeight = size.v;
            int area = -1;
            // A -1 in either dimension leaves the area at -1, so that size fits only when there is
            // no limit.
            if (outWidth != -1 && outHeight != -1) {
                area = outWidth * outHeight;
            }
            boolean withinResidual = residual == Integer.MAX_VALUE || (area != -1 && area <= residual);
            // formats is read at the same index, so it needs at least sizeMap.a entries.
            builder2.add(new f_2.i_2(cameraId, sizeMap, i, builder, formats[i], cameraIdStr, targetFormat, withinResidual));
        }
        return builder2.build();
    }

    @Override // io.reactivex.functions.Action
    public void run() {
            UserEventType eventType = (UserEventType) this.first;
            ConsumeType consumeType = (ConsumeType) this.second;
            UserEventLogger eventLogger = (UserEventLogger) this.third;
            Function1 callback = (Function1) this.fourth;
        // Only an OFFER click sets the flag. The callback receives Success(Unit) in every case,
        // after any preference write.
        if (eventType == UserEventType.OFFER && consumeType == ConsumeType.CLICK) {
            eventLogger.getPreference().putBoolean("is_consume_changed_state", true);
        }
        callback.invoke(new Result2.Success<>(Unit.INSTANCE));
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) throws CameraAccessExceptionCompat, DeferrableSurface.SurfaceClosedException {
            androidx.camera.camera2.internal.q_2 q2 = (androidx.camera.camera2.internal.q_2) this.first;
            List surfaces = (List) this.second;
            k_2 builder = (k_2) this.third;
            l_2 definition = (l_2) this.fourth;
        // Within q2.a, surfaces go to t before d_2.s is given the message and whether i is still
        // null. Only then is the completer stored.
        synchronized (q2.a) {
            q2.t(surfaces);
            d_2.s("The openCaptureSessionCompleter can only set once!", q2.i == null);
            q2.i = completer;
            builder.a.a(definition);
            StringBuilder sb = new StringBuilder();
            sb.append("openCaptureSession[session=");
            sb.append(q2);
            sb.append("]");
            // The returned string is the future's debug label.
            return sb.toString();
        }
    }
}
