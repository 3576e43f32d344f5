package com.ai.artgenerator;

public final class R {

    private R() {
    }

    public static final class anim {
        private anim() {
        }

        public static final int fade_in = 2130771996;
        public static final int fade_out = 2130771997;
        public static final int slide_in_left = 2130772018;
        public static final int slide_out_right = 2130772019;
    }

    public static final class array {
        private array() {
        }

        public static final int prohibitedWords = 2130903040;
    }

    public static final class color {
        private color() {
        }

        public static final int black = 2131099681;
        public static final int bottom_bar_color = 2131099682;
        public static final int colorPrimary = 2131099700;
        public static final int device_item_color = 2131099750;
        public static final int device_selected_item_color = 2131099751;
        public static final int device_unselected_item_color = 2131099752;
        public static final int menu_text_color = 2131100331;
        public static final int menu_text_exit_color = 2131100332;
        public static final int model_end_color = 2131100333;
        public static final int model_start_color = 2131100334;
        public static final int purple_200 = 2131100405;
        public static final int purple_700 = 2131100406;
        public static final int rating_color = 2131100407;
        public static final int rating_color_selected = 2131100408;
        public static final int style_end_color = 2131100415;
        public static final int style_start_color = 2131100416;
        public static final int teal_200 = 2131100423;
        public static final int teal_700 = 2131100424;
        public static final int transparent = 2131100427;
        public static final int white = 2131100428;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int bottom_margin = 2131165926;
        public static final int left_margin = 2131166004;
        public static final int right_margin = 2131166615;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int ad_badge = 2131230842;
        public static final int app_icon = 2131230845;
        public static final int back_arrow = 2131230848;
        public static final int background_fill = 2131230849;
        public static final int baseline_close_24 = 2131230850;
        public static final int baseline_search_24 = 2131230851;
        public static final int bootom_sheet_rounded = 2131230852;
        public static final int bottom_sheet_top_rounded = 2131230853;
        public static final int btn_bg = 2131230854;
        public static final int custom_seekbar_background = 2131230882;
        public static final int custom_thumb = 2131230883;
        public static final int custom_track = 2131230884;
        public static final int delete_icon = 2131230885;
        public static final int delete_slecetd_icon = 2131230886;
        public static final int device_corner_rounded = 2131230892;
        public static final int device_selected_corner_rounded = 2131230893;
        public static final int dialog_corner_rounded = 2131230894;
        public static final int dialog_rounded = 2131230895;
        public static final int dialog_rounded_for_ad_button = 2131230896;
        public static final int dr_five_p_four = 2131230897;
        public static final int dr_four_p_five = 2131230898;
        public static final int dr_nine_p_sixt = 2131230899;
        public static final int dr_one_p_one = 2131230900;
        public static final int dr_one_p_two = 2131230901;
        public static final int dr_sixt_p_nine = 2131230902;
        public static final int dr_three_p_four = 2131230903;
        public static final int dr_three_p_two = 2131230904;
        public static final int dr_two_p_three = 2131230905;
        public static final int drawer_open = 2131230906;
        public static final int edit_result = 2131230907;
        public static final int exit_icon = 2131230908;
        public static final int forward_icon = 2131230909;
        public static final int generate_corner_rounded = 2131230910;
        public static final int gradient_border = 2131230913;
        public static final int gradient_border_color = 2131230914;
        public static final int histor_selected = 2131230915;
        public static final int history_selector = 2131230916;
        public static final int history_unselected = 2131230917;
        public static final int home_selected = 2131230918;
        public static final int home_selector = 2131230919;
        public static final int home_unselected = 2131230920;
        public static final int ic_launcher_background = 2131230925;
        public static final int ic_launcher_foreground = 2131230926;
        public static final int ic_stat_onesignal_default = 2131230936;
        public static final int info_icon = 2131230937;
        public static final int inspiration_selected = 2131230938;
        public static final int inspiration_selector = 2131230939;
        public static final int inspiration_unselecetd = 2131230940;
        public static final int language_icon = 2131230941;
        public static final int limit_cancel = 2131230942;
        public static final int loading_dialog_rounded = 2131230943;
        public static final int menu_forward_icon = 2131230965;
        public static final int microphone = 2131230966;
        public static final int model1 = 2131230967;
        public static final int model10 = 2131230968;
        public static final int model11 = 2131230969;
        public static final int model12 = 2131230970;
        public static final int model13 = 2131230971;
        public static final int model14 = 2131230972;
        public static final int model15 = 2131230973;
        public static final int model16 = 2131230974;
        public static final int model2 = 2131230975;
        public static final int model3 = 2131230976;
        public static final int model4 = 2131230977;
        public static final int model5 = 2131230978;
        public static final int model6 = 2131230979;
        public static final int model7 = 2131230980;
        public static final int model8 = 2131230981;
        public static final int model9 = 2131230982;
        public static final int model_bg = 2131230983;
        public static final int model_corner_rounded = 2131230984;
        public static final int more_app_icon = 2131230985;
        public static final int policy_icon = 2131231041;
        public static final int rate_us_dialog_rounded = 2131231042;
        public static final int rate_us_icon = 2131231043;
        public static final int round_corners_2dp = 2131231044;
        public static final int rounded_loading_dialog_background = 2131231045;
        public static final int rounded_rating_bardercolor = 2131231046;
        public static final int rounded_subcscriber_dialog_barder_nocolor = 2131231047;
        public static final int rounded_subcscriber_dialog_bardercolor = 2131231048;
        public static final int save_corner_rounded = 2131231049;
        public static final int save_result = 2131231050;
        public static final int search_corner_rounded = 2131231051;
        public static final int search_icon = 2131231052;
        public static final int selected_show = 2131231053;
        public static final int shape_corner_ad = 2131231054;
        public static final int shape_native_ad_banner = 2131231055;
        public static final int share_app_icon = 2131231056;
        public static final int share_icon = 2131231057;
        public static final int share_selected_icon = 2131231058;
        public static final int splash_bg = 2131231059;
        public static final int style1 = 2131231060;
        public static final int style10 = 2131231061;
        public static final int style11 = 2131231062;
        public static final int style12 = 2131231063;
        public static final int style13 = 2131231064;
        public static final int style14 = 2131231065;
        public static final int style15 = 2131231066;
        public static final int style16 = 2131231067;
        public static final int style17 = 2131231068;
        public static final int style2 = 2131231069;
        public static final int style3 = 2131231070;
        public static final int style4 = 2131231071;
        public static final int style5 = 2131231072;
        public static final int style6 = 2131231073;
        public static final int style7 = 2131231074;
        public static final int style8 = 2131231075;
        public static final int style9 = 2131231076;
        public static final int style_bg = 2131231077;
        public static final int style_corner_rounded = 2131231078;
        public static final int subscribe_bg = 2131231079;
        public static final int subscribe_cancel = 2131231080;
        public static final int subscribe_img = 2131231081;
        public static final int tab_selected = 2131231082;
        public static final int test_flower = 2131231083;
        public static final int toolbar_gold = 2131231085;
        public static final int watermark = 2131231097;
    }

