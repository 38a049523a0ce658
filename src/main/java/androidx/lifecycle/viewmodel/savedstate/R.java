package androidx.lifecycle.viewmodel.savedstate;

public final class R {
    public static final class anim {
        public static final int fragment_fast_out_extra_slow_in = 0x7f040000;
        public static final int slide_in_right = 0x7f040001;
    }

    public static final class animator {
        public static final int fragment_close_enter = 0x7f050000;
        public static final int fragment_close_exit = 0x7f050001;
        public static final int fragment_fade_enter = 0x7f050002;
        public static final int fragment_fade_exit = 0x7f050003;
        public static final int fragment_open_enter = 0x7f050004;
        public static final int fragment_open_exit = 0x7f050005;
    }

    public static final class attr {
        public static final int alpha = 0x7f010003;
        public static final int fastScrollEnabled = 0x7f010016;
        public static final int fastScrollHorizontalThumbDrawable = 0x7f010019;
        public static final int fastScrollHorizontalTrackDrawable = 0x7f01001a;
        public static final int fastScrollVerticalThumbDrawable = 0x7f010017;
        public static final int fastScrollVerticalTrackDrawable = 0x7f010018;
        public static final int font = 0x7f01000d;
        public static final int fontProviderAuthority = 0x7f010005;
        public static final int fontProviderCerts = 0x7f010008;
        public static final int fontProviderFetchStrategy = 0x7f010009;
        public static final int fontProviderFetchTimeout = 0x7f01000a;
        public static final int fontProviderPackage = 0x7f010006;
        public static final int fontProviderQuery = 0x7f010007;
        public static final int fontProviderSystemFontFamily = 0x7f01000b;
        public static final int fontStyle = 0x7f01000c;
        public static final int fontVariationSettings = 0x7f01000f;
        public static final int fontWeight = 0x7f01000e;
        public static final int lStar = 0x7f010004;
        public static final int layoutManager = 0x7f010012;
        public static final int nestedScrollViewStyle = 0x7f010000;
        public static final int queryPatterns = 0x7f010001;
        public static final int recyclerViewStyle = 0x7f010011;
        public static final int reverseLayout = 0x7f010014;
        public static final int shortcutMatchRequired = 0x7f010002;
        public static final int spanCount = 0x7f010013;
        public static final int stackFromEnd = 0x7f010015;
        public static final int ttcIndex = 0x7f010010;
    }

    public static final class color {
        public static final int androidx_core_ripple_material_light = 0x7f090001;
        public static final int androidx_core_secondary_text_default_material_light = 0x7f090002;
        public static final int colorAccent = 0x7f090006;
        public static final int colorPrimary = 0x7f090004;
        public static final int colorPrimaryDark = 0x7f090005;
        public static final int nav_icon_tint = 0x7f090007;
        public static final int nav_text_color = 0x7f090008;
        public static final int notification_action_color_filter = 0x7f090000;
        public static final int notification_icon_bg_color = 0x7f090003;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 0x7f080004;
        public static final int compat_button_inset_vertical_material = 0x7f080005;
        public static final int compat_button_padding_horizontal_material = 0x7f080006;
        public static final int compat_button_padding_vertical_material = 0x7f080007;
        public static final int compat_control_corner_material = 0x7f080008;
        public static final int compat_notification_large_icon_max_height = 0x7f080009;
        public static final int compat_notification_large_icon_max_width = 0x7f08000a;
        public static final int fastscroll_default_thickness = 0x7f080016;
        public static final int fastscroll_margin = 0x7f080017;
        public static final int fastscroll_minimum_range = 0x7f080018;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f080019;
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f08001a;
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f08001b;
        public static final int notification_action_icon_size = 0x7f08000b;
        public static final int notification_action_text_size = 0x7f08000c;
        public static final int notification_big_circle_margin = 0x7f08000d;
        public static final int notification_content_margin_start = 0x7f080001;
        public static final int notification_large_icon_height = 0x7f08000e;
        public static final int notification_large_icon_width = 0x7f08000f;
        public static final int notification_main_column_padding_top = 0x7f080002;
        public static final int notification_media_narrow_margin = 0x7f080003;
        public static final int notification_right_icon_size = 0x7f080010;
        public static final int notification_right_side_padding_top = 0x7f080000;
        public static final int notification_small_icon_background_padding = 0x7f080011;
        public static final int notification_small_icon_size_as_large = 0x7f080012;
        public static final int notification_subtext_size = 0x7f080013;
        public static final int notification_top_pad = 0x7f080014;
        public static final int notification_top_pad_large_text = 0x7f080015;
    }

