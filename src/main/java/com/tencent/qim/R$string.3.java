package com.tencent.qim;

/**
 * String resource id constants.
 */
public final class R$string { 
	// begin of mpfile_string value
	public static final int mpfile_pic = 2131361955;
	public static final int mpfile_recentdoc = 2131361954;
	public static final int mpfile_video = 2131361957;
	public static final int mpfile_retry = 2131361959;
	public static final int mpfile_req_timeout = 2131361961;
	/**
	 * The _one_new and _two_new ids are consecutive but are separate resources. Code that picks
	 * one of them must use the named field, not add an offset to the other.
	 */
	public static final int mpfile_pc_refuse_auth_one_new = 2131361970;
	public static final int mpfile_pc_refuse_auth_two_new = 2131361971;
	public static final int mpfile_requir_auth = 2131361969;
	public static final int mpfile_pc_set_pwd = 2131361968;
	public static final int mpfile_server_control_bit_on = 2131361965;
	public static final int mpfile_pwd_short = 2131361979;
	public static final int mpfile_pwd_long = 2131361980;
	public static final int mpfile_pwd_null = 2131361981;
	public static final int mpfile_pwd_verify_failed = 2131361978;
	public static final int mpfile_request_auth_tips = 2131361973;

	//end of mpfile_string value

	public static final int msg_box_follow = 2131368062;
	/**
	 * The msg_box_ ids are listed out of numeric order; nothing here relies on adjacency.
	 */
	public static final int msg_box_interact = 2131368061;
	public static final int msg_box_send_you_gift = 2131368063;
	public static final int msg_come_from_tribe = 2131367523;
	public static final int msg_earlier_not_exist = 2131365579;
	public static final int msg_forward_mail_subject = 2131368097;
	public static final int msg_forward_wx_not_installed = 2131368095;
	public static final int msg_forward_wx_result_fail = 2131368094;
	public static final int msg_forward_wx_title_friend = 2131368092;
	public static final int msg_forward_wx_title_group = 2131368093;
	public static final int msg_forward_wx_unsupport_tips = 2131368096;
	public static final int msg_revoke_body = 2131367761;
	public static final int msg_summary_scribble = 2131368112;
	public static final int msgbox_menu_nearby_unsubscribe = 2131367347;
	public static final int msg_revoke = 2131365509;
	public static final int msg_revoke_fail = 2131365510;
	public static final int msg_first_revoke_prompt = 2131365511;
	public static final int msg_first_revoke_prompt_4file = 2131365512;
	/**
	 * The msg_revoke_ prompts and msg_revoking form a run of consecutive ids. It is still only
	 * safe to reference them by name, because the run is set by the resource table, not by this
	 * file.
	 */
	public static final int msg_revoke_2min_ago = 2131365513;
	public static final int msg_revoking = 2131365514;
	public static final int multi_chat_all_group = 2131366591;
	public static final int multi_chat_change_name_suggestion = 2131366595;
	public static final int multi_chat_commonly_use_hint = 2131366593;
	public static final int multi_chat_commonly_use_title = 2131366592;
	public static final int multi_chat_disc_count = 2131366596;
	public static final int multi_chat_facetoface_change_name_tip = 2131366599;
	public static final int multi_chat_join = 2131366597;
	public static final int multi_chat_join_expire = 2131366598;
	public static final int multi_chat_unchange_name = 2131366594;
	public static final int multi_chat_usual_group_new = 2131366590;
	public static final int multi_kick_out_confirm = 2131365140;
	public static final int multi_refuse_join_troop_again = 2131365142;
	public static final int multi_special_focus = 2131366261;
	public static final int multi_select = 2131365515;
	public static final int multi_transfer_seperate = 2131365516;
	public static final int multi_transfer_together = 2131365517;
	public static final int multi_forward_prompt = 2131365518;
	public static final int multi_forward_prompt3 = 2131365519;
	public static final int multi_msg_compatible_text = 2131365520;
	public static final int multi_save_to_weiyun_prompt = 2131365524;
	public static final int multi_save_to_clipboard_prompt = 2131365525;
	public static final int multi_save_to_clipboard_prompt2 = 2131365526;
	public static final int multi_save_to_clipboard_prompt3 = 2131365527;
	public static final int multi_send_to_pc_prompt = 2131365523;
	/**
	 * Callers refer to these fields by the exact names shown, including the mutil_ spelling.
	 * Renaming a field here breaks every caller that uses the old name.
	 */
	public static final int mutil_select_over_max = 2131368121;
	public static final int music = 2131366021;
	public static final int music_player_cancel_download = 2131367908;
	public static final int music_player_install_now = 2131367909;
	public static final int music_player_add_favourite_success = 2131367911;
	public static final int music_player_download_title = 2131367910;
	public static final int music_player_downloading_apk = 2131367912;
	public static final int music_player_source_name_format = 2131367913;
	public static final int music_player_third_part_source_name = 2131367914;
	public static final int music_player_source_name_next_radio = 2131367915;
	public static final int mutil_dev_logininfo_not_at_line = 2131366949;
	public static final int mutil_dev_logininfo_local = 2131366950;
	public static final int mutil_dev_logininfo_kickout = 2131366951;
	public static final int mutil_dev_logininfo_action_btn_del = 2131366953;
	public static final int mutil_dev_logininfo_del_dev_title = 2131366952;
	public static final int mutil_dev_logininfo_unknow_dev = 2131366954;
	public static final int mutil_dev_logininfo_delete_failed = 2131366955;
	public static final int mutil_dev_logininfo_kickout_failed = 2131366956;
	public static final int mutil_dev_logininfo_title = 2131366957;
	public static final int my_computer = 2131366735;
	public static final int my_router = 2131366738;
	public static final int my_troopmember_card_txt = 2131365439;
	public static final int myself_troopmember_card_troopnick = 2131365457;
	public static final int myself = 2131365127;
	public static final int nearby = 2131366060;
	public static final int nearby_zan = 2131365107;
	public static final int nearby_recommendtroop_hate = 2131365121;
	public static final int nearby_troops_tip_net_not_ok = 2131365120;

