package com.lanrovan.sdk.ui;

/* Auto-generated file. */

public final class R
{
  public static final class anim
  {
    public static final int u_enter_from_bottom = 0x7f050045;
    public static final int u_exit_from_bottom = 0x7f050046;
  }
  public static final class attr
  {
    public static final int layoutManager = 0x7f010223;
    public static final int reverseLayout = 0x7f010225;
    public static final int spanCount = 0x7f010224;
    public static final int stackFromEnd = 0x7f010226;
  }
  public static final class color
  {
    public static final int u_baseBG1 = 0x7f0e0247;
    public static final int u_baseColorBlack1 = 0x7f0e0248;
    public static final int u_baseColorBlue1 = 0x7f0e0249;
    public static final int u_baseColorDeepBlue1 = 0x7f0e024a;
    public static final int u_baseColorGray1 = 0x7f0e024b;
    public static final int u_baseColorGray2 = 0x7f0e024c;
    public static final int u_baseColorGray3 = 0x7f0e024d;
    public static final int u_baseColorGreen1 = 0x7f0e024e;
    public static final int u_baseColorRed1 = 0x7f0e024f;
    public static final int u_baseColorRed2 = 0x7f0e0250;
    public static final int u_baseColorRed3 = 0x7f0e0251;
    public static final int u_baseColorWhite1 = 0x7f0e0252;
    public static final int u_baseLine1 = 0x7f0e0253;
    public static final int u_baseLine2 = 0x7f0e0254;
    public static final int u_baseTransparent = 0x7f0e0255;
    public static final int u_split_color = 0x7f0e0256;
    public static final int u_trans_white_color = 0x7f0e0257;
    public static final int u_white_pressed = 0x7f0e0258;
  }
  public static final class dimen
  {
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0a0225;
    public static final int stock_dialog_round_corner = 0x7f0a02ae;
    public static final int stock_round_corner = 0x7f0a02af;
    public static final int u_split_height = 0x7f0a02bc;
  }
  public static final class drawable
  {
    public static final int u_pressed_white = 0x7f0205d6;
    public static final int u_round_bottom = 0x7f0205d7;
    public static final int u_round_full = 0x7f0205d8;
    public static final int u_round_left_bottom = 0x7f0205d9;
    public static final int u_round_mid = 0x7f0205da;
    public static final int u_round_right_bottom = 0x7f0205db;
    public static final int u_round_smallcorner_bottom = 0x7f0205dc;
    public static final int u_round_smallcorner_full = 0x7f0205dd;
    public static final int u_round_smallcorner_top = 0x7f0205de;
    public static final int u_round_top = 0x7f0205df;
    public static final int u_top_round_transparent_bg = 0x7f0205e0;
  }
  public static final class id
  {
    public static final int bottomBtn = 0x7f1005f4;
    public static final int btnCancel = 0x7f100441;
    public static final int btnOK = 0x7f1005f7;
    public static final int content = 0x7f10009f;
    public static final int item_touch_helper_previous_elevation = 0x7f100012;
    public static final int tvFirstTitle = 0x7f1005f5;
    public static final int tvSecondTitle = 0x7f1005f6;
  }
  public static final class layout
  {
    public static final int u_dig_list = 0x7f0401ef;
    public static final int u_dig_listitem_tempalte = 0x7f0401f0;
    public static final int u_lay_dig_ok_cancel = 0x7f0401f1;
    public static final int u_lay_split = 0x7f0401f2;
  }
  public static final class string
  {
    public static final int u_dig_cancel = 0x7f09037b;
    public static final int u_str_dig_cancel = 0x7f09037c;
    public static final int u_str_dig_confime = 0x7f09037d;
  }
  public static final class style
  {
    public static final int UBaseDialog = 0x7f0b0199;
    public static final int UIOSStyleDialog = 0x7f0b019a;
    public static final int u_bottom_dialog = 0x7f0b0263;
    public static final int u_enterExitFromBottomAnim = 0x7f0b0264;
    public static final int u_split_view_style = 0x7f0b0265;
  }
  public static final class styleable
  {
    public static final int[] RecyclerView = { 0x010100c4, 0x010100f1, 0x7f010223, 0x7f010224, 0x7f010225, 0x7f010226, 0x7f010227, 0x7f010228, 0x7f010229, 0x7f01022a, 0x7f01022b };
    public static final int RecyclerView_android_orientation = 0x00000000;
    public static final int RecyclerView_layoutManager = 0x00000002;
    public static final int RecyclerView_reverseLayout = 0x00000004;
    public static final int RecyclerView_spanCount = 0x00000003;
    public static final int RecyclerView_stackFromEnd = 0x00000005;
  }
}
