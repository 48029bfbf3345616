/*
 * SmsRetrieverFeatures defines four versioned features. The client reports the whole list as its
 * API features, and the retrieve task requires only the shared SMS_RETRIEVE_FEATURE.
 */
package auth.sms;

import com.google.android.gms.common.Feature;

public final class SmsRetrieverFeatures {
    public static final Feature FEATURES[];
    public static final Feature SMS_RETRIEVE_FEATURE;

    static {
        Feature mFeature = new Feature("sms_code_autofill", 2L);
        Feature mFeature2 = new Feature("sms_code_browser", 2L);
        SMS_RETRIEVE_FEATURE = new Feature("sms_retrieve", 1L);
        Feature feature = new Feature("user_consent", 3L);

        FEATURES = new Feature[]{
                mFeature,
                mFeature2,
                SMS_RETRIEVE_FEATURE,
                feature};
    }
}
