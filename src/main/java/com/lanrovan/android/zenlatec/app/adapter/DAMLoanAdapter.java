/*
 * Feeds a list of LoanGroup entries into loan rows of a ListView and routes taps on those rows to
 * a DAMLoanListView. Each row is filled by an inner ViewHolder that asks DAMLoanAdapterPresenter
 * for the product name, subtitle, divider visibility and icon. setLoanGroups supplies both the
 * data and the image options that bind uses. setLoanListView must be called before taps have any
 * effect. A tap either returns the chosen product when the list view is in select-name mode, opens
 * the group's redirect URL, or opens the loan edit screen.
 */
package com.lanrovan.android.zenlatec.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.zenlatec.R;
import com.lanrovan.android.zenlatec.app.presenter.DAMLoanAdapterPresenter;
import com.lanrovan.android.zenlatec.app.view.DAMLoanListView;
import com.lanrovan.android.zenlatec.app.vo.LoanGroup;
import com.lanrovan.android.zenlatec.utils.DAMImageLoaderUtils;
import com.lanrovan.android.zenlatec.utils.DAMLogUtils;
import com.lanrovan.android.zenlatec.utils.DAMStrUtils;
import com.lanrovan.android.zenlatec.utils.DAMStrongUtils;

import java.util.List;

/**
 * 贷款item
 */
public class DAMLoanAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private Context context;
    private LayoutInflater inflater;

    /**
     * Held by reference, so later changes to the caller's list show up here once the ListView
     * redraws.
     */
    private List<LoanGroup> loanGroups;
    private DAMLoanAdapterPresenter presenter;

    private DAMLoanListView loanListView;

    public void setLoanListView(DAMLoanListView contactView) {
        this.loanListView = contactView;
    }

    private DisplayImageOptions imageOptions;

    /**
     * The image options are built only here, together with the list, so they exist whenever
     * getCount can be above zero and bind runs; they cache in memory and on disk and respect EXIF
     * orientation.
     */
    public void setLoanGroups(List<LoanGroup> loanGroups) {
        this.loanGroups = loanGroups;
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }

    public DAMLoanAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        presenter = new DAMLoanAdapterPresenter();
    }

    @Override
    public int getCount() {
        return DAMStrongUtils.isNullOrEmpty(loanGroups) ? 0 : loanGroups.size();
    }

    /**
     * Returns null instead of throwing for a null list or an index out of range, such as -1 from a
     * header tap in onItemClick, so callers test for null rather than bounds.
     */
    public LoanGroup getLoanGroup(int position) {
        LoanGroup loanGroup;
        try {
            loanGroup = loanGroups == null ? null : loanGroups.get(position);
        } catch (Exception e) {
            loanGroup = null;
        }
        return loanGroup;
    }

    @Override
    public Object getItem(int i) {
        return getLoanGroup(i);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        final LoanGroup bean = getLoanGroup(position);

        final ViewHolder holder;
        // A fresh row is inflated when there is no recycled view or it carries no holder tag;
        // otherwise the holder stored on the recycled view is reused.
        if (null == v || v.getTag() == null) {
            v = inflater.inflate(R.layout.dam_item_loan, null);
            holder = new ViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        // For a null group the view is returned unchanged, so a recycled row keeps the previous
        // row's content.
        if (bean != null) {
            holder.bind(bean, position);
        } else {
            DAMLogUtils.logWithTag("checkEmpty bean", "null");
        }

        return v;
    }


    /**
     * Non-static inner class, because bind reads the adapter's presenter, imageOptions and
     * getCount.
     */
    class ViewHolder {
        private ImageView icon;
        private TextView title;
        private TextView desc;
        private View divider;

        ViewHolder(View view) {
            icon = (ImageView) view.findViewById(R.id.icon_iv);
            title = (TextView) view.findViewById(R.id.title);
            desc = (TextView) view.findViewById(R.id.desc);
            divider = view.findViewById(R.id.divide);
        }

        /*
        * 贷款item 动态赋值
        * */
        void bind(LoanGroup loanGroup, int position) {
            title.setText(presenter.getProductName(loanGroup));
            // The subtitle is hidden unless the presenter reports a redirect URL, though its text
            // is still set either way.
            desc.setVisibility(presenter.hasRedirectUrl(loanGroup) ? View.VISIBLE : View.GONE);
            desc.setText(presenter.getSubtitle(loanGroup));
            // The presenter decides from the position and current row count; for 4 rows it is
            // asked with (3, 4) for the last one.
            divider.setVisibility(presenter.isNotLast(position, getCount()) ? View.VISIBLE : View.GONE);
            // A non-empty icon URL is loaded remotely; otherwise a local bank icon resource chosen
            // by the presenter is shown.
            if (!DAMStrUtils.isEmpty(presenter.getIconUrl(loanGroup))) {
                DAMImageLoaderUtils.getInstance().displayImage(presenter.getIconUrl(loanGroup), icon, imageOptions, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        // A gray circle placeholder is shown while loading; the failure and cancel
                        // callbacks do nothing.
                        icon.setImageResource(R.drawable.gray_circle);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        if (loadedImage != null) {
                            icon.setImageBitmap(loadedImage);
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });

            } else {
                icon.setImageResource(presenter.getBankIconRes(loanGroup));
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // ListView positions count header views, so they are shifted. With one header,
            // position 1 maps to group 0 and a header tap gives -1, which finds no group. A failed
            // ListView cast, or an error in the callbacks, is caught and logged.
            LoanGroup loanGroup = getLoanGroup(position - ((ListView) parent).getHeaderViewsCount());
            // Nothing happens when the position maps to no group or no list view has been
            // attached.
            if (loanGroup != null && loanListView != null) {
                // In select-name mode the product code, name and redirect URL are handed back;
                // otherwise a redirect URL takes precedence over opening the edit screen.
                if (loanListView.isForSelectName()) {
                    loanListView.returnSelectedProduct(loanGroup.getProductCode(), presenter.getProductName(loanGroup), loanGroup.getRedirectUrl());
                } else {
                    if (presenter.hasRedirectUrl(loanGroup)) {
                        loanListView.handleUrl(loanGroup.getRedirectUrl());
                    } else {
                        loanListView.openEditLoan(loanGroup.getProductCode(), presenter.getProductName(loanGroup), loanGroup.getRedirectUrl());
                    }
                }
            }
        } catch (Exception e) {
            DAMLogUtils.logWithTag("onItemClick", String.valueOf(e));
        }
    }
}
