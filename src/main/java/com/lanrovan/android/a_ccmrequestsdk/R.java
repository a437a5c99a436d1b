package com.lanrovan.android.a_ccmrequestsdk;

public final class R {
    public static final class array {
        public static final int carrier = 0x7f0f0010;
    }
    public static final class attr {
        public static final int tool_bar_background = 0x7f01004d;
    }
    public static final class color {
        public static final int colorPrimary = 0x7f0e00a7;
        public static final int colorPrimaryDark = 0x7f0e00a8;
        public static final int colorAccent = 0x7f0e00a6;
    }
    public static final class drawable {
        public static final int console_hammer = 0x7f02024b;
        public static final int console_shape_hammer = 0x7f02024c;
    }
    public static final class id {
        public static final int content = 0x7f10009f;
        public static final int cancel = 0x7f10043e;
        public static final int enter = 0x7f10043f;
        public static final int codeView = 0x7f1000ed;
        public static final int tv_extend = 0x7f1000ec;
        public static final int tv_name = 0x7f10034a;
        public static final int title = 0x7f100033;
    }
    public static final class layout {
        public static final int activity_console_list = 0x7f04001e;
        public static final int activity_console_main = 0x7f04001f;
        public static final int activity_console_text = 0x7f040020;
        public static final int console_list_item_1 = 0x7f0400c3;
        public static final int console_list_item_2 = 0x7f0400c4;
        public static final int layout_set_debug_url = 0x7f04011f;
    }
    public static final class mipmap {
        public static final int ic_launcher = 0x7f030081;
    }
    public static final class string {
        public static final int app_name = 0x7f090075;
        public static final int wac_auth_error = 0x7f090381;
        public static final int wac_offline_error = 0x7f090382;
        public static final int wac_parse_error = 0x7f090383;
        public static final int wac_service_error = 0x7f090384;
        public static final int wac_timeout_error = 0x7f090385;
        public static final int wac_volley_error = 0x7f090386;
    }
    public static final class style {
        public static final int AppTheme = 0x7f0b00c3;
        public static final int LanrovanBlueTheme = 0x7f0b00a2;
        public static final int LanrovanDefaultTheme = 0x7f0b00a3;
        public static final int LanrovanWhiteTheme = 0x7f0b00a4;
    }
}
