package com.tencent.qim;

/**
 * Holds Android color resource identifiers, one int per name, for lookups such as
 * Resources.getColor or ContextCompat.getColor. Each value is an identifier for a color in the
 * app's resources, not an ARGB color. Passing one of these fields where a color int is expected
 * paints whatever that number means as a color. Because every field is a static final int with a
 * constant initializer, Java inlines the value into each class that reads it. A changed value
 * therefore reaches callers only when they are recompiled too, and a stale copy would look up a
 * different resource or none at all. The fields are listed by name, but the values are not in that
 * order, so the position of a field here says nothing about its identifier.
 */
public final class R$color {

    /**
     * The single-letter-and-digit names in this group (B, BT, L, T) go on the same pattern of
     * constants as the rest. Gaps in their numbering, such as T2 then T13, leave nothing to fill
     * in here: every name has to match a resource that actually exists.
     */
    public static final int B1 = 2131427785;

    public static final int B2 = 2131427786;

    public static final int B3 = 2131427793;

    public static final int B4 = 2131427787;

    public static final int BT1 = 2131427800;

    /**
     * The _click and _disable suffixes mark separate entries, each with its own identifier. A
     * state-based color has to reference all three by name, and renaming one breaks only the
     * references to that name.
     */
    public static final int BT1_click = 2131427801;

    public static final int BT1_disable = 2131427802;

    public static final int L1 = 2131427791;

    public static final int L3 = 2131427794;

    public static final int T1 = 2131427792;

    public static final int T13 = 2131427799;

    public static final int T2 = 2131427795;

    public static final int T3 = 2131427796;

    public static final int T5 = 2131427797;

    public static final int T9 = 2131427798;

    public static final int action_sheet_button_black = 2131427442;

    public static final int action_sheet_button_blue = 2131427440;

    public static final int action_sheet_button_gray = 2131427441;

    public static final int action_sheet_button_red = 2131427439;

    public static final int activate_base_page_bg = 2131427501;

    public static final int add_account_bg_color = 2131427434;

    public static final int af_memorial_timedate_color = 2131427500;

    public static final int aio_audio_change_voice_item_text_color = 2131427520;

    public static final int aio_audio_change_voice_volume_view_color = 2131427518;

    public static final int aio_structmsg_layout5_textbg = 2131427438;

    public static final int album_draft_delete = 2131427604;

    public static final int album_draft_delete_disabled = 2131427606;

    public static final int album_draft_delete_selected = 2131427605;

    public static final int app_circle_back_pressed = 2131427627;

    public static final int app_floating_bar_background_color = 2131427624;

    public static final int app_floating_bar_text_color = 2131427625;

    public static final int appro_graybg_color = 2131427565;

    public static final int ark_loading_text_color = 2131427576;

    public static final int bg_gray = 2131427447;

    public static final int bg_gray_2 = 2131427448;

    public static final int bg_list_item = 2131427812;

    public static final int black = 2131427398;

    /**
     * The numeric suffix of each black_trans_* name is part of the name only. The set runs 10, 40,
     * 50 and so on, and the values climb in a different order from the suffixes. Neither the
     * suffix nor the value can be used to compute a transparency or to reach a neighboring entry
     * by arithmetic.
     */
    public static final int black_trans_10 = 2131427371;

    public static final int black_trans_40 = 2131427381;

    public static final int black_trans_50 = 2131427372;

    public static final int black_trans_60 = 2131427373;

    public static final int black_trans_70 = 2131427374;

    public static final int black_trans_75 = 2131427375;

    public static final int black_trans_80 = 2131427376;

    public static final int black_trans_85 = 2131427377;

    public static final int black_trans_90 = 2131427378;

    public static final int bless_btn_blue = 2131427560;

    public static final int bless_btn_text = 2131427853;

    public static final int bless_ptv_lyric = 2131427561;

    public static final int blue_pressed = 2131427508;

    public static final int boss_unipay_c_blue = 2131427334;

    public static final int boss_unipay_c_bluelight = 2131427335;

    public static final int boss_unipay_c_em = 2131427333;

    public static final int boss_unipay_c_thin = 2131427329;

    public static final int boss_unipay_c_thin0 = 2131427330;

    public static final int boss_unipay_c_thin1 = 2131427331;

    public static final int boss_unipay_c_tx = 2131427328;

    public static final int boss_unipay_c_white = 2131427332;

    public static final int btn_blue = 2131427619;

    public static final int btn_blue_disable = 2131427620;

    public static final int btn_blue_press = 2131427621;

    public static final int chat_background = 2131427391;

    public static final int chat_input_shadow_color = 2131427482;

    public static final int chat_text = 2131427393;

    public static final int chat_titlebar_bg = 2131427392;

    public static final int cloud_file_list_divider_color = 2131427603;

    public static final int color_00a5e0 = 2131427533;

    public static final int color_background = 2131427761;

    public static final int color_bai = 2131427358;

    public static final int color_bai_8 = 2131427359;

    public static final int color_bbbbbb = 2131427534;

    public static final int color_black_10 = 2131427527;

    public static final int color_black_40 = 2131427528;

    public static final int color_black_50 = 2131427529;

    public static final int color_black_70 = 2131427530;

    public static final int color_black_80 = 2131427531;

    public static final int color_blue18b4ed = 2131427522;

    public static final int color_cihei = 2131427352;

    public static final int color_content_auxiliary = 2131427762;

    public static final int color_content_second = 2131427760;

    public static final int color_divider = 2131427399;

    public static final int color_dull_red = 2131427386;

    public static final int color_hei = 2131427344;

    public static final int color_hei_8 = 2131427345;

