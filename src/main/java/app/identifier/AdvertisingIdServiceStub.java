/*
 * Abstract binder base for the advertising-ID interface that exposes a constant interface version
 * of 0.
 */
package app.identifier;

import android.os.Binder;
import android.os.IInterface;

public abstract class AdvertisingIdServiceStub extends Binder implements AdvertisingIdService, IInterface {

    public static final int interfaceVersion;

    static {
        interfaceVersion = 0;
    }
}
