// Stand-in for the sing-box core's Java binding (io.nekohasekai.libbox, not served by any registry);
// NOT the real core: it proxies nothing. Only the members this app calls are here.
package io.nekohasekai.libbox;

import org.json.JSONException;
import org.json.JSONObject;

/** Entry points of the core binding. */
public final class Libbox {
    private static volatile SetupOptions options;

    private Libbox() {}

    /** Stores the process-wide paths; the stand-in keeps them only. */
    public static void setup(SetupOptions setupOptions) throws Exception {
        if (setupOptions == null) throw new Exception("setup options missing");
        options = setupOptions;
    }

    /** Throws when the configuration is not a JSON object. */
    public static void checkConfig(String configContent) throws Exception {
        // Checks JSON syntax only; the core also validates the options it decodes.
        parse(configContent);
    }

    /** Makes a (stopped) service for the configuration; throws when it is not a JSON object. */
    public static BoxService newService(String configContent) throws Exception {
        return new BoxService(parse(configContent));
    }

    static JSONObject parse(String configContent) throws Exception {
        if (configContent == null) throw new Exception("decode config: empty");
        try {
            return new JSONObject(configContent);
        } catch (JSONException e) {
            throw new Exception("decode config: " + e.getMessage(), e);
        }
    }
}
