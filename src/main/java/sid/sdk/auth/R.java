package sid.sdk.auth;

public final class R {

    public static final class attr {
        public static int containerName = 0x7f040148;
        public static int containerVersion = 0x7f040149;
        public static int elkLoaderContainerMinimalHeight = 0x7f0401cb;
        public static int sidButtonClientId = 0x7f04043e;
        public static int sidButtonCornerRadius = 0x7f04043f;
        public static int sidButtonLoader = 0x7f040440;
        public static int sidButtonStrokeColor = 0x7f040441;
        public static int sidButtonText = 0x7f040442;
        public static int sidButtonType = 0x7f040443;

        private attr() {
        }
    }

    public static final class bool {
        public static int sidButtonIsTablet = 0x7f050006;

        private bool() {
        }
    }

    public static final class color {
        public static int color_sid_button_grey = 0x7f060051;
        public static int color_sid_button_primary = 0x7f060052;
        public static int color_sid_button_white = 0x7f060053;
        public static int color_sid_primary_dark_default = 0x7f060054;
        public static int color_sid_primary_light_default = 0x7f060055;
        public static int color_sid_secondary_dark_default = 0x7f060056;
        public static int color_sid_secondary_light_default = 0x7f060057;
        public static int color_sid_text_button_white = 0x7f060058;
        public static int color_sid_theme_default_dark = 0x7f060059;
        public static int color_sid_theme_default_light = 0x7f06005a;
        public static int color_sid_warning_default = 0x7f06005b;
        public static int color_sid_widget_background_dark_default = 0x7f06005c;
        public static int color_sid_widget_background_light_default = 0x7f06005d;

        private color() {
        }
    }

    public static final class dimen {
        public static int sid_constraint_match_parent = 0x7f07037d;
        public static int sid_corner_default = 0x7f07037e;
        public static int sid_corner_large = 0x7f07037f;
        public static int sid_corner_small = 0x7f070380;
        public static int sid_large_border_height = 0x7f070381;
        public static int sid_logo_padding = 0x7f070382;
        public static int sid_max_height = 0x7f070383;
        public static int sid_medium_border_height = 0x7f070384;
        public static int sid_min_height = 0x7f070385;
        public static int sid_padding_tiny = 0x7f070386;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int ic_sid_anim_sb_logo_16dp = 0x7f080160;
        public static int ic_sid_anim_sb_logo_22dp = 0x7f080161;
        public static int ic_sid_anim_sb_logo_26dp = 0x7f080162;
        public static int ic_sid_arrow_big = 0x7f080163;
        public static int ic_sid_arrow_left = 0x7f080164;
        public static int ic_sid_arrow_mini_right = 0x7f080165;
        public static int ic_sid_arrow_right = 0x7f080166;
        public static int ic_sid_baseline_arrow_24dp = 0x7f080167;
        public static int ic_sid_baseline_close_24dp = 0x7f080168;
        public static int ic_sid_cross = 0x7f080169;
        public static int ic_sid_cross_black = 0x7f08016a;
        public static int ic_sid_cross_without_curve = 0x7f08016b;
        public static int ic_sid_dots = 0x7f08016c;
        public static int ic_sid_spinner = 0x7f08016d;
        public static int ic_sid_user_avatar = 0x7f08016e;
        public static int img_sid_cat_error_cat = 0x7f08017f;
        public static int img_sid_cat_error_nose = 0x7f080180;
        public static int img_sid_cat_error_wire = 0x7f080181;
        public static int img_sid_profile_holder = 0x7f080182;

        private drawable() {
        }
    }

    public static final class id {
        public static int continue_on = 0x7f0a0103;
        public static int default_type = 0x7f0a0122;
        public static int fill = 0x7f0a01a1;
        public static int login = 0x7f0a0258;
        public static int login_short = 0x7f0a0259;
        public static int progress = 0x7f0a0312;
        public static int root_view = 0x7f0a0342;
        public static int sid_login_text_view = 0x7f0a038d;
        public static int toolbar = 0x7f0a0505;
        public static int web_view = 0x7f0a053f;
        public static int white_type = 0x7f0a0543;

        private id() {
        }
    }

    public static final class integer {
        public static int sid_animation_circle_duration = 0x7f0b0049;
        public static int sid_animation_path_alpha_duration = 0x7f0b004a;

        private integer() {
        }
    }

    public static final class layout {
        public static int sid_button_layout = 0x7f0d00d0;
        public static int sid_web_view_activity = 0x7f0d00d1;

        private layout() {
        }
    }

