package com.tencent.qim;

// This file shows part of the generated R.drawable class.  Each public entry maps a
// drawable resource name to its compile-time integer id; the ids below are the values
// used elsewhere in the app to look up icons, backgrounds, and selectors.
public final class R$drawable {

    // Profile card icons: call / hide / message / QR code buttons in idle, pressed, and white variants.
    public static final int qq_profilecard_icon_call                 = 0x7f020fee;
    /**
     * Every value here is a compile-time constant, so javac copies it into each class that reads
     * it. If an id changes, every caller must be recompiled, or it will keep loading whatever now
     * sits at the old number.
     */
    public static final int qq_profilecard_icon_call_nor              = 0x7f020fef;
    public static final int qq_profilecard_icon_call_pre              = 0x7f020ff0;
    public static final int qq_profilecard_icon_hide_nor              = 0x7f020ff1;
    public static final int qq_profilecard_icon_msg_nor               = 0x7f020ff2;
    public static final int qq_profilecard_icon_qrcode                = 0x7f020ff3;
    public static final int qq_profilecard_icon_qrcode_white          = 0x7f020ff4;

    // Profile image view delete-button states: icon, normal, pressed.
    public static final int qq_profilecard_image_view_del             = 0x7f020ff5;
    /**
     * Within a type, entry indexes rise by exactly one per name in sorted name order. Adding or
     * removing a drawable anywhere earlier in the list shifts every later id, which is why these
     * numbers must never be hard-coded or persisted.
     */
    public static final int qq_profilecard_image_view_del_icon        = 0x7f020ff6;
    public static final int qq_profilecard_image_view_del_nor         = 0x7f020ff7;
    public static final int qq_profilecard_image_view_del_pressed     = 0x7f020ff8;

    /**
     * This id is 0x7f020ff9, one past qq_profilecard_image_view_del_pressed. The grouping comments
     * describe the names only and have no effect on numbering.
     */
    public static final int qq_profilecard_info_bg                     = 0x7f020ff9;
    public static final int qq_profilecard_item_businesscard_gray      = 0x7f020ffa;

    // "mp" card: rounded bottom corners (left/right/both), dialog, frame, and play/pause button states.
    public static final int qq_profilecard_mp_bottom_left_round_normal    = 0x7f020ffb;
    public static final int qq_profilecard_mp_bottom_left_round_pressed   = 0x7f020ffc;
    /**
     * A selector entry only gets its own id like any other drawable. The _normal and _pressed ids
     * next to it are separate resources, and nothing in this class ties them together.
     */
    public static final int qq_profilecard_mp_bottom_left_round_selector  = 0x7f020ffd;
    public static final int qq_profilecard_mp_bottom_right_round_normal   = 0x7f020ffe;
    /**
     * At 0x7f020fff the entry index reaches 0x0fff. The next entry carries into 0x1000 rather than
     * wrapping, so ids are compared as whole ints, never by their low byte.
     */
    public static final int qq_profilecard_mp_bottom_right_round_pressed  = 0x7f020fff;
    /**
     * This value is 0x7f021000. The carry from 0x0fff shows the entry field is a full 16 bits,
     * allowing up to 65536 drawables in this package before the type field would be touched.
     */
    public static final int qq_profilecard_mp_bottom_right_round_selector = 0x7f021000;
    public static final int qq_profilecard_mp_bottom_round_normal         = 0x7f021001;
    public static final int qq_profilecard_mp_bottom_round_pressed        = 0x7f021002;
    public static final int qq_profilecard_mp_bottom_round_selector       = 0x7f021003;
    public static final int qq_profilecard_mp_close_view_selector  = 0x7f021004;
    public static final int qq_profilecard_mp_dlg_bg               = 0x7f021005;
    public static final int qq_profilecard_mp_dlg_close_normal     = 0x7f021006;
    public static final int qq_profilecard_mp_dlg_close_pressed    = 0x7f021007;
    public static final int qq_profilecard_mp_frame                = 0x7f021008;
    public static final int qq_profilecard_mp_pause_normal         = 0x7f021009;
    public static final int qq_profilecard_mp_pause_pressed        = 0x7f02100a;
    public static final int qq_profilecard_mp_play_normal          = 0x7f02100b;
    public static final int qq_profilecard_mp_play_pressed         = 0x7f02100c;
    /**
     * The two player selectors sit next to each other only because their names sort that way.
     * Callers must choose between normal and playing explicitly, since no numeric relation between
     * them can be relied on.
     */
    public static final int qq_profilecard_mp_player_normal_selector   = 0x7f02100d;
    public static final int qq_profilecard_mp_player_playing_selector  = 0x7f02100e;
    public static final int qq_profilecard_mp_wave             = 0x7f02100f;
    public static final int qq_profilecard_mp_wave_clip        = 0x7f021010;
    public static final int qq_profilecard_my_qrcode           = 0x7f021011;
    public static final int qq_profilecard_none_vip            = 0x7f021012;
    public static final int qq_profilecard_photowall_bg_default = 0x7f021013;
    public static final int qq_profilecard_photowall_bg_texture = 0x7f021014;

