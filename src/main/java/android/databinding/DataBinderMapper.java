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
   * Shown for completeness; this mapper does not read it.
   */
  final static int a = 16;

  public DataBinderMapper() {}

  /**
   * Binds an already-inflated single-root view to the binding class generated for layoutId. Any id
   * not listed falls through to null, so callers must treat null as an unknown layout. Switch
   * labels must be compile-time constants, so each layout id must be a final field.
   */
  public ViewDataBinding a(DataBindingComponent bindingComponent, View view, int layoutId) {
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
      // A view inflated from a layout without data binding lands here.
      default:
      binding = null;
    }
    return binding;
  }

  /**
   * This overload always returns null, so no layout is bound from an array of root views.
   */
  ViewDataBinding a(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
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
