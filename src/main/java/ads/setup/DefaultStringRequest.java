/*
 * Empty final subclass of c60_2 that serves as the success listener type for BodyStringRequest.
 */
package ads.setup;

import com.google.android.gms.internal.ads.c60_2;

public final class DefaultStringRequest extends c60_2 {}
