package com.tencent.qim;

/**
 * Holds the int identifiers of the app's string resources, one constant per name. Each value must
 * equal the entry in the compiled resource table, because text is looked up by the number and not
 * by the field name. Renumbering a field by hand makes it resolve to a different string, or to
 * none.
 */
public final class R$string {

    /**
     * Android resource IDs use the layout 0xPPTTEEEE: the top byte is the package (0x7F is the
     * app's own), the next byte is the resource type, and the low 16 bits are the entry index.
     * Every constant here shares the 0x7F0A prefix, so they all sit in one type table.
     */
    public static final int gaudio_accept_acc_txt = 0x7F0A0340;
    /**
     * Declaration order does not follow ID order: 0x0342 is listed before 0x0341. Lookups depend
     * only on the value, so fields can be reordered freely. The values themselves must not change.
     */
    public static final int gaudio_accept_acc_tip_txt = 0x7F0A0342;
    public static final int gaudio_refuse_acc_tip_txt = 0x7F0A0341;
    public static final int gaudio_close_mic_acc_txt = 0x7F0A033A;
    public static final int gaudio_open_mic_acc_txt = 0x7F0A033B;
    public static final int gaudio_return_to_gaudio_user_interface_acc_txt = 0x7F0A033C;
    public static final int gaudio_return_to_group_chat_user_interface_acc_txt = 0x7F0A033D;
    public static final int gaudio_ignore_acc_txt = 0x7F0A033F;
    public static final int gaudio_peer_invite_acc_txt = 0x7F0A033E;
    public static final int gaudio_invite_buddy_acc_txt = 0x7F0A0348;
    public static final int gaudio_hangup_acc_txt_quit = 0x7F0A034A;
    public static final int gaudio_switch_camera_front_acc_txt = 0x7F0A0345;
    public static final int gaudio_switch_camera_back_acc_txt = 0x7F0A0346;
    public static final int gaudio_get_away_from_chatting_ui_acc_txt = 0x7F0A0343;
    public static final int gaudio_get_away_from_enter_pager_ui_acc_txt = 0x7F0A0344;
    public static final int gaudio_member_ctrl_acc_text = 0x7F0A0349;
    public static final int gaudio_quit_double_screen_acc_txt = 0x7F0A0347;

    /**
     * Decimal constants use the same encoding as the hex ones above. For example, 2131362271 =
     * 2131361792 (0x7F0A0000) + 479, which is entry 0x01DF in the same 0x7F0A type. Writing a
     * value in hex or decimal makes no difference to the compiled constant.
     */
    public static final int fv_video_cannot_play = 2131362271;
    public static final int fv_add_weiyun_to_trans_list = 2131362274;
    public static final int fv_add_weiyun_to_trans_faild = 2131362275;
    public static final int fv_cannot_listen = 2131362265;
    public static final int fv_cannot_online_preview = 2131362266;
    public static final int fv_not_exist = 2131362268;
    public static final int fv_cannot_video_play = 2131362267;
    public static final int fv_trans_fail = 2131362273;
    public static final int fv_video_download_faild = 2131362272;
    public static final int fv_video_not_exist = 2131362270;
    public static final int fv_cannot_play_music = 2131362269;

    /**
     * Entries are grouped by name, not by number. Inserting a name here does not shift the values
     * of its neighbours.
     */
    public static final int fv_continue_download = 2131362261;
    public static final int fv_downloading = 2131362264;
    public static final int fv_install_warning = 2131362259;
    public static final int fv_rename_warning = 2131362258;
    public static final int fv_resume_download = 2131362260;
    public static final int fv_tips = 2131362257;
    public static final int fv_resume_upload = 2131362262;
    public static final int fv_uploading = 2131362263;

    public static final int fv_saving_wy_error = 2131362279;
    public static final int fv_save_to_album = 2131362280;
    public static final int fv_save_to_album_fail_for_type = 2131362281;
    public static final int fv_save_to_album_fail = 2131362282;
    public static final int fv_save_to_album_fail_for_space = 2131362284;
    public static final int fv_save_to_album_suc = 2131362283;
    public static final int fv_peer_uploading = 2131362285;

    public static final int fv_local_simple_file_tips = 2131362286;
    public static final int fv_local_apk_file_bottom_tips = 2131362287;

    public static final int fv_online_preview = 2131362289;
    public static final int fv_voice_cancel = 2131362288;

