package com.tencent.qim;

/**
 * Each value is an Android resource ID in the form 0xPPTTEEEE: package byte, type byte, then a
 * 16-bit entry index. For example, 2131296935 is 0x7F0902A7, meaning package 0x7F, type 0x09 and
 * entry 0x02A7. Every constant here shares the 0x7F09 prefix, so they all belong to one resource
 * type and differ only in the entry index. The fields are static final ints with constant
 * initializers, so Java inlines their values into any class that reads them at compile time.
 * Changing a number here does not update classes already compiled against the old value.
 * Regenerate and recompile all users together, or a lookup will return a different view or none.
 */
public final class R$id {
    /**
     * Each ID must be unique within this class. Two names sharing a number would make a lookup by
     * either name return whichever view the layout defines with that ID.
     */
    public static final int account = 2131296935;
    public static final int account_assistant = 2131300409;
    public static final int account_bg = 2131296918;
    public static final int account_detail_name = 2131296903;
    public static final int account_detail_top_unfollow = 2131296886;
    public static final int account_icon = 2131296730;
    public static final int account_mgr = 2131300407;
    /**
     * Names keep their mixed case because the identifier is the resource name itself. Renaming a
     * field here without renaming the resource breaks references that resolve by name.
     */
    public static final int AddHeadButton = 2131299296;
    public static final int add_bt = 2131304035;
    public static final int add_tag_layout = 2131298466;
    public static final int add_to_custom_face = 2131296311;
    public static final int aio_at_msg_tips_close_btn = 2131296404;
    public static final int aio_fastimage_preview = 2131296439;
    public static final int aio_layout_26_container = 2131296408;
    public static final int aio_weather_pendant = 2131296523;
    public static final int aio_weather_pendant_cid = 2131296526;
    public static final int aio_weather_pendant_data = 2131296524;
    public static final int album_draft_item = 2131297167;
    public static final int album_title_choose_item = 2131297179;
    public static final int ark_layout = 2131297313;
    public static final int auth_open_close_button = 2131300834;
    public static final int av_dialog_layout_root = 2131298798;
    /**
     * Field order does not match numeric order. This ID, 0x7F0904E9, is lower than that of
     * ListViewFeeds on the next line. Code must not assume adjacent fields have adjacent or
     * increasing values.
     */
    public static final int ImageViewHeader = 2131299241;
    public static final int ListViewFeeds = 2131302515;
    public static final int ImgViewPhoto_thumb = 2131303340;
    public static final int ImgViewPhoto = 2131303341;
    public static final int ImageInfo = 2131299970;
    public static final int KTV_item = 2131301178;
    public static final int Layout_failed = 2131300095;
    public static final int LinearLayout01 = 2131304028;
    public static final int ScrollLayoutTest = 2131304211;
    /**
     * These two TAG_ entries are ordinary IDs of the same type. Using one as a key for
     * View.setTag(int, Object) is valid only because it comes from the application package, 0x7F.
     * Keys from other packages are rejected by that call.
     */
    public static final int TAG_ChatBackground = 2131296428;
    public static final int TAG_ChatBgPath = 2131296427;
    /**
     * A one-letter name is still a distinct resource with its own entry, 0x7F0903CF. It is not an
     * alias of any other field.
     */
    public static final int a = 2131296975;
    public static final int about = 2131300397;
    public static final int about_me = 2131300415;
    public static final int about_qqi = 2131296711;
    public static final int above_blank_area = 2131302668;
    public static final int ac_layout = 2131300477;
    public static final int access_anserwer = 2131302493;
    public static final int access_apply_btn = 2131302475;
    public static final int access_question = 2131302485;
    public static final int access_question_three = 2131302491;
    public static final int access_question_two = 2131302488;
    public static final int access_time = 2131299694;
    public static final int access_time_desciption = 2131299693;
    public static final int account_detail_id = 2131296904;
    public static final int account_detail_arrow1 = 2131296914;
    public static final int account_detail_arrow2 = 2131296915;
    public static final int account_detail_arrow_layout = 2131296913;
    public static final int account_detail_error_tips = 2131298527;
    public static final int account_detail_follow = 2131296912;
    public static final int account_detail_summary = 2131296905;
    public static final int account_follow_imageview = 2131299507;
    public static final int account_follow_layout = 2131299506;
    public static final int account_follow_textview = 2131299508;
    public static final int account_icon_imageview = 2131299503;
    public static final int account_manager_bcv = 2131296938;
    public static final int account_btns_divider1 = 2131296875;
    public static final int account_btns_divider2 = 2131296877;
    public static final int account_list = 2131304193;
    public static final int account_name_textview = 2131299504;
    public static final int accountDetailListView = 2131296879;
    public static final int accountLinearlayout = 2131296939;
    public static final int account_profile_card_bottom_btns = 2131296873;
    public static final int account_switch = 2131300386;
    public static final int account_title = 2131304177;
    public static final int accuse_shield_devide_tv = 2131299828;
    public static final int accuse_tv = 2131299829;
    public static final int action_add_icon = 2131297029;
    public static final int action_btn = 2131302189;
    public static final int actionBarView = 2131300062;
    public static final int actionBtn = 2131299991;
    public static final int actionSheetBtn = 2131299896;
    public static final int action_sheet_btnCancel = 2131296980;
    public static final int action_sheet_actionView = 2131296978;
    public static final int action_sheet_scrollview = 2131296977;
    public static final int action_sheet_contentView = 2131296979;
    public static final int action_sheet_button = 2131296981;
    public static final int action_sheet_checkedIcon = 2131296982;
    public static final int action_sheet_showIcon = 2131296983;
    public static final int action_sheet_title = 2131296984;
    public static final int action_sheet_secondary_title = 2131296985;
    public static final int action_sheet_bottom_btn = 2131297528;
    public static final int action_sheet_head = 2131297523;
    /**
     * The five star IDs run consecutively from 2131303853 to 2131303857. That run holds only while
     * they are generated in this order. Any code that computes a star's ID by adding an offset to
     * the first one depends on that ordering.
     */
    public static final int action_star1 = 2131303853;
    public static final int action_star2 = 2131303854;
    public static final int action_star3 = 2131303855;
    public static final int action_star4 = 2131303856;
    public static final int action_star5 = 2131303857;
    public static final int activateFriend_layout = 2131301333;
    public static final int activate_page_birth_hint = 2131300581;
    public static final int activate_page_btn_chat = 2131300580;
    public static final int activate_page_loading = 2131300582;
    public static final int activity_page_bg_top = 2131300577;
    public static final int activate_page_data = 2131300578;
    public static final int activate_page_time = 2131300576;
    public static final int activate_page_desc_head = 2131300583;
    public static final int activate_page_desc_type = 2131300584;
    public static final int activate_page_nearby = 2131300585;
    public static final int activate_pager = 2131300589;
    public static final int active_feed_photo_cover_root = 2131303555;
    public static final int active_sort = 2131304049;
    public static final int active_space_btn = 2131302481;
    public static final int activity_content = 2131300767;
    public static final int activity_feeds_empty_add = 2131297986;
    public static final int activity_info = 2131299888;
    public static final int activity_loading_bar = 2131300214;
    public static final int ad_controller_layout = 2131299459;
    public static final int adImageView = 2131298642;
    public static final int ad_image = 2131299691;
    public static final int ad_more_button = 2131299509;
    public static final int ad_logo = 2131301052;
    public static final int ad_count_down_logo = 2131298644;
    public static final int ad_location = 2131301051;
    public static final int ad_text = 2131299505;
    public static final int ad_title = 2131301050;
    public static final int ad_content_one = 2131301053;
    public static final int ad_content_two = 2131301054;
    public static final int ad_cover_imageview = 2131299460;
    public static final int add_frined_btn = 2131302476;
    public static final int add_area_layout = 2131300129;
    public static final int add_follow_bar = 2131300307;
    public static final int add_follow_tip = 2131300308;
    public static final int add_friend_layout = 2131302526;
    public static final int add = 2131299186;
    public static final int add_divider_text = 2131299878;
    public static final int addStatus_txt = 2131298386;
    public static final int add_account_page = 2131298137;
    public static final int add_receive_people = 2131299789;
    public static final int addr_txt = 2131301485;
    public static final int addShortCut = 2131297446;
    public static final int age_sex_info = 2131304265;
    public static final int agent_game_cover_large = 2131298655;
    public static final int ads_layout_large = 2131298660;
    public static final int ads_pic_large = 2131298661;
    public static final int ads_txt_large = 2131298662;
    public static final int agent_app_icon_large = 2131298657;
    public static final int agent_app_name_large = 2131298658;
    public static final int agent_auth_avatar_large = 2131298663;
    public static final int agent_auth_qq_nick_large = 2131298664;
    public static final int agent_auth_qq_num_large = 2131298665;
    public static final int agent_auth_qq_desc_large = 2131298666;
    public static final int agent_appname_applogo_area_large = 2131298656;
    public static final int ads_layout = 2131298672;
    public static final int ads_pic = 2131298673;
    public static final int ads_txt = 2131298674;
    public static final int agent_card_container = 2131298667;
    public static final int agent_game_cover = 2131298668;
    public static final int agent_app_icon = 2131298669;
    public static final int agent_app_name = 2131298670;
    public static final int agent_auth_avatar = 2131298676;
    public static final int agent_auth_qq_nick = 2131298677;
    public static final int agent_auth_qq_num = 2131298678;
    public static final int agent_auth_desc = 2131298679;
    public static final int agent_card_large_container = 2131298654;
    public static final int af_root = 2131297270;
    public static final int antishakeLayout = 2131301938;
    public static final int anonymous_text = 2131300773;
    public static final int anonymous_checkbox = 2131300772;
    public static final int addfriend = 2131297013;
    public static final int addedicon = 2131297014;
    public static final int add_pic = 2131300714;
    public static final int answer_and_check_ll = 2131297050;
    public static final int answerEdit = 2131303204;
    public static final int agreecontainer = 2131298376;
    public static final int add_friends_btn = 2131297946;
    public static final int add_frined_in_userhome = 2131302527;
    public static final int addStatusView = 2131297030;
    public static final int aio_top_msg_navigate_bar = 2131296400;
    public static final int album_draft_manage = 2131297165;
    public static final int album_draft_manage_btn = 2131297166;
    public static final int album_title_arrow = 2131297174;
    public static final int album_title_draft = 2131297176;
    public static final int album_title_select_all = 2131297177;
    public static final int album_title_unselect_all = 2131297178;
    public static final int album_title_middle_line = 2131297171;
    public static final int album_title_cancel = 2131297180;
    public static final int album_title_name = 2131297173;
    public static final int album_title_panel_album = 2131297172;
    public static final int album_title_panel_draft = 2131297175;
    public static final int album_title_panel = 2131297170;
    public static final int add_contacts_item_data_bar_info_icon = 2131298071;
    public static final int addcontactsview_rootlinearlayout = 2131297020;
    public static final int add_friend_menu_layout = 2131297964;
    public static final int add_friend_tip = 2131297963;
    public static final int add_friend_btn = 2131297969;
    public static final int add_qq_view = 2131300729;
    public static final int arkai_bubble_icon = 2131297193;
    public static final int arkview_layout = 2131297315;
    public static final int autofind_layout = 2131300473;
    public static final int autofind = 2131300486;
    public static final int autofindtext = 2131300495;
    public static final int autofindtips = 2131300484;
    public static final int arkAISwitch = 2131297209;
    public static final int apps_list_view = 2131297856;
    public static final int ark_info_text = 2131297189;
    public static final int autoClearMemory = 2131297206;
    public static final int arkAppAuthoritySetting = 2131297213;
    public static final int ark_send_tar = 2131298097;
    public static final int ark_send_btn = 2131298098;
    public static final int account_detail_summary_layout = 2131296911;
    public static final int av_audio_reply_msg = 2131299018;
    public static final int art_filter_choose_confirm = 2131298477;
    public static final int art_filter_choose_cancel = 2131298476;
    public static final int art_filter_fram_progress_text = 2131298474;
    public static final int art_filter_frame_animation = 2131298473;
    public static final int art_filter_frame = 2131298472;
    public static final int art_filter_dialog_layout = 2131298475;
    public static final int art_filter_lv = 2131298478;
    public static final int art_filter_dialog_extra = 2131298479;
    public static final int agree_comment = 2131298590;
    public static final int agree_container = 2131298588;
    public static final int auth_dev_name_tv = 2131300842;
    public static final int auth_dev_tv = 2131300840;
    public static final int auth_dev_linear = 2131300841;
    public static final int aio_fakeupinput_view = 2131296441;
    public static final int aio_fakeinput_view = 2131296440;
    public static final int aio_face_favorite_default = 2131297983;
    public static final int aio_speaker_phone_layout = 2131297131;
    public static final int aio_speaker_phone_text = 2131297132;
    public static final int aio_combo_egg_view_animation = 2131297072;
    public static final int aio_combo_egg_view_head = 2131297073;
    /**
     * The three count digits take consecutive entries 2131297074 to 2131297076, with the mark
     * following at 2131297078. The same offset caveat applies: arithmetic on these values is valid
     * only for the numbers shown.
     */
    public static final int aio_combo_count_view_num1 = 2131297074;
    public static final int aio_combo_count_view_num2 = 2131297075;
    public static final int aio_combo_count_view_num3 = 2131297076;
    public static final int aio_combo_navigate_bar_dui = 2131297077;
    public static final int aio_combo_count_view_mark = 2131297078;
    public static final int animator = 2131297116;
    public static final int aio_tip_tv = 2131297153;
    public static final int albumEdit = 2131302778;
    public static final int article_area_header = 2131299363;
    public static final int agree_add = 2131301414;
    public static final int agender_tv = 2131301416;
    public static final int add_label_view = 2131301933;
    public static final int arkView = 2131297316;
    public static final int add_publicaccount_keyword = 2131299144;
    public static final int aio_photo_list_gv = 2131300643;
    public static final int album_list = 2131300658;
    public static final int age_layout = 2131300604;
    public static final int attention_icon_root = 2131297620;
    public static final int attention_icon_iv = 2131297621;
    public static final int attention_care_iv = 2131297622;
    public static final int attention_nick_sex_iv = 2131297625;
    public static final int attention_nick_root = 2131297623;
    public static final int attention_nick_tv = 2131297624;
    public static final int audio_duration = 2131299277;
    public static final int audio_icon = 2131299276;
    public static final int audio_content = 2131299275;
    public static final int audio_container = 2131299260;
    public static final int audio_icon_delete = 2131299278;
    public static final int answer_container = 2131302492;
    public static final int album_select_count_layout = 2131303276;
    public static final int album_selected_item_count = 2131303277;
    public static final int album_list_album_info_layout_2 = 2131303223;
    public static final int album_list_grid_item_pic_count_2 = 2131303226;
    public static final int album_list_grid_item_album_type_2 = 2131303225;
    public static final int album_list_grid_item_album_name_2 = 2131303224;
    /**
     * The _1 and _2 variants of the album grid items are separate IDs, not a base plus an index.
     * For example, album_name_1 is 2131303213 and album_name_2 is 2131303224, which are 11 apart
     * rather than 1.
     */
    public static final int album_list_grid_item_pic_count_1 = 2131303215;
    public static final int album_list_grid_item_album_type_1 = 2131303214;
    public static final int album_list_grid_item_preview_layout_2 = 2131303220;
    public static final int album_list_grid_item_second_decor_line_2 = 2131303219;
    public static final int album_list_grid_item_first_decor_line_2 = 2131303218;
    public static final int album_list_grid_item_layout_2 = 2131303217;
    public static final int album_list_grid_item_album_info_2 = 2131303227;
    public static final int album_recent_loading_img = 2131303273;
    public static final int album_list_loading_img = 2131303230;
    public static final int album_list_grid_item_album_info_1 = 2131303216;
    public static final int album_rights_info = 2131303280;
    public static final int album_list_item_pic_count = 2131303279;
    public static final int album_list_item_album_name = 2131303278;
    public static final int addIconImageView = 2131302591;
    public static final int age_area_txt = 2131297045;
    public static final int answer_and_check_tv = 2131297049;
    public static final int add_troop_btn = 2131297977;
    public static final int at_video_list = 2131301514;
    public static final int at_video_tip = 2131301509;
    public static final int audioPlayButtonIcon = 2131303701;
    public static final int audioPlayButtonText = 2131303702;
    public static final int audioPlayButtonProgress = 2131303700;
    public static final int age = 2131300605;
    public static final int aio_new_msg_tips_text1 = 2131296402;
    public static final int aio_new_msg_tips_text2 = 2131296403;
    public static final int aio_tool_bar = 2131300640;
    public static final int aio_new_msg_tips = 2131296401;
    public static final int aio_top_linearlayout = 2131296397;
    public static final int aio_tips_game_party_arrow = 2131297159;
    public static final int adv_container = 2131297522;
    public static final int addGroupVideo = 2131301592;
    public static final int address = 2131301707;
    public static final int app_circle_rightBtn = 2131297186;
    public static final int action = 2131297773;
    public static final int addIconButton = 2131302594;
    public static final int addIconDescTextView = 2131302593;
    public static final int addIconTextView = 2131302592;
    public static final int addIconWrap = 2131302590;
    public static final int add_btn = 2131298387;
    public static final int add_contacts_friends_recommend_item = 2131297024;
    public static final int add_discussion = 2131297442;
    public static final int add_event_tag_info_view_add_tag = 2131303417;
    public static final int add_event_tag_layout = 2131303394;
    public static final int add_event_tag_layout_divider = 2131303393;
    public static final int add_follow_btn = 2131300309;
    public static final int add_friend = 2131300731;
    public static final int add_shortcut = 2131297769;
    public static final int addr_textview = 2131299346;
    public static final int adv_dress = 2131303865;
    public static final int advertise_banner_below_video = 2131302675;
    public static final int advertise_banner_button = 2131302677;
    public static final int advertise_banner_desc = 2131302676;
    public static final int adview1 = 2131298640;
    public static final int adviewlayout = 2131298638;
    public static final int agree = 2131299824;
    public static final int aio_gallery_more = 2131298093;
    public static final int aio_layout_26_root = 2131296407;
    public static final int aio_listview1_footerview = 2131296399;
    public static final int aio_listview1_headview = 2131296398;
    public static final int aio_tips_browser = 2131297154;
    public static final int aio_tips_browser_arrow = 2131297156;
    public static final int aio_tips_browser_icon = 2131297155;
    public static final int aio_tips_browser_text = 2131297157;
    public static final int aio_tips_fraud_text = 2131302137;
    public static final int aio_tips_game_party_icon = 2131297158;
    public static final int aio_tips_game_party_text = 2131297160;
    public static final int aio_tips_pubaccount_arrow = 2131299350;
    public static final int aio_tips_pubaccount_icon = 2131299349;
    public static final int aio_tips_reader_arrow = 2131297162;
    public static final int aio_tips_reader_icon = 2131297161;
    public static final int aio_tips_reader_text = 2131297163;
    public static final int aio_weather_pendant_bid = 2131296525;
    public static final int aio_weather_pendant_web = 2131296527;
    public static final int alarm_tv = 2131300683;
    public static final int album_btn = 2131300645;
    public static final int album_cover = 2131303617;
    public static final int album_divider = 2131303620;
    public static final int album_draft_default = 2131297164;
    public static final int album_draft_delete = 2131297168;
    public static final int album_list_album_info_layout_1 = 2131303212;
    public static final int album_list_grid_item_album_name_1 = 2131303213;
    public static final int album_list_grid_item_first_decor_line_1 = 2131303207;
    public static final int album_list_grid_item_layout_1 = 2131303206;
    public static final int album_list_grid_item_new_tag_1 = 2131303211;
    public static final int album_list_grid_item_new_tag_2 = 2131303222;
    public static final int album_list_grid_item_preview_img_1 = 2131303210;
    public static final int album_list_grid_item_preview_img_2 = 2131303221;
    public static final int album_list_grid_item_preview_layout_1 = 2131303209;
    public static final int album_list_grid_item_second_decor_line_1 = 2131303208;
    public static final int album_list_main = 2131301147;
    public static final int album_module_photo_list_grid_item_comment_icon = 2131302846;
    public static final int album_module_photo_list_grid_item_comment_number = 2131302847;
    public static final int album_module_photo_list_header_add_family_member_layout = 2131302766;
    public static final int album_module_photo_list_header_sharing_owners_list = 2131302765;
    public static final int album_module_photo_list_header_travel_sharing_owners_list = 2131302773;
    public static final int album_module_sharing_owners_list_bar_avatar_container = 2131302815;
    public static final int album_name = 2131300925;
    public static final int album_select_list = 2131297169;
    public static final int album_title_bottom_divider = 2131301146;
    public static final int album_title_main = 2131301139;
    public static final int all_left_bottom_panel = 2131302046;
    public static final int all_left_top_panel = 2131302045;
    public static final int all_member_item = 2131304286;
    public static final int all_members = 2131297420;
    public static final int all_right_bottom_panel = 2131302047;
    public static final int all_right_top_panel = 2131302048;
    public static final int alltime = 2131300067;
    public static final int alpha_bg_view = 2131301785;
    public static final int amount = 2131299616;
    /**
     * A resource ID needs no layout that uses it. Any view found with this ID must still be
     * checked for null, because findViewById returns null when the current hierarchy lacks that
     * ID.
     */
    public static final int anchored = 2131296287;
    public static final int and_text = 2131302114;
    public static final int animation_point = 2131301757;
    public static final int animation_view = 2131298092;
    public static final int anonymousButton = 2131298542;
    public static final int answer_layout = 2131299773;
    public static final int antiphingtoast_msg = 2131302138;
    public static final int antiphishingtipfrm = 2131296786;
    public static final int antishake_checkbox = 2131301939;
    public static final int antishake_checkbox_progress = 2131301940;
    public static final int antishake_checkbox_progress_text = 2131301941;
    public static final int antishake_textview = 2131301942;
    public static final int app_brief_tips = 2131297847;
    public static final int app_circle_back = 2131297185;
    public static final int app_circle_title = 2131297187;
    public static final int app_icon = 2131299320;
    public static final int app_icon_zone = 2131299319;
    public static final int app_image = 2131297849;
    public static final int app_item = 2131297848;
    public static final int app_name = 2131297850;
    public static final int app_redpoint = 2131299762;
    public static final int app_text = 2131299763;
    public static final int apply_btn = 2131300215;
    public static final int apply_combo = 2131298107;
    public static final int ar_content = 2131301114;
    public static final int arcloud_cache_switch = 2131302398;
    public static final int arcloud_check_switch = 2131302397;
    public static final int arkLocationSwitch = 2131297191;
    public static final int arkRelationshipSwitch = 2131297192;
    public static final int arkUserInfoSwitch = 2131297190;
    public static final int ark_below = 2131297321;
    public static final int arkai_bubble_tv = 2131297194;
    public static final int arkai_scrollview_container = 2131297195;
    public static final int arrow = 2131297238;
    public static final int arrow1 = 2131296995;
    public static final int arrow2 = 2131296998;
    public static final int arrowIcon = 2131297513;
    public static final int arrow_down = 2131297922;
    public static final int arrow_image_view = 2131300732;
    public static final int arrow_layout_content = 2131302419;
    public static final int arrow_pic = 2131300421;
    public static final int art_filter_item_view = 2131298469;
    public static final int at_doodle = 2131301506;
    public static final int at_doodle_layout = 2131301923;
    public static final int at_doodle_layout_stub = 2131301922;
    public static final int at_once = 2131304012;
    public static final int attention_sign_tv = 2131297626;
    public static final int audioFeedBubble = 2131303795;
    public static final int audioFeedBubble_forward = 2131303806;
    public static final int audio_btn = 2131298523;
    public static final int auth_image = 2131298294;
    public static final int authorInfoUserInfo = 2131303709;
    public static final int author_tv = 2131301263;
    public static final int autoAgreeJoinTroop = 2131301326;
    public static final int autoAgreeJoinTroopTips = 2131301327;
    public static final int autoMode = 2131298084;
    public static final int autoReceiveSettingSwitch = 2131297199;
    public static final int autoReplyTitle = 2131296943;
    public static final int auto_fit = 2131296821;
    public static final int autoconn_layout = 2131300480;
    public static final int autofindbtn = 2131300494;
    /**
     * This last field has entry 0x7F0908F0 (2131300496). The highest entry in the class is
     * ScrollLayoutTest at 0x7F091F13 (2131304211), which shows again that the last field is not
     * the largest value.
     */
    public static final int autofindpausetext = 2131300496;
}
