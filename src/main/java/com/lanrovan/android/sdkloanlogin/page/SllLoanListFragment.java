/*
 * Shows the loan groups that SllLoanListPresenter loads, acting as the presenter's SllLoanListView
 * so the presenter decides which of three states appears: loading text with an animated drawable,
 * the list plus a custom-bill row, or a tappable failure panel that reloads. openEditLoan logs a
 * tracking event and starts SllEditLoanActivity with request code 1012. onActivityResult then
 * either finishes the host activity with RESULT_OK or reports to the listener held by SllObserver,
 * depending on the IS_ONLY_FRAGMENT argument and the result code.
 */
package com.lanrovan.android.sdkloanlogin.page;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.wacai.webview.WebViewSDK;
import com.jalvotra.point.PointSDK;
import com.lanrovan.android.creditbaseui.utils.CbPointUtil;
import com.lanrovan.android.sdkloanlogin.R;
import com.lanrovan.android.sdkloanlogin.adapter.SllLoanAdapter;
import com.lanrovan.android.sdkloanlogin.listener.SllChooseLoanListener;
import com.lanrovan.android.sdkloanlogin.listener.SllObserver;
import com.lanrovan.android.sdkloanlogin.presenter.SllLoanListPresenter;
import com.lanrovan.android.sdkloanlogin.view.SllLoanListView;
import com.lanrovan.android.sdkloanlogin.vo.SllLoanGroup;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

import java.util.HashMap;
import java.util.List;

public class SllLoanListFragment extends Fragment implements View.OnClickListener, SllLoanListView {