    public static final class id {
        private id() {
        }

        public static final int HistoryFragment = 2131296261;
        public static final int InspirationFragment = 2131296262;
        public static final int action_HistoryFragment_to_profileFragment = 2131296307;
        public static final int action_HistoryFragment_to_resultViewFragment = 2131296308;
        public static final int action_InspirationFragment_to_homeFragment = 2131296309;
        public static final int action_InspirationFragment_to_profileFragment = 2131296310;
        public static final int action_generatePromptFragment_to_generatePrompt = 2131296321;
        public static final int action_generatePromptFragment_to_resultFragment = 2131296322;
        public static final int action_generatePrompt_to_resultFragment = 2131296323;
        public static final int action_homeEidtFragment_to_advanceSettingFragment = 2131296324;
        public static final int action_homeEidtFragment_to_modelFragment = 2131296325;
        public static final int action_homeEidtFragment_to_resultFragment = 2131296326;
        public static final int action_homeEidtFragment_to_resultFragment2 = 2131296327;
        public static final int action_homeEidtFragment_to_styleFragment = 2131296328;
        public static final int action_homeFragment_to_HistoryFragment = 2131296329;
        public static final int action_homeFragment_to_advanceSettingFragment = 2131296330;
        public static final int action_homeFragment_to_generatePrompt = 2131296331;
        public static final int action_homeFragment_to_generatePromptFragment = 2131296332;
        public static final int action_homeFragment_to_languageFragment = 2131296333;
        public static final int action_homeFragment_to_modelFragment = 2131296334;
        public static final int action_homeFragment_to_profileFragment = 2131296335;
        public static final int action_homeFragment_to_resultFragment = 2131296336;
        public static final int action_homeFragment_to_styleFragment = 2131296337;
        public static final int action_profileFragment_self = 2131296344;
        public static final int action_profileFragment_to_HistoryFragment = 2131296345;
        public static final int action_profileFragment_to_InspirationFragment = 2131296346;
        public static final int action_profileFragment_to_homeFragment2 = 2131296347;
        public static final int action_resultFragment_to_advanceSettingFragment = 2131296348;
        public static final int action_resultFragment_to_homeEidtFragment = 2131296349;
        public static final int action_resultFragment_to_homeFragment = 2131296350;
        public static final int action_resultFragment_to_modelFragment = 2131296351;
        public static final int action_resultFragment_to_resultviewFragment = 2131296352;
        public static final int action_resultFragment_to_styleFragment = 2131296353;
        public static final int ad_app_icon = 2131296357;
        public static final int ad_attribute = 2131296358;
        public static final int ad_body = 2131296359;
        public static final int ad_call_to_action = 2131296360;
        public static final int ad_headline = 2131296361;
        public static final int ad_media = 2131296362;
        public static final int admob_native_container = 2131296366;
        public static final int advanceSettingFragment = 2131296367;
        public static final int blank_screen = 2131296386;
        public static final int bottomSheet = 2131296389;
        public static final int bottomSheetFragment = 2131296390;
        public static final int btn_cancel = 2131296398;
        public static final int btn_clear = 2131296399;
        public static final int btn_close_ad = 2131296400;
        public static final int btn_generate = 2131296401;
        public static final int btn_generate1 = 2131296402;
        public static final int btn_no = 2131296403;
        public static final int btn_premium = 2131296404;
        public static final int btn_subscribe = 2131296405;
        public static final int btn_try = 2131296406;
        public static final int btn_watch_ad = 2131296407;
        public static final int btn_yes = 2131296408;
        public static final int cardView = 2131296412;
        public static final int colorSeekBar_cfg = 2131296430;
        public static final int colorSeekBar_step = 2131296431;
        public static final int constraintLayout2 = 2131296434;
        public static final int dateTextView = 2131296448;
        public static final int dialog_description = 2131296461;
        public static final int editTextSearch = 2131296480;
        public static final int edit_text_layout = 2131296482;
        public static final int edit_text_layout1 = 2131296483;
        public static final int edt_generate_prompt = 2131296484;
        public static final int edt_generate_prompt1 = 2131296485;
        public static final int edt_keyword = 2131296486;
        public static final int edt_keyword1 = 2131296487;
        public static final int edt_prompt = 2131296488;
        public static final int edt_seed = 2131296489;
        public static final int exit = 2131296498;
        public static final int general = 2131296518;
        public static final int generatePrompt = 2131296519;
        public static final int generatePromptFragment = 2131296520;
        public static final int group2 = 2131296531;
        public static final int group_no_history = 2131296533;
        public static final int group_show = 2131296534;
        public static final int guideLineBottom = 2131296536;
        public static final int guideLineBottom1 = 2131296537;
        public static final int guideLineLeft = 2131296538;
        public static final int guideLineLeft1 = 2131296539;
        public static final int guideLineRight = 2131296540;
        public static final int guideLineRight1 = 2131296541;
        public static final int guideLineTop = 2131296542;
        public static final int guideLineTop1 = 2131296543;
        public static final int guideline = 2131296544;
        public static final int guideline1 = 2131296545;
        public static final int guidelineBottom = 2131296546;
        public static final int guidelineLeft = 2131296547;
        public static final int guidelineRight = 2131296548;
        public static final int guidelineTop = 2131296549;
        public static final int header_back = 2131296551;
        public static final int header_layout = 2131296552;
        public static final int homeEidtFragment = 2131296557;
        public static final int homeFragment = 2131296558;
        public static final int imageView = 2131296567;
        public static final int imageViewClose = 2131296568;
        public static final int imageViewSearch = 2131296569;
        public static final int img_back = 2131296570;
        public static final int img_cancel = 2131296571;
        public static final int img_delete = 2131296572;
        public static final int img_device = 2131296573;
        public static final int img_faster_time = 2131296574;
        public static final int img_layout = 2131296575;
        public static final int img_mack = 2131296576;
        public static final int img_model = 2131296577;
        public static final int img_negative_info = 2131296578;
        public static final int img_remove_ad = 2131296579;
        public static final int img_remove_water_mrk = 2131296580;
        public static final int img_result = 2131296581;
        public static final int img_result1 = 2131296582;
        public static final int img_selected = 2131296583;
        public static final int img_share = 2131296584;
        public static final int img_splash = 2131296585;
        public static final int img_style = 2131296586;
        public static final int img_unlimited_time = 2131296587;
        public static final int img_watermark = 2131296588;
        public static final int inner_layout = 2131296591;
        public static final int iv_close_rate_us = 2131296596;
        public static final int iv_rateus = 2131296597;
        public static final int iv_shimmer_ad = 2131296598;
        public static final int l_layout = 2131296601;
        public static final int language = 2131296603;
        public static final int languageFragment = 2131296604;
        public static final int layout_bottom = 2131296606;
        public static final int layout_rowitem = 2131296607;
        public static final int layout_shimmer = 2131296608;
        public static final int layout_subscription = 2131296609;
        public static final int left_layout = 2131296612;
        public static final int loading = 2131296621;
        public static final int loading_ad = 2131296622;
        public static final int loading_text = 2131296623;
        public static final int main_appbar = 2131296626;
        public static final int main_bottom_navigation_view = 2131296627;
        public static final int main_constrain_layout = 2131296628;
        public static final int main_drawer_layout = 2131296629;
        public static final int main_layout = 2131296630;
        public static final int main_nav_host = 2131296631;
        public static final int main_navigation_view = 2131296632;
        public static final int main_toolbar = 2131296633;
        public static final int middle_layout = 2131296662;
        public static final int modelFragment = 2131296665;
        public static final int moreApp = 2131296672;
        public static final int nav_graph = 2131296699;
        public static final int navigation_ficon = 2131296707;
        public static final int navigation_icon = 2131296709;
        public static final int navigation_layout1 = 2131296710;
        public static final int navigation_rv = 2131296711;
        public static final int navigation_title = 2131296712;
        public static final int no_history_group = 2131296717;
        public static final int no_history_lottieAnimation = 2131296718;
        public static final int package_layout = 2131296735;
        public static final int parent_native_container = 2131296742;
        public static final int percentageTextView = 2131296748;
        public static final int policy = 2131296753;
        public static final int progressBar = 2131296759;
        public static final int progress_bar = 2131296760;
        public static final int progressbar = 2131296763;
        public static final int rateUs = 2131296766;
        public static final int ratingBar = 2131296767;
        public static final int rating_bar = 2131296768;
        public static final int rcv_devices = 2131296770;
        public static final int rcv_history = 2131296771;
        public static final int rcv_no_prompt = 2131296772;
        public static final int rcv_no_prompt1 = 2131296773;
        public static final int rcv_prompt = 2131296774;
        public static final int rcv_variation = 2131296775;
        public static final int rcv_variation1 = 2131296776;
        public static final int recyclerView = 2131296778;
        public static final int resultFragment = 2131296781;
        public static final int resultviewFragment = 2131296782;
        public static final int right_layout = 2131296788;
        public static final int rl_layout = 2131296791;
        public static final int shareApp = 2131296831;
        public static final int share_layout = 2131296832;
        public static final int shimmer_view_container = 2131296833;
        public static final int styleFragment = 2131296866;
        public static final int text_header = 2131296891;
        public static final int titleTextView = 2131296904;
        public static final int toolbar_img_save = 2131296907;
        public static final int toolbar_imgbtn = 2131296908;
        public static final int toolbar_model = 2131296909;
        public static final int toolbar_title = 2131296910;
        public static final int toolbar_txt_billing = 2131296911;
        public static final int toolbar_txt_save = 2131296912;
        public static final int tryToChange = 2131296925;
        public static final int tv_cancel = 2131296926;
        public static final int tv_exit_message = 2131296927;
        public static final int tv_rate_us = 2131296928;
        public static final int tv_rate_us_title = 2131296929;
        public static final int tv_status = 2131296930;
        public static final int tvt_generatePrompt = 2131296931;
        public static final int txt_Edit_heading = 2131296932;
        public static final int txt_Edit_heading1 = 2131296933;
        public static final int txt_Edit_icon = 2131296934;
        public static final int txt_Edit_icon1 = 2131296935;
        public static final int txt_advanced_setting = 2131296936;
        public static final int txt_aspect_atio = 2131296937;
        public static final int txt_aspect_ratio = 2131296938;
        public static final int txt_aspect_ratio_value = 2131296939;
        public static final int txt_cfg_sale = 2131296940;
        public static final int txt_cfg_sale_value = 2131296941;
        public static final int txt_cfg_scale = 2131296942;
        public static final int txt_cfg_scale_value = 2131296943;
        public static final int txt_detail = 2131296944;
        public static final int txt_header = 2131296945;
        public static final int txt_icon = 2131296946;
        public static final int txt_inner_model = 2131296947;
        public static final int txt_inner_style = 2131296948;
        public static final int txt_main = 2131296949;
        public static final int txt_model_see_more = 2131296950;
        public static final int txt_model_style = 2131296951;
        public static final int txt_model_value = 2131296952;
        public static final int txt_monthly_currency = 2131296953;
        public static final int txt_monthly_value = 2131296954;
        public static final int txt_no_history = 2131296955;
        public static final int txt_no_prompt = 2131296956;
        public static final int txt_no_prompt1 = 2131296957;
        public static final int txt_prompt = 2131296958;
        public static final int txt_prompt1 = 2131296959;
        public static final int txt_prompt_value = 2131296960;
        public static final int txt_ratio = 2131296961;
        public static final int txt_see_more = 2131296962;
        public static final int txt_seed = 2131296963;
        public static final int txt_seed_value = 2131296964;
        public static final int txt_seed_value1 = 2131296965;
        public static final int txt_share = 2131296966;
        public static final int txt_step = 2131296967;
        public static final int txt_step_value = 2131296968;
        public static final int txt_style_see_more = 2131296969;
        public static final int txt_style_value = 2131296970;
        public static final int txt_sub = 2131296971;
        public static final int txt_sub_icon = 2131296972;
        public static final int txt_title = 2131296973;
        public static final int txt_try = 2131296974;
        public static final int txt_turnphot = 2131296975;
        public static final int txt_variation = 2131296976;
        public static final int txt_variation1 = 2131296977;
        public static final int txt_weekly_currency = 2131296978;
        public static final int txt_weekly_value = 2131296979;
        public static final int txt_yearly_currency = 2131296980;
        public static final int txt_yearly_value = 2131296981;
        public static final int txv_counter = 2131296982;
        public static final int viewDevices = 2131296988;
        public static final int viewModel = 2131296989;
        public static final int viewStyle = 2131296990;
        public static final int view_top = 2131296992;
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_subscription = 2131492892;
        public static final int activty_main = 2131492893;
        public static final int ad_loading_dialog = 2131492894;
        public static final int admob_banner_native = 2131492895;
        public static final int admob_medium_native = 2131492897;
        public static final int admob_orignal_native = 2131492898;
        public static final int admob_small_native = 2131492899;
        public static final int advance_setting = 2131492900;
        public static final int bottom_bar_layout = 2131492901;
        public static final int custom_dialog_item_layout = 2131492905;
        public static final int custom_loading_dialog = 2131492906;
        public static final int custom_loading_dialog2 = 2131492907;
        public static final int custom_toolbar_layout = 2131492908;
        public static final int device_item_layout = 2131492924;
        public static final int dialog_layout = 2131492925;
        public static final int dialog_rating = 2131492926;
        public static final int fragment_accounts = 2131492928;
        public static final int fragment_history = 2131492929;
        public static final int fragment_home = 2131492930;
        public static final int fragment_home_edit = 2131492931;
        public static final int fragment_language = 2131492932;
        public static final int fragment_settings = 2131492933;
        public static final int generate_prompt = 2131492934;
        public static final int generate_prompt_item_layout = 2131492935;
        public static final int generate_prompt_shimmer = 2131492936;
        public static final int generate_result = 2131492937;
        public static final int generate_result_shimmer = 2131492938;
        public static final int generate_view = 2131492939;
        public static final int generated_prompt_layout = 2131492940;
        public static final int history_item_layout = 2131492941;
        public static final int home_custom_toolbar_layout = 2131492942;
        public static final int info_layout = 2131492943;
        public static final int inspiration_item_layout = 2131492944;
        public static final int inspiration_layout = 2131492945;
        public static final int layout_native_ads = 2131492946;
        public static final int menu_image = 2131492966;
        public static final int model_item_layout = 2131492967;
        public static final int model_layout = 2131492968;
        public static final int nav_header = 2131493001;
        public static final int popup_dialog_rate_us = 2131493020;
        public static final int result_dialog_layout = 2131493021;
        public static final int row_nav_drawer = 2131493022;
        public static final int splash_layout = 2131493027;
        public static final int style_layout = 2131493028;
        public static final int subscribe_layout = 2131493029;
        public static final int text_prompt_layout = 2131493031;
        public static final int try_dialog = 2131493032;
        public static final int variation_bottom_sheet = 2131493033;
        public static final int variation_item_layout = 2131493034;
    }

