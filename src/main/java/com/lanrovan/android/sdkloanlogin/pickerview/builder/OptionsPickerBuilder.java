/*
 * Collects option-picker settings into one PickerOptions object and hands it to an
 * OptionsPickerView. The constructor creates the options with the argument 1, where
 * TimePickerBuilder passes 2, and stores the context and the selection listener. Each setter
 * writes exactly one field, or three for setLabels, and returns this so that calls chain. Anything
 * never set keeps whatever default PickerOptions gives it. build() is the last step, and every
 * setting must be made before it.
 */
package com.lanrovan.android.sdkloanlogin.pickerview.builder;

import android.content.Context;

import com.lanrovan.android.sdkloanlogin.pickerview.configure.PickerOptions;
import com.lanrovan.android.sdkloanlogin.pickerview.listener.OnOptionsSelectListener;
import com.lanrovan.android.sdkloanlogin.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {


    /**
     * Every setter writes into this single instance, and build() passes that same instance on.
     */
    private PickerOptions pickerOptions;

    /**
     * The context and the listener can only be set here, because no setter exists for them.
     */
    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        pickerOptions = new PickerOptions(1);
        pickerOptions.context = context;
        pickerOptions.optionsSelectListener = listener;
    }

    /**
     * 确定按钮文字
     *
     * @param textContentConfirm .
     * @return .
     */
    public OptionsPickerBuilder setSubmitText(String textContentConfirm){
        pickerOptions.submitText = textContentConfirm;
        return this;
    }


    /**
     * 标题文字
     *
     * @param textContentTitle .
     * @return .
     */
    public OptionsPickerBuilder setTitleText(String textContentTitle){
        pickerOptions.titleText = textContentTitle;
        return this;
    }

    /**
     * 确定按钮文字颜色
     *
     * @param textColorConfirm textColorConfirm .
     * @return .
     */
    public OptionsPickerBuilder setSubmitColor(int textColorConfirm){
        pickerOptions.submitColor = textColorConfirm;
        return this;
    }


    /**
     * 取消按钮文字颜色
     *
     * @param textColorCancel .
     * @return .
     */
    public OptionsPickerBuilder setCancelColor(int textColorCancel){
        pickerOptions.cancelColor = textColorCancel;
        return this;
    }

    /**
     * 背景资源id
     */
    public OptionsPickerBuilder setBackgroundId(int backgroundId){
        // Takes a resource id, unlike the color setters, which take color values.
        pickerOptions.backgroundId = backgroundId;
        return this;
    }

    /**
     * 滚轮背景颜色 .
     *
     * @param bgColorWheel bgColorWheel .
     * @return .
     */
    public OptionsPickerBuilder setWheelBgColor(int bgColorWheel){
        pickerOptions.wheelBgColor = bgColorWheel;
        return this;
    }

    /**
     * 标题背景颜色
     *
     * @param bgColorTitle bgColorTitle .
     * @return .
     */
    public OptionsPickerBuilder setTitleBgColor(int bgColorTitle){
        pickerOptions.titleBgColor = bgColorTitle;
        return this;
    }

    /**
     * 标题文字颜色
     *
     * @param textColorTitle textColorTitle .
     * @return .
     */
    public OptionsPickerBuilder setTitleColor(int textColorTitle){
        pickerOptions.titleColor = textColorTitle;
        return this;
    }

    /**
     * 确定取消按钮大小
     *
     * @param textSizeSubmitCancel .
     * @return .
     */
    public OptionsPickerBuilder setSubmitCancelTextSize(int textSizeSubmitCancel){
        pickerOptions.submitCancelTextSize = textSizeSubmitCancel;
        return this;
    }

    /**
     * 标题字体大小
     *
     * @param textSizeTitle textSizeTitle .
     * @return .
     */
    public OptionsPickerBuilder setTitleTextSize(int textSizeTitle){
        pickerOptions.titleTextSize = textSizeTitle;
        return this;
    }

    /**
     * 设置滚轮文字大小
     *
     * @param textSizeContent .
     * @return .
     */
    public OptionsPickerBuilder setContentTextSize(int textSizeContent){
        pickerOptions.contentTextSize = textSizeContent;
        return this;
    }

    /**
     * 设置选项的单位
     */
    public OptionsPickerBuilder setLabels(String label1, String label2, String label3){
        // The three labels are stored in argument order, and a null argument is stored as null.
        pickerOptions.label1 = label1;
        pickerOptions.label2 = label2;
        pickerOptions.label3 = label3;
        return this;
    }

    /**
     * 设置分割线颜色
     *
     * @param dividerColor .
     * @return .
     */
    public OptionsPickerBuilder setDividerColor(int dividerColor){
        pickerOptions.dividerColor = dividerColor;
        return this;
    }

    /**
     * 设置中心文字颜色
     *
     * @param textColorCenter .
     * @return .
     */
    public OptionsPickerBuilder setCenterTextColor(int textColorCenter){
        pickerOptions.centerTextColor = textColorCenter;
        return this;
    }

    /**
     * 设置分割线以外文字的颜色
     *
     * @param textColorOut .
     * @return .
     */
    public OptionsPickerBuilder setOuterTextColor(int textColorOut){
        pickerOptions.outerTextColor = textColorOut;
        return this;
    }

    /**
     * 设置默认选中的item位置
     *
     * @param option1 .
     * @return .
     */
    public OptionsPickerBuilder setSelectedOption(int option1){
        // Only a single index is stored. This builder keeps no second or third selection.
        pickerOptions.selectedOption = option1;
        return this;
    }

    /**
     * 设置文字是否居中
     *
     * @param isCenterLabel .
     * @return .
     */
    public OptionsPickerBuilder setCenterLabel(boolean isCenterLabel){
        pickerOptions.centerLabel = isCenterLabel;
        return this;
    }

    /**
     * T is chosen at the call site and is not checked against the options. Calling build() twice
     * hands the same PickerOptions instance to both views.
     */
    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<T>(pickerOptions);
    }

}
