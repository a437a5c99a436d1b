package com.android.wacai.webview;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * 挂起到 host 某个生命周期点执行一次的任务
 */
public class PendingTaskManager {

    private static final PendingTaskManager instance = new PendingTaskManager();

    private final Map<WebViewHostLifeCycle, List<PendingTask>> tasks = new EnumMap<>(WebViewHostLifeCycle.class);

    public static PendingTaskManager getInstance() {
        return instance;
    }

    public void post(WebViewHostLifeCycle lifeCycle, PendingTask task) {
        List<PendingTask> list = tasks.get(lifeCycle);
        if (list == null) {
            list = new ArrayList<>();
            tasks.put(lifeCycle, list);
        }
        list.add(task);
    }

    public void execute(WebViewHostLifeCycle lifeCycle) {
        List<PendingTask> list = tasks.remove(lifeCycle);
        if (list != null) {
            for (PendingTask task : list) {
                task.run();
            }
        }
    }

    public interface PendingTask {
        void run();
    }
}
