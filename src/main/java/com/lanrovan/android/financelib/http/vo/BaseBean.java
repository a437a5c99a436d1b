package com.lanrovan.android.financelib.http.vo;

/**
 * A result of DataObservables: when it was made (server time from X-Date, local receive time),
 * where it came from (dataType 1 memory, 2 disk, 3 network) and the disk cache's ttl.
 */
public class BaseBean {
    private transient long serverTimestamp;
    private transient long timestamp;
    private transient int dataType;
    private transient long ttl;

    public long getServerTimestamp() {
        return serverTimestamp;
    }

    public void setServerTimestamp(long serverTimestamp) {
        this.serverTimestamp = serverTimestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public long getTtl() {
        return ttl;
    }

    public void setTtl(long ttl) {
        this.ttl = ttl;
    }
}