    private ListView listView;
    private SllLoanAdapter adapter;
    private SllLoanListPresenter presenter;
    private TextView failText;
    private LinearLayout failLayout;
    private TextView reloadText;
    private View editBillView;
    /**
     * Fetched from reloadText's top drawable in showLoading and cleared in showList, so each
     * loading cycle fetches it again.
     */
    AnimationDrawable refreshAnim;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.sll_loan_activity, container, false);
        // The presenter is created before the views and the first load, and receives this fragment
        // as its SllLoanListView.
        presenter = new SllLoanListPresenter(this);

        initViews(v);
        setListeners(v);

        // Runs after initViews so the callbacks showLoading, showList and showFailure find every
        // widget and the adapter already set.
        loadProductList();
        return v;
    }

    private void initViews(View v) {
        listView = (ListView) v.findViewById(R.id.listview);
        reloadText = (TextView) v.findViewById(R.id.tvReload);

        failText = (TextView) v.findViewById(R.id.tvFail);
        failLayout = (LinearLayout) v.findViewById(R.id.lyFailed);
        editBillView = v.findViewById(R.id.self_edit_bill);

        // The adapter is both the list's data source and its item-click listener, and it is given
        // this fragment so it can reach the SllLoanListView methods.
        adapter = new SllLoanAdapter(getActivity());
        adapter.setListView(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(adapter);

        ((ImageView) editBillView.findViewById(R.id.icon_iv)).setImageResource(R.drawable.sll_bill_input);
        ((TextView) editBillView.findViewById(R.id.title)).setText("自定义账单");
        // The custom-bill row reuses an item layout: its icon and title are set here and its
        // description line is hidden.
        editBillView.findViewById(R.id.desc).setVisibility(View.GONE);
    }

    private void setListeners(View v) {
        editBillView.setOnClickListener(this);

        failLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.self_edit_bill) {
            // "-1" is the code openEditLoan treats as the custom bill entry. The empty name
            // adds no product_name extra.
            openEditLoan("-1", "");
        }

        else if (viewId == R.id.lyFailed) {
            // A tap on the failure panel reloads with true, while the first load passes false.
            // Both calls read loan_list_type from the arguments with type_loan as the default, so
            // getArguments() must not be null.
            presenter.loadList(true, getArguments().getString("loan_list_type", "type_loan"));
        }
    }

    private void loadProductList() {
        presenter.loadList(false, getArguments().getString("loan_list_type", "type_loan"));
    }

    @Override
    public void showLoanGroups(List<SllLoanGroup> groups) {
        // Only a null list counts as a failure, shown as "no data". An empty list still goes to
        // showList.
        if (groups == null) {
            showFailure("无数据");
        } else {
            showList(groups);
        }
    }

    @Override
    public void showLoadError(WacError wacError) {
        if (wacError == null) {
            // A null error passes a fixed "unknown error" string instead of calling getErrMsg on
            // null.
            showFailure("未知错误");
        } else {
            showFailure(wacError.getErrMsg());
        }
    }

    @Override
    public void openEditLoan(String productCode, String productName) {
        // The custom-bill code logs IMPORT_OTHERBILL_CUSTOM plus IMPORT_MANUAL_LOAN_TYPE with
        // typid set to "custom bill". Any other code logs IMPORT_OTHERBILL_SELECT with the code as
        // its parameter.
        if ("-1".equalsIgnoreCase(productCode)) {
            PointSDK.trackEvent("IMPORT_OTHERBILL_CUSTOM");
            HashMap<String, String> params = new HashMap<>();
            params.put("typid", "自定义账单");
            CbPointUtil.logEventWithParams("IMPORT_MANUAL_LOAN_TYPE", params);
        } else {
            PointSDK.trackEventWithParam("IMPORT_OTHERBILL_SELECT", productCode);
        }

        Intent intent = new Intent(getActivity(), SllEditLoanActivity.class);
        // Empty values add no extra. For example, the call ("-1", "") sets product_code only.
        if (StrUtils.isEmpty(productCode) == false) {
            intent.putExtra("product_code", productCode);
        }
        if (StrUtils.isEmpty(productName) == false) {
            intent.putExtra("product_name", productName);
        }
        // onActivityResult matches 1012, so this request code and that check must stay equal.
        startActivityForResult(intent, 1012);
    }

    @Override
    public void openWebPage(String url) {
        WebViewSDK.openWebView(getActivity(), url);
    }

    @Override
    public void setLoanType(String loanType) {
        adapter.setLoanType(loanType);
    }

    @Override
    public void showLoading() {
        listView.setVisibility(View.GONE);
        failLayout.setVisibility(View.GONE);
        reloadText.setVisibility(View.VISIBLE);
        reloadText.setText(R.string.sll_is_refreshing_bill_list);
        reloadText.setTextColor(getResources().getColor(R.color.sll_theme_red));
        reloadText.setClickable(false);

        // Index 1 of getCompoundDrawables is the top drawable, and the cast needs the layout to
        // place an AnimationDrawable there.
        if (refreshAnim == null) {
            refreshAnim = (AnimationDrawable) reloadText.getCompoundDrawables()[1];
        }
        refreshAnim.start(); //开启动画
    }

    public void showList(List<SllLoanGroup> loanTypes) {
        listView.setVisibility(View.VISIBLE);
        failLayout.setVisibility(View.GONE);
        failLayout.setClickable(false);
        reloadText.setVisibility(View.GONE);
        reloadText.setClickable(false);
        editBillView.setVisibility(View.VISIBLE);

        // Needs showLoading to have run first to set refreshAnim. It is stopped and cleared here,
        // so the next showLoading fetches it again.
        refreshAnim.stop(); //结束动画
        refreshAnim = null;
        if (adapter != null) {
            adapter.setGroups(loanTypes);
        }
    }

    public void showFailure(String error) {
        // Returns when the fragment is detached, because getResources() below needs an attached
        // activity.
        if (getActivity() == null) {
            return;
        }

        listView.setVisibility(View.GONE);
        reloadText.setVisibility(View.GONE);
        reloadText.setClickable(false);

        failLayout.setVisibility(View.VISIBLE);
        failLayout.setClickable(true);

        if (StrUtils.isEmpty(error)) {

        }

        // The custom-bill row is hidden on failure and shown again by showList.
        editBillView.setVisibility(View.GONE);

        // Spans 0 to 6 cover the six characters before the newline, making that first line black
        // and 1.33 times larger. The rest takes the gray color set on failText below.
        SpannableString spanString = new SpannableString("网络加载失败\n 别紧张，试试看刷新页面~");
        spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cb_txt_black)), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new RelativeSizeSpan(1.33F), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        failText.setText(spanString);
        failText.setTextColor(getResources().getColor(R.color.sll_add_card_gray1));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Branch order matters. A successful edit outside single-fragment mode ends the host with
        // RESULT_OK. In single-fragment mode it calls onSuccess on the SllObserver listener. A
        // cancel calls onCancel in either mode, and other codes are ignored.
        if (requestCode == 1012 && resultCode == Activity.RESULT_OK && isOnlyFragment() == false) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();

        } else if (requestCode == 1012 && resultCode == Activity.RESULT_OK) {
            SllChooseLoanListener loginListener = SllObserver.getInstance().getChooseLoanListener();
            if (loginListener != null) {
                loginListener.onSuccess();
            }
        } else if (requestCode == 1012 && resultCode == Activity.RESULT_CANCELED) {
            SllChooseLoanListener loginListener = SllObserver.getInstance().getChooseLoanListener();
            if (loginListener != null) {
                loginListener.onCancel();
            }
        }
    }

    public boolean isOnlyFragment() {
        boolean onlyFragment = false;
        try {
            // Any exception, such as missing arguments, leaves the default false.
            onlyFragment = getArguments().getBoolean("IS_ONLY_FRAGMENT", false);
        } catch (Exception e) {
        }

        return onlyFragment;
    }

}