	public static final int nearby_unfollow_failed = 2131367919;
	public static final int nearby_unfollow_success = 2131367918;
	public static final int newer_guide_bind_content = 2131367932;

	public static final int nearby_follow_failed = 2131367917;
	public static final int nearby_follow_success = 2131367916;
	public static final int nearby_assistant_title = 2131367702;
	public static final int nearby_recommand_people_aio_gray_tips = 2131367603;
	public static final int nearpeople_addfriend_alert_video = 2131367514;
	public static final int nearpeople_addfriend_alert_audio = 2131367513;
	public static final int nearpeople_addfriend_alert = 2131367512;
	public static final int nearpeople_recommand_extroInfo = 2131367521;
	public static final int nearpeople_recommand_prefix = 2131367522;
	public static final int nearpeople_favo_no_more = 2131367511;
	public static final int nearpeople_recommend_title = 2131367520;
	public static final int nearpeople_voter_no_more = 2131367510;
	public static final int neighbor_can_zan_me = 2131366313;
	public static final int netFailed = 2131365204;
	public static final int netNeedSignOn = 2131365205;
	public static final int net_disable = 2131366013;
	public static final int net_error = 2131365840;
	public static final int net_error_tip = 2131366587;
	public static final int nearby_friends_plug_desc = 2131366109;
	public static final int network_broken = 2131366816;
	public static final int new_favorite = 2131364094;
	public static final int new_friend_title = 2131365262;
	public static final int new_friend_title_notify = 2131365264;
	public static final int new_friend_more = 2131365265;
	public static final int new_friend_more_friend = 2131365266;
	public static final int new_friend_title_recommend = 2131365267;
	public static final int new_friend_view_all = 2131365268;
	public static final int new_msg = 2131365954;
	public static final int new_msg_notify = 2131366166;
	public static final int new_qavmsg = 2131365955;
	/**
	 * nickName and nickname are two different fields with different ids, because Java names are
	 * case-sensitive. Choosing the wrong one compiles and shows a different string.
	 */
	public static final int nickName = 2131363317;
	public static final int nickname = 2131365862;
	/**
	 * net_disabled is separate from net_disable above and has its own id; the two are not aliases.
	 */
	public static final int net_disabled = 2131366016;
	public static final int next_step = 2131365999;
	/**
	 * no and ok are short, generic names that may be shared by many screens. Changing either id
	 * affects every screen that uses it.
	 */
	public static final int no = 2131365056;
	public static final int ok = 2131365060;
	public static final int ok_x = 2131366051;
	public static final int no_modify = 2131365784;
	public static final int no_search_result = 2131367758;
	public static final int not_group_member_hint = 2131363534;
	public static final int not_vip_no_flow = 2131368258;
	public static final int not_vip_space_not_enough = 2131368257;
	public static final int note = 2131363312;
	public static final int nosdcardnoreceive = 2131365342;
	public static final int nosdcardnosend = 2131365340;
	public static final int null_account_prompt = 2131365210;
	/**
	 * nullstring is an ordinary resource id like the others; it is not a null or zero sentinel.
	 */
	public static final int nullstring = 2131365100;
	public static final int org = 2131363316;
	public static final int original_uri = 2131364121;
	public static final int number_link_title = 2131366082;
	public static final int number_picture = 2131364120;
	public static final int phone_contact_add_request3 = 2131365270;
	public static final int phone_contact_add_request1 = 2131365269;
	public static final int photo_no_photo = 2131366570;
	public static final int photo_menu_chose_warning_toast = 2131366575;
	public static final int open_push = 2131368223;
	public static final int open_tim_autorun = 2131368225;
	public static final int open_tim_whitelist = 2131368227;
	public static final int no_chat = 2131365964;
	public static final int notification_content_installed = 2131362422;
	public static final int notification_content_download_pause = 2131362423;
	public static final int notification_content_download_err_suffix = 2131362424;
	public static final int notification_content_download_complete = 2131362425;
	public static final int notification_tickerText_download_prefix = 2131362418;
	public static final int notification_tickerText_download_complete = 2131362419;
	public static final int notification_tickerText_download_err = 2131362420;
	public static final int notify_ipad_online = 2131367073;
	public static final int notify_pc_online = 2131367072;
	public static final int notification_title_download_prefix = 2131362421;
	public static final int notification_content_click_to_download = 2131362428;
	public static final int notification_exit = 2131366975;
	public static final int notification_title = 2131366499;
	public static final int number_hink_title2 = 2131366086;
	/**
	 * notification_new_100_* and notification_new_1000_* are separate resources for message and
	 * qavmsg texts. Code that picks one by count has to reference each field explicitly.
	 */
	public static final int notification_new_100_qavmsg = 2131366503;
	public static final int notification_have = 2131366506;
	public static final int notification_new_1000_qavmsg = 2131366502;
	public static final int notification_you_recive = 2131366505;
	public static final int notification_new_qavmsg = 2131366504;
	public static final int number_phone_link_title = 2131366083;
	public static final int notification_new_100_msg = 2131366501;
	public static final int notification_new_1000_msg = 2131366500;
	public static final int not_allowed_see_mydongtai = 2131367606;
	public static final int not_adimi_invite_count_overflow = 2131366202;
	public static final int no_shuoshuo_tip = 2131364676;
	public static final int no_search_local_friend = 2131365545;
	public static final int no_search_local_c2c = 2131365548;
	public static final int no_net_tips = 2131367608;
	public static final int no_net_pls_tryagain_later = 2131365934;
	public static final int no_net_cant_fix = 2131365933;
	public static final int no_more = 2131365622;
	public static final int no_longer_troop_owner = 2131365152;
	public static final int no_feeds = 2131364538;
	public static final int no_access_right = 2131364677;
	public static final int notify_me_on_like = 2131367869;
	public static final int notify_on_partake_ranking_list = 2131366311;
	public static final int notify_on_like_ranking_list = 2131366310;

