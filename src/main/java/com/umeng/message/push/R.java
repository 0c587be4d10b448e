package com.umeng.message.push;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int upush_notification_content_color = 2131099944;
        public static final int upush_notification_title_color = 2131099945;

        private color() {
        }
    }

    public static final class id {
        public static final int upush_notification_app_name = 2131297382;
        public static final int upush_notification_banner = 2131297383;
        public static final int upush_notification_content = 2131297384;
        public static final int upush_notification_content_layout = 2131297385;
        public static final int upush_notification_date = 2131297386;
        public static final int upush_notification_large_iv = 2131297387;
        public static final int upush_notification_shade_iv = 2131297388;
        public static final int upush_notification_small_icon = 2131297389;
        public static final int upush_notification_title = 2131297390;
        public static final int upush_notification_top_layout = 2131297391;

        private id() {
        }
    }

    public static final class layout {
        public static final int upush_notification_banner_layout = 2131493206;
        public static final int upush_notification_shade_layout = 2131493207;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755038;

        private string() {
        }
    }
}
