/*
 * Keeps the effective wax list: entries from the wax-info.json asset merged with overrides saved
 * as JSON in curWaxList.json under the trinity-config cache path. getWaxList builds and caches the
 * merge lazily, save merges new entries over it and writes the file, and clear drops both the
 * cache and the file. The public methods synchronize on the single eagerly created instance.
 */
package com.lanrovan.android.configsdk;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.configsdk.vo.Wax;
import com.lanrovan.android.configsdk.vo.WaxInfos;
import com.lanrovan.lib.common.utils.FileUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class WaxManager {
    private List<Wax> waxList;

    private static WaxManager instance = new WaxManager();
    /**
     * Computed when the class loads, which loads ScheduleConfigSDK and resolves the cache path
     * through its context at that moment.
     */
    private static String configFilePath = ScheduleConfigSDK.getCachePath("trinity-config") + File.separator + "curWaxList.json";

    public static WaxManager getInstance() {
        return instance;
    }

    private WaxManager() {
    }

    /**
     * @param waxes wax 列表
     * @return 如果更新成功，则返回true
     */
    public synchronized boolean save(Wax... waxes) {
        // Given waxes override current entries with the same name. Memory is replaced only after
        // the write succeeds, so a failed write leaves the previous list.
        List<Wax> trueWaxList = mergeWaxLists(getWaxList(), Arrays.asList(waxes));
        File file = new File(configFilePath);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        String content = new Gson().toJson(trueWaxList);

        boolean isSuccess = FileUtil.writeFile(content.getBytes(), file);
        if (isSuccess) {
            this.waxList = trueWaxList;
        }
        return isSuccess;
    }

    public synchronized List<Wax> getWaxList() {
        if (waxList == null) {
            WaxInfos originWaxInfo = ScheduleConfigSDK.getWaxInfos();
            // Without asset info nothing is cached, so later calls try again.
            if (originWaxInfo == null) {
                return null;
            }

            String curWaxListContent = FileUtil.readFile(configFilePath);
            List<Wax> curWaxList = parseWaxList(curWaxListContent);
            waxList = mergeWaxLists(originWaxInfo.getWaxList(), curWaxList);
        }
        return waxList;
    }

    /**
     * 合并两个waxList，overLapWaxList 为优先级高的数组，即其中有相同的元素，则baseWaxList被覆盖
     */
    private List<Wax> mergeWaxLists(List<Wax> baseWaxList, List<Wax> overLapWaxList) {

        if (baseWaxList != null) {
            // For example, base [a1, b1] and overlap [b2] give [b2, a1], then sorted by Wax's
            // natural order. With a null base the overlap list is returned as is, unsorted.
            List<Wax> trueWaxList = new ArrayList<>(overLapWaxList);
            // 把 overLapWaxList 中没有的 wax 从 baseWaxList 补充进来
            for (Wax wax : baseWaxList) {
                Wax newWax = findWax(overLapWaxList, wax.getName());
                if (newWax == null) {
                    trueWaxList.add(wax);
                }
            }
            Collections.sort(trueWaxList);
            return trueWaxList;
        } else {
            return overLapWaxList;
        }
    }

    private Wax findWax(List<Wax> curWaxList, String taskName) {
        for (Wax wax : curWaxList) {
            if (wax.getName().equals(taskName)) {
                return wax;
            }
        }
        return null;
    }

    /**
     * 解析出wax列表
     *
     * @param waxListStr json字符串
     * @return 至少不会返回null
     */
    private List<Wax> parseWaxList(String waxListStr) {
        List<Wax> waxes;
        // An empty string gives an empty mutable list, while a parse failure gives an immutable
        // empty list.
        if (TextUtils.isEmpty(waxListStr)) {
            waxes = new ArrayList<>(0);
        } else {
            try {
                Type listType = new TypeToken<List<Wax>>() {
                }.getType();
                waxes = new Gson().fromJson(waxListStr, listType);
            } catch (Exception e) {
                waxes = Collections.emptyList();
            }
        }
        return waxes;
    }

    public synchronized void clear() {
        // Since the saved overrides are deleted, the next getWaxList rebuilds from the asset
        // alone.
        waxList = null;
        try {
            FileUtil.deleteFile(new File(configFilePath));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
