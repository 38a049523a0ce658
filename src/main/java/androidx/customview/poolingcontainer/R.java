package androidx.customview.poolingcontainer;

public final class R {

    public static final class animator {
        public static final int fragment_open_enter = 2131034116;
        public static final int fragment_open_exit = 2131034117;
        public static final int fragment_close_enter = 2131034112;
        public static final int fragment_close_exit = 2131034113;
        public static final int fragment_fade_enter = 2131034114;
        public static final int fragment_fade_exit = 2131034115;
    }

    public static final class anim {
        public static final int fragment_fast_out_extra_slow_in = 2130968576;
        public static final int slide_in_right = 2130968577;
    }

    public static final class attr {
        public static final int alpha = 2130771971;
        public static final int fastScrollEnabled = 2130771990;
        public static final int fastScrollHorizontalThumbDrawable = 2130771993;
        public static final int fastScrollHorizontalTrackDrawable = 2130771994;
        public static final int fastScrollVerticalThumbDrawable = 2130771991;
        public static final int fastScrollVerticalTrackDrawable = 2130771992;
        public static final int font = 2130771981;
        public static final int fontProviderAuthority = 2130771973;
        public static final int fontProviderCerts = 2130771976;
        public static final int fontProviderFetchStrategy = 2130771977;
        public static final int fontProviderFetchTimeout = 2130771978;
        public static final int fontProviderPackage = 2130771974;
        public static final int fontProviderQuery = 2130771975;
        public static final int fontProviderSystemFontFamily = 2130771979;
        public static final int fontStyle = 2130771980;
        public static final int fontVariationSettings = 2130771983;
        public static final int fontWeight = 2130771982;
        public static final int lStar = 2130771972;
        public static final int layoutManager = 2130771986;
        public static final int nestedScrollViewStyle = 2130771968;
        public static final int queryPatterns = 2130771969;
        public static final int recyclerViewStyle = 2130771985;
        public static final int reverseLayout = 2130771988;
        public static final int shortcutMatchRequired = 2130771970;
        public static final int spanCount = 2130771987;
        public static final int stackFromEnd = 2130771989;
        public static final int ttcIndex = 2130771984;
    }

    public static final class color {
        public static final int androidx_core_ripple_material_light = 2131296257;

        public static final int colorPrimary = 2131296260;

        public static final int androidx_core_secondary_text_default_material_light = 2131296258;

        public static final int colorPrimaryDark = 2131296261;

        public static final int notification_icon_bg_color = 2131296259;

        public static final int notification_action_color_filter = 2131296256;

        public static final int nav_icon_tint = 2131296263;
        public static final int nav_text_color = 2131296264;
        public static final int colorAccent = 2131296262;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131230724;
        public static final int compat_button_inset_vertical_material = 2131230725;
        public static final int compat_button_padding_horizontal_material = 2131230726;
        public static final int compat_button_padding_vertical_material = 2131230727;
        public static final int compat_control_corner_material = 2131230728;
        public static final int compat_notification_large_icon_max_height = 2131230729;
        public static final int compat_notification_large_icon_max_width = 2131230730;
        public static final int fastscroll_default_thickness = 2131230742;
        public static final int fastscroll_margin = 2131230743;
        public static final int fastscroll_minimum_range = 2131230744;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131230745;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131230746;
        public static final int item_touch_helper_swipe_escape_velocity = 2131230747;
        public static final int notification_action_icon_size = 2131230731;
        public static final int notification_action_text_size = 2131230732;
        public static final int notification_big_circle_margin = 2131230733;
        public static final int notification_content_margin_start = 2131230721;
        public static final int notification_large_icon_height = 2131230734;
        public static final int notification_large_icon_width = 2131230735;
        public static final int notification_main_column_padding_top = 2131230722;
        public static final int notification_media_narrow_margin = 2131230723;
        public static final int notification_right_icon_size = 2131230736;
        public static final int notification_right_side_padding_top = 2131230720;
        public static final int notification_small_icon_background_padding = 2131230737;
        public static final int notification_small_icon_size_as_large = 2131230738;
        public static final int notification_subtext_size = 2131230739;
        public static final int notification_top_pad = 2131230740;
        public static final int notification_top_pad_large_text = 2131230741;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification_Info = 2131361793;