    // QQ-level badges: crown, moon, sun, stars, and the "no level" placeholder.
    public static final int qq_profilecard_qqlevel_crown   = 0x7f021015;
    public static final int qq_profilecard_qqlevel_moon    = 0x7f021016;
    /**
     * In name order, _no_level sorts between moon and star, so the badge ids do not follow any
     * level ranking. Code must not compute a badge by adding an offset to
     * qq_profilecard_qqlevel_crown.
     */
    public static final int qq_profilecard_qqlevel_no_level = 0x7f021017;
    public static final int qq_profilecard_qqlevel_star     = 0x7f021018;
    public static final int qq_profilecard_qqlevel_sun      = 0x7f021019;

    public static final int qq_profilecard_seekbar_stroke   = 0x7f02101a;
    public static final int qq_profilecard_svip             = 0x7f02101b;

    // Gender tag and its background.
    public static final int qq_profilecard_tag_female    = 0x7f02101c;
    public static final int qq_profilecard_tag_female_bg = 0x7f02101d;
    public static final int qq_profilecard_tag_male      = 0x7f02101e;
    public static final int qq_profilecard_tag_male_bg   = 0x7f02101f;
    public static final int qq_profilecard_thumbnail_stroke = 0x7f021020;

    public static final int qq_profilecard_vip       = 0x7f021021;
    public static final int qq_profilecard_vip_space = 0x7f021022;

    // "Vote" (like) button states.
    public static final int qq_profilecard_vote        = 0x7f021023;
    public static final int qq_profilecard_vote_full   = 0x7f021024;
    public static final int qq_profilecard_vote_view_v2_zan_normal   = 0x7f021025;
    public static final int qq_profilecard_vote_view_v2_zan_selected = 0x7f021026;
    public static final int qq_profilecard_voted        = 0x7f021027;
    public static final int qq_profilecard_voted_small  = 0x7f021028;

    public static final int qq_profilecard_zan        = 0x7f021029;
    public static final int qq_profilecard_zan_button = 0x7f02102a;

    // Colored backgrounds, ranking, empty states, registration back button.
    public static final int qq_purple_bg        = 0x7f02102b;
    public static final int qq_ranking_god_flag_big = 0x7f02102c;
    public static final int qq_ranking_sayhello_lock = 0x7f02102d;
    public static final int qq_recommend_empty_image = 0x7f02102e;
    public static final int qq_recommend_visitors_empty_image = 0x7f02102f;
    public static final int qq_red_bg = 0x7f021030;
    public static final int qq_reg_back_normal     = 0x7f021031;
    public static final int qq_reg_back_pressed    = 0x7f021032;

    // Reward box states.
    public static final int qq_reward_box_close = 0x7f021033;
    public static final int qq_reward_box_open  = 0x7f021034;
    /**
     * The name qq_reward_chear is used as it stands. Renaming it changes its sort position, which
     * shifts its id and could shift later ids too.
     */
    public static final int qq_reward_chear     = 0x7f021035;
    public static final int qq_reward_close     = 0x7f021036;
    public static final int qq_reward_pop       = 0x7f021037;
    public static final int qq_richmedia_btn_save_nor = 0x7f021038;