    public static final int fv_online_preview_WiFi = 2131362291;
    public static final int fv_online_preview_nonWiFi = 2131362292;

    public static final int fv_extsdcard_space_no_enough = 2131362278;
    public static final int fv_sdcard_space_no_enough = 2131362277;

    /**
     * These IDs lie far above the fv_ and file_assistant_ block, near 0x7F0A0FBC rather than
     * 0x7F0A03xx. Entries whose names look related can have distant indices.
     */
    public static final int file_viewer_open_type_unsurpport = 2131366076;
    public static final int file_viewer_open_audio_type_unsurpport = 2131366077;
    public static final int file_viewer_open_video_unsurpport = 2131366078;

    public static final int file_assistant_send_my_file_to_desk = 2131362201;
    public static final int file_assistant_send_my_file_to_desk_succ = 2131362202;
    public static final int file_assistant_send_my_file_to_desk_succ_taost = 2131362203;

    /**
     * The field is called just "file". It is a separate entry from file_name, file_size and the
     * other file_ constants, which have their own values.
     */
    public static final int file = 2131366061;
    public static final int file_assistant_my_file = 2131362204;
    public static final int file_assistant_local_file = 2131362205;
    public static final int file_assistant_sd_file = 2131362206;
    public static final int file_assistant_cloud_file = 2131362207;
    public static final int file_assistant_qq_offline_file = 2131362208;
    public static final int file_assistant_offline_file = 2131362209;
    public static final int file_assistant_weiyun_file = 2131362210;
    public static final int file_assistant_recent_file = 2131362211;
    public static final int file_assistant_resume_send = 2131362212;
    public static final int file_assistant_resume_recv = 2131362213;
    public static final int file_assistant_resume_send_title = 2131362214;
    public static final int file_assistant_resume_recv_title = 2131362215;
    public static final int file_assistant_music = 2131362216;
    public static final int file_assistant_video = 2131362217;
    public static final int file_assistant_apk = 2131362218;
    public static final int file_assistant_file = 2131362219;
    public static final int file_assistant_other = 2131362220;
    public static final int file_assistant_mobile_memory = 2131362221;
    public static final int file_assistant_sdcard_memory = 2131362222;
    public static final int file_assistant_sdcard_ex_memory = 2131362223;
    public static final int file_assistant_picture = 2131362224;
    public static final int file_assistant_recvfromweiyun = 2131362236;
    public static final int file_assistant_recvfrom = 2131362235;
    public static final int file_assistant_sendto = 2131362237;
    public static final int file_assistant_ontime = 2131362238;
    public static final int file_assistant_nofile = 2131362239;
    public static final int file_assistant_fileloading = 2131362240;
    public static final int file_assistant_space = 2131362241;
    public static final int file_assistant_delete_file = 2131362242;
    public static final int file_assistant_delete_file_single = 2131362243;
    public static final int file_assistant_title_all = 2131362197;
    public static final int file_assistant_title_allfile = 2131362198;
    public static final int file_assistant_title = 2131362199;
    public static final int file_assistant_edit = 2131362200;
    public static final int file_assistant_send = 2131362226;
    public static final int file_assistant_forward = 2131362225;
    public static final int file_assistant_delete = 2131362228;
    public static final int file_assistant_save2cloudlet = 2131362227;
    public static final int file_assistant_cancel = 2131362229;
    public static final int file_assistant_continue = 2131362230;
    public static final int file_assistant_confirm = 2131362231;
    public static final int file_assistant_viewer_more = 2131362232;
    public static final int file_assistant_select_file_l = 2131362233;
    public static final int file_assistant_select_file_r = 2131362234;
    public static final int file_assistant_save_path_toast = 2131362244;
    public static final int file_preview_respon_error = 2131362245;
    public static final int file_preview_get_error = 2131362246;
    public static final int file_not_selected = 2131362247;
    public static final int file_empty = 2131362248;
    public static final int file_over_limit = 2131362249;
    public static final int file_multi_forward_mixed_types_tips = 2131362250;
    public static final int file_multi_forward_video_tips = 2131362251;
    public static final int file_multi_download_mixed_types_tips = 2131362252;
    public static final int file_multi_download_type_tips = 2131362253;
    public static final int file_multi_weiyun_mixed_types_tips = 2131362254;
    public static final int file_download_not_in_wifi_tips = 2131362255;
    public static final int file_download_time_out = 2131362256;
    public static final int file_assistant_status_downed = 2131362302;
    public static final int file_assistant_status_canceled = 2131362303;
    public static final int file_assistant_status_sended = 2131362304;
    public static final int file_assistant_status_undown = 2131362305;
    public static final int file_assistant_status_invalid = 2131362306;
    public static final int file_assistant_status_invalid_file = 2131362307;
    public static final int file_assistant_status_send_fail = 2131362308;
    public static final int file_assistant_status_recv_fail = 2131362309;
    public static final int file_assistant_peer_already_recv = 2131362310;
    public static final int file_assistant_dec_from_troop = 2131362335;
    public static final int file_assistant_dec_to_troop = 2131362336;
    public static final int file_assistant_dec_to_discussion = 2131362337;
    public static final int file_assistant_dec_from_discussion = 2131362338;
    public static final int file_assistant_voice_image = 2131362290;
    public static final int file_browser_title = 2131366430;
    public static final int file_no_exist = 2131366431;
    public static final int file_not_support = 2131366432;
    public static final int file_name = 2131366433;
    public static final int file_size = 2131366434;
    public static final int file_is_private = 2131366814;
    public static final int file_invalidate = 2131366812;
    public static final int file_not_support_file = 2131366813;
    public static final int file_isnot_picture = 2131365880;

