package com.lanrovan.lib.wacvolley;

public final class R {
    public static final class layout {
        public static final int layout_set_debug_url = 0x7f04011f;
    }
    public static final class string {
        public static final int wac_auth_error = 0x7f090381;
        public static final int wac_offline_error = 0x7f090382;
        public static final int wac_parse_error = 0x7f090383;
        public static final int wac_service_error = 0x7f090384;
        public static final int wac_timeout_error = 0x7f090385;
        public static final int wac_volley_error = 0x7f090386;
        public static final int app_name = 0x7f090075;
    }
    public static final class style {
        public static final int LanrovanBlueTheme = 0x7f0b00a2;
        public static final int LanrovanDefaultTheme = 0x7f0b00a3;
        public static final int LanrovanWhiteTheme = 0x7f0b00a4;
    }
    public static final class id {
        public static final int content = 0x7f10009f;
        public static final int cancel = 0x7f10043e;
        public static final int enter = 0x7f10043f;
    }
    public static final class attr {
        public static final int tool_bar_background = 0x7f01004d;
    }
    public static final class array {
        public static final int carrier = 0x7f0f0010;
    }
}
