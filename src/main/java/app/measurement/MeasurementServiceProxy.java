/*
 * Client stub for the IMeasurementService binder interface named in the constructor. Each method
 * writes its arguments into the Parcel from c() in a fixed order and passes that Parcel with an
 * integer code to either c0 or o0. When c0 is used, its returned Parcel is decoded and then
 * recycled. For o0, nothing is read back. The write order in each method has to match the order in
 * which the receiving side reads, or the fields will be misread.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.measurement.o0_2;
import com.google.android.gms.internal.measurement.p0_2;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementServiceProxy extends o0_2 implements MeasurementService {
    public MeasurementServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.internal.IMeasurementService");
    }

    @Override
    public final BundleWrapper getAppInfo(AppRequest appRequest) {
        Parcel data = c();
        p0_2.c(data, appRequest);
        // The reply is decoded through BundleWrapper.CREATOR before it is recycled. Once recycled,
        // a Parcel goes back to the pool and must not be read again.
        Parcel reply = c0(21, data);
        BundleWrapper bundleWrapper = p0_2.a(reply, BundleWrapper.CREATOR);
        reply.recycle();
        return bundleWrapper;
    }

    @Override
    public final void initialize(AppRequest appRequest) {
        Parcel data = c();
        p0_2.c(data, appRequest);
        o0(6, data);
    }

    @Override
    public final List<UserAttribute> getUserProperties(String packageName, String key, boolean include, AppRequest appRequest) {
        Parcel data = c();
        data.writeString(packageName);
        data.writeString(key);
        ClassLoader classLoader = p0_2.a;
        // A Parcel has no boolean write here, so true is sent as 1 and false as 0.
        data.writeInt(include ? 1 : 0);
        p0_2.c(data, appRequest);
        Parcel reply = c0(14, data);
        // createTypedArrayList gives null if the reply marks the list as null.
        ArrayList result = reply.createTypedArrayList(UserAttribute.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final List<UserAttribute> queryUserProperties(String appId, String appOrigin, String name, boolean include) {
        Parcel data = c();
        // The first argument is always sent as null.
        data.writeString(null);
        data.writeString(appOrigin);
        data.writeString(name);
        ClassLoader classLoader = p0_2.a;
        data.writeInt(include ? 1 : 0);
        // No AppRequest is written, so this call carries only the origin, the name and the flag.
        Parcel reply = c0(15, data);
        ArrayList result = reply.createTypedArrayList(UserAttribute.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final void onAppDestroy(AppRequest appRequest) {
        Parcel data = c();
        p0_2.c(data, appRequest);
        o0(25, data);
    }

    @Override
    public final void endSession(AppRequest appRequest) {
        Parcel data = c();
        p0_2.c(data, appRequest);
        o0(4, data);
    }

    @Override
    public final void beginSession(AppRequest appRequest) {
        Parcel data = c();
        p0_2.c(data, appRequest);
        o0(18, data);
    }

    @Override
    public final List queryEvents(Bundle bundle, AppRequest appRequest) {
        Parcel data = c();
        // In this method the app request is written before the bundle. logEvent uses the reverse
        // order, so each method's order must be kept as it is.
        p0_2.c(data, appRequest);
        p0_2.c(data, bundle);
        Parcel reply = c0(24, data);
        ArrayList result = reply.createTypedArrayList(EventRecord.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final void logEvent(Bundle bundle, AppRequest appRequest) {
        Parcel data = c();
        p0_2.c(data, bundle);
        p0_2.c(data, appRequest);
        o0(19, data);
    }

    @Override
    public final byte[] serializeEvent(Event2 event, String packageName) {
        Parcel data = c();
        p0_2.c(data, event);
        data.writeString(packageName);
        Parcel reply = c0(9, data);
        // createByteArray returns null when the reply holds a null array.
        byte[] createByteArray = reply.createByteArray();
        reply.recycle();
        return createByteArray;
    }

    @Override
    public final List<ConditionalProperty> getConditionalEvents(String packageName, String condition, AppRequest appRequest) {
        Parcel data = c();
        data.writeString(packageName);
        data.writeString(condition);
        p0_2.c(data, appRequest);
        Parcel reply = c0(16, data);
        ArrayList result = reply.createTypedArrayList(ConditionalProperty.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final void resetDatabase(AppRequest appRequest) {
        Parcel data = c();
        p0_2.c(data, appRequest);
        o0(20, data);
    }

    @Override
    public final void recordTimestampedEvent(long timestamp, String name, String value, String packageName) {
        Parcel data = c();
        // The primitive timestamp goes first, followed by the three strings in declaration order.
        // Nothing is read back.
        data.writeLong(timestamp);
        data.writeString(name);
        data.writeString(value);
        data.writeString(packageName);
        o0(10, data);
    }

    @Override
    public final List<ConditionalProperty> queryEventsByFilter(String appId, String origin, String name) {
        Parcel data = c();
        // The first argument is always sent as null.
        data.writeString(null);
        data.writeString(origin);
        data.writeString(name);
        // This has the same layout as queryUserProperties without the trailing int flag, and the
        // list is built with ConditionalProperty.CREATOR.
        Parcel reply = c0(17, data);
        ArrayList result = reply.createTypedArrayList(ConditionalProperty.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final void clearSession(AppRequest appRequest) {
        Parcel data = c();
        p0_2.c(data, appRequest);
        o0(26, data);
    }

    @Override
    public final void setConditionalProperty(ConditionalProperty conditionalProperty, AppRequest appRequest) {
        Parcel data = c();
        // The property is written before the app request, the same order used by setUserProperty
        // and logEventData.
        p0_2.c(data, conditionalProperty);
        p0_2.c(data, appRequest);
        o0(12, data);
    }

    @Override
    public final void setUserProperty(UserAttribute userAttribute, AppRequest appRequest) {
        Parcel data = c();
        p0_2.c(data, userAttribute);
        p0_2.c(data, appRequest);
        o0(2, data);
    }

    @Override
    public final void logEventData(Event2 event, AppRequest appRequest) {
        Parcel data = c();
        p0_2.c(data, event);
        p0_2.c(data, appRequest);
        o0(1, data);
    }

    @Override
    public final String getAppInstanceId(AppRequest appRequest) {
        Parcel data = c();
        p0_2.c(data, appRequest);
        Parcel reply = c0(11, data);
        // The reply holds a single string, which is read before the Parcel is recycled. It is null
        // if the service wrote null.
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }
}
