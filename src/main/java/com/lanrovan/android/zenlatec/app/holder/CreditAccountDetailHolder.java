/*
 * Renders one row of a credit card's transaction list by showing one of four panels: a transaction
 * detail, a no-data message, a load-failed panel that also serves as a refreshing indicator, and a
 * manual-card prompt. createView inflates the row and caches its widgets and the activity.
 * bindData then picks a panel from the refresh flag, the card source, the data object and the
 * success flag. Reload and bind-ebank clicks go to an OnClick callback, and reload reports the
 * position stored by the latest bindData. The two import links open their screens directly.
 */
package com.lanrovan.android.zenlatec.app.holder;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlatec.R;
import com.lanrovan.android.billimport.utils.StrUtils;
import com.lanrovan.android.billimport.utils.ViewUtils;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.zenlatec.app.vo.CashFlowDetailNew;
import com.lanrovan.android.zenlatec.app.vo.CategoryHashMap;
import com.lanrovan.android.zenlatec.app.vo.CreditCard;
import com.lanrovan.android.zenlatec.app.vo.MonthBillGroupBean;
import com.lanrovan.android.zenlatec.event.DAMRefreshCreditCardEvent;
import com.lanrovan.android.zenlatec.event.ReImportEvent;
import com.lanrovan.android.zenlatec.utils.DAMAppDataUtils;
import com.lanrovan.android.zenlatec.utils.DAMJumpUtils;

import de.greenrobot.event.EventBus;

public class CreditAccountDetailHolder implements View.OnClickListener {

  TextView categoryText = null;
  TextView merchantsText = null;
  TextView timeText = null;
  TextView amountText = null;
  View consumeDetailLayout = null;
  View noDataLayout = null;
  View manualCardLayout = null;
  View loadFailedLayout = null;
  View bankImportFailedLayout = null;
  View headerDivider = null;
  View footerDivider = null;
  ImageView kindImage = null;
  AnimationDrawable loadingAnimation = null;
  CategoryHashMap categoryMap = new CategoryHashMap();
  TextView failedText = null;
  ImageView loadingImage = null;
  ImageView loadingImage2 = null;
  TextView importEmailText = null;
  TextView importEbankText = null;
  TextView readBillFailedText = null;
  TextView reloadText = null;
  TextView bindEbankText = null;
  View divider = null;

  /**
   * Overwritten on every bindData call, so a reused holder reports the position of the row it
   * currently shows.
   */
  public int position = 0;                     //用于监听load的作用

  public CreditAccountDetailHolder() {
  }

  /**
   * Must run before bindData and the divider setters, because those use the cached views directly.
   * With a null activity it returns null and leaves every view field null.
   */
  public View createView(Activity context) {
    View convertView = null;
    if (context != null) {
      activity = context;
      convertView = LayoutInflater.from(context).inflate(R.layout.dam_item_consume_info, null);
      categoryText = (TextView) convertView.findViewById(R.id.item_consume_category);
      merchantsText = (TextView) convertView.findViewById(R.id.item_consume_merchants);
      timeText = (TextView) convertView.findViewById(R.id.item_consume_time);
      amountText = (TextView) convertView.findViewById(R.id.item_consume_amount);
      consumeDetailLayout = convertView.findViewById(R.id.consume_detail_layout);
      noDataLayout = convertView.findViewById(R.id.no_data_layout);
      manualCardLayout = convertView.findViewById(R.id.llManualCard);
      loadFailedLayout = convertView.findViewById(R.id.load_data_failed_layout);
      bankImportFailedLayout = convertView.findViewById(R.id.bank_import_failed_layout);
      headerDivider = convertView.findViewById(R.id.header_divider);
      footerDivider = convertView.findViewById(R.id.footer_divider);
      divider = convertView.findViewById(R.id.divider);
      kindImage = (ImageView) convertView.findViewById(R.id.ivKind);
      failedText = (TextView) convertView.findViewById(R.id.tvFailed);
      reloadText = (TextView) convertView.findViewById(R.id.tvReLoad);
      loadingImage = (ImageView) convertView.findViewById(R.id.ivLoading);
      loadingImage2 = (ImageView) convertView.findViewById(R.id.ivLoading1);
      readBillFailedText = (TextView) convertView.findViewById(R.id.tvReadBillFailed);
      importEmailText = (TextView) convertView.findViewById(R.id.tvImportEmail);
      // The import-email and import-ebank listeners are attached once here, while the reload and
      // bind-ebank listeners are attached in bindData.
      importEmailText.setOnClickListener(this);
      importEbankText = (TextView) convertView.findViewById(R.id.tvImportEbank);
      importEbankText.setOnClickListener(this);
      // The loading image's drawable must be an AnimationDrawable, or this cast throws; bindData
      // starts it while refreshing.
      loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
      bindEbankText = (TextView) convertView.findViewById(R.id.tvBindEbank);
      reloadText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
      bindEbankText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }
    return convertView;
  }