    public static final class menu {
        private menu() {
        }

        public static final int bottom_navigation = 2131623936;
        public static final int drawer_navigation = 2131623937;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static final int ic_launcher = 2131689472;
        public static final int ic_launcher_round = 2131689473;
    }

    public static final class navigation {
        private navigation() {
        }

        public static final int nav_graph = 2131755008;
    }

    public static final class raw {
        private raw() {
        }

        public static final int ad_loading = 2131886080;
        public static final int loading = 2131886083;
        public static final int no_history = 2131886084;
        public static final int splash_loading = 2131886085;
    }

    public static final class string {
        private string() {
        }

        public static final int _3d_styles = 2131951616;
        public static final int account = 2131951644;
        public static final int accounts_fragment = 2131951645;
        public static final int advanced_settings = 2131951646;
        public static final int app_name = 2131951648;
        public static final int are_you_sure_n_you_want_to_exit = 2131951650;
        public static final int aspect_ratio = 2131951651;
        public static final int aspect_ratio_info = 2131951652;
        public static final int atr07 = 2131951653;
        public static final int believe_ai = 2131951654;
        public static final int cfg_scale = 2131951661;
        public static final int cfg_scale_info = 2131951662;
        public static final int close_app = 2131951667;
        public static final int com_google_firebase_crashlytics_mapping_file_id = 2131951668;
        public static final int dashboard = 2131951688;
        public static final int dashboard_fragment = 2131951689;
        public static final int enter_here = 2131951691;
        public static final int enter_keyword = 2131951692;
        public static final int enter_prompt = 2131951693;
        public static final int exit = 2131951696;
        public static final int exit_str = 2131951697;
        public static final int faster_processing_times = 2131951704;
        public static final int firebase_database_url = 2131951706;
        public static final int gcm_defaultSenderId = 2131951707;
        public static final int generate = 2131951708;
        public static final int generate_prompt = 2131951709;
        public static final int generate_variation = 2131951710;
        public static final int google_api_key = 2131951711;
        public static final int google_app_id = 2131951712;
        public static final int google_crash_reporting_api_key = 2131951713;
        public static final int google_storage_bucket = 2131951714;
        public static final int hello_blank_fragment = 2131951715;
        public static final int history = 2131951717;
        public static final int home = 2131951718;
        public static final int inspiration = 2131951720;
        public static final int language = 2131951722;
        public static final int model = 2131951773;
        public static final int model_and_style = 2131951774;
        public static final int monthly = 2131951775;
        public static final int more_app = 2131951776;
        public static final int navigation_prompt_info = 2131951844;
        public static final int negative_prompt = 2131951845;
        public static final int next_fragment = 2131951846;
        public static final int no = 2131951847;
        public static final int number_of_prompts = 2131951853;
        public static final int picks_a_random_seed_when_empty = 2131951876;
        public static final int privacy_policy = 2131951877;
        public static final int profile_fragment = 2131951878;
        public static final int project_id = 2131951879;
        public static final int prompt = 2131951880;
        public static final int rate_us = 2131951881;
        public static final int realistic = 2131951882;
        public static final int remove_ads = 2131951883;
        public static final int remove_watermarks = 2131951884;
        public static final int save = 2131951892;
        public static final int search_here = 2131951893;
        public static final int see_more = 2131951898;
        public static final int seed = 2131951899;
        public static final int seed_info = 2131951900;
        public static final int setting = 2131951901;
        public static final int settings = 2131951902;
        public static final int settings_fragment = 2131951903;
        public static final int share_app = 2131951904;
        public static final int share_art_with_your_friends = 2131951905;
        public static final int start_generating = 2131951908;
        public static final int step = 2131951910;
        public static final int step_info = 2131951911;
        public static final int style = 2131951912;
        public static final int subscribe = 2131951913;
        public static final int turn_photos_into_art = 2131951914;
        public static final int unlimited_artwork_creation = 2131951915;
        public static final int variation = 2131951916;
        public static final int weekly = 2131951918;
        public static final int yearly = 2131951919;
        public static final int yes = 2131951920;
    }