    public static final class drawable {
        public static final int bg_custom_toast = 0x7f020000;
        public static final int bg_edit = 0x7f020001;
        public static final int bg_edit_gray = 0x7f020002;
        public static final int bg_lang_btn = 0x7f020003;
        public static final int bg_liquid_glass = 0x7f020004;
        public static final int bg_nav_bar = 0x7f020005;
        public static final int bg_nav_item = 0x7f020006;
        public static final int bg_nav_selected = 0x7f020007;
        public static final int btn_blue = 0x7f020008;
        public static final int btn_confirm = 0x7f020009;
        public static final int btn_gray = 0x7f02000a;
        public static final int btn_green = 0x7f02000b;
        public static final int btn_normal_bg = 0x7f02000c;
        public static final int btn_orange = 0x7f02000d;
        public static final int btn_select_bg = 0x7f02000e;
        public static final int circle_border = 0x7f02000f;
        public static final int circle_green = 0x7f020010;
        public static final int dialog_round_bg = 0x7f020011;
        public static final int edit_border = 0x7f020012;
        public static final int green_round_btn = 0x7f020013;
        public static final int ic_language = 0x7f020014;
        public static final int ic_nav_home = 0x7f020015;
        public static final int ic_nav_music = 0x7f020016;
        public static final int img_mid_round = 0x7f020017;
        public static final int img_round_bg = 0x7f020018;
        public static final int jz = 0x7f020019;
        public static final int main_bg = 0x7f02001a;
        public static final int menu_btn_normal = 0x7f02001b;
        public static final int menu_btn_select = 0x7f02001c;
        public static final int notification_action_background = 0x7f02001d;
        public static final int notification_bg = 0x7f02001e;
        public static final int notification_bg_low = 0x7f02001f;
        public static final int notification_bg_low_normal = 0x7f020020;
        public static final int notification_bg_low_pressed = 0x7f020021;
        public static final int notification_bg_normal = 0x7f020022;
        public static final int notification_bg_normal_pressed = 0x7f020023;
        public static final int notification_icon_background = 0x7f020024;
        public static final int notification_template_icon_bg = 0x7f020031;
        public static final int notification_template_icon_low_bg = 0x7f020032;
        public static final int notification_tile_bg = 0x7f020025;
        public static final int notify_panel_notification_icon_bg = 0x7f020026;
        public static final int progress_rounded = 0x7f020027;
        public static final int progress_rounded_bg = 0x7f020028;
        public static final int progress_rounded_fill = 0x7f020029;
        public static final int round_img_bg = 0x7f02002a;
        public static final int round_img_tc = 0x7f02002b;
        public static final int round_pink_panel = 0x7f02002c;
        public static final int stxn = 0x7f02002d;
        public static final int yybj = 0x7f02002e;
        public static final int yytp = 0x7f02002f;
        public static final int zytp = 0x7f020030;
    }

