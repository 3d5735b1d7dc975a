package com.tencent.qim;

/**
 * Each constant is an Android view or resource id that the resource tooling assigns. Code passes
 * them to lookups such as findViewById. Every field is a static final int set from a literal, so
 * javac copies the value into each class that reads it. Changing a number here without recompiling
 * those callers leaves them using the old value. The numbers must match the compiled resource
 * table, so edit them only by regenerating, never by hand.
 */
public final class R$id {

  /**
   * The order of fields follows the names alphabetically, not the numeric values. Nearby names can
   * have far-apart ids, for example 2131303638 here and 2131303610 on the next line, so no code
   * should rely on ids being sequential or sorted.
   */
  public static final int qzone_upload_server_port = 2131303638;
  public static final int qzone_uploadphoto_container = 2131303610;
  public static final int qzone_uploadphoto_item_add_container = 2131303634;
  public static final int qzone_uploadphoto_item_add_text = 2131303635;
  public static final int qzone_uploadphoto_item_delete = 2131303630;
  public static final int qzone_uploadphoto_item_delete_container = 2131303629;
  public static final int qzone_uploadphoto_item_image = 2131303628;
  public static final int qzone_uploadphoto_media_item_video_duration = 2131303632;
  public static final int qzone_uploadphoto_media_item_video_icon = 2131303631;
  /**
   * This field sits out of alphabetical order among the qzone_uploadphoto entries. Its value,
   * 2131303633, still fits between the item ids around it, so moving the line changes nothing at
   * runtime.
   */
  public static final int qzone_uploadphoto_item_marker = 2131303633;
  public static final int qzone_uploadphoto_item_progressbar = 2131303636;
  public static final int qzone_video_preview_icon = 2131303390;
  public static final int qzone_video_recommend_big_picture_pop_advertise = 2131302667;
  public static final int qzone_video_recommend_picture_text_pop_advertise = 2131302666;
  public static final int qzone_viewstub_feed_mood_entry_container = 2131303034;
  public static final int qzone_viewstub_header_banner = 2131303035;
  public static final int qzone_visit_icon = 2131297439;
  public static final int qzone_visit_normal = 2131301362;
  public static final int qzone_visit_super = 2131301363;
  public static final int qzone_widget_feed_recomm_bottom_view_more = 2131303862;
  public static final int qzonelayout = 2131296970;

