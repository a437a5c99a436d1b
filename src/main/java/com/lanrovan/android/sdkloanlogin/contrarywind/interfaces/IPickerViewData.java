package com.lanrovan.android.sdkloanlogin.contrarywind.interfaces;

/**
 * 实现此接口，则能获取到此类中的getPickerViewText方法拿到你想要的数据
 */
public interface IPickerViewData {

    /**
     * 作为WheelView的文字展示
     */
    public String getPickerViewText();
}
