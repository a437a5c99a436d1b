/*
 * Shows the banks a user can choose from, with a loading state, an error state that reloads on
 * tap, and handling for a tapped row. The presenter drives it through the SmlChooseJustBankView
 * callbacks: loadBanks calls showProgress, then either hideProgress plus showBankList, or
 * showError. A tapped bank either goes back to the caller as an activity result or opens the
 * manual import route. isFromManualDetail decides which, and it also picks the row layout in
 * SmlBankListAdapter.
 */
package com.lanrovan.android.sdkmanuallogin.page;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lanrovan.android.creditbaseui.utils.CbPointUtil;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.sdkmanuallogin.R;
import com.lanrovan.android.sdkmanuallogin.databinding.SmlFragmentChooseImportListsBinding;
import com.lanrovan.android.sdkmanuallogin.entity.SmlChooseBanks;
import com.lanrovan.android.sdkmanuallogin.listener.SmlChooseBankListener;
import com.lanrovan.android.sdkmanuallogin.listener.SmlObserver;
import com.lanrovan.android.sdkmanuallogin.page.adapter.SmlBankListAdapter;
import com.lanrovan.android.sdkmanuallogin.presenter.SmlChooseJustBankPresenter;
import com.lanrovan.android.sdkmanuallogin.utils.SmlStrUtils;
import com.lanrovan.android.sdkmanuallogin.view.SmlChooseJustBankView;

import java.util.HashMap;
import java.util.List;

public class SmlChooseJustBankFragment extends Fragment implements AdapterView.OnItemClickListener, SmlChooseJustBankView {


    /**
     * Set in onCreateView and read by every view callback, so those callbacks assume the view has
     * been created.
     */
    SmlFragmentChooseImportListsBinding binding;
    protected SmlBankListAdapter adapter;
    private SmlChooseJustBankPresenter presenter;
    /**
     * Running animation on the status view. showProgress sets it and hideProgress clears it, so
     * the next showProgress reads it from the view again.
     */
    AnimationDrawable loadingDrawable;
    /**
     * The top drawable the status view first had, kept so showProgress can restore it after
     * showError has replaced it.
     */
    private Drawable loadingImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is made once per fragment, while attach and detach follow the view's life
        // in onCreateView and onDestroyView.
        presenter = new SmlChooseJustBankPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        presenter.attachView(this);
        binding = DataBindingUtil.inflate(inflater, R.layout.sml_fragment_choose_import_lists, container, false);
        adapter = new SmlBankListAdapter(getActivity(), isFromManualDetail());
        binding.listview.setAdapter(adapter);
        binding.listview.setOnItemClickListener(this);
        // Runs last, after the adapter is set, because the presenter may call showBankList at once
        // when it has a cached list.
        presenter.loadBanks();

        return binding.getRoot();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Rows are read from the adapter's list directly because getItem returns only the
        // position. A missing list or an out-of-range position is ignored.
        if (adapter == null || position < 0 || adapter.getBanks() == null) return;
        if (position >= adapter.getBanks().size()) return;
        SmlChooseBanks bankInfo = (SmlChooseBanks) adapter.getBanks().get(position);
        Intent intent = new Intent();
        intent.putExtra("BANK_NAME", bankInfo.getBankName());
        intent.putExtra("BANK_ID", bankInfo.getBankId());
        HashMap<String, String> params = new HashMap<>();
        params.put("typid", bankInfo.getBankName());
        CbPointUtil.logEventWithParams("IMPORT_MANUAL_CREDITCARD_TYPE", params);
        if (isFromManualDetail()) {
            getActivity().setResult(261, intent);
            getActivity().finish();
        } else {
            String url = "nt://sdk-manual-login/openManualImport?bankName=" + bankInfo.getBankName() + "&bankId=" + bankInfo.getBankId();
            IBundle bundle = BundleFactory.getInstance().generateBundle(url);
            bundle.setActivity(getActivity());
            bundle.setCallBack(new INeutronCallBack() {
                @Override
                public void onDone(Object result) {
                    SmlChooseBankListener chooseBankListener = SmlObserver.getInstance().getChooseBankListener();
                    if (chooseBankListener != null) {
                        chooseBankListener.onSuccess();
                    }
                }

                @Override
                public void onError(Error error) {
                    SmlChooseBankListener chooseBankListener = SmlObserver.getInstance().getChooseBankListener();
                    if (chooseBankListener != null) {
                        chooseBankListener.onCancel();
                    }
                }
            });
            NeutronManage.getInstance().openBundle(bundle);
        }
    }

    /**
     * Reads is_from_manual_detail with a default of true. Any exception also gives true, such as
     * getArguments returning null for a fragment created without arguments.
     */
    public boolean isFromManualDetail() {
        try {
            return getArguments().getBoolean("is_from_manual_detail", true);
        } catch (Exception e) {
            return true;
        }
    }

    @Override
    public void showBankList(List<SmlChooseBanks> banks) {
        adapter.setBanks(banks);
    }

    @Override
    public void showProgress() {
        binding.listview.setVisibility(View.GONE);
        binding.bankStatusView.setVisibility(View.VISIBLE);
        binding.bankStatusView.setText("正在加载");
        binding.bankStatusView.setTextColor(getResources().getColor(R.color.sml_card_detail_red));
        binding.bankStatusView.setClickable(false);
        // The failure image a load error put on top is swapped back for the loading one.
        if (loadingImage == null) {
            loadingImage = binding.bankStatusView.getCompoundDrawables()[1];
        }
        binding.bankStatusView.setCompoundDrawablesWithIntrinsicBounds(null, loadingImage, null, null);
        // Index 1 of getCompoundDrawables is the top drawable, and it must be an AnimationDrawable
        // or this cast fails.
        if (loadingDrawable == null)
            loadingDrawable = (AnimationDrawable) binding.bankStatusView.getCompoundDrawables()[1];
        loadingDrawable.start();
    }

    @Override
    public void hideProgress() {
        binding.listview.setVisibility(View.VISIBLE);
        binding.bankStatusView.setVisibility(View.GONE);
        binding.bankStatusView.setClickable(false);
        // Needs the loadingDrawable that showProgress sets; loadBanks always calls showProgress
        // first.
        loadingDrawable.stop();
        loadingDrawable = null;
    }

    @Override
    public void showError(String errorMsg) {
        binding.listview.setVisibility(View.GONE);
        binding.bankStatusView.setVisibility(View.VISIBLE);
        binding.bankStatusView.setClickable(true);
        // When SmlStrUtils.isEmpty reports the message empty it becomes "", so only the fixed
        // retry line follows the newline.
        if (SmlStrUtils.isEmpty(errorMsg))
            errorMsg = "";
        binding.bankStatusView.setText(errorMsg.concat("\n \u70B9\u51FB\u91CD\u65B0\u52A0\u8F7D"));
        // The whole status view becomes the retry button. A tap calls loadBanks again, which
        // starts over at showProgress.
        binding.bankStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.loadBanks();
            }
        });
        binding.bankStatusView.setTextColor(getResources().getColor(R.color.sml_black_deep));
        // Replaces the top drawable with the failure image; showProgress puts the saved loading
        // image back.
        binding.bankStatusView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.sml_fail_sad, 0, 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with attachView in onCreateView.
        presenter.detachView(true);
    }
}