    /**
     * As with the rest of the class, every field is static final int, a compile-time constant.
     * Code that reads one gets the number copied in when it is compiled. Changing a value here
     * therefore only takes effect in code that is rebuilt against this class.
     */
    public static final int favorites_label = 2131364058;
    public static final int favorites_choose = 2131364059;
    public static final int favorites_guide = 2131364060;

    public static final int favorite_reupload = 2131364064;
    public static final int favorite_detail_update_failed2 = 2131364066;
    public static final int favorite_item_delete_failed = 2131364067;
    public static final int favorite_item_upload_failed = 2131364068;

    public static final int favorite_item_audio_content_update_failed = 2131364069;

    public static final int favorite_forward_failed = 2131364075;
    public static final int favorite_txt_collecttips = 2131364076;

    public static final int favorite_grp = 2131364081;
    public static final int favorite_dis = 2131364080;
    public static final int favorite_no_sdcard = 2131364082;
    public static final int favorite_tutorial_title = 2131364083;
    public static final int favorite_tutorial_tips = 2131364084;
    public static final int favorite_plus_tutorial_tips = 2131364085;
    public static final int favorite_tutorial_i_know = 2131364086;
    public static final int favorite_get_weiyun_share_prog = 2131364087;
    public static final int favorite_get_weiyun_share_failed = 2131364088;
    public static final int favorite_forward_structmsg = 2131364102;
    public static final int favorite_forward_structmsg_iconurl = 2131364112;
    public static final int favorite_forward_structmsg_default_thumb = 2131364113;
    public static final int favorite_note = 2131364123;

    public static final int feature_info = 2131366270;

    public static final int feed_reply_count_template = 2131364918;
    public static final int feed_comment_more = 2131364919;
    public static final int feed_comment_unfold = 2131364920;
    public static final int feed_operation_praised = 2131364921;
    public static final int feed_operation_praise = 2131364922;
    public static final int feed_button_reply = 2131364923;
    public static final int feed_loading_data = 2131364553;
    public static final int feed_loading_more_data = 2131364554;
    public static final int feed_feedback_tip = 2131364555;
    /**
     * This value (2131368248) lies outside the 2131364xxx range of the other feed_ entries. Go by
     * the number itself, not the neighbouring lines.
     */
    public static final int feed_newfriend_add_fail = 2131368248;
    public static final int feed_share_operation_pengyouquan = 2131364967;
    public static final int feed_special_care_in_container_jumping = 2131364972;
    public static final int feed_special_care_over = 2131364973;
    public static final int feed_special_care_percent_friends = 2131364974;

    public static final int force_logout_title = 2131365220;
    public static final int force_logout = 2131365221;
    public static final int force_logout_relogin = 2131365222;
    public static final int forget_pass = 2131365232;
    public static final int fetch_verification_code_prompt = 2131365227;
    public static final int finding_friend = 2131365838;
    public static final int find_failed = 2131365841;

