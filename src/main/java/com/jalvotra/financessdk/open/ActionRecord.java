package com.jalvotra.financessdk.open;

import java.util.Map;

/**
 * Records the SDK's analytics actions; the host may register its own.
 */
public interface ActionRecord {
    void record(int financesActionId);

    void record(int financesActionId, String info);

    void record(int actionId, Map<String, String> params);

    void record(String key);

    void record(String key, String param);

    void record(String key, Map<String, String> map);
}