  /**
   * The branches are checked in priority order: refreshing overrides everything, then a manual
   * card with no data, then a CashFlowDetailNew detail, then the failed and empty states.
   * monthBillGroupBean is read only in the empty-success branch, and only when the card is not
   * email-imported or the row is not at position 0.
   */
  public void bindData(Object object, boolean isSucc, MonthBillGroupBean monthBillGroupBean,
                       int fromType, int pos, boolean isRefreshing) {
    position = pos;         //用于监听
    if (isRefreshing) {     //更新逻辑
      // The load-failed panel is reused as a refreshing indicator: its text becomes the refreshing
      // string, the reload link is blanked and the animation runs.
      showLoadFailed();
      readBillFailedText.setText(R.string.refreshing);
      reloadText.setText("");
      loadingAnimation.start();
      loadingImage2.setVisibility(View.GONE);
    } else if (fromType == CreditCard.IS_FROM_MANUAL && object == null) {
      showManualCard();
    } else {      //不是手动
      // These texts are reset here because a reused row may still carry the refreshing texts from
      // an earlier bind.
      readBillFailedText.setText("明细读取失败,");
      reloadText.setText(R.string.cd_reload);
      if (object != null && object instanceof CashFlowDetailNew) {        //有明细数据
        CashFlowDetailNew bean = (CashFlowDetailNew) object;
        StringBuilder categoryAndCardNo = new StringBuilder();
        // The bracketed text is never empty, so it is always appended. For example, last four
        // digits 1234 give "[1234] " with a trailing space.
        appendNonEmpty(categoryAndCardNo, "[" + bean.getLast4CardNo() + "]");
        categoryText.setText(categoryAndCardNo.toString());
        merchantsText.setText(StrUtils.isEmpty(bean.getTradeDesc()) ? "未知" : bean.getTradeDesc());
        // Settled amounts take precedence over raw ones. A positive outgoing value is an expense
        // shown in red; anything else is shown in green from the income field. If both outgoing
        // fields are empty, the amount text and icon keep what the reused view last showed. A
        // non-numeric value throws NumberFormatException out of bindData.
        if (!StrUtils.isEmpty(bean.getOutgoingsettleamount())) {
          float amount = Float.valueOf(bean.getOutgoingsettleamount());
          if (amount > 0) {
            amountText.setTextColor(DAMAppDataUtils.getColor(R.color.red_expense));
            StringBuffer formatAmount = new StringBuffer();
            amountText.setText(formatAmount.append(bean.getSign()).append(DAMAppDataUtils.getStringWithArgs(R.string.money, Math.abs(amount))).toString());
            kindImage.setImageResource(categoryMap.getPicFromID(bean.getCatId(), amount));
          } else {
            amountText.setTextColor(DAMAppDataUtils.getColor(R.color.green_income));
            StringBuffer formatAmount = new StringBuffer();
            // Math.abs strips any minus sign from the income value, so the only sign shown is the
            // one from getSign().
            amountText.setText(formatAmount.append(bean.getSign()).append(DAMAppDataUtils.getStringWithArgs(R.string.money, Math.abs(Float.parseFloat(bean.getIncomesettleamount())))).toString());
            // Income rows pass -1 instead of the amount, so the icon lookup always sees a
            // non-positive value for them.
            kindImage.setImageResource(categoryMap.getPicFromID(bean.getCatId(), -1));
          }
        } else if (!StrUtils.isEmpty(bean.getOutgoingAmount())) {
          float amount = Float.valueOf(bean.getOutgoingAmount());
          if (amount > 0) {
            amountText.setTextColor(DAMAppDataUtils.getColor(R.color.red_expense));
            // The raw path shows the float as is, without the sign or money format: for example,
            // 12.5 is shown as "12.5".
            amountText.setText(amount + "");
            kindImage.setImageResource(categoryMap.getPicFromID(bean.getCatId(), amount));
          } else {
            amountText.setTextColor(DAMAppDataUtils.getColor(R.color.green_income));
            amountText.setText(bean.getIncomeAmount());
            kindImage.setImageResource(categoryMap.getPicFromID(bean.getCatId(), -1));
          }
        }
        // When the formatted time is empty, the time view is hidden so no blank line is left.
        if (StrUtils.isNotEmpty(StrUtils.formatTime(bean.getTradeTime()))) {
          timeText.setVisibility(View.VISIBLE);
          timeText.setText(StrUtils.formatTime(bean.getTradeTime()));
        } else {
          timeText.setVisibility(View.GONE);
        }
        showDetailLayout();
      } else {
        // The second loading image is made visible in every state except detail and refreshing,
        // which undoes the GONE set during a refresh.
        loadingImage2.setVisibility(View.VISIBLE);
        if (!isSucc) {                        //请求失败后的状态
          showLoadFailed();
          reloadText.setOnClickListener(this);
        } else {
          // For email-imported cards, the first row offers the bind-ebank link instead of checking
          // the month amount.
          if (fromType == CreditCard.IS_FROM_EMAIL && pos == 0) {   //邮箱数据导入
            failedText.setText("暂无数据");
            showNoData();
            bindEbankText.setOnClickListener(this);
          } else {
            try {
              // For example, an amount of "356.20" shows "no data yet", and "0" or a negative
              // amount shows "no spending this month". A null bean or an unparsable amount is
              // caught below and shows "no data yet".
              if (Float.parseFloat(monthBillGroupBean.amount) > 0) {// 账单金额 > 0, 有消费
                failedText.setText("暂无数据");
              } else {
                failedText.setText("当月份未消费");
              }
            } catch (Exception e) {
              failedText.setText("暂无数据");
            }
            showNoData();
          }
        }
      }

    }

  }