    public static final int color_hei_semi_8 = 2131427351;

    public static final int color_hei_trans_15 = 2131427350;

    public static final int color_hei_trans_50 = 2131427349;

    public static final int color_hei_trans_8 = 2131427347;

    public static final int color_hei_trans_guide_background = 2131427348;

    public static final int color_lan = 2131427362;

    public static final int color_photolist_button_disable = 2131427813;

    public static final int color_photolist_button_normal = 2131427815;

    public static final int color_photolist_button_press = 2131427814;

    public static final int color_photolist_timeline_parent_select = 2131427810;

    public static final int color_photolist_timeline_travel_select = 2131427811;

    public static final int color_qianhui = 2131427356;

    public static final int color_qzone_bubble_bg = 2131427822;

    public static final int color_shadow = 2131427346;

    public static final int color_shenhui = 2131427353;

    public static final int color_white = 2131427526;

    public static final int color_white_transparent_50 = 2131427361;

    public static final int color_white_transparent_95 = 2131427360;

    public static final int color_zhonghui = 2131427354;

    public static final int color_zhongqianhui = 2131427355;

    public static final int color_zuiqianhui = 2131427357;

    public static final int common_bg = 2131427336;

    public static final int common_btn_login_color = 2131427854;

    public static final int common_color_button_blue_no_skin = 2131427855;

    public static final int common_color_button_white_no_skin = 2131427856;

    public static final int common_layer_list_text_bg = 2131427575;

    public static final int common_layer_list_text_color = 2131427574;

    public static final int contacts_group_item_bg_normal = 2131427578;

    public static final int contacts_group_item_bg_presss = 2131427579;

    public static final int conversation_options_f2f_redpacket_text = 2131427469;

    public static final int darker_gray_color = 2131427487;

    public static final int default_background_color = 2131427513;

    public static final int default_circle_indicator_fill_color = 2131427478;

    public static final int default_circle_indicator_page_color = 2131427479;

    public static final int default_circle_indicator_stroke_color = 2131427480;

    public static final int default_progress_color = 2131427514;

    public static final int default_stroke_color = 2131427515;

    public static final int default_text_color = 2131427516;

    public static final int delete_red = 2131427581;

    public static final int dialog_blue = 2131427443;

    public static final int dialog_gray = 2131427445;

    public static final int dialog_gray_album = 2131427446;

    public static final int dialog_light_blue = 2131427444;

    public static final int discussion_header_textcolor = 2131427364;

    public static final int dov_already_add_text_color = 2131427607;

    public static final int dov_dov_id_already_exist_text_color = 2131427608;

    public static final int dov_profile_focus_btn_text_color = 2131427857;

    public static final int dov_text_btn_white_color = 2131427858;

    public static final int emo_tabitem_divider2 = 2131427859;

    public static final int emoview_aio_bottom_tab_bkg = 2131427860;

    public static final int emoview_aio_emoji_bkg = 2131427861;

    public static final int face2face_compass_troop_friend_count_number_color = 2131427503;

    public static final int face2face_compass_troop_friend_count_prefix_color = 2131427502;

    public static final int face2face_troop_friend_count_number_color = 2131427505;

    public static final int face2face_troop_friend_count_prefix_color = 2131427504;

    public static final int face2face_troop_friend_listview_divider_color = 2131427506;

    public static final int face2face_troop_friend_listview_layout_bg = 2131427507;

    public static final int feed_item_comment_press_background = 2131427740;

    public static final int feed_item_content_text_color = 2131427739;

    public static final int first_launch_background = 2131427470;

    public static final int first_launch_text_color = 2131427471;

    public static final int flow_camera_control_bar = 2131427553;

    public static final int flow_camera_video_control_bar = 2131427554;

    public static final int forty_transparent_black = 2131427402;

    public static final int gesture_pattern_bg_default = 2131427429;

    public static final int gesture_pattern_bg_normal = 2131427430;

    public static final int gesture_pattern_bg_wrong = 2131427431;

    public static final int gesture_pattern_circle_default = 2131427423;

    public static final int gesture_pattern_circle_normal = 2131427424;

    public static final int gesture_pattern_circle_wrong = 2131427425;

    public static final int gesture_pattern_outer_default = 2131427426;

    public static final int gesture_pattern_outer_normal = 2131427427;

    public static final int gesture_pattern_outer_wrong = 2131427428;

    public static final int gesture_pattern_path_normal = 2131427419;

    public static final int gesture_pattern_path_wrong = 2131427420;

    public static final int gesture_unlock_text_forget = 2131427422;

    public static final int gesture_unlock_text_normal = 2131427421;

    public static final int gray = 2131427729;

    public static final int gray_b = 2131427580;

    public static final int grey = 2131427510;

    public static final int half_alpha_black = 2131427696;

    public static final int halftransparent = 2131427363;

    public static final int info_card_payed_thumb = 2131427417;

    public static final int info_card_voted_thumb = 2131427416;

    public static final int invite_audio_lan = 2131427566;

    public static final int item_press_color = 2131427567;

    public static final int link_color = 2131427414;

    public static final int little_orange = 2131427512;

    public static final int live_video_plugin_download_btn = 2131427823;

    public static final int live_video_plugin_download_progress = 2131427824;

    public static final int login_bg_color = 2131427433;

    public static final int login_error_url = 2131427432;

    public static final int middle_grey = 2131427511;

    public static final int nearby_interest_tag_icon_default = 2131427519;

    public static final int nick_link_color = 2131427415;

    public static final int olympic_text_blue = 2131427569;

    public static final int pac_tips_bg_gray = 2131427622;

    public static final int pac_tips_bg_yellow = 2131427623;