    // Short-video (ptv) capture UI: dance guide, filters, templates.
    public static final int qq_richmedia_capture_dancemachine_video_guide_bg       = 0x7f021039;
    public static final int qq_richmedia_capture_dancemachine_video_guide_close_btn = 0x7f02103a;
    public static final int qq_richmedia_capture_dancemachine_video_guide_play_btn  = 0x7f02103b;
    public static final int qq_richmedia_capture_ptv_filter_download_icon = 0x7f02103c;
    public static final int qq_richmedia_capture_ptv_filter_new_icon      = 0x7f02103d;
    public static final int qq_richmedia_capture_ptv_template_forbid_press = 0x7f02103e;
    public static final int qq_richmedia_capture_ptv_template_normal       = 0x7f02103f;
    public static final int qq_richmedia_capture_template_press             = 0x7f021040;
    public static final int qq_richmedia_capture_videofilter_hot = 0x7f021041;

    // Shared capture-camera controls: cancel/capture/record/play/send/front/left/priv selector states.
    public static final int qq_richmedia_flow_camera_cancel_normal   = 0x7f021042;
    public static final int qq_richmedia_flow_camera_cancel_pressed  = 0x7f021043;
    public static final int qq_richmedia_flow_camera_cancel_selector = 0x7f021044;
    public static final int qq_richmedia_flow_camera_capture          = 0x7f021045;
    public static final int qq_richmedia_flow_camera_capture_blue_shape = 0x7f021046;
    public static final int qq_richmedia_flow_camera_capture_circle_disable_shape = 0x7f021047;
    public static final int qq_richmedia_flow_camera_capture_circle_normal_shape  = 0x7f021048;
    public static final int qq_richmedia_flow_camera_capture_circle_pressed_shape = 0x7f021049;
    public static final int qq_richmedia_flow_camera_capture_normal    = 0x7f02104a;
    public static final int qq_richmedia_flow_camera_capture_pressed   = 0x7f02104b;
    public static final int qq_richmedia_flow_camera_capture_ptv_moveout  = 0x7f02104c;
    public static final int qq_richmedia_flow_camera_capture_ptv_normal   = 0x7f02104d;
    public static final int qq_richmedia_flow_camera_capture_ptv_pressed  = 0x7f02104e;
    public static final int qq_richmedia_flow_camera_capture_ptv_selector = 0x7f02104f;
    public static final int qq_richmedia_flow_camera_capture_selector     = 0x7f021050;
    public static final int qq_richmedia_flow_camera_face        = 0x7f021051;
    /**
     * Here the order is _disable, _normal, _selector with no _pressed entry, so the triple pattern
     * seen for cancel, play, send and stop does not apply to this control.
     */
    public static final int qq_richmedia_flow_camera_front_disable  = 0x7f021052;
    public static final int qq_richmedia_flow_camera_front_normal   = 0x7f021053;
    public static final int qq_richmedia_flow_camera_front_selector = 0x7f021054;
    public static final int qq_richmedia_flow_camera_left_btn_selector  = 0x7f021055;
    /**
     * The _inset variant sorts right after its base selector. Both ids are plain drawables, and
     * neither one derives from the other.
     */
    public static final int qq_richmedia_flow_camera_left_btn_selector_inset = 0x7f021056;
    public static final int qq_richmedia_flow_camera_new_front_normal   = 0x7f021057;
    public static final int qq_richmedia_flow_camera_new_front_press    = 0x7f021058;
    public static final int qq_richmedia_flow_camera_new_front_selector = 0x7f021059;
    public static final int qq_richmedia_flow_camera_play_normal   = 0x7f02105a;
    public static final int qq_richmedia_flow_camera_play_pressed  = 0x7f02105b;
    public static final int qq_richmedia_flow_camera_play_selector = 0x7f02105c;
    public static final int qq_richmedia_flow_camera_priv_btn_bg   = 0x7f02105d;
    public static final int qq_richmedia_flow_camera_record       = 0x7f02105e;
    public static final int qq_richmedia_flow_camera_send_normal   = 0x7f02105f;
    public static final int qq_richmedia_flow_camera_send_pressed  = 0x7f021060;
    public static final int qq_richmedia_flow_camera_send_selector = 0x7f021061;
    public static final int qq_richmedia_flow_camera_shortvideo_capture_selector = 0x7f021062;
    public static final int qq_richmedia_flow_camera_stop_normal   = 0x7f021063;
    public static final int qq_richmedia_flow_camera_stop_pressed  = 0x7f021064;
    public static final int qq_richmedia_flow_camera_stop_selector = 0x7f021065;
    public static final int qq_richmedia_flow_camera_time_circle_shape = 0x7f021066;
    public static final int qq_richmedia_flow_camera_time_shape        = 0x7f021067;
    public static final int qq_richmedia_flow_camera_topbar_background = 0x7f021068;
    public static final int qq_richmedia_flow_dance_close              = 0x7f021069;
    public static final int qq_richmedia_flow_focus_ring_touch_outer   = 0x7f02106a;
    public static final int qq_richmedia_flow_left_btn_normal          = 0x7f02106b;
    public static final int qq_richmedia_flow_left_btn_press           = 0x7f02106c;
    public static final int qq_richmedia_flow_new_camera_time_shape    = 0x7f02106d;
    /**
     * qq_richmedia_qqlog ends the flow_ block because "qqlog" sorts after "flow_new". Its position
     * says nothing about where or how it is used.
     */
    public static final int qq_richmedia_qqlog = 0x7f02106e;

