package com.tencent.qim;

/**
 * Each field is the int handle that Android resource lookups such as Context.getString(int) or
 * Resources.getText(int) accept in place of the text itself. Because every field is a static final
 * int with a constant initializer, Java copies the number into each class that reads it at compile
 * time. If a value here changes, every caller compiled against the old number keeps the old one
 * until it is rebuilt. The fields are in no numeric or alphabetical order, and callers must not
 * depend on declaration order. Only the value of each field matters. Every value must stay
 * distinct within this class, or two names would resolve to the same text.
 */
public final class R$string {
    /**
     * Values follow the packed resource id layout: package byte, then type byte, then a 16-bit
     * entry index. For example, 2131363481 is 0x7F0A0699: package 0x7F, type 0x0A, entry 0x0699 =
     * 1689. Adding one to a value points at the next entry of the same type, not at any named
     * neighbour in this file.
     */
    public static final int qb_unread_msg_tips = 2131363481;
    public static final int qb_troop_unread_network_error = 2131363485;
    public static final int qb_troop_search_no_file_by_type = 2131363156;
    public static final int qb_troop_set_as_troop_icon = 2131363536;
    public static final int qb_troop_self_gag = 2131363550;
    public static final int qb_troop_someone_gag_message_by_owner = 2131363562;
    public static final int qb_troop_someone_gag_message_by_admin = 2131363563;
    /**
     * These four webview float-bar ids are consecutive, 2131363888 through 2131363891, and the
     * three desktop ids and the certificate id continue that run through 2131363895. Even so,
     * callers must name each field rather than compute one id from another by offset.
     */
    public static final int qb_webview_float_bar_txt_share = 2131363888;
    public static final int qb_webview_float_bar_txt_senddesk = 2131363889;
    public static final int qb_webview_float_bar_txt_more_game = 2131363890;
    public static final int qb_webview_float_bar_txt_exit = 2131363891;
    public static final int qb_webview_jsapi_desktop_confirm_tips = 2131363892;
    public static final int qb_webview_jsapi_desktop_success = 2131363893;
    public static final int qb_webview_jsapi_desktop_failed = 2131363894;
    public static final int qb_webview_https_certificate_invalid = 2131363895;
    public static final int qb_troop_submit_modify = 2131363881;
    public static final int qb_troop_scan_file_failed_text_with_name = 2131363186;
    public static final int qb_troop_show_subtitle_description = 2131363268;
    public static final int qb_troop_send_gift_purchase = 2131363936;
    public static final int qb_troop_send_gift_not_enough_gift = 2131363935;
    public static final int qb_troop_send_gift_not_enough_gift_title = 2131363934;
    public static final int qb_troop_send_gift_request_error = 2131363933;
    public static final int qb_troop_send_gift_timeout = 2131363932;
    public static final int qb_troop_send_gift_btn_msg_for_video = 2131363931;
    /**
     * The send-gift ids count down from 2131363936 to 2131363928 as the declarations go on, and
     * 2131363926 does not appear. Arithmetic over this range would hit an id with no field here.
     */
    public static final int qb_troop_send_gift_btn_msg = 2131363930;
    public static final int qb_troop_send_gift_all_title = 2131363929;
    public static final int qb_troop_send_gift_custom_title = 2131363928;
    public static final int qb_troop_send_flower_nopermission = 2131363927;
    public static final int qb_troop_select_gift_user = 2131363925;
    public static final int qb_troop_send_error_msg = 2131363084;
    public static final int qb_troop_reward_try_new_reward = 2131363975;
    public static final int qb_troop_reward_total_pay_info = 2131363972;
    public static final int qb_troop_reward_report = 2131363988;
    public static final int qb_troop_reward_record = 2131363989;
    public static final int qb_troop_reward_punish_tips = 2131363980;
    public static final int qb_troop_reward_yuan = 2131363996;
    public static final int qb_troop_reward_video_play_error = 2131363982;
    public static final int qb_troop_reward_video_plugin_download = 2131363983;
    public static final int qb_troop_reward_video_plugin_download_suc = 2131363984;
    public static final int qb_troop_reward_video_plugin_wifi_installing = 2131363985;
    public static final int qb_troop_reward_video_expired_time = 2131363997;
    /**
     * This value, 2131368059, still sits in type 0x0A: 2131368059 - 0x7F0A0000 = 6267 = 0x187B.
     * All ids in this class share that type byte and differ only in the low 16 bits.
     */
    public static final int qd_mobile_title_text = 2131368059;
    public static final int qb_troop_topic_publishable_cgi_error = 2131363914;
    public static final int qb_troop_topic = 2131363911;
    public static final int qb_troop_toupiao = 2131363280;
    public static final int qb_troop_trans_file_successful_text = 2131363183;
    public static final int qb_troop_trans_file_space_not_enough_text_with_name = 2131363175;
    public static final int qb_troop_trans_file_not_uploader_or_admin_text = 2131363178;
    public static final int qb_troop_trans_file_not_exist_text_with_name = 2131363177;
    public static final int qb_troop_trans_file_failed_text = 2131363179;
    public static final int qb_troop_troopfile = 2131363089;
    public static final int qb_troop_troop_request_refuse_editttext_hint = 2131363851;
    public static final int qb_troop_troop_request_refuse_completely_txt = 2131363852;
    public static final int qb_troop_troop_qrcode_left_title = 2131363853;
    public static final int qb_troop_super_qqvip = 2131363799;
    public static final int qb_troop_system_error_please_retry_text = 2131363196;
    public static final int qb_troop_year_super_qqvip = 2131363798;
    public static final int qb_troop_video_select_mem_title = 2131363967;
    public static final int qb_troop_video_select_mem_wording = 2131363968;
    public static final int qb_troop_select_bar_video_select_notice = 2131363763;
    public static final int qb_troop_select_bar_media_drop_notice2 = 2131363762;
    public static final int qb_troop_select_bar_media_drop_notice1 = 2131363761;
    public static final int qb_troop_transfer2permanent = 2131363095;
    public static final int qb_troop_uploadfile_btn_text = 2131363123;
    public static final int qb_troop_upload_finished = 2131363145;
    public static final int qb_troop_upload_photo = 2131363142;
    public static final int qb_troop_upload_video = 2131363143;
    public static final int qb_troop_upload_activity = 2131363090;
    public static final int qb_troop_upload = 2131363091;
    public static final int qb_troop_upload_file_space_not_enough_text_with_name = 2131363187;
    public static final int qb_troop_upload_file_size_over_4gb_text_with_name = 2131363188;
    public static final int qb_troop_upload_file_not_exist_text_with_name = 2131363185;
    public static final int qb_troop_upload_file_failed_retry_text_with_name = 2131363194;
    public static final int qb_troop_upload_file = 2131363144;
    public static final int qb_troop_video_select_manager_only = 2131363969;
    public static final int qb_troop_video_invite_title = 2131363966;
    public static final int qb_troop_video_invite_content = 2131363965;
    public static final int qb_troop_video_install_title = 2131363964;
    public static final int qb_troop_video_install_error = 2131363963;
    public static final int qb_troop_status_download_failed = 2131363119;
    public static final int qb_troop_status_download_failed_tip = 2131363120;
    public static final int qb_troop_status_upload_failed = 2131363118;
    public static final int qb_troop_status_upload_failed_tip = 2131363121;
    public static final int qb_troop_topic_aio_input_word_limit_hint = 2131363918;
    public static final int qb_troop_topic_anonymous_hint = 2131363917;
    public static final int qb_troop_topic_app_name = 2131363913;
    public static final int qb_troop_topic_close = 2131363916;
    public static final int qb_troop_topic_create_commit_btn = 2131363912;
    public static final int qb_troop_topic_expand = 2131363915;
    public static final int qb_troop_troop_request_refuse_activity_title = 2131363850;
    public static final int qb_troop_upload_from = 2131363092;
    public static final int qb_troop_upload_local_file_not_exist_text_with_name = 2131363184;
    public static final int qb_troop_upload_privilege_failed = 2131363209;
    public static final int qb_troop_video_in_troop = 2131364005;
    public static final int qb_troop_video_install_ready = 2131363962;
    public static final int qb_troop_year_qqvip = 2131363800;
    /**
     * The qfav group spans 2131364145 to 2131364229 but is declared in no numeric order. Adding a
     * string therefore belongs in the resource source, not as a hand-written field with a guessed
     * number.
     */
    public static final int qfav_move_part_suc = 2131364210;
    public static final int qfav_move_fail = 2131364211;
    public static final int qfav_unname_group = 2131364215;
    public static final int qfav_group_entry = 2131364214;
    public static final int qfav_default_custom_group = 2131364212;
    public static final int qfav_all_custom_group = 2131364213;
    public static final int qfav_video = 2131364221;
    public static final int qfav_group_action = 2131364193;
    public static final int qfav_group_over_max_limit = 2131364192;
    public static final int qfav_select_title = 2131364190;
    public static final int qfav_select_over_max_limit = 2131364191;
    public static final int qfav_manage_group = 2131364220;
    public static final int qfav_group_cnt = 2131364218;
    public static final int qfav_dir_empty = 2131364201;
    public static final int qfav_move_all_suc = 2131364209;
    public static final int qfav_over_maxgroup = 2131364217;
    public static final int qfav_moveto = 2131364202;
    public static final int qfav_search_tips = 2131364219;
    public static final int qfav_edit_keephere = 2131364173;
    public static final int qfav_edit_notsave = 2131364172;
    public static final int qfav_rename_group = 2131364197;
    public static final int qfav_create_group = 2131364194;
    public static final int qfav_create_fav_group = 2131364195;
    public static final int qfav_rename = 2131364196;
    public static final int qfav_batch_del_group = 2131364198;
    public static final int qfav_del_group_faild = 2131364207;
    public static final int qfav_del_group_progress = 2131364206;
    public static final int qfav_del_group_tips = 2131364203;
    public static final int qfav_input_new_group_name = 2131364200;
    public static final int qfav_rename_group_faild = 2131364208;
    public static final int qfav_input_group_name = 2131364199;
    public static final int qfav_add_group_faild = 2131364205;
    public static final int qfav_add_group_progress = 2131364204;
    public static final int qfav_search_more = 2131364179;
    public static final int qfav_find_more = 2131364180;
    public static final int qfav_no_result = 2131364178;
    public static final int qfav_batch_forward_only_invalid_type = 2131364186;
    public static final int qfav_batch_forward_has_invalid_type = 2131364187;
    public static final int qfav_batch_delete_confirm_title = 2131364188;
    public static final int qfav_batch_delete_confirm_text = 2131364189;
    public static final int qfav_flow_alert = 2131364162;
    public static final int qfav_flow_alert_title = 2131364160;
    public static final int qfav_cancel = 2131364169;
    public static final int qfav_save = 2131364170;
    public static final int qfav_forward = 2131364158;
    public static final int qfav_batch_forward = 2131364182;
    public static final int qfav_over_favspace_alert = 2131364164;
    public static final int qfav_sdk_share_stayin = 2131364152;
    public static final int qfav_sdk_share_pic_more_5 = 2131364151;
    public static final int qfav_sdk_share_succ = 2131364149;
    public static final int qfav_sdk_share_fail = 2131364148;
    public static final int qfav_sdk_share_local_file = 2131364147;
    public static final int qfav_confirm = 2131364146;
    public static final int qfav_add_to_qfav = 2131364145;
    public static final int qfav_edit_note = 2131364176;
    public static final int qfav_edit_dropsave = 2131364174;
    public static final int qfav_edit2 = 2131364168;
    public static final int qfav_edit = 2131364167;
    public static final int qfav_settop_important = 2131364227;
    public static final int qfav_settop_leftslide = 2131364228;
    public static final int qfav_movToGroup_error = 2131364229;
    public static final int qfav_plugin_loading = 2131364156;
    public static final int qfav_reupload_file_not_found = 2131364159;
    public static final int qfav_reupload_tips = 2131364157;
    public static final int qfav_video_duration = 2131364222;
    public static final int qfav_network_down = 2131364216;
    public static final int qfav_not_surpport_shortvideo = 2131364225;
    public static final int qfav_flow_download_alert = 2131364161;
    public static final int qfav_space_notenough = 2131364177;
    public static final int qfav_over_length_alert = 2131364163;
    public static final int qfav_close_guide = 2131364226;
    public static final int qfav_sdk_share_currentapp = 2131364153;
    public static final int qfav_sdk_share_formatter = 2131364154;
    public static final int qfav_sdk_share_first_tips = 2131364150;
    public static final int qfav_sdk_share_formatter2 = 2131364155;
    public static final int qfav_file_toast_cannot_preview = 2131364166;
    public static final int qfav_file_toast_cannot_download = 2131364165;
    public static final int qfav_add = 2131364175;
    public static final int qfav_batch_forward_confirm_title = 2131364185;
    public static final int qfav_batch_move = 2131364184;
    public static final int qfav_batch_send = 2131364183;
    public static final int qfav_title = 2131364171;
    public static final int qlink_entry = 2131364233;
    public static final int qlink_continue_send_file_keyword = 2131364242;
    public static final int qlink_exit_senddefaultpage_dialog_content = 2131364325;
    public static final int qlink_scan_recvfile = 2131364331;
    public static final int qlink_f2f_trans = 2131364338;
    public static final int qlink_add_friend_tips = 2131364339;
    public static final int qlink_add_friend = 2131364340;
    public static final int qlink_keep_nearby = 2131364234;
    public static final int qlink_send_file_ap_tips_title = 2131364235;
    public static final int qlink_send_file_ap_tips = 2131364236;
    public static final int qlink_aio_status_recv_fail_title = 2131364238;
    public static final int qlink_aio_gray_click_tips = 2131364240;
    public static final int qlink_default_title = 2131364243;
    public static final int qlink_default_sub_title = 2131364244;
    /**
     * The four send-finish ids (2131364258 to 2131364261) and the four recv-finish ids (2131364262
     * to 2131364265) each run in steps of one, and the suffix digits 1 to 4 follow that order. A
     * caller that picks one by index must still keep its index within 1 to 4, since no fifth field
     * exists in either series.
     */
    public static final int qlink_send_finish_1 = 2131364258;
    public static final int qlink_send_finish_2 = 2131364259;
    public static final int qlink_send_finish_3 = 2131364260;
    public static final int qlink_send_finish_4 = 2131364261;
    public static final int qlink_recv_finish_1 = 2131364262;
    public static final int qlink_recv_finish_2 = 2131364263;
    public static final int qlink_recv_finish_3 = 2131364264;
    public static final int qlink_recv_finish_4 = 2131364265;
    /**
     * Here the suffix order and the numeric order differ: intro_2 is 2131364272 and intro_1 is
     * 2131364271. Names and values must not be assumed to sort together.
     */
    public static final int qlink_discover_intro_2 = 2131364272;
    public static final int qlink_discover_intro_1 = 2131364271;
    public static final int qlink_had_recv_look = 2131364277;
    public static final int qlink_peer_busy = 2131364287;
    public static final int qlink_dialog_btn_iknow = 2131364290;
    public static final int qlink_exit_transing_dialog_content = 2131364282;
    public static final int qlink_dilag_c_tips = 2131364281;
    public static final int qlink_dilag_title = 2131364280;
    public static final int qlink_dailog_resend = 2131364257;
    public static final int qlink_dailog_stop_send = 2131364247;
    public static final int qlink_continue_send = 2131364295;
    public static final int qlink_had_recv_ll = 2131364302;
    public static final int qlink_had_recv = 2131364276;
    public static final int qlink_had_send_ll = 2131364301;
    public static final int qlink_had_send = 2131364275;
    public static final int qlink_all_ll = 2131364303;
    public static final int qlink_dailog_return = 2131364328;
    public static final int qlink_create_shortcut_dailog_content = 2131364311;
    public static final int qlink_file_limit_50 = 2131364316;
    public static final int qlink_adver = 2131364341;
    public static final int qlink_aio_gray_tips = 2131364239;
    public static final int qlink_aio_status_recv_fail_tips = 2131364237;
    public static final int qlink_bb_up_tips = 2131364333;
    public static final int qlink_cannot_link_peer_send = 2131364251;
    public static final int qlink_change_send = 2131364296;
    /**
     * This entry, 2131367721, lies far outside the other qlink ids, which stay between 2131364232
     * and 2131364341. Grouping by name prefix says nothing about where an id falls numerically.
     */
    public static final int qlink_connecting = 2131367721;
    public static final int qlink_create_shortcut_tip = 2131364310;
    public static final int qlink_dailog_cancel = 2131364250;
    public static final int qlink_dailog_ok = 2131364249;
    public static final int qlink_dailog_rerecv = 2131364256;
    public static final int qlink_dailog_share = 2131364329;
    public static final int qlink_dailog_stop_recv = 2131364248;
    public static final int qlink_erweimaerr_tips = 2131364286;
    public static final int qlink_exit = 2131364298;
    public static final int qlink_exit_conning_dialog_content = 2131364326;
    public static final int qlink_exit_recv_conning_dialog_content = 2131364327;
    public static final int qlink_extension_qrcode_scan_help_tips = 2131364332;
    public static final int qlink_file = 2131364232;
    public static final int qlink_link_ap_failed = 2131364246;
    public static final int qlink_linking_ap = 2131364245;
    public static final int qlink_net_broken_trans_zd = 2131364252;
    public static final int qlink_no_space = 2131364299;
    public static final int qlink_noqlink_dialog_content = 2131364285;
    public static final int qlink_not_tips_shortcut = 2131364314;
    public static final int qlink_peer_nospace_stop_recv = 2131364255;
    public static final int qlink_peer_stop_recv = 2131364253;
    public static final int qlink_peer_stop_send = 2131364254;
    public static final int qlink_qr_miss_match = 2131364330;
    public static final int qlink_qr_miss_match_dialog_content = 2131364283;
    public static final int qlink_qr_url_err_dialog_content = 2131364284;
    public static final int qlink_ready_recv = 2131364273;
    public static final int qlink_ready_send = 2131364274;
    public static final int qlink_recv_failed = 2131364279;
    public static final int qlink_recv_more_tips_content = 2131364313;
    public static final int qlink_resist_terrorist = 2131364324;
    public static final int qlink_save_to_album_tips_content = 2131364312;
    public static final int qlink_send_failed = 2131364278;
    public static final int qlink_send_file_to_peer_keyword = 2131364241;
    /**
     * This is the smallest entry-level value shown, 2131361906 = 0x7F0A0072, entry 114. Even low
     * entries keep the same 0x7F0A prefix.
     */
    public static final int qfind_islost = 2131361906;
    public static final int qidian_block_bulk_msg = 2131368054;
    public static final int qidian_block_bulk_msg_failed = 2131368056;
    public static final int qidian_block_bulk_msg_success = 2131368055;
    /**
     * The qidian lightalk, profile, publicaccount and wpa ids occupy the low run 2131361795 to
     * 2131361806. Other qidian ids, from 2131368054, sit far above them, so the shared prefix does
     * not imply adjacent values.
     */
    public static final int qidian_lightalk_aio_ree_dial = 2131361799;
    public static final int qidian_lightalk_free_dial = 2131361798;
    public static final int qidian_profile_qr_tips = 2131361797;
    public static final int qidian_publicaccount_qq_tips = 2131361795;
    public static final int qidian_publicaccount_weixin_tips = 2131361796;
    public static final int qidian_wpa_connect = 2131361803;
    public static final int qidian_wpa_error = 2131361800;
    public static final int qidian_wpa_retry = 2131361802;
    public static final int qidian_wpa_shield = 2131361805;
    public static final int qidian_wpa_timeout = 2131361801;
    public static final int qidian_wpa_unshield = 2131361806;
    public static final int qidian_wpa_wait = 2131361804;
    /**
     * This id, 2131366281, is well below the 2131368113 to 2131368213 range used by most qim
     * fields. The update_to_troop ids near 2131366158 and the find_me id 2131367154 are likewise
     * outside it.
     */
    public static final int qim_forbid_be_followed = 2131366281;
    public static final int qim_advance_beauty_text = 2131368113;
    public static final int qim_advance_sharp_face_text = 2131368114;
    public static final int qim_batch_agree_friend_failed = 2131368213;
    public static final int qim_bind_already_verify = 2131368196;
    public static final int qim_bind_no_account = 2131368195;
    public static final int qim_bind_qq = 2131368187;
    public static final int qim_bind_qq_already_binded = 2131368191;
    public static final int qim_bind_qq_change_qq = 2131368192;
    public static final int qim_bind_qq_tag = 2131368193;
    public static final int qim_bind_qq_tip = 2131368190;
    public static final int qim_bind_verify_error = 2131368194;
    public static final int qim_clear_status_reset = 2131368198;
    public static final int qim_clear_status_tip = 2131368197;
    public static final int qim_dynamic_text_download_fail_toast = 2131368125;
    public static final int qim_dynamic_text_download_warning_content = 2131368124;
    public static final int qim_dynamic_text_download_warning_tips = 2131368123;
    public static final int qim_feed_video_button_tip = 2131368210;
    public static final int qim_feed_video_play_error = 2131368211;
    public static final int qim_feed_video_retry_open = 2131368212;
    public static final int qim_friends_group_name = 2131368122;
    public static final int qim_guide_capture_tips = 2131368149;
    public static final int qim_guide_combo_sub_tips = 2131368150;
    public static final int qim_guide_combo_tips = 2131368142;
    public static final int qim_guide_double_click_tips = 2131368146;
    public static final int qim_guide_filter_sub_tips = 2131368151;
    public static final int qim_guide_filter_tips = 2131368143;
    public static final int qim_guide_music_sub_tips = 2131368152;
    public static final int qim_guide_music_tips = 2131368144;
    public static final int qim_guide_scroll_tips = 2131368147;
    public static final int qim_guide_story_tips = 2131368148;
    public static final int qim_guide_template_sub_tips = 2131368153;
    public static final int qim_guide_template_tips = 2131368145;
    public static final int qim_guide_vote_tips = 2131368154;
    /**
     * The hum_recognition ids run from 2131368155 to 2131368169 with no gaps. Their declaration
     * order is alphabetical, not numeric, so the position of a line here says nothing about its
     * value.
     */
    public static final int qim_hum_recognition_hint_closer = 2131368162;
    public static final int qim_hum_recognition_hint_recognizing_song = 2131368155;
    public static final int qim_hum_recognition_hint_recognizing_voice = 2131368156;
    public static final int qim_hum_recognition_hint_start_recognition = 2131368158;
    public static final int qim_hum_recognition_hint_stop_recognition = 2131368157;
    public static final int qim_hum_recognition_state_choose_mode = 2131368167;
    public static final int qim_hum_recognition_state_downloaded = 2131368165;
    public static final int qim_hum_recognition_state_downloading = 2131368163;
    public static final int qim_hum_recognition_state_finished = 2131368164;
    public static final int qim_hum_recognition_state_recognizing = 2131368166;
    public static final int qim_hum_recognition_title_song_recognition = 2131368159;
    public static final int qim_hum_recognition_title_voice_recognition = 2131368160;
    public static final int qim_hum_recognition_toast_error_recognizing = 2131368169;
    public static final int qim_hum_recognition_toast_start_recognition = 2131368161;
    public static final int qim_hum_recognition_toast_start_recognizing = 2131368168;
    public static final int qim_invitation_get = 2131368141;
    public static final int qim_invitation_verify = 2131368140;
    public static final int qim_login_hint = 2131368181;
    public static final int qim_login_password = 2131368188;
    public static final int qim_login_qq = 2131368189;
    public static final int qim_login_title = 2131368182;
    public static final int qim_max_text_tip = 2131368120;
    public static final int qim_movie_filter_download_tips = 2131368126;
    public static final int qim_music_download_failed = 2131368131;
    public static final int qim_music_download_no_copy_right = 2131368132;
    public static final int qim_music_fragment_choose_text = 2131368116;
    public static final int qim_music_label_change_music = 2131368117;
    public static final int qim_music_network_mobile = 2131368129;
    public static final int qim_music_no_network = 2131368130;
    public static final int qim_music_task_cancel = 2131368133;
    public static final int qim_no_msg = 2131368127;
    public static final int qim_not_exist = 2131368184;
    public static final int qim_not_registerred = 2131368183;
    public static final int qim_notify_friend_already = 2131368201;
    public static final int qim_notify_title = 2131368202;
    public static final int qim_phone_contact_folder_detail = 2131368119;
    public static final int qim_phone_contact_folder_title = 2131368118;
    public static final int qim_phone_verify_code_tip = 2131368203;
    public static final int qim_register_change_phone_number = 2131368172;
    public static final int qim_register_profile_hint = 2131368186;
    public static final int qim_register_profile_title = 2131368185;
    public static final int qim_register_verify_login = 2131368171;
    public static final int qim_register_verify_phone_has_registered = 2131368170;
    public static final int qim_request_sms_failed = 2131368208;
    public static final int qim_resend_frequent = 2131368205;
    public static final int qim_resend_verify_code = 2131368204;
    public static final int qim_reset_password = 2131368199;
    public static final int qim_segment_capture_give_up_tips = 2131368128;
    public static final int qim_send_sms_failed = 2131368207;
    public static final int qim_setting_method_find_me = 2131367154;
    public static final int qim_setting_method_find_me_by_phone_num = 2131368174;
    public static final int qim_setting_method_find_me_by_qq_num = 2131368175;
    public static final int qim_setting_method_find_me_first_hint = 2131368173;
    public static final int qim_setting_method_find_me_second_hint = 2131368176;
    public static final int qim_update_to_troop_dialog_add_member = 2131366158;
    public static final int qim_update_to_troop_dialog_change_name = 2131366159;
    public static final int qim_update_to_troop_fail_active = 2131366161;
    public static final int qim_update_to_troop_fail_network = 2131366160;
    public static final int qim_verify_code = 2131368206;
    /**
     * This is the last field declared but not the largest value. That is 2131368213
     * (qim_batch_agree_friend_failed). No code here should treat the final declaration as an upper
     * bound on the ids.
     */
    public static final int qim_verify_code_failed = 2131368209;
}
