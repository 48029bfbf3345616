package app.listener;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;

import app.bridge.CallbackHub;
import app.bridge.MultiDispatcher;
import app.measurement.AppEventListener;
import app.measurement.MeasurementClient;
import app.measurement.MeasurementLogger;
import app.sessions.SessionEvent;

import kotlin.jvm.functions.Function1;

import com.google.android.datatransport.Priority;
import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

import androidx.media3.common.util.Assertions;

import decoding.SampleStream;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import app.inject.Provider;

import transport.Encoding;
import transport.Transport;
import transport.TransportEvent;

import app.viewholder.factory.ViewHolderFactory;

/**
 * type selects what value holds; each method casts value to the type it needs, so calling one
 * meant for another type throws ClassCastException.
 */
public final class ValueHolder implements SampleStream, ObjectConstructor, Function1, AppEventListener {
    public final int type;
    public final Object value;

    public ValueHolder(View view, ViewHolderFactory viewHolderFactory) {
        this.type = 12;
        this.value = view;
    }

    public ValueHolder() {
        this.type = 5;
        this.value = new ObservableBoolean(false);
    }

    public ValueHolder(int i, Object obj) {
        this.type = i;
        this.value = obj;
    }

    @Override
    public String toString() {
        switch (this.type) {
            // Only type 3 holds a String.
            case 3:
                return (String) this.value;
            default:
                return super.toString();
        }
    }

    @Override
    public int getNextEventIndex(long j) {
        // Exposes one event at time 0: negative times point to index 0, later ones have no next
        // event.
        if (j < 0) {
            return 0;
        }
        return -1;
    }

    @Override
    public int getTrackCount() {
        return 1;
    }

    @Override
    public long getTimestampUs(int i) {
        // Index 0 is the only valid one.
        Assertions.checkArgument(i == 0);
        return 0;
    }

    @Override
    public List getChunks(long j) {
        // The list in value applies from time 0 on; earlier times get an empty list.
        if (j >= 0) {
            return (List) this.value;
        }
        return Collections.emptyList();
    }

    @Override
    public void onAppEvent(Bundle bundle, String str, String str2) {
        com.google.android.gms.measurement.internal.e_2 measurementService =
                (com.google.android.gms.measurement.internal.e_2) this.value;
        // Only calls with an empty str are accepted.
        if (!TextUtils.isEmpty(str)) {
            throw new IllegalStateException("Unexpected call on client side");
        }
        measurementService.O("auto", "_err", bundle, true, true, System.currentTimeMillis());
    }

    public boolean hasPendingState() {
        MeasurementClient measurementClient = (MeasurementClient) this.value;
        // True only when appId is empty and the logger accepts level 3.
        if (TextUtils.isEmpty(measurementClient.appId)) {
            MeasurementLogger logger = measurementClient.logger;
            MeasurementClient.checkInitialized(logger);
            if (logger.isLoggable(3)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Object construct() {
        Type type = (Type) this.value;
        // Needs a parameterized type whose first argument is a Class, such as EnumSet<Color>; a
        // raw type or a type-variable argument throws JsonIOException.
        if (type instanceof ParameterizedType) {
            Type type2 = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (type2 instanceof Class) {
                return EnumSet.noneOf((Class) type2);
            }
            throw new JsonIOException("Invalid EnumSet type: " + type.toString());
        }
        throw new JsonIOException("Invalid EnumSet type: " + type.toString());
    }

    public void sendReport(SessionEvent sessionEvent) {
        ((Transport) ((Provider) this.value).get()).getTransport("FIREBASE_APPQUALITY_SESSION", new Encoding("json"), new MultiDispatcher(this)).schedule(new TransportEvent<>(sessionEvent, Priority.DEFAULT, null), new CallbackHub(14));
    }
}