    public static final class id {
        public static final int accessibility_action_clickable_span = 0x7f060009;
        public static final int accessibility_custom_action_0 = 0x7f06000a;
        public static final int accessibility_custom_action_1 = 0x7f06000b;
        public static final int accessibility_custom_action_10 = 0x7f06000c;
        public static final int accessibility_custom_action_11 = 0x7f06000d;
        public static final int accessibility_custom_action_12 = 0x7f06000e;
        public static final int accessibility_custom_action_13 = 0x7f06000f;
        public static final int accessibility_custom_action_14 = 0x7f060010;
        public static final int accessibility_custom_action_15 = 0x7f060011;
        public static final int accessibility_custom_action_16 = 0x7f060012;
        public static final int accessibility_custom_action_17 = 0x7f060013;
        public static final int accessibility_custom_action_18 = 0x7f060014;
        public static final int accessibility_custom_action_19 = 0x7f060015;
        public static final int accessibility_custom_action_2 = 0x7f060016;
        public static final int accessibility_custom_action_20 = 0x7f060017;
        public static final int accessibility_custom_action_21 = 0x7f060018;
        public static final int accessibility_custom_action_22 = 0x7f060019;
        public static final int accessibility_custom_action_23 = 0x7f06001a;
        public static final int accessibility_custom_action_24 = 0x7f06001b;
        public static final int accessibility_custom_action_25 = 0x7f06001c;
        public static final int accessibility_custom_action_26 = 0x7f06001d;
        public static final int accessibility_custom_action_27 = 0x7f06001e;
        public static final int accessibility_custom_action_28 = 0x7f06001f;
        public static final int accessibility_custom_action_29 = 0x7f060020;
        public static final int accessibility_custom_action_3 = 0x7f060021;
        public static final int accessibility_custom_action_30 = 0x7f060022;
        public static final int accessibility_custom_action_31 = 0x7f060023;
        public static final int accessibility_custom_action_4 = 0x7f060024;
        public static final int accessibility_custom_action_5 = 0x7f060025;
        public static final int accessibility_custom_action_6 = 0x7f060026;
        public static final int accessibility_custom_action_7 = 0x7f060027;
        public static final int accessibility_custom_action_8 = 0x7f060028;
        public static final int accessibility_custom_action_9 = 0x7f060029;
        public static final int action_container = 0x7f06009b;
        public static final int action_divider = 0x7f0600a7;
        public static final int action_image = 0x7f06009c;
        public static final int action_text = 0x7f06009d;
        public static final int actions = 0x7f0600a8;
        public static final int async = 0x7f06003d;
        public static final int blocking = 0x7f06003e;
        public static final int bottom_nav_bar = 0x7f060050;
        public static final int btn_car_ok = 0x7f06007d;
        public static final int btn_clear_log = 0x7f06004b;
        public static final int btn_close_float = 0x7f060066;
        public static final int btn_confirm_cmd = 0x7f060048;
        public static final int btn_copy_url = 0x7f060086;
        public static final int btn_download = 0x7f06004c;
        public static final int btn_float = 0x7f06004a;
        public static final int btn_help = 0x7f06004d;
        public static final int btn_item_ok = 0x7f06008d;
        public static final int btn_know = 0x7f06005b;
        public static final int btn_language = 0x7f06004f;
        public static final int btn_other_ok = 0x7f060088;
        public static final int btn_other_pick = 0x7f060087;
        public static final int btn_other_switch = 0x7f06007f;
        public static final int btn_server_cn = 0x7f06006e;
        public static final int btn_server_global = 0x7f06006a;
        public static final int btn_server_kr = 0x7f06006b;
        public static final int btn_server_tw = 0x7f06006c;
        public static final int btn_server_vn = 0x7f06006d;
        public static final int btn_settings_back = 0x7f060053;
        public static final int btn_weapon_ok = 0x7f060091;
        public static final int btn_zhui = 0x7f060049;
        public static final int chronometer = 0x7f0600a6;
        public static final int dialog_button = 0x7f060059;
        public static final int et_cmd = 0x7f060047;
        public static final int et_item_id = 0x7f06008b;
        public static final int et_item_name_display = 0x7f06008c;
        public static final int et_other_id = 0x7f060082;
        public static final int et_other_name = 0x7f060083;
        public static final int et_skin_search = 0x7f06005d;
        public static final int et_weapon_id = 0x7f06008f;
        public static final int et_weapon_name_display = 0x7f060090;
        public static final int forever = 0x7f06003f;
        public static final int fragment_container_view_tag = 0x7f060002;
        public static final int glide_custom_view_target_tag = 0x7f060005;
        public static final int icon = 0x7f06009f;
        public static final int icon_group = 0x7f0600a9;
        public static final int img_log = 0x7f060044;
        public static final int info = 0x7f0600a2;
        public static final int is_pooling_container_tag = 0x7f060006;
        public static final int italic = 0x7f060040;
        public static final int item1 = 0x7f0600aa;
        public static final int item2 = 0x7f0600ab;
        public static final int item3 = 0x7f0600ac;
        public static final int item4 = 0x7f0600ad;
        public static final int item_touch_helper_previous_elevation = 0x7f06003c;
        public static final int iv_avatar = 0x7f06005a;
        public static final int iv_home_round_img = 0x7f060069;
        public static final int iv_logo = 0x7f060055;
        public static final int layout_image_picker = 0x7f060084;
        public static final int line1 = 0x7f06002a;
        public static final int line3 = 0x7f06002b;
        public static final int list_skin = 0x7f06005e;
        public static final int menu_car = 0x7f060063;
        public static final int menu_equip = 0x7f060062;
        public static final int menu_home = 0x7f06005f;
        public static final int menu_music = 0x7f060065;
        public static final int menu_other = 0x7f060064;
        public static final int menu_suit = 0x7f060060;
        public static final int menu_weapon = 0x7f060061;
        public static final int music_holder = 0x7f060079;
        public static final int nav_home = 0x7f060051;
        public static final int nav_music = 0x7f060052;
        public static final int normal = 0x7f060041;
        public static final int notification_background = 0x7f0600a4;
        public static final int notification_main_column = 0x7f0600a0;
        public static final int notification_main_column_container = 0x7f06009e;
        public static final int page_home = 0x7f060042;
        public static final int page_music = 0x7f06004e;
        public static final int panel_car = 0x7f060076;
        public static final int panel_equip = 0x7f060074;
        public static final int panel_other = 0x7f060078;
        public static final int panel_suit = 0x7f060070;
        public static final int panel_weapon = 0x7f060072;
        public static final int pooling_container_listener_holder_tag = 0x7f060007;
        public static final int progress_container = 0x7f060056;
        public static final int progress_fill = 0x7f060057;
        public static final int recycler_car = 0x7f060096;
        public static final int recycler_equip = 0x7f060097;
        public static final int recycler_other = 0x7f060098;
        public static final int recycler_suit = 0x7f060099;
        public static final int recycler_weapon = 0x7f06009a;
        public static final int right_icon = 0x7f0600a3;
        public static final int right_side = 0x7f0600a1;
        public static final int rv_settings = 0x7f060054;
        public static final int scroll_terminal = 0x7f060045;
        public static final int seek_car = 0x7f06007b;
        public static final int seek_other = 0x7f060080;
        public static final int special_effects_controller_view_tag = 0x7f060003;
        public static final int stub_car = 0x7f060075;
        public static final int stub_equip = 0x7f060073;
        public static final int stub_other = 0x7f060077;
        public static final int stub_suit = 0x7f06006f;
        public static final int stub_weapon = 0x7f060071;
        public static final int tag_accessibility_actions = 0x7f06002c;
        public static final int tag_accessibility_clickable_spans = 0x7f06002d;
        public static final int tag_accessibility_heading = 0x7f06002e;
        public static final int tag_accessibility_pane_title = 0x7f06002f;
        public static final int tag_on_apply_window_listener = 0x7f060030;
        public static final int tag_on_receive_content_listener = 0x7f060031;
        public static final int tag_on_receive_content_mime_types = 0x7f060032;
        public static final int tag_screen_reader_focusable = 0x7f060033;
        public static final int tag_state_description = 0x7f060034;
        public static final int tag_transition_group = 0x7f060035;
        public static final int tag_unhandled_key_event_manager = 0x7f060036;
        public static final int tag_unhandled_key_listeners = 0x7f060037;
        public static final int tag_window_insets_animation_callback = 0x7f060038;
        public static final int text = 0x7f060039;
        public static final int text2 = 0x7f06003a;
        public static final int time = 0x7f0600a5;
        public static final int title = 0x7f06003b;
        public static final int tv_car_name = 0x7f06007a;
        public static final int tv_car_val = 0x7f06007c;
        public static final int tv_custom_subtitle = 0x7f060094;
        public static final int tv_custom_title = 0x7f060093;
        public static final int tv_dialog_title = 0x7f06005c;
        public static final int tv_home_title = 0x7f060068;
        public static final int tv_item_name = 0x7f06008a;
        public static final int tv_other_title = 0x7f06007e;
        public static final int tv_other_url = 0x7f060085;
        public static final int tv_other_val = 0x7f060081;
        public static final int tv_percent = 0x7f060058;
        public static final int tv_section = 0x7f060089;
        public static final int tv_stub_title = 0x7f060095;
        public static final int tv_terminal = 0x7f060046;
        public static final int tv_weapon_name = 0x7f06008e;
        public static final int v_left_bar = 0x7f060092;
        public static final int view_flipper_content = 0x7f060067;
        public static final int view_tree_lifecycle_owner = 0x7f060008;
        public static final int view_tree_saved_state_registry_owner = 0x7f060000;
        public static final int view_tree_view_model_store_owner = 0x7f060001;
        public static final int visible_removing_fragment_view_tag = 0x7f060004;
        public static final int zzxx = 0x7f060043;
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 0x7f0b0000;
    }

