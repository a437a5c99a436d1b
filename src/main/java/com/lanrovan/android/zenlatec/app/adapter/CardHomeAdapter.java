/*
 * Feeds a ListView of home-screen cards with rows of several kinds. setCards and setTopBanner
 * store data and call notifyDataSetChanged, which rebuilds viewTypes, a list holding one type code
 * per row. getView then builds or recycles a view for each code. Card rows are bound by ViewHolder
 * from a CardHomeAdapterPresenter made for each card, and every clickable view is tagged with its
 * row position so a click can look the card up again and reach the listener given through the
 * setters. Swipe state is kept by SwipeItemMangerImpl, and setKuaidaiStyle takes effect only at
 * the next rebuild and for rows inflated after it.
 */
package com.lanrovan.android.zenlatec.app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvotra.point.PointSDK;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface;
import com.daimajia.swipe.util.Attributes;
import com.zenlatec.R;
import com.lanrovan.android.zenlatec.DebtAssetSDKManager;
import com.lanrovan.android.zenlatec.app.base.widget.EmptyMarginItem;
import com.lanrovan.android.zenlatec.app.base.widget.HomeBannerBottomItem;
import com.lanrovan.android.zenlatec.app.base.widget.HomeBannerTopItem;
import com.lanrovan.android.zenlatec.app.helper.SwipeAdapterInterface;
import com.lanrovan.android.zenlatec.app.helper.SwipeItemMangerImpl;
import com.lanrovan.android.zenlatec.app.presenter.CardHomeAdapterPresenter;
import com.lanrovan.android.zenlatec.app.view.HasCardView;
import com.lanrovan.android.zenlatec.app.vo.BannerTop;
import com.lanrovan.android.zenlatec.app.vo.CardHome;
import com.lanrovan.android.zenlatec.utils.DAMCardStatusUtil;
import com.lanrovan.android.zenlatec.utils.DAMSPUtils;
import com.lanrovan.lib.extension.util.StrongUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the list's item click listener, and as the swipe adapter that SwipeItemMangerImpl
 * asks for each row's swipe layout id.
 */
public class CardHomeAdapter extends BaseAdapter implements AdapterView.OnItemClickListener, SwipeItemMangerInterface, SwipeAdapterInterface {

    /**
     * Called from a card row's repay button, with the card and the repay type its presenter
     * computes.
     */
    public interface RepayClickListener {
        void onRepayClick(CardHome.CardInfoHomeBean cardInfoHomeBean, DAMCardStatusUtil.REPAY_TYPE repayType);
    }

    /**
     * 滑动出来的还款
     */
    public interface SwipeRepayListener {
        /**
         * Receives the card id, the presenter's repay type and the card's import type, not the
         * whole card bean.
         */
        void onRepay(long cardId, DAMCardStatusUtil.REPAY_TYPE repayType, int importType);
    }

    public interface GetBillListener {
        void onGetBill(CardHome.CardInfoHomeBean cardInfoHomeBean);
    }

    /**
     * Fed by each card row's swipe listener: the start of opening reports onSwipeClosed, and a
     * finished close reports onSwipeOpened.
     */
    public interface OnSwipeListener {
        void onSwipeOpened();
        void onSwipeClosed();
    }

    /**
     * Returning true makes onItemClick skip its own card handling for that click.
     */
    public interface OnItemClick {
        boolean consumeClick();
    }

    public interface OnQaClick {
        void onQaClicked();
    }

    private HasCardView cardView;
    /**
     * Data index i is shown at row i plus the index of the first card row in viewTypes, and
     * toDataPosition does this conversion.
     */
    private ArrayList<CardHome.CardInfoHomeBean> cards;
    private BannerTop.TopBannerBean topBanner;
    /**
     * Size of the list from the last setCards call, or 0 for null or empty; notifyDataSetChanged
     * adds rows only when it is above zero.
     */
    private int cardCount;
    private RepayClickListener repayClickListener;
    private GetBillListener getBillListener;
    private SwipeRepayListener swipeRepayListener;
    private OnSwipeListener swipeListener;
    private OnItemClick itemClickListener;
    private OnQaClick qaClickListener;

    /**
     * Row type codes. getViewTypeCount reports typeBottom + 1, so every code must stay below that
     * value, and -1 stands for a position with no row.
     */
    private final int typeBanner = 1;
    private final int typeEmpty = 2;
    private final int typeCard = 3;
    private final int typeBottom = 4;

    private LayoutInflater inflater;

