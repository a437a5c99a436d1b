/*
 * Bottom-sheet dialog that lets the user share a BBS link to one of up to five channels, or copy
 * it. The constructor stores its inputs, then setupViews picks the channels allowed by the data's
 * codes and by installed apps and fills free slots across two rows, with copy-link last. show()
 * displays the dialog only for a non-empty BBS url whose channel list is not a single entry, and
 * otherwise reports an Error to the callback. Choosing a channel passes a one-channel copy of the
 * data to openShare and forwards the outcome.
 */
package com.lanrovan.android.bbs.lib.profession.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvotra.point.PointSDK;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.utils.BBSAppInstallerUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSNeutronLaunchUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSToastGenerator;
import com.lanrovan.android.bbs.sdk.utils.BBSUrlUtils;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.soltabex.share.model.NeutronShareResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分享对话框
 */

public class BBSShareDialog extends Dialog {

    private Activity activity;
    /**
     * Read by setupViews, show, the copy action and shareTo. It is not modified, because shareTo
     * builds its own copy.
     */
    private BBSShareJsonData shareData;
    /**
     * Receives the rejection errors from show and every share outcome, including failures passed
     * as a String through onDone.
     */
    private INeutronCallBack<Object> callBack;

    /**
     * The fields are assigned before setupViews because setupViews reads shareData. A null data
     * argument therefore throws a NullPointerException here, before show is ever called.
     */
    public BBSShareDialog(Activity context, BBSShareJsonData data, INeutronCallBack<Object> cb) {
        super(context);
        activity = context;
        callBack = cb;
        shareData = data;
        setupViews();
    }