    // Shot-movie playback controls and template assets.
    public static final int qq_richmedia_shotmovie_play_cut_done = 0x7f02106f;
    public static final int qq_richmedia_shotmovie_play_cut_nor  = 0x7f021070;
    public static final int qq_richmedia_template_download_icon  = 0x7f021071;

    // Search UI: back button, clear button, voice search, group search row icons, net-result row.
    public static final int qq_search_back_selector        = 0x7f021072;
    public static final int qq_search_clear                 = 0x7f021073;
    public static final int qq_search_clear_normal          = 0x7f021074;
    public static final int qq_search_clear_pressed         = 0x7f021075;
    /**
     * These three direct-entry names end in _s as given. Their ids are consecutive only because of
     * alphabetical order.
     */
    public static final int qq_search_direct_entry_article_s = 0x7f021076;
    public static final int qq_search_direct_entry_public_s   = 0x7f021077;
    public static final int qq_search_direct_entry_qzone_s    = 0x7f021078;
    public static final int qq_search_group_search_contact  = 0x7f021079;
    public static final int qq_search_group_search_file     = 0x7f02107a;
    public static final int qq_search_group_search_history  = 0x7f02107b;
    public static final int qq_search_history_delete         = 0x7f02107c;
    public static final int qq_search_net_string            = 0x7f02107d;
    public static final int qq_search_voice_cancel           = 0x7f02107e;
    public static final int qq_search_voice_cancel_normal    = 0x7f02107f;
    public static final int qq_search_voice_cancel_pressed   = 0x7f021080;
    public static final int qq_search_voice_icon             = 0x7f021081;
    public static final int qq_search_voice_small            = 0x7f021082;
    public static final int qq_search_voice_small_normal     = 0x7f021083;
    public static final int qq_search_voice_small_pressed    = 0x7f021084;