    public static final int phone_unity_gray = 2131427532;

    public static final int pic_edit_crop_button = 2131427862;

    public static final int pic_edit_crop_restore = 2131427863;

    public static final int poi_shop_list_bg = 2131427498;

    /**
     * A _night entry is a separate resource with its own identifier, not a variant that the base
     * name picks up automatically. Code that wants the night color has to choose this field
     * itself.
     */
    public static final int poi_shop_list_bg_night = 2131427499;

    public static final int public_account_video_list_black_bg = 2131427568;

    public static final int qav_aio_video_dont_respond_request_color = 2131427651;

    public static final int qav_audio_btn_green_selector = 2131427864;

    public static final int qav_audio_reply_msg_text = 2131427652;

    public static final int qav_black = 2131427632;

    public static final int qav_blue = 2131427633;

    public static final int qav_blue_cf = 2131427634;

    public static final int qav_btn_recv_video = 2131427865;

    public static final int qav_btn_txt_color = 2131427866;

    public static final int qav_btn_txt_color_blue = 2131427867;

    public static final int qav_btn_txt_color_gray = 2131427868;

    public static final int qav_connected = 2131427637;

    public static final int qav_connecting = 2131427636;

    public static final int qav_dark = 2131427638;

    public static final int qav_dark_btn_drawable_color = 2131427869;

    public static final int qav_dark_btn_txt_color = 2131427870;

    public static final int qav_dark_name_text = 2131427648;

    public static final int qav_dark_state_text = 2131427649;

    public static final int qav_dark_tip_text = 2131427650;

    public static final int qav_dialog_sub_text_color = 2131427653;

    public static final int qav_gaudio_query_color = 2131427871;

    public static final int qav_gvideo_level_1000 = 2131427645;

    public static final int qav_gvideo_level_1001 = 2131427646;

    public static final int qav_gvideo_level_1002 = 2131427647;

    public static final int qav_gvideo_member_bg = 2131427644;

    public static final int qav_gvideo_member_item_press = 2131427643;

    public static final int qav_light_btn_drawable_color = 2131427872;

    public static final int qav_light_btn_txt_color = 2131427873;

    public static final int qav_light_gray = 2131427631;

    public static final int qav_red_ff = 2131427635;

    public static final int qav_ui_control_bg = 2131427639;

    public static final int qav_white = 2131427628;

    public static final int qav_white_33 = 2131427640;

    public static final int qav_white_80 = 2131427642;

    public static final int qav_white_99 = 2131427630;

    public static final int qav_white_FF = 2131427641;

    public static final int qav_white_cc = 2131427629;

    public static final int qb_active_search_text_gray = 2131427659;

    public static final int qb_group_file_item_gray_color = 2131427874;

    public static final int qb_group_file_view_more_text_color = 2131427875;

    public static final int qb_hbdetail_textcolor_toparea = 2131427682;

    public static final int qb_pubaccount_custom_menu_text = 2131427876;

    public static final int qb_pubaccount_custom_menu_text_default_theme = 2131427877;

    public static final int qb_pubaccount_custom_pop_menu_text = 2131427878;

    public static final int qb_public_account_subscript_black = 2131427664;

    public static final int qb_public_account_subscript_white_night = 2131427665;

    public static final int qb_readinjoy_video_danmu_cursor = 2131427669;

    public static final int qb_scan_button_color = 2131427879;

    public static final int qb_tenpay_black_color = 2131427678;

    public static final int qb_tenpay_black_white_color = 2131427880;

    public static final int qb_tenpay_disable_color = 2131427680;

    public static final int qb_tenpay_hb_bar_text = 2131427881;

    public static final int qb_tenpay_hb_button_text_white = 2131427882;

    public static final int qb_tenpay_hb_darkred = 2131427689;

    public static final int qb_tenpay_hb_red = 2131427688;

    public static final int qb_tenpay_hb_title_leftright = 2131427883;

    public static final int qb_tenpay_line_color = 2131427674;

    public static final int qb_tenpay_qui_background_gray = 2131427686;

    public static final int qb_tenpay_qui_dark_gray = 2131427684;

    public static final int qb_tenpay_qui_gray = 2131427683;

    public static final int qb_tenpay_qui_light_gray = 2131427685;

    public static final int qb_tenpay_qui_red = 2131427687;

    public static final int qb_tenpay_skin_blue_item = 2131427884;

    public static final int qb_tenpay_skin_color_button_blue = 2131427885;

    public static final int qb_tenpay_skin_dark_gray = 2131427675;

    public static final int qb_tenpay_skin_gray2 = 2131427676;

    public static final int qb_tenpay_skin_gray3 = 2131427677;

    public static final int qb_tenpay_thin_color = 2131427681;

    public static final int qb_tenpay_white = 2131427673;

    public static final int qb_tenpay_white_color = 2131427679;

    public static final int qb_troop_bar_divider = 2131427654;

    public static final int qb_troop_bar_publish_divider = 2131427655;

    public static final int qb_troop_bar_reply_and_share_tips = 2131427656;

    public static final int qb_troop_bar_select_bar_item_click_disable = 2131427658;

    public static final int qb_troop_del_btn_normal_color = 2131427691;

    public static final int qb_troop_file_del_btn_color = 2131427690;

    public static final int qb_troop_gift_item_color_pink = 2131427667;

    public static final int qb_troop_gift_item_color_yellow = 2131427666;

    public static final int qb_troop_gray_color = 2131427692;

    public static final int qb_troop_info_text_color = 2131427886;

    public static final int qb_troop_member_credit_tip_color = 2131427668;

