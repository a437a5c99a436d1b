/*
 * Holds one process-wide manager that stores what the host passes to init, plus the strings host
 * and bzType that callers set and read. EvaluateDialog reads host on submit and uses a fixed host
 * when it is null or empty.
 */
package com.lanrovan.android.evaluate;

import android.app.Application;

import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;

/**
 * feedback sdk manager ,设计为单例
 */

public final class FeedbackSdkManager {

    private Application application;
    private HostInfoExtractor hostInfoExtractor;
    private HostInfoUpdater hostInfoUpdater;
    private static FeedbackSdkManager instance = null;
	private String host;
	private String bzType;

    private FeedbackSdkManager(){}

    /**
     * synchronized, so two first calls from different threads cannot create two instances.
     */
    public static synchronized FeedbackSdkManager getInstance(){
        if(instance == null){
            instance = new FeedbackSdkManager();
        }
        return instance;
    }

    public void init(Application application,HostInfoExtractor hostInfoExtractor,HostInfoUpdater hostInfoUpdater){
        this.application=application;
        this.hostInfoExtractor=hostInfoExtractor;
        this.hostInfoUpdater=hostInfoUpdater;
    }

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getBzType() {
		return bzType;
	}

	public void setBzType(String bzType) {
		this.bzType = bzType;
	}
}