    public static final class layout {
        public static final int activity_main = 0x7f030000;
        public static final int activity_settings = 0x7f030001;
        public static final int activity_splash = 0x7f030002;
        public static final int custom_dialog = 0x7f030003;
        public static final int dialog_help = 0x7f030004;
        public static final int dialog_skin_select = 0x7f030005;
        public static final int float_icon = 0x7f030006;
        public static final int float_window = 0x7f030007;
        public static final int item_car = 0x7f030008;
        public static final int item_other = 0x7f030009;
        public static final int item_section = 0x7f03000a;
        public static final int item_suit = 0x7f03000b;
        public static final int item_weapon = 0x7f03000c;
        public static final int layout_custom_toast = 0x7f03000d;
        public static final int layout_stub_car = 0x7f03000e;
        public static final int layout_stub_equip = 0x7f03000f;
        public static final int layout_stub_other = 0x7f030010;
        public static final int layout_stub_suit = 0x7f030011;
        public static final int layout_stub_weapon = 0x7f030012;
        public static final int notification_action = 0x7f030013;
        public static final int notification_action_tombstone = 0x7f030014;
        public static final int notification_template_custom_big = 0x7f030015;
        public static final int notification_template_icon_group = 0x7f030016;
        public static final int notification_template_part_chronometer = 0x7f030017;
        public static final int notification_template_part_time = 0x7f030018;
    }