    public static final int qb_troop_member_role_admin_color = 2131427694;

    public static final int qb_troop_member_role_level_color = 2131427695;

    public static final int qb_troop_member_role_owner_color = 2131427693;

    public static final int qb_troop_notice_divider = 2131427660;

    public static final int qb_troop_pink = 2131427657;

    public static final int qb_troop_pub_acc_troop_entrance_color_blue = 2131427662;

    public static final int qb_troop_pub_acc_troop_entrance_color_yellow = 2131427663;

    public static final int qb_troop_send_flower_nopermission_color = 2131427661;

    public static final int qfav_skin_color_button_red = 2131427887;

    public static final int qidian_skin_color_button_blue = 2131427888;

    public static final int qidian_skin_color_button_common_white = 2131427889;

    public static final int qim_bind_qq_bg = 2131427435;

    public static final int qim_bind_qq_color = 2131427602;

    public static final int qim_friend_cocomm_btn_disable = 2131427597;

    public static final int qim_friend_cocomm_btn_pressed = 2131427596;

    public static final int qim_friend_cocomm_text_pressed = 2131427598;

    public static final int qim_friend_decided_btn_normal = 2131427599;

    public static final int qim_friend_decided_btn_pressed = 2131427600;

    public static final int qim_friend_recomm_bg = 2131427594;

    public static final int qim_friend_recomm_btn = 2131427595;

    public static final int qim_letter_color = 2131427601;

    public static final int qim_login_guide_skip_btn_color = 2131427890;

    /**
     * Names ending in _selector, and several of the highest values below, sit in the same int
     * space as plain colors. Code reading them cannot tell from the value alone whether a single
     * color or a state list stands behind it.
     */
    public static final int qim_music_fragment_button_selector = 2131427891;

    public static final int qim_profile_bubble_blue = 2131427509;

    public static final int qim_provider_tab_text = 2131427379;

    public static final int qim_provider_tab_text_selected = 2131427380;

    public static final int qim_story_bg_color = 2131427385;

    public static final int qim_story_text_black_selector = 2131427892;

    public static final int qim_story_text_gray_selector = 2131427893;

    public static final int qim_story_text_white_selector = 2131427894;

    public static final int qim_text_color = 2131427384;

    public static final int qim_video_speed_filter_btn_color = 2131427895;

    public static final int qim_yellow = 2131427382;

    public static final int qim_yellow_trans_50 = 2131427383;

    public static final int qlink_bar_btn = 2131427896;

    public static final int qlink_bg_color = 2131427547;

    public static final int qlink_bg_quan_color = 2131427548;

    public static final int qlink_blue = 2131427555;

    public static final int qlink_blue_1 = 2131427483;

    public static final int qlink_btn_blue = 2131427517;

    public static final int qlink_green = 2131427552;

    public static final int qlink_txt_blue_color = 2131427550;

    public static final int qlink_txt_color = 2131427549;

    public static final int qlink_white = 2131427551;

    public static final int qq_af_bg = 2131427436;

    public static final int qq_af_time = 2131427437;

    public static final int qq_aio_tip_item_text_bule_color = 2131427484;

    public static final int qq_bar_btn_text_white = 2131427897;

    public static final int qq_call_clear_history = 2131427476;

    public static final int qq_call_no_history_text_color = 2131427477;

    public static final int qq_campus_publis_unsel_topic_bg = 2131427589;

    public static final int qq_campus_publish_background = 2131427590;

    public static final int qq_campus_publish_edit = 2131427583;

    public static final int qq_campus_publish_edit_hint = 2131427584;

    public static final int qq_campus_publish_sel = 2131427585;

    public static final int qq_campus_publish_sel_topic = 2131427587;

    public static final int qq_campus_publish_status_bg_color = 2131427591;

    public static final int qq_campus_publish_time = 2131427588;

    public static final int qq_campus_publish_txt = 2131427582;

    public static final int qq_campus_publish_unsel_topic = 2131427586;

    public static final int qq_campus_title_btn_text_color = 2131427898;

    public static final int qq_dating_feed_inner_divier = 2131427899;

    public static final int qq_doodle_rubbish_background_nor = 2131427711;

    public static final int qq_dynamic_avatar_cancel_btn_text_color = 2131427900;

    public static final int qq_dynamic_head_title_color = 2131427901;

    public static final int qq_flashchat_cancel = 2131427593;

    public static final int qq_flashchat_preview_bg = 2131427592;

    public static final int qq_fm_download_zip_text_color = 2131427902;

    public static final int qq_fm_download_zip_text_color_night = 2131427903;

    public static final int qq_freshnews_divider = 2131427524;

    public static final int qq_freshnews_item_pressed_color = 2131427523;

    public static final int qq_freshnews_selecter_night = 2131427525;

    public static final int qq_hc_flashpic_aio_bubble_bg = 2131427540;

    public static final int qq_hc_flashpic_background = 2131427545;

    public static final int qq_hc_flashpic_buble_bottom_pressed = 2131427539;

    public static final int qq_hc_flashpic_buble_readed_nor = 2131427537;

    public static final int qq_hc_flashpic_buble_readed_pressed = 2131427538;

    public static final int qq_hc_flashpic_buble_unread_nor = 2131427535;

    public static final int qq_hc_flashpic_buble_unread_pressed = 2131427536;

    public static final int qq_hc_flashpic_count_down_bg = 2131427543;

    public static final int qq_hc_flashpic_count_down_edge = 2131427544;

    public static final int qq_hc_flashpic_out_line_color = 2131427542;

    public static final int qq_hc_flashpic_ring_color = 2131427541;

    public static final int qq_hot_status_tab_text_color = 2131427904;