    // Seekbar backgrounds, settings screens, shortcut guide.
    public static final int qq_seekbar_progress           = 0x7f021085;
    public static final int qq_seekbar_progress_uploading = 0x7f021086;
    public static final int qq_setting_clean_typebg       = 0x7f021087;
    public static final int qq_setting_me_bg              = 0x7f021088;
    public static final int qq_setting_me_bg_theme_version2 = 0x7f021089;
    /**
     * The rich-status icon id keeps its _none suffix as part of the name. Any lookup must use this
     * exact constant, since resource names are case and character sensitive.
     */
    public static final int qq_setting_me_richstatus_icon_none    = 0x7f02108a;
    public static final int qq_setting_xiangce_white = 0x7f02108b;
    public static final int qq_shortcut_guide_background            = 0x7f02108c;
    public static final int qq_shortcut_guide_button_left           = 0x7f02108d;
    public static final int qq_shortcut_guide_button_left_pressed    = 0x7f02108e;
    public static final int qq_shortcut_guide_button_right           = 0x7f02108f;
    public static final int qq_shortcut_guide_button_right_pressed   = 0x7f021090;
    public static final int qq_shortcut_guide_spilt                  = 0x7f021091;
    public static final int qq_shortcut_left_btn_selector            = 0x7f021092;
    public static final int qq_shortcut_right_btn_selector           = 0x7f021093;

    // Short-video filter color maps and player play/stop.
    public static final int qq_shortvideo_filter_kelvin_map = 0x7f021094;
    public static final int qq_shortvideo_filter_nashville_map = 0x7f021095;
    public static final int qq_shortvideo_preview_play = 0x7f021096;
    public static final int qq_shortvideo_preview_stop = 0x7f021097;

    // System-message empty image, tab backgrounds, tips, title bar, toast shadow.
    public static final int qq_sysmsg_addfriend_empty_image = 0x7f021098;
    public static final int qq_tabspec_bg = 0x7f021099;
    public static final int qq_tabspec_bg_strip = 0x7f02109a;
    public static final int qq_tabwidget_strip = 0x7f02109b;
    public static final int qq_tips_failed = 0x7f02109c;
    public static final int qq_title_immersive_bar = 0x7f02109d;
    public static final int qq_toast_bottom_shadow = 0x7f02109e;

    // Upgrade tips dialog checkbox.
    public static final int qq_upgrade_tips_checkbox_hover    = 0x7f02109f;
    public static final int qq_upgrade_tips_checkbox_normal   = 0x7f0210a0;
    public static final int qq_upgrade_tips_checkbox_selector = 0x7f0210a1;

    // Miscellaneous: werewolves header, PIM logo, kandian (read-in-joy) comment/like/video voice icons.
    public static final int qq_werewolves_header_description_bg = 0x7f0210a2;
    public static final int qqpim_logo = 0x7f0210a3;
    /**
     * The kandian comment, normal and pressed entries follow the same sort-driven adjacency as
     * other state groups. like and unlike are split by logo_hollow, so they are not neighbours.
     */
    public static final int qqreadinjoy_kandian_comment           = 0x7f0210a4;
    public static final int qqreadinjoy_kandian_comment_normal    = 0x7f0210a5;
    public static final int qqreadinjoy_kandian_comment_pressed   = 0x7f0210a6;
    public static final int qqreadinjoy_kandian_like       = 0x7f0210a7;
    public static final int qqreadinjoy_kandian_logo_hollow = 0x7f0210a8;
    public static final int qqreadinjoy_kandian_unlike            = 0x7f0210a9;
    public static final int qqreadinjoy_kandian_video_voice_off   = 0x7f0210aa;
    public static final int qqreadinjoy_kandian_video_voice_on    = 0x7f0210ab;

    // QQStory assets: add-video button, album draft, @-bubbles, backgrounds, balls and bubbles.
    public static final int qqstory_add_video_button         = 0x7f0210ac;
    public static final int qqstory_album_draft_save         = 0x7f0210ad;
    /**
     * The left and right @-bubbles are adjacent ids because "left" sorts before "right". A
     * mirrored lookup should still name each constant directly.
     */
    public static final int qqstory_at_left_bubble           = 0x7f0210ae;
    public static final int qqstory_at_right_bubble          = 0x7f0210af;
    public static final int qqstory_avatar_round_white_bg    = 0x7f0210b0;
    public static final int qqstory_background_radius_3dp    = 0x7f0210b1;
    public static final int qqstory_ball_mosaic              = 0x7f0210b2;
    public static final int qqstory_ball_pure                = 0x7f0210b3;
    public static final int qqstory_bg_notify_tips           = 0x7f0210b4;
    public static final int qqstory_blank_no_network         = 0x7f0210b5;
    public static final int qqstory_bofang_icon_shanchu      = 0x7f0210b6;
    public static final int qqstory_btn_small_close_no_skin   = 0x7f0210b7;
    public static final int qqstory_btn_small_transparent_bkg_no_skin = 0x7f0210b8;
    public static final int qqstory_bubble_mosaic              = 0x7f0210b9;
    public static final int qqstory_bubble_pure               = 0x7f0210ba;

