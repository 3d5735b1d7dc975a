package com.tencent.qim;

/**
 * Holds the int IDs of Android string resources, one constant per string name. Callers pass these
 * IDs to Context.getString or Resources.getString to get the localized text. The class is final
 * and has only static constants, so it is never subclassed and there is no reason to create an
 * instance.
 */
public final class R$string {

    /**
     * Each field is a static final int with a constant initializer, so javac copies the value into
     * every class that reads it. If a value here is changed, classes compiled against the old
     * value keep the old number until they are recompiled. Keep every ID distinct: if two names
     * share a value, both resolve to the same string at runtime. Keep the field names too, because
     * callers bind by name when they compile.
     */
    public static final int select_qb_troop_memeber = 0x7f0a12dd;
   public static final int select_troop_member = 0x7f0a12db;

   /**
    * Constants are sorted by name, not by value. Entries next to each other can have IDs far
    * apart, as with self_cancel_content_acc_txt and send_anr_log, so do not infer one ID from a
    * neighbouring one.
    */
   public static final int self_cancel_content_acc_txt = 0x7f0a02f9;
   public static final int send_anr_log = 0x7f0a14a6;
   public static final int send_discussion_msg_failed = 0x7f0a0e70;
   public static final int send_discussion_msg_failed_not_member = 0x7f0a0e72;
   public static final int send_discussion_msg_failed_troop_not_exist = 0x7f0a0e71;
   public static final int send_fail = 0x7f0a0fdb;
   public static final int send_file_is_tranfering = 0x7f0a0e74;
   public static final int send_file_to_my_computer = 0x7f0a1350;
   /**
    * The send_hongbao_tips, send_specify_hongbao and send_specify_hongbao_tips IDs are consecutive
    * (0x7f0a1701 to 0x7f0a1703). Code must still use the names rather than adding an offset to one
    * of them.
    */
   public static final int send_hongbao_tips = 0x7f0a1703;
   public static final int send_local_pic = 0x7f0a1357;
   public static final int send_log = 0x7f0a1181;
   public static final int send_log_file = 0x7f0a14a7;
   public static final int send_mail = 0x7f0a10b7;
   public static final int send_memory_file = 0x7f0a14a8;
   public static final int send_msg = 0x7f0a0e3a;
   public static final int send_ok = 0x7f0a0fd9;
   public static final int send_pic_by_take_photo = 0x7f0a1355;
   public static final int send_report_fin = 0x7f0a10aa;
   public static final int send_req = 0x7f0a1071;
   public static final int send_request_sucess = 0x7f0a0fd8;
   public static final int send_specify_hongbao = 0x7f0a1701;
   public static final int send_specify_hongbao_tips = 0x7f0a1702;
   public static final int send_string_out_of_length = 0x7f0a0dae;
   public static final int send_to_friend = 0x7f0a1206;
   public static final int send_video_by_camera = 0x7f0a1356;
   public static final int sending = 0x7f0a101c;
   public static final int sending_request = 0x7f0a0fd2;
   public static final int sending_tips = 0x7f0a1349;
   /**
    * The mixed-case name setAs_uncommonly_used_contacts is used exactly as written. Changing its
    * case would break every caller that refers to it.
    */
   public static final int setAs_uncommonly_used_contacts = 0x7f0a16b9;
   public static final int setAs_uncommonly_used_contacts_tips = 0x7f0a16ba;
   public static final int set_XG_receive_magic = 0x7f0a0f35;
   public static final int set_XG_receive_pic = 0x7f0a0f34;
   public static final int set_as_color_ring = 0x7f0a136f;
   public static final int set_as_comming_ring = 0x7f0a1370;
   public static final int set_avatar_failed = 0x7f0a12b2;
   public static final int set_avatar_success = 0x7f0a12b3;
   public static final int set_background = 0x7f0a1121;
   public static final int set_beizhu_hint = 0x7f0a10e4;
   public static final int set_c2c_msg_roaming_progress = 0x7f0a1379;
   public static final int set_enterkey_send = 0x7f0a0f36;
   public static final int set_failed = 0x7f0a191a;
   public static final int set_flashchat = 0x7f0a0f39;
   public static final int set_font_size = 0x7f0a0f38;
   public static final int set_gather_fail = 0x7f0a16bb;
   public static final int set_historyhead = 0x7f0a12b6;
   public static final int set_new_password = 0x7f0a1908;
   public static final int set_push = 0x7f0a0f33;
   public static final int set_pwd_text = 0x7f0a0d4d;
   public static final int set_roam_msg_fail = 0x7f0a0ec9;
   public static final int set_screen_shot = 0x7f0a0f37;
   public static final int set_screenshot_toast = 0x7f0a0f3a;
   public static final int set_status_failednet = 0x7f0a0d6c;
   public static final int set_succ = 0x7f0a191b;
   public static final int set_traffic_data = 0x7f0a0f32;
   public static final int set_troop_admin_success = 0x7f0a0d19;
   public static final int set_troop_admins = 0x7f0a0d09;
   public static final int setted_pendant = 0x7f0a1029;
   public static final int setting_addfriend_blacklist_title_info = 0x7f0a105f;
   /**
    * The _s variants sit one above their base entries, for example 0x7f0a1814 and 0x7f0a1815. Each
    * is a separate resource, so look both up by name.
    */
   public static final int setting_big_fire = 0x7f0a1814;
   public static final int setting_big_fire_s = 0x7f0a1815;
   public static final int setting_big_praise = 0x7f0a1818;
   public static final int setting_big_praise_s = 0x7f0a1819;
   public static final int setting_big_ship = 0x7f0a181c;
   public static final int setting_big_ship_s = 0x7f0a181d;
   public static final int setting_blacklist_title_info = 0x7f0a105e;
   public static final int setting_bling_firstline = 0x7f0a181e;
   public static final int setting_bling_secondline = 0x7f0a181f;
   public static final int setting_bluetooth_not_found = 0x7f0a1774;
   public static final int setting_failed = 0x7f0a0b3f;
   public static final int setting_fire_days = 0x7f0a183f;
   public static final int setting_modify_fail = 0x7f0a131d;
   public static final int setting_notify_icon = 0x7f0a12f7;
   public static final int setting_notify_icon_skey = 0x7f0a12f8;
   public static final int setting_pendant = 0x7f0a1028;
   public static final int setting_praise_days = 0x7f0a1840;
   public static final int setting_qzone_days = 0x7f0a1842;
   public static final int setting_qzone_visit_normal = 0x7f0a1820;
   public static final int setting_qzone_visit_normal_s = 0x7f0a1821;
   public static final int setting_qzone_visit_super = 0x7f0a1822;
   public static final int setting_qzone_visit_super_s = 0x7f0a1823;
   public static final int setting_ship_days = 0x7f0a1841;
   public static final int setting_show_interactive_icons = 0x7f0a1809;
   public static final int setting_small_fire = 0x7f0a1812;
   public static final int setting_small_fire_s = 0x7f0a1813;
   public static final int setting_small_praise = 0x7f0a1816;
   public static final int setting_small_praise_s = 0x7f0a1817;
   public static final int setting_small_ship = 0x7f0a181a;
   public static final int setting_small_ship_s = 0x7f0a181b;
   public static final int setting_uncommonly_used_contacts = 0x7f0a16b4;
   public static final int shake_window = 0x7f0a0d9a;
   public static final int shake_window_msg = 0x7f0a0da1;
   public static final int shake_window_msg_self = 0x7f0a0da2;
   public static final int shangwu = 0x7f0a103e;
   public static final int share_aio_dialog_btn_back = 0x7f0a067c;
   public static final int share_aio_dialog_btn_stay = 0x7f0a067a;
   public static final int share_aio_dialog_titile_failed = 0x7f0a0679;
   public static final int share_aio_dialog_titile_suc = 0x7f0a0678;
   public static final int share_aio_dialog_titile_tips = 0x7f0a067b;
   public static final int share_app_word = 0x7f0a13a3;
   public static final int share_btn_continue = 0x7f0a062f;
   public static final int share_card_compatible_text = 0x7f0a159e;
   public static final int share_card_entrance_activity_title = 0x7f0a1090;
   public static final int share_crm_card_title = 0x7f0a1726;
   public static final int share_face2face_share_troop = 0x7f0a114c;
   public static final int share_fail = 0x7f0a1147;
   public static final int share_fail_can_resend = 0x7f0a1148;
   public static final int share_file_path_not_exist = 0x7f0a139b;
   public static final int share_freshnews = 0x7f0a114b;
   public static final int share_from_app = 0x7f0a143c;
   public static final int share_group_link_tips = 0x7f0a061f;
   public static final int share_link_copy = 0x7f0a114a;
   public static final int share_pic_path_not_exist = 0x7f0a139a;
   public static final int share_qzone_result_dialog_btn_back = 0x7f0a067d;
   public static final int share_qzone_result_dialog_btn_retry = 0x7f0a067f;
   public static final int share_qzone_result_dialog_btn_stay = 0x7f0a067e;
   public static final int share_success = 0x7f0a1146;
   public static final int share_to = 0x7f0a0cfd;
   public static final int share_to_fav_fail = 0x7f0a08fa;
   public static final int share_to_fav_suc = 0x7f0a08f9;
   public static final int share_to_friend_circle = 0x7f0a1141;
   public static final int share_to_friend_circle_title = 0x7f0a115a;
   public static final int share_to_mobileqq = 0x7f0a1144;
   public static final int share_to_qq = 0x7f0a1143;
   public static final int share_to_qqcontact = 0x7f0a1145;
   public static final int share_to_qzone = 0x7f0a1149;
   public static final int share_to_qzone_default_wording = 0x7f0a0685;
   public static final int share_to_waiting = 0x7f0a0684;
   public static final int share_to_weixin = 0x7f0a1142;
   public static final int share_troop = 0x7f0a1140;
   public static final int share_trooplink_default_memo = 0x7f0a1158;
   public static final int shield_cancel = 0x7f0a0ffb;
   public static final int shield_cancel_fail = 0x7f0a0ffd;
   public static final int shield_cancel_success = 0x7f0a0ffe;
   public static final int shield_fail = 0x7f0a0ffc;
   public static final int shield_hisdongtai = 0x7f0a16b7;
   public static final int shield_settings_off_contact = 0x7f0a13fd;
   public static final int shield_settings_off_normal = 0x7f0a13fc;
   public static final int shield_settings_off_public_account = 0x7f0a13ff;
   public static final int shield_settings_on_contact = 0x7f0a13fb;
   public static final int shield_settings_on_normal = 0x7f0a13f9;
   public static final int shield_settings_on_notify_cancel_follow = 0x7f0a13fa;
   public static final int shield_settings_on_public_account = 0x7f0a13fe;
   public static final int shield_success = 0x7f0a0ffa;
   public static final int shield_user_info = 0x7f0a105d;
   public static final int shield_user_info_no_link = 0x7f0a105b;
   public static final int short_openvip = 0x7f0a0c0d;
   public static final int shortcut_invalid = 0x7f0a0d67;
   public static final int shortcut_invalid_msg = 0x7f0a0ce8;
   public static final int shortcut_tips_know = 0x7f0a1127;
   public static final int shortvideo_buffering_retry = 0x7f0a164b;
   public static final int shortvideo_button_no = 0x7f0a0cc2;
   public static final int shortvideo_button_yes = 0x7f0a0cc1;
   public static final int shortvideo_cancel_description = 0x7f0a162a;
   public static final int shortvideo_file_save = 0x7f0a162f;
   public static final int shortvideo_file_save_failure = 0x7f0a1631;
   public static final int shortvideo_file_save_success = 0x7f0a1632;
   public static final int shortvideo_fileszie_over_limit_after_compress = 0x7f0a1647;
   public static final int shortvideo_forward_ban_failure = 0x7f0a1641;
   public static final int shortvideo_forward_expired_failure = 0x7f0a1642;
   public static final int shortvideo_forward_ok = 0x7f0a1630;
   public static final int shortvideo_memory_full = 0x7f0a1639;
   public static final int shortvideo_mobile_send_confirm = 0x7f0a163d;
   public static final int shortvideo_more_content_description = 0x7f0a163e;
   public static final int shortvideo_msghistory_item = 0x7f0a162b;
   public static final int shortvideo_net_change_confirm = 0x7f0a164c;
   public static final int shortvideo_net_wifi_hint = 0x7f0a164e;
   public static final int shortvideo_net_wifi_title = 0x7f0a164d;
   public static final int shortvideo_no = 0x7f0a164a;
   public static final int shortvideo_no_exits = 0x7f0a162c;
   public static final int shortvideo_online_play_error = 0x7f0a1646;
   public static final int shortvideo_open_in_other_ways = 0x7f0a1633;
   public static final int shortvideo_pause_uploading = 0x7f0a163f;
   public static final int shortvideo_play_error = 0x7f0a1634;
   public static final int shortvideo_play_net_change_hint = 0x7f0a1645;
   public static final int shortvideo_play_try_later = 0x7f0a1640;
   public static final int shortvideo_preview_hint = 0x7f0a1652;
   public static final int shortvideo_receive_ban_failure = 0x7f0a1637;
   public static final int shortvideo_receive_expired_failure = 0x7f0a1638;
   public static final int shortvideo_receive_failure = 0x7f0a1636;
   public static final int shortvideo_save_exists_content = 0x7f0a1649;
   public static final int shortvideo_save_exists_title = 0x7f0a1648;
   public static final int shortvideo_sdcard_full = 0x7f0a163a;
   public static final int shortvideo_send_failure = 0x7f0a163c;
   public static final int shortvideo_send_failure_no_exits = 0x7f0a162d;
   public static final int shortvideo_send_failure_thumb_no_exits = 0x7f0a162e;
   public static final int shortvideo_send_ioexception = 0x7f0a163b;
   public static final int shortvideo_send_to_friend = 0x7f0a1643;
   public static final int shortvideo_share_to_qzone = 0x7f0a1644;
   public static final int shortvideo_thumb_create_fail = 0x7f0a1635;
   public static final int show_group_assitant_in_msglist = 0x7f0a1236;
   public static final int show_hello_live_message_notify = 0x7f0a118d;
   public static final int show_msg_content = 0x7f0a118a;
   public static final int show_msg_content_summary = 0x7f0a0e0d;
   public static final int show_msg_notifylight = 0x7f0a118b;
   public static final int show_my_network_to_friends = 0x7f0a1626;
   public static final int show_online_friends = 0x7f0a11ab;
   public static final int show_qqwifi_available_notification = 0x7f0a0f40;
   public static final int show_qqwifi_status_at_notification_bar = 0x7f0a0f3f;
   public static final int show_qzone_remindfeed = 0x7f0a118c;
   public static final int sig_back_tip = 0x7f0a16fa;
   public static final int sig_close = 0x7f0a16fb;
   public static final int sig_more_footer_bt = 0x7f0a16f8;
   public static final int sig_more_try_again = 0x7f0a16f9;