    public static final int qq_hotchat_ptt_title_bar_bg = 2131427564;

    public static final int qq_line_color_white_trans_20 = 2131427710;

    public static final int qq_nearby_chat_push_header_title = 2131427521;

    public static final int qq_nearby_divider_bg = 2131427905;

    public static final int qq_nearby_halo_female = 2131427563;

    public static final int qq_nearby_halo_male = 2131427562;

    public static final int qq_olympic_btn_color = 2131427906;

    public static final int qq_profilecard_btns_divider = 2131427907;

    public static final int qq_top_bottom_mask_background = 2131427709;

    public static final int qqreadinjoy_feed_like = 2131427618;

    public static final int qqreadinjoy_mid_grey = 2131427615;

    public static final int qqreadinjoy_subscribe_grey = 2131427611;

    public static final int qqstory_bubble_text_default_color = 2131427707;

    public static final int qqstory_button_feeds_item_add_group = 2131427708;

    public static final int qqstory_button_positive_color = 2131427705;

    public static final int qqstory_comment_selected_bg = 2131427396;

    public static final int qqstory_detail_tab_gray = 2131427698;

    public static final int qqstory_detail_tab_yellow = 2131427712;

    public static final int qqstory_discover_header_bg = 2131427700;

    public static final int qqstory_empty_mask_background = 2131427704;

    public static final int qqstory_listview_divder = 2131427697;

    public static final int qqstory_memories_tab_gray = 2131427699;

    public static final int qqstory_music_selected_blue = 2131427702;

    public static final int qqstory_music_selected_tran = 2131427701;

    public static final int qqstory_music_unselected_gray = 2131427703;

    public static final int qqstory_sharegroup_empty_text_color = 2131427706;

    public static final int qr_country_text_color = 2131427908;

    public static final int qr_login_black_text_link = 2131427909;

    public static final int qr_login_blue_text = 2131427910;

    public static final int qr_login_blue_text_link = 2131427911;

    public static final int qr_login_yellow_text_link = 2131427912;

    public static final int qr_title_text_color = 2131427913;

    public static final int qun_myfeed_item_content_text_color = 2131427771;

    public static final int qvip_aio_float_btn = 2131427914;

    public static final int qvip_aio_roam_msg_next = 2131427915;

    public static final int qvip_emoji_aio_recommend_button_text = 2131427916;

    public static final int qvip_emoji_multi_delete_text = 2131427917;

    public static final int qvip_emoji_tabitem_selected = 2131427918;

    public static final int qvip_emoji_text_color = 2131427486;

    public static final int qvip_pay_account_balance_bg = 2131427464;

    public static final int qvip_pay_account_bg_blue = 2131427456;

    public static final int qvip_pay_account_bg_gray = 2131427455;

    public static final int qvip_pay_account_number_normal = 2131427465;

    public static final int qvip_pay_account_number_press = 2131427466;

    public static final int qvip_pay_account_split = 2131427573;

    public static final int qvip_pay_account_text = 2131427467;

    public static final int qvip_pay_account_top_normal = 2131427462;

    public static final int qvip_pay_account_top_press = 2131427463;

    public static final int qvip_pay_f2fredpack_gift_detail_btn_text = 2131427468;

    public static final int qvip_pay_loading_dialog_link_color = 2131427457;

    public static final int qvip_pay_title_bottom_line = 2131427451;

    public static final int qvip_pay_title_text_normal = 2131427449;

    public static final int qvip_pay_title_text_pressed = 2131427450;

    public static final int qvip_pay_wallet_bar_btn = 2131427919;

    public static final int qvip_pay_wallet_bar_btn_white = 2131427920;

    public static final int qvip_pay_wallet_bg_gray = 2131427454;

    public static final int qvip_pay_wallet_bg_mask_white = 2131427452;

    public static final int qvip_pay_wallet_layout_bottom_normal_color = 2131427460;

    public static final int qvip_pay_wallet_layout_bottom_pressed_color = 2131427461;

    public static final int qvip_pay_wallet_line_gray = 2131427453;

    public static final int qvip_pay_wallet_text_hint = 2131427458;

    public static final int qvip_pay_wallet_text_hint_link = 2131427459;

    public static final int qvip_pendant_layout_bg_normal = 2131427472;

    public static final int qvip_pendant_layout_bg_pressed = 2131427473;

    public static final int qvip_pendant_saved_btn_bg = 2131427474;

    public static final int qvip_theme_diy_blank_ts = 2131427489;

    public static final int qvip_theme_diy_item_bg = 2131427491;

    public static final int qvip_theme_diy_white_t = 2131427488;

    public static final int qvip_theme_mark_blue = 2131427490;

    public static final int qzone_album_color_delete_bt = 2131427718;

    public static final int qzone_album_color_desc = 2131427715;

    public static final int qzone_album_color_hint_text = 2131427717;

    public static final int qzone_album_create_album_content_text = 2131427716;

    public static final int qzone_album_edit_text = 2131427830;

    public static final int qzone_album_emptyview_upload_photo_or_video_button = 2131427821;

    public static final int qzone_album_lovers_blank_blue = 2131427721;

    public static final int qzone_album_lovers_blank_pink = 2131427722;

    public static final int qzone_album_lovers_blank_yellow = 2131427723;

    public static final int qzone_album_lovers_title = 2131427720;

    public static final int qzone_album_module_create_album_divider_line = 2131427713;

    public static final int qzone_album_module_create_album_item_title = 2131427714;

    public static final int qzone_album_module_photo_list_love_album_background = 2131427724;

    public static final int qzone_album_module_photo_list_love_album_header_love_time_prefix_and_suffix = 2131427719;