    public static final class menu {
        public static final int example_menu = 0x7f0c0000;
        public static final int example_menu2 = 0x7f0c0001;
    }

    public static final class string {
        public static final int app_name = 0x7f070001;
        public static final int author = 0x7f070002;
        public static final int check_time = 0x7f070008;
        public static final int confirm = 0x7f070006;
        public static final int copy_url = 0x7f07002c;
        public static final int exec_log = 0x7f070004;
        public static final int float_app_name = 0x7f070011;
        public static final int float_channel_desc = 0x7f070010;
        public static final int float_channel_name = 0x7f07000f;
        public static final int float_closed = 0x7f070025;
        public static final int float_running = 0x7f070012;
        public static final int float_started = 0x7f070024;
        public static final int float_window = 0x7f070007;
        public static final int follow_me = 0x7f070003;
        public static final int help = 0x7f07000a;
        public static final int input_hint = 0x7f070005;
        public static final int item_deadbox_skin = 0x7f07002e;
        public static final int item_opened = 0x7f07002f;
        public static final int menu_car = 0x7f070017;
        public static final int menu_equip = 0x7f070016;
        public static final int menu_home = 0x7f070013;
        public static final int menu_music = 0x7f070019;
        public static final int menu_other = 0x7f070018;
        public static final int menu_suit = 0x7f070014;
        public static final int menu_weapon = 0x7f070015;
        public static final int nav_home = 0x7f07000b;
        public static final int nav_music = 0x7f07000c;
        public static final int not_set = 0x7f07002d;
        public static final int off = 0x7f07002a;
        public static final int ok = 0x7f070028;
        public static final int on = 0x7f070029;
        public static final int pick_image = 0x7f07002b;
        public static final int qq_group = 0x7f070009;
        public static final int select_language = 0x7f07000e;
        public static final int server_cn = 0x7f07001e;
        public static final int server_global = 0x7f07001a;
        public static final int server_kr = 0x7f07001b;
        public static final int server_tw = 0x7f07001c;
        public static final int server_vn = 0x7f07001d;
        public static final int slogan = 0x7f07000d;
        public static final int status_bar_notification_info_overflow = 0x7f070000;
        public static final int toast_modified_fmt = 0x7f070027;
        public static final int toast_modified_ok = 0x7f070026;
        public static final int toast_switch_cn = 0x7f070023;
        public static final int toast_switch_global = 0x7f07001f;
        public static final int toast_switch_kr = 0x7f070020;
        public static final int toast_switch_tw = 0x7f070021;
        public static final int toast_switch_vn = 0x7f070022;
    }