  /**
   * The short ids in this range, such as radial, red, right and rotate, carry small values near
   * 2131296259. Ids like these can be shared with attribute or enum declarations, so renaming one
   * can affect more than a single layout.
   */
  public static final int radial = 2131296293;
  public static final int radioButton = 2131297911;
  public static final int radio_item = 2131301179;
  public static final int random_double_chat_ui = 2131298772;
  public static final int random_info_arc = 2131299057;
  public static final int random_multi_chat_ui = 2131298903;
  public static final int random_multi_stage = 2131298909;
  public static final int rapid_comment_other = 2131303481;
  public static final int rapid_comment_view = 2131302424;
  public static final int rapid_forward_btn = 2131302692;
  public static final int rapid_forward_container = 2131302691;
  public static final int rapid_forward_text = 2131302693;
  public static final int rateText = 2131301381;
  public static final int rate_attend = 2131300366;
  public static final int rate_paster = 2131301673;
  public static final int rating_bar = 2131300375;
  public static final int rawPhotoBtn = 2131299895;
  public static final int rawPhotoMask = 2131299897;
  public static final int raw_image = 2131298460;
  public static final int raward_opened_pop_container = 2131301256;
  public static final int rePassword = 2131303945;
  public static final int readCenterAuthorIcon = 2131303742;
  public static final int readCenterAuthorNickName = 2131303743;
  public static final int readProtocol = 2131303943;
  public static final int read_center_feed_Link = 2131303741;
  public static final int read_num = 2131299301;
  public static final int reader_item = 2131301176;
  /**
   * The four readinjoy_article_friend_header_icon ids below run 2131299366 to 2131299369 in step
   * with their numeric suffix. Other numbered groups do not always do this, so code that indexes
   * icons should look up each constant, not add an offset to the first.
   */
  public static final int readinjoy_article_divider = 2131299360;
  public static final int readinjoy_article_friend_header_icon1 = 2131299366;
  public static final int readinjoy_article_friend_header_icon2 = 2131299367;
  public static final int readinjoy_article_friend_header_icon3 = 2131299368;
  public static final int readinjoy_article_friend_header_icon4 = 2131299369;
  public static final int readinjoy_article_header = 2131299381;
  public static final int readinjoy_article_header_description = 2131299372;
  public static final int readinjoy_article_header_icon_v = 2131299424;
  public static final int readinjoy_article_header_icons = 2131299364;
  public static final int readinjoy_article_header_linear = 2131299421;
  public static final int readinjoy_article_header_linear2 = 2131299422;
  public static final int readinjoy_article_header_time = 2131299425;
  public static final int readinjoy_article_header_title = 2131299371;
  public static final int readinjoy_article_header_title_layout = 2131299423;
  public static final int readinjoy_article_last_read = 2131299380;
  public static final int readinjoy_article_last_read_layout = 2131299361;
  public static final int readinjoy_article_topic_header_icon = 2131299365;
  public static final int readinjoy_feeds_self_buddle_text = 2131296536;
  public static final int readinjoy_feeds_video_account_name = 2131296535;
  public static final int readinjoy_feeds_video_duration_count_down = 2131296533;
  public static final int readinjoy_feeds_video_feeds_footer = 2131296532;
  public static final int readinjoy_feeds_video_feeds_header = 2131296531;
  public static final int readinjoy_feeds_video_label = 2131296534;
  public static final int readinjoy_feeds_video_statu_btn = 2131296529;
  public static final int readinjoy_feeds_video_view = 2131296528;
  public static final int readinjoy_feeds_video_volume_view = 2131296530;
  public static final int readinjoy_image_layout = 2131299382;
  public static final int ready_go_wording = 2131300951;
  public static final int ready_text = 2131300933;
  public static final int reason = 2131297016;
  public static final int rec_feed_index_key = 2131296839;
  public static final int receive_msg_whenexit = 2131298339;
  public static final int receive_progressbar = 2131297778;
  public static final int receives_layout = 2131299787;
  public static final int receives_tip = 2131299786;
  public static final int receives_view = 2131299788;
  public static final int recentFile = 2131297425;
  public static final int recentFileItem = 2131299986;
  public static final int recentStructItem = 2131304165;
  public static final int recent_activity_item = 2131301175;
  public static final int recent_chat_list = 2131297653;
  public static final int recent_list = 2131300002;
  public static final int recent_list_chat = 2131297658;
  public static final int recent_list_mode = 2131297657;
  public static final int recent_member = 2131304093;
  public static final int recent_photos_select_grid_ll = 2131303387;
  public static final int recentnews = 2131297818;
  public static final int recom_header_close_icon = 2131303874;
  public static final int recom_header_down_boarder_line = 2131303875;
  public static final int recomm_action_area = 2131303860;
  public static final int recomm_action_button = 2131303861;
  public static final int recomm_action_remark = 2131303852;
  public static final int recomm_action_remark_temp = 2131303859;
  public static final int recomm_action_userlist_or_remark = 2131303858;
  public static final int recomm_add_friend = 2131297565;
  public static final int recomm_common_friend = 2131297563;
  public static final int recomm_header_bar = 2131303866;
  public static final int recomm_header_left_title = 2131303868;
  public static final int recomm_header_left_title_description = 2131303869;
  public static final int recomm_header_right_title = 2131303870;
  public static final int recomm_header_root = 2131303863;
  public static final int recomm_icon = 2131297561;
  public static final int recomm_list = 2131298019;
  public static final int recomm_name = 2131297562;
  public static final int recomm_signature = 2131297564;
  public static final int recomm_viewpager = 2131303061;
  public static final int recommend_btn = 2131297009;
  public static final int recommend_card_container = 2131302312;
  public static final int recommend_card_layout = 2131302309;
  public static final int recommend_err_iv = 2131297041;
  public static final int recommend_error_text = 2131298490;
  public static final int recommend_follow_lv = 2131297609;
  public static final int recommend_friend_card_in_container_jumping_tab_jump_button = 2131303891;
  public static final int recommend_friend_card_in_container_operating_layout = 2131303887;
  public static final int recommend_friends_card_close_icon = 2131303883;
  public static final int recommend_grid_view = 2131298489;
  public static final int recommend_header = 2131302311;
  public static final int recommend_icon = 2131302058;
  public static final int recommend_image = 2131298487;
  /**
   * The recommend_item ids for 0 through 4 are consecutive, 2131298709 to 2131298713. No rule here
   * keeps them consecutive after regeneration, so a loop should keep its own array of these
   * constants rather than compute id + i.
   */
  public static final int recommend_item_0 = 2131298709;
  public static final int recommend_item_1 = 2131298710;
  public static final int recommend_item_2 = 2131298711;
  public static final int recommend_item_3 = 2131298712;
  public static final int recommend_item_4 = 2131298713;
  public static final int recommend_list = 2131297010;
  public static final int recommend_pager = 2131297008;
  public static final int recommend_tag = 2131301811;
  public static final int recommend_text = 2131298488;
  public static final int recommend_title = 2131302059;
  public static final int recommend_video_list = 2131302659;
  public static final int record_container = 2131299761;
  public static final int record_page_desc_tv = 2131300614;
  public static final int record_progress_view = 2131300830;
  public static final int record_sound_iv = 2131299173;
  public static final int record_sound_panel = 2131299166;
  public static final int record_time = 2131300833;
  public static final int record_time_tv = 2131299171;
  public static final int recv_file_path = 2131297768;
  public static final int recvfinisbtn = 2131300538;
  /**
   * recyclerView and recycler_view are two separate ids, 2131301648 and 2131297100. They are not
   * aliases, and looking up a view with the wrong one finds a different view or nothing.
   */
  public static final int recyclerView = 2131301648;
  public static final int recycler_view = 2131297100;
  /**
   * The single-word ids red, right, rotate, rising_water and radial all sit in the low 2131296xxx
   * block, apart from the feature ids further on. Two fields differing only in case or separators
   * still resolve to different views.
   */
  public static final int red = 2131296284;
  public static final int redIcon = 2131299998;
  public static final int red_dot = 2131297298;
  public static final int red_dot1 = 2131297673;
  public static final int red_dot_layout = 2131301246;
  public static final int red_dot_num = 2131301247;
  public static final int redbagicon = 2131297502;
  public static final int reddotBtn = 2131299049;
  public static final int reddotFlag = 2131299048;
  public static final int redpocket_btn = 2131302689;
  public static final int redpocket_container = 2131302688;
  public static final int redpocket_popup_alert_button = 2131303179;
  public static final int redpocket_text = 2131302690;
  public static final int redpoint = 2131297913;
  public static final int redpoint_placeholder = 2131301729;
  public static final int redtest = 2131300401;
  public static final int redtouch_text_msg = 2131304352;
  public static final int refill = 2131299754;
  public static final int refresh = 2131297318;
  public static final int refreshVerify = 2131302330;
  public static final int refresh_arrow_view = 2131297647;
  public static final int refresh_image = 2131297319;
  public static final int refresh_msg_text = 2131297648;
  public static final int refresh_progress = 2131297129;
  public static final int refresh_text = 2131297320;
  public static final int refresh_time_text = 2131297649;
  public static final int refuse = 2131299823;
  public static final int reget = 2131303956;
  public static final int regionView = 2131300119;
  public static final int regist = 2131298147;
  public static final int register_btn = 2131298188;
  public static final int register_end_bar = 2131303930;
  public static final int register_end_module = 2131303934;
  public static final int register_end_title = 2131303928;
  public static final int register_hint = 2131302099;
  public static final int register_horizonal_progressbar = 2131302108;
  public static final int register_login_title = 2131298230;
  public static final int relation_authorInfovip = 2131303491;
  public static final int relativeItem = 2131298263;
  public static final int remain_count = 2131304287;
  public static final int remainder = 2131302816;
  public static final int remark = 2131297724;
  public static final int remark_nick = 2131304260;
  public static final int remind = 2131304008;
  public static final int remind_container = 2131304006;
  public static final int reminder_detail_title = 2131303969;
  public static final int renewals_tips_btn = 2131302369;
  public static final int renewals_tips_text = 2131302368;
  public static final int repeat_remind = 2131303970;
  public static final int replay = 2131303063;
  public static final int replay_btn = 2131302706;
  public static final int replayicon = 2131303057;
  public static final int replaytext = 2131303058;
  public static final int reply = 2131296678;
  public static final int reply_and_share_btn = 2131299295;
  public static final int reply_btn = 2131301411;
  public static final int reply_container = 2131299291;
  public static final int reply_item_container = 2131299293;
  public static final int reply_single_btn = 2131301408;
  public static final int report = 2131299386;
  public static final int request_info_et = 2131297047;
  public static final int request_info_txt = 2131297046;
  public static final int request_item_cell_from = 2131299815;
  public static final int request_item_cell_from_info = 2131299816;
  public static final int request_item_cell_operator_or_inviter = 2131299810;
  public static final int request_item_cell_operator_or_inviter_info = 2131299812;
  public static final int request_item_cell_operator_or_inviter_tips = 2131299811;
  public static final int request_item_cell_pub_account = 2131299817;
  public static final int request_item_cell_pub_account_info = 2131299819;
  public static final int request_item_cell_pub_account_name = 2131299818;
  public static final int request_item_cell_qqlevel = 2131299813;
  public static final int request_item_cell_qqlevel_info = 2131299814;
  public static final int request_loading = 2131304113;
  public static final int resend_btn = 2131298375;
  public static final int resend_verify_code = 2131300270;
  public static final int resnd_txt = 2131296712;
  public static final int restoreTitle = 2131299715;
  public static final int resultSummary = 2131303510;
  public static final int resultTitle = 2131303509;
  public static final int result_btn = 2131300191;
  public static final int result_frame_layout = 2131304100;
  public static final int result_item = 2131303501;
  public static final int result_layout = 2131297012;
  public static final int result_show = 2131300192;
  public static final int result_summary = 2131300253;
  public static final int result_text = 2131296895;
  public static final int resume_download_file = 2131296690;
  public static final int retmsg = 2131300044;
  public static final int retry_btn = 2131300076;
  public static final int retry_info = 2131302060;
  public static final int retry_view = 2131301505;
  public static final int retrylayout = 2131300042;
  public static final int return_btn = 2131297971;
  public static final int reupload = 2131296744;
  /**
   * Spellings such as rever_speed_icon, raward_opened_pop_container, reward_waring_tips_main and
   * resnd_txt are the exact resource names. Correcting the spelling here alone breaks the match
   * with whatever declares them, so rename both sides together.
   */
  public static final int rever_speed_icon = 2131300443;
  public static final int reward_auth_chkbox = 2131299845;
  public static final int reward_auth_info = 2131299846;
  public static final int reward_box = 2131301255;
  public static final int reward_box_pic = 2131301258;
  public static final int reward_btn_layout = 2131299843;
  public static final int reward_confirm = 2131301259;
  public static final int reward_cost = 2131299842;
  public static final int reward_end_icon = 2131299833;
  public static final int reward_hit_tip = 2131299838;
  public static final int reward_msg = 2131299832;
  public static final int reward_msg_lay = 2131299831;
  public static final int reward_opened_info = 2131301257;
  public static final int reward_pay_info = 2131299836;
  public static final int reward_pay_num = 2131299844;
  public static final int reward_punish_left_time = 2131299847;
  public static final int reward_rl_not_open = 2131301252;
  public static final int reward_rl_open = 2131301254;
  public static final int reward_waring_tips_main = 2131299839;
  public static final int reward_waring_tips_sub = 2131299840;
  public static final int rg_list_mode = 2131299197;
  public static final int rich_sign = 2131304263;
  public static final int right = 2131296259;
  public static final int rightArrow = 2131300016;
  public static final int rightCloud = 2131300954;
  public static final int rightLayout = 2131300023;
  public static final int rightPadding_placeHolder = 2131298388;
  public static final int right_array = 2131300090;
  public static final int right_arrow = 2131298599;
  public static final int right_arrow_icon = 2131304233;
  public static final int right_arrow_icon_super_owner = 2131304230;
  public static final int right_bottom = 2131296808;
  public static final int right_bottom_complete = 2131302015;
  public static final int right_bottom_panel = 2131302005;
  public static final int right_button = 2131299337;
  public static final int right_container = 2131297676;
  public static final int right_icon = 2131304234;
  public static final int right_image = 2131300111;
  public static final int right_overlay = 2131296303;
  public static final int right_placeholder = 2131303750;
  public static final int right_space = 2131304282;
  public static final int right_tab_dot = 2131302952;
  public static final int right_top = 2131296807;
  public static final int right_top_more_icon = 2131302012;
  public static final int right_top_panel = 2131302003;
  public static final int rightview = 2131300105;
  public static final int riji_video = 2131302394;
  public static final int rising_water = 2131296292;
  public static final int risk_info_arrow_right_selector = 2131298208;
  public static final int risk_info_desc = 2131302142;
  public static final int risk_info_dongtai = 2131298196;
  public static final int risk_info_dun = 2131298204;
  public static final int risk_info_gou = 2131298201;
  public static final int risk_info_guang = 2131298203;
  public static final int risk_info_i = 2131298202;
  public static final int risk_info_item_form = 2131302141;
  public static final int risk_info_item_layout = 2131302140;
  public static final int risk_info_linear = 2131298195;
  public static final int risk_info_neiyuan = 2131298198;
  public static final int risk_info_qie = 2131298200;
  public static final int risk_info_scanning = 2131298207;
  public static final int risk_info_scroll_view = 2131298194;
  public static final int risk_info_summary = 2131298206;
  public static final int risk_info_tiptext_layout = 2131298205;
  public static final int risk_info_waiyuan = 2131298197;
  public static final int risk_info_yuan = 2131298199;
  public static final int rlCommenTitle = 2131297254;
  public static final int rlCommenTitleWrap = 2131300460;
  public static final int rlCommenTitle_bg = 2131297289;
  public static final int rlCustomCommenTitle = 2131300060;
  public static final int rlRight2 = 2131297670;
  public static final int rlSystemMsg = 2131299240;
  public static final int rlTitleBtnRight = 2131297299;
  public static final int rl_action = 2131303961;
  public static final int rl_add_or_fellow = 2131298120;
  public static final int rl_banner_count_down_container = 2131302353;
  public static final int rl_base_info = 2131297214;
  public static final int rl_brag_frame = 2131298685;
  public static final int rl_btn = 2131301025;
  public static final int rl_btn_text = 2131301026;
  public static final int rl_content = 2131299439;
  public static final int rl_delete = 2131297640;
  public static final int rl_group = 2131297055;
  public static final int rl_hongbao = 2131300687;
  public static final int rl_hongbao_content = 2131300685;
  public static final int rl_init_loading = 2131301065;
  public static final int rl_input = 2131301059;
  public static final int rl_member = 2131297642;
  public static final int rl_middle_share = 2131298719;
  public static final int rl_pk_frame = 2131298690;
  public static final int rl_profile_info = 2131298156;
  public static final int rl_recommend_troop_list = 2131299586;
  public static final int rl_remark = 2131297053;
  public static final int rl_root = 2131297042;
  public static final int rl_search_loading = 2131301067;
  public static final int rl_select_all = 2131301490;
  /**
   * rl_speedpicker_container (2131296674) and rl_speedpiker_container (2131301926) differ by one
   * letter and have different values. Each one refers to its own view, so they cannot be swapped.
   */
  public static final int rl_speedpicker_container = 2131296674;
  public static final int rl_speedpiker_container = 2131301926;
  public static final int rl_storylist_text = 2131301858;
  public static final int rl_summary = 2131301020;
  public static final int rl_tab_bar = 2131299196;
  public static final int rl_time_info = 2131300985;
  public static final int rl_tips = 2131301056;
  public static final int rl_title_bar = 2131297001;
  public static final int rl_title_left_bar = 2131297259;
  public static final int rl_title_right_bar = 2131296882;
  public static final int rl_title_title_bar = 2131297255;
  public static final int rl_toolbar = 2131298720;
  public static final int rl_topline = 2131298176;
  public static final int rl_user_info = 2131302028;
  public static final int rl_wording_tips = 2131302065;
  public static final int roll_comment_view = 2131302032;
  public static final int room_bkg = 2131301760;
  /**
   * root, rootLayout, rootParent, rootView, root_container, root_layout, root_layout_activity,
   * root_view and rootlp each have their own value. A layout that uses one name will not be found
   * by a lookup with another.
   */
  public static final int root = 2131297000;
  public static final int rootLayout = 2131298439;
  public static final int rootParent = 2131298090;
  public static final int rootView = 2131300451;
  public static final int root_container = 2131301197;
  public static final int root_layout = 2131298555;
  public static final int root_layout_activity = 2131298559;
  public static final int root_view = 2131296896;
  public static final int rootlp = 2131301569;
  /**
   * rope1 and rope2 are consecutive, 2131300957 and 2131300958, like the scroll_view1 and
   * scroll_view2 pair below. That pairing comes from generation order and is not a contract to
   * rely on.
   */
  public static final int rope1 = 2131300957;
  public static final int rope2 = 2131300958;
  public static final int rotate = 2131296291;
  public static final int rotate_header_recycler_view = 2131301804;
  public static final int round_corner_mask = 2131299288;
  public static final int round_progress = 2131299769;
  public static final int route_btn = 2131301488;
  public static final int route_layout = 2131301483;
  public static final int rowHeight = 2131296826;
  public static final int rricon = 2131297495;
  public static final int rubbish_layout = 2131301507;
  public static final int saoyisao_layout = 2131300488;
  public static final int saoyisaobtn = 2131300497;
  public static final int saoyisaoinit = 2131300492;
  public static final int saoyisaopausetext = 2131300499;
  public static final int saoyisaotext = 2131300498;
  public static final int save_btn = 2131300642;
  public static final int save_layout = 2131301978;
  public static final int save_pendant_btn = 2131302154;
  public static final int sayhelloicon = 2131301249;
  public static final int scan_ar_container = 2131299581;
  public static final int scan_ar_icon = 2131299582;
  public static final int scan_ar_text = 2131299583;
  public static final int scan_qr_container = 2131299578;
  public static final int scan_qr_icon = 2131299579;
  public static final int scan_qr_text = 2131299580;
  public static final int scan_qr_tv = 2131301119;
  public static final int scan_qr_tv_2 = 2131301120;
  public static final int scaner_loadingTips = 2131299585;
  public static final int scaner_loadingbar = 2131299584;
  public static final int scanfu_debug_switch = 2131302396;
  public static final int scannerDescription = 2131298930;
  public static final int scannerView = 2131298928;
  public static final int scanprogressbar = 2131301280;
  public static final int scene_list = 2131301986;
  public static final int scene_name = 2131301984;
  public static final int schedual_time_text = 2131303413;
  public static final int schedule_alarm_switch = 2131304009;
  public static final int schedule_arrow = 2131303997;
  public static final int schedule_begin_date = 2131303998;
  public static final int schedule_detail_alarm_switch = 2131303971;
  public static final int schedule_end_date = 2131304000;
  public static final int schedule_itemMengban = 2131303987;
  public static final int schedule_list_item_button_cancel = 2131303989;
  public static final int schedule_list_item_button_del = 2131303988;
  public static final int schedule_new_layout = 2131303994;
  public static final int schedule_scrollview = 2131303964;
  public static final int school_edit = 2131301217;
  public static final int school_layout = 2131301216;
  /**
   * screenShotSettingSwitch, screenshot and screenshot_image are three distinct ids with no shared
   * numeric pattern.
   */
  public static final int screenShotSettingSwitch = 2131297201;
  public static final int screen_center = 2131300956;
  public static final int screenshot = 2131304030;
  public static final int screenshot_image = 2131298593;
  public static final int scroll = 2131297730;
  public static final int scrollAreaLayout = 2131298138;
  public static final int scrollView = 2131297415;
  public static final int scroll_container = 2131301321;
  /**
   * scroll_down (2131296299) and scroll_up (2131296298) sit in the low block with the other short
   * ids, away from the scroll view ids in the 2131297xxx range and above.
   */
  public static final int scroll_down = 2131296299;
  public static final int scroll_frame_list_view = 2131304032;
  public static final int scroll_frame_range_select_view = 2131304034;
  public static final int scroll_layout = 2131297731;
  public static final int scroll_root_view = 2131298232;
  public static final int scroll_up = 2131296298;
  public static final int scroll_view = 2131297485;
  public static final int scroll_view1 = 2131297524;
  public static final int scroll_view2 = 2131297526;
  public static final int scrollv1 = 2131297920;
  public static final int scrollview = 2131296829;
  public static final int sdcardFile = 2131300035;
  public static final int searchList = 2131298586;
  /**
   * search_Icon keeps an uppercase letter after the underscore. Resource names are case-sensitive,
   * so this field and any lowercase variant would be different names.
   */
  public static final int search_Icon = 2131298396;
  public static final int search_bar = 2131298323;
  public static final int search_box = 2131298585;
  public static final int search_btn = 2131296889;
  public static final int search_btn_layout = 2131301790;
  public static final int search_c2c = 2131298255;

}