    private void setupViews() {

        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bbs_widget_share_dialog);

        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);// 从底部弹出
            dialogWindow.setWindowAnimations(R.style.bbs_share_dialog_animation);
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialogWindow.setBackgroundDrawable(null);
        }

        // INVISIBLE, not GONE, is the state findFreeShareItem treats as a free slot. It also keeps
        // each slot's space in the layout.
        findViewById(R.id.share_bottom_1).setVisibility(View.INVISIBLE);
        findViewById(R.id.share_bottom_2).setVisibility(View.INVISIBLE);
        findViewById(R.id.share_bottom_3).setVisibility(View.INVISIBLE);
        findViewById(R.id.share_bottom_4).setVisibility(View.INVISIBLE);
        findViewById(R.id.share_bottom_5).setVisibility(View.INVISIBLE);
        findViewById(R.id.share_bottom_6).setVisibility(View.INVISIBLE);
        findViewById(R.id.share_bottom_7).setVisibility(View.INVISIBLE);
        findViewById(R.id.share_bottom_8).setVisibility(View.INVISIBLE);

        findViewById(R.id.share_item_1).setVisibility(View.GONE);
        findViewById(R.id.share_item_2).setVisibility(View.GONE);
        findViewById(R.id.bbs_share_cancel_layout).setOnClickListener(this::onCancelClicked);

        // The insertion order TYPE_QQ, TYPE_QQ_ZONE, TYPE_WEIXIN, TYPE_WEIXIN_CIRCLE,
        // TYPE_SINA_WEIBO decides the slot order, since each addShareItem takes the first free
        // slot.
        List<BBSAuthType> enableList = new ArrayList<>();
        if (isChannelEnabled(BBSAuthType.TYPE_QQ)) {
            enableList.add(BBSAuthType.TYPE_QQ);
        }

        if (isChannelEnabled(BBSAuthType.TYPE_QQ_ZONE)) {
            enableList.add(BBSAuthType.TYPE_QQ_ZONE);
        }

        if (isChannelEnabled(BBSAuthType.TYPE_WEIXIN)) {
            enableList.add(BBSAuthType.TYPE_WEIXIN);
        }

        if (isChannelEnabled(BBSAuthType.TYPE_WEIXIN_CIRCLE)) {
            enableList.add(BBSAuthType.TYPE_WEIXIN_CIRCLE);
        }

        if (isChannelEnabled(BBSAuthType.TYPE_SINA_WEIBO)) {
            enableList.add(BBSAuthType.TYPE_SINA_WEIBO);
        }

        // Drops channels whose app package is not installed. List.remove(Object) does nothing for
        // a type not in the list, so these checks need no guard.
        if (!BBSAppInstallerUtils.isAppInstalled("com.tencent.mobileqq")) {
            enableList.remove(BBSAuthType.TYPE_QQ);
            enableList.remove(BBSAuthType.TYPE_QQ_ZONE);
        }

        if (!BBSAppInstallerUtils.isAppInstalled("com.tencent.mm")) {
            enableList.remove(BBSAuthType.TYPE_WEIXIN);
            enableList.remove(BBSAuthType.TYPE_WEIXIN_CIRCLE);

        }
        if (!BBSAppInstallerUtils.isAppInstalled("com.sina.weibo")) {
            enableList.remove(BBSAuthType.TYPE_SINA_WEIBO);
        }

        findViewById(R.id.share_item_1).setVisibility(View.VISIBLE);
        // Counts only channel items, not copy-link. Four enabled channels show row 2, while three
        // leave it GONE.
        if (enableList.size() >= 4) {
            findViewById(R.id.share_item_2).setVisibility(View.VISIBLE);
        }

        for (BBSAuthType authType : enableList) {
            addShareItem(authType);
        }

        // A null type creates the copy-link item. It is added after all channels, so it takes the
        // last filled slot.
        addShareItem(null);
        // A non-empty bbs_panelHint query parameter replaces the dialog title; for example,
        // bbs_panelHint=Hello shows Hello. A missing or unparsable url keeps the layout's title.
        Uri uri = BBSUrlUtils.parseUri(shareData.getUrl());

        if (!TextUtils.isEmpty(shareData.getUrl()) && uri != null) {
            String dialogTitle = uri.getQueryParameter("bbs_panelHint");
            if (!TextUtils.isEmpty(dialogTitle)) {
                TextView textView = (TextView) BBSShareDialog.this.findViewById(R.id.bbs_share_dialog_title);
                textView.setText(dialogTitle);
            }
        }
    }

    private void onCancelClicked(View v) {
        cancel();
    }

    @Override
    public void show() {
        // The checks run in order, so the later ones see a non-empty url. A channel list of
        // exactly one entry, or a url that BBSUrlUtils does not accept, is reported as an Error
        // and the dialog stays hidden.
        if (TextUtils.isEmpty(shareData.getUrl())) {
            callBack.onError(new Error("分享链接不能为空"));
        } else if(shareData.getChannels() != null && shareData.getChannels().size() == 1) {
            callBack.onError(new Error("唯一渠道，不需要拦截"));
        } else if (!BBSUrlUtils.isBbsUrl(shareData.getUrl())) {
            callBack.onError(new Error("不是社区的链接，不需要拦截"));
        } else {
            super.show();
        }
    }

    /**
     * Fills the first free slot with the icon, label and click handler for the type. When no slot
     * is left, the item is silently dropped. Each slot must hold an ImageView at child 0 and a
     * TextView at child 1.
     */
    private void addShareItem(BBSAuthType authType) {

        RelativeLayout child = findFreeShareItem();
        if (child != null) {

            ImageView imageView = (ImageView) child.getChildAt(0);
            TextView textView = (TextView) child.getChildAt(1);

            child.setVisibility(View.VISIBLE);
            if (authType == null) {
                imageView.setImageResource(R.mipmap.bbs_icon_share_copy_url);
                textView.setText("复制链接");
                child.setOnClickListener(this::onCopyLinkClicked);
            } else {
                switch (authType) {
                    case TYPE_SINA_WEIBO:
                        imageView.setImageResource(R.mipmap.bbs_icon_share_weibo);
                        textView.setText("微博");
                        break;
                    case TYPE_QQ_ZONE:
                        imageView.setImageResource(R.mipmap.bbs_icon_share_q_zone);
                        textView.setText("QQ空间");
                        break;
                    case TYPE_QQ:
                        imageView.setImageResource(R.mipmap.bbs_icon_share_qq);
                        textView.setText("QQ");
                        break;
                    case TYPE_WEIXIN:
                        imageView.setImageResource(R.mipmap.bbs_icon_share_we_chat);
                        textView.setText("微信好友");
                        break;
                    case TYPE_WEIXIN_CIRCLE:
                        imageView.setImageResource(R.mipmap.bbs_icon_share_circle_friends);
                        textView.setText("朋友圈");
                        break;
                    default:
                }
                child.setOnClickListener((v) -> BBSShareDialog.this.onShareItemClicked(authType, v));
            }
        }
    }

    /**
     * Reachable only after show has passed, so the url is non-empty here. The url is trimmed
     * before copying, and the dialog closes after the toast.
     */
    private void onCopyLinkClicked(View v) {
        String link = shareData.getUrl();
        ClipboardManager cmb = (ClipboardManager) this.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(link.trim());
        BBSToastGenerator.showToast("链接已复制到剪切板");
        cancel();
    }

    final void onShareItemClicked(BBSAuthType authType, View v) {
        shareTo(authType);
        cancel();
    }

    /**
     * Scans row 1 and then row 2, returning the first INVISIBLE child, or null when none is left.
     * addShareItem makes that child VISIBLE, so repeated calls hand out successive slots.
     */
    private RelativeLayout findFreeShareItem() {
        LinearLayout parent = (LinearLayout)findViewById(R.id.share_item_1);
        int i = 0;
        for (; i < parent.getChildCount(); i++) {
            RelativeLayout child = (RelativeLayout) parent.getChildAt(i);
            if (child.getVisibility() == View.INVISIBLE) {
                return child;
            }
        }

        parent = (LinearLayout)findViewById(R.id.share_item_2);
        for (i = 0; i < parent.getChildCount(); i++) {
            RelativeLayout child = (RelativeLayout) parent.getChildAt(i);
            if (child.getVisibility() == View.INVISIBLE) {
                return child;
            }
        }

        return null;
    }

    /**
     * A null or empty channel list enables every type. Otherwise a type is enabled only if some
     * code maps to it through toAuthType; for example, channels [1, 4] enable only TYPE_WEIXIN and
     * TYPE_QQ, and unknown codes match nothing.
     */
    private boolean isChannelEnabled(BBSAuthType authType) {
        if (shareData.getChannels() != null && !shareData.getChannels().isEmpty()) {
            for (int code : shareData.getChannels()) {
                if (BBSShareJsonData.toAuthType(code) == authType) {
                    return true;
                }
            }
        } else {
            return true;
        }

        return false;
    }

    /**
     * The forwarded data carries exactly one channel code, the chosen one, together with the
     * original url, title, image, description and mini-program data.
     */
    private void shareTo(BBSAuthType authType) {

        ArrayList<Integer> availableChannels = new ArrayList<>();
        availableChannels.add(BBSShareJsonData.toChannelCode(authType));

        INeutronCallBack<Object> cb = new INeutronCallBack<Object>() {
            @Override
            public void onDone(Object result) {
                // Every result is forwarded first. Tracking happens only for a NeutronShareResult
                // whose status is "success", and it sends the url and the channel code, for
                // example "4" for TYPE_QQ.
                BBSShareDialog.this.callBack.onDone(result);
                if (result != null && result instanceof NeutronShareResult) {
                    NeutronShareResult shareResult = (NeutronShareResult) result;
                    if (TextUtils.equals("success", shareResult.getStatus())) {
                        Map<String, String> map = new HashMap<>();
                        map.put("shareurl", BBSShareDialog.this.shareData.getUrl());
                        map.put("share", String.valueOf(BBSShareJsonData.toChannelCode(authType)));
                        PointSDK.trackEventWithParams("bbs_share_success", map);
                    }
                }
            }

            @Override
            public void onError(Error error) {
                // Failures reach the caller through onDone with the error's message, not through
                // onError.
                BBSShareDialog.this.callBack.onDone(error.getMessage());
            }
        };

        // A new object is built so that the dialog's own shareData, including its channel list,
        // stays unchanged.
        BBSShareJsonData jsonData = new BBSShareJsonData();
        jsonData.setUrl(shareData.getUrl());
        jsonData.setTitle(shareData.getTitle());
        jsonData.setImage(shareData.getImage());
        jsonData.setDescription(shareData.getDescription());
        jsonData.setChannels(availableChannels);
        jsonData.setMiniProgram(shareData.getMiniProgram());

        BBSNeutronLaunchUtils.openShare(activity, jsonData, cb);

    }
}