    public static final class style {
        public static final int AppTheme = 0x7f0a0008;
        public static final int TextAppearance_Compat_Notification = 0x7f0a0000;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f0a0001;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0a0006;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f0a0002;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f0a0003;
        public static final int ToastAnimationStyle = 0x7f0a0007;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f0a0004;
        public static final int Widget_Compat_NotificationActionText = 0x7f0a0005;
    }

    public static final class styleable {
        public static final int[] Capability = new int[] { 0x7f010001, 0x7f010002 };
        public static final int Capability_queryPatterns = 0;
        public static final int Capability_shortcutMatchRequired = 1;
        public static final int[] ColorStateListItem = new int[] { 0x010101a5, 0x0101031f, 0x01010647, 0x7f010003, 0x7f010004 };
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int ColorStateListItem_android_lStar = 2;
        public static final int ColorStateListItem_alpha = 3;
        public static final int ColorStateListItem_lStar = 4;
        public static final int[] FontFamily = new int[] {
            0x7f010005,
            0x7f010006,
            0x7f010007,
            0x7f010008,
            0x7f010009,
            0x7f01000a,
            0x7f01000b
        };
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
        public static final int FontFamily_fontProviderSystemFontFamily = 6;
        public static final int[] FontFamilyFont = new int[] {
            0x01010532,
            0x01010533,
            0x0101053f,
            0x0101056f,
            0x01010570,
            0x7f01000c,
            0x7f01000d,
            0x7f01000e,
            0x7f01000f,
            0x7f010010
        };
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 6;
        public static final int FontFamilyFont_fontStyle = 5;
        public static final int FontFamilyFont_fontVariationSettings = 8;
        public static final int FontFamilyFont_fontWeight = 7;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int[] Fragment = new int[] { 0x01010003, 0x010100d0, 0x010100d1 };
        public static final int Fragment_android_id = 1;
        public static final int Fragment_android_name = 0;
        public static final int Fragment_android_tag = 2;
        public static final int[] FragmentContainerView = new int[] { 0x01010003, 0x010100d1 };
        public static final int FragmentContainerView_android_name = 0;
        public static final int FragmentContainerView_android_tag = 1;
        public static final int[] GradientColor = new int[] {
            0x0101019d,
            0x0101019e,
            0x010101a1,
            0x010101a2,
            0x010101a3,
            0x010101a4,
            0x01010201,
            0x0101020b,
            0x01010510,
            0x01010511,
            0x01010512,
            0x01010513
        };
        public static final int[] GradientColorItem = new int[] { 0x010101a5, 0x01010514 };
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;
        public static final int[] RecyclerView = new int[] {
            0x010100c4,
            0x010100eb,
            0x010100f1,
            0x7f010012,
            0x7f010013,
            0x7f010014,
            0x7f010015,
            0x7f010016,
            0x7f010017,
            0x7f010018,
            0x7f010019,
            0x7f01001a
        };
        public static final int RecyclerView_android_clipToPadding = 1;
        public static final int RecyclerView_android_descendantFocusability = 2;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 7;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 10;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 11;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 8;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 9;
        public static final int RecyclerView_layoutManager = 3;
        public static final int RecyclerView_reverseLayout = 5;
        public static final int RecyclerView_spanCount = 4;
        public static final int RecyclerView_stackFromEnd = 6;
    }

}