        public static final int TextAppearance_Compat_Notification_Title = 2131361795;

        public static final int TextAppearance_Compat_Notification_Line2 = 2131361798;
        public static final int AppTheme = 2131361800;
        public static final int TextAppearance_Compat_Notification_Time = 2131361794;
        public static final int Widget_Compat_NotificationActionText = 2131361797;
        public static final int Widget_Compat_NotificationActionContainer = 2131361796;
        public static final int ToastAnimationStyle = 2131361799;
        public static final int TextAppearance_Compat_Notification = 2131361792;
    }

    public static final class id {
        public static final int forever = 2131099711;

        public static final int async = 2131099709;

        public static final int blocking = 2131099710;
        public static final int line3 = 2131099691;
        public static final int line1 = 2131099690;

        public static final int normal = 2131099713;

        public static final int italic = 2131099712;
        public static final int action_divider = 2131099815;
        public static final int tag_transition_group = 2131099701;
        public static final int page_home = 2131099714;

        public static final int view_flipper_content = 2131099751;
        public static final int tag_accessibility_actions = 2131099692;
        public static final int special_effects_controller_view_tag = 2131099651;
        public static final int btn_item_ok = 2131099789;
        public static final int tag_accessibility_pane_title = 2131099695;

        public static final int accessibility_custom_action_27 = 2131099678;

        public static final int accessibility_custom_action_28 = 2131099679;
        public static final int et_cmd = 2131099719;
        public static final int accessibility_custom_action_29 = 2131099680;
        public static final int progress_fill = 2131099735;

        public static final int accessibility_custom_action_22 = 2131099673;

        public static final int accessibility_custom_action_23 = 2131099674;

        public static final int accessibility_custom_action_20 = 2131099671;

        public static final int accessibility_custom_action_21 = 2131099672;
        public static final int tag_on_apply_window_listener = 2131099696;
        public static final int btn_download = 2131099724;
        public static final int btn_float = 2131099722;
        public static final int rv_settings = 2131099732;
        public static final int menu_home = 2131099743;
        public static final int accessibility_custom_action_17 = 2131099667;

        public static final int accessibility_custom_action_18 = 2131099668;
        public static final int tv_dialog_title = 2131099740;

        public static final int accessibility_custom_action_19 = 2131099669;
        public static final int tv_terminal = 2131099718;

        public static final int accessibility_custom_action_12 = 2131099662;

        public static final int accessibility_custom_action_13 = 2131099663;

        public static final int btn_clear_log = 2131099723;

        public static final int accessibility_custom_action_14 = 2131099664;

        public static final int bottom_nav_bar = 2131099728;

        public static final int accessibility_custom_action_15 = 2131099665;

        public static final int accessibility_custom_action_16 = 2131099666;
        public static final int tv_car_val = 2131099772;
        public static final int pooling_container_listener_holder_tag;
        public static final int accessibility_custom_action_10 = 2131099660;
        public static final int accessibility_custom_action_11 = 2131099661;
        public static final int seek_car = 2131099771;
        public static final int accessibility_custom_action_31 = 2131099683;
        public static final int tag_window_insets_animation_callback = 2131099704;
        public static final int text2 = 2131099706;
        public static final int text = 2131099705;
        public static final int accessibility_action_clickable_span = 2131099657;
        public static final int accessibility_custom_action_30 = 2131099682;
        public static final int icon = 2131099807;
        public static final int view_tree_view_model_store_owner = 2131099649;
        public static final int tag_state_description = 2131099700;
        public static final int view_tree_lifecycle_owner = 2131099656;
        public static final int tv_section = 2131099785;
        public static final int panel_car = 2131099766;
        public static final int accessibility_custom_action_8 = 2131099688;
        public static final int btn_car_ok = 2131099773;
        public static final int accessibility_custom_action_9 = 2131099689;
        public static final int chronometer = 2131099814;
        public static final int menu_music = 2131099749;
        public static final int progress_container = 2131099734;
        public static final int menu_other = 2131099748;
        public static final int accessibility_custom_action_2 = 2131099670;

