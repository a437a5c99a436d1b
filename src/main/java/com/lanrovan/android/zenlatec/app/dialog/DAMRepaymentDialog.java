/*
 * Bottom-anchored sheet that offers ways to repay a credit card: debit card, Alipay, WeChat, an
 * optional installment entry and an optional entry to mark the bill paid or unpaid. The
 * constructor builds a presenter from the card, the home-screen bean and the coupon amount, then
 * sizes the window and shows or hides each entry. Each click records a tracking event and starts
 * its path. The debit-card path may first fetch the card from the network and then opens either
 * the card-completion screen or the repay web page. The mark path calls the server and reports
 * through ManualRepayListener or an error dialog.
 */
package com.lanrovan.android.zenlatec.app.dialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.jalvotra.point.PointSDK;
import com.zenlatec.R;
import com.lanrovan.android.zenlatec.DebtAssetSDKManager;
import com.lanrovan.android.zenlatec.app.activity.CompleteCardActivity;
import com.lanrovan.android.zenlatec.app.base.widget.dialog.DAMBaseDialog;
import com.lanrovan.android.zenlatec.app.base.widget.dialog.DAMBaseLifeDialog;
import com.lanrovan.android.zenlatec.app.presenter.DAMRepayDialogPresenter;
import com.lanrovan.android.zenlatec.app.vo.CardHome;
import com.lanrovan.android.zenlatec.app.vo.CreditCard;
import com.lanrovan.android.zenlatec.app.vo.DAMTagStr;
import com.lanrovan.android.zenlatec.app.vo.JsonString;
import com.lanrovan.android.zenlatec.app.vo.RepayResponse;
import com.lanrovan.android.zenlatec.remote.DAMRemoteClient;
import com.lanrovan.android.zenlatec.utils.DAMCardStatusUtil;
import com.lanrovan.android.zenlatec.utils.DAMImageLoaderUtils;
import com.lanrovan.android.zenlatec.utils.DAMJumpUtils;
import com.lanrovan.android.zenlatec.utils.DAMLoadingDialogUtils;
import com.lanrovan.android.zenlatec.utils.DAMStrUtils;
import com.lanrovan.android.zenlatec.utils.DAMThirdPayUtil;
import com.lanrovan.android.zenlatec.utils.DAMToastUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.Locale;

/**
 * Both card sources may be null. The repay flow falls back from one to the other, and a missing
 * CreditCard is fetched on demand.
 */
public class DAMRepaymentDialog extends DAMBaseLifeDialog implements View.OnClickListener {
    private DAMRepayDialogPresenter presenter;
    private Activity activity;
    private CreditCard creditCard;
    private CardHome.CardInfoHomeBean cardInfo;
    /**
     * When null, the installment entry is hidden and its clicks are ignored.
     */
    private DAMTagStr installment = null;
    private ImageView installmentImage;
    private TextView installmentTitle;
    private View installmentLayout;
    private View bankLayout, wechatLayout, alipayLayout;//银行，微信，支付宝三个菜单
    private ImageView closeImage;
    /**
     * Built lazily by showError and then reused for later failures.
     */
    private DAMBaseDialog errorDialog;
    /**
     * Chooses whether the mark entry appears, its icon and label, and the paid flag sent to the
     * server.
     */
    private DAMCardStatusUtil.REPAY_TYPE repayType;
    private ManualRepayListener manualRepayListener;

