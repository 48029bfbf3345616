/*
 * Binder interface for the measurement service. Its methods either send app requests, events or
 * properties, or fetch properties, events, bytes or an instance id. Fifteen of the nineteen
 * methods take an AppRequest.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface MeasurementService extends IInterface {

    BundleWrapper getAppInfo(AppRequest appRequest);

    void initialize(AppRequest appRequest);

    List<UserAttribute> getUserProperties(
            String appIdOrOrigin, String name, boolean shouldValidate, AppRequest appRequest);

    /**
     * Unlike getUserProperties, this takes no AppRequest, and the proxy does not transmit appId at
     * all.
     */
    List<UserAttribute> queryUserProperties(String appId, String appOrigin, String name, boolean include);

    void onAppDestroy(AppRequest appRequest);

    void endSession(AppRequest appRequest);

    void beginSession(AppRequest appRequest);

    List queryEvents(Bundle bundle, AppRequest appRequest);

    void logEvent(Bundle bundle, AppRequest appRequest);

    /**
     * Returns whatever byte array the service replies with for this event and package name.
     */
    byte[] serializeEvent(Event2 event, String packageName);

    List<ConditionalProperty> getConditionalEvents(
            String packageName, String condition, AppRequest appRequest);

    void resetDatabase(AppRequest appRequest);

    void recordTimestampedEvent(long timestamp, String name, String value, String packageName);

    /**
     * Like queryUserProperties, this has no AppRequest, and its appId argument is never
     * transmitted by the proxy.
     */
    List<ConditionalProperty> queryEventsByFilter(String appId, String origin, String name);

    void clearSession(AppRequest appRequest);

    void setConditionalProperty(ConditionalProperty condition, AppRequest appRequest);

    void setUserProperty(UserAttribute userAttribute, AppRequest appRequest);

    void logEventData(Event2 event, AppRequest appRequest);

    String getAppInstanceId(AppRequest appRequest);
}
