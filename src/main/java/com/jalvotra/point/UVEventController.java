/*
 * Records a foreground ("fk_100001") or background ("bk_100000") visit in the local database, then
 * uploads every stored visit. On a successful upload, rows are deleted up to the highest id that
 * was read. At most one upload is outstanding at a time.
 */
package com.jalvotra.point;

import android.support.annotation.VisibleForTesting;

import com.android.volley.Request;
import com.jalvotra.point.data.DBUniqueVisitor;
import com.jalvotra.point.model.UniqueVisitor;
import com.jalvotra.point.remote.PointRemote;
import com.jalvotra.point.remote.ResponseListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UVEventController {

    /**
     * Non-null while an upload is in flight. The callback clears it whether the upload succeeded
     * or failed.
     */
    private Request pendingRequest;

    @VisibleForTesting
    public boolean trackFkVisit() {
        return trackUniqueVisitor("fk_100001");
    }

    @VisibleForTesting
    public boolean trackBkVisit() {
        return trackUniqueVisitor("bk_100000");
    }

    @VisibleForTesting
    public boolean trackUniqueVisitor(String eventCode) {
        // When the SDK is disabled, nothing is stored or sent and the method returns false.
        if (!PointSDK.enabled) {
            return false;
        }
        // track unique visitor
        final UniqueVisitor uv = new UniqueVisitor();
        uv.eventCode = eventCode;
        uv.eventTime = (new Date()).getTime();
        // The visit is saved before the table is read, so it is included in this upload.
        saveVisitor(uv);
        final List<DBUniqueVisitor> records = PointSDK.getDbHelper().getUniqueVisitors();
        long lastId = 0;
        final List<UniqueVisitor> visitors = new ArrayList<>();
        for (DBUniqueVisitor record : records) {
            final UniqueVisitor v = new UniqueVisitor();
            v.eventCode = record.eventCode;
            v.eventTime = record.eventTime;
            // lastId ends as the largest id read. For ids 3, 7 and 5 it is 7, and that value is
            // passed to deleteUniqueVisitors after a successful upload.
            if (record.id > lastId) {
                lastId = record.id;
            }
            visitors.add(v);
        }
        uploadVisitors(visitors, lastId);
        // Returns true even when uploadVisitors skips the upload because another request is
        // pending.
        return true;
    }

    private void saveVisitor(UniqueVisitor uv) {
        final DBUniqueVisitor data = new DBUniqueVisitor();
        data.userName = PointSDK.getHostInfo().getUserName();
        data.eventCode = uv.eventCode;
        data.eventTime = uv.eventTime;
        PointSDK.getDbHelper().saveUniqueVisitor(data);
    }

    private void uploadVisitors(List<UniqueVisitor> visitors, final long lastId) {
        // While a request is pending, the rows stay in the database and are sent with a later
        // visit.
        if (pendingRequest != null && !pendingRequest.isCanceled()) {
            return;
        }
        pendingRequest = PointRemote.getInstance().uploadUniqueVisitors(visitors, new ResponseListener<String>() {
            @Override
            public void onResult(boolean succeed, String response, String retCode) {
                if (succeed) {
                    deleteVisitors(lastId);
                }
                // Also cleared on failure, so the next visit retries with every stored row.
                pendingRequest = null;
            }
        });
    }

    private void deleteVisitors(long lastId) {
        PointSDK.getDbHelper().deleteUniqueVisitors(lastId);
    }
}
