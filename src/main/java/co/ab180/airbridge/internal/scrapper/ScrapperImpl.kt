/*
 * Builds the device, app and event body models by delegating to the injected preference, install
 * referrer, device info and advertising ID sources. getDeviceUUID combines the advertising ID,
 * install referrer, stored device ID and test flag, and createDeviceInfo reuses it as its first
 * field. createEventBodyPart fills in store referrer data only on request. release is passed on to
 * the advertising ID source alone.
 */
package co.ab180.airbridge.internal.scrapper

import co.ab180.airbridge.internal.debris.ServiceLocator
import co.ab180.airbridge.internal.mapper.InfoMapper
import co.ab180.airbridge.internal.network.model.AppInfo
import co.ab180.airbridge.internal.network.model.ConnectionType
import co.ab180.airbridge.internal.network.model.DeviceInfo
import co.ab180.airbridge.internal.network.model.NetworkInfo
import co.ab180.airbridge.internal.referrer.GalaxyStoreReferrerInfo
import co.ab180.airbridge.internal.referrer.GoogleReferrerInfo
import co.ab180.airbridge.internal.referrer.HuaweiReferrerInfo
import co.ab180.airbridge.internal.referrer.MetaReferrerInfo
import co.ab180.airbridge.internal.storage.preference.PreferenceStore
import co.ab180.airbridge.internal.util.EventBodyBuilder
import co.ab180.airbridge.internal.util.LocaleFormatter
import co.ab180.airbridge.internal.util.SdkMetadata

internal class ScrapperImpl : Scrapper {
    // Dependencies are resolved lazily on first access
    private val preferenceStore by ServiceLocator.inject(PreferenceStore::class.java)
    private val installReferrerSource by ServiceLocator.inject(InstallReferrerSource::class.java)
    private val deviceInfoSource by ServiceLocator.inject(DeviceInfoSource::class.java)
    /**
     * Getters on this source are called again for each field that needs them: getAdvertisingInfo
     * runs twice in createDeviceInfo and once more inside getDeviceUUID.
     */
    private val advertisingIdSource by ServiceLocator.inject(AdvertisingIdSource::class.java)

    override suspend fun getUserAgent(): String {
        return deviceInfoSource.getUserAgent()
    }

    /**
     * The device ID is read from preferences rather than from the device sources; getDeviceUUID
     * and createDeviceInfo both depend on it.
     */
    override fun getDeviceId(): String {
        return preferenceStore.getDeviceId()
    }

    /**
     * A null advertising info or referrer is passed on as null, and the test flag goes in as well,
     * so the UUID is derived by EventBodyBuilder.createDeviceUuid from whatever is present.
     */
    override suspend fun getDeviceUUID(): String {
        return EventBodyBuilder.createDeviceUuid(
            advertisingIdSource.getAdvertisingInfo()?.uuidAlias,
            advertisingIdSource.getInstallReferrer()?.referrer,
            getDeviceId(),
            preferenceStore.isTest()
        )
    }

    /**
     * The version code is converted to a string here; the build number and timezone are passed
     * through unchanged.
     */
    override suspend fun getAppInfo(): AppInfo {
        return AppInfo(
            deviceInfoSource.getBuildNumber(),
            deviceInfoSource.getVersionCode().toString(),
            deviceInfoSource.getTimezone()
        )
    }

    /**
     * Only the advertising ID source is released; the preference, install referrer and device info
     * sources are left as they are.
     */
    override fun release() {
        advertisingIdSource.release()
    }

    /**
     * When chkInstallReferrer is false, all four referrer fields stay null and only the timestamp
     * is read; facebookAppId is used only by the Meta lookup.
     */
    override suspend fun createEventBodyPart(
        chkInstallReferrer: Boolean,
        facebookAppId: String
    ): EventBodyPart {
        var googleReferrerInfo: GoogleReferrerInfo? = null
        var huaweiReferrerInfo: HuaweiReferrerInfo? = null
        var galaxyStoreReferrerInfo: GalaxyStoreReferrerInfo? = null
        var metaReferrerInfo: MetaReferrerInfo? = null

        // The four store lookups run one after another, each suspending in turn, in the order
        // Google, Huawei, Galaxy Store, then Meta.
        if (chkInstallReferrer) {
            googleReferrerInfo = installReferrerSource.getGoogleReferrerInfo()
            huaweiReferrerInfo = installReferrerSource.getHuaweiReferrerInfo()
            galaxyStoreReferrerInfo = installReferrerSource.getGalaxyStoreReferrerInfo()
            metaReferrerInfo = installReferrerSource.getMetaReferrerInfo(facebookAppId)
        }

        // The timestamp is read after the referrer lookups, not before them.
        val timestamp = deviceInfoSource.getTimestamp()

        return EventBodyPart(
            googleReferrerInfo,
            huaweiReferrerInfo,
            galaxyStoreReferrerInfo,
            metaReferrerInfo,
            timestamp
        )
    }

    override suspend fun createDeviceInfo(locationCollectionEnabled: Boolean, deviceAlias: Map<String, String>, iabtcf: Map<String, Any>): DeviceInfo {
        // Arguments are positional, so any change must follow the DeviceInfo constructor's
        // parameter order; the platform is fixed to "Android" and the SDK version comes from
        // SdkMetadata.
        return DeviceInfo(
            getDeviceUUID(),
            preferenceStore.isTest(),
            preferenceStore.getDeviceId(),
            advertisingIdSource.getAdvertisingInfo()?.uuidAlias,
            advertisingIdSource.getAdvertisingInfo()?.limitAdTrackingAlias,
            advertisingIdSource.getAppSetIdInfo()?.uuidAlias,
            advertisingIdSource.getAppSetIdInfo()?.limitAdTrackingAlias,
            advertisingIdSource.getInstallReferrer()?.referrer,
            advertisingIdSource.getInstallReferrer()?.clickTimestamp,
            deviceInfoSource.getAppName(),
            deviceInfoSource.getAppVersionName(),
            SdkMetadata.getSdkVersion(),
            deviceInfoSource.getAppBuildVersion(),
            "Android",
            deviceInfoSource.getOsVersion(),
            deviceInfoSource.getManufacturer(),
            deviceInfoSource.getModel(),
            LocaleFormatter.format(deviceInfoSource.getDisplayConfiguration().getLocale()),
            InfoMapper.toScreenInfo(deviceInfoSource.getDisplayConfiguration()),
            NetworkInfo(
                deviceInfoSource.getCarrier(),
                deviceInfoSource.getCellular(),
                deviceInfoSource.getBluetooth(),
                deviceInfoSource.getConnectionType() == ConnectionType.MOBILE,
                deviceInfoSource.getConnectionType() == ConnectionType.WIFI,
                deviceInfoSource.getEthernet()
            ),
            when {
                // Location is queried only when collection is enabled; a disabled flag or a null
                // location both leave the field null.
                locationCollectionEnabled -> {
                    deviceInfoSource.getLocation()
                        ?.let { InfoMapper.toLocationInfo(it) }
                }
                else -> null
            },
            when {
                // An empty alias map is sent as null, e.g. emptyMap() gives null while mapOf("a"
                // to "b") passes through; iabtcf is passed on as is, even when empty.
                deviceAlias.isNotEmpty() -> deviceAlias
                else -> null
            },
            iabtcf
        )
    }
}