	public static final int officecenter_caption = 2131362025;
	public static final int officeappscenter_view_done = 2131362026;
	public static final int officeappscenter_item_delete_confirm_btn_ok = 2131362034;
	public static final int officeappscenter_item_delete_confirm_btn_cancel = 2131362035;
	public static final int officeappscenter_item_delete_confirm_tips = 2131362033;
	public static final int officeappscenter_moreapps_item = 2131362032;
	public static final int officeappscenter_approval_item = 2131362028;
	public static final int officeappscenter_dingdong_item = 2131362027;
	public static final int officeappscenter_schedule_item = 2131362029;
	public static final int officeappscenter_signin_item = 2131362030;
	public static final int officeappscenter_phoneconference_item = 2131362031;
	public static final int officeappscenter_no_supported_sys_appid = 2131362036;

	public static final int offileapp_qqbrows = 2131366079;
	public static final int offileapp_qqbrows_name = 2131366081;
	public static final int offileapp_qqmusic_name = 2131366080;
	public static final int offline_banner_friendfeed_tip = 2131364949;
	public static final int offline_banner_publishbox_tip = 2131364950;
	public static final int offline_priview_default = 2131366073;
	public static final int offline_priview_getmore = 2131366072;
	/**
	 * The olfile_ ids follow a different numbering run from the mpfile_ group, so the name prefix
	 * does not determine the id range.
	 */
	public static final int olfile_invalid = 2131362314;
	public static final int olfile_recv_bypc = 2131362311;
	public static final int olfile_recv_change2ol_failed = 2131362316;
	public static final int olfile_recv_status_downed = 2131362315;
	public static final int olfile_refuse_bypc = 2131362312;
	public static final int olfile_sender_cancel_trans = 2131362313;
	public static final int online_img_word = 2131366818;
	public static final int open_appstore_download_error = 2131362392;
	public static final int open_appstore_install_error = 2131362389;
	public static final int open_appstore_jacked_error = 2131362390;
	public static final int open_appstore_network_error = 2131362391;
	public static final int open_appstore_no_space_error = 2131362393;
	public static final int open_appstore_ssl_error = 2131362395;
	public static final int open_appstore_wifi_failed = 2131362396;
	public static final int open_appstore_writeCode_failed = 2131362397;
	public static final int open_appstore_write_failed = 2131362394;
	public static final int open_jiejing_map = 2131366914;
	public static final int open_confirm_auth = 2131366412;
	public static final int open_getting_auth_api_list = 2131366421;
	public static final int open_get_auth_api_list = 2131366420;
	public static final int open_favorites = 2131364093;
	public static final int open_error = 2131366418;
	public static final int open_authority = 2131366413;
	public static final int open_auth_title = 2131366410;
	public static final int open_auth_tip = 2131366416;
	public static final int open_auth_info = 2131366411;
	public static final int open_return = 2131366415;
	public static final int open_login_tips = 2131366419;
	public static final int open_network_error = 2131366417;
	public static final int open_no_account = 2131366428;
	public static final int open_other_account = 2131366409;
	public static final int open_qqbrows = 2131366074;
	public static final int open_login_progress = 2131366424;
	public static final int open_login_fail_notice = 2131366423;
	public static final int open_login = 2131366407;
	public static final int open_user_name = 2131366429;
	public static final int open_switch_account_dialoginfo = 2131366426;
	public static final int open_vip = 2131368260;
	public static final int open_switch_account = 2131366408;

