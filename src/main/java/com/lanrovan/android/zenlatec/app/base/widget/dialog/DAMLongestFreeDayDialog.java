/*
 * Shows a list of cards, each with a bank icon, bank name, card number and free days, and reports
 * a tapped card to an ItemClickListener. The constructor stores the list, inflates the layout,
 * sizes the ListView and attaches an inner adapter that is also the list's item click listener.
 * The adapter reads the dialog's cardList field on every call rather than holding its own copy.
 * Tapping outside the dialog or on the close icon dismisses it.
 */
package com.lanrovan.android.zenlatec.app.base.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlatec.R;
import com.lanrovan.android.zenlatec.app.vo.CardHome;
import com.lanrovan.android.zenlatec.utils.DAMDimenUtils;
import com.lanrovan.android.zenlatec.utils.DAMResUtils;
import com.lanrovan.android.zenlatec.utils.DAMStrUtils;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.ArrayList;

public class DAMLongestFreeDayDialog extends DAMBaseLifeDialog implements View.OnClickListener {

    private ListView listView;
    ArrayList<CardHome.CardInfoHomeBean> cardList = new ArrayList<CardHome.CardInfoHomeBean>();
    private final float defaultItemHeight = 50;
    private LongestFreeDayAdapter adapter;
    private ItemClickListener itemClickListener;

    public DAMLongestFreeDayDialog(Context context, ArrayList<CardHome.CardInfoHomeBean> list) {
        super(context, R.style.BaseDialog);
        // Runs before setContentView so that setupListView can size the list from the card count.
        setCardList(list);
        setContentView(R.layout.dam_dialog_longest_freeday);
        listView = (ListView) findViewById(R.id.longest_freeday_listview);
        setupListView();
        bindCloseButton();
    }

    private void bindCloseButton() {
        findViewById(R.id.ivClose).setOnClickListener(this);
    }

    private void setupListView() {
        listView.setFooterDividersEnabled(false);
        listView.setHeaderDividersEnabled(false);
        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        // Uses fixed heights rather than wrap content: up to 3 cards get 150 dp, and a fourth or
        // more gets 250 dp, within which the list scrolls.
        if (cardList.size() <= 3) {
            layoutParams.height = DAMDimenUtils.dpToPx(getContext(), 150);
        } else {
            layoutParams.height = DAMDimenUtils.dpToPx(getContext(), 250);
        }
        listView.setLayoutParams(layoutParams);
        adapter = new LongestFreeDayAdapter(getContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(adapter);
    }

    public void setCardList(ArrayList<CardHome.CardInfoHomeBean> list) {
        // A list that DAMStrUtils.isEmptyList rejects dismisses the dialog and keeps the current
        // list, which at construction is the empty default.
        if (DAMStrUtils.isEmptyList(list)) {
            dismiss();
            return;
        }
        cardList = list;
    }

    @Override
    public void show() {
        // Turns on outside-touch cancel, which the base constructor turned off, just before
        // showing.
        setCanceledOnTouchOutside(true);
        super.show();
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.ivClose){
            dismiss();
        }
    }

    private class LongestFreeDayAdapter extends BaseAdapter implements android.widget.AdapterView.OnItemClickListener{

        private Context context;

        public LongestFreeDayAdapter(Context context){
            this.context = context;

        }

        @Override
        public int getCount() {

            return cardList.size();
        }

        @Override
        public Object getItem(int i) {

            return cardList.get(i);
        }

        @Override
        public int getViewTypeCount() {

            return 5;
        }

        @Override
        public long getItemId(int i) {

            // Positions double as ids.
            return i;
        }

        @Override
        public View getView(int position, final View convertView, final ViewGroup viewgroup) {

            View view = convertView;

            ViewHolder viewHolder;

            // Inflates a row and creates a holder only for a new row. A reused row takes its
            // holder from the tag.
            if (null == view) {

                viewHolder = new ViewHolder();

                view = createView(viewHolder);

                view.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) view.getTag();

                if(viewHolder == null) {

                    viewHolder = new ViewHolder();

                    view.setTag(viewHolder);
                }


            }

            bindView(position, viewHolder);

            return view;
        }

        private void bindView (int position, ViewHolder viewHolder) {

            final CardHome.CardInfoHomeBean cardInfoHomeBean = cardList.get(position);

            // The icon resource comes from the card's bank id and is looked up with the SDK's
            // context rather than the dialog's.
            viewHolder.bankIconView.setImageResource(DAMResUtils.getBankIconResId(SDKManager.getInstance().getContext(), cardInfoHomeBean.getBankId()));

            viewHolder.bankNameView.setText(cardInfoHomeBean.getBank());

            viewHolder.cardNumView.setText(cardInfoHomeBean.getCardNo());

            // Appends the day unit, so 45 free days shows as 45天.
            String freeDay = cardInfoHomeBean.getFreeDays() + "天";

            viewHolder.freeDaysView.setText(freeDay);
        }

        private View createView(ViewHolder viewHolder) {

            // The row is inflated without a parent, so the root layout params from the XML are not
            // applied.
            View view = LayoutInflater.from(context).inflate(R.layout.dam_item_longest_freeday, null);
            viewHolder.bankNameView = (TextView)view.findViewById(R.id.failed_card_bank_name);

            viewHolder.cardNumView = (TextView)view.findViewById(R.id.failed_card_card_num);

            viewHolder.bankIconView = (ImageView) view.findViewById(R.id.failed_card_bank_icon);

            viewHolder.freeDaysView = (TextView) view.findViewById(R.id.longest_day);

            return view;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Passes the tapped card on only when a listener is set. An exception from the lookup
            // or from the listener is caught and ignored here.
            if(null != itemClickListener){
                try{
                    itemClickListener.onItemClick(cardList.get(i));
                }catch (Exception e){

                }
            }
        }

        /**
         * Caches the four row views found in createView, so bindView does not search the row
         * again.
         */
        private class ViewHolder{
            TextView bankNameView;
            TextView cardNumView;
            ImageView bankIconView;
            TextView freeDaysView;
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    /**
     * Receives the card bean of the tapped row.
     */
    public interface ItemClickListener{
        void onItemClick(CardHome.CardInfoHomeBean item);
    }
}