    // Story capture camera UI: flip, mask top/bottom, flash (shandian).
    public static final int qqstory_camera_fanzhuan   = 0x7f0210bb;
    public static final int qqstory_camera_mask_bottom = 0x7f0210bc;
    public static final int qqstory_camera_mask_top    = 0x7f0210bd;
    public static final int qqstory_camera_shandian     = 0x7f0210be;
    /**
     * Of the three shandian ids, the bare name comes first, then _off, then _on. A toggle must
     * pick between the _off and _on constants itself rather than by adding to the base id.
     */
    public static final int qqstory_camera_shandian_off = 0x7f0210bf;
    public static final int qqstory_camera_shandian_on  = 0x7f0210c0;
    public static final int qqstory_card_icon     = 0x7f0210c1;
    public static final int qqstory_choose_tag    = 0x7f0210c2;
    public static final int qqstory_circle_icon   = 0x7f0210c3;
    public static final int qqstory_colon         = 0x7f0210c4;
    public static final int qqstory_comment_list_selector = 0x7f0210c5;
    public static final int qqstory_comment_logo          = 0x7f0210c6;
    public static final int qqstory_common_blank          = 0x7f0210c7;
    public static final int qqstory_common_white_selector = 0x7f0210c8;
    public static final int qqstory_default   = 0x7f0210c9;
    public static final int qqstory_default_logo = 0x7f0210ca;
    public static final int qqstory_delete_tag = 0x7f0210cb;

    // Story detail screen: comment/like/share/unlike/visit icons and tab background.
    public static final int qqstory_detail_comment_icon      = 0x7f0210cc;
    /**
     * Each _night variant sorts directly after its day counterpart in this block. That adjacency
     * falls out of the naming and is not a lookup rule.
     */
    public static final int qqstory_detail_comment_icon_night = 0x7f0210cd;
    public static final int qqstory_detail_like_icon         = 0x7f0210ce;
    public static final int qqstory_detail_share_icon         = 0x7f0210cf;
    public static final int qqstory_detail_share_icon_night   = 0x7f0210d0;
    public static final int qqstory_detail_tab_blue_bg         = 0x7f0210d1;
    public static final int qqstory_detail_unlike_icon         = 0x7f0210d2;
    public static final int qqstory_detail_unlike_icon_night   = 0x7f0210d3;
    public static final int qqstory_detail_visit_arrow          = 0x7f0210d4;
    public static final int qqstory_dialog_bg        = 0x7f0210d5;
    public static final int qqstory_dialog_vistors   = 0x7f0210d6;

    // Discover card assets: labels, icons, counts, headers.
    public static final int qqstory_discover_card_blue_label       = 0x7f0210d7;
    public static final int qqstory_discover_card_browse_icon      = 0x7f0210d8;
    public static final int qqstory_discover_card_favorite_icon    = 0x7f0210d9;
    public static final int qqstory_discover_card_gray_part        = 0x7f0210da;
    public static final int qqstory_discover_card_red_label        = 0x7f0210db;
    public static final int qqstory_discover_card_video_count_bg   = 0x7f0210dc;
    public static final int qqstory_discover_card_white_part        = 0x7f0210dd;
    public static final int qqstory_discover_header_line_left       = 0x7f0210de;
    public static final int qqstory_discover_header_line_right      = 0x7f0210df;
    public static final int qqstory_discover_header_mask             = 0x7f0210e0;