	public static final int open_quicklogin_no_Ax = 2131366427;
	public static final int operation_error = 2131366402;
	public static final int operation_fail = 2131365146;
	public static final int operation_waiting = 2131366059;
	public static final int over_load_tip = 2131366629;
	public static final int overload_tips = 2131367722;
	public static final int pa_full_text = 2131366722;
	public static final int pa_msg_text = 2131366721;
	public static final int pa_signature = 2131365356;
	public static final int partake_ranking_list_hint = 2131366312;
	/**
	 * The olympic_ ids run downward as the list goes on. Code that iterates over them should use
	 * these names, not assume an ascending order.
	 */
	public static final int olympic_rio = 2131367931;
	public static final int olympic_paris = 2131367930;
	public static final int olympic_sydney = 2131367929;
	public static final int olympic_seoul = 2131367928;
	public static final int olympic_beijing = 2131367927;
	public static final int olympic_athens = 2131367926;
	public static final int olympic_reload = 2131367925;
	public static final int personal_profile = 2131366178;
	public static final int personal_like_setting = 2131368012;
	public static final int personal_like_setting_hint = 2131368013;
	public static final int plugin_start_fail = 2131367802;
	public static final int pb_cmd_name_feed_comment_list_batch = 2131364354;
	public static final int pb_cmd_name_feed_comment_list = 2131364353;
	public static final int pc_push_msg = 2131366807;
	public static final int pc_push_msg_timeline_body = 2131366808;
	public static final int pb_cmd_name_feed_like_list_batch = 2131364352;
	public static final int pb_cmd_name_feed_like_list = 2131364351;
	public static final int pcactive_netfail = 2131367566;
	public static final int pcactive_notice_msg = 2131367568;
	public static final int pcactive_notice_btn = 2131367569;
	public static final int pcactive_setfailed_msg = 2131367567;
	public static final int pconline_info_tip = 2131366404;
	public static final int phone_verify_phone_num = 2131365781;
	public static final int phone_empty_pwd = 2131365785;
	public static final int people_around_me = 2131365609;
	public static final int phone_num_login = 2131365200;
	public static final int playing = 2131366913;
	public static final int please_answer = 2131365834;
	public static final int phone_num_login2 = 2131365201;
	public static final int phone_change_phone_num_hint = 2131365782;
	public static final int phone_rebind_message = 2131362371;
	public static final int phone_verify_prompt_business = 2131362374;
	public static final int password_forget_text = 2131365192;
	public static final int password_input_prompt = 2131365211;
	public static final int password_input_prompt_login = 2131365212;
	public static final int phone_number_invalid = 2131362372;
	public static final int phone_guide_bind_contact_tip1_save = 2131366441;
	public static final int phone_guide_bind_contact_tip1 = 2131366440;
	public static final int phone_contact_launch_tip = 2131366438;
	public static final int phone_contact = 2131366740;
	public static final int phone_bind_text = 2131366443;
	public static final int phone_guide_bind_contact_btn = 2131366442;
	public static final int phone_unbind = 2131366436;
	public static final int picture_not_exist = 2131365881;
	public static final int picture_not_exist_or_destory = 2131365905;
	public static final int pic_size_error = 2131366012;
	public static final int pic_scale_error = 2131366011;
	public static final int picture_exist_replace = 2131365923;
	public static final int picture_saved = 2131365918;
	public static final int phone_stop_bind = 2131366437;
	public static final int poi_confirm = 2131365617;
	public static final int poi_send = 2131365616;
	public static final int poimap_loaction_description = 2131363767;
	public static final int phone_manager_setting = 2131367358;
	public static final int phone_verify_prompt = 2131362373;
	public static final int picture_save_failed = 2131365919;
	public static final int poi_loaction = 2131367258;
	public static final int poimap_mapview_description = 2131363766;
	public static final int poi_list_loading = 2131367243;
	public static final int poi_list_no_data = 2131367342;
	public static final int poimap_item_unselected = 2131363769;
	public static final int poimap_item_selected = 2131363768;
	public static final int poke = 2131365280;
	public static final int photo_send = 2131366562;
	public static final int photo_upload = 2131366564;
	public static final int photo_crop_input_targetpath = 2131366565;
	public static final int picture_add_custom_failed = 2131365920;
	public static final int photo_confirm = 2131366563;
	public static final int phoen_bind_status_diff = 2131367169;
	public static final int phone_bind_number_pc_prompt = 2131362375;
	public static final int photo_download_failed = 2131364556;
	public static final int phone_bind_info_desc = 2131367170;
	public static final int phone_bind_verify_now = 2131367182;
	public static final int phone_bind_phone_login_bind_failed_content = 2131367192;
	public static final int phone_bind_phone_login_bind_failed_title = 2131367191;
	public static final int phone_bind_conflict_bind_failed = 2131367180;
	public static final int phone_bind_status_query_desc = 2131367175;
	public static final int phone_bind_status_verify = 2131367168;
	public static final int phone_bind_unbind_contacts = 2131367190;
	public static final int phone_bind_change_match = 2131367193;
	public static final int pref_fun_call = 2131365403;
	public static final int pref_chat_text_size_tips = 2131365411;
	/**
	 * pref_chat_text_size_small_default and pref_chat_text_size_small are distinct resources. A
	 * size picker must not treat them as the same entry.
	 */
	public static final int pref_chat_text_size_small_default = 2131365405;
	public static final int pref_chat_text_size_description_2_content = 2131365416;
	public static final int pref_chat_text_size_small = 2131365406;
	public static final int pref_chat_text_size_extra_large = 2131365409;
	public static final int pref_chat_text_size_middle = 2131365407;
	public static final int pref_chat_text_size_large = 2131365408;
	public static final int pref_chat_text_size_description = 2131365412;
	public static final int pref_chat_text_size = 2131365402;
	public static final int pref_clrloc_title = 2131365397;
	public static final int pref_assistant = 2131365395;
	public static final int pref_chat_font_no = 2131365419;
	public static final int pref_chat_text_size_demo_wording = 2131365410;
	public static final int pref_chat_font_tips = 2131365417;
	public static final int pref_chat_font_myfont_entrance = 2131365420;
	public static final int pref_chat_font_yes = 2131365418;
	public static final int pref_chat_text_size_description_1 = 2131365413;
	public static final int pref_chat_text_size_description_1_content = 2131365414;
	public static final int pref_chat_text_size_description_2 = 2131365415;
	public static final int phone_bind_phone_login_desc = 2131367185;