    public static final int forward_tab_title_recent = 2131365252;
    public static final int forward_title_group = 2131365256;
    /**
     * "forward" and the forward_ entries near it are independent values. A shared prefix implies
     * no shared or sequential IDs.
     */
    public static final int forward = 2131366063;
    public static final int forward_confirm_onsend = 2131366067;
    public static final int forward_confirm_send_again = 2131366065;
    public static final int forward_confirm_sending = 2131366066;
    public static final int forward_network_failed = 2131364119;
    public static final int forward_qzone = 2131366068;
    public static final int forward_to_qzone_group_album_max_cue = 2131366551;
    public static final int forward_wording_server_busy = 2131366064;

    public static final int friend_feed_empty_tip = 2131364539;

    public static final int friends = 2131365273;

    public static final int for_more = 2131365985;
    public static final int for_share = 2131365986;
    public static final int for_search = 2131365987;
    public static final int for_delete = 2131365988;
    public static final int for_upload = 2131365989;
    public static final int for_add = 2131365990;
    public static final int for_edit = 2131365991;

    public static final int friday = 2131365945;

    public static final int funcall_preview_sound_on_tips = 2131366775;
    public static final int funcall_preview_sound_off_tips = 2131366776;

    public static final int from_group = 2131366507;
    public static final int from_hot_chat = 2131366508;
    public static final int from_discuss = 2131366509;
    public static final int from_lbs = 2131366510;
    public static final int from_tribe = 2131366511;
    public static final int from_contact = 2131366512;
    public static final int from_rich_status = 2131366513;
    public static final int from_wpa = 2131366514;
    public static final int from_circle_group = 2131366515;
    public static final int from_friend_validation = 2131366516;
    public static final int from_pc_qq_search = 2131366517;
    public static final int from_campus_circle = 2131366518;

    public static final int font_setting_dialog_title = 2131367713;
    public static final int font_setting_dialog_ok = 2131367714;
    public static final int font_setting_dialog_cancel = 2131367715;
    public static final int font_setting_dialog_content = 2131367716;

    public static final int first_launch_text = 2131367074;

    public static final int friend_deleted = 2131366114;
    public static final int friend_deleted_info = 2131366115;

    public static final int friend_ignore = 2131365097;
    public static final int friend_agree = 2131365098;
    public static final int friend_refuse = 2131365099;
    public static final int friend_group = 2131365101;

    public static final int fix_failed_title = 2131365631;
    public static final int fix_failed = 2131365632;
    public static final int finish_mp_video_edit = 2131367518;
    public static final int finish_bgm_replace = 2131367519;

    public static final int female = 2131365624;
    public static final int fenzu = 2131366110;

    public static final int finish = 2131365906;
    public static final int find = 2131365090;
    public static final int findpwd_text = 2131365194;
    public static final int feedback = 2131367539;

    public static final int fm_cap_recent = 2131362356;
    public static final int fm_cap_local = 2131362357;
    public static final int fm_file_size_limit_format = 2131362359;
    public static final int fm_file_count_limit_format = 2131362358;

    public static final int fm_edit_btn_preview = 2131362347;
    public static final int fm_edit_btn_download = 2131362348;
    public static final int fm_edit_btn_forward = 2131362349;
    public static final int fm_edit_btn_delete = 2131362350;

    public static final int fm_operation_btn_viewer = 2131362351;
    public static final int fm_operation_btn_invalid = 2131362352;
    public static final int fm_operation_btn_pause = 2131362353;
    public static final int fm_operation_btn_resume = 2131362354;
    public static final int fm_operation_btn_download = 2131362355;

    public static final int fm_file_no_net_pls_tryagain_later = 2131362360;
    public static final int fm_file_no_download_info = 2131362361;
    public static final int fm_file_bat_process = 2131362362;
    public static final int fm_file_troop_c2cdic = 2131362363;
    public static final int fm_file_no_spourt_to_pc = 2131362364;
    public static final int fm_file_no_spourt_to_wy = 2131362365;
    public static final int fm_file_no_spourt_to_pc_2 = 2131362366;

    public static final int fm_tim_guide = 2131362367;
    public static final int fm_tim_guide_key = 2131362368;

