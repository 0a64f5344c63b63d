package com.example.egepie;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int fade_in = 0x7f010020;
        public static int fade_out = 0x7f010021;
        public static int slide_in_top = 0x7f010036;
        public static int slide_out_top = 0x7f010037;

        private anim() {
        }
    }

    public static final class array {
        public static int code_themes = 0x7f030000;
        public static int themes = 0x7f030001;
        public static int topic_list = 0x7f030002;

        private array() {
        }
    }

    public static final class color {
        public static int background = 0x7f06001d;
        public static int black = 0x7f060022;
        public static int bottom_nav_selected_item_back = 0x7f060023;
        public static int bottom_nav_text_color = 0x7f060024;
        public static int gray_light = 0x7f060063;
        public static int ic_launcher_background = 0x7f060066;
        public static int primary = 0x7f0602f9;
        public static int primary_dark = 0x7f0602fa;
        public static int purple_200 = 0x7f060303;
        public static int purple_500 = 0x7f060304;
        public static int purple_700 = 0x7f060305;
        public static int teal_200 = 0x7f060312;
        public static int teal_700 = 0x7f060313;
        public static int text_hint = 0x7f060315;
        public static int text_primary = 0x7f060316;
        public static int white = 0x7f060334;

        private color() {
        }
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 0x7f070051;
        public static int activity_vertical_margin = 0x7f070052;
        public static int text_margin = 0x7f070330;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int avatar_10 = 0x7f080079;
        public static int avatar_11 = 0x7f08007a;
        public static int avatar_12 = 0x7f08007b;
        public static int avatar_13 = 0x7f08007c;
        public static int avatar_14 = 0x7f08007d;
        public static int avatar_15 = 0x7f08007e;
        public static int avatar_16 = 0x7f08007f;
        public static int avatar_17 = 0x7f080080;
        public static int avatar_18 = 0x7f080081;
        public static int avatar_19 = 0x7f080082;
        public static int avatar_2 = 0x7f080083;
        public static int avatar_20 = 0x7f080084;
        public static int avatar_21 = 0x7f080085;
        public static int avatar_22 = 0x7f080086;
        public static int avatar_3 = 0x7f080087;
        public static int avatar_4 = 0x7f080088;
        public static int avatar_5 = 0x7f080089;
        public static int avatar_6 = 0x7f08008a;
        public static int avatar_7 = 0x7f08008b;
        public static int avatar_8 = 0x7f08008c;
        public static int avatar_9 = 0x7f08008d;
        public static int avatar_back = 0x7f08008e;
        public static int bg_bronze = 0x7f080092;
        public static int bg_gold = 0x7f080093;
        public static int bg_section = 0x7f080094;
        public static int bg_section2 = 0x7f080095;
        public static int bg_silver = 0x7f080096;
        public static int bg_topic_button = 0x7f080097;
        public static int button_bg = 0x7f0800a0;
        public static int chart = 0x7f0800a1;
        public static int charts = 0x7f0800a2;
        public static int code_block_bg = 0x7f0800a3;
        public static int copy_button_bg = 0x7f0800a6;
        public static int crash_test_avatar = 0x7f0800a7;
        public static int cube = 0x7f0800a8;
        public static int cube2 = 0x7f0800a9;
        public static int custom_cursor = 0x7f0800aa;
        public static int dialog_bg = 0x7f0800b0;
        public static int edittext_bg = 0x7f0800b2;
        public static int engine_svgrepo_com = 0x7f0800b3;
        public static int ic_bronze_trophy = 0x7f0800b6;
        public static int ic_dashboard_black_24dp = 0x7f0800bf;
        public static int ic_delete = 0x7f0800c0;
        public static int ic_gold_trophy = 0x7f0800c1;
        public static int ic_home_black_24dp = 0x7f0800c2;
        public static int ic_launcher_background = 0x7f0800c4;
        public static int ic_launcher_foreground = 0x7f0800c5;
        public static int ic_lock_cross = 0x7f0800c6;
        public static int ic_notifications_black_24dp = 0x7f0800cf;
        public static int ic_silver_trophy = 0x7f0800d1;
        public static int image = 0x7f0800d4;
        public static int img = 0x7f0800d5;
        public static int img_1 = 0x7f0800d6;
        public static int img_2 = 0x7f0800d7;
        public static int img_3 = 0x7f0800d8;
        public static int img_4 = 0x7f0800d9;
        public static int img_5 = 0x7f0800da;
        public static int item_in_list = 0x7f0800dc;
        public static int logo = 0x7f0800dd;
        public static int logo_foreground_inset = 0x7f0800de;
        public static int old_icon = 0x7f080128;
        public static int practice = 0x7f080129;
        public static int r_7 = 0x7f08012b;
        public static int r_72 = 0x7f08012c;
        public static int r_73 = 0x7f08012d;
        public static int rounded = 0x7f080133;
        public static int run_button = 0x7f080134;
        public static int school_flag_svgrepo_com = 0x7f080135;
        public static int setts = 0x7f080136;
        public static int spinner_bg = 0x7f080137;
        public static int star = 0x7f080138;
        public static int terminal = 0x7f080139;
        public static int top3_bg = 0x7f08013d;
        public static int triangle_arrows_bolt_svgrepo_com = 0x7f08013e;

        private drawable() {
        }
    }

    public static final class id {
        public static int action_clear_output = 0x7f09003c;
        public static int action_erase_code = 0x7f090040;
        public static int action_navigation_tasks_to_navigation_taskDetailFragment = 0x7f090047;
        public static int action_run_code = 0x7f090048;
        public static int appLogo = 0x7f090058;
        public static int avatar_grid = 0x7f090061;
        public static int btnDownloadFile = 0x7f090070;
        public static int btnLogin = 0x7f090071;
        public static int btnRegister = 0x7f090072;
        public static int btnStartTask = 0x7f090073;
        public static int btnSubmitAnswer = 0x7f090074;
        public static int button_check_update = 0x7f090076;
        public static int button_edit_profile = 0x7f090077;
        public static int button_logout = 0x7f090078;
        public static int button_save_settings = 0x7f090079;
        public static int cardView = 0x7f09007e;
        public static int codeCopyBtn = 0x7f090091;
        public static int codeEditor = 0x7f090092;
        public static int codeText = 0x7f090093;
        public static int container = 0x7f09009a;
        public static int divider_avatar = 0x7f0900c4;
        public static int divider_theme = 0x7f0900c5;
        public static int etAnswer = 0x7f0900df;
        public static int etConfirm = 0x7f0900e0;
        public static int etEmail = 0x7f0900e1;
        public static int etFirstName = 0x7f0900e2;
        public static int etLastName = 0x7f0900e3;
        public static int etPassword = 0x7f0900e4;
        public static int etUsername = 0x7f0900e5;
        public static int homeScroll = 0x7f09010c;
        public static int image_avatar = 0x7f090117;
        public static int ivAvatar = 0x7f090127;
        public static int layout_notifications = 0x7f09012d;
        public static int layout_theme = 0x7f090130;
        public static int lottieFire = 0x7f09013a;
        public static int lottieWork = 0x7f09013b;
        public static int mobile_navigation = 0x7f09015f;
        public static int nav_host_fragment_activity_main = 0x7f090180;
        public static int nav_view = 0x7f090182;
        public static int navigation_dashboard = 0x7f090189;
        public static int navigation_home = 0x7f09018b;
        public static int navigation_profile = 0x7f09018c;
        public static int navigation_rating = 0x7f09018d;
        public static int navigation_taskDetailFragment = 0x7f09018e;
        public static int navigation_tasks = 0x7f09018f;
        public static int outputScroll = 0x7f0901ad;
        public static int outputView = 0x7f0901ae;
        public static int profile_avatar = 0x7f0901cb;
        public static int profile_container = 0x7f0901cc;
        public static int profile_email = 0x7f0901cd;
        public static int profile_name = 0x7f0901ce;
        public static int pythonGuideContainer = 0x7f0901d1;
        public static int recyclerTop5 = 0x7f0901d5;
        public static int recyclerWorkers = 0x7f0901d6;
        public static int rootRatingContainer = 0x7f0901e3;
        public static int runButtonIcon = 0x7f0901e8;
        public static int sectionContent = 0x7f0901fe;
        public static int sectionTitle = 0x7f0901ff;
        public static int settings = 0x7f090205;
        public static int settingsFragment = 0x7f090206;
        public static int settings_container = 0x7f090207;
        public static int spClass = 0x7f09021a;
        public static int spSchool = 0x7f09021b;
        public static int swipeRefresh = 0x7f090239;
        public static int swipeRefreshLayout = 0x7f09023a;
        public static int switch_notifications = 0x7f09023c;
        public static int switch_theme = 0x7f09023d;
        public static int taskDescription = 0x7f09024c;
        public static int taskDifficulty = 0x7f09024d;
        public static int taskPoints = 0x7f09024e;
        public static int taskTitle = 0x7f09024f;
        public static int tasksRecycler = 0x7f090250;
        public static int text_change_avatar = 0x7f090258;
        public static int text_notifications = 0x7f09025c;
        public static int text_theme = 0x7f09025d;
        public static int topicButton = 0x7f090270;
        public static int topicsRecycler = 0x7f090271;
        public static int tvAllSolved = 0x7f09027e;
        public static int tvClass = 0x7f09027f;
        public static int tvName = 0x7f090280;
        public static int tvPoints = 0x7f090281;
        public static int tvRegister = 0x7f090282;
        public static int tvSchool = 0x7f090283;
        public static int tvTop5Header = 0x7f090284;
        public static int tvWorkersHeader = 0x7f090285;

        private id() {
        }
    }

    public static final class layout {
        public static int action_run_button = 0x7f0c001c;
        public static int activity_login = 0x7f0c001d;
        public static int activity_main = 0x7f0c001e;
        public static int activity_register = 0x7f0c001f;
        public static int activity_user_details = 0x7f0c0020;
        public static int dialog_avatar_picker = 0x7f0c0033;
        public static int fragment_home = 0x7f0c0035;
        public static int fragment_practice = 0x7f0c0036;
        public static int fragment_profile = 0x7f0c0037;
        public static int fragment_rating = 0x7f0c0038;
        public static int fragment_setts = 0x7f0c0039;
        public static int fragment_task_detail = 0x7f0c003a;
        public static int fragment_tasks = 0x7f0c003b;
        public static int item_code_block = 0x7f0c003f;
        public static int item_python_section = 0x7f0c0040;
        public static int item_rating = 0x7f0c0041;
        public static int item_topic_button = 0x7f0c0042;
        public static int menu_item_run_button = 0x7f0c0057;
        public static int settings_activity = 0x7f0c009a;
        public static int spinner_item = 0x7f0c009b;
        public static int task_item = 0x7f0c009e;

        private layout() {
        }
    }

    public static final class menu {
        public static int bottom_nav_menu = 0x7f0e0000;
        public static int menu_practice = 0x7f0e0001;
        public static int menu_practice_toolbar = 0x7f0e0002;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0f0000;
        public static int ic_launcher_round = 0x7f0f0001;
        public static int logo_black = 0x7f0f0002;
        public static int logo_black2 = 0x7f0f0003;
        public static int logo_monochrome = 0x7f0f0004;
        public static int logo_white = 0x7f0f0005;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static int mobile_navigation = 0x7f100000;

        private navigation() {
        }
    }

    public static final class string {
        public static int action_sign_in = 0x7f12001b;
        public static int action_sign_in_short = 0x7f12001c;
        public static int app_name = 0x7f12001e;
        public static int attachment_summary_off = 0x7f120020;
        public static int attachment_summary_on = 0x7f120021;
        public static int attachment_title = 0x7f120022;
        public static int hello_blank_fragment = 0x7f120041;
        public static int invalid_password = 0x7f120046;
        public static int invalid_username = 0x7f120047;
        public static int large_text = 0x7f120049;
        public static int login_failed = 0x7f12004a;
        public static int messages_header = 0x7f1200aa;
        public static int prompt_email = 0x7f1200f4;
        public static int prompt_password = 0x7f1200f5;
        public static int reply_title = 0x7f1200f8;
        public static int signature_title = 0x7f120100;
        public static int sync_header = 0x7f120114;
        public static int sync_title = 0x7f120115;
        public static int title_activity_login = 0x7f120118;
        public static int title_activity_settings = 0x7f120119;
        public static int title_dashboard = 0x7f12011a;
        public static int title_home = 0x7f12011b;
        public static int title_notifications = 0x7f12011c;
        public static int welcome = 0x7f120129;

        private string() {
        }
    }

    public static final class style {
        public static int AlertDialogCustom = 0x7f130002;
        public static int CustomDialogButton = 0x7f13012b;
        public static int CustomSwitchStyle = 0x7f13012c;
        public static int PreferenceDialogThemeCustom = 0x7f13016b;
        public static int PreferenceThemeOverlayCustom = 0x7f130174;
        public static int Shape_SmallComponent = 0x7f130186;
        public static int ThemeOverlay_EgePie_ActionBar = 0x7f1302bf;
        public static int Theme_EgePie = 0x7f13025e;
        public static int Theme_EgePie_Gold = 0x7f13025f;
        public static int Theme_EgePie_LightPink = 0x7f130260;
        public static int Theme_EgePie_Neon = 0x7f130261;
        public static int Theme_EgePie_Pink = 0x7f130262;
        public static int Theme_EgePie_Splash = 0x7f130263;
        public static int Theme_EgePie_White = 0x7f130264;
        public static int Widget_EgePie_BottomNavigation = 0x7f13037e;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 0x7f150000;
        public static int data_extraction_rules = 0x7f150001;
        public static int file_paths = 0x7f150002;
        public static int root_preferences = 0x7f150003;

        private xml() {
        }
    }
}
