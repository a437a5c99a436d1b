package com.soltabex.share;

import rx.Subscriber;

/**
 * 等待结果的订阅者：分享/认证页面打开前存入，结果到达时取出。每种只保留最近的一个。
 */
public class SubscribesManager {

    private static final SubscribesManager INSTANCE = new SubscribesManager();

    private Subscriber<? super AuthResult> subscriber;

    private Subscriber<? super String> miniSubscriber;

    public static SubscribesManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addSubscribe(Subscriber<? super AuthResult> subscriber) {
        this.subscriber = subscriber;
    }

    /**
     * 取出并清空；没有等待者时返回一个忽略结果的订阅者
     */
    public synchronized Subscriber<? super AuthResult> removeSubscribe() {
        Subscriber<? super AuthResult> s = subscriber;
        subscriber = null;
        return s != null ? s : new SubscribeToCallback(null);
    }

    public synchronized void addMiniSubscribe(Subscriber<? super String> subscriber) {
        this.miniSubscriber = subscriber;
    }

    public synchronized Subscriber<? super String> removeMiniSubscribe() {
        Subscriber<? super String> s = miniSubscriber;
        miniSubscriber = null;
        return s;
    }
}
