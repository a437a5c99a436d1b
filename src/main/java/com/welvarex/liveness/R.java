package com.welvarex.liveness;

public final class R {

    public static final class attr {
        public static final int circle_color = 2130772305;
        public static final int circle_width = 2130772304;
        public static final int gif = 2130772444;
        public static final int gifViewStyle = 2130772346;
        public static final int max_time = 2130772306;
        public static final int paused = 2130772445;
        public static final int redus_color = 2130772309;
        public static final int text_color = 2130772308;
        public static final int text_redus = 2130772310;
        public static final int text_size = 2130772307;
    }

    public static final class color {
        public static final int actionsheet_blue = 2131623945;
        public static final int alertdialog_line = 2131623946;
        public static final int black = 2131624063;
        public static final int darkGray = 2131624129;
        public static final int darkgray = 2131624130;
        public static final int gray_background = 2131624209;
        public static final int lightGray = 2131624240;
        public static final int lightGreen = 2131624241;
        public static final int lightYellow = 2131624242;
        public static final int lightgray = 2131624243;
        public static final int orange = 2131624331;
        public static final int orange2 = 2131624332;
        public static final int text_color = 2131624511;
        public static final int title_bar_background = 2131624516;
        public static final int white = 2131624579;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131361823;
        public static final int activity_vertical_margin = 2131361883;
        public static final int welvarex_dialog_notice_dimen = 2131362358;
        public static final int welvarex_note_title = 2131362359;
        public static final int notice_size = 2131362401;
    }

    public static final class drawable {
        public static final int drawable_liveness_detect_bottom_cicle_bg_disable = 2130838163;
        public static final int drawable_liveness_detect_bottom_cicle_bg_enable = 2130838164;
        public static final int drawable_liveness_detect_bottom_cicle_bg_selector = 2130838165;
        public static final int welvarex_alert_bg = 2130838333;
        public static final int welvarex_alert_btn_left_pressed = 2130838334;
        public static final int welvarex_alert_btn_right_pressed = 2130838335;
        public static final int welvarex_alert_btn_single_pressed = 2130838336;
        public static final int welvarex_alertdialog_left_selector = 2130838337;
        public static final int welvarex_alertdialog_right_selector = 2130838338;
        public static final int welvarex_alertdialog_single_selector = 2130838339;
        public static final int welvarex_dialog_icon_glasses = 2130838340;
        public static final int welvarex_dialog_icon_light = 2130838341;
        public static final int welvarex_dialog_icon_phone = 2130838342;
        public static final int welvarex_dialog_icon_time = 2130838343;
        public static final int welvarex_icon_return = 2130838344;
        public static final int welvarex_mask_background = 2130838345;
        public static final int welvarex_round_button = 2130838346;
        public static final int welvarex_round_shape = 2130838347;
        public static final int welvarex_trans_bg = 2130838348;
    }

    public static final class id {
        public static final int anim_frame = 2131756113;
        public static final int btn_neg = 2131756131;
        public static final int btn_pos = 2131756132;
        public static final int dialog_cancel = 2131756124;
        public static final int dialog_content = 2131756122;
        public static final int dialog_ok = 2131756126;
        public static final int dialog_title = 2131756121;
        public static final int id_gv_play_action = 2131756115;
        public static final int image_mask = 2131756110;
        public static final int img_line = 2131756125;
        public static final int lLayout_bg = 2131756119;
        public static final int welvarex_dialog_btn = 2131756123;
        public static final int welvarex_dialog_content = 2131756120;
        public static final int welvarex_return_btn = 2131756112;
        public static final int noteText = 2131756114;
        public static final int noticeLinearLayout = 2131756111;
        public static final int overlapFragment = 2131756109;
        public static final int surfaceViewCamera = 2131756127;
        public static final int surfaceViewOverlap = 2131756128;
        public static final int time_view = 2131756117;
        public static final int txt_msg = 2131756130;
        public static final int txt_title = 2131756129;
        public static final int viewGroup = 2131756116;
        public static final int wait_time_notice = 2131756118;
    }

    public static final class integer {
        public static final int animation_action_time = 2131558403;
        public static final int welvarex_max_time = 2131558416;
    }

    public static final class layout {
        public static final int welvarex_activity_liveness = 2130968873;
        public static final int welvarex_activity_liveness_dialog = 2130968874;
        public static final int welvarex_fragment_camera_overlap = 2130968875;
        public static final int welvarex_view_alertdialog = 2130968876;
    }

    public static final class raw {
        public static final int raw_liveness_detect_blink = 2131230736;
        public static final int raw_liveness_detect_mouth = 2131230737;
        public static final int raw_liveness_detect_nod = 2131230738;
        public static final int raw_liveness_detect_yaw = 2131230739;
    }

    public static final class string {
        public static final int blink = 2131296530;
        public static final int cancel = 2131296533;
        public static final int welvarex_app_name = 2131296719;
        public static final int welvarex_cancel_text = 2131296720;
        public static final int welvarex_failure_dialog_glasses_notice = 2131296721;
        public static final int welvarex_failure_dialog_light_notice = 2131296722;
        public static final int welvarex_failure_dialog_phone_notice = 2131296723;
        public static final int welvarex_failure_dialog_time_notice = 2131296724;
        public static final int welvarex_failure_dialog_title = 2131296725;
        public static final int welvarex_note_main_text = 2131296726;
        public static final int welvarex_note_noglasses_text = 2131296727;
        public static final int welvarex_note_nohat_text = 2131296728;
        public static final int welvarex_note_not_note_next = 2131296729;
        public static final int welvarex_note_start_detect = 2131296730;
        public static final int welvarex_note_toodark_text = 2131296731;
        public static final int welvarex_ok_text = 2131296732;
        public static final int liveDetect = 2131296733;
        public static final int liveface = 2131296734;
        public static final int mouth = 2131296889;
        public static final int multiImg = 2131296895;
        public static final int nod = 2131296899;
        public static final int note_01 = 2131296901;
        public static final int note_blink = 2131296902;
        public static final int note_cancel = 2131296903;
        public static final int note_done_detect = 2131296904;
        public static final int note_mouth = 2131296905;
        public static final int note_nod = 2131296906;
        public static final int note_yaw = 2131296907;
        public static final int restart_preview = 2131296958;
        public static final int result_note = 2131296959;
        public static final int singleImg = 2131297075;
        public static final int start_button = 2131297107;
        public static final int start_note = 2131297108;
        public static final int time_out_dialog_msg = 2131297127;
        public static final int time_out_dialog_title = 2131297128;
        public static final int track_missed_dialog_msg = 2131297145;
        public static final int track_missed_dialog_title = 2131297146;
        public static final int yaw = 2131297211;
    }

    public static final class style {
        public static final int AlertDialogStyle = 2131427517;
        public static final int Widget_GifView = 2131427824;
    }

    public static final class styleable {
        public static final int[] CircleTimeView = {2130772304, 2130772305, 2130772306, 2130772307, 2130772308, 2130772309, 2130772310};
        public static final int CircleTimeView_circle_color = 1;
        public static final int CircleTimeView_circle_width = 0;
        public static final int CircleTimeView_max_time = 2;
        public static final int CircleTimeView_redus_color = 5;
        public static final int CircleTimeView_text_color = 4;
        public static final int CircleTimeView_text_redus = 6;
        public static final int CircleTimeView_text_size = 3;
        public static final int[] CustomTheme = {2130772346};
        public static final int CustomTheme_gifViewStyle = 0;
        public static final int[] GifView = {2130772444, 2130772445};
        public static final int GifView_gif = 0;
        public static final int GifView_paused = 1;
    }
}