        public static final int accessibility_custom_action_3 = 2131099681;

        public static final int tag_unhandled_key_listeners = 2131099703;
        public static final int accessibility_custom_action_0 = 2131099658;

        public static final int accessibility_custom_action_1 = 2131099659;
        public static final int stub_equip = 2131099763;
        public static final int accessibility_custom_action_6 = 2131099686;

        public static final int accessibility_custom_action_7 = 2131099687;

        public static final int time = 2131099813;
        public static final int accessibility_custom_action_4 = 2131099684;

        public static final int accessibility_custom_action_5 = 2131099685;
        public static final int notification_main_column = 2131099808;
        public static final int et_other_id = 2131099778;
        public static final int action_image = 2131099804;
        public static final int item_touch_helper_previous_elevation = 2131099708;
        public static final int nav_home = 2131099729;
        public static final int tag_accessibility_clickable_spans = 2131099693;
        public static final int btn_confirm_cmd = 2131099720;
        public static final int action_text = 2131099805;
        public static final int btn_language = 2131099727;
        public static final int panel_weapon = 2131099762;
        public static final int dialog_button = 2131099737;
        public static final int tag_unhandled_key_event_manager = 2131099702;
        public static final int accessibility_custom_action_24 = 2131099675;

        public static final int accessibility_custom_action_25 = 2131099676;

        public static final int accessibility_custom_action_26 = 2131099677;

        public static final int et_weapon_name_display = 2131099792;
        public static final int iv_logo = 2131099733;
        public static final int tag_on_receive_content_mime_types = 2131099698;
        public static final int nav_music = 2131099730;
        public static final int tag_screen_reader_focusable = 2131099699;
        public static final int menu_suit = 2131099744;
        public static final int btn_server_tw = 2131099756;
        public static final int tv_item_name = 2131099786;
        public static final int right_side = 2131099809;
        public static final int btn_other_ok = 2131099784;
        public static final int stub_suit = 2131099759;
        public static final int layout_image_picker = 2131099780;
        public static final int et_item_name_display = 2131099788;
        public static final int recycler_weapon = 2131099802;
        public static final int et_item_id = 2131099787;
        public static final int recycler_car = 2131099798;
        public static final int recycler_suit = 2131099801;
        public static final int btn_other_pick = 2131099783;
        public static final int iv_home_round_img = 2131099753;
        public static final int music_holder = 2131099769;
        public static final int menu_equip = 2131099746;
        public static final int menu_car = 2131099747;
        public static final int btn_server_cn = 2131099758;
        public static final int recycler_other = 2131099800;
        public static final int tv_car_name = 2131099770;
        public static final int tag_accessibility_heading = 2131099694;
        public static final int panel_suit = 2131099760;
        public static final int et_skin_search = 2131099741;
        public static final int tag_on_receive_content_listener = 2131099697;
        public static final int glide_custom_view_target_tag = 2131099653;
        public static final int tv_other_url = 2131099781;
        public static final int btn_copy_url = 2131099782;
        public static final int btn_other_switch = 2131099775;
        public static final int btn_weapon_ok = 2131099793;
        public static final int stub_weapon = 2131099761;
        public static final int seek_other = 2131099776;
        public static final int right_icon = 2131099811;
        public static final int is_pooling_container_tag;
        public static final int item3 = 2131099820;
        public static final int item2 = 2131099819;
        public static final int item1 = 2131099818;

        public static final int notification_background = 2131099812;
        public static final int tv_other_val = 2131099777;
        public static final int view_tree_saved_state_registry_owner = 2131099648;
        public static final int btn_close_float = 2131099750;

        public static final int btn_help = 2131099725;
        public static final int visible_removing_fragment_view_tag = 2131099652;
        public static final int btn_know = 2131099739;

        public static final int fragment_container_view_tag = 2131099650;
        public static final int panel_equip = 2131099764;
        public static final int stub_car = 2131099765;

        public static final int tv_other_title = 2131099774;
        public static final int recycler_equip = 2131099799;