    public static final class raw {
        public static int actalis_root_ca = 0x7f120000;
        public static int actalis_webclickstream = 0x7f120001;
        public static int global_sign = 0x7f120004;
        public static int harica_root_ca = 0x7f120005;
        public static int id_sb_ru = 0x7f120006;
        public static int id_sb_ru_ext = 0x7f120007;
        public static int id_sb_ru_root = 0x7f120008;
        public static int id_sb_ru_x11 = 0x7f120009;
        public static int rusca_root_rsa2022 = 0x7f12000c;
        public static int rusca_sub_rsa2022 = 0x7f12000d;
        public static int sbca_ext = 0x7f12000e;
        public static int sbca_ext_web = 0x7f12000f;
        public static int sbca_int = 0x7f120010;
        public static int sbca_root_ext = 0x7f120011;
        public static int sbca_root_int = 0x7f120012;
        public static int sbca_test_ext = 0x7f120013;
        public static int sbca_test_ext_g2 = 0x7f120014;
        public static int sbca_test_int = 0x7f120015;
        public static int sbca_test_int_g2 = 0x7f120016;
        public static int sbca_test_root_ext = 0x7f120017;
        public static int sbca_test_root_int = 0x7f120018;

        private raw() {
        }
    }

    public static final class string {
        public static int browser_not_found = 0x7f1300c5;
        public static int browser_or_webview_not_found = 0x7f1300c6;
        public static int sid_auth_by_continue = 0x7f1302ae;
        public static int sid_browser_header_back_button_text = 0x7f1302af;
        public static int sid_browser_header_close_button_text = 0x7f1302b0;
        public static int sid_browser_not_found_toast = 0x7f1302b1;
        public static int sid_close_button_desctiption = 0x7f1302b2;
        public static int sid_continue_sid_logo_text = 0x7f1302b3;
        public static int sid_ds_continue = 0x7f1302b4;
        public static int sid_elk_error_button = 0x7f1302b5;
        public static int sid_elk_error_description = 0x7f1302b6;
        public static int sid_elk_error_title = 0x7f1302b7;
        public static int sid_error_screen_image_description = 0x7f1302b8;
        public static int sid_fill_sid_logo_text = 0x7f1302b9;
        public static int sid_login_as_text = 0x7f1302ba;
        public static int sid_login_sb_id_logo_text = 0x7f1302bb;
        public static int sid_login_short_sid_logo_text = 0x7f1302bc;
        public static int sid_open_sb_description = 0x7f1302bd;
        public static int sid_open_sb_service_partner = 0x7f1302be;
        public static int sid_open_sb_title = 0x7f1302bf;
        public static int sid_rotate_spinner_default_description = 0x7f1302c0;
        public static int sid_rotate_spinner_label_animation = 0x7f1302c1;
        public static int sid_sb_host = 0x7f1302c2;
        public static int sid_sb_online_host = 0x7f1302c3;
        public static int sid_sb_online_scheme = 0x7f1302c4;
        public static int sid_sb_scheme = 0x7f1302c5;
        public static int sid_talkback_click_text = 0x7f1302c6;
        public static int sid_user_info_image_description = 0x7f1302c7;
        public static int sid_versions_error_message_format = 0x7f1302c8;
        public static int sid_versions_info_message_format = 0x7f1302c9;
        public static int sid_versions_warning_message_format = 0x7f1302ca;
        public static int sms_sender = 0x7f1302ce;

        private string() {
        }
    }

    public static final class style {
        public static int SIDAppModalStyle = 0x7f140178;
        public static int SIDBottomSheetDialogTheme = 0x7f140179;

        private style() {
        }
    }

    public static final class styleable {
        public static int ELKContainerView_containerName = 0x00000000;
        public static int ELKContainerView_containerVersion = 0x00000001;
        public static int ELKContainerView_elkLoaderContainerMinimalHeight = 0x00000002;
        public static int SIDButton_sidButtonClientId = 0x00000000;
        public static int SIDButton_sidButtonCornerRadius = 0x00000001;
        public static int SIDButton_sidButtonLoader = 0x00000002;
        public static int SIDButton_sidButtonStrokeColor = 0x00000003;
        public static int SIDButton_sidButtonText = 0x00000004;
        public static int SIDButton_sidButtonType = 0x00000005;
        public static int[] ELKContainerView = {0x7f040148, 0x7f040149, 0x7f0401cb};
        public static int[] SIDButton = {0x7f04043e, 0x7f04043f, 0x7f040440, 0x7f040441, 0x7f040442, 0x7f040443};

        private styleable() {
        }
    }

    private R() {
    }
}
