/*
 * Shows loan product groups as ListView rows and handles taps on them. The owner sets the groups,
 * the loan type and the SllLoanListView callback. getView fills recycled rows through ViewHolder,
 * using SllLoanAdapterPresenter for the text, divider and icon choices. On a tap, the list
 * position is turned into a group index, an analytics event is logged for the loan type, and then
 * either a web page or the loan edit screen is opened.
 */
package com.lanrovan.android.sdkloanlogin.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanrovan.android.creditbaseui.utils.CbPointUtil;
import com.lanrovan.android.sdkloanlogin.R;
import com.lanrovan.android.sdkloanlogin.presenter.SllLoanAdapterPresenter;
import com.lanrovan.android.sdkloanlogin.view.SllLoanListView;
import com.lanrovan.android.sdkloanlogin.vo.SllLoanGroup;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.utils.StrUtils;

import java.util.HashMap;
import java.util.List;

public class SllLoanAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    /**
     * This is the page the adapter navigates through, and a tap does nothing while it is null.
     */
    private SllLoanListView listView;
    private Context context;
    private SllLoanAdapterPresenter presenter;
    private List<SllLoanGroup> groups;
    private LayoutInflater inflater;
    /**
     * With the default "" (or any value other than "type_life" or "type_loan"), taps still
     * navigate but no analytics event is logged.
     */
    private String loanType = "";

    public SllLoanAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        presenter = new SllLoanAdapterPresenter();
    }

    public void setLoanType(String type) {
        loanType = type;
    }

    public void setListView(SllLoanListView listView) {
        this.listView = listView;
    }

    /**
     * The list is kept by reference and no notify call happens here.
     */
    public void setGroups(List<SllLoanGroup> groups) {
        this.groups = groups;
    }

    @Override
    public int getCount() {
        // Both a null list and an empty list count as 0 rows.
        return (groups == null || groups.isEmpty()) ? 0 : groups.size();
    }

    @Override
    public Object getItem(int position) {
        return getGroup(position);
    }

    /**
     * Returns null when the list is null or the index is out of range, because the exception is
     * swallowed.
     */
    public SllLoanGroup getGroup(int position) {
        SllLoanGroup group = null;
        try {
            if (groups != null) {
                group = groups.get(position);
            }
        } catch (Exception e) {
        }
        return group;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SllLoanGroup bean = getGroup(position);
        ViewHolder viewHolder;
        // A recycled view without a ViewHolder tag is inflated again instead of being cast.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.sll_item_loan, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (bean != null) {
            viewHolder.bind(bean, position);
        } else {
            // When the group is null, the view is returned without binding.
            Log.debug("checkEmpty bean", "null");
        }
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // ListView positions include headers, so with one header, a tap at position 3 maps to
            // group 2, and a tap on the header gives -1, which getGroup turns into null.
            final int actualPostion = position - ((ListView) parent).getHeaderViewsCount();
            SllLoanGroup loanGroup = getGroup(actualPostion);
            if (loanGroup != null && listView != null) {
                String productName = loanGroup.getProductName();
                if (!TextUtils.isEmpty(productName)) {
                    HashMap<String, String> params = new HashMap<>();
                    // The product name, not the code, is sent under the key "typid".
                    params.put("typid", productName);
                    if (loanType.equals("type_life")) {
                        CbPointUtil.logEventWithParams("IMPORT_MANUAL_LIFE_TYPE", params);
                    } else if (loanType.equals("type_loan")) {
                        CbPointUtil.logEventWithParams("IMPORT_MANUAL_LOAN_TYPE", params);
                    }
                }
                // groups with a redirect url open it directly, the others go by product code
                if (presenter.hasRedirectUrl(loanGroup)) {
                    listView.openWebPage(loanGroup.getRedirectUrl());
                } else {
                    listView.openEditLoan(loanGroup.getProductCode(), presenter.getProductName(loanGroup));
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * The holder is an inner class because binding uses the adapter's presenter, context and
     * getCount.
     */
    class ViewHolder {
        private ImageView icon;
        private TextView title;
        private TextView desc;
        private View divider;

        ViewHolder(View itemView) {
            icon = itemView.findViewById(R.id.icon_iv);
            title = itemView.findViewById(R.id.title);
            desc = itemView.findViewById(R.id.desc);
            divider = itemView.findViewById(R.id.divide);
        }

        void bind(SllLoanGroup loanGroup, int position) {
            title.setText(presenter.getProductName(loanGroup));
            // The second-line text is set but the view stays hidden.
            desc.setVisibility(View.GONE);
            desc.setText(presenter.getSecondTitleText(loanGroup));
            // The presenter compares the row with getCount to decide whether the divider is shown.
            divider.setVisibility(presenter.isNotLast(position, getCount()) ? View.VISIBLE : View.GONE);
            // A remote icon URL is loaded with Glide and a gray placeholder, and the local
            // resource is used only when the URL is empty.
            if (!StrUtils.isEmpty(presenter.getIconUrl(loanGroup))) {
                Glide.with(context)
                        .load(presenter.getIconUrl(loanGroup))
                        .placeholder(R.drawable.sll_gray_circle)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(icon);
            } else {
                icon.setImageResource(presenter.getProductIconRes(loanGroup));
            }
        }
    }

}