    // Doodle/editor emoji and restore/rotate tools, memories entry, face, comment input.
    public static final int qqstory_doodle_emoji_progress_drawable   = 0x7f0210e1;
    public static final int qqstory_doodle_emoji_text_background    = 0x7f0210e2;
    public static final int qqstory_edit_pic_restore                = 0x7f0210e3;
    public static final int qqstory_edit_video_flash_pic_checkbox   = 0x7f0210e4;
    public static final int qqstory_edit_video_provider_view_bg     = 0x7f0210e5;
    public static final int qqstory_editpic_restore_nor             = 0x7f0210e6;
    public static final int qqstory_editpic_restore_press            = 0x7f0210e7;
    public static final int qqstory_editpic_rotate                   = 0x7f0210e8;
    public static final int qqstory_editpic_rotate_nor               = 0x7f0210e9;
    public static final int qqstory_editpic_rotate_press             = 0x7f0210ea;
    /**
     * The constants qqstory_enter_memoies_icon and qqstory_enter_memories_icon_gray are spelled
     * differently. Each caller must use the exact name shown, or the code will not compile.
     */
    public static final int qqstory_enter_memoies_icon               = 0x7f0210eb;
    public static final int qqstory_enter_memories_icon_gray         = 0x7f0210ec;
    public static final int qqstory_face                             = 0x7f0210ed;
    public static final int qqstory_feed_comment_input_bg            = 0x7f0210ee;

    // Feed item backgrounds/icons: date badges (left/right), failed icon, play-one-day icon.
    public static final int qqstory_feed_item_date_left               = 0x7f0210ef;
    public static final int qqstory_feed_item_date_left_night         = 0x7f0210f0;
    public static final int qqstory_feed_item_date_right              = 0x7f0210f1;
    public static final int qqstory_feed_item_date_right_night         = 0x7f0210f2;
    public static final int qqstory_feed_item_failed_icon              = 0x7f0210f3;
    public static final int qqstory_feed_play_one_day_icon             = 0x7f0210f4;
    public static final int qqstory_feed_play_one_day_icon_night       = 0x7f0210f5;
    public static final int qqstory_fillet_icon                          = 0x7f0210f6;

    // Filters (comeback, fast, slow), focus ring, ghead buttons, gif generation, guide dialog.
    public static final int qqstory_filter_comeback     = 0x7f0210f7;
    public static final int qqstory_filter_fast        = 0x7f0210f8;
    public static final int qqstory_filter_slow        = 0x7f0210f9;
    public static final int qqstory_focus_ring_touch_outer = 0x7f0210fa;
    public static final int qqstory_ghead_btn_bg          = 0x7f0210fb;
    public static final int qqstory_ghead_btn_bg_normal   = 0x7f0210fc;
    public static final int qqstory_ghead_btn_bg_press    = 0x7f0210fd;
    public static final int qqstory_gif_generate          = 0x7f0210fe;
    public static final int qqstory_gif_generate_selected = 0x7f0210ff;
    public static final int qqstory_group_selector_arrow_checkbox = 0x7f021100;
    public static final int qqstory_guide_bubble           = 0x7f021101;
    public static final int qqstory_guide_dilog_close_icon = 0x7f021102;
    public static final int qqstory_guide_negative_bg      = 0x7f021103;
    public static final int qqstory_guide_positive_bg      = 0x7f021104;
    public static final int qqstory_guide_triangle         = 0x7f021105;
    public static final int qqstory_home_local_share_cancel = 0x7f021106;

    // Story general icons (logo/close/fast/more/share/slow/warning).
    public static final int qqstory_icon        = 0x7f021107;
    public static final int qqstory_icon_close   = 0x7f021108;
    public static final int qqstory_icon_fast    = 0x7f021109;
    public static final int qqstory_icon_more    = 0x7f02110a;
    public static final int qqstory_icon_share   = 0x7f02110b;
    public static final int qqstory_icon_slow    = 0x7f02110c;
    public static final int qqstory_icon_warning = 0x7f02110d;