	/**
	 * The blank lines between the phone_bind_ fields do not matter; the fields are independent
	 * constants like the rest.
	 */
	public static final int phone_bind_phone_login_title = 2131367184;

	public static final int phone_bind_info_contacts = 2131367163;

	public static final int phone_bind_info_contacts_title = 2131367164;

	public static final int phone_bind_info_login = 2131367165;

	public static final int phone_bind_info_enable = 2131367172;

	public static final int phone_bind_status_unbind = 2131367166;

	public static final int phone_bind_status_function = 2131367167;

	public static final int phone_bind_info_change_binded_phone = 2131367171;

	public static final int phone_bind_conflict_title = 2131367177;

	public static final int phone_bind_intro_desc_content = 2131367176;

	public static final int phone_bind_conflict_bind_this = 2131367178;

	public static final int phone_bind_conflict_bind_other = 2131367179;

	public static final int phone_bind_verify_desc = 2131367183;

	public static final int phone_bind_login_match = 2131367194;

	public static final int phone_bind_newuser_guide_skip_wording = 2131367195;

	public static final int phone_bind_phone_login_bind_failed = 2131367186;

	public static final int phone_bind_phone_login_unbind_failed = 2131367187;

	public static final int phone_bind_phone_login_unbind_no_passwd = 2131367188;

