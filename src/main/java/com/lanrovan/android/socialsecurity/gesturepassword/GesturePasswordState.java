package com.lanrovan.android.socialsecurity.gesturepassword;

public enum GesturePasswordState {

    SetGesture //设置手势
    , SetGestureError //绘制的手势长度小于4
    , ResetGesture //重新设置手势
    , ResetGestureSuccess //两次绘制手势匹配
    , ResetGestureError //两次绘制手势不匹配
    , VerifyGestureSuccess //验证手势成功
    , VerifyGestureError//验证手势错误

}
