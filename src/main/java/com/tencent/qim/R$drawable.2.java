package com.tencent.qim;

// Drawable resource IDs.
public final class R$drawable {
    /**
     * Each value is an Android resource ID: the top byte is the package (0x7F, the app package),
     * the next byte is the resource type, and the low 16 bits are the entry index. For example,
     * 2130839608 is 0x7F020838, so the type byte is 0x02 and the entry is 0x0838 (2104). Every
     * constant in this class shares the 0x7F02 prefix, so they all sit in the same type block.
     */
    public final static int qb_scan_btn_flash_down = 2130839608;
    public final static int qb_scan_btn_flash_nor = 2130839609;
    public final static int qb_scan_btn_myqrcode_down = 2130839610;
    public final static int qb_scan_btn_myqrcode_nor = 2130839611;
    public final static int qb_scan_btn_photo_down = 2130839612;
    public final static int qb_scan_btn_photo_nor = 2130839613;
    /**
     * Entries run in name order and the IDs mostly rise by one per name. Code must not rely on
     * that, such as computing a neighbour's ID by adding 1, because several entries below break
     * the sequence.
     */
    public final static int qb_scan_card_button = 2130839614;
    public final static int qb_scan_flash_button = 2130839615;
    public final static int qb_scan_light = 2130839616;
    public final static int qb_scan_olympic_button = 2130839617;
    public final static int qb_scan_titlebar_back_nor = 2130839618;
    public final static int qb_scan_titlebar_back_pressed = 2130839619;
    public final static int qb_scan_top_back_left_selector = 2130839620;
    public final static int qb_scan_what_button = 2130839621;
    public final static int qb_svip = 2130839622;
    public final static int qb_tenpay_arrow = 2130839623;
    public final static int qb_tenpay_arrow_qr = 2130839624;
    public final static int qb_tenpay_arrow_white = 2130839625;
    public final static int qb_tenpay_b = 2130839626;
    public final static int qb_tenpay_back_black_normal = 2130839627;
    public final static int qb_tenpay_back_black_pressed = 2130839628;
    public final static int qb_tenpay_back_black_selector = 2130839629;
    public final static int qb_tenpay_border = 2130839630;
    public final static int qb_tenpay_btn_golden_selector = 2130839631;
    public final static int qb_tenpay_btn_red = 2130839632;
    public final static int qb_tenpay_btn_yellow = 2130839633;
    public final static int qb_tenpay_custom_round_btn_background = 2130839634;
    public final static int qb_tenpay_custom_round_btn_background_pressed = 2130839635;
    public final static int qb_tenpay_custom_round_btn_selector = 2130839636;
    public final static int qb_tenpay_hb_btn_yellow = 2130839637;
    public final static int qb_tenpay_hb_btn_yellow_press = 2130839638;
    public final static int qb_tenpay_hb_close = 2130839639;
    public final static int qb_tenpay_hb_default_icon = 2130839640;
    public final static int qb_tenpay_hb_disable = 2130839641;
    public final static int qb_tenpay_hb_grap_tm_cover = 2130839642;
    public final static int qb_tenpay_hb_packet_cover = 2130839643;
    public final static int qb_tenpay_hb_pin = 2130839644;
    public final static int qb_tenpay_hb_qzone_avatar_shadow = 2130839645;
    public final static int qb_tenpay_hb_qzone_background = 2130839646;
    public final static int qb_tenpay_hb_red_btn = 2130839647;
    public final static int qb_tenpay_hb_red_btn_pressed = 2130839648;
    public final static int qb_tenpay_hb_red_btn_selector = 2130839649;
    public final static int qb_tenpay_hb_select_mem_btn = 2130839650;
    public final static int qb_tenpay_hb_theme_refresh = 2130839651;
    public final static int qb_tenpay_hb_theme_refresh_pressed = 2130839652;
    public final static int qb_tenpay_hb_theme_refresh_selector = 2130839653;
    public final static int qb_tenpay_huanfu = 2130839654;
    public final static int qb_tenpay_ico_qq_default = 2130839655;
    public final static int qb_tenpay_ico_qq_default_error = 2130839656;
    public final static int qb_tenpay_keyboard_security_icon = 2130839657;
    public final static int qb_tenpay_keyitem_bottom = 2130839658;
    public final static int qb_tenpay_loading_back_bg = 2130839659;
    public final static int qb_tenpay_loading_pointer = 2130839660;
    public final static int qb_tenpay_packed_hb_head = 2130839661;
    public final static int qb_tenpay_paycode_arrow = 2130839662;
    public final static int qb_tenpay_paycode_sug = 2130839663;
    public final static int qb_tenpay_qr_hb_back_def = 2130839664;
    public final static int qb_tenpay_qr_hb_back_pressed = 2130839665;
    public final static int qb_tenpay_qrcode_hb_background = 2130839666;
    public final static int qb_tenpay_qrcode_hb_bg = 2130839667;
    public final static int qb_tenpay_qrcode_icon = 2130839668;
    public final static int qb_tenpay_red_dot = 2130839669;
    public final static int qb_tenpay_sendhb_tab_selector = 2130839670;
    public final static int qb_tenpay_shape_paycode_entry_blue = 2130839671;
    public final static int qb_tenpay_shape_paycode_entry_green = 2130839672;
    public final static int qb_tenpay_shape_paycode_entry_green2 = 2130839673;
    public final static int qb_tenpay_top_back_left_selector = 2130839674;
    public final static int qb_tenpay_wallet_loading_bg = 2130839675;
    public final static int qb_tenpay_wallet_logo = 2130839676;
    public final static int qb_tenpay_wlx_logo = 2130839677;
    public final static int qb_tribe_img_del = 2130839678;
    public final static int qb_tribe_location_del = 2130839679;
    public final static int qb_tribe_location_icon = 2130839680;
    public final static int qb_tribe_publish_emotion = 2130839681;
    public final static int qb_tribe_publish_location_and_tribe_select_bar_bg = 2130839682;
    public final static int qb_tribe_publish_location_and_tribe_select_bar_bg_clicked = 2130839683;
    public final static int qb_tribe_publish_location_and_tribe_select_bar_bg_normal = 2130839684;
    public final static int qb_tribe_tribe_icon = 2130839685;
    public final static int qb_tribe_tribe_icon_red = 2130839686;
    /**
     * The six grade IDs from _0 to _5 happen to be consecutive (2130839687 to 2130839692). Any
     * code that picks one by adding a grade to the _0 ID depends on that staying true, so look up
     * each name on its own instead.
     */
    public final static int qb_troop_activity_grade_0 = 2130839687;
    public final static int qb_troop_activity_grade_1 = 2130839688;
    public final static int qb_troop_activity_grade_2 = 2130839689;
    public final static int qb_troop_activity_grade_3 = 2130839690;
    public final static int qb_troop_activity_grade_4 = 2130839691;
    public final static int qb_troop_activity_grade_5 = 2130839692;
    public final static int qb_troop_add_member = 2130839693;
    public final static int qb_troop_add_member_icon = 2130839694;
    public final static int qb_troop_add_member_icon_pressed = 2130839695;
    public final static int qb_troop_aio_pub_acc_history_msg_entrance = 2130839696;
    public final static int qb_troop_aio_pub_acc_history_msg_entrance_anonymous = 2130839697;
    public final static int qb_troop_aio_pub_acc_history_msg_entrance_anonymous_normal = 2130839698;
    public final static int qb_troop_aio_pub_acc_history_msg_entrance_anonymous_pressed = 2130839699;
    public final static int qb_troop_aio_pub_acc_history_msg_entrance_normal = 2130839700;
    public final static int qb_troop_aio_pub_acc_history_msg_entrance_pressed = 2130839701;
    public final static int qb_troop_aiosm_announcement_no = 2130839702;
    public final static int qb_troop_aiosm_announcement_no_default = 2130839703;
    public final static int qb_troop_aiosm_announcement_yes = 2130839704;
    public final static int qb_troop_aiosm_announcement_yes_default = 2130839705;
    public final static int qb_troop_aiosm_background = 2130839706;
    public final static int qb_troop_aiosm_default = 2130839707;
    public final static int qb_troop_aiosm_item_vote_checkbox = 2130839708;
    public final static int qb_troop_aiosm_music = 2130839709;
    public final static int qb_troop_aiosm_no_annuncement = 2130839710;
    public final static int qb_troop_aiosm_play = 2130839711;
    public final static int qb_troop_aiosm_vote = 2130839712;
    public final static int qb_troop_anonymous_aio_bg = 2130839713;
    public final static int qb_troop_anonymous_aiosm_announcement_no = 2130839714;
    public final static int qb_troop_anonymous_aiosm_announcement_yes = 2130839715;
    public final static int qb_troop_anonymous_chat_bg = 2130839716;
    public final static int qb_troop_anonymous_default_header_icon = 2130839717;
    public final static int qb_troop_anonymous_forbidtalking = 2130839718;
    public final static int qb_troop_anonymous_header_icon_group_press = 2130839719;
    public final static int qb_troop_anonymous_icon = 2130839720;
    public final static int qb_troop_anonymous_input_bg = 2130839721;
    public final static int qb_troop_anonymous_loading = 2130839722;
    public final static int qb_troop_anonymous_loading_fail = 2130839723;
    public final static int qb_troop_anonymous_right_group_selector = 2130839724;
    public final static int qb_troop_anonymous_set = 2130839725;
    public final static int qb_troop_anonymous_title_left = 2130839726;
    public final static int qb_troop_app_add_to_panel = 2130839727;
    public final static int qb_troop_app_default = 2130839728;
    public final static int qb_troop_app_detail = 2130839729;
    public final static int qb_troop_app_grid_item_bg = 2130839730;
    public final static int qb_troop_app_refresh = 2130839731;
    public final static int qb_troop_app_share = 2130839732;
    public final static int qb_troop_arrow_down = 2130839733;
    public final static int qb_troop_arrow_up = 2130839734;
    public final static int qb_troop_assistant_top_tips_btn_corner_bg = 2130839735;
    public final static int qb_troop_associate_troop_entrance_icon_arrow = 2130839736;
    public final static int qb_troop_associate_troop_entrance_icon_has_message = 2130839737;
    public final static int qb_troop_avatar_del_icon = 2130839738;
    /**
     * This ID (2130844282) is far outside the surrounding run. The entries on either side are
     * 2130839738 and 2130839739, which stay consecutive with each other. Name order here says
     * nothing about ID order.
     */
    public final static int qb_troop_avatar_mengban = 2130844282;
    public final static int qb_troop_avatar_progress_vertical = 2130839739;
    public final static int qb_troop_avatar_wall_del_btn_bg = 2130839740;
    public final static int qb_troop_bar_publish_face_btn = 2130839741;
    public final static int qb_troop_bar_publish_face_click = 2130839742;
    public final static int qb_troop_bar_publish_face_nor = 2130839743;
    public final static int qb_troop_bar_publish_plus_btn = 2130839744;
    public final static int qb_troop_bar_publish_plus_click = 2130839745;
    public final static int qb_troop_bar_publish_plus_nor = 2130839746;
    public final static int qb_troop_bar_upload_error = 2130839747;
    public final static int qb_troop_bottom_round_background = 2130839748;
    public final static int qb_troop_camera_icon = 2130839749;
    public final static int qb_troop_chatsetting_header_back = 2130839750;
    public final static int qb_troop_chatsetting_header_more = 2130839751;
    public final static int qb_troop_checkbox_nor = 2130839752;
    public final static int qb_troop_checkbox_press = 2130839753;
    public final static int qb_troop_clock = 2130839754;
    public final static int qb_troop_close = 2130839755;
    public final static int qb_troop_default_app = 2130839756;
    public final static int qb_troop_dot = 2130839757;
    public final static int qb_troop_dot_normal = 2130839758;
    public final static int qb_troop_dot_selected = 2130839759;
    public final static int qb_troop_file_create_folder = 2130839760;
    public final static int qb_troop_file_download_finish = 2130839761;
    public final static int qb_troop_file_download_from_pause = 2130839762;
    public final static int qb_troop_file_download_pause = 2130839763;
    public final static int qb_troop_file_failed = 2130839764;
    public final static int qb_troop_file_folder_icon = 2130839765;
    public final static int qb_troop_file_input = 2130839766;
    public final static int qb_troop_file_move_out = 2130839767;
    public final static int qb_troop_file_msg_bottom_info_bg = 2130839768;
    public final static int qb_troop_file_newer_arrow = 2130839769;
    public final static int qb_troop_file_newer_word = 2130839770;
    public final static int qb_troop_file_search_doc = 2130839771;
    public final static int qb_troop_file_search_doc_pressed = 2130839772;
    public final static int qb_troop_file_search_doc_selector = 2130839773;
    public final static int qb_troop_file_search_empty_icon = 2130839774;
    public final static int qb_troop_file_search_music = 2130839775;
    public final static int qb_troop_file_search_music_pressed = 2130839776;
    public final static int qb_troop_file_search_music_selector = 2130839777;
    public final static int qb_troop_file_search_other = 2130839778;
    public final static int qb_troop_file_search_other_pressed = 2130839779;
    public final static int qb_troop_file_search_other_selector = 2130839780;
    public final static int qb_troop_file_search_pic = 2130839781;
    public final static int qb_troop_file_search_pic_pressed = 2130839782;
    public final static int qb_troop_file_search_pic_selector = 2130839783;
    public final static int qb_troop_file_search_video = 2130839784;
    public final static int qb_troop_file_search_video_pressed = 2130839785;
    public final static int qb_troop_file_search_video_selector = 2130839786;
    public final static int qb_troop_file_upload_file = 2130839787;
    public final static int qb_troop_file_upload_from_pause = 2130839788;
    public final static int qb_troop_get_ext_show_troop_failed = 2130839789;
    public final static int qb_troop_gift_arrow = 2130839790;
    public final static int qb_troop_gift_muti_count_bg = 2130839791;
    public final static int qb_troop_gift_num_edittext_bg = 2130839792;
    public final static int qb_troop_gift_num_edittext_bg2 = 2130839793;
    public final static int qb_troop_gift_send_btn_selector = 2130839794;
    public final static int qb_troop_gift_unsend_btn_selector = 2130839795;
    public final static int qb_troop_homework = 2130839796;
    public final static int qb_troop_homework_audio_disable = 2130839797;
    public final static int qb_troop_homework_audio_enable = 2130839798;
    public final static int qb_troop_info_arrow = 2130839799;
    /**
     * These three IDs are out of name order: _bg is 2130844283, _bg_pressed is 2130844284 and
     * _bg_no_line is 2130844285. Code that treats "pressed" as "bg + 1" would get the _bg_pressed
     * ID by chance here, but only because of this allocation.
     */
    public final static int qb_troop_info_bg = 2130844283;
    public final static int qb_troop_info_bg_no_line = 2130844285;
    public final static int qb_troop_info_bg_pressed = 2130844284;
    /**
     * The run falls back to the lower block here. This ID directly follows 2130839799 from
     * qb_troop_info_arrow.
     */
    public final static int qb_troop_info_bg_top_unpressed = 2130839800;
    public final static int qb_troop_info_bg_unpressed = 2130839801;
    public final static int qb_troop_info_card_auth = 2130839802;
    public final static int qb_troop_info_card_mask = 2130839803;
    public final static int qb_troop_info_card_member = 2130839804;
    public final static int qb_troop_info_card_owser_admin = 2130839805;
    public final static int qb_troop_info_card_tag = 2130839806;
    public final static int qb_troop_info_clr_text_shape_blue = 2130839807;
    /**
     * The sequence jumps here from 2130839807 to 2130840055. The 247 IDs between them are not held
     * by any constant in this class, so a range check written as "between the first and last qb_
     * ID" would not match only these names.
     */
    public final static int qb_troop_info_clr_text_shape_red = 2130840055;
    public final static int qb_troop_info_detail_auth = 2130840056;
    public final static int qb_troop_info_detail_qrcode = 2130840057;
    public final static int qb_troop_info_item_mid_bg = 2130840058;
    public final static int qb_troop_info_level_notice = 2130840059;
    public final static int qb_troop_info_pay_to_join_notice = 2130840060;
    public final static int qb_troop_info_setting_bg = 2130840061;
    public final static int qb_troop_info_setting_bg_no_line = 2130840062;
    public final static int qb_troop_info_setting_bg_top = 2130840063;
    public final static int qb_troop_info_sign = 2130840064;
    public final static int qb_troop_label_avatar = 2130840065;
    public final static int qb_troop_mask_new_bg = 2130840066;
    public final static int qb_troop_member_card_distance_icon = 2130840067;
    public final static int qb_troop_member_card_face_circle_bg = 2130840068;
    public final static int qb_troop_member_card_home_icon = 2130840069;
    public final static int qb_troop_more_app = 2130840070;
    public final static int qb_troop_no_ext_show_troop = 2130840071;
    public final static int qb_troop_notice_del = 2130840072;
    public final static int qb_troop_notice_edit = 2130840073;
    public final static int qb_troop_notice_edit_default = 2130840074;
    public final static int qb_troop_notice_obj_msg_icon = 2130840075;
    public final static int qb_troop_notice_title_selector = 2130840076;
    public final static int qb_troop_notice_title_shap_nor = 2130840077;
    public final static int qb_troop_notice_title_shap_pre = 2130840078;
    public final static int qb_troop_notification_bar_bg_night_selector = 2130840079;
    public final static int qb_troop_notification_bar_bg_selector = 2130840080;
    public final static int qb_troop_notify_title_icon = 2130840081;
    public final static int qb_troop_nowlive_icon = 2130840082;
    public final static int qb_troop_po_bing = 2130840083;
    public final static int qb_troop_publish_receive_people_add = 2130840084;
    public final static int qb_troop_reward_aio_bottom_bg = 2130840085;
    public final static int qb_troop_reward_aio_default_pic = 2130840086;
    public final static int qb_troop_reward_aio_icon = 2130840087;
    public final static int qb_troop_reward_aio_video_fail = 2130840088;
    public final static int qb_troop_reward_chkbox_chked = 2130840089;
    public final static int qb_troop_reward_chkbox_unchk = 2130840090;
    public final static int qb_troop_reward_close_btn_bg = 2130840091;
    public final static int qb_troop_reward_end_icon = 2130840092;
    public final static int qb_troop_reward_forbidden_icon = 2130840093;
    public final static int qb_troop_reward_hit_icon = 2130840094;
    public final static int qb_troop_reward_icon = 2130840095;
    public final static int qb_troop_reward_long_click_icon = 2130840096;
    public final static int qb_troop_reward_txt_icon = 2130840097;
    public final static int qb_troop_reward_video_icon = 2130840098;
    /**
     * The three voice icon frames are consecutive (2130840099 to 2130840101). The anim_bg entry
     * that follows is a separate resource and not a fourth frame by ID.
     */
    public final static int qb_troop_robot_voice_icon_1 = 2130840099;
    public final static int qb_troop_robot_voice_icon_2 = 2130840100;
    public final static int qb_troop_robot_voice_icon_3 = 2130840101;
    public final static int qb_troop_robot_voice_icon_anim_bg = 2130840102;
    public final static int qb_troop_selector_dot = 2130840103;
    public final static int qb_troop_send_gift_bg = 2130840104;
    /**
     * This ID (2130844281) is the lowest of the high-numbered entries, although it comes after
     * them by name. It sits just below qb_troop_avatar_mengban at 2130844282.
     */
    public final static int qb_troop_setting_pressed = 2130844281;
    /**
     * The run returns to the lower block here and carries on from 2130840104.
     */
    public final static int qb_troop_super_troop_owner = 2130840105;
    public final static int qb_troop_tag_bg = 2130840106;
    public final static int qb_troop_topic_icon_comment = 2130840107;
    public final static int qb_troop_topic_icon_divider = 2130840108;
    public final static int qb_troop_topic_icon_like = 2130840109;
    public final static int qb_troop_topic_icon_like_blue = 2130840110;
    public final static int qb_troop_upload_animation_list = 2130840111;
    public final static int qb_troop_upload_animation_list_black = 2130840112;
    /**
     * Each numbered arrow frame alternates with its _black variant. Arrow N is therefore
     * 2130840113 + 2N and its black variant is one above that. For example, arrow3 is 2130840113 +
     * 6 = 2130840119 and arrow3_black is 2130840120. Stepping by 1 through these IDs mixes the two
     * colour sets.
     */
    public final static int qb_troop_upload_arrow0 = 2130840113;
    public final static int qb_troop_upload_arrow0_black = 2130840114;
    public final static int qb_troop_upload_arrow1 = 2130840115;
    public final static int qb_troop_upload_arrow1_black = 2130840116;
    public final static int qb_troop_upload_arrow2 = 2130840117;
    public final static int qb_troop_upload_arrow2_black = 2130840118;
    public final static int qb_troop_upload_arrow3 = 2130840119;
    public final static int qb_troop_upload_arrow3_black = 2130840120;
    public final static int qb_troop_upload_arrow4 = 2130840121;
    public final static int qb_troop_upload_arrow4_black = 2130840122;
    public final static int qb_troop_video_controller_bg = 2130840123;
    public final static int qb_troop_video_exit_full_screen = 2130840124;
    public final static int qb_troop_video_exit_full_screen_press = 2130840125;
    public final static int qb_troop_video_full_screen = 2130840126;
    public final static int qb_troop_video_full_screen_press = 2130840127;
    public final static int qb_troop_video_hide_subtitle = 2130840128;
    public final static int qb_troop_video_out_link = 2130840129;
    public final static int qb_troop_video_out_link_press = 2130840130;
    public final static int qb_troop_video_pause = 2130840131;
    public final static int qb_troop_video_pause_press = 2130840132;
    public final static int qb_troop_video_play = 2130840133;
    public final static int qb_troop_video_play_press = 2130840134;
    public final static int qb_troop_video_progress1 = 2130840135;
    public final static int qb_troop_video_progress_bg = 2130840136;
    public final static int qb_troop_video_seek = 2130840137;
    public final static int qb_troop_video_show_subtitle = 2130840138;
    public final static int qb_troop_video_style_exit_full_screen_btn = 2130840139;
    public final static int qb_troop_video_style_full_screen_btn = 2130840140;
    public final static int qb_troop_video_style_out_link_btn = 2130840141;
    public final static int qb_troop_video_style_pause_btn = 2130840142;
    public final static int qb_troop_video_style_play_btn = 2130840143;
    public final static int qb_troop_video_style_progress_bar = 2130840144;
    public final static int qb_troop_video_style_progress_thumb = 2130840145;
    /**
     * The "troup" spelling is part of the resource name. Renaming it here without renaming the
     * drawable file breaks the link, because the build generates this field from that file name.
     */
    public final static int qb_troup_group_avatar_add = 2130840146;
    public final static int qb_troup_group_avatar_add_new = 2130840147;
    public final static int qb_troup_group_divide_line = 2130840148;
    public final static int qb_troup_group_divide_line_local = 2130840149;
    public final static int qb_vip = 2130840150;
    public final static int qb_ysvip = 2130840151;
    public final static int qb_yvip = 2130840152;
    /**
     * The qcamera_ names follow the qb_ names in sort order, and their IDs continue the same
     * single sequence without a gap.
     */
    public final static int qcamera_filter_btn = 2130840153;
    public final static int qcamera_filter_btn_inset = 2130840154;
    public final static int qcamera_filter_btn_press = 2130840155;
    public final static int qcamera_filter_btn_sel = 2130840156;
    public final static int qcamera_filter_switch = 2130840157;
    public final static int qcamera_flash_off_btn = 2130840158;
    public final static int qcamera_flash_off_btn_inset = 2130840159;
    public final static int qcamera_flash_off_btn_pressed = 2130840160;
    public final static int qcamera_flash_off_switch = 2130840161;
    public final static int qcamera_flash_on_btn = 2130840162;
    public final static int qcamera_flash_on_btn_inset = 2130840163;
    public final static int qcamera_flash_on_btn_pressed = 2130840164;
    public final static int qcamera_flash_on_switch = 2130840165;
    public final static int qcamera_night_mode_off_btn = 2130840166;
    public final static int qcamera_night_mode_off_btn_inset = 2130840167;
    public final static int qcamera_night_mode_off_btn_pre = 2130840168;
    public final static int qcamera_night_mode_off_switch = 2130840169;
    public final static int qcamera_night_mode_on_btn = 2130840170;
    public final static int qcamera_night_mode_on_btn_inset = 2130840171;
    public final static int qcamera_night_mode_on_btn_pre = 2130840172;
    public final static int qcamera_night_mode_on_switch = 2130840173;
    public final static int qcamera_scan_btn = 2130840174;
    public final static int qcamera_scan_btn_inset = 2130840175;
    public final static int qcamera_scan_btn_pre = 2130840176;
    public final static int qcamera_scan_btn_press = 2130840177;
    public final static int qcamera_scan_switch = 2130840178;
    public final static int qcamera_setting_btn = 2130840179;
    public final static int qcamera_setting_btn_press = 2130840180;
}