    public static final int qzone_album_title_text = 2131427827;

    public static final int qzone_album_title_text2 = 2131427828;

    public static final int qzone_color_bai = 2131427743;

    public static final int qzone_color_blue = 2131427750;

    public static final int qzone_color_content = 2131427783;

    public static final int qzone_color_hei = 2131427741;

    public static final int qzone_color_hint = 2131427779;

    public static final int qzone_color_input = 2131427755;

    public static final int qzone_color_item_bg = 2131427776;

    public static final int qzone_color_item_bg_click = 2131427777;

    public static final int qzone_color_link = 2131427775;

    public static final int qzone_color_nickname_vip = 2131427788;

    public static final int qzone_color_title = 2131427756;

    public static final int qzone_color_tran = 2131427742;

    public static final int qzone_color_ugc_bg = 2131427778;

    public static final int qzone_color_white_trans_10 = 2131427749;

    public static final int qzone_color_white_trans_18 = 2131427748;

    public static final int qzone_color_white_trans_20 = 2131427747;

    public static final int qzone_color_white_trans_30 = 2131427746;

    public static final int qzone_color_white_trans_60 = 2131427745;

    public static final int qzone_color_white_trans_80 = 2131427744;

    public static final int qzone_color_zhonghui = 2131427751;

    public static final int qzone_comment_list_comment_content_color = 2131427753;

    public static final int qzone_comment_list_comment_nickname_color = 2131427754;

    public static final int qzone_comment_list_reply_text_color = 2131427752;

    public static final int qzone_comment_send_btn_text_color = 2131427921;

    public static final int qzone_cover_bg = 2131427765;

    public static final int qzone_cover_divider_line = 2131427764;

    public static final int qzone_detail_dialog_confirm = 2131427808;

    public static final int qzone_dialog_board_brand_color = 2131427831;

    public static final int qzone_divider_line_bottom = 2131427758;

    public static final int qzone_divider_line_top = 2131427757;

    public static final int qzone_emo_panle_bg = 2131427770;

    public static final int qzone_feed_canvas_recomm_action_text_color = 2131427829;

    public static final int qzone_feed_combtn = 2131427736;

    public static final int qzone_feed_image_default = 2131427732;

    public static final int qzone_feed_music_bar_mid_text = 2131427782;

    public static final int qzone_feed_theme_album_more = 2131427816;

    public static final int qzone_feed_username = 2131427735;

    public static final int qzone_feeditem_nor = 2131427734;

    public static final int qzone_feeditem_sel = 2131427733;

    public static final int qzone_forwardcomment_click = 2131427806;

    public static final int qzone_forwardcomment_normal = 2131427805;

    public static final int qzone_homepage_music_bar_mid_text = 2131427780;

    public static final int qzone_homepage_music_bar_right_text = 2131427781;

    public static final int qzone_homepage_summarybar_title_name = 2131427807;

    public static final int qzone_lbs_text_color = 2131427922;

    public static final int qzone_lovers_album_bg_color = 2131427825;

    public static final int qzone_more_operation_text_color = 2131427826;

    public static final int qzone_outline_color = 2131427809;

    public static final int qzone_pictureviewer_text_color = 2131427923;

    public static final int qzone_player_background = 2131427817;

    public static final int qzone_private_color = 2131427804;

    public static final int qzone_publish_secret_shuoshuo_skin_segment_item_color = 2131427924;

    public static final int qzone_qui_btn_blue_bg_disable_solid = 2131427850;

    public static final int qzone_qui_btn_blue_bg_disable_stroke = 2131427851;

    public static final int qzone_qui_btn_blue_bg_normal_solid = 2131427848;

    public static final int qzone_qui_btn_blue_bg_normal_stroke = 2131427849;

    public static final int qzone_qui_btn_blue_bg_pressed_solid = 2131427846;

    public static final int qzone_qui_btn_blue_bg_pressed_stroke = 2131427847;

    public static final int qzone_qui_btn_blue_bg_trans_disable_solid = 2131427852;

    public static final int qzone_qui_btn_blue_stroke_bg_disable_solid = 2131427841;

    public static final int qzone_qui_btn_blue_stroke_bg_disable_stroke = 2131427842;

    public static final int qzone_qui_btn_blue_stroke_bg_normal_solid = 2131427839;

    public static final int qzone_qui_btn_blue_stroke_bg_normal_stroke = 2131427840;

    public static final int qzone_qui_btn_blue_stroke_bg_pressed_solid = 2131427837;

    public static final int qzone_qui_btn_blue_stroke_bg_pressed_stroke = 2131427838;

    public static final int qzone_qui_btn_blue_stroke_txt_disable = 2131427836;

    public static final int qzone_qui_btn_blue_stroke_txt_normal = 2131427835;

    public static final int qzone_qui_btn_blue_stroke_txt_pressed = 2131427834;

    public static final int qzone_qui_btn_blue_stroke_txt_selector = 2131427925;

    public static final int qzone_qui_btn_blue_txt_disable = 2131427845;

    public static final int qzone_qui_btn_blue_txt_normal = 2131427844;

    public static final int qzone_qui_btn_blue_txt_pressed = 2131427843;

    public static final int qzone_qui_btn_blue_txt_selector = 2131427926;

    public static final int qzone_recomm_action_button_click = 2131427820;

    public static final int qzone_recomm_action_button_default = 2131427819;

    public static final int qzone_selector_album_headerview_button_uploadphoto = 2131427927;

    public static final int qzone_selector_history_photo_dynamic_album_button_text = 2131427928;

    public static final int qzone_selector_photo_edit_color = 2131427929;

