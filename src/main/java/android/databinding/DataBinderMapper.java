package android.databinding;

import android.view.View;

import com.github.zalmefen.recyclerview.databinding.ItemSingleTypeBinding;
import com.solberex.R;
import com.lanrovan.android.bbs.databinding.BbsAnswerDetailCommentBinding;
import com.lanrovan.android.bbs.databinding.BbsAnswerDetailCommentDividerBinding;
import com.lanrovan.android.bbs.databinding.BbsAnswerRewardEntryViewBinding;
import com.lanrovan.android.bbs.databinding.BbsAnswerRewardHeadImgViewBinding;
import com.lanrovan.android.bbs.databinding.BbsAnswerRewardViewBinding;
import com.lanrovan.android.bbs.databinding.BbsHomeTabTagItemFollowBinding;
import com.lanrovan.android.bbs.databinding.BbsRewardSumbitViewBinding;
import com.lanrovan.android.bbs.databinding.BbsSimpleRecyclerViewBinding;
import com.lanrovan.android.bbs.databinding.BbsVisitHistoryViewItemBinding;
import com.lanrovan.android.bbs.databinding.BbsWidgetAnswerDetailHeadBinding;
import com.lanrovan.android.bbs.databinding.BbsWidgetQuestionDetailAnswerContentBinding;
import com.lanrovan.android.bbs.databinding.BbsWidgetQuestionDetailCountBinding;
import com.lanrovan.android.databinding.ActivityImportBinding;
import com.lanrovan.android.databinding.ActivityImportChargeBinding;
import com.lanrovan.android.databinding.ActivityManualCardBinding;
import com.lanrovan.android.databinding.ActivityManualChargeBinding;
import com.lanrovan.android.databinding.BlItemManualCardEditBinding;
import com.lanrovan.android.databinding.BlItemManualCardTextBinding;
import com.lanrovan.android.databinding.EbankImportCardTipBinding;
import com.lanrovan.android.databinding.FragmentChooseImportListBinding;
import com.lanrovan.android.databinding.ItemBankListBinding;
import com.lanrovan.android.databinding.ItemCustomBillBinding;
import com.lanrovan.android.databinding.ItemEamilListBinding;
import com.lanrovan.android.databinding.ItemEmailImportBinding;
import com.lanrovan.android.databinding.ItemManualImportBinding;
import com.lanrovan.android.databinding.ItemOtherEmailBinding;
import com.lanrovan.android.databinding.LayCustomBillBinding;
import com.lanrovan.android.databinding.SearchEtBinding;
import com.lanrovan.android.databinding.SpareLyBinding;
import com.lanrovan.android.sdkmanuallogin.databinding.SmlActivityManualCardsDetailBinding;
import com.lanrovan.android.sdkmanuallogin.databinding.SmlFragmentChooseImportListsBinding;
import com.lanrovan.android.sdkmanuallogin.databinding.SmlItemBankListsBinding;
import com.lanrovan.android.sdkmanuallogin.databinding.SmlItemBankListsForFragmentBinding;
import com.lanrovan.android.sdkmanuallogin.databinding.SmlItemManualCardEditBinding;
import com.lanrovan.android.sdkmanuallogin.databinding.SmlItemManualCardTextBinding;

/**
 * Maps a layout resource id to its generated binding class. The layouts come from several
 * packages, but every case label uses this application's R.layout ids.
 */
class DataBinderMapper {
  /**
   * The minSdkVersion the bindings were generated for; ViewDataBinding reads it.
   */
  final static int TARGET_MIN_SDK = 16;

  public DataBinderMapper() {}