   /**
    * Only sig_netfail is 0x7f0a16f7. The other sig_ entries above it are 0x7f0a16f8 to 0x7f0a16fb.
    */
   public static final int sig_netfail = 0x7f0a16f7;
   public static final int sign_in = 0x7f0a0d49;
   public static final int sina_weibo = 0x7f0a1931;
   public static final int single_way_delete_friend = 0x7f0a1525;
   public static final int single_way_delete_friend_fail = 0x7f0a1528;
   public static final int single_way_delete_friend_info = 0x7f0a1526;
   public static final int single_way_delete_friend_success = 0x7f0a1527;
   public static final int single_way_friend_tips = 0x7f0a1529;
   public static final int smartdeviceprompt = 0x7f0a0071;
   public static final int sms_login_text = 0x7f0a0d4b;
   public static final int snap = 0x7f0a0ee8;
   public static final int snap_full = 0x7f0a0ee6;
   public static final int snap_prompt = 0x7f0a0ee3;
   public static final int snap_prompt1 = 0x7f0a0ee7;
   public static final int social_report_more = 0x7f0a1874;
   public static final int songedit_player_lyric_default = 0x7f0a177d;
   public static final int songedit_player_lyric_none = 0x7f0a177c;
   public static final int sound_and_vibrate = 0x7f0a1115;
   public static final int sound_main_tab_notify = 0x7f0a1120;
   public static final int sound_notify = 0x7f0a1118;
   public static final int sound_type = 0x7f0a111b;
   public static final int sound_type_classic = 0x7f0a111c;
   public static final int sound_type_office = 0x7f0a111d;
   public static final int sound_type_system = 0x7f0a111e;
   public static final int sound_type_theme = 0x7f0a111f;
   public static final int space_clean_action_cleanDevice = 0x7f0a1196;
   public static final int space_clean_action_cleanDevice_prepare = 0x7f0a1197;
   public static final int space_clean_action_cleanQQ = 0x7f0a1198;
   public static final int space_clean_download_start = 0x7f0a1195;
   public static final int space_clean_download_tip = 0x7f0a1194;
   public static final int space_clean_result = 0x7f0a1199;
   public static final int space_clean_tip = 0x7f0a1193;
   public static final int special_care = 0x7f0a1705;

