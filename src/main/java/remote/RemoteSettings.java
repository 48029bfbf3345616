package remote;

import java.util.Map;

/**
 * Remote settings values by key, read from the store the component's source provider builds.
 */
public final class RemoteSettings {

    public final Map<String, String> values;

    public RemoteSettings(Map<String, String> values) {
        this.values = values;
    }
}
