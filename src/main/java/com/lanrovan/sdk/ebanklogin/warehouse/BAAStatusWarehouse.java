/*
 * Keeps one in-memory table of per-entry bill results (status codes, messages and timestamps),
 * plus a list of import messages for each entry. reload() refills the table from the cached entry
 * list. The setters create a result the first time a valid id is touched. fetchAllStatus() walks
 * every entry, asks the loader to bind again where a status disagrees with the cache, and returns
 * the table. The import-message methods and clear() lock the instance.
 */
package com.lanrovan.sdk.ebanklogin.warehouse;

import android.support.annotation.Nullable;

import com.lanrovan.android.creditbaseui.utils.CbPointUtil;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.extension.app.AppContextStatic;
import com.lanrovan.lib.extension.loader.LoadManager;
import com.lanrovan.sdk.bindcommon.utils.BACSimpleSubscriber;
import com.lanrovan.sdk.billbase.BillBaseAllResult;
import com.lanrovan.sdk.billbase.BillBaseResult;
import com.lanrovan.sdk.ebanklogin.helper.BAACacheHelper;
import com.lanrovan.sdk.ebanklogin.loader.BAABindLoader;
import com.lanrovan.sdk.ebanklogin.utils.BAAACache;
import com.lanrovan.sdk.ebanklogin.utils.BAAACacheKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class BAAStatusWarehouse {
    /**
     * Created when the class is first loaded, so the constructor's reload() reads the SDK and
     * cache state as it is at that moment.
     */
    private static BAAStatusWarehouse instance = new BAAStatusWarehouse();
    private BillBaseAllResult allResults = new BillBaseAllResult();
    /** The messages the server's import progress gave for each entry's import, oldest first. */
    private final HashMap<String, ArrayList<String>> importInfos = new HashMap<>();

    public static BAAStatusWarehouse getInstance()
    {
        return instance;
    }

    private BAAStatusWarehouse()
    {
        // Construction keeps what reload() stored: each avoided entry marked 888.
        reload();
    }

    /**
     * When the extractor is disabled, the current table is left as it is. Otherwise it is
     * replaced: earlier statuses are dropped, and only entries the cache helper reports valid come
     * back, each with status 888.
     */
    public void reload()
    {
        if (SDKManager.getInstance().getExtractor().isEnabled())
        {
            allResults = new BillBaseAllResult();
            JSONObject entryList = BAACacheHelper.getEntryList();
            Iterator<String> keys = entryList.keys();


            while (keys.hasNext())
            {
                String entry = keys.next();
                if (BAACacheHelper.isEntryValid(entry))
                {
                    setStatus(entry, 888);
                }
            }
        }
    }

    /**
     * Each entry goes through dispatchStatus(). Any exception stops the walk and swaps in an empty
     * table, which is then returned. One example is a NumberFormatException from parsing a
     * non-numeric id in the 888 branch.
     */
    public BillBaseAllResult fetchAllStatus()
    {
        try
        {
            Iterator<String> keys = allResults.keys();

            while (keys.hasNext())
            {
                String entry = keys.next();
                BillBaseResult status = getOrCreateResult(entry);
                dispatchStatus(entry, status);
            }
        } catch (Exception e)
        {
            Log.d("BAABindLoaderallStatusB", "bank all error " + (e == null ? "未知" : e.getMessage()));
            allResults = new BillBaseAllResult();
        }


        Log.d("BAABindLoaderallStatusB", "bank all  " + (allResults == null ? "null" : allResults.toString()));
        return allResults;
    }

    public void setStatus(String id , int status)
    {
        BillBaseResult current = getOrCreateResult(id);

        if (current != null)
        {
            // The parse start time is stamped only on the move into 886. Going from 884 to 886
            // records the current time, while setting 886 again keeps the first time.
            if (current.getStatus() != 886 && status == 886)
            {
                current.setParseStartTime(System.currentTimeMillis());
            }

            current.setStatus(status);
        }
    }

    public void setMessage(String id , String message)
    {
        BillBaseResult current = getOrCreateResult(id);

        if (current != null)
        {
            current.setMsg(message);
        }
    }


    public synchronized void addImportInfo(String id, String message)
    {
        if (!importInfos.containsKey(id))
        {
            importInfos.put(id, new ArrayList<String>());
        }
        importInfos.get(id).add(message);
    }

    /** A copy, as the parse page reads it off the main thread. */
    public synchronized ArrayList<String> getImportInfos(String id)
    {
        ArrayList<String> infos = importInfos.get(id);
        return infos == null ? new ArrayList<String>() : new ArrayList<>(infos);
    }

    public synchronized void clearImportInfos(String id)
    {
        importInfos.remove(id);
    }

    public void setLoginQueryStartTime(String id, long startLoginQueryTime)
    {
        BillBaseResult current = getOrCreateResult(id);

        if (current != null)
        {
            current.setStartLoginQueryTime(startLoginQueryTime);
        }
    }

    public void setParseStartTime(String id, long parseStartTime) {
        BillBaseResult current = getOrCreateResult(id);

        if (current != null)
        {
            current.setParseStartTime(parseStartTime);
        }
    }

    public void setPauseTime(String id, long pauseTime) {
        BillBaseResult current = getOrCreateResult(id);

        if (current != null)
        {
            current.setPauseTime(pauseTime);
        }
    }

    public void setStatusIdle(String id)
    {
        setStatus(id , 880);
    }

    /**
     * The setters and fetchAllStatus() go through here. A valid id gets an empty result on first
     * use; an invalid id yields null, and the caller's update is skipped.
     */
    @Nullable
    private BillBaseResult getOrCreateResult(String id)
    {
        if (!isValidEntryId(id))
        {
            return null;
        }

        if (!allResults.has(id))
        {
            allResults.putResult(id , new BillBaseResult());
        }

        return (allResults.getResult(id));
    }

    /**
     * Checks only entries already in the table, so asking about an unknown id does not add it.
     * Status 880 (from setStatusIdle()) and 888 (from reload()) count as inactive; every other
     * code counts as active.
     */
    public boolean isActive(String id)
    {
        if (allResults.has(id))
        {
            BillBaseResult result = getOrCreateResult(id);
            return (result != null && result.getStatus() != 880 && result.getStatus() != 888);
        } else
        {
            return false;
        }
    }


    /**
     * Two cases call the loader's bindSavedEntry with a fire-and-forget subscriber. One is status
     * 888 on an entry the cache helper no longer reports valid; the other is status 884 on an
     * entry with no verified flag in the cache, which also logs an analytics event.
     */
    private void dispatchStatus(String entryId, final BillBaseResult status) {
        if (status.getStatus() == 888)
        {
            if (!BAACacheHelper.isEntryValid(entryId)) {
                long entryLong = Long.parseLong(entryId);
                LoadManager.getInstance().getLoader(BAABindLoader.class).bindSavedEntry(entryLong, null, null).subscribe(new BACSimpleSubscriber());
                Log.d("BAABindLoaderallStatusB", "entry avoid" + entryId);
                Log.d("BAABindLoaderallStatusB", "bank all avoid " + (allResults == null ? "null" : allResults.toString()));
            }
        } else if (status.getStatus() == 884)
        {
            if (!BAAACache.getInstance(AppContextStatic.getContext()).getBoolean(BAAACacheKey.verifiedKey(entryId) , false))
            {
                try
                {
                    // A parse failure here is caught just below, so only this entry is skipped.
                    long entryLong = Long.parseLong(entryId);
                    LoadManager.getInstance().getLoader(BAABindLoader.class).bindSavedEntry(entryLong, null, null).subscribe(new BACSimpleSubscriber());

                    HashMap<String ,String> map = new HashMap<>();
                    map.put("entryId" , entryId);
                    CbPointUtil.logEventWithParams("MAIN_REFRESH_NUMBER_NOINPUT" , map);
                } catch (Exception e)
                {

                }
            }
        }
    }


    /**
     * Rejects empty ids, the literal "null", "0" and anything containing a minus sign, so "-12"
     * fails and "12" passes.
     */
    private boolean isValidEntryId(String entry)
    {
        if (StrUtils.isEmpty(entry) || "null".equals(entry) || "0".equals(entry) || entry.contains("-"))
        {
            return false;
        }
        return true;
    }

    /**
     * Drops every status and every import-message list together.
     */
    public synchronized void clear() {
        allResults = new BillBaseAllResult();
        importInfos.clear();
    }
}
