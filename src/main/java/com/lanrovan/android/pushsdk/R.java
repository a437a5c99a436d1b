package com.lanrovan.android.pushsdk;

public final class R {
    public static final class style {
        public static final int LanrovanBlueTheme = 2131427490;
        public static final int LanrovanDefaultTheme = 2131427491;
        public static final int LanrovanWhiteTheme = 2131427492;
    }

    public static final class string {
        public static final int app_name = 2131296373;
        public static final int wac_auth_error = 2131297153;
        public static final int wac_offline_error = 2131297154;
        public static final int wac_parse_error = 2131297155;
        public static final int wac_service_error = 2131297156;
        public static final int wac_timeout_error = 2131297157;
        public static final int wac_volley_error = 2131297158;
    }

    public static final class raw {
        public static final int keep = 2131230724;
    }

    public static final class layout {
        public static final int getui_notification = 2130968836;
        public static final int layout_set_debug_url = 2130968863;
    }

    public static final class id {
        public static final int cancel = 2131756094;
        public static final int content = 2131755167;
        public static final int enter = 2131756095;
        public static final int getui_big_bigtext_defaultView = 2131756011;
        public static final int getui_big_bigview_defaultView = 2131756010;
        public static final int getui_big_defaultView = 2131756002;
        public static final int getui_big_default_Content = 2131756001;
        public static final int getui_big_imageView_headsup = 2131755999;
        public static final int getui_big_imageView_headsup2 = 2131755994;
        public static final int getui_big_notification = 2131756006;
        public static final int getui_big_notification_content = 2131756009;
        public static final int getui_big_notification_date = 2131756004;
        public static final int getui_big_notification_icon = 2131756003;
        public static final int getui_big_notification_icon2 = 2131756005;
        public static final int getui_big_notification_title = 2131756007;
        public static final int getui_big_notification_title_center = 2131756008;
        public static final int getui_big_text_headsup = 2131756000;
        public static final int getui_bigview_banner = 2131755991;
        public static final int getui_bigview_expanded = 2131755990;
        public static final int getui_headsup_banner = 2131755993;
        public static final int getui_icon_headsup = 2131755995;
        public static final int getui_message_headsup = 2131755998;
        public static final int getui_notification_L = 2131756020;
        public static final int getui_notification_L_context = 2131756025;
        public static final int getui_notification_L_icon = 2131756013;
        public static final int getui_notification_L_line1 = 2131756017;
        public static final int getui_notification_L_line2 = 2131756021;
        public static final int getui_notification_L_line3 = 2131756024;
        public static final int getui_notification_L_right_icon = 2131756026;
        public static final int getui_notification_L_time = 2131756023;
        public static final int getui_notification__style2_title = 2131755984;
        public static final int getui_notification_bg = 2131755976;
        public static final int getui_notification_date = 2131755978;
        public static final int getui_notification_download_L = 2131756014;
        public static final int getui_notification_download_content = 2131755988;
        public static final int getui_notification_download_content_L = 2131756018;
        public static final int getui_notification_download_info_L = 2131756019;
        public static final int getui_notification_download_progressBar_L = 2131756016;
        public static final int getui_notification_download_progressbar = 2131755989;
        public static final int getui_notification_download_title_L = 2131756015;
        public static final int getui_notification_headsup = 2131755992;
        public static final int getui_notification_icon = 2131755977;
        public static final int getui_notification_icon2 = 2131755979;
        public static final int getui_notification_l_layout = 2131756012;
        public static final int getui_notification_style1 = 2131755980;
        public static final int getui_notification_style1_content = 2131755982;
        public static final int getui_notification_style1_title = 2131755981;
        public static final int getui_notification_style2 = 2131755983;
        public static final int getui_notification_style3 = 2131755985;
        public static final int getui_notification_style3_content = 2131755986;
        public static final int getui_notification_style4 = 2131755987;
        public static final int getui_notification_title_L = 2131756022;
        public static final int getui_root_view = 2131755975;
        public static final int getui_time_headsup = 2131755997;
        public static final int getui_title_headsup = 2131755996;
    }

    public static final class attr {
        public static final int tool_bar_background = 2130772045;
    }

    public static final class array {
        public static final int carrier = 2131689488;
    }
}
