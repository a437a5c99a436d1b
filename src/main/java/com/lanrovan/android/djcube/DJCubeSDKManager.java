package com.lanrovan.android.djcube;

import com.lanrovan.android.djcube.remote.RemoteClient;

/**
 * The cube's settings and shared parts: the host, business type and credit URL the app sets, the
 * remote client, and the image loader and click handler the home fragment installs.
 */
public class DJCubeSDKManager {

    private static final DJCubeSDKManager INSTANCE = new DJCubeSDKManager();

    private String host;
    private String bizType;
    private String creditUrl;
    private boolean firstLoad = true;
    private final RemoteClient remoteClient = new RemoteClient();
    private DJCubeImageLoader imageLoader;
    private DJCubeClickProxy clickHandler;

    public static DJCubeSDKManager getInstance() {
        return INSTANCE;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getBaseUrl() {
        return host;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getBizType() {
        return bizType;
    }

    public void setCreditUrl(String creditUrl) {
        this.creditUrl = creditUrl;
    }

    public void setFirstLoad(boolean firstLoad) {
        this.firstLoad = firstLoad;
    }

    public RemoteClient getRemoteClient() {
        return remoteClient;
    }

    public void setImageLoader(DJCubeImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public DJCubeImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setClickHandler(DJCubeClickProxy clickHandler) {
        this.clickHandler = clickHandler;
    }

    public DJCubeClickProxy getClickHandler() {
        return clickHandler;
    }
}