   public static final int special_focus = 0x7f0a1174;
   public static final int special_focus_default = 0x7f0a1176;

   public static final int star_shortcut_welcomeFirst = 0x7f0a0d68;
   public static final int star_shortcut_welcomeSecond = 0x7f0a0d69;


   public static final int start = 0x7f0a10a2;

   public static final int start_audio_invite = 0x7f0a1796;

   public static final int starttime = 0x7f0a14a4;


   public static final int status_away = 0x7f0a12f9;
   public static final int status_busy = 0x7f0a12fa;
   public static final int status_offline = 0x7f0a12fc;
   public static final int status_online = 0x7f0a12fb;
   public static final int sticker_msg_host_not_found = 0x7f0a1894;
   public static final int sticker_msg_txt = 0x7f0a1396;
   public static final int sticker_send_fail = 0x7f0a1893;
   public static final int sticker_switch = 0x7f0a1891;
   public static final int sticker_switch_info = 0x7f0a1892;
   public static final int story_horizon_guide = 0x7f0a193b;
   public static final int story_vertical_guide = 0x7f0a193c;
   public static final int story_video_report_suc_wording = 0x7f0a193d;
   /**
    * strRecvMsgOnExit keeps its camel-case name as it stands. A lookup by name through
    * Resources.getIdentifier must use exactly this spelling.
    */
   public static final int strRecvMsgOnExit = 0x7f0a143e;
   public static final int str_aio_photo_list_itemnum = 0x7f0a14ae;
   public static final int str_aio_photo_list_title = 0x7f0a14ad;
   public static final int str_ptt_bt_hs_mode = 0x7f0a0ee1;
   public static final int str_ptt_ear_mode = 0x7f0a0edf;
   public static final int str_ptt_ear_phone_mode = 0x7f0a0ee2;
   public static final int str_ptt_speaker_phone_mode = 0x7f0a0ee0;

