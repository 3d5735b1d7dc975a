package com.tencent.qim;

/**
 * Holds the resource IDs for this app's string resources. Each value follows the Android
 * package/type/entry layout. The top byte 0x7f marks an app package, and every value here shares
 * the type byte 0x0a, so all of them refer to the same resource type. Resources.getString and
 * similar calls turn an ID back into text for the current locale.
 */
public final class R$string {

    /**
     * These are compile-time constants, so javac copies the numbers straight into every class that
     * reads them. If a value is edited here without recompiling those callers, the callers keep
     * the old number and load the wrong string or fail to find one. An ID that matches no resource
     * makes getString throw Resources.NotFoundException, not return null.
     */
    public static final int reach_photo_max_select_n = 2131364543;
    public static final int read_db_error = 2131364958;
    public static final int readinjoy_article_read_tips = 2131362377;
    public static final int readinjoy_comment = 2131362388;
    public static final int readinjoy_flow_alert_tips = 2131362378;
    public static final int readinjoy_flow_alert_window_cancel = 2131362380;
    public static final int readinjoy_flow_alert_window_ok = 2131362381;
    public static final int readinjoy_flow_alert_window_title = 2131362379;
    public static final int readinjoy_upvote = 2131362387;
    public static final int receive_msg_whenexit = 2131366286;
    public static final int recent = 2131365272;
    public static final int recommend_friend_compatible_text = 2131365521;
    public static final int recommend_list_skip = 2131365263;
    public static final int recommend_phone_compatible_text = 2131365522;
    public static final int recommend_troop = 2131366229;
    /**
     * These three mixed-case names sit beside snake_case ones, so callers must spell them exactly
     * as written. Field lookup by name through reflection or Resources.getIdentifier is
     * case-sensitive.
     */
    public static final int recordAgain = 2131364138;
    public static final int recordDelete = 2131364140;
    public static final int recordPublish = 2131364139;
    public static final int record_copy = 2131365482;
    public static final int record_copy_text = 2131365483;
    public static final int record_resend = 2131365486;
    public static final int record_sound = 2131366048;
    public static final int refresh_tip = 2131364683;
    public static final int refreshing = 2131365053;
    public static final int refuse = 2131364661;
    public static final int refuse_adding_friend = 2131365843;
    public static final int refuse_he = 2131364655;
    public static final int refuse_invite_troop = 2131365089;
    public static final int refuse_join_troop = 2131365085;
    public static final int refuse_join_troop_again = 2131365141;
    public static final int refuse_my_adding_requestion = 2131365962;
    public static final int refuse_she = 2131364656;
    public static final int refuse_unknown = 2131364657;
    public static final int reg_account = 2131365863;
    public static final int remind_confirm = 2131367219;
    public static final int remind_select_time = 2131367220;
    public static final int remove_auther_succeed = 2131364670;
    public static final int remove_troop_member = 2131365132;
    public static final int remove_troop_member_fail = 2131365134;
    public static final int remove_troop_member_fail_no_right = 2131365135;
    public static final int remove_troop_member_success = 2131365133;
    public static final int replace = 2131365922;
    public static final int replace_pendant = 2131365926;
    public static final int reply_btn = 2131365976;
    public static final int report_dialog_report_content = 2131366093;
    public static final int report_dialog_report_rbtn = 2131366092;
    public static final int report_dialog_report_title = 2131366091;
    public static final int report_loading = 2131366090;
    public static final int report_suc = 2131366089;
    public static final int report_title = 2131366088;
    public static final int request_failed = 2131365844;
    public static final int request_friend_ok = 2131365850;
    public static final int request_send_failed = 2131365847;
    public static final int request_send_ok = 2131365846;
    public static final int request_sended = 2131365081;
    public static final int resend_message_title = 2131365283;
    public static final int rich_status_length_overflow = 2131366931;
    public static final int rich_status_net_unavalible = 2131366930;
    public static final int rich_status_saving = 2131366929;
    public static final int richmedia_flow_camera_no_sdcard = 2131367787;
    public static final int rj_permission = 2131366113;
    public static final int rm_album = 2131365024;
    public static final int rm_camera = 2131365023;
    public static final int rm_photo_picker_max_selected = 2131365025;
    public static final int rm_photo_picker_selected_photo_video = 2131365028;
    public static final int rm_photo_picker_video_count_limit = 2131365029;
    public static final int rm_photo_picker_video_over_limit = 2131365027;
    public static final int rm_sendphoto = 2131365022;
    public static final int rm_short_video_deleted = 2131365032;
    public static final int rm_short_video_expired = 2131365031;
    public static final int rm_short_video_network_error = 2131365030;
    public static final int rm_short_video_recv_error = 2131365033;
    public static final int rm_short_video_send_error = 2131365034;
    public static final int rm_video_picker_max_selected = 2131365026;
    public static final int roam_failed_connection = 2131365582;
    public static final int roam_msg_history = 2131365574;
    public static final int roam_msg_settings = 2131365589;
    public static final int run_bg_ticker = 2131365052;
    public static final int same_state_empty_notify = 2131365677;
    public static final int same_state_sig_error = 2131365288;
    public static final int same_state_title = 2131365676;
    public static final int same_status_can_see_me_summary = 2131365387;
    public static final int saturday = 2131365946;
    public static final int save = 2131365911;
    public static final int saveContact = 2131363315;
    public static final int save_failed = 2131365605;
    public static final int save_img_data_not_valid = 2131363773;
    public static final int save_img_download_failed = 2131363774;
    public static final int save_img_no_albums_permission = 2131363770;
    public static final int save_img_ok = 2131363772;
    public static final int save_img_out_of_memory = 2131363771;
    public static final int save_path = 2131365604;
    public static final int save_picture = 2131365921;
    /**
     * The field name is the same key that getIdentifier would use, so these names must be kept as
     * they stand, including the spelling "Notiry" two lines below. Renaming one field breaks every
     * caller that names it.
     */
    public static final int sc_MyFeedNotify_push = 2131365714;
    public static final int sc_QQMsgNotify_BLNControlPro = 2131365712;
    public static final int sc_QQMsgNotify_ShowBadgeUnread = 2131365713;
    public static final int sc_QQMsgNotify_ShowContent = 2131365711;
    public static final int sc_QQMsgNotiry_time = 2131365716;
    public static final int sc_SetPhotoMode = 2131365715;
    public static final int sc_account_not_exist = 2131365703;
    public static final int sc_app_name = 2131365691;
    public static final int sc_dialog_button_negative = 2131365708;
    public static final int sc_dialog_button_positive = 2131365707;
    public static final int sc_dialog_confirm_title = 2131365709;
    public static final int sc_image = 2131365710;
    public static final int sc_login_failed = 2131365704;
    public static final int sc_verification_title = 2131365705;
    public static final int scan_qrcode = 2131363288;
    public static final int scan_qrcode_again = 2131363292;
    public static final int scan_qrcode_error = 2131363319;
    public static final int scan_qrcode_login_success = 2131363320;
    public static final int scan_qrcode_no_network = 2131363289;
    public static final int scan_qrcode_not_found = 2131363330;
    public static final int scan_qrcode_out_of_memory = 2131363290;
    public static final int scan_qrcode_processing = 2131363329;
    public static final int scan_qrcode_result = 2131363291;
    public static final int scan_qrcode_start = 2131366414;
    public static final int scan_torch = 2131363287;
    public static final int schedule = 2131362080;
    /**
     * The seven weekday entries are not numbered in calendar order by name. Monday through Sunday
     * run 2131362113 to 2131362119 in sequence. Code that steps through them by adding to the
     * Monday ID depends on that run staying unbroken.
     */
    public static final int schedule_Friday = 2131362117;
    public static final int schedule_FromWho = 2131362120;
    public static final int schedule_FromWho_ext = 2131362121;
    public static final int schedule_Monday = 2131362113;
    public static final int schedule_Saturday = 2131362118;
    public static final int schedule_Sunday = 2131362119;
    public static final int schedule_Thursday = 2131362116;
    public static final int schedule_Tuesday = 2131362114;
    public static final int schedule_Wednesday = 2131362115;
    public static final int schedule_access_calendar_no_permission = 2131362188;
    public static final int schedule_alarm_tips = 2131362185;
    public static final int schedule_at_once = 2131362101;
    public static final int schedule_at_once_detail = 2131362131;
    public static final int schedule_back_no = 2131362175;
    public static final int schedule_back_tips = 2131362173;
    public static final int schedule_back_title = 2131362172;
    public static final int schedule_back_yes = 2131362174;
    public static final int schedule_be_canceled = 2131362179;
    public static final int schedule_be_deleted = 2131362180;
    public static final int schedule_be_no_authority = 2131362181;
    public static final int schedule_begin_time_wrong = 2131362164;
    public static final int schedule_cancel = 2131362123;
    public static final int schedule_cancel_failed = 2131362163;
    public static final int schedule_cancel_msg_box = 2131362167;
    public static final int schedule_cancel_notify_msg_box = 2131362168;
    /**
     * Each reminder option has a short form and a separate "_detail" form with its own ID. Passing
     * the short ID where the detail text is expected still loads a string, just the wrong one, and
     * nothing reports it.
     */
    public static final int schedule_day1_ago = 2131362109;
    public static final int schedule_day1_ago_detail = 2131362139;
    public static final int schedule_day2_ago = 2131362110;
    public static final int schedule_day2_ago_detail = 2131362140;
    public static final int schedule_day9_oclock = 2131362108;
    public static final int schedule_day9_oclock_detail = 2131362138;
    public static final int schedule_del_failed = 2131362162;
    public static final int schedule_del_msg_box = 2131362169;
    public static final int schedule_delete = 2131362124;
    public static final int schedule_delete_title = 2131362125;
    public static final int schedule_detail = 2131362094;
    public static final int schedule_detail_mark_url_title = 2131362192;
    public static final int schedule_done = 2131362112;
    public static final int schedule_empty_tips = 2131362184;
    public static final int schedule_end_time_wrong = 2131362165;
    public static final int schedule_every_month = 2131362099;
    public static final int schedule_every_month_detail = 2131362145;
    public static final int schedule_every_two_week = 2131362098;
    public static final int schedule_every_two_week_detail = 2131362144;
    public static final int schedule_every_week = 2131362097;
    public static final int schedule_every_week_detail = 2131362143;
    public static final int schedule_everyday = 2131362096;
    public static final int schedule_everyday_detail = 2131362142;
    public static final int schedule_exist_in_calendar = 2131362189;
    public static final int schedule_hint_place = 2131362084;
    public static final int schedule_hint_title = 2131362083;
    public static final int schedule_hour1_ago = 2131362105;
    public static final int schedule_hour1_ago_detail = 2131362135;
    public static final int schedule_hour2_ago = 2131362106;
    public static final int schedule_hour2_ago_detail = 2131362136;
    public static final int schedule_hour3_ago = 2131362107;
    public static final int schedule_hour3_ago_detail = 2131362137;
    public static final int schedule_impl_add_toast = 2131362176;
    public static final int schedule_impl_cancel_toast = 2131362178;
    public static final int schedule_impl_modify_toast = 2131362177;
    public static final int schedule_in_time = 2131362128;
    public static final int schedule_involved_deleted = 2131362127;
    public static final int schedule_mark = 2131362087;
    public static final int schedule_mark_str = 2131362088;
    public static final int schedule_member = 2131362089;
    public static final int schedule_member_nothing = 2131362146;
    public static final int schedule_member_wrong_remind_hint = 2131362147;
    public static final int schedule_member_wrong_repeat_hint = 2131362148;
    public static final int schedule_mins15_ago = 2131362103;
    public static final int schedule_mins15_ago_detail = 2131362133;
    public static final int schedule_mins30_ago = 2131362104;
    public static final int schedule_mins30_ago_detail = 2131362134;
    public static final int schedule_mins5_ago = 2131362102;
    public static final int schedule_mins5_ago_detail = 2131362132;
    /**
     * A string with a format placeholder must be read through getString(id, args). This class
     * cannot show which entries take arguments, so check the resource text before changing a call
     * site.
     */
    public static final int schedule_minutes_left = 2131362129;
    public static final int schedule_modify = 2131362091;
    public static final int schedule_modify_button = 2131362093;
    public static final int schedule_modify_discussion_failed = 2131362186;
    public static final int schedule_modify_evil_request_failed = 2131362154;
    public static final int schedule_modify_failed = 2131362149;
    public static final int schedule_modify_invite_restrict_failed = 2131362153;
    public static final int schedule_modify_sensitive_failed = 2131362150;
    public static final int schedule_modify_str = 2131362092;
    public static final int schedule_modify_too_many_failed = 2131362152;
    public static final int schedule_modify_too_offten_failed = 2131362151;
    public static final int schedule_never = 2131362095;
    public static final int schedule_new = 2131362090;
    public static final int schedule_new_create_timeout = 2131362160;
    public static final int schedule_new_evil_request_failed = 2131362159;
    public static final int schedule_new_failed = 2131362161;
    public static final int schedule_new_invite_restrict_failed = 2131362158;
    public static final int schedule_new_sensitive_failed = 2131362155;
    public static final int schedule_new_too_many_failed = 2131362157;
    public static final int schedule_new_too_offten_failed = 2131362156;
    public static final int schedule_no = 2131362171;
    public static final int schedule_none = 2131362100;
    public static final int schedule_none_detail = 2131362130;
    public static final int schedule_out_of_date = 2131362126;
    public static final int schedule_place = 2131362082;
    public static final int schedule_remind = 2131362085;
    public static final int schedule_remind_time_wrong = 2131362166;
    public static final int schedule_repeat = 2131362086;
    public static final int schedule_set_bell_failed = 2131362187;
    public static final int schedule_state_canceled = 2131362183;
    public static final int schedule_state_modified = 2131362182;
    public static final int schedule_tips_dialog_details = 2131362190;
    public static final int schedule_tips_dialog_ok = 2131362191;
    public static final int schedule_title = 2131362081;
    public static final int schedule_total = 2131362122;
    public static final int schedule_week1_ago = 2131362111;
    public static final int schedule_week1_ago_detail = 2131362141;
    public static final int schedule_yes = 2131362170;
    public static final int sd_card_not_exist = 2131366004;
    public static final int sd_card_size_not_enough = 2131366005;
    public static final int sdcard_full_no_receive = 2131365343;
    public static final int sdcard_full_no_send = 2131365341;
    public static final int sdcard_full_remind = 2131365350;
    public static final int sdcard_full_title = 2131365349;
    public static final int sdcard_not_available_remind = 2131365346;
    public static final int sdcard_not_available_title = 2131365345;
    public static final int sdcard_plug_out_remind = 2131365348;
    public static final int sdcard_plug_out_title = 2131365347;
    public static final int sdcard_unavailable = 2131365873;
    public static final int seal_renew_vip_dialog_success_tip = 2131364732;
    public static final int seal_zengsong_qzvip_description = 2131364733;
    public static final int searchContentDescription = 2131364126;
    public static final int search_cloud_message = 2131365547;
    public static final int search_empty_result = 2131365546;
    public static final int search_fts_msg_detail_headview = 2131367783;
    public static final int search_fts_msg_headtext = 2131367784;
    public static final int search_hint_buddy = 2131365994;
    public static final int search_hint_troop = 2131365995;
    public static final int search_keyword_for_c2c = 2131365549;
    public static final int search_more_roam_msg_in_cloud = 2131365586;
    public static final int search_more_roam_msg_in_local = 2131365588;
    public static final int search_no_result = 2131365996;
    public static final int search_qqfriends = 2131365992;
    public static final int search_qqgroup = 2131365993;
    public static final int search_roam_msg_in_cloud = 2131365585;
    public static final int search_roam_msg_with_no_net = 2131365587;
    public static final int searchdialog_find_contact_new = 2131365637;
    public static final int searchdialog_tips_2 = 2131365638;
    public static final int searching_troop = 2131365839;
    public static final int sec_account_exception_alert_content = 2131365048;
    public static final int sec_account_exception_alert_rbtnlink = 2131365050;
    public static final int sec_account_exception_alert_rbtntext = 2131365049;
    public static final int sec_account_exception_alert_title = 2131365047;
    public static final int sec_antifraud_btn_text_cancel = 2131365045;
    public static final int sec_antifraud_btn_text_confirm = 2131365043;
    public static final int sec_antifraud_btn_text_continue = 2131365044;
    public static final int sec_antifraud_uin__as_cheater = 2131365041;
    public static final int sec_antifraud_uin__as_default = 2131365042;
    public static final int sec_antifraud_uin_anti_fraud_text = 2131365038;
    public static final int sec_antifraud_uin_forbiddened_title = 2131365035;
    public static final int sec_antifraud_uin_forbidened_text = 2131365037;
    public static final int sec_antifraud_uin_impeached_as_ad_text = 2131365040;
    public static final int sec_antifraud_uin_impeached_many_times_text = 2131365039;
    public static final int sec_antifraud_uin_safety_title = 2131365036;
    public static final int sec_antiphishing_dlgrbtntext = 2131366978;
    public static final int sec_antiphishing_dlgtext = 2131366977;
    public static final int sec_antiphishing_dlgtitle = 2131366976;
    public static final int sec_antiphishing_toasttext = 2131366979;
    public static final int sec_graytips_default_wording = 2131365046;
    public static final int second_zhong = 2131365111;
    public static final int secretfile_msghistory_item = 2131366745;
    public static final int secretfile_msgtab_item = 2131366744;
    public static final int secretfile_old_compatibility_hint_receive = 2131366746;
    public static final int secretfile_old_compatibility_hint_send = 2131366747;
    public static final int security_and_privacy = 2131366164;
    public static final int security_detect_loginsecure_close = 2131367060;
    public static final int security_detect_loginsecure_open = 2131367059;
    public static final int security_detect_qqpim_btn_downloading = 2131367065;
    public static final int security_detect_qqpim_btn_install = 2131367064;
    public static final int security_detect_qqpim_btn_run = 2131367067;
    public static final int security_detect_qqpim_description = 2131367068;
    public static final int security_detect_qqpim_downloading = 2131367063;
    public static final int security_detect_qqpim_guide = 2131367070;
    public static final int security_detect_qqpim_installSuggest = 2131367062;
    public static final int security_detect_qqpim_run_scan = 2131367069;
    public static final int security_detect_qqpim_wakeupSuggest = 2131367066;
    public static final int security_detect_qqpimsecure_name = 2131367061;
    /**
     * These three IDs run consecutively from 2131367054 to 2131367056. Index-based selection only
     * works as base plus offset for offsets 0 to 2.
     */
    public static final int security_detect_running_0 = 2131367054;
    public static final int security_detect_running_1 = 2131367055;
    public static final int security_detect_running_2 = 2131367056;
    public static final int security_detect_tip = 2131367058;
    public static final int security_login = 2131366099;
    public static final int security_login_summary = 2131365388;
    public static final int security_pay_download_tip_update = 2131367538;
    public static final int security_pay_guide = 2131367535;
    public static final int security_pay_open = 2131367536;
    public static final int security_pay_title = 2131367534;
    public static final int security_pay_update = 2131367537;
    public static final int security_scan_cancel = 2131366102;
    public static final int security_scan_describe = 2131366103;
    public static final int security_scan_switch = 2131366304;
    public static final int security_scan_verify = 2131366101;
    public static final int select_album = 2131364551;
    public static final int select_contacts = 2131366618;
    public static final int select_create_facetoface_discuss_tip = 2131366607;
    public static final int select_create_facetoface_discuss_tip_enter = 2131366609;
    public static final int select_create_facetoface_enter_discussion = 2131366611;
    public static final int select_create_facetoface_enter_troop = 2131366612;
    public static final int select_create_facetoface_troop_tip = 2131366608;
    public static final int select_create_facetoface_troop_tip_enter = 2131366610;
    public static final int select_enter_facetoface_enter_discussion = 2131366613;
    public static final int select_enter_facetoface_enter_troop = 2131366614;
    public static final int select_enter_facetoface_wording = 2131366615;
    public static final int select_enter_facetoface_wording1 = 2131366616;
    public static final int select_enter_facetoface_wording2 = 2131366617;
    public static final int select_friends = 2131366600;
    public static final int select_from_friend_team = 2131366622;
    public static final int select_member_cancel = 2131366623;
    public static final int select_member_comfirm = 2131366605;
    public static final int select_member_comfirm_x = 2131366606;
    public static final int select_member_create = 2131366603;
    public static final int select_member_create_x = 2131366604;
    public static final int select_member_empty_group = 2131366644;
    public static final int select_member_empty_phone_contact = 2131366645;
    public static final int select_member_finish = 2131366602;
    public static final int select_member_multi_people_chat = 2131366601;
    public static final int select_member_return = 2131366624;
    public static final int select_member_tips_suffix = 2131366634;
    /**
     * The six positive entries run 2131366637 to 2131366642, and the "negative_1" entry sits just
     * below them at 2131366636. An offset scheme starting from _1 would not reach the negative
     * case.
     */
    public static final int select_member_toast_check_phone_number_1 = 2131366637;
    public static final int select_member_toast_check_phone_number_2 = 2131366638;
    public static final int select_member_toast_check_phone_number_3 = 2131366639;
    public static final int select_member_toast_check_phone_number_4 = 2131366640;
    public static final int select_member_toast_check_phone_number_5 = 2131366641;
    public static final int select_member_toast_check_phone_number_6 = 2131366642;
    public static final int select_member_toast_check_phone_number_negative_1 = 2131366636;
    public static final int select_member_toast_max_of_pstn = 2131366635;
    public static final int select_mp_video = 2131367517;
    public static final int select_phone_contacts = 2131366620;
    /**
     * The order of fields in this class has no effect at run time. Only each name and its number
     * matter, so entries can sit outside alphabetical order, as this block does after the
     * "select_" names.
     */
    public static final int qzone_video_encoding = 2131364899;
    public static final int qzone_video_uploading = 2131364898;
    public static final int qzone_video_select_qzone_album_video_too_long_alert = 2131364896;
    public static final int qzone_video_select_qzone_album_video_unknow_time_alert = 2131364897;
    public static final int qzone_video_float_load_failed = 2131364937;
    public static final int qzone_word_count_limit_is_reached = 2131364574;
    public static final int qzone_video_long_video_tip = 2131364842;
    public static final int qzone_visit_normal_des = 2131367972;
    public static final int qzone_visit_super_des = 2131367973;
    public static final int qzone_voice_add_gif = 2131364790;
    public static final int qzone_voice_add_image = 2131364791;
    public static final int qzone_voice_add_pic = 2131364787;
    public static final int qzone_voice_addemo = 2131364786;
    public static final int qzone_voice_addphoto = 2131364781;
    public static final int qzone_voice_at = 2131364788;
    public static final int qzone_voice_block_off = 2131364797;
    public static final int qzone_voice_block_on = 2131364796;
    public static final int qzone_voice_changtu = 2131364784;
    public static final int qzone_voice_close_upload_photo_btn = 2131364803;
    public static final int qzone_voice_closexieshuoshuo = 2131364780;
    public static final int qzone_voice_exclude_off = 2131364799;
    public static final int qzone_voice_exclude_on = 2131364798;
    public static final int qzone_voice_gif = 2131364785;
    public static final int qzone_voice_my_avatar = 2131364778;
    public static final int qzone_voice_my_relation = 2131364800;
    public static final int qzone_voice_open_upload_photo_btn = 2131364802;
    public static final int qzone_voice_photo = 2131364777;
    public static final int qzone_voice_photo_preview = 2131364782;
    public static final int qzone_voice_playmedia = 2131364783;
    public static final int qzone_voice_shareqq = 2131364792;
    public static final int qzone_voice_shareweibo = 2131364793;
    public static final int qzone_voice_shareweixin = 2131364794;
    public static final int qzone_voice_texture = 2131364789;
    public static final int qzone_voice_time_publish = 2131364795;
    public static final int qzone_voice_xieshuoshuo = 2131364779;
    public static final int qzone_voice_xxx_avatar = 2131364801;
    public static final int qzone_video_cover_setting_toast = 2131364901;
    public static final int qzone_video_cover_setting_sucesss = 2131364902;
    public static final int qzone_widget_qzonevip_score = 2131364743;
    public static final int qzone_widget_qzonevip_speed = 2131364744;
    public static final int qzone_widget_qzonevip_leftdays = 2131364745;
    public static final int qzone_widget_qzonevip_leftoneday = 2131364746;
    public static final int qzone_widget_qzonevip_nameplate_score = 2131364747;
    public static final int qzone_widget_qzonevip_nameplate_speed = 2131364748;
    public static final int qzone_vip_open_success_tip_nomal = 2131364749;
    public static final int qzone_vip_service_name = 2131364750;
    public static final int qzone_vip_service_unit = 2131364752;
    public static final int qzone_vip_privacy_open_vip_msg = 2131364753;
    /**
     * This is the largest ID in the class. A new string that falls outside the existing type range
     * needs a fresh entry number, and all callers must then be rebuilt for the reason given at the
     * first field.
     */
    public static final int rank_of_today = 2131368008;

}