        public static final int iv_avatar = 2131099738;
        public static final int item4 = 2131099821;
        public static final int tv_stub_title = 2131099797;

        public static final int tv_home_title = 2131099752;

        public static final int title = 2131099707;

        public static final int menu_weapon = 2131099745;
        public static final int scroll_terminal = 2131099717;

        public static final int zzxx = 2131099715;

        public static final int btn_server_vn = 2131099757;

        public static final int tv_custom_subtitle = 2131099796;
        public static final int icon_group = 2131099817;

        public static final int action_container = 2131099803;
        public static final int actions = 2131099816;
        public static final int btn_server_global = 2131099754;
        public static final int btn_server_kr = 2131099755;
        public static final int btn_settings_back = 2131099731;
        public static final int btn_zhui = 2131099721;
        public static final int et_other_name = 2131099779;
        public static final int et_weapon_id = 2131099791;
        public static final int img_log = 2131099716;
        public static final int info = 2131099810;
        public static final int list_skin = 2131099742;
        public static final int notification_main_column_container = 2131099806;
        public static final int page_music = 2131099726;
        public static final int panel_other = 2131099768;
        public static final int stub_other = 2131099767;
        public static final int tv_custom_title = 2131099795;
        public static final int tv_percent = 2131099736;
        public static final int tv_weapon_name = 2131099790;
        public static final int v_left_bar = 2131099794;

        static {
            is_pooling_container_tag = 2131099654;
            pooling_container_listener_holder_tag = 2131099655;
        }
    }

    public static final class drawable {
        public static final int bg_custom_toast = 2130837504;

        public static final int bg_edit = 2130837505;

        public static final int zytp = 2130837552;

        public static final int main_bg = 2130837530;

        public static final int green_round_btn = 2130837523;

        public static final int notification_bg = 2130837534;

        public static final int menu_btn_normal = 2130837531;

        public static final int notification_tile_bg = 2130837541;

        public static final int circle_border = 2130837519;

        public static final int btn_green = 2130837515;

        public static final int edit_border = 2130837522;

        public static final int dialog_round_bg = 2130837521;

        public static final int notification_action_background = 2130837533;

        public static final int jz = 2130837529;

        public static final int ic_nav_music = 2130837526;

        public static final int yytp = 2130837551;

        public static final int img_mid_round = 2130837527;

        public static final int ic_nav_home = 2130837525;

        public static final int menu_btn_select = 2130837532;

        public static final int bg_lang_btn = 2130837507;

        public static final int notification_bg_low_normal = 2130837536;

        public static final int ic_language = 2130837524;
        public static final int bg_liquid_glass = 2130837508;

        public static final int notification_bg_low_pressed = 2130837537;

        public static final int notification_bg_normal = 2130837538;

        public static final int bg_nav_item = 2130837510;

        public static final int round_img_bg = 2130837546;

        public static final int round_img_tc = 2130837547;

        public static final int bg_nav_selected = 2130837511;
        public static final int circle_green = 2130837520;

        public static final int bg_nav_bar = 2130837509;

        public static final int notify_panel_notification_icon_bg = 2130837542;
        public static final int notification_icon_background = 2130837540;
        public static final int progress_rounded = 2130837543;
        public static final int btn_blue = 2130837512;

        public static final int bg_edit_gray = 2130837506;
        public static final int btn_confirm = 2130837513;
        public static final int btn_gray = 2130837514;
        public static final int btn_normal_bg = 2130837516;
        public static final int btn_orange = 2130837517;
        public static final int btn_select_bg = 2130837518;
        public static final int notification_bg_low = 2130837535;
        public static final int notification_bg_normal_pressed = 2130837539;
        public static final int notification_template_icon_bg = 2130837553;
        public static final int notification_template_icon_low_bg = 2130837554;
        public static final int progress_rounded_bg = 2130837544;
        public static final int progress_rounded_fill = 2130837545;
        public static final int round_pink_panel = 2130837548;
        public static final int stxn = 2130837549;
        public static final int yybj = 2130837550;
    }

