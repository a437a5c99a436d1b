/*
 * Lists repayment channels in a dialog, with a fixed Alipay entry placed ahead of the tags passed
 * to setItems. Rows show the built-in Alipay icon and label for that entry, or the tag's title and
 * a remotely loaded image for the others. A tap closes the dialog first. It then launches Alipay
 * if it is installed (else shows a toast) or passes the tag's link URL to the dialog view.
 * setDialogView must be called before taps do anything.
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
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.zenlatec.R;
import com.lanrovan.android.zenlatec.app.view.DAMRepayLoanDialogView;
import com.lanrovan.android.zenlatec.app.vo.DAMTagStr;
import com.lanrovan.android.zenlatec.utils.DAMCardStatusUtil;
import com.lanrovan.android.zenlatec.utils.DAMImageLoaderUtils;
import com.lanrovan.android.zenlatec.utils.DAMLogUtils;
import com.lanrovan.android.zenlatec.utils.DAMStrUtils;
import com.lanrovan.android.zenlatec.utils.DAMStrongUtils;
import com.lanrovan.android.zenlatec.utils.DAMThirdPayUtil;
import com.lanrovan.android.zenlatec.utils.DAMToastUtils;

import java.util.ArrayList;

/**
 * 贷款归还的list adapter
 */
public class DAMLoanRepayAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private DAMCardStatusUtil.REPAY_TYPE repayType;
    private Context context;
    private LayoutInflater inflater;

    private ArrayList<DAMTagStr> items;
    /**
     * One instance, flagged with setAlia(true) in the constructor and inserted at index 0 on every
     * setItems call.
     */
    private DAMTagStr alipayTag;
    private DAMRepayLoanDialogView dialogView;

    public void setDialogView(DAMRepayLoanDialogView dialogView) {
        this.dialogView = dialogView;
    }

    /**
     * A null or empty input becomes an empty list, leaving only the Alipay row. ArrayList.clone is
     * shallow, so inserting the Alipay entry does not change the caller's list, but the tag
     * objects themselves are shared. If anything throws, the list ends up empty with no Alipay
     * row.
     */
    public void setItems(ArrayList<DAMTagStr> tags) {
        if (DAMStrongUtils.isNullOrEmpty(tags)) {
            tags = new ArrayList<>();
        }

        try {
            this.items = (ArrayList<DAMTagStr>) tags.clone();
            this.items.add(0, this.alipayTag);
        } catch (Exception e) {
            this.items = new ArrayList<>();
        }

        notifyDataSetChanged();
    }

    public DAMLoanRepayAdapter(Context context, DAMCardStatusUtil.REPAY_TYPE type) {
        this.context = context;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        repayType = type;

        this.alipayTag = new DAMTagStr();
        this.alipayTag.setAlia(true);
    }

    @Override
    public int getCount() {
        return DAMStrongUtils.isNullOrEmpty(items) ? 0 : items.size();
    }

    /**
     * Returns null for a null list or an out-of-range position; the exception is swallowed.
     */
    public DAMTagStr getTagStr(int position) {
        DAMTagStr tagStr = null;
        try {
            tagStr = items.get(position);
        } catch (Exception e) {

        }
        return tagStr;
    }

    @Override
    public Object getItem(int i) {
        return getTagStr(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        final DAMTagStr bean = getTagStr(position);

        final ViewHolder holder;
        // Same reuse rule as the loan adapter: inflate when there is no recycled view or no holder
        // tag on it.
        if (null == v || v.getTag() == null) {
            v = inflater.inflate(R.layout.dam_item_loan_repay, null);
            holder = new ViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        if (bean != null) {
            holder.bind(bean);
        } else {
            DAMLogUtils.logWithTag("checkEmpty bean", "null");
        }

        return v;
    }


    /**
     * The position is used as-is, without subtracting header views.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DAMTagStr tagStr = getTagStr(position);
        if (tagStr != null && this.dialogView != null) {
            dialogView.closeDialog();
            // The Alipay entry ignores any link URL and only opens the installed app.
            if (tagStr.isAlia()) {
                if (DAMThirdPayUtil.isAlipayInstalled(context)) {
                    DAMThirdPayUtil.openAlipay(context);
                } else {
                    DAMToastUtils.showToast("检测到未安装支付宝");
                }
            } else {
                // A regular tag with an empty link URL just closes the dialog.
                if (!DAMStrUtils.isEmpty(tagStr.getLinkUrl()) && dialogView != null) {
                    dialogView.handleUrl(tagStr.getLinkUrl());
                }
            }
        }
    }

    protected class ViewHolder {
        private ImageView icon;
        private TextView title;

        /**
         * Kept so the asynchronous load callback can search this row for the icon by its tag.
         */
        private View rootView;

        public ViewHolder(View view) {
            rootView = view;
            icon = (ImageView) view.findViewById(R.id.ivIcon);
            title = (TextView) view.findViewById(R.id.tvTitle);
        }

        public void bind(final DAMTagStr bean) {
            if (bean == null) {
                return;
            }

            if (bean.isAlia()) {
                // Resetting the tag means a load still running for the URL this recycled row
                // showed before no longer matches it in findViewWithTag.
                icon.setTag("");
                icon.setImageResource(R.drawable.icon_zhifubao);
                title.setText("支付宝");
            } else {
                title.setText(bean.getTitle());
                // loadImage is not bound to a view, so the icon is tagged with its URL and the
                // callback looks it up under rootView by that tag. A recycled row now showing
                // another URL fails the equals match and is left alone. Until the load completes,
                // the row keeps whatever bitmap it showed before.
                icon.setTag(bean.getImgUrl());

                DAMImageLoaderUtils.getInstance().loadImage(bean.getImgUrl(), new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        if (rootView != null) {
                            ImageView imageView = (ImageView) rootView.
                                    findViewWithTag(bean.getImgUrl());
                            if (imageView != null) {
                                imageView.setImageBitmap(bitmap);
                            }
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {

                    }
                });
            }


        }
    }
}
