package com.lanrovan.android.sdkloanlogin;

import com.lanrovan.android.sdkloanlogin.presenter.SllLoanAdapterPresenter;
import com.lanrovan.android.sdkloanlogin.vo.SllLoanGroup;
import com.lanrovan.android.sdkloanlogin.vo.listdata.SllListLoanGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SllLoanAdapterPresenterTest {

    @Test
    public void aProductRowOpensItsPageOnlyWithAUrlAndFallsBackToDefaultTitleAndIcon() {
        TestHost.init();
        List<SllLoanGroup> groups = new SllListLoanGroup().fromJson(
                "[{\"productCode\":\"nope\",\"productName\":\"Car loan\",\"redirectUrl\":\"https://loan.example/car\"},"
                        + "{\"productCode\":\"x\",\"productName\":\"Rent\",\"secondTitle\":\"Monthly\"}]").getList();
        SllLoanAdapterPresenter presenter = new SllLoanAdapterPresenter();

        assertTrue(presenter.hasRedirectUrl(groups.get(0)));
        assertFalse(presenter.hasRedirectUrl(groups.get(1)));
        assertEquals("支持同步", presenter.getSecondTitleText(groups.get(0)));
        assertEquals("Monthly", presenter.getSecondTitleText(groups.get(1)));
        assertEquals(R.drawable.sll_loan_default, presenter.getProductIconRes(groups.get(0)));
        assertFalse(presenter.isNotLast(1, groups.size()));
    }
}
