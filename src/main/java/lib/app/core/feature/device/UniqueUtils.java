package lib.app.core.feature.device;

import java.util.UUID;

public class UniqueUtils {

    /**
     * A new random id, which ties together the reports of one ad request.
     */
    public static String createUniqueId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