    public static final int fm_tab_all = 2131362339;
    public static final int fm_tab_doc = 2131362340;
    public static final int fm_tab_pic = 2131362341;
    public static final int fm_tab_media = 2131362342;
    public static final int fm_tab_music = 2131362343;
    public static final int fm_tab_video = 2131362344;
    public static final int fm_tab_other = 2131362345;
    public static final int fm_tab_app = 2131362346;

    /**
     * The "5m" in these names is part of each name, not a value that this class holds or checks.
     */
    public static final int fm_mobile_send_over_5m = 2131362293;
    public static final int fm_mobile_send2wy_over_5m = 2131362294;
    public static final int fm_mobile_recv_over_5m = 2131362295;
    public static final int fm_mobile_flow_tips_title = 2131362296;

    public static final int fm_bracket_l = 2131362297;
    public static final int fm_bracket_r = 2131362298;
    public static final int fm_viewer_more_loading = 2131362299;
    public static final int fm_disc = 2131362300;
    public static final int fm_uplevel = 2131362301;

    public static final int flow_camera_choose_music_tip = 2131367793;
    public static final int flow_camera_pt_face_detect_tips = 2131367792;
    public static final int flow_camera_ptv = 2131367791;
    public static final int flow_camera_ready_to_replay = 2131367794;
    public static final int flow_camera_record = 2131367789;
    public static final int flow_camera_record_sv = 2131367788;
    public static final int flow_camera_recorded = 2131367790;
    public static final int flow_camera_segment_music_tip = 2131367795;
    /**
     * This entry is numbered well past the other flow_camera_ entries. Each value must be kept
     * exactly as generated.
     */
    public static final int flow_camera_ttpu_tip2 = 2131368115;

    /**
     * "plual" is the name as it stands. Code that refers to this field must use the same spelling.
     */
    public static final int fmt_new_votes_tip_plual = 2131366045;
    public static final int fmt_new_votes_tip_single = 2131366044;
    public static final int follow = 2131364653;
    public static final int follow_failure_tips = 2131364631;