  /**
   * Binds an already-inflated single-root view to the binding class generated for layoutId. Any id
   * not listed falls through to null, so callers must treat null as an unknown layout. Switch
   * labels must be compile-time constants, so each layout id must be a final field.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    ViewDataBinding binding;
    switch (layoutId) {
      case R.layout.activity_import:
      binding = ActivityImportBinding.bind(view, bindingComponent);
      break;
      case R.layout.activity_import_charge:
      binding = ActivityImportChargeBinding.bind(view, bindingComponent);
      break;
      case R.layout.activity_manual_card:
      binding = ActivityManualCardBinding.bind(view, bindingComponent);
      break;
      case R.layout.activity_manual_charge:
      binding = ActivityManualChargeBinding.bind(view, bindingComponent);
      break;
      case R.layout.bbs_answer_detail_comment:
      binding = BbsAnswerDetailCommentBinding.bind(view, bindingComponent);
      break;
      case R.layout.bbs_answer_detail_comment_divider:
      binding = BbsAnswerDetailCommentDividerBinding.bind(view, bindingComponent);
      break;
      case R.layout.bbs_answer_reward_entry_view:
      binding = BbsAnswerRewardEntryViewBinding.bind(view, bindingComponent);
      break;
      case R.layout.bbs_answer_reward_head_img_view:
      binding = BbsAnswerRewardHeadImgViewBinding.bind(view, bindingComponent);
      break;
      case R.layout.bbs_answer_reward_view:
      binding = BbsAnswerRewardViewBinding.bind(view, bindingComponent);
      break;
      case R.layout.bbs_home_tab_tag_item_follow:
      binding = BbsHomeTabTagItemFollowBinding.bind(view, bindingComponent);
      break;
      case R.layout.bbs_reward_sumbit_view:
      binding = BbsRewardSumbitViewBinding.bind(view, bindingComponent);
      break;
      case R.layout.bbs_simple_recycler_view:
      binding = BbsSimpleRecyclerViewBinding.bind(view, bindingComponent);
      break;
      case R.layout.bbs_visit_history_view_item:
      binding = BbsVisitHistoryViewItemBinding.bind(view, bindingComponent);
      break;
      case R.layout.bbs_widget_answer_detail_head:
      binding = BbsWidgetAnswerDetailHeadBinding.bind(view, bindingComponent);
      break;
      case R.layout.bbs_widget_question_detail_answer_content:
      binding = BbsWidgetQuestionDetailAnswerContentBinding.bind(view, bindingComponent);
      break;
      case R.layout.bbs_widget_question_detail_count:
      binding = BbsWidgetQuestionDetailCountBinding.bind(view, bindingComponent);
      break;
      case R.layout.bl_item_manual_card_edit:
      binding = BlItemManualCardEditBinding.bind(view, bindingComponent);
      break;
      case R.layout.bl_item_manual_card_text:
      binding = BlItemManualCardTextBinding.bind(view, bindingComponent);
      break;
      case R.layout.ebank_import_card_tip:
      binding = EbankImportCardTipBinding.bind(view, bindingComponent);
      break;
      case R.layout.fragment_choose_import_list:
      binding = FragmentChooseImportListBinding.bind(view, bindingComponent);
      break;
      case R.layout.item_bank_list:
      binding = ItemBankListBinding.bind(view, bindingComponent);
      break;
      case R.layout.item_custom_bill:
      binding = ItemCustomBillBinding.bind(view, bindingComponent);
      break;
      case R.layout.item_eamil_list:
      binding = ItemEamilListBinding.bind(view, bindingComponent);
      break;
      case R.layout.item_email_import:
      binding = ItemEmailImportBinding.bind(view, bindingComponent);
      break;
      case R.layout.item_manual_import:
      binding = ItemManualImportBinding.bind(view, bindingComponent);
      break;
      case R.layout.item_other_email:
      binding = ItemOtherEmailBinding.bind(view, bindingComponent);
      break;
      // This is the only binding class here that comes from the recyclerview package rather than
      // one of the application packages.
      case R.layout.item_single_type:
      binding = ItemSingleTypeBinding.bind(view, bindingComponent);
      break;
      case R.layout.lay_custom_bill:
      binding = LayCustomBillBinding.bind(view, bindingComponent);
      break;
      case R.layout.search_et:
      binding = SearchEtBinding.bind(view, bindingComponent);
      break;
      case R.layout.sml_activity_manual_cards_detail:
      binding = SmlActivityManualCardsDetailBinding.bind(view, bindingComponent);
      break;
      case R.layout.sml_fragment_choose_import_lists:
      binding = SmlFragmentChooseImportListsBinding.bind(view, bindingComponent);
      break;
      case R.layout.sml_item_bank_lists:
      binding = SmlItemBankListsBinding.bind(view, bindingComponent);
      break;
      case R.layout.sml_item_bank_lists_for_fragment:
      binding = SmlItemBankListsForFragmentBinding.bind(view, bindingComponent);
      break;
      case R.layout.sml_item_manual_card_edit:
      binding = SmlItemManualCardEditBinding.bind(view, bindingComponent);
      break;
      case R.layout.sml_item_manual_card_text:
      binding = SmlItemManualCardTextBinding.bind(view, bindingComponent);
      break;
      case R.layout.spare_ly:
      binding = SpareLyBinding.bind(view, bindingComponent);
      break;
      case R.layout.dam_activity_edit_cash_loan:
      binding = com.zenlatec.databinding.DamActivityEditCashLoanBinding.bind(view, bindingComponent);
      break;
      case R.layout.dam_item_edit_loan_money:
      binding = com.zenlatec.databinding.DamItemEditLoanMoneyBinding.bind(view, bindingComponent);
      break;
      case R.layout.dam_item_edit_loan_text:
      binding = com.zenlatec.databinding.DamItemEditLoanTextBinding.bind(view, bindingComponent);
      break;
      case R.layout.dam_item_edit_loan_edit:
      binding = com.zenlatec.databinding.DamItemEditLoanEditBinding.bind(view, bindingComponent);
      break;
      case R.layout.dam_activity_edit_loan_for_kuaidai:
      binding = com.zenlatec.databinding.DamActivityEditLoanForKuaidaiBinding.bind(view, bindingComponent);
      break;
      // A view inflated from a layout without data binding lands here.
      default:
      binding = null;
    }
    return binding;
  }

  /**
   * This overload always returns null, so no layout is bound from an array of root views.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  /**
   * Gives the layout id for a binding root's tag ("layout/<name>_0"), 0 for any other tag.
   */
  int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    switch (tag) {
      case "layout/activity_import_0":
      return R.layout.activity_import;
      case "layout/activity_import_charge_0":
      return R.layout.activity_import_charge;
      case "layout/activity_manual_card_0":
      return R.layout.activity_manual_card;
      case "layout/activity_manual_charge_0":
      return R.layout.activity_manual_charge;
      case "layout/bbs_answer_detail_comment_0":
      return R.layout.bbs_answer_detail_comment;
      case "layout/bbs_answer_detail_comment_divider_0":
      return R.layout.bbs_answer_detail_comment_divider;
      case "layout/bbs_answer_reward_entry_view_0":
      return R.layout.bbs_answer_reward_entry_view;
      case "layout/bbs_answer_reward_head_img_view_0":
      return R.layout.bbs_answer_reward_head_img_view;
      case "layout/bbs_answer_reward_view_0":
      return R.layout.bbs_answer_reward_view;
      case "layout/bbs_home_tab_tag_item_follow_0":
      return R.layout.bbs_home_tab_tag_item_follow;
      case "layout/bbs_reward_sumbit_view_0":
      return R.layout.bbs_reward_sumbit_view;
      case "layout/bbs_simple_recycler_view_0":
      return R.layout.bbs_simple_recycler_view;
      case "layout/bbs_visit_history_view_item_0":
      return R.layout.bbs_visit_history_view_item;
      case "layout/bbs_widget_answer_detail_head_0":
      return R.layout.bbs_widget_answer_detail_head;
      case "layout/bbs_widget_question_detail_answer_content_0":
      return R.layout.bbs_widget_question_detail_answer_content;
      case "layout/bbs_widget_question_detail_count_0":
      return R.layout.bbs_widget_question_detail_count;
      case "layout/bl_item_manual_card_edit_0":
      return R.layout.bl_item_manual_card_edit;
      case "layout/bl_item_manual_card_text_0":
      return R.layout.bl_item_manual_card_text;
      case "layout/ebank_import_card_tip_0":
      return R.layout.ebank_import_card_tip;
      case "layout/fragment_choose_import_list_0":
      return R.layout.fragment_choose_import_list;
      case "layout/item_bank_list_0":
      return R.layout.item_bank_list;
      case "layout/item_custom_bill_0":
      return R.layout.item_custom_bill;
      case "layout/item_eamil_list_0":
      return R.layout.item_eamil_list;
      case "layout/item_email_import_0":
      return R.layout.item_email_import;
      case "layout/item_manual_import_0":
      return R.layout.item_manual_import;
      case "layout/item_other_email_0":
      return R.layout.item_other_email;
      case "layout/item_single_type_0":
      return R.layout.item_single_type;
      case "layout/lay_custom_bill_0":
      return R.layout.lay_custom_bill;
      case "layout/search_et_0":
      return R.layout.search_et;
      case "layout/sml_activity_manual_cards_detail_0":
      return R.layout.sml_activity_manual_cards_detail;
      case "layout/sml_fragment_choose_import_lists_0":
      return R.layout.sml_fragment_choose_import_lists;
      case "layout/sml_item_bank_lists_0":
      return R.layout.sml_item_bank_lists;
      case "layout/sml_item_bank_lists_for_fragment_0":
      return R.layout.sml_item_bank_lists_for_fragment;
      case "layout/sml_item_manual_card_edit_0":
      return R.layout.sml_item_manual_card_edit;
      case "layout/sml_item_manual_card_text_0":
      return R.layout.sml_item_manual_card_text;
      case "layout/spare_ly_0":
      return R.layout.spare_ly;
      case "layout/dam_activity_edit_cash_loan_0":
      return R.layout.dam_activity_edit_cash_loan;
      case "layout/dam_item_edit_loan_money_0":
      return R.layout.dam_item_edit_loan_money;
      case "layout/dam_item_edit_loan_text_0":
      return R.layout.dam_item_edit_loan_text;
      case "layout/dam_item_edit_loan_edit_0":
      return R.layout.dam_item_edit_loan_edit;
      case "layout/dam_activity_edit_loan_for_kuaidai_0":
      return R.layout.dam_activity_edit_loan_for_kuaidai;
    }
    return 0;
  }

  /**
   * Gives the name of a bindable property id, null for an id out of range.
   */
  String convertBrIdToString(int id) {
    if (id < 0 || id >= InnerBrLookup.a.length) {
      return null;
    }
    return InnerBrLookup.a[id];
  }

  /**
   * Lookup table of bindable property names.
   */
  private static class InnerBrLookup {
    /**
     * Entries are kept in ascending order with "_all" first. Keep that order when adding a name.
     */
    static String[] a = {
      "_all",
      "answerCount",
      "bankName",
      "billDay",
      "cardHolder",
      "cardNum",
      "data",
      "followCount",
      "initShowInfo",
      "isFollowed",
      "item",
      "item1",
      "itemInfo1",
      "itemInfo2",
      "itemInfo3",
      "itemInfo4",
      "leftImage",
      "leftSubTitle",
      "leftTitle",
      "limit",
      "linkUrl",
      "model",
      "nowLoan",
      "presenter",
      "repayDay",
      "rightClickEnable",
      "rightHint",
      "rightValue",
      "state"
    };
  }
}
