package com.lanrovan.android.point;

import java.util.UUID;

/**
 * The id of this run of the app, sent with every analytics event so that one session's events can
 * be traced together.
 */
public class PointTraceSessionManager {

    private static final PointTraceSessionManager INSTANCE = new PointTraceSessionManager();

    private final String sessionId = UUID.randomUUID().toString();

    public static PointTraceSessionManager getInstance() {
        return INSTANCE;
    }

    public String getSessionId() {
        return sessionId;
    }
}