    /**
     * Gives the card bean for card rows and null for the banner, spacer and bottom rows.
     */
    @Override
    public Object getItem(int position) {
        return getCard(position);
    }

    /**
     * When true, no spacer row is added above the cards if there is no banner, card rows inflate
     * the kuaidai layout, and row 0 gets the first-card background.
     */
    private boolean kuaidaiStyle = false;

    /**
     * One type code per row in display order; getCount returns its size, and each rebuild replaces
     * it with a new list.
     */
    private ArrayList<Integer> viewTypes = new ArrayList<>();

    private Activity activity;
    private SwipeItemMangerImpl swipeManager;

    /**
     * The swipe manager is given this adapter so it can ask getSwipeLayoutId for each row it
     * binds.
     */
    public CardHomeAdapter(Activity activity) {
        swipeManager = new SwipeItemMangerImpl(this);
        this.activity = activity;
        this.inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    public void setCardView(HasCardView cardView) {
        this.cardView = cardView;
    }

    /**
     * Stores the cards, marks at most one overdue card, sets cardCount and rebuilds the rows.
     */
    public void setCards(ArrayList<CardHome.CardInfoHomeBean> cardHomes) {
        // 标记第一张逾期的卡片
        if (!StrongUtils.isEmpty(cardHomes) && !DAMSPUtils.getInstance().hasShownFirstOverdue()) {
            for (CardHome.CardInfoHomeBean cardInfoHomeBean : cardHomes) {
                if (cardInfoHomeBean != null) {
                    CardHomeAdapterPresenter presenter = new CardHomeAdapterPresenter(cardInfoHomeBean);
                    if (presenter.isOverdue()) {
                        cardInfoHomeBean.setFirstYuqi(true);
                        break;
                    }
                }
            }
        }
        this.cards = cardHomes;
        // Must be assigned before notifyDataSetChanged, because card rows are built only when
        // cardCount is above zero, and the rows are cleared otherwise.
        this.cardCount = StrongUtils.isEmpty(cardHomes) ? 0 : cardHomes.size();
        notifyDataSetChanged();
    }

    /**
     * A null banner takes the banner row out. The rebuild adds rows only when cardCount is above
     * zero, so a banner with no cards shows nothing.
     */
    public void setTopBanner(BannerTop.TopBannerBean banner) {
        this.topBanner = banner;
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the row list from scratch. Example: banner plus 3 cards gives [1,3,3,3,4] (5 rows).
     * No banner in normal style gives [2,3,3,3,4]. No banner in kuaidai style gives [3,3,3,4].
     * With zero cards the rows are cleared and the list is notified, so no stale card rows stay.
     */
    @Override
    public void notifyDataSetChanged() {
        if (cardCount > 0) {
            viewTypes = new ArrayList<>();
            if (topBanner != null) {
                viewTypes.add(typeBanner);
            }
            if (topBanner == null && !kuaidaiStyle) {
                viewTypes.add(typeEmpty);
            }
            if (!StrongUtils.isEmpty(cards)) {
                for (CardHome.CardInfoHomeBean bean : cards) {
                    viewTypes.add(typeCard);
                }
                viewTypes.add(typeBottom);
                super.notifyDataSetChanged();
            }
        } else {
            viewTypes = new ArrayList<>();
            super.notifyDataSetChanged();
        }
    }

    /**
     * Positions outside viewTypes give -1, which falls to the default branch of getView, where
     * convertView is returned unchanged.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType = -1;
        try {
            viewType = viewTypes.get(position);
        } catch (Exception ignored) {
        }
        return viewType;
    }

    /**
     * Counts the distinct row types actually present: one or none gives 1, and two or more give
     * typeBottom + 1, as the list files recycled rows under each type code and every code must be
     * below the count. For example, [2,3,3,4] gives 5.
     */
    @Override
    public int getViewTypeCount() {
        int viewTypeCount = 1;
        int typeCount = 0;
        try {
            if (viewTypes.contains(typeBanner)) typeCount++;
            if (viewTypes.contains(typeEmpty)) typeCount++;
            if (viewTypes.contains(typeCard)) typeCount++;
            if (viewTypes.contains(typeBottom)) typeCount++;
            viewTypeCount = typeCount <= 1 ? 1 : typeBottom + 1;
        } catch (Exception ignored) {
        }
        return viewTypeCount;
    }

    @Override
    public int getCount() {
        return viewTypes == null ? 0 : viewTypes.size();
    }

    /**
     * Example: for [2,3,3,3,4] the first card row is at index 1, so row 1 gives data index 0 and
     * the bottom row 4 gives 3. For three cards that index is out of range, and getCard returns
     * null. With no card row, indexOf gives -1 and the position grows by one.
     */
    private int toDataPosition(int position) {
        try {
            position -= viewTypes.indexOf(typeCard);
        } catch (Exception ignored) {
        }
        return position;
    }

    /**
     * Returns null for every row that does not map to a card, including the banner, the spacer and
     * the bottom row.
     */
    public CardHome.CardInfoHomeBean getCard(int position) {
        CardHome.CardInfoHomeBean cardHome = null;
        try {// cards是null 或者getItemViewType==typeBottom(此时position指向cards的length+1) 则抛异常
            cardHome = cards.get(toDataPosition(position));
        } catch (Exception ignored) {
        }
        return cardHome;
    }

    /**
     * The row position is used as the id, so ids are not stable across rebuilds that add or remove
     * the banner or spacer row.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case typeBanner:
                // 获取用于显示顶部Banner的View
                if (convertView == null || !(convertView instanceof HomeBannerTopItem)) {
                    convertView = new HomeBannerTopItem(activity);
                    // 设置Banner点击监听器
                    ((HomeBannerTopItem) convertView).setUrlInterface(new HomeBannerTopItem.UrlInterface() {
                        @Override
                        public void onUrlClick(String url) {
                            // 如果设置了外部处理监听器则处理Banner点击事件
                            if (DebtAssetSDKManager.getListener() != null) {
                                DebtAssetSDKManager.getListener().handlerUrl(activity, url);
                            }
                        }
                    });
                }
                // 设置Banner
                ((HomeBannerTopItem) convertView).setTopBannerUI(topBanner);
                break;
            case typeEmpty:
                if (convertView == null || !(convertView instanceof EmptyMarginItem)) {
                    convertView = new EmptyMarginItem(activity);
                }
                break;
            case typeCard:
                ViewHolder holder;
                //加载列表项view
                CardHome.CardInfoHomeBean cardInfoHomeBean = getCard(position);
                // A recycled view that has a holder keeps the layout it was inflated with, so a
                // later kuaidai style change reaches only newly inflated rows.
                if (convertView == null || convertView.getTag() == null) {
                    if (!kuaidaiStyle) {
                        convertView = inflater.inflate(R.layout.dam_item_card_home, null);
                    } else {
                        convertView = inflater.inflate(R.layout.dam_item_card_home_for_kuaidai, null);
                    }
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                // 如果有卡片则设置卡片
                if (cardInfoHomeBean != null) {
                    holder.bindCard(cardInfoHomeBean, position);
                }
                // 绑定SwipeLayout
                swipeManager.bindSwipeLayout(convertView, position);
                break;
            case typeBottom:
                if (convertView == null || !(convertView instanceof HomeBannerBottomItem)) {
                    convertView = new HomeBannerBottomItem(activity);
                }
                break;
            default:
                break;
        }
        return convertView;
    }

    /**
     * 设置快贷风格
     * @param kuaidaiStyle 是否是快贷风格
     */
    public void setKuaidaiStyle(boolean kuaidaiStyle) {
        this.kuaidaiStyle = kuaidaiStyle;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (itemClickListener == null || !itemClickListener.consumeClick()) {
            //检测cards是否为null
            if (cardView != null && !StrongUtils.isEmpty(cards) && parent instanceof ListView) {
                // ListView positions count its header views but viewTypes does not, so the header
                // count is subtracted before the type lookup.
                position -= ((ListView) parent).getHeaderViewsCount();
                if (getItemViewType(position) == typeCard) {
                    cardView.onCardClick(getCard(position));
                    // Looks the card up again to send its bank id with the tracking event.
                    PointSDK.trackEventWithParam("MAIN_BILL_DETAIL", "" + getCard(position).getBankId());
                }
            }
        }
    }

    public void setRepayClickListener(RepayClickListener repayClickListener) {
        this.repayClickListener = repayClickListener;
    }

    public void setGetBillListener(GetBillListener getBillListener) {
        this.getBillListener = getBillListener;
    }

    public void setSwipeRepayListener(SwipeRepayListener swipeRepayListener) {
        this.swipeRepayListener = swipeRepayListener;
    }

    public void setSwipeListener(OnSwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    public void setItemClickListener(OnItemClick itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setQaClickListener(OnQaClick qaClickListener) {
        this.qaClickListener = qaClickListener;
    }

    /**
     * Only the first index in the swipe manager's open-item list is checked, and it must be zero
     * or more.
     */
    public boolean hasSwipedItem() {
        // 判断是否有Item被滑出，被滑出的Item索引会被保存在OpenItem列表里
        return !StrongUtils.isEmpty(getOpenItems()) && getOpenItems().get(0) >= 0;
    }

    public void closeAllItems() {
        // 关闭所有滑出的Item
        swipeManager.closeAllItems();
    }

    public List<Integer> getOpenItems() {
        // 获取所有滑出的Item的索引
        return swipeManager.getOpenItems();
    }

    public void setSwipeMode(Attributes.Mode mode) {
        // 设置滑动模式
        swipeManager.setMode(mode);
    }

    /**
     * Every position gets the card layout's swipe id; the banner, spacer and bottom rows are not
     * inflated from that layout.
     */
    @Override
    public int getSwipeLayoutId(int position) {
        // 获取SwipeLayout的Id
        return R.id.swipe_card_layout;
    }

    /**
     * One holder per inflated card row view. It finds the child views once and registers itself as
     * the click listener for the six tappable views.
     */
    protected class ViewHolder implements View.OnClickListener {
        private View cardParentLayout;
        private View cardInfoLayout;
        private ImageView bankIcon;
        private TextView bankName;
        private TextView cardHolder;
        private TextView cardNum;
        private TextView billMoney;
        private TextView unknownBillMoney;
        private TextView moneyTitleText;
        private View showDateLayout;
        private TextView dayText;
        private TextView dayDesText;
        private TextView dateText;
        private View noShowDateLayout;
        private TextView noShowDayDesText;
        private View repayBtnLayout;
        private View getBillBtnLayout;
        private View setBtnLayout;
        private View noNeedPayLayout;
        private TextView noNeedPayText;
        private ImageView cacheView;
        private View yuqiQaLayout;
        private SwipeLayout swipeLayout;
        private View repayLayout;
        private View cardRightLayout;
        private TextView repayText;
        private ImageView repayIcon;
        private View tickIcon;
        private View cehuaView;
        // The row's swipe callbacks, added to swipeLayout on its first card bind only.
        private SwipeLayout.SwipeListener swipeCallbacks;

        public ViewHolder(View convertView) {
            swipeLayout = (SwipeLayout) convertView.findViewById(R.id.swipe_card_layout);
            repayLayout = convertView.findViewById(R.id.swipe_repay_layout);
            repayIcon = (ImageView) convertView.findViewById(R.id.swipe_repay_icon);
            repayText = (TextView) convertView.findViewById(R.id.swipe_repay_text);
            cardParentLayout = convertView.findViewById(R.id.card_parent_layout);
            cardRightLayout = convertView.findViewById(R.id.swipe_card_right_layout);
            cacheView = (ImageView) convertView.findViewById(R.id.ivCacheView);
            cardInfoLayout = convertView.findViewById(R.id.card_info_layout);
            bankIcon = (ImageView) convertView.findViewById(R.id.ivBankIcon);
            bankName = (TextView) convertView.findViewById(R.id.tvBankName);
            cardHolder = (TextView) convertView.findViewById(R.id.tvCardHolder);
            cardNum = (TextView) convertView.findViewById(R.id.tvCardNum);
            billMoney = (TextView) convertView.findViewById(R.id.bill_money);
            unknownBillMoney = (TextView) convertView.findViewById(R.id.unknown_bill_money);
            moneyTitleText = (TextView) convertView.findViewById(R.id.money_title_text);
            showDateLayout = convertView.findViewById(R.id.show_date_layout);
            dayText = (TextView) convertView.findViewById(R.id.dayTv);
            dayDesText = (TextView) convertView.findViewById(R.id.dayDesTv);
            dateText = (TextView) convertView.findViewById(R.id.dateTv);
            noShowDateLayout = convertView.findViewById(R.id.no_show_date_layout);
            noShowDayDesText = (TextView) convertView.findViewById(R.id.no_show_day_des_tv);
            repayBtnLayout = convertView.findViewById(R.id.repay_btn_layout);
            getBillBtnLayout = convertView.findViewById(R.id.get_bill_btn_layout);
            setBtnLayout = convertView.findViewById(R.id.set_btn_layout);
            noNeedPayLayout = convertView.findViewById(R.id.no_need_pay_layout);
            noNeedPayText = (TextView) convertView.findViewById(R.id.tvNoNeedPay);
            yuqiQaLayout = convertView.findViewById(R.id.yuqi_qa_layout);
            cehuaView = convertView.findViewById(R.id.cehua_blue_tv);
            tickIcon= convertView.findViewById(R.id.tick_iv);
            bindClickListeners();
        }

        public void bindClickListeners() {
            repayBtnLayout.setOnClickListener(this);
            getBillBtnLayout.setOnClickListener(this);
            setBtnLayout.setOnClickListener(this);
            yuqiQaLayout.setOnClickListener(this);
            cehuaView.setOnClickListener(this);
            repayLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // bindCard tags each tappable view with its row position, so a view that has not been
            // bound yet carries no Integer tag and its clicks are ignored.
            if (v.getTag() != null && v.getTag() instanceof Integer && !StrongUtils.isEmpty(cards)) {
                int position = (int) v.getTag();
                CardHome.CardInfoHomeBean card = getCard(position);
                CardHomeAdapterPresenter presenter = new CardHomeAdapterPresenter(card);
                int id = v.getId();
                if (id == R.id.repay_btn_layout) {
                    PointSDK.trackEvent("MAIN_BUTTON_REPAY");
                    // The swiped row is closed before the repay event is dispatched; the type
                    // check guards against a position that no longer holds a card.
                    swipeLayout.close(true, true);
                    if (repayClickListener != null && getItemViewType(position) == typeCard) {
                        repayClickListener.onRepayClick(card, presenter.getRepayType());
                    }
                } else if (id == R.id.get_bill_btn_layout) {
                    PointSDK.trackEvent("MAIN_BUTTON_GETBILL");
                    if (getBillListener != null && getItemViewType(position) == typeCard) {
                        getBillListener.onGetBill(card);
                    }
                } else if (id == R.id.set_btn_layout) {
                    if (cardView != null && card != null) {
                        cardView.openEditPage(card.getId(), presenter.getRepayDayHint(), card.getImportType(), 1008);
                    }
                } else if (id == R.id.yuqi_qa_layout) {
                    // The QA view is hidden at once, and the click is recorded through the
                    // presenter before the listener is told.
                    yuqiQaLayout.setVisibility(View.GONE);
                    presenter.setOverdueQaClicked(true);
                    if (qaClickListener != null) {
                        qaClickListener.onQaClicked();
                    }
                } else if (id == R.id.swipe_repay_layout) {
                    swipeLayout.close(true, true);
                    if (swipeRepayListener != null && getItemViewType(position) == typeCard) {
                        swipeRepayListener.onRepay(card.getId(), presenter.getRepayType(), card.getImportType());
                    }
                } else if (id == R.id.cehua_blue_tv) {
                    if (cardView != null) {
                        cardView.hideGuide(cehuaView);
                    }
                }
            }
        }

        /**
         * Binds one card row. Position is the list row, not the data index, which is why cehuaView
         * converts it with toDataPosition.
         */
        public void bindCard(CardHome.CardInfoHomeBean cardInfoHomeBean, int Position) {
            CardHomeAdapterPresenter presenter = new CardHomeAdapterPresenter(cardInfoHomeBean);// 直接在这里new吧
            // 快贷风格下第一个卡片项使用单独的背景
            if (Position == 0 && kuaidaiStyle) {
                cardParentLayout.setBackground(activity.getResources().getDrawable(R.drawable.dam_index_first_card_bg));
                cardRightLayout.setBackground(activity.getResources().getDrawable(R.drawable.dam_index_first_card_bg));
            } else {
                cardParentLayout.setBackgroundColor(activity.getResources().getColor(R.color.index_bg_white));
                cardRightLayout.setBackgroundColor(activity.getResources().getColor(R.color.index_bg_white));
            }
            // 根据账单的状态，设置UI
            if (cardInfoHomeBean.isWhite()) {
                swipeLayout.setRightSwipeEnabled(false);
                cardInfoLayout.setVisibility(View.GONE);
                cacheView.setVisibility(View.VISIBLE);
            } else {
                cardInfoLayout.setVisibility(View.VISIBLE);
                cacheView.setVisibility(View.GONE);
                swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
                swipeLayout.setRightSwipeEnabled(presenter.isActiveStatus());
                // The holder is reused for different rows as views are recycled, so the listener
                // is added only once to keep it from stacking and firing several times per swipe.
                if (swipeCallbacks == null) {
                    swipeLayout.addSwipeListener(swipeCallbacks = new SwipeLayout.SwipeListener() {
                        @Override
                        public void onStartOpen(SwipeLayout layout) {
                            if (swipeListener != null) {
                                swipeListener.onSwipeClosed();
                            }
                        }

                        @Override
                        public void onOpen(SwipeLayout layout) {
                            PointSDK.trackEvent("MAIN_SLIDINGMENU");
                        }

                        @Override
                        public void onStartClose(SwipeLayout layout) {
                        }

                        @Override
                        public void onClose(SwipeLayout layout) {
                            if (swipeListener != null) {
                                swipeListener.onSwipeOpened();
                            }
                        }

                        @Override
                        public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
                        }

                        @Override
                        public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
                        }
                    });
                }
                // The swipe-out repay view is shown only for active status, matching the right
                // swipe enabled above.
                repayLayout.setVisibility(presenter.isActiveStatus() ? View.VISIBLE : View.GONE);
                repayLayout.setTag(Position);
                repayIcon.setImageResource(presenter.isNoRepayNeeded() ? R.drawable.icon_manaul_no_rapay : R.drawable.icon_manaul_has_rapay);
                repayText.setText(presenter.isNoRepayNeeded() ? "标记未还" : "标记已还");
                // The presenter gets the data index, and the swipe guide appears only when it
                // reports the first card.
                cehuaView.setVisibility(presenter.isFirstCard(toDataPosition(Position)) ? View.VISIBLE : View.GONE);
                cehuaView.setTag(Position);
                if (cardView != null && cehuaView.getVisibility() == View.VISIBLE) {
                    cardView.showGuide(cehuaView);
                }
                bankIcon.setImageResource(presenter.getStatusColor());
                bankName.setText(presenter.getBankDisplayName());// 银行名
                cardHolder.setText(presenter.getTruncatedRemark());// 卡主名
                cardNum.setVisibility(presenter.hasNote() ? View.VISIBLE : View.GONE);//检查卡别名是否为空
                cardNum.setText(presenter.getNote());
                repayBtnLayout.setVisibility(presenter.isWarning() ? View.VISIBLE : View.GONE);// 立即还款按钮
                repayBtnLayout.setTag(Position);
                getBillBtnLayout.setVisibility(presenter.isBillPending() ? View.VISIBLE : View.GONE);//立即出账
                getBillBtnLayout.setTag(Position);
                setBtnLayout.setVisibility(presenter.isNeedSupplement() ? View.VISIBLE : View.GONE);//设置还款日
                setBtnLayout.setTag(Position);
                noNeedPayLayout.setVisibility(presenter.isNoNeedPayShown() ? View.VISIBLE : View.GONE);//不用还款
                noNeedPayText.setText(presenter.getPaidHint());
                tickIcon.setVisibility(presenter.isTickShown() ? View.VISIBLE : View.GONE);
                billMoney.setVisibility(presenter.isBillUnknown() ? View.GONE : View.VISIBLE);// 账单金额
                billMoney.setText(presenter.getDisplayAmount());
                billMoney.setTextColor(activity.getResources().getColor(presenter.getTextColor()));
                unknownBillMoney.setVisibility(presenter.isBillUnknown() ? View.VISIBLE : View.GONE);// 账单金额
                unknownBillMoney.setText(presenter.getEmptyHint());
                moneyTitleText.setText(presenter.getRepayLabel());
                showDateLayout.setVisibility(presenter.isRepayHintVisible() ? View.VISIBLE : View.GONE);// 还款天数提示框
                dayText.setText(presenter.getDayCountText());// 还款天数
                dayText.setTextColor(activity.getResources().getColor(presenter.getDayCountColor()));
                dayDesText.setText(presenter.getDayCountLabel());// 天数提示
                dayDesText.setTextColor(activity.getResources().getColor(presenter.getSecondaryColor()));
                dateText.setText(presenter.getDateText());
                noShowDateLayout.setVisibility(presenter.isHighlighted() ? View.VISIBLE : View.GONE);// 无还款天数提示框
                noShowDayDesText.setText(presenter.getOverdueText());
                noShowDayDesText.setTextColor(activity.getResources().getColor(presenter.getOverdueColor()));
                yuqiQaLayout.setVisibility(presenter.isOverdueQaShown() ? View.VISIBLE : View.GONE);
                yuqiQaLayout.setTag(Position);
            }
        }
    }

}