    public static final int qzone_shuoshuo_lbs_normal = 2131427774;

    public static final int qzone_shuoshuo_lbs_selected = 2131427773;

    public static final int qzone_shuoshuo_textcount_exceed_color = 2131427738;

    public static final int qzone_skin_color_hint = 2131427790;

    public static final int qzone_skin_color_link = 2131427784;

    public static final int qzone_skin_text_t5 = 2131427930;

    public static final int qzone_skin_text_t9_t5 = 2131427931;

    public static final int qzone_t1 = 2131427932;

    public static final int qzone_text_clickable = 2131427933;

    public static final int qzone_text_link_clickable = 2131427934;

    public static final int qzone_text_t7 = 2131427789;

    public static final int qzone_transparent = 2131427727;

    public static final int qzone_transparent_80 = 2131427728;

    public static final int qzone_video_layer_link = 2131427737;

    public static final int qzone_video_recommend_bg_color = 2131427818;

    public static final int qzone_white = 2131427725;

    public static final int qzone_white_50 = 2131427726;

    public static final int qzone_widget_constellation_text = 2131427766;

    public static final int qzone_widget_tab_nornal_bg = 2131427833;

    public static final int qzone_widget_tab_selected_bg = 2131427832;

    public static final int qzone_widget_text_shadow = 2131427767;

    public static final int qzone_widget_vip_progress_text = 2131427768;

    public static final int qzone_widget_vip_text = 2131427769;

    public static final int qzone_widget_vistor_text_color = 2131427772;

    public static final int qzone_yellow_tip_text = 2131427803;

    public static final int readinjoy_channel_item_text_highlight = 2131427612;

    public static final int readinjoy_feed_divider_grey = 2131427613;

    public static final int readinjoy_feed_last_read_text = 2131427614;

    public static final int readinjoy_jump_channel_line_color = 2131427617;

    public static final int readinjoy_list_item_bg = 2131427609;

    public static final int readinjoy_list_item_bg_press = 2131427610;

    public static final int readinjoy_subscription_article_highlight = 2131427616;

    public static final int red = 2131427730;

    public static final int safe_download_txt2_color = 2131427626;

    public static final int sc_black = 2131427406;

    public static final int sc_gray = 2131427408;

    public static final int sc_transparent = 2131427407;

    public static final int sc_transparent_background = 2131427409;

    public static final int sc_transparent_black = 2131427405;

    public static final int screenshot_btn_text_color = 2131427935;

    public static final int screenshot_normal = 2131427394;

    public static final int screenshot_pressed = 2131427395;

    public static final int search_color_background = 2131427763;

    public static final int semi_transparent = 2131427400;

    public static final int semi_transparent_w = 2131427401;

    public static final int setting_pressed = 2131427759;

    public static final int sig_tlp_tip_color = 2131427497;

    public static final int skin_action_sheet_item = 2131427936;

    public static final int skin_action_sheet_secondary_title = 2131427937;

    public static final int skin_action_sheet_title = 2131427938;

    public static final int skin_activate_tips = 2131427939;

    public static final int skin_aio_input_button = 2131427940;

    public static final int skin_aio_send_button = 2131427941;

    public static final int skin_bar_bottom_text = 2131427942;

    public static final int skin_bar_btn = 2131427943;

    public static final int skin_bar_btn_black = 2131427944;

    public static final int skin_bar_text = 2131427945;

    public static final int skin_bar_text_aio_default_theme = 2131427946;

    public static final int skin_black = 2131427947;

    public static final int skin_black_group_item = 2131427948;

    /**
     * The theme_version2 to theme_version5 suffixes are distinct names with distinct values.
     * Adding a version means adding both the resource and a matching field. Nothing maps a version
     * number to a field at run time.
     */
    public static final int skin_black_group_item_theme_version2 = 2131427949;

    public static final int skin_black_item = 2131427950;

    public static final int skin_black_local = 2131427951;

    public static final int skin_black_theme_version2 = 2131427952;

    public static final int skin_black_theme_version3 = 2131427953;

    public static final int skin_blue = 2131427954;

    public static final int skin_blue_bottom_item = 2131427955;

    public static final int skin_blue_item = 2131427956;

    public static final int skin_blue_link = 2131427957;

    public static final int skin_blue_text_link = 2131427958;

    public static final int skin_chat_buble = 2131427959;

    public static final int skin_chat_buble_link = 2131427960;

    public static final int skin_chat_buble_link_mine = 2131427961;

    public static final int skin_chat_buble_mine = 2131427962;

    public static final int skin_chat_nick = 2131427963;

    public static final int skin_color_button_blue = 2131427964;

    public static final int skin_color_button_blue_local_albums = 2131427965;

    public static final int skin_color_button_common_white = 2131427966;

    public static final int skin_color_button_light_blue = 2131427967;

    public static final int skin_color_button_light_blue_local_albums = 2131427968;

    public static final int skin_color_button_red = 2131427969;

    public static final int skin_color_button_white = 2131427970;

    public static final int skin_color_button_white_version2 = 2131427971;

    public static final int skin_color_content = 2131427972;

    public static final int skin_color_content_second = 2131427973;

    public static final int skin_color_dark_gray = 2131427974;

    public static final int skin_color_item_btn_text = 2131427975;

    public static final int skin_color_light_gray = 2131427976;

    public static final int skin_color_link = 2131427977;

    public static final int skin_color_local_album_name = 2131427978;

    public static final int skin_color_local_album_upload = 2131427979;

    public static final int skin_color_online_friends_bg = 2131427980;

    public static final int skin_color_online_friends_text = 2131427981;