    // Story input panel.
    public static final int qqstory_input_emoji_panel_sendbg = 0x7f02110e;
    /**
     * The name qqstory_input_emojo_panel_shadow is used as given. Its spelling fixes where it
     * sorts and therefore its id.
     */
    public static final int qqstory_input_emojo_panel_shadow = 0x7f02110f;

    // Story interaction panel: arrow, comment; item cancel; lbs button; like button and hearts.
    public static final int qqstory_interaction_arrow     = 0x7f021110;
    public static final int qqstory_interaction_comment    = 0x7f021111;
    public static final int qqstory_item_cancel_icon       = 0x7f021112;
    public static final int qqstory_lbs_search_btn_bg_corner = 0x7f021113;
    public static final int qqstory_like_heart_icon        = 0x7f021114;
    public static final int qqstory_like_icon              = 0x7f021115;
    public static final int qqstory_like_icon_bg           = 0x7f021116;
    public static final int qqstory_line         = 0x7f021117;

    // Story media loading states and loading animation frames (00001..00029).
    public static final int qqstory_load_failed  = 0x7f021118;
    /**
     * The frame names are zero-padded to five digits so that sorting by string matches frame
     * order. Without padding, 00010 would sort before 00002 and the ids would come out of
     * sequence.
     */
    public static final int qqstory_loading_00001 = 0x7f021119;
    public static final int qqstory_loading_00002 = 0x7f02111a;
    public static final int qqstory_loading_00003 = 0x7f02111b;
    public static final int qqstory_loading_00004 = 0x7f02111c;
    public static final int qqstory_loading_00005 = 0x7f02111d;
    public static final int qqstory_loading_00006 = 0x7f02111e;
    public static final int qqstory_loading_00007 = 0x7f02111f;
    public static final int qqstory_loading_00008 = 0x7f021120;
    public static final int qqstory_loading_00009 = 0x7f021121;
    public static final int qqstory_loading_00010 = 0x7f021122;
    public static final int qqstory_loading_00011 = 0x7f021123;
    public static final int qqstory_loading_00012 = 0x7f021124;
    public static final int qqstory_loading_00013 = 0x7f021125;
    public static final int qqstory_loading_00014 = 0x7f021126;
    public static final int qqstory_loading_00015 = 0x7f021127;
    public static final int qqstory_loading_00016 = 0x7f021128;
    public static final int qqstory_loading_00017 = 0x7f021129;
    public static final int qqstory_loading_00018 = 0x7f02112a;
    public static final int qqstory_loading_00019 = 0x7f02112b;
    public static final int qqstory_loading_00020 = 0x7f02112c;
    public static final int qqstory_loading_00021 = 0x7f02112d;
    public static final int qqstory_loading_00022 = 0x7f02112e;
    public static final int qqstory_loading_00023 = 0x7f02112f;
    public static final int qqstory_loading_00024 = 0x7f021130;
    public static final int qqstory_loading_00025 = 0x7f021131;
    public static final int qqstory_loading_00026 = 0x7f021132;
    public static final int qqstory_loading_00027 = 0x7f021133;
    public static final int qqstory_loading_00028 = 0x7f021134;
    /**
     * The last frame is 0x7f021135, which is 0x7f021119 + 28, matching 29 frames in all. A 30th
     * frame would be numbered 00030 and would push qqstory_loading_animation and every later id up
     * by one.
     */
    public static final int qqstory_loading_00029 = 0x7f021135;
    /**
     * The animation id follows the frames because "animation" sorts after digits. It is a separate
     * resource, and its frame list is defined in the resource file rather than derived from these
     * ids.
     */
    public static final int qqstory_loading_animation = 0x7f021136;
    /**
     * qqstory_local_fill and qqstory_local_line come after the loading block. Any change in the
     * number of frames moves these ids as well.
     */
    public static final int qqstory_local_fill   = 0x7f021137;
    public static final int qqstory_local_line   = 0x7f021138;
    public static final int qqstory_location     = 0x7f021139;
}