    public static final int gallery_img_failed = 2131365876;
    public static final int gallery_img_list_loading = 2131365877;
    public static final int game_account_different = 2131367596;
    public static final int game_cancel = 2131367599;
    public static final int game_continue = 2131367598;
    public static final int game_invite_tips = 2131367870;
    public static final int game_title = 2131367597;
    public static final int gameparty_actor_yourself = 2131367880;
    public static final int gameparty_content_for_bluebar_full_leader = 2131367872;
    public static final int gameparty_content_for_bluebar_full_member = 2131367874;
    public static final int gameparty_content_for_bluebar_leader = 2131367871;
    public static final int gameparty_content_for_bluebar_member = 2131367873;
    public static final int gameparty_content_for_bluebar_room_created_member = 2131367875;
    public static final int gameparty_dismiss_team_action = 2131367878;
    public static final int gameparty_game_not_installed_detail = 2131367885;
    public static final int gameparty_game_not_installed_ignore = 2131367886;
    public static final int gameparty_game_not_installed_install = 2131367887;
    public static final int gameparty_game_not_installed_title = 2131367884;
    public static final int gameparty_game_ready_ignore_btn = 2131367882;
    public static final int gameparty_game_ready_start_btn = 2131367883;
    public static final int gameparty_join_team_action = 2131367876;
    public static final int gameparty_kick_out_team_action = 2131367879;
    public static final int gameparty_name_for_graytips = 2131367881;
    public static final int gameparty_quit_team_action = 2131367877;
    public static final int geo_location = 2131364104;
    public static final int geo_path = 2131364111;
    public static final int gesture_password_closed = 2131366655;
    public static final int gesture_password_confirmpwd = 2131366661;
    public static final int gesture_password_create_confirm_fail = 2131366663;
    public static final int gesture_password_create_success = 2131366662;
    public static final int gesture_password_drawpwd = 2131366660;
    public static final int gesture_password_guide_creat_btn = 2131366658;
    public static final int gesture_password_guide_text = 2131366657;
    public static final int gesture_password_manual_guide_text = 2131366672;
    public static final int gesture_password_notset = 2131366654;
    public static final int gesture_password_open = 2131366656;
    public static final int gesture_password_setting = 2131366659;
    public static final int gesture_password_setting_auto = 2131366666;
    public static final int gesture_password_setting_auto_tip = 2131366668;
    public static final int gesture_password_setting_manual = 2131366665;
    public static final int gesture_password_setting_manual_tip = 2131366667;
    public static final int gesture_password_setting_reset = 2131366669;
    public static final int gesture_password_sheet_maintitle = 2131366678;
    public static final int gesture_password_sheet_reset = 2131366677;
    public static final int gesture_password_sheet_secondtitle_forget = 2131366680;
    public static final int gesture_password_sheet_secondtitle_wrong = 2131366679;
    public static final int gesture_password_text = 2131366653;
    public static final int gesture_password_too_short = 2131366664;
    public static final int gesture_password_unlock_draw = 2131366670;
    public static final int gesture_password_unlock_fail_content = 2131366676;
    public static final int gesture_password_unlock_fail_title = 2131366675;
    public static final int gesture_password_unlock_forget = 2131366671;
    public static final int gesture_password_unlock_wrong = 2131366673;
    public static final int gesture_password_unlock_wrong_tip = 2131366674;
    public static final int get_hongbao_tips = 2131367684;
    public static final int get_img_error = 2131366548;
    public static final int get_roam_msg_dateline_fail = 2131365575;
    public static final int get_roam_msg_end = 2131365578;
    public static final int get_roam_msg_fail = 2131365576;
    public static final int get_roam_msg_next = 2131365583;
    public static final int get_roam_msg_next_more = 2131365584;
    public static final int get_roam_msg_not_exist = 2131365580;
    public static final int get_roam_msg_not_exist_and_failed_connection = 2131365581;
    public static final int get_troop_info_failed = 2131366030;
    public static final int get_trooplink_fail = 2131366233;
    public static final int getaddr = 2131365620;
    public static final int getting = 2131365640;
    public static final int getting_checking_msg = 2131365833;
    public static final int give_up = 2131366817;
    public static final int giving_heart = 2131365275;
    public static final int go_to_conversation = 2131367463;
    public static final int go_to_feeds = 2131367465;
    public static final int go_to_story = 2131367464;
    public static final int gps_open_msg = 2131365626;
    public static final int gray_error = 2131365209;
    public static final int gray_prompt = 2131365208;
    public static final int graytip_close_degrade = 2131367983;
    public static final int graytip_close_disappear = 2131367987;
    public static final int graytip_close_upgrade = 2131367978;
    public static final int graytip_close_upgrade2 = 2131367979;
    public static final int graytip_interactive_and_praise_disappear_remind = 2131367995;
    public static final int graytip_interactive_and_qzone_disappear_remind = 2131367996;
    public static final int graytip_interactive_degrade = 2131367982;
    public static final int graytip_interactive_degrade_remind = 2131367991;
    public static final int graytip_interactive_disappear = 2131367986;
    public static final int graytip_interactive_disappear_remind = 2131367992;
    public static final int graytip_interactive_upgrade = 2131367976;
    public static final int graytip_interactive_upgrade2 = 2131367977;
    public static final int graytip_pcq_all_remind = 2131367998;
    public static final int graytip_praise_and_qzone_disappear_remind = 2131367997;
    public static final int graytip_praise_degrade = 2131367981;
    public static final int graytip_praise_degrade_remind = 2131367989;
    public static final int graytip_praise_disappear = 2131367985;
    public static final int graytip_praise_disappear_remind = 2131367990;
    public static final int graytip_praise_upgrade = 2131367974;
    public static final int graytip_praise_upgrade2 = 2131367975;
    public static final int graytip_qzone_degrade_remind = 2131367993;
    public static final int graytip_qzone_disappear_remind = 2131367994;
    public static final int graytip_qzone_visit_degrade = 2131367984;
    public static final int graytip_qzone_visit_disappear = 2131367988;
    public static final int graytip_qzone_visit_upgrade = 2131367980;
    public static final int great_move = 2131365279;
    public static final int group_edite_no_name = 2131366958;
    public static final int group_friend_invite_auto_agree = 2131366278;
    public static final int group_friend_invite_auto_agree_tips = 2131366279;
    public static final int group_friend_invite_need_agree_tips = 2131366280;
    public static final int group_msg_item_cancel_stick = 2131366276;
    public static final int group_msg_item_stick = 2131366274;
    public static final int group_msg_item_stick_for_chat_setting = 2131366275;
    /**
     * Each value has to stay distinct within this class. If two names held the same ID, both would
     * resolve to the same string.
     */
    public static final int group_msg_receive_filter_title = 2131366277;

}