	public static final int phone_bind_unbind_phone = 2131367189;

	public static final int phone_bind_verify_title = 2131367181;

	public static final int phone_bind_bind_phone_title = 2131367173;

	public static final int phone_bind_bind_now = 2131367174;

	public static final int picture_too_big = 2131364122;

	public static final int play_ptt_error = 2131365598;

	public static final int password = 2131365191;

	public static final int pickproof_title = 2131367524;

	public static final int pickproof_subtitle = 2131367525;

	public static final int pickproof_guide = 2131367526;

	public static final int pickproof_download_tip = 2131367527;

	public static final int pickproof_download_tip_mini = 2131367528;

	public static final int pickproof_start_tip = 2131367529;

	public static final int pickproof_download_start = 2131367530;

	public static final int pickproof_start = 2131367531;

	public static final int photo_menu_cut_and_rotate = 2131366559;

	public static final int photo_menu_send_normal = 2131366560;

	public static final int photo_menu_send_raw = 2131366561;

	public static final int photo_back_to_photo = 2131366574;

	public static final int photo_upload_to_group_album_default_album = 2131366573;

	public static final int photo_upload_to_group_album_default = 2131366572;

	public static final int photo_upload_to_group_album = 2131366571;
 
	// begin of photo_string value
	public static final int photo_mebu_edit = 2131366556;
	/**
	 * The begin/end photo_string markers only group fields for readers. The compiler ignores them,
	 * and the same marker pair appears twice in this class.
	 */
	public static final int photo_menu_watermark = 2131366557;
	public static final int photo_menu_doodle = 2131366558;
	/**
	 * The photo_preveiw_ fields keep that spelling. Callers must use it exactly.
	 */
	public static final int photo_preveiw_back = 2131366723;
	public static final int photo_preveiw_cancle = 2131366709;
	public static final int photo_preveiw_doing = 2131366732;
	public static final int photo_preveiw_loading = 2131366724;
	public static final int photo_preveiw_reshotphoto = 2131366708;
	public static final int photo_preveiw_send_raw_image = 2131366710;
	public static final int photo_preveiw_sending = 2131366733;
	 
	// end of photo_string value

	public static final int pic_invalidate = 2131366815;

	// begin of photo_string value
	public static final int photo_crop_cut_andt_translate = 2131366566;
	/**
	 * The photo_crop_ ids run directly after photo_crop_input_targetpath, which is declared in the
	 * ungrouped list above; the grouping markers do not reflect id order.
	 */
	public static final int photo_crop_cut_oom = 2131366567;
	public static final int photo_crop_cut_sdcard_full = 2131366568;
	public static final int photo_crop_title_hint = 2131366569;
	// end of photo_string value
}
