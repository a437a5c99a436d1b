package com.jalvotra.point;

import com.jalvotra.point.remote.PushActionToRemote;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.msgpack.type.Value;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.JalvotraEndpoints;
import standin.StandInServer;
import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PointSDKTest {
    private StandInServer server;

    @Before
    public void setUp() {
        TestHost.init();
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A registered BI code is stored, uploaded as MessagePack and deleted once the server takes it. */
    @Test
    public void registeredPointsAreUploadedOnceAndUnknownCodesDropped() throws Exception {
        PointSDK.init(true, "", "", false);
        PointRouter.register(5930, "PositionEntry");
        PointSDK.trackEventByCode(5930, "fund");
        PointSDK.trackEventByCode(1, "unknown");
        assertEquals(1, PointSDK.getDbHelper().queryActions().size());

        PushActionToRemote.getInstance().pushActions();
        TestHost.waitFor(() -> PointSDK.getDbHelper().queryActions().isEmpty());

        @SuppressWarnings("unchecked")
        List<Value> uploads = (List<Value>) server.store.get(JalvotraEndpoints.USER_ACTIONS);
        assertEquals(1, uploads.size());
        Value[] logs = uploads.get(0).asArrayValue().getElementArray();
        assertEquals(1, logs.length);
        // UserActionLog: type, info, time, uid.
        assertEquals(5930, logs[0].asArrayValue().get(0).asIntegerValue().getInt());
        assertEquals("fund", logs[0].asArrayValue().get(1).asRawValue().getString());
        assertEquals(7, logs[0].asArrayValue().get(3).asIntegerValue().getLong());
        assertTrue(PointRouter.isKeyRegistered(5930));
    }
}