    public static final class string {
        public static final int menu_suit = 2131165204;
        public static final int app_name = 2131165185;
        public static final int check_time = 2131165192;
        public static final int nav_home = 2131165195;
        public static final int qq_group = 2131165193;
        public static final int author = 2131165186;

        public static final int toast_switch_vn = 2131165218;
        public static final int status_bar_notification_info_overflow = 2131165184;
        public static final int select_language = 2131165198;

        public static final int help = 2131165194;

        public static final int float_window = 2131165191;
        public static final int off = 2131165226;
        public static final int pick_image = 2131165227;

        public static final int toast_modified_ok = 2131165222;
        public static final int menu_other = 2131165208;
        public static final int float_app_name = 2131165201;
        public static final int on = 2131165225;
        public static final int server_global = 2131165210;

        public static final int exec_log = 2131165188;

        public static final int confirm = 2131165190;

        public static final int not_set = 2131165229;

        public static final int toast_switch_cn = 2131165219;
        public static final int toast_switch_tw = 2131165217;
        public static final int menu_car = 2131165207;
        public static final int follow_me = 2131165187;
        public static final int ok = 2131165224;

        public static final int slogan = 2131165197;
        public static final int server_kr = 2131165211;

        public static final int copy_url = 2131165228;
        public static final int item_deadbox_skin = 2131165230;
        public static final int item_opened = 2131165231;

        public static final int float_started = 2131165220;
        public static final int float_channel_desc = 2131165200;
        public static final int toast_switch_kr = 2131165216;
        public static final int float_closed = 2131165221;

        public static final int input_hint = 2131165189;
        public static final int toast_modified_fmt = 2131165223;

        public static final int float_channel_name = 2131165199;
        public static final int menu_music = 2131165209;

        public static final int server_cn = 2131165214;

        public static final int menu_home = 2131165203;

        public static final int server_tw = 2131165212;

        public static final int toast_switch_global = 2131165215;

        public static final int float_running = 2131165202;

        public static final int menu_weapon = 2131165205;
        public static final int server_vn = 2131165213;
        public static final int menu_equip = 2131165206;
        public static final int nav_music = 2131165196;
    }

    public static final class layout {
        public static final int activity_main = 2130903040;
        public static final int dialog_help = 2130903044;
        public static final int activity_settings = 2130903041;

        public static final int float_window = 2130903047;
        public static final int activity_splash = 2130903042;

        public static final int float_icon = 2130903046;
        public static final int dialog_skin_select = 2130903045;

        public static final int item_section = 2130903050;

        public static final int item_car = 2130903048;

        public static final int layout_stub_car = 2130903054;

        public static final int item_weapon = 2130903052;

        public static final int layout_stub_suit = 2130903057;

        public static final int layout_stub_weapon = 2130903058;

        public static final int item_suit = 2130903051;

        public static final int item_other = 2130903049;

        public static final int layout_stub_other = 2130903056;

        public static final int layout_stub_equip = 2130903055;

        public static final int layout_custom_toast = 2130903053;

        public static final int custom_dialog = 2130903043;
        public static final int notification_action = 2130903059;
        public static final int notification_action_tombstone = 2130903060;
        public static final int notification_template_custom_big = 2130903061;
        public static final int notification_template_icon_group = 2130903062;
        public static final int notification_template_part_chronometer = 2130903063;
        public static final int notification_template_part_time = 2130903064;
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131427328;
    }

    public static final class menu {
        public static final int example_menu = 2131492864;
        public static final int example_menu2 = 2131492865;
    }

    public static final class styleable {
        public static final int RecyclerView_android_orientation = 0;

        public static final int RecyclerView_layoutManager = 3;

        public static final int RecyclerView_android_descendantFocusability = 2;
        public static final int RecyclerView_android_clipToPadding = 1;
        public static final int GradientColorItem_android_color = 0;
        public static final int ColorStateListItem_lStar = 4;
        public static final int ColorStateListItem_alpha = 3;
        public static final int Fragment_android_tag = 2;
        public static final int Fragment_android_id = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;