  /**
   * Each show method makes exactly one panel visible and hides the other four, including the
   * bank-import-failed panel, which none of them shows.
   */
  private void showDetailLayout() {
    ViewUtils.setVisible(consumeDetailLayout);
    ViewUtils.setGone(noDataLayout);
    ViewUtils.setGone(loadFailedLayout);
    ViewUtils.setGone(bankImportFailedLayout);
    ViewUtils.setGone(manualCardLayout);
  }

  private void showNoData() {
    ViewUtils.setGone(consumeDetailLayout);
    ViewUtils.setVisible(noDataLayout);
    ViewUtils.setGone(loadFailedLayout);
    ViewUtils.setGone(bankImportFailedLayout);
    ViewUtils.setGone(manualCardLayout);
  }

  private void showLoadFailed() {
    ViewUtils.setGone(consumeDetailLayout);
    ViewUtils.setGone(noDataLayout);
    ViewUtils.setVisible(loadFailedLayout);
    ViewUtils.setGone(bankImportFailedLayout);
    ViewUtils.setGone(manualCardLayout);
  }

  private void showManualCard() {
    ViewUtils.setGone(consumeDetailLayout);
    ViewUtils.setGone(noDataLayout);
    ViewUtils.setGone(loadFailedLayout);
    ViewUtils.setGone(bankImportFailedLayout);
    ViewUtils.setVisible(manualCardLayout);
  }

  public void setHeaderDividerVisible(boolean isVisible) {
    if (isVisible) {
      ViewUtils.setVisible(headerDivider);
    } else {
      ViewUtils.setGone(headerDivider);
    }
  }

  public void setFooterDividerVisible(boolean isVisible) {
    if (isVisible) {
      ViewUtils.setVisible(footerDivider);
    } else {
      ViewUtils.setGone(footerDivider);
    }
  }

  /**
   * Unlike the header and footer dividers, this divider is hidden with setInvisible rather than
   * setGone.
   */
  public void setDividerVisible(boolean isVisible) {
    if (isVisible) {
      ViewUtils.setVisible(divider);
    } else {
      ViewUtils.setInvisible(divider);
    }
  }

  /**
   * Appends the string followed by one space, and skips input that is empty.
   */
  private void appendNonEmpty(StringBuilder stringBuilder, String str) {
    if (!StrUtils.isEmpty(str)) {
      stringBuilder.append(str);
      stringBuilder.append(" ");
    }
  }

  @Override
  public void onClick(View v) {
    // The reload and bind-ebank clicks need onClickListener to have been set through
    // setOnClickCallback first.
    if (v.getId() == R.id.tvReLoad) {
      onClickListener.onReloadClicked(position);
    } else if (v.getId() == R.id.tvBindEbank) {
      onClickListener.onBindEbankClicked();
    } else if (v.getId() == R.id.tvImportEmail) {
      // Opens a routed bundle by URI with the activity captured in createView. On completion it
      // posts a re-import event with -1 and a credit-card refresh event. Errors are ignored.
      IBundle bundle = BundleFactory.getInstance().generateBundle("nt://sdk-email-login/getEntrancePage");
      bundle.setActivity(activity);
      bundle.setCallBack(new INeutronCallBack() {
        @Override
        public void onDone(Object o) {
          EventBus.getDefault().post(new ReImportEvent(-1));
          EventBus.getDefault().post(new DAMRefreshCreditCardEvent());
        }

        @Override
        public void onError(Error error) {
        }
      });
      NeutronManage.getInstance().openBundle(bundle);
    } else if (v.getId() == R.id.tvImportEbank) {
      DAMJumpUtils.openBillImportWithCode(activity, "0", -1);
    }
  }

  /**
   * Callback for the two clicks the holder passes on instead of handling itself.
   */
  public interface OnClick {
    void onReloadClicked(int position);

    void onBindEbankClicked();
  }

  public OnClick onClickListener;

  public void setOnClickCallback(OnClick listener) {
    onClickListener = listener;
  }

  private Activity activity;
}