    public static final int skin_color_title_immersive_bar = 2131427982;

    public static final int skin_color_white = 2131427983;

    public static final int skin_dark_gray = 2131427984;

    public static final int skin_dark_gray_item = 2131427985;

    public static final int skin_face_wrapper = 2131427986;

    public static final int skin_float_btn = 2131427987;

    public static final int skin_float_default_btn = 2131427988;

    public static final int skin_gray1 = 2131427989;

    public static final int skin_gray2 = 2131427990;

    public static final int skin_gray2_item = 2131427991;

    public static final int skin_gray2_local = 2131427992;

    public static final int skin_gray2_theme_version2 = 2131427993;

    public static final int skin_gray2_theme_version3 = 2131427994;

    public static final int skin_gray2_theme_version4 = 2131427995;

    public static final int skin_gray2_theme_version5 = 2131427996;

    public static final int skin_gray3 = 2131427997;

    public static final int skin_gray3_item = 2131427998;

    public static final int skin_gray4_item = 2131427999;

    public static final int skin_gray5_item = 2131428000;

    public static final int skin_gray6 = 2131428001;

    public static final int skin_gray7 = 2131428002;

    public static final int skin_gray_group_item = 2131428003;

    public static final int skin_green_blue = 2131428004;

    public static final int skin_green_item = 2131428005;

    public static final int skin_hint_input = 2131428006;

    public static final int skin_hint_input_theme_version2 = 2131428007;

    public static final int skin_input = 2131428008;

    public static final int skin_input_theme_version2 = 2131428009;

    public static final int skin_ios_picker_bottom_panel_line = 2131428010;

    public static final int skin_ios_picker_top_panel_line = 2131428011;

    public static final int skin_notification = 2131428012;

    public static final int skin_orange = 2131428013;

    public static final int skin_over_header = 2131428014;

    public static final int skin_ptv_mask_color = 2131428015;

    public static final int skin_qb_color_button_blue = 2131428016;

    public static final int skin_qui_color_button_hl = 2131428017;

    public static final int skin_red = 2131428018;

    public static final int skin_red_theme_version2 = 2131428019;

    public static final int skin_search_button = 2131428020;

    public static final int skin_search_button_theme_version2 = 2131428021;

    /**
     * Not every skin_* name falls in the consecutive run that the others share, as this and the
     * next few show. Do not assume that the skin_ prefix implies a contiguous range of
     * identifiers.
     */
    public static final int skin_search_more_info = 2131427570;

    public static final int skin_three_five_menu_pressed_bg_color_normal = 2131427557;

    public static final int skin_three_five_menu_pressed_bg_color_pressed = 2131427556;

    public static final int skin_three_five_menu_text_color_pressed = 2131427558;

    public static final int skin_three_five_menu_ver_bar_bg = 2131427559;

    public static final int skin_tips = 2131428022;

    public static final int skin_tipsbar_text_black = 2131428023;

    public static final int skin_tipsbar_text_white = 2131428024;

    public static final int skin_title_segment_item_color = 2131428025;

    public static final int skin_white = 2131428026;

    public static final int skin_yellow = 2131428027;

    public static final int star_highlight_color = 2131427485;

    public static final int story_error_bg = 2131427546;

    public static final int story_white_display_text_color = 2131428028;

    public static final int structmsg_group_item_bg = 2131427577;

    public static final int tag_textview1 = 2131427411;

    public static final int tag_textview2 = 2131427412;

    public static final int tag_textview3 = 2131427413;

    public static final int text_black = 2131427337;

    public static final int text_blue = 2131427341;

    public static final int text_drag_refresh_big = 2131427410;

    public static final int text_gray = 2131427339;

    public static final int text_gray_disabled = 2131427340;

    public static final int text_qim_yellow = 2131427342;

    public static final int text_qim_yellow_press = 2131427343;

    public static final int text_white = 2131427338;

    public static final int thirty_transparent_black = 2131427403;

    public static final int title_bg = 2131427388;

    public static final int translucent = 2131427390;

    public static final int transparent = 2131427389;

    public static final int transparent_background = 2131427475;

    public static final int transparent_half = 2131427731;

    public static final int troop_aiosm_content_color = 2131427493;

    public static final int troop_aiosm_dot_normal_color = 2131427494;

    public static final int troop_aiosm_dot_selected_color = 2131427495;

    public static final int troop_aiosm_title_color = 2131427492;

    public static final int troop_file_download_progress_bg = 2131427670;

    public static final int troop_file_download_progress_normal = 2131427671;

    public static final int troop_file_download_progress_pause = 2131427672;

    public static final int troop_recommend_action_bg = 2131427496;

    public static final int twenty_transparent_black = 2131427404;

    public static final int vedio_subtitle_nickname_color = 2131427481;

    public static final int video_long_video_tip_color = 2131427418;

    public static final int vip_comic_button_color = 2131428029;

    public static final int vip_comic_transparent_title_bar_button_text_color = 2131428030;

    public static final int webview_bottom_item_color = 2131428031;

    public static final int webview_browser_tips_init = 2131427571;

    public static final int webview_browser_tips_normal = 2131427572;

    public static final int white = 2131427397;

    public static final int white_trans_10 = 2131427366;

    public static final int white_trans_20 = 2131427367;

    public static final int white_trans_5 = 2131427365;

    public static final int white_trans_50 = 2131427368;

    public static final int white_trans_80 = 2131427369;

    public static final int white_trans_99 = 2131427370;

    public static final int window_bg = 2131427387;

    /**
     * Has no state and no behavior. Every member is static, so creating an instance gives access
     * to nothing more than the class itself already offers.
     */
    public R$color() {
    }
}