    public DAMRepaymentDialog(Activity context, DAMCardStatusUtil.REPAY_TYPE type, @Nullable CreditCard oldBean, @Nullable CardHome.CardInfoHomeBean bean, DAMTagStr creditInstallment, String couponAmout) {
        super(context, R.style.BaseDialog);
        this.activity = context;
        this.creditCard = oldBean;
        this.cardInfo = bean;
        this.presenter = new DAMRepayDialogPresenter(oldBean, bean, couponAmout);
        this.repayType = type;
        this.installment = creditInstallment;
        setContentView(R.layout.dam_dig_repayment);
        // The window attributes are changed in place, so the sheet is stretched to full screen
        // width and pinned to the bottom. Any failure here is only logged and the sheet keeps its
        // default size.
        try {
            if (getWindow() != null) {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                params.width = dm.widthPixels;
                params.gravity = Gravity.BOTTOM;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        initViews(creditInstallment);
    }

    private void initViews(DAMTagStr creditInstallment) {
        closeImage = (ImageView) findViewById(R.id.close_dialog_img);
        bankLayout = findViewById(R.id.ll_bank);
        alipayLayout = findViewById(R.id.ll_zhifubao);
        wechatLayout = findViewById(R.id.ll_weixin);
        // The WeChat entry is shown only when the host SDK listener allows it.
        if (DebtAssetSDKManager.getListener().isShowWechatPay()) {
            wechatLayout.setVisibility(View.VISIBLE);
        } else {
            wechatLayout.setVisibility(View.GONE);
        }
        installmentLayout = findViewById(R.id.ll_zhangdanfenqi);
        // The divider under WeChat appears only together with the installment entry below it.
        if (creditInstallment == null) {
            installmentLayout.setVisibility(View.GONE);
            findViewById(R.id.weixin_line).setVisibility(View.GONE);
        } else {
            installmentLayout.setVisibility(View.VISIBLE);
            //可见
            findViewById(R.id.weixin_line).setVisibility(View.VISIBLE);
            installmentTitle = (TextView) findViewById(R.id.tvInstallment);
            installmentImage = (ImageView) findViewById(R.id.ivInstallment);
            installmentTitle.setText(creditInstallment.getTitle());
            DAMImageLoaderUtils.getInstance().displayImage(creditInstallment.getImgUrl(), installmentImage);
            installmentLayout.setOnClickListener(this);
        }
        // Only SET_PAID and SET_UNPAID show the mark entry, and each has its own icon and label.
        // Any other type hides it.
        if (repayType == DAMCardStatusUtil.REPAY_TYPE.SET_PAID) {
            ((ImageView) findViewById(R.id.iv_manual_repay)).setImageResource(R.drawable.icon_manaul_has_rapay);
            ((TextView) findViewById(R.id.tv_manual_repay)).setText("标记已还");
            findViewById(R.id.ll_manaul_rapay).setVisibility(View.VISIBLE);
        } else if (repayType == DAMCardStatusUtil.REPAY_TYPE.SET_UNPAID) {
            ((ImageView) findViewById(R.id.iv_manual_repay)).setImageResource(R.drawable.icon_manaul_no_rapay);
            ((TextView) findViewById(R.id.tv_manual_repay)).setText("标记未还");
            findViewById(R.id.ll_manaul_rapay).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.ll_manaul_rapay).setVisibility(View.GONE);
        }
        closeImage.setOnClickListener(this);
        bankLayout.setOnClickListener(this);
        alipayLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        findViewById(R.id.ll_manaul_rapay).setOnClickListener(this);
        final TextView mLLRibbon = (TextView) findViewById(R.id.repayment_money);
        // The ribbon shows the coupon value divided by 100 in 元. A NullPointerException while
        // reading the coupon hides the ribbon instead of crashing the sheet.
        try {
            if (presenter.getAvailableCoupon() != 0) {
                String str = "还款立减" + presenter.getAvailableCoupon()/100 + "元";
                mLLRibbon.setText(str);
                mLLRibbon.setVisibility(View.VISIBLE);
            } else {
                mLLRibbon.setVisibility(View.GONE);
            }
        } catch (NullPointerException e) {
            mLLRibbon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Every branch except an ignored installment click ends by dismissing the sheet below,
        // even while a network call it started is still running.
        if (R.id.ll_bank == view.getId()) {
            PointSDK.trackEvent("REPAY_MENU_DEBITCARD");
            // When no CreditCard was passed in, the first bank click fetches one before jumping.
            // Later clicks reuse the stored card.
            if (creditCard == null) {
                loadCreditCard();
            } else {
                jumpToRepay();
            }
        } else if (R.id.ll_zhifubao == view.getId()) {
            PointSDK.trackEvent("REPAY_MENU_ALIPAY");
            // The amount is copied before Alipay opens, so it can be pasted inside that app.
            if (DAMThirdPayUtil.isAlipayInstalled(activity)) {
                copyBillAmount();
                DAMThirdPayUtil.openAlipay(activity);
            } else {
                DAMToastUtils.showToast("检测到未安装支付宝");
            }
        } else if (R.id.ll_weixin == view.getId()) {
            PointSDK.trackEvent("REPAY_MENU_WECHAT");
            if (DAMThirdPayUtil.isWechatInstalled(activity)) {
                openRepayUrl();
            } else {
                DAMToastUtils.showToast("检测到未安装微信");
            }
        } else if (R.id.ll_manaul_rapay == view.getId()) {
            if (repayType == DAMCardStatusUtil.REPAY_TYPE.SET_PAID) {
                PointSDK.trackEvent("REPAY_MENU_SET_PAID");
            } else {
                PointSDK.trackEvent("REPAY_MENU_SET_NOPAID");
            }
            // The second argument is true only for SET_PAID, so any other type asks the server to
            // mark the card unpaid.
            DAMRemoteClient.toggleManualRepay(presenter.getCardId(), repayType == DAMCardStatusUtil.REPAY_TYPE.SET_PAID,
                    presenter.getImportType(), new Response.Listener() {
                        @Override
                        public void onResponse(Object response) {
                            handleRepayResult((RepayResponse) response);
                        }

                        public void handleRepayResult(RepayResponse response) {
                            // Dismisses before reporting, so the toast or error dialog appears
                            // after the sheet closes.
                            dismiss();
                            if (response.isSuccess()) {
                                if (manualRepayListener != null) {
                                    manualRepayListener.onRepaySuccess();
                                }
                                DAMToastUtils.showToast("设置成功");
                            } else {
                                showError(response.getMessage());
                            }
                        }
                    }, new WacErrorListener() {
                        @Override
                        public void onErrorResponse(WacError wacError) {
                            dismiss();
                            // A null error yields empty text, which showError turns into "未知".
                            showError(wacError == null ? "" : wacError.getMessage());
                        }
                    });
        } else if (R.id.ll_zhangdanfenqi == view.getId()) {
            // Returns before the final dismiss, so the sheet stays open if no installment tag was
            // given.
            if (installment == null) return;
            PointSDK.trackEventWithParam("REPAY_MENU_OTHER", Uri.encode(installment.getLinkUrl()));
            if (DebtAssetSDKManager.getListener() != null) {
                DebtAssetSDKManager.getListener().handlerUrl(activity, installment.getLinkUrl());
            }
        }
        dismiss();
    }

    /**
     * Creates the error dialog once and reuses it, updating only the message on later errors. The
     * title follows the mark that was requested. Empty text is shown as "未知".
     */
    private void showError(String error) {
        if (DAMStrUtils.isEmpty(error)) error = "未知";
        if (errorDialog == null) {
            errorDialog = new DAMBaseDialog(activity, DAMCardStatusUtil.markFailedTitle(repayType), error, true);
            errorDialog.setDialogClickListener(new DAMBaseDialog.DialogClick() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm() {
                    // Only confirm closes it. Cancel does nothing, so the same instance can be
                    // shown again by a later failure.
                    errorDialog.dismiss();
                }
            });
        } else {
            errorDialog.setContent(error);
        }
        errorDialog.show();
    }


    private void copyBillAmount() {
        try {
            //noinspection all
            String bill =String.valueOf(Double.parseDouble(presenter.getRepayAmount()));
            ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(getContext().CLIPBOARD_SERVICE);
            clipboardManager.setPrimaryClip(ClipData.newPlainText("账单金额", bill));//账单金额
            DAMToastUtils.showToast("账单金额已复制到剪贴板");
        } catch (NumberFormatException e) {
            DAMToastUtils.showToast("账单金额未知");
        } catch (NullPointerException e) {
            DAMToastUtils.showToast("账单金额未知");
        }

    }

    private void openRepayUrl() {
        // The card id is sent as a string. On success the returned URL is passed to the host's
        // handlerUrl, and on failure the error's message is shown as a toast.
        DAMRemoteClient.getWeChatPaymentUrl(new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handleRepayUrl((JsonString) response);
            }

            public void handleRepayUrl(JsonString response) {
                if (DebtAssetSDKManager.getListener() != null) {
                    DebtAssetSDKManager.getListener().handlerUrl(activity, response.geString());
                }
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError error) {
                DAMToastUtils.showToast(error.getErrMsg());
            }
        }, presenter.getCardId() + "");
    }

    /**
     * 从网络获取creditcard类
     */
    private void loadCreditCard() {
        // The loading indicator is hidden in both the success and the error callback.
        DAMLoadingDialogUtils.showLoading(activity);
        DAMRemoteClient.getCreditCard(presenter.isManualImport(), presenter.getCardId(), new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handleCreditCard((CreditCard) response);
            }

            public void handleCreditCard(CreditCard response) {
                DAMLoadingDialogUtils.hideLoading(activity);
                // Stores the card in the field and in the presenter, so a later bank click skips
                // this fetch.
                creditCard = response;
                presenter.setCreditCard(creditCard);
                jumpToRepay();
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError error) {
                DAMLoadingDialogUtils.hideLoading(activity);
                // If the fetch fails, the web page is opened with home-screen data only. The
                // holder is passed twice, there is no minimum repayment, and the amount is the
                // bean's repay amount. Nothing happens when cardInfo is also null.
                if (cardInfo != null) {
                    DAMJumpUtils.openWebUrl(activity, cardInfo.getCardNo(), cardInfo.getCardHolder(), cardInfo.getCardHolder(), null, cardInfo.getRepayAmount(),
                            "MAIN_REPAY_V3", cardInfo.getId() + "");
                }
            }
        }, false);
    }

    private void jumpToRepay() {
        if (creditCard != null) {
            String fullCardNo = creditCard.getFullCardNo();
            String ownerName = creditCard.getCardHolder();
            // Sends the user to complete the card when the full card number is empty, or when both
            // the holder name and the manual holder name are blank. The extras identify the
            // account and import type, and AFTER_FINISH tells that screen where to go next.
            if ((!DAMStrUtils.isNotEmpty(fullCardNo)) || (DAMStrUtils.isBlank(ownerName) && DAMStrUtils.isBlank(creditCard.getManualCardHolder()))) {
                DAMToastUtils.showToastWithGravity("请补全还款信息", Gravity.CENTER);
                Intent intent = new Intent(activity, CompleteCardActivity.class);
                intent.putExtra("accountId", presenter.getCardId());
                intent.putExtra("isManual", presenter.isManualImport());
                Bundle bundle = new Bundle();
                bundle.putString("AFTER_FINISH", "GO_TO_FU_YOU");
                intent.putExtras(bundle);
                activity.startActivity(intent);
            } else {
                // The first try uses the unpaid amount from cardInfo, formatted to two decimals
                // (1234.5 becomes "1234.50"). If that throws, for example because cardInfo is
                // null, the call is repeated with the card's last bill amount.
                try {
                    DAMJumpUtils.openWebUrl(activity, creditCard.getFullCardNo(), creditCard.getManualCardHolder(), creditCard.getCardHolder(), creditCard.getCardRepayModel().getMinRepay(),
                            String.format(Locale.CHINA, "%.2f", cardInfo.getUnpaidAmountToFoloat()),
                            "MAIN_REPAY_V3", creditCard.getId() + "");
                } catch (Exception e) {
                    DAMJumpUtils.openWebUrl(activity, creditCard.getFullCardNo(), creditCard.getManualCardHolder(), creditCard.getCardHolder(), creditCard.getCardRepayModel().getMinRepay(),
                            String.format(Locale.CHINA, "%.2f", creditCard.getFuyouLastBillMoney()),
                            "MAIN_REPAY_V3", creditCard.getId() + "");
                }
            }
        }
    }

    /**
     * Called only after a successful mark request. It is optional and skipped when null.
     */
    public void setManualRepayListener(ManualRepayListener manualRepayListener) {
        this.manualRepayListener = manualRepayListener;
    }

    @Override
    public void show() {
        if (getWindow() != null) {
            // The slide animation and tap-outside cancelling are applied on every show, before the
            // base class shows the window.
            getWindow().setWindowAnimations(R.style.repayment_dialog_anim);
        }
        setCanceledOnTouchOutside(true);
        super.show();
    }

    public interface ManualRepayListener {
        void onRepaySuccess();
    }
}