   public static final int str_refresh_failed_retry = 0x7f0a0fbb;
   public static final int str_refresh_lasttime = 0x7f0a0fba;
   public static final int str_refresh_loadding = 0x7f0a0fb8;
   public static final int str_refresh_pull = 0x7f0a0fb7;
   public static final int str_refresh_pull_up = 0x7f0a0fb6;
   public static final int str_refresh_release = 0x7f0a0fb9;
   public static final int str_refresh_success = 0x7f0a0fbe;
   public static final int str_refresh_to_end = 0x7f0a0fbc;
   public static final int str_start_syn = 0x7f0a0ec2;
   public static final int str_sync_roam_msg = 0x7f0a0ec4;
   public static final int strangetrooplist_loading_search = 0x7f0a11d4;
   public static final int strangetrooplist_search_no_result = 0x7f0a11d5;
   public static final int strangetrooplist_search_result = 0x7f0a11d0;
   public static final int strangetrooplist_sort_by_active = 0x7f0a11d3;
   public static final int strangetrooplist_sort_by_default = 0x7f0a11d1;
   public static final int strangetrooplist_sort_by_member = 0x7f0a11d2;
   public static final int strip = 0x7f0a0e68;
   public static final int struct_msg_video_description = 0x7f0a155c;
   public static final int struct_share = 0x7f0a1400;
   public static final int stt_copy = 0x7f0a0e6c;
   public static final int stt_no_text = 0x7f0a0e9f;
   public static final int stt_txt = 0x7f0a1752;
   public static final int subaccont_dialog_content = 0x7f0a13b5;
   public static final int subaccount_accountmanager_bindtip = 0x7f0a13c6;
   public static final int subaccount_add_qq_account = 0x7f0a13ea;
   public static final int subaccount_add_qq_account_single_tip = 0x7f0a13ec;
   public static final int subaccount_associated_opt_more_account = 0x7f0a13f1;
   public static final int subaccount_associated_qq = 0x7f0a13de;
   public static final int subaccount_associated_qq_add_ac = 0x7f0a13e2;
   public static final int subaccount_associated_qq_add_msg = 0x7f0a13e3;
   public static final int subaccount_associated_qq_from_manage = 0x7f0a13df;
   public static final int subaccount_associated_qq_manager = 0x7f0a13e0;
   public static final int subaccount_associated_qq_manager_ac = 0x7f0a13e1;
   public static final int subaccount_associated_qq_more_msg = 0x7f0a13e8;
   public static final int subaccount_associated_qq_no_msg = 0x7f0a13e7;
   public static final int subaccount_associated_qq_subs = 0x7f0a13e4;
   public static final int subaccount_associated_qq_thirds = 0x7f0a13e5;
   public static final int subaccount_associated_qq_thirds_tip = 0x7f0a13e6;
   public static final int subaccount_associated_qq_x_account_new = 0x7f0a13e9;
   public static final int subaccount_associated_sub_desc = 0x7f0a13f0;
   public static final int subaccount_banner_tip = 0x7f0a13d9;
   public static final int subaccount_bind_bf_account = 0x7f0a13b3;
   public static final int subaccount_bind_black_account = 0x7f0a13b1;
   public static final int subaccount_bind_failed_retry = 0x7f0a13ca;
   public static final int subaccount_bind_failed_subotherbind = 0x7f0a13c7;
   public static final int subaccount_bind_failed_subpwd_change = 0x7f0a13c9;
   public static final int subaccount_bind_failed_verified = 0x7f0a13c8;
   public static final int subaccount_bind_freedom_account = 0x7f0a13b0;
   public static final int subaccount_bind_isclose_account = 0x7f0a13b2;
   public static final int subaccount_bind_list_footer = 0x7f0a13ba;
   public static final int subaccount_bind_lock_account = 0x7f0a13b4;
   public static final int subaccount_bind_qq = 0x7f0a13ab;
   public static final int subaccount_bind_successful = 0x7f0a13d2;
   public static final int subaccount_bind_unable = 0x7f0a13cb;
   public static final int subaccount_binding = 0x7f0a13db;
   public static final int subaccount_btn_modify_pwd = 0x7f0a13c0;
   public static final int subaccount_btn_unbind = 0x7f0a13bf;
   public static final int subaccount_change_failed_tip = 0x7f0a13f3;
   public static final int subaccount_change_failed_title = 0x7f0a13f2;
   public static final int subaccount_choose_bind_qq = 0x7f0a13ac;
   public static final int subaccount_display_other_qq = 0x7f0a13f4;
   public static final int subaccount_display_other_qq_close_warning = 0x7f0a13f7;
   public static final int subaccount_display_other_qq_open_warning = 0x7f0a13f6;
   public static final int subaccount_display_other_qq_tip = 0x7f0a13f5;
   public static final int subaccount_get_key_failed = 0x7f0a13d4;
   public static final int subaccount_i_known = 0x7f0a13b6;
   public static final int subaccount_login_bmainuin = 0x7f0a13d0;
   public static final int subaccount_login_bsubuin = 0x7f0a13d1;
   public static final int subaccount_login_btn_talkback = 0x7f0a13d8;
   public static final int subaccount_login_loginbtn_text = 0x7f0a13d6;
   public static final int subaccount_login_tip = 0x7f0a13d7;
   public static final int subaccount_login_verify_title = 0x7f0a13d5;
   public static final int subaccount_more_bind_tips = 0x7f0a13da;
   public static final int subaccount_no_account_tip = 0x7f0a13ed;
   public static final int subaccount_opt_sub_desc = 0x7f0a13ee;
   public static final int subaccount_opt_third_desc = 0x7f0a13ef;
   public static final int subaccount_push_dialog_title = 0x7f0a13c2;
   public static final int subaccount_push_main_bind = 0x7f0a13c3;
   public static final int subaccount_push_main_unbind = 0x7f0a13c4;
   public static final int subaccount_struct_msg_null_show = 0x7f0a1415;
   public static final int subaccount_success_changed = 0x7f0a13f8;
   public static final int subaccount_tip = 0x7f0a13b9;
   public static final int subaccount_ug_btn_bind_invalid = 0x7f0a13b8;
   public static final int subaccount_ug_btn_unbind = 0x7f0a13b7;
   public static final int subaccount_ug_dialog_title = 0x7f0a13c1;
   public static final int subaccount_ug_sf_guoqi = 0x7f0a13ce;
   public static final int subaccount_ug_sf_other = 0x7f0a13cf;
   public static final int subaccount_ug_sf_pwdchange = 0x7f0a13cd;
   public static final int subaccount_ug_sf_verify = 0x7f0a13cc;
   public static final int subaccount_ug_tip_bind_invalid = 0x7f0a13ae;
   public static final int subaccount_ug_tip_bind_invalid_sug = 0x7f0a13af;
   public static final int subaccount_ug_tip_unbind = 0x7f0a13ad;
   public static final int subaccount_unbind_failed = 0x7f0a13c5;
   public static final int subaccount_unbind_successful = 0x7f0a13d3;
   public static final int subaccount_unbinding = 0x7f0a13dd;
   public static final int subaccount_verifying = 0x7f0a13dc;
   public static final int success_add_shortcut = 0x7f0a1126;
   public static final int sui = 0x7f0a0ef9;
   public static final int sunday = 0x7f0a103b;
   public static final int super_troop_owner_send_mass_message_tip = 0x7f0a18ae;
   public static final int super_vip = 0x7f0a1535;
   public static final int sv_interact_tips_double_click = 0x7f0a0c8d;
   public static final int sv_interact_tips_release_cancel = 0x7f0a0c8f;
   public static final int sv_interact_tips_setup_camera_fail = 0x7f0a0c91;
   public static final int sv_interact_tips_slide_cancel = 0x7f0a0c8e;
   public static final int sv_interact_tips_time = 0x7f0a0c90;
   public static final int switch_theme_tip = 0x7f0a0f3c;
   public static final int sysBroadcast = 0x7f0a1088;
   public static final int sysMsg = 0x7f0a108a;
   public static final int sysmsg_action_uin = 0x7f0a0d31;
   public static final int sysmsg_actor_uin = 0x7f0a0d32;
   public static final int sysmsg_del_fail = 0x7f0a0d36;
   public static final int sysmsg_download = 0x7f0a1089;
   public static final int sysmsg_from_troopmem = 0x7f0a0d2d;
   public static final int sysmsg_group_name = 0x7f0a0d33;
   public static final int sysmsg_info_origin = 0x7f0a0d2e;
   public static final int sysmsg_info_origin_info = 0x7f0a0d2f;
   public static final int sysmsg_invite_join_to_troop = 0x7f0a0d2c;
   public static final int sysmsg_load_fail = 0x7f0a0d35;
   public static final int sysmsg_req_uin = 0x7f0a0d30;
   public static final int sysmsg_request_fail = 0x7f0a0d34;
   public static final int system_call = 0x7f0a178e;
   public static final int system_message = 0x7f0a0ce5;
   public static final int tab_qzone_feed = 0x7f0a108b;
   public static final int tab_title_call = 0x7f0a0d83;
   public static final int tab_title_chat = 0x7f0a0d82;
   public static final int tab_title_contacts = 0x7f0a0d89;
   public static final int tab_title_group = 0x7f0a0d81;
   public static final int tab_title_now = 0x7f0a0d80;
   public static final int tag_those_like_me = 0x7f0a1091;
   public static final int take_a_picture = 0x7f0a1093;
   /**
    * The talkback_ entries are split between the low range 0x7f0a0029 to 0x7f0a0032 and the high
    * range near 0x7f0a115b. A range check on IDs would not capture the whole group.
    */
   public static final int talkback_account = 0x7f0a0029;
   public static final int talkback_clearaccount = 0x7f0a002e;
   public static final int talkback_copylink = 0x7f0a115f;
   public static final int talkback_empty = 0x7f0a0030;
   public static final int talkback_face2face_share_troop = 0x7f0a1161;
   public static final int talkback_forward = 0x7f0a14b8;
   public static final int talkback_freshnews = 0x7f0a1160;
   public static final int talkback_friend_circle = 0x7f0a115b;
   public static final int talkback_good_comment_btn = 0x7f0a0032;
   public static final int talkback_login_desc = 0x7f0a002b;
   public static final int talkback_loginbtn = 0x7f0a002c;
   public static final int talkback_mobileqq_share_troop = 0x7f0a1162;
   public static final int talkback_newfriend_btn = 0x7f0a0031;
   public static final int talkback_pwd = 0x7f0a002a;
   public static final int talkback_qq = 0x7f0a115d;
   public static final int talkback_qzone = 0x7f0a115e;
}
