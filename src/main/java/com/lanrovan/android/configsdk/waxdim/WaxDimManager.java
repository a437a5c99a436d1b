package com.lanrovan.android.configsdk.waxdim;

import com.lanrovan.android.configsdk.vo.SdkInfo;
import com.lanrovan.android.configsdk.vo.WaxInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 汇总编译时生成的 GeneratedWaxDimManager 中各 WaxDim 登记的模块与版本
 */
public class WaxDimManager {
    static final String GENERATED_MANAGER = "com.lanrovan.android.waxdim.GeneratedWaxDimManager";

    private static WaxDimManager instance;
    private final List<SdkInfo> sdkInfos;

    public static synchronized WaxDimManager getInstance() {
        if (instance == null) {
            instance = new WaxDimManager();
        }
        return instance;
    }

    private WaxDimManager() {
        Map<String, SdkInfo> modules = new LinkedHashMap<>();
        for (Object item : loadGenerated()) {
            Map<String, WaxInfo> dims = ((WaxDim) item).getWaxDims();
            if (dims == null) {
                continue;
            }
            for (WaxInfo info : dims.values()) {
                if (!modules.containsKey(info.name)) {
                    modules.put(info.name, new SdkInfo(info.name, info.version));
                }
            }
        }
        sdkInfos = Collections.unmodifiableList(new ArrayList<>(modules.values()));
    }

    private static List<?> loadGenerated() {
        try {
            Object manager = Class.forName(GENERATED_MANAGER).newInstance();
            return (List<?>) manager.getClass().getField("generatedWaxDimList").get(manager);
        } catch (Exception e) {
            return Collections.emptyList();
        }
    }

    /**
     * @return 每个模块一项，按登记顺序
     */
    public List<SdkInfo> getSdkInfos() {
        return sdkInfos;
    }
}