    public static final class style {
        private style() {
        }

        public static final int ActiveText = 2132017152;
        public static final int AppTheme_AppBarOverlay = 2132017162;
        public static final int AppTheme_PopupOverlay = 2132017163;
        public static final int BottomSheetDialog = 2132017436;
        public static final int CustomAlertDialogStyle = 2132017440;
        public static final int CustomBottomSheet = 2132017441;
        public static final int CustomSearchView = 2132017442;
        public static final int CustomShapeAppearanceBottomSheetDialog = 2132017443;
        public static final int FullScreenDialog = 2132017444;
        public static final int InactiveText = 2132017445;
        public static final int NavigationView = 2132017466;
        public static final int RoundedDialogStyle = 2132017482;
        public static final int SplashTheme = 2132017559;
        public static final int ThemeOverlay_SearchView = 2132017901;
        public static final int Theme_AIArtGenerator = 2132017685;
        public static final int Theme_AIArtGenerator_OverFlow = 2132017686;
        public static final int TranslucentDialog = 2132017903;
        public static final int rating_bar = 2132018278;
    }

    public static final class xml {
        private xml() {
        }

        public static final int backup_rules = 2132148224;
        public static final int data_extraction_rules = 2132148225;
        public static final int file_path = 2132148226;
        public static final int file_paths = 2132148227;
        public static final int network_security_config = 2132148230;
    }
}
