/*
 * Lists banks supplied by ChooseJustBankPresenter and returns the tapped one to the host activity.
 * The presenter is created in onCreate, attached and asked to load in onCreateView, and detached
 * in onDestroyView. It drives the screen through showLoading, showBankList, hideLoading and
 * showError. A tap puts the bank name and id into a result intent with code 261 and finishes the
 * activity.
 */
package com.lanrovan.android.billimport.page;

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

import com.lanrovan.android.R;
import com.lanrovan.android.billimport.entity.ChooseBank;
import com.lanrovan.android.billimport.page.adapter.BankListAdapter;
import com.lanrovan.android.billimport.presenter.ChooseJustBankPresenter;
import com.lanrovan.android.billimport.presenter.view.ChooseJustBankView;
import com.lanrovan.android.databinding.FragmentChooseImportListBinding;
import com.lanrovan.lib.common.utils.StrUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ChooseJustBankFragment extends Fragment implements AdapterView.OnItemClickListener, ChooseJustBankView {

    FragmentChooseImportListBinding binding;
    protected BankListAdapter bankListAdapter;

    AnimationDrawable loadingAnimation;
    private Drawable loadingDrawable;
    private ChooseJustBankPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ChooseJustBankPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        presenter.attachView(this);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_choose_import_list, container, false);
        // Index 1 of getCompoundDrawables is the top drawable. It is saved here because showError
        // replaces it with the failure icon and showLoading must put it back.
        loadingDrawable = binding.bankStatus.getCompoundDrawables()[1];

        bankListAdapter = new BankListAdapter(getActivity());
        binding.listView.setAdapter(bankListAdapter);
        binding.listView.setOnItemClickListener(this);
        // The adapter and click listener are set before loading, so results have a list to fill.
        presenter.loadBanks();

        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        return binding.getRoot();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Ignores taps outside the current list, including when no list has been set yet.
        if (bankListAdapter == null || position < 0 || bankListAdapter.getBankList() == null || position >= bankListAdapter.getBankList().size())
            return;

        ChooseBank bankInfo = (ChooseBank) bankListAdapter.getBankList().get(position);

        Intent intent = new Intent();
        intent.putExtra("BANK_NAME", bankInfo.getBankName());
        intent.putExtra("BANK_ID", bankInfo.getBankId());
        getActivity().setResult(261, intent);
        getActivity().finish();

    }

    @Override
    public void showBankList(List<ChooseBank> bankList) {
        bankListAdapter.setBankList(bankList);
    }

    @Override
    public void showLoading() {
        binding.listView.setVisibility(View.GONE);
        binding.bankStatus.setVisibility(View.VISIBLE);
        binding.bankStatus.setText("正在加载");
        binding.bankStatus.setTextColor(getResources().getColor(R.color.sbl_card_detail_red));
        binding.bankStatus.setClickable(false);
        binding.bankStatus.setCompoundDrawablesWithIntrinsicBounds(null, loadingDrawable, null, null);

        // The top drawable is cast to AnimationDrawable, so the layout's loading drawable must be
        // one. It is fetched once per loading cycle because hideLoading clears it.
        if(loadingAnimation == null){
            loadingAnimation = (AnimationDrawable) binding.bankStatus.getCompoundDrawables()[1];
        }
        loadingAnimation.start();
    }

    @Override
    public void hideLoading() {
        binding.listView.setVisibility(View.VISIBLE);
        binding.bankStatus.setVisibility(View.GONE);
        binding.bankStatus.setClickable(false);
        // Needs a prior showLoading, since loadingAnimation is null otherwise. Clearing it makes
        // the next showLoading fetch the drawable again.
        loadingAnimation.stop();
        loadingAnimation = null;
    }

    @Override
    public void showError(String msg) {
        binding.listView.setVisibility(View.GONE);
        binding.bankStatus.setVisibility(View.VISIBLE);
        binding.bankStatus.setClickable(true);

        // A null or empty message becomes "", so only the reload hint shows.
        if(StrUtils.isEmpty(msg)){
            msg = "";
        }
        binding.bankStatus.setText(msg.concat("\n 点击重新加载"));
        // Tapping the status text starts a new load through the presenter.
        binding.bankStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadBanks();
            }
        });
        binding.bankStatus.setTextColor(getResources().getColor(R.color.sbl_black_deep));
        binding.bankStatus.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.fail_sad,0,0);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the attachView call in onCreateView.
        presenter.detachView(true);
    }



}
