/*
 * Shows a dialog that asks the user to bind a phone number. It offers a cancel button and a button
 * that opens the bind screen. The constructor builds the whole view, so a new instance is ready to
 * show. Either button closes the dialog, and a tap outside it does not.
 */
package com.lanrovan.android.bbs.sdk.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.View;

import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanrovan.android.bbs.sdk.R;
import com.lanrovan.android.bbs.sdk.utils.BBSDensityUtil;
import com.lanrovan.android.bbs.sdk.utils.BBSFrescoUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSNeutronLaunchUtils;

/**
 * 引导绑定手机弹窗
 */
public class BBSBindPhoneDialog extends Dialog {

    /**
     * Stays null when the dialog is built from a non-Activity context; the bind button then only
     * closes the dialog.
     */
    private Activity mActivity;

    public BBSBindPhoneDialog(@NonNull Context context) {
        super(context);
        if (context instanceof Activity) {
            mActivity = (Activity)context;
        }
        initViews();
    }

    private void initViews() {
        if (getWindow() != null) {
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        setContentView(R.layout.bbs_dialog_bind_phone);

        //为按钮绑定点击事件
        findViewById(R.id.cancel_button).setOnClickListener(this::onCancelClick);
        findViewById(R.id.goto_bind_phone).setOnClickListener(this::onBindPhoneClick);

        // Only the two buttons or the back key can close the dialog.
        setCanceledOnTouchOutside(false);

        // 设置弹窗顶部图片的圆角和图片
        SimpleDraweeView draweeView = (SimpleDraweeView) findViewById(R.id.dialog_head);
        // Radii run top-left, top-right, bottom-right, bottom-left: the top corners are rounded by
        // 10 dp and the bottom corners stay square, so the image fits the dialog's top edge.
        draweeView.setHierarchy(
            GenericDraweeHierarchyBuilder.newInstance(getContext().getResources())
                .setRoundingParams(RoundingParams.fromCornersRadii(
                        BBSDensityUtil.dip2px(getContext(), 10f),
                        BBSDensityUtil.dip2px(getContext(), 10f),
                        0f,
                        0f
                    )
                )
                .build()
        );
        draweeView.setImageURI(BBSFrescoUtils.getUriForResourceId(R.mipmap.bbs_bind_phone_dialog_image));
    }

    final void onCancelClick(View v) {
        cancel();
    }

    /**
     * The bind screen is launched before cancel(), and the dialog closes whether or not an
     * Activity was available.
     */
    final void onBindPhoneClick(View v) {
        if (mActivity != null) {
            BBSNeutronLaunchUtils.openBindMobile(mActivity);
        }
        cancel();
    }

}
