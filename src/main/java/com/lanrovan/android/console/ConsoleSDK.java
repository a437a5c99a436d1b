package com.lanrovan.android.console;

import com.lanrovan.android.console.vo.ListInfo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 调试控制台：各模块上报的信息按标题保存，同一标题再次上报时替换
 */
public class ConsoleSDK {
    /**
     * 控制台是否打开，关闭时各模块不上报
     */
    public static boolean enabled = false;

    private static final ConsoleSDK INSTANCE = new ConsoleSDK();
    private final Map<String, ListInfo> infos = new LinkedHashMap<>();

    public static ConsoleSDK getInstance() {
        return INSTANCE;
    }

    private ConsoleSDK() {
    }

    public synchronized void addInfo(ListInfo info) {
        infos.put(info.getTitle(), info);
    }
}