        public static final int ColorStateListItem_android_alpha = 1;
        public static final int FontFamilyFont_font = 6;
        public static final int Capability_shortcutMatchRequired = 1;
        public static final int FontFamilyFont_fontVariationSettings = 8;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 9;

        public static final int FontFamilyFont_fontStyle = 5;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int ColorStateListItem_android_lStar = 2;
        public static final int FragmentContainerView_android_tag = 1;
        public static final int RecyclerView_reverseLayout = 5;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int GradientColorItem_android_offset = 1;
        public static final int FragmentContainerView_android_name = 0;
        public static final int RecyclerView_spanCount = 4;

        public static final int FontFamilyFont_fontWeight = 7;

        public static final int GradientColor_android_startX = 8;

        public static final int GradientColor_android_endX = 10;

        public static final int GradientColor_android_startY = 9;

        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int FontFamilyFont_android_font = 0;
        public static final int Capability_queryPatterns = 0;
        public static final int ColorStateListItem_android_color = 0;

        public static final int FontFamily_fontProviderSystemFontFamily = 6;
        public static final int RecyclerView_fastScrollEnabled = 7;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int GradientColor_android_tileMode = 6;
        public static final int[] GradientColor = new int[]{
                android.R.attr.startColor,
                android.R.attr.endColor, android.R.attr.type,

                android.R.attr.centerX, android.R.attr.centerY, android.R.attr.gradientRadius,

                android.R.attr.tileMode, android.R.attr.centerColor, android.R.attr.startX, android.R.attr.startY,

                android.R.attr.endX, android.R.attr.endY,
        };

        public static final int FontFamilyFont_android_fontStyle = 2;

        public static final int FontFamily_fontProviderCerts = 3;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_endColor = 1;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int[] ColorStateListItem = new int[]{
                android.R.attr.color,
                android.R.attr.alpha, android.R.attr.lStar,

                R.attr.alpha, R.attr.lStar,
        };
        public static final int Fragment_android_name = 0;

        public static final int[] FontFamilyFont = new int[]{
                android.R.attr.font,
                android.R.attr.fontWeight, android.R.attr.fontStyle, android.R.attr.ttcIndex,
                android.R.attr.fontVariationSettings,

                R.attr.fontStyle, R.attr.font,

                R.attr.fontWeight,

                R.attr.fontVariationSettings,
                R.attr.ttcIndex,
        };

        public static final int[] GradientColorItem = new int[]{
                android.R.attr.color,
                android.R.attr.offset,
        };

        public static final int[] FontFamily = new int[]{
                R.attr.fontProviderAuthority,
                R.attr.fontProviderPackage, R.attr.fontProviderQuery, R.attr.fontProviderCerts,

                R.attr.fontProviderFetchStrategy,

                R.attr.fontProviderFetchTimeout,

                R.attr.fontProviderSystemFontFamily,
        };

        public static final int[] Capability = new int[]{
                R.attr.queryPatterns,
                R.attr.shortcutMatchRequired,
        };
        public static final int FontFamily_fontProviderQuery = 2;

        public static final int RecyclerView_stackFromEnd = 6;

        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 8;

        public static final int GradientColor_android_centerColor = 7;
        public static final int[] FragmentContainerView = new int[]{
                android.R.attr.name,
                android.R.attr.tag,
        };
        public static final int[] Fragment = new int[]{
                android.R.attr.name,
                android.R.attr.id,
                android.R.attr.tag,
        };

        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 11;

        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 10;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int[] RecyclerView = new int[]{
                android.R.attr.orientation,
                android.R.attr.clipToPadding,
                android.R.attr.descendantFocusability,
                R.attr.layoutManager,
                R.attr.spanCount,
                R.attr.reverseLayout,
                R.attr.stackFromEnd,
                R.attr.fastScrollEnabled,
                R.attr.fastScrollVerticalThumbDrawable,
                R.attr.fastScrollVerticalTrackDrawable,
                R.attr.fastScrollHorizontalThumbDrawable,
                R.attr.fastScrollHorizontalTrackDrawable,
        };
        public static final int GradientColor_android_type = 2;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int FontFamily_fontProviderAuthority = 0;
    }
}
