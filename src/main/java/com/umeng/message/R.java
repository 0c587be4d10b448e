package com.umeng.message;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int emui_color_gray_1 = 2131099774;
        public static final int emui_color_gray_10 = 2131099775;
        public static final int emui_color_gray_7 = 2131099776;
        public static final int upsdk_color_gray_1 = 2131099941;
        public static final int upsdk_color_gray_10 = 2131099942;
        public static final int upsdk_color_gray_7 = 2131099943;
        public static final int upush_notification_content_color = 2131099944;
        public static final int upush_notification_title_color = 2131099945;

        private color() {
        }
    }

    public static final class dimen {
        public static final int upsdk_margin_l = 2131165722;
        public static final int upsdk_margin_m = 2131165723;
        public static final int upsdk_margin_xs = 2131165724;
        public static final int upsdk_master_body_2 = 2131165725;
        public static final int upsdk_master_subtitle = 2131165726;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int upsdk_cancel_bg = 2131231214;
        public static final int upsdk_cancel_normal = 2131231215;
        public static final int upsdk_cancel_pressed_bg = 2131231216;
        public static final int upsdk_third_download_bg = 2131231217;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action = 2131296328;
        public static final int allsize_textview = 2131296358;
        public static final int appsize_textview = 2131296382;
        public static final int cancel_bg = 2131296433;
        public static final int cancel_imageview = 2131296435;
        public static final int content_layout = 2131296493;
        public static final int content_textview = 2131296495;
        public static final int divider = 2131296565;
        public static final int download_info_progress = 2131296587;
        public static final int enable_service_text = 2131296613;
        public static final int hms_message_text = 2131296712;
        public static final int hms_progress_bar = 2131296713;
        public static final int hms_progress_text = 2131296714;
        public static final int name_layout = 2131296911;
        public static final int name_textview = 2131296912;
        public static final int notification_bar_image = 2131296932;
        public static final int notification_large_icon1 = 2131296933;
        public static final int notification_large_icon2 = 2131296934;
        public static final int notification_text = 2131296937;
        public static final int notification_title = 2131296938;
        public static final int scroll_layout = 2131297084;
        public static final int size_layout = 2131297134;
        public static final int third_app_dl_progress_text = 2131297236;
        public static final int third_app_dl_progressbar = 2131297237;
        public static final int third_app_warn_text = 2131297238;
        public static final int upush_notification1 = 2131297380;
        public static final int upush_notification2 = 2131297381;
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
        public static final int version_layout = 2131297411;
        public static final int version_textview = 2131297412;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_endisable_service = 2131492903;
        public static final int hms_download_progress = 2131493010;
        public static final int upsdk_app_dl_progress_dialog = 2131493202;
        public static final int upsdk_ota_update_view = 2131493203;
        public static final int upush_bar_image_notification = 2131493204;
        public static final int upush_notification = 2131493205;
        public static final int upush_notification_banner_layout = 2131493206;
        public static final int upush_notification_shade_layout = 2131493207;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755038;
        public static final int hms_abort = 2131755115;
        public static final int hms_abort_message = 2131755116;
        public static final int hms_bindfaildlg_message = 2131755117;
        public static final int hms_bindfaildlg_title = 2131755118;
        public static final int hms_cancel = 2131755119;
        public static final int hms_check_failure = 2131755120;
        public static final int hms_checking = 2131755121;
        public static final int hms_confirm = 2131755122;
        public static final int hms_download_failure = 2131755123;
        public static final int hms_download_no_space = 2131755124;
        public static final int hms_download_retry = 2131755125;
        public static final int hms_downloading_loading = 2131755126;
        public static final int hms_install = 2131755127;
        public static final int hms_install_message = 2131755128;
        public static final int hms_is_spoof = 2131755129;
        public static final int hms_push_channel = 2131755130;
        public static final int hms_push_google = 2131755131;
        public static final int hms_push_vmall = 2131755132;
        public static final int hms_retry = 2131755133;
        public static final int hms_spoof_hints = 2131755134;
        public static final int hms_update = 2131755135;
        public static final int hms_update_continue = 2131755136;
        public static final int hms_update_message = 2131755137;
        public static final int hms_update_message_new = 2131755138;
        public static final int hms_update_nettype = 2131755139;
        public static final int hms_update_title = 2131755140;
        public static final int push_cat_body = 2131755223;
        public static final int push_cat_head = 2131755224;
        public static final int upsdk_app_download_info_new = 2131755257;
        public static final int upsdk_app_download_installing = 2131755258;
        public static final int upsdk_app_size = 2131755259;
        public static final int upsdk_app_version = 2131755260;
        public static final int upsdk_appstore_install = 2131755261;
        public static final int upsdk_cancel = 2131755262;
        public static final int upsdk_checking_update_prompt = 2131755263;
        public static final int upsdk_choice_update = 2131755264;
        public static final int upsdk_detail = 2131755265;
        public static final int upsdk_getting_message_fail_prompt_toast = 2131755266;
        public static final int upsdk_mobile_dld_warn = 2131755267;
        public static final int upsdk_no_available_network_prompt_toast = 2131755268;
        public static final int upsdk_ota_app_name = 2131755269;
        public static final int upsdk_ota_cancel = 2131755270;
        public static final int upsdk_ota_force_cancel_new = 2131755271;
        public static final int upsdk_ota_notify_updatebtn = 2131755272;
        public static final int upsdk_ota_title = 2131755273;
        public static final int upsdk_storage_utils = 2131755274;
        public static final int upsdk_store_url = 2131755275;
        public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 2131755276;
        public static final int upsdk_third_app_dl_install_failed = 2131755277;
        public static final int upsdk_third_app_dl_sure_cancel_download = 2131755278;
        public static final int upsdk_update_check_no_new_version = 2131755279;

        private string() {
        }
    }

    public static final class style {
        public static final int Base_Translucent = 2131820774;

        private style() {
        }
    }

    public static final class xml {
        public static final int network_security_config = 2131951618;

        private xml() {
        }
    }
}
