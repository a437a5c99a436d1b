package com.android.wacai.webview.middleware;

/**
 * 中间件的标记接口：MiddlewareManager 中的每一项，按所实现的 IOn* 接口接收生命周期事件
 */
public interface IMiddleWare {
}
