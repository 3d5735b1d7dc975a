package com.tencent.qim;

/**
 * Drawable resource identifiers.
 */
public final class R$drawable {
    /**
     * Each value is an Android resource ID laid out as 0xPPTTEEEE: package byte, type byte, then a
     * 16-bit entry index. For 0x7f020000 that is package 0x7f (the app's own package), type 0x02
     * (the type this class groups), entry 0x0000. Every constant here must keep the 0x7f02 prefix.
     * An ID with another prefix would resolve to a different resource type or package, or fail
     * with a not-found error at lookup.
     */
    public static final int firstDrawableId = 0x7f020000;
    /**
     * Entry indices follow name order for most of this list, one apart (0x0001, 0x0002, ...). That
     * is not a rule: several names below sit far outside that sequence. Code must look IDs up by
     * name here and never compute one by adding an offset to a neighbour.
     */
    public static final int account_add_bg = 0x7f020001;
    public static final int account_detail_follow_top = 0x7f020002;
    public static final int account_detail_follow_top_pressed = 0x7f020003;
    public static final int account_detail_follow_top_unpressed = 0x7f020004;
    public static final int account_detail_followed = 0x7f020005;
    public static final int account_detail_forward = 0x7f020006;
    public static final int account_detail_forward_normal = 0x7f020007;
    public static final int account_detail_forward_pressed = 0x7f020008;
    public static final int account_detail_fullscreen_error = 0x7f020009;
    public static final int account_detail_fullscreen_loading = 0x7f02000a;
    public static final int account_detail_fullscreen_summary_arrow = 0x7f02000b;
    /**
     * This entry is 0x1a78, far past its neighbours at 0x000b and 0x000c. Adding 1 to
     * account_detail_fullscreen_summary_arrow gives account_detail_setting_bg (0x000c), not this
     * drawable.
     */
    public static final int account_detail_item_pressed = 0x7f021a78;
    public static final int account_detail_setting_bg = 0x7f02000c;
    public static final int account_detail_strip_setting_bg = 0x7f02000d;
    public static final int account_detail_strip_setting_bottom = 0x7f02000e;
    public static final int account_detail_strip_setting_middle = 0x7f02000f;
    public static final int account_detail_strip_setting_top = 0x7f020010;
    public static final int account_detail_top_unfollow = 0x7f020011;
    public static final int account_detial_summary_arrow = 0x7f020012;
    public static final int account_selected = 0x7f020013;
    public static final int acm_inputbox = 0x7f020014;
    public static final int action_sheet_share_panel_bg_round_corner_white = 0x7f020015;
    public static final int action_sheet_share_panel_item_sel = 0x7f020016;
    public static final int action_sheet_share_panel_mask = 0x7f020017;
    public static final int actionsheet_bg = 0x7f020018;
    public static final int actionsheet_bg_normal = 0x7f020019;
    public static final int actionsheet_bg_pressed = 0x7f02001a;
    public static final int actionsheet_bottom = 0x7f02001b;
    public static final int actionsheet_bottom_bg_normal = 0x7f02001c;
    public static final int actionsheet_bottom_bg_pressed = 0x7f02001d;
    public static final int actionsheet_bottom_normal = 0x7f02001e;
    public static final int actionsheet_bottom_pressed = 0x7f02001f;
    public static final int actionsheet_middle = 0x7f020020;
    public static final int actionsheet_middle_normal = 0x7f020021;
    public static final int actionsheet_middle_pressed = 0x7f020022;
    public static final int actionsheet_single = 0x7f020023;
    public static final int actionsheet_single_normal = 0x7f020024;
    public static final int actionsheet_single_pressed = 0x7f020025;
    public static final int actionsheet_top = 0x7f020026;
    public static final int actionsheet_top_normal = 0x7f020027;
    public static final int actionsheet_top_pressed = 0x7f020028;
    public static final int activity_feeds_add_or_fellow_bg = 0x7f020029;
    public static final int activity_feeds_add_or_fellow_bg_selecotr = 0x7f02002a;
    public static final int activity_feeds_add_or_fellow_pressed_bg = 0x7f02002b;
    public static final int activity_feeds_addfriend_bg = 0x7f02002c;
    public static final int activity_feeds_dav_icon = 0x7f02002d;
    public static final int activity_feeds_newfriend_add_bg_normal = 0x7f02002e;
    public static final int activity_feeds_newfriend_add_bg_pre = 0x7f02002f;
    public static final int activity_feeds_zan = 0x7f020030;
    public static final int ad_round = 0x7f020031;
    public static final int add_friend_add_contact_scan = 0x7f020032;
    public static final int add_friend_face_to_face_troop = 0x7f020033;
    public static final int add_friend_icon_selector = 0x7f020034;
    public static final int aio_add_friend_bt_default = 0x7f020035;
    public static final int aio_add_friend_default_icon = 0x7f020036;
    public static final int aio_add_friend_default_icon_press = 0x7f020037;
    public static final int aio_add_friend_icon = 0x7f020038;
    public static final int aio_audio_button_down_selector = 0x7f020039;
    public static final int aio_audio_button_up_selector = 0x7f02003a;
    public static final int aio_cancel_friend_icon = 0x7f02003b;
    /**
     * aio_combo_0 through aio_combo_9 run one apart, 0x0300 to 0x0309. So aio_combo_0 + d equals
     * aio_combo_d for digits 0 to 9. For example, 0x7f020300 + 7 = 0x7f020307, which is
     * aio_combo_7. That only holds while the ten stay consecutive in the resource table.
     */
    public static final int aio_combo_0 = 0x7f020300;
    public static final int aio_combo_1 = 0x7f020301;
    public static final int aio_combo_2 = 0x7f020302;
    public static final int aio_combo_3 = 0x7f020303;
    public static final int aio_combo_4 = 0x7f020304;
    public static final int aio_combo_5 = 0x7f020305;
    public static final int aio_combo_6 = 0x7f020306;
    public static final int aio_combo_7 = 0x7f020307;
    public static final int aio_combo_8 = 0x7f020308;
    public static final int aio_combo_9 = 0x7f020309;
    /**
     * aio_combo_plus is 0x003c, outside the 0x0300 run, so it cannot be reached by an offset from
     * aio_combo_0.
     */
    public static final int aio_combo_plus = 0x7f02003c;
    /**
     * aio_combo_x is 0x030a, directly after aio_combo_9 (0x0309). It is one step past the digits,
     * so a digit offset of 10 reaches it rather than failing.
     */
    public static final int aio_combo_x = 0x7f02030a;
    public static final int aio_default_title_left_unread_bg = 0x7f02003d;
    public static final int aio_doodle_color_select = 0x7f02003e;
    public static final int aio_doodle_fail = 0x7f02003f;
    public static final int aio_doodle_gif_loading = 0x7f020040;
    public static final int aio_doodle_msg_mask_bg = 0x7f020041;
    public static final int aio_doodle_template_unselect = 0x7f020042;
    public static final int aio_doodle_undo_button_selector = 0x7f020043;
    public static final int aio_doodle_undo_normal = 0x7f020044;
    public static final int aio_doodle_undo_press = 0x7f020045;
    public static final int aio_face_bg = 0x7f020046;
    public static final int aio_face_default = 0x7f020047;
    public static final int aio_face_gif = 0x7f020048;
    public static final int aio_face_indicator = 0x7f020049;
    public static final int aio_face_indicator_current = 0x7f02004a;
    public static final int aio_face_magic = 0x7f02004b;
    public static final int aio_face_market_popup_bg = 0x7f02004c;
    public static final int aio_face_popup_bg = 0x7f02004d;
    public static final int aio_face_tab_classic_new_pressed = 0x7f02004e;
    public static final int aio_face_tab_default = 0x7f02004f;
    public static final int aio_face_tab_default_new_pressed = 0x7f020050;
    public static final int aio_fastimage_bg_selector = 0x7f020051;
    public static final int aio_favorite_emoticon_loading_failed = 0x7f020052;
    public static final int aio_file_progress_layerlist = 0x7f020053;
    public static final int aio_fold = 0x7f020054;
    public static final int aio_friend_bg = 0x7f020055;
    public static final int aio_gallery_edit = 0x7f020056;
    public static final int aio_gallery_edit_btn_selector = 0x7f020057;
    public static final int aio_gallery_edit_pressed = 0x7f020058;
    public static final int aio_gallery_more = 0x7f020059;
    public static final int aio_gallery_more_btn_selector = 0x7f02005a;
    public static final int aio_gallery_more_pressed = 0x7f02005b;
    public static final int aio_hd = 0x7f02005c;
    public static final int aio_icon_animation_emotion = 0x7f02005d;
    public static final int aio_icon_animation_image = 0x7f02005e;
    public static final int aio_icon_animation_plus = 0x7f02005f;
    public static final int aio_icon_animation_ptt = 0x7f020060;
    public static final int aio_icon_animation_robot = 0x7f020061;
    public static final int aio_image_default = 0x7f020062;
    public static final int aio_image_default_round = 0x7f020063;
    public static final int aio_image_fail = 0x7f020064;
    public static final int aio_image_fail_round = 0x7f020065;
    public static final int aio_image_shade = 0x7f020066;
    public static final int aio_input_bg_for_gameroom = 0x7f020067;
    public static final int aio_keyboard = 0x7f020068;
    public static final int aio_pa_item_bg = 0x7f020069;
    public static final int aio_pa_item_bg_nor = 0x7f02006a;
    public static final int aio_pa_item_bg_pressed = 0x7f02006b;
    public static final int aio_pa_item_bottom = 0x7f02006c;
    public static final int aio_pa_item_bottom_nor = 0x7f02006d;
    public static final int aio_pa_item_bottom_pressed = 0x7f02006e;
    public static final int aio_pa_item_middle = 0x7f02006f;
    public static final int aio_pa_item_middle_nor = 0x7f020070;
    public static final int aio_pa_item_middle_pressed = 0x7f020071;
    public static final int aio_pa_item_top = 0x7f020072;
    public static final int aio_pa_item_top_nor = 0x7f020073;
    public static final int aio_pa_item_top_pressed = 0x7f020074;
    public static final int aio_panel_bixin = 0x7f020075;
    public static final int aio_panel_camera = 0x7f020076;
    public static final int aio_panel_camera_anonymous = 0x7f020077;
    public static final int aio_panel_camera_anonymous_selector = 0x7f020078;
    public static final int aio_panel_dazhao = 0x7f020079;
    public static final int aio_panel_emotion = 0x7f02007a;
    public static final int aio_panel_emotion_anonymous = 0x7f02007b;
    public static final int aio_panel_emotion_anonymous_selector = 0x7f02007c;
    public static final int aio_panel_hide_soft_input_nor = 0x7f02007d;
    public static final int aio_panel_hide_soft_input_press = 0x7f02007e;
    public static final int aio_panel_hide_soft_input_selector = 0x7f02007f;
    public static final int aio_panel_hot_pic_anonymous_selector = 0x7f020080;
    public static final int aio_panel_hotpic_anonymous = 0x7f020081;
    public static final int aio_panel_hotpic_nor = 0x7f020082;
    public static final int aio_panel_hotpic_press = 0x7f020083;
    public static final int aio_panel_icon_poke_normal = 0x7f020084;
    public static final int aio_panel_image = 0x7f020085;
    public static final int aio_panel_image_anonymous = 0x7f020086;
    public static final int aio_panel_image_anonymous_selector = 0x7f020087;
    public static final int aio_panel_plus = 0x7f020088;
    public static final int aio_panel_plus_anonymous = 0x7f020089;
    public static final int aio_panel_plus_anonymous_selector = 0x7f02008a;
    public static final int aio_panel_poke = 0x7f02008b;
    public static final int aio_panel_ptt_anonymous = 0x7f02008c;
    public static final int aio_panel_ptt_anonymous_selector = 0x7f02008d;
    public static final int aio_panel_ptv = 0x7f02008e;
    public static final int aio_panel_scribble_normal = 0x7f02008f;
    public static final int aio_panel_stranger_emotion = 0x7f020090;
    public static final int aio_panel_video_file = 0x7f020091;
    public static final int aio_panel_video_file_nor = 0x7f020092;
    public static final int aio_panel_video_file_press = 0x7f020093;
    public static final int aio_panel_xinsui = 0x7f020094;
    public static final int aio_panel_yiqihi = 0x7f020095;
    public static final int aio_panel_zan = 0x7f020096;
    public static final int aio_photolistpanel_wording_bg = 0x7f020097;
    public static final int aio_pic_tag = 0x7f020098;
    public static final int aio_ptt_btn_bg = 0x7f020099;
    public static final int aio_ptv_blue_bg = 0x7f02009a;
    public static final int aio_ptv_red_bg = 0x7f02009b;
    public static final int aio_ptv_voice = 0x7f02009c;
    public static final int aio_ptv_wording = 0x7f02009d;
    public static final int aio_qcamera_setting = 0x7f02009e;
    public static final int aio_qcamera_setting_inset = 0x7f02009f;
    public static final int aio_qcamera_switch = 0x7f0200a0;
    public static final int aio_qcamera_switch_inset = 0x7f0200a1;
    public static final int aio_qzone_item_bg_click = 0x7f0200a2;
    public static final int aio_qzone_item_bg_nor = 0x7f0200a3;
    public static final int aio_qzonefeed_arrow = 0x7f0200a4;
    public static final int aio_qzonefeed_img_count = 0x7f0200a5;
    public static final int aio_qzonefeed_item_bg = 0x7f0200a6;
    public static final int aio_send_btn = 0x7f0200a7;
    public static final int aio_send_fail = 0x7f0200a8;
    public static final int aio_send_fail_nor = 0x7f0200a9;
    public static final int aio_send_fail_pressed = 0x7f0200aa;
    public static final int aio_sendimage_lastmark = 0x7f0200ab;
    public static final int aio_sheild_friend_btn = 0x7f0200ac;
    public static final int aio_sheild_friend_default_btn = 0x7f0200ad;
    public static final int aio_shield_bt_default = 0x7f0200ae;
    public static final int aio_shield_friend_default_icon = 0x7f0200af;
    public static final int aio_shield_friend_default_icon_press = 0x7f0200b0;
    public static final int aio_shield_friend_icon = 0x7f0200b1;
    public static final int aio_sign_item_bg = 0x7f0200b2;
    public static final int aio_sign_item_bg_nor = 0x7f0200b3;
    public static final int aio_speaker_phone_bg = 0x7f0200b4;
    public static final int aio_speaker_phone_image = 0x7f0200b5;
    public static final int aio_speaker_phone_nor = 0x7f0200b6;
    public static final int aio_speaker_phone_over = 0x7f0200b7;
    public static final int aio_structmsg_button_bg_left = 0x7f0200b8;
    public static final int aio_structmsg_button_bg_left_pressed = 0x7f0200b9;
    public static final int aio_structmsg_button_bg_middle = 0x7f0200ba;
    public static final int aio_structmsg_button_bg_middle_pressed = 0x7f0200bb;
    public static final int aio_structmsg_button_bg_right = 0x7f0200bc;
    public static final int aio_structmsg_button_bg_right_pressed = 0x7f0200bd;
    public static final int aio_structmsg_item_bg = 0x7f0200be;
    public static final int aio_structmsg_item_bottom = 0x7f0200bf;
    public static final int aio_structmsg_item_middle = 0x7f0200c0;
    public static final int aio_structmsg_item_top = 0x7f0200c1;
    public static final int aio_structmsg_item_top_blue = 0x7f0200c2;
    public static final int aio_structmsg_item_top_red = 0x7f0200c3;
    public static final int aio_structmsg_public_account_item_bg = 0x7f0200c4;
    public static final int aio_structmsg_public_account_item_bg_normal = 0x7f0200c5;
    public static final int aio_structmsg_public_account_item_bg_pressed = 0x7f0200c6;
    public static final int aio_stuctmsg_bg_bottom_pressed = 0x7f0200c7;
    public static final int aio_stuctmsg_bg_middle_pressed = 0x7f0200c8;
    public static final int aio_stuctmsg_bg_normal = 0x7f0200c9;
    public static final int aio_stuctmsg_bg_pressed = 0x7f0200ca;
    public static final int aio_stuctmsg_bg_top_pressed = 0x7f0200cb;
    public static final int aio_stuctmsg_bg_top_pressed_blue = 0x7f0200cc;
    public static final int aio_stuctmsg_bg_top_pressed_red = 0x7f0200cd;
    public static final int aio_text_preview_backgroud = 0x7f0200ce;
    public static final int aio_text_preview_bg = 0x7f0200cf;
    public static final int aio_text_preview_burrs = 0x7f0200d0;
    public static final int aio_text_preview_shadow = 0x7f0200d1;
    public static final int aio_text_select_keep = 0x7f0200d2;
    public static final int aio_tip_pop_unclick_bg = 0x7f0200d3;
    public static final int aio_tips_game_party = 0x7f0200d4;
    public static final int aio_tips_reader = 0x7f0200d5;
    public static final int aio_tips_sport = 0x7f0200d6;
    public static final int aio_troop_gift_item_bg = 0x7f0200d7;
    public static final int aio_troop_gift_item_bg_b = 0x7f0200d8;
    public static final int aio_troop_gift_item_bg_lb = 0x7f0200d9;
    public static final int aio_troop_gift_item_bg_rb = 0x7f0200da;
    public static final int aio_unread_bg = 0x7f0200db;
    public static final int aio_user_bg = 0x7f0200dc;
    public static final int aio_voice = 0x7f0200dd;
    public static final int aio_voice_change_play_white = 0x7f0200de;
    public static final int aio_voicechange_effect_pressed = 0x7f0200df;
    public static final int aio_voicechange_effect_selected = 0x7f0200e0;
    public static final int aio_voicechange_img_empty = 0x7f0200e1;
    public static final int aio_voicechange_img_funny = 0x7f0200e2;
    public static final int aio_voicechange_img_loly = 0x7f0200e3;
    public static final int aio_voicechange_img_normal = 0x7f0200e4;
    public static final int aio_voicechange_img_scared = 0x7f0200e5;
    public static final int aio_voicechange_img_uncle = 0x7f0200e6;
    public static final int aio_voicechange_text_none = 0x7f0200e7;
    public static final int album_draft_arrow = 0x7f0200e8;
    public static final int album_draft_delete_check_selector = 0x7f0200e9;
    public static final int album_draft_delete_selector = 0x7f0200ea;
    public static final int album_draft_garbage = 0x7f0200eb;
    public static final int album_draft_manage = 0x7f0200ec;
    public static final int album_draft_manage_checked = 0x7f0200ed;
    public static final int album_toolbar_black = 0x7f0200ee;
    public static final int approval_msg_item_bottom = 0x7f0200ef;
    public static final int approval_msg_item_left = 0x7f0200f0;
    public static final int approval_msg_item_right = 0x7f0200f1;
    public static final int arkai_bg = 0x7f0200f2;
    public static final int arkai_bg_pressed = 0x7f0200f3;
    public static final int arkai_bottom_transmit_normal = 0x7f0200f4;
    public static final int arkai_bottom_transmit_pressed = 0x7f0200f5;
    public static final int arkai_bubble_selector = 0x7f0200f6;
    public static final int arkai_info_normal = 0x7f0200f7;
    public static final int arkai_info_selector = 0x7f0200f8;
    public static final int arkai_loading_noretry = 0x7f0200f9;
    public static final int arkai_loading_retry = 0x7f0200fa;
    public static final int arkai_send_button = 0x7f0200fb;
    public static final int arrow_black_point_right = 0x7f0200fc;
    public static final int avatar_bg_selector = 0x7f0200fd;
    /**
     * The background_list_* entries sit between 0x1a88 and 0x1a8f and are not in name order.
     * netalbum_list is 0x1a8d, normal is 0x1a8a and press is 0x1a8b, so their order by value
     * differs from their order here.
     */
    public static final int background_list_divider_netalbum_list = 0x7f021a8d;
    public static final int background_list_divider_normal = 0x7f021a8a;
    public static final int background_list_divider_press = 0x7f021a8b;
    public static final int background_list_divider_publishqueue_list = 0x7f021a8e;
    /**
     * item_press (0x1a88) and item_select (0x1a89) are adjacent, as are divider_normal (0x1a8a)
     * and divider_press (0x1a8b). background_recomm_feed_action_area (0x1a8f) follows
     * divider_publishqueue_list (0x1a8e).
     */
    public static final int background_list_item_press = 0x7f021a88;
    public static final int background_list_item_select = 0x7f021a89;
    public static final int background_recomm_feed_action_area = 0x7f021a8f;
    public static final int ball = 0x7f0200fe;
    public static final int ball_bg = 0x7f0200ff;
    /**
     * The balloon_l entries jump from 0x00ff to 0x013c, 0x0149 and 0x015e. The gaps mean the
     * entries between them have names that do not appear in this list. A missing index must not be
     * taken as free.
     */
    public static final int balloon_l = 0x7f02013c;
    public static final int balloon_l_pressed = 0x7f020149;
    public static final int balloon_l_selector = 0x7f02015e;
    /**
     * bar_light_pressed (0x018f) resumes one-apart numbering. From here to the end of the list
     * each name is the previous value plus one.
     */
    public static final int bar_light_pressed = 0x7f02018f;
    public static final int bg_button = 0x7f020190;
    public static final int bg_button_pressed = 0x7f020191;
    public static final int bg_texture = 0x7f020192;
    public static final int bg_texture_theme_version2 = 0x7f020193;
    public static final int bless_top_back_left_selector = 0x7f020194;
    public static final int bmqq_arrow_right_selector = 0x7f020195;
    public static final int bmqq_detail_address = 0x7f020196;
    public static final int bmqq_detail_home = 0x7f020197;
    public static final int bmqq_detail_link = 0x7f020198;
    public static final int bmqq_detail_phone = 0x7f020199;
    public static final int bmqq_header_btn_back_normal = 0x7f02019a;
    public static final int bmqq_header_btn_back_press = 0x7f02019b;
    public static final int bmqq_icon_arrow_right_disable = 0x7f02019c;
    public static final int bmqq_icon_arrow_right_normal = 0x7f02019d;
    public static final int bmqq_setting_strip_bg_pressed = 0x7f02019e;
    public static final int bmqq_setting_strip_bg_unpressed = 0x7f02019f;
    public static final int bmqq_strip_setting_bg_middle = 0x7f0201a0;
    public static final int bmqq_top_back_left_selector = 0x7f0201a1;
    public static final int boss_unipay_bg_tipsframe = 0x7f0201a2;
    public static final int boss_unipay_dr_btn_txt_color = 0x7f0201a3;
    public static final int boss_unipay_dr_ic_add = 0x7f0201a4;
    public static final int boss_unipay_dr_ic_check = 0x7f0201a5;
    public static final int boss_unipay_dr_ic_reduce = 0x7f0201a6;
    public static final int boss_unipay_dr_iconclose = 0x7f0201a7;
    public static final int boss_unipay_dr_link = 0x7f0201a8;
    public static final int boss_unipay_editbg = 0x7f0201a9;
    public static final int boss_unipay_editbg_c = 0x7f0201aa;
    public static final int boss_unipay_ic_add = 0x7f0201ab;
    public static final int boss_unipay_ic_add_d = 0x7f0201ac;
    public static final int boss_unipay_ic_add_h = 0x7f0201ad;
    public static final int boss_unipay_ic_check = 0x7f0201ae;
    public static final int boss_unipay_ic_check_h = 0x7f0201af;
    public static final int boss_unipay_ic_reduce = 0x7f0201b0;
    public static final int boss_unipay_ic_reduce_d = 0x7f0201b1;
    public static final int boss_unipay_ic_reduce_h = 0x7f0201b2;
    public static final int boss_unipay_ic_tipsclose = 0x7f0201b3;
    public static final int boss_unipay_ic_tipsclose_h = 0x7f0201b4;
    public static final int boss_unipay_ic_warn = 0x7f0201b5;
    public static final int boss_unipay_ic_wrong = 0x7f0201b6;
    public static final int boss_unipay_ic_wrong_s = 0x7f0201b7;
    public static final int browser_icon_lingdang = 0x7f0201b8;
    public static final int browser_icon_qqbrowser = 0x7f0201b9;
    public static final int browser_icon_search = 0x7f0201ba;
    public static final int btn_check_label_background = 0x7f0201bb;
    public static final int bubble_popup_about_chslate = 0x7f0201bc;
    public static final int bubble_popup_addone = 0x7f0201bd;
    public static final int bubble_popup_arrow_down = 0x7f0201be;
    public static final int bubble_popup_arrow_down_pressed = 0x7f0201bf;
    public static final int bubble_popup_arrow_up = 0x7f0201c0;
    public static final int bubble_popup_arrow_up_blue = 0x7f0201c1;
    public static final int bubble_popup_arrow_up_pressed = 0x7f0201c2;
    public static final int bubble_popup_bg = 0x7f0201c3;
    public static final int bubble_popup_bg_pressed = 0x7f0201c4;
    public static final int bubble_popup_bg_space = 0x7f0201c5;
    public static final int bubble_popup_blue_bg = 0x7f0201c6;
    public static final int bubble_popup_cancel = 0x7f0201c7;
    public static final int bubble_popup_cancel_all_send = 0x7f0201c8;
    public static final int bubble_popup_cancel_send = 0x7f0201c9;
    public static final int bubble_popup_conv_text = 0x7f0201ca;
    public static final int bubble_popup_copy = 0x7f0201cb;
    public static final int bubble_popup_copy_link = 0x7f0201cc;
    public static final int bubble_popup_copy_text = 0x7f0201cd;
    public static final int bubble_popup_debug_info = 0x7f0201ce;
    public static final int bubble_popup_delete = 0x7f0201cf;
    public static final int bubble_popup_download = 0x7f0201d0;
    public static final int bubble_popup_emoji = 0x7f0201d1;
    public static final int bubble_popup_forward = 0x7f0201d2;
    public static final int bubble_popup_left_normal = 0x7f0201d3;
    public static final int bubble_popup_pause = 0x7f0201d4;
    public static final int bubble_popup_reply = 0x7f0201d5;
    public static final int bubble_popup_resend = 0x7f0201d6;
    public static final int bubble_popup_revoke = 0x7f0201d7;
    public static final int bubble_popup_right_normal = 0x7f0201d8;
    public static final int bubble_popup_select = 0x7f0201d9;
    public static final int bubble_popup_subject = 0x7f0201da;
    public static final int bubble_popup_upload = 0x7f0201db;
    public static final int bubble_quick_photo_normal = 0x7f0201dc;
    public static final int bubble_quick_photo_press = 0x7f0201dd;
    public static final int cancle_picker = 0x7f0201de;
    /**
     * capture_banner_icon_* are numbered in string order, not numeric order. _0 is 0x01df, _10 is
     * 0x01e0 and _11 is 0x01e1. So icon_0 + n is not icon_n. For example, 0x7f0201df + 10 =
     * 0x7f0201e9, which is capture_banner_icon_19. Any use that needs an icon by number has to
     * look it up by name.
     */
    public static final int capture_banner_icon_0 = 0x7f0201df;
    public static final int capture_banner_icon_10 = 0x7f0201e0;
    public static final int capture_banner_icon_11 = 0x7f0201e1;
    public static final int capture_banner_icon_12 = 0x7f0201e2;
    public static final int capture_banner_icon_13 = 0x7f0201e3;
    public static final int capture_banner_icon_14 = 0x7f0201e4;
    public static final int capture_banner_icon_15 = 0x7f0201e5;
    public static final int capture_banner_icon_16 = 0x7f0201e6;
    public static final int capture_banner_icon_17 = 0x7f0201e7;
    public static final int capture_banner_icon_18 = 0x7f0201e8;
    public static final int capture_banner_icon_19 = 0x7f0201e9;
    public static final int capture_banner_icon_20 = 0x7f0201ea;
    public static final int capture_banner_icon_21 = 0x7f0201eb;
    public static final int capture_banner_icon_22 = 0x7f0201ec;
}
