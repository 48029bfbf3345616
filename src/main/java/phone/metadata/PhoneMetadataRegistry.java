/*
 * Exposes one shared registry with a lookup cache, a number loader and a metadata source built on
 * the phone number metadata resource path.
 */
package phone.metadata;

import phone.support.LookupCache;
import phone.support.NumberLoader;

import app.aldatra.MetadataBootstrap;
import app.aldatra.MetadataSource;

import java.util.concurrent.ConcurrentHashMap;

public final class PhoneMetadataRegistry
{
	/**
	 * Built once when the class loads, but the constructor is public, so other code can build more
	 * instances.
	 */
	public static final PhoneMetadataRegistry INSTANCE = new PhoneMetadataRegistry();

	public final LookupCache cache = new LookupCache(0);

	public final NumberLoader loader = new NumberLoader();

	public final MetadataSource metadataSource = new MetadataSource(
		"/com/google/i18n/phonenumbers/data/PhoneNumberMetadataProto"
	);

	/**
	 * Creates a bootstrap, several maps and two more metadata sources for the short number and
	 * alternate format paths, and keeps no reference to any of them.
	 */
	public PhoneMetadataRegistry()
	{
		new MetadataBootstrap();
		new ConcurrentHashMap<>();
		new MetadataSource(
			"/com/google/i18n/phonenumbers/data/ShortNumberMetadataProto"
		);
		new ConcurrentHashMap<>();
		new ConcurrentHashMap<>();
		new MetadataSource(
			"/com/google/i18n/phonenumbers/data/PhoneNumberAlternateFormatsProto"
		);
		new ConcurrentHashMap<>();
		new ConcurrentHashMap<>();
	}
}
