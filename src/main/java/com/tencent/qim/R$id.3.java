package com.tencent.qim;

/**
 * Generated resource ids for view elements.
 */
public final class R$id {

  /**
   * These values are compile-time constants, so javac copies them into every class that reads
   * them. If an id changes, all callers must be rebuilt together with this class, or they will
   * keep looking up the old number.
   */
  public static final int qvip_pay_wallet_message_text = 2131296773;
  public static final int qvip_pay_wallet_payment_tag = 2131302341;
  /**
   * Ids are matched only by value, never by field name, so renaming a field does not change which
   * view it finds.
   */
  public static final int qvip_pay_wallet_qcard_num_redtouch = 2131302344; //红点
  public static final int qvip_pay_wallet_qcard_redtouch = 2131302346;
  public static final int qvip_pay_wallet_qcard_tag = 2131302345;
  /**
   * The root id and the views under it are looked up separately. A lookup returns null when the id
   * is not in the inflated hierarchy, for example after a layout change removes that view.
   */
  public static final int qvip_pay_wallet_root = 2131302216;
  public static final int qvip_pay_wallet_scroll_layout = 2131302347;
  /**
   * Ids that sit far apart in value can still be used in the same screen. The numbers carry no
   * grouping or ordering that code may rely on.
   */
  public static final int qvip_profile_nophoto_frame = 2131298455;

  public static final int qwallet_transparent_image = 2131302364;

  public static final int qz_advice_video_h5_webview = 2131302712;
  /**
   * The progress bar id is one less than its webview's id. That closeness comes from how ids were
   * assigned, so code must not compute one id from the other.
   */
  public static final int qz_advice_video_h5_webview_progress_bar = 2131302711;

  public static final int qz_at_in_edit = 2131303077;
  public static final int qz_base_banner_forward_selector = 2131302907;
  public static final int qz_base_banner_icon_area = 2131302904;
  public static final int qz_base_banner_text = 2131302906;
  public static final int qz_base_banner_text_area = 2131302905;

  public static final int qz_btn_send = 2131303150;
  public static final int qz_comment_layout = 2131303141;

  public static final int qz_detail_blog_h5_webview = 2131302955;

  public static final int qz_emo_ed_panel = 2131302422;
  public static final int qz_emo_icon = 2131303076;
  public static final int qz_fed_action_other = 2131302421;
  public static final int qz_feed_head_container = 2131303036;
  public static final int qz_font_icon = 2131303143;

  public static final int qz_forandcom_icon = 2131303147;
  public static final int qz_forwardcom_hint = 2131303146;

  public static final int qz_friend_video_event_guide_banner = 2131303042;
  public static final int qz_grid_menu_naming_adv_container = 2131303453;
  public static final int qz_grid_menu_naming_adv_picture = 2131303454;
  public static final int qz_input = 2131303148;
  public static final int qz_item_photo_category_arrow_iv = 2131303164;
  public static final int qz_item_photo_category_header_iv = 2131303162;
  public static final int qz_item_photo_category_name_tv = 2131303163;
  public static final int qz_item_photo_category_number_tv = 2131303165;
  public static final int qz_item_photo_category_photo_block = 2131303166;
  public static final int qz_livevideo_banner = 2131303038;
  public static final int qz_offline_tips = 2131303423;
  public static final int qz_operate_ads_banner = 2131303039;

  public static final int qz_operate_ads_banner_new = 2131303040;
  public static final int qz_photo_category_empty_btn = 2131303241;
  public static final int qz_photo_category_empty_hint1 = 2131303239;
  public static final int qz_photo_category_empty_hint2 = 2131303240;
  public static final int qz_photo_category_empty_page = 2131303237;
  public static final int qz_photo_category_empty_pic = 2131303238;
  public static final int qz_photos_local_event_guide_banner = 2131303041;
  public static final int qz_pic_icon = 2131303142;
  public static final int qz_private_area = 2131303144;
  public static final int qz_private_icon = 2131303145;
  public static final int qz_top_banner_container = 2131302522;
  /**
   * A view stub and the view it inflates have two separate ids. Before the stub is inflated, only
   * this stub id resolves. Afterwards, only the container id at 66 resolves, because the stub
   * removes itself from the hierarchy.
   */
  public static final int qz_top_banner_container_view_stub = 2131303065;

  public static final int qz_top_banner_mask = 2131302517;

  public static final int qz_top_timeline_titlebar = 2131302519;
  /**
   * Same rule as the banner stub: look up the stub id before inflation and the titlebar id at 71
   * after it.
   */
  public static final int qz_top_timeline_titlebar_stub = 2131302520;

  public static final int qz_top_transparent_titlebar = 2131302516;

  public static final int qz_top_transparent_titlebar_container = 2131302518;

  public static final int qz_topic_sync_qzone = 2131303151;

  public static final int qz_video_webview_progress_bar = 2131302911;

  public static final int qz_web_view_banner_viewstub = 2131303043;
  /**
   * Field names match the android:id names in the XML exactly, including their mixed camelCase.
   * Renaming the XML id renames this field and breaks callers at compile time.
   */
  public static final int qzoneMonthTv = 2131296972;
  public static final int qzonePermissionSetting = 2131301323;
  public static final int qzoneTodayTv = 2131296971;
  public static final int qzone_activity_user_info_item_dot = 2131302580;
  public static final int qzone_activity_user_info_item_forward = 2131302579;
  public static final int qzone_activity_user_info_item_icon = 2131302577;
  public static final int qzone_activity_user_info_item_name = 2131302578;
  public static final int qzone_activity_user_info_item_reminder = 2131302581;
  public static final int qzone_activity_user_info_item_reminder_img = 2131302583;
  public static final int qzone_activity_user_info_item_reminder_text = 2131302582;
  public static final int qzone_add_event_tag_activity_custom_title_bar_input = 2131302429;
  public static final int qzone_add_event_tag_activity_custom_title_bar_input_line = 2131302430;
  public static final int qzone_add_event_tag_activity_custom_title_bar_linear_layout = 2131302428;
  public static final int qzone_add_event_tag_search_tag_listview = 2131302432;
  public static final int qzone_add_event_tag_select_tag_listview = 2131302431;
  public static final int qzone_album_big_photo_iv = 2131302719;
  public static final int qzone_album_big_photo_view = 2131303154;

  public static final int qzone_album_create_album_privacy_arrow = 2131302809;
  /**
   * The album header has four alternative stubs, one per album style. Usually only the stub that
   * has been inflated gives a view, and the other stub ids keep pointing to unexpanded stubs.
   */
  public static final int qzone_album_header_lovers_viewstub = 2131302614;
  public static final int qzone_album_header_normal_viewstub = 2131302611;
  public static final int qzone_album_header_parenting_viewstub = 2131302612;
  public static final int qzone_album_header_travel_viewstub = 2131302613;
  public static final int qzone_album_love_wave = 2131302744;
  public static final int qzone_album_lovers_bg_icon = 2131303155;
  public static final int qzone_album_lovers_date_show_tv = 2131302866;
  public static final int qzone_album_lovers_date_time = 2131302865;
  public static final int qzone_album_lovers_days_rl = 2131302864;
  public static final int qzone_album_lovers_female_avatar = 2131302868;
  public static final int qzone_album_lovers_headerdays_ll = 2131302862;
  public static final int qzone_album_lovers_headerdays_tv = 2131302863;
  public static final int qzone_album_lovers_male_avatar = 2131302867;
  public static final int qzone_album_lovers_photo_bg_ll = 2131303167;
  public static final int qzone_album_lovers_photo_bg_view = 2131303153;
  /**
   * This name lacks the album prefix, so it sorts apart from the related lover-album ids above it.
   * Its value still lies in the same range, and the order of declarations has no effect.
   */
  public static final int qzone_lovers_photolist_tail_iv = 2131303157;

  public static final int qzone_lovers_photolist_tail_rl = 2131303156;

  public static final int qzone_album_module_create_album_invite_sharing_owner_desc = 2131302805;
  public static final int qzone_album_module_create_album_invite_sharing_owner_title = 2131302804;
  public static final int qzone_album_module_create_album_share_owners_grid_view = 2131302806;
  public static final int qzone_album_module_photo_list_header_love_album_title = 2131302743;
  public static final int qzone_album_module_sharing_owner_grid_item_avatar_icon = 2131302812;
  public static final int qzone_album_module_sharing_owner_grid_item_remark_name = 2131302814;
  public static final int qzone_album_module_sharing_owner_grid_item_status_icon = 2131302813;
  public static final int qzone_album_no_shoot_time_ll = 2131302885;
  public static final int qzone_album_photo_view_group_ll = 2131302610;
  public static final int qzone_album_rights_iv = 2131302754;
  public static final int qzone_album_rights_tv = 2131302739;
  public static final int qzone_album_rights_visitors_ll = 2131302764;
  public static final int qzone_album_tab_albumlist_albumcount = 2131302715;
  public static final int qzone_album_tab_albumlist_photocount = 2131302716;
  public static final int qzone_album_tab_albumlist_videocount = 2131302717;
  public static final int qzone_album_tab_count_ll = 2131302714;
  public static final int qzone_album_tab_name = 2131302853;
  public static final int qzone_album_tab_shadow = 2131302854;
  public static final int qzone_album_tab_title = 2131302713;
  public static final int qzone_album_theme_love_iv = 2131302793;
  public static final int qzone_album_theme_love_rl = 2131302792;
  public static final int qzone_album_theme_normal_iv = 2131302787;
  public static final int qzone_album_theme_normal_rl = 2131302786;
  public static final int qzone_album_theme_parent_iv = 2131302789;
  public static final int qzone_album_theme_parent_rl = 2131302788;
  public static final int qzone_album_theme_travel_iv = 2131302791;
  public static final int qzone_album_theme_travel_red_dot = 2131302794;
  public static final int qzone_album_theme_travel_rl = 2131302790;
  public static final int qzone_album_travel_bg_icon_stamp = 2131303168;
  public static final int qzone_album_travel_cell_day_title = 2131302894;
  public static final int qzone_album_travel_cell_showtime_layout = 2131302893;
  public static final int qzone_album_travel_cell_showtime_poi_layout = 2131302892;
  public static final int qzone_album_travel_cell_upload_person_bar = 2131302899;
  public static final int qzone_album_travel_custom_text_id = 2131296858;
  public static final int qzone_canvas_panorama_image_view = 2131302916;
  public static final int qzone_canvasad_btn = 2131302918;
  public static final int qzone_canvasad_btn_container = 2131302917;
  public static final int qzone_cover_avatar_facade = 2131302456;
  public static final int qzone_cover_avatar_qboss = 2131303031;
  public static final int qzone_cover_avatar_vip = 2131302457;
  public static final int qzone_cover_avatar_widget = 2131302455;
  /**
   * A stub id like this one finds nothing once the stub has been inflated. Keep a reference to the
   * inflated view instead of looking up this id again.
   */
  public static final int qzone_cover_bubble_stub = 2131303032;
  /**
   * This id has a much lower value than its neighbours. That has no meaning at runtime, so it does
   * not mark the id as global or shared.
   */
  public static final int qzone_cover_container_id = 2131296351;
  public static final int qzone_cover_red_pocket_icon = 2131302530;

  public static final int qzone_cover_widget_decorator = 2131302529;
  public static final int qzone_create_album_album_arrow_line = 2131302796;
  public static final int qzone_create_album_album_type_layout = 2131302785;
  public static final int qzone_create_album_album_type_title = 2131302784;
  public static final int qzone_create_album_arrow_icon_under_baby_type = 2131302797;
  public static final int qzone_create_album_arrow_icon_under_love_type = 2131302799;
  public static final int qzone_create_album_arrow_icon_under_travel_type = 2131302798;
  public static final int qzone_create_album_arrows_below_album_type_layout = 2131302795;
  public static final int qzone_create_album_special_day = 2131302803;
  public static final int qzone_create_album_special_day_arrow = 2131302802;
  public static final int qzone_create_album_special_day_layout = 2131302800;
  public static final int qzone_create_album_special_day_title = 2131302801;
  public static final int qzone_detail_panel_concern = 2131296853;
  public static final int qzone_detail_panel_disintrested = 2131296848;
  public static final int qzone_detail_panel_edit = 2131296845;
  public static final int qzone_detail_panel_favorite = 2131296852;
  public static final int qzone_detail_panel_feedtop = 2131296851;
  public static final int qzone_detail_panel_hide_feeds = 2131296850;
  public static final int qzone_detail_panel_invisible_feed = 2131296849;
  public static final int qzone_detail_panel_quote = 2131296855;
  public static final int qzone_detail_panel_report = 2131296847;
  public static final int qzone_detail_panel_unconcern = 2131296854;
  public static final int qzone_detail_rapidcomment_container = 2131302962;
  public static final int qzone_dialog_face = 2131302729;
  public static final int qzone_dialog_input_nickname = 2131302730;
  public static final int qzone_emo_container = 2131302423;

  public static final int qzone_emoji_delete = 2131296352;

  public static final int qzone_emoji_fenge = 2131296353;
  public static final int qzone_entry_iv = 2131298015;
  public static final int qzone_entry_view = 2131298014;
  public static final int qzone_event_group_root = 2131303524;
  public static final int qzone_event_tag_feed_custom_commen_title_add = 2131302972;
  public static final int qzone_event_tag_feed_custom_commen_title_share = 2131302973;
  public static final int qzone_feed_commwidget_container = 2131303003;
  public static final int qzone_feed_commwidget_count = 2131303006;
  public static final int qzone_feed_commwidget_hide_btn = 2131303007;
  public static final int qzone_feed_commwidget_image = 2131303004;
  /**
   * For a stub like this, the inflated content is reached through its own ids (201 to 207 range).
   * The stub id only works until inflation.
   */
  public static final int qzone_feed_commwidget_stub = 2131302521;
  public static final int qzone_feed_commwidget_text = 2131303005;
  public static final int qzone_feed_event_widget_stub = 2131302523;
  public static final int qzone_feed_eventwidget_bubble_text = 2131303015;
  public static final int qzone_feed_eventwidget_container_layout = 2131303012;
  public static final int qzone_feed_eventwidget_image = 2131303017;
  public static final int qzone_feed_eventwidget_image_container = 2131303016;
  public static final int qzone_feed_eventwidget_layout = 2131303014;
  public static final int qzone_feed_eventwidget_rope = 2131303013;
  public static final int qzone_feed_eventwidget_text = 2131303018;
  public static final int qzone_feed_list_slide_out_video_capture_view = 2131303064;
  public static final int qzone_feed_noread = 2131303047;
  public static final int qzone_feed_noreadcount = 2131303048;
  public static final int qzone_flash_nickname_check = 2131302648;

  public static final int qzone_font_tab_tv = 2131303070;
  public static final int qzone_foot_banner = 2131302524;
  public static final int qzone_forward_activity = 2131302652;
  public static final int qzone_friendship_container = 2131302528;

  public static final int qzone_friendship_score = 2131302932;

  /**
   * This id exists in the generated set like any other. Including it costs only one int constant
   * whether or not any layout is inflated that uses it.
   */
  public static final int qzone_gamebar_noreadcount_test = 2131296859;

  public static final int qzone_gif_recommend_root_view = 2131303551;
  public static final int qzone_gomyfeed = 2131303044;
  public static final int qzone_goods_container = 2131303050;
  public static final int qzone_grid_create_album = 2131303205;
  public static final int qzone_guide_bubble_arrow = 2131296857;
  public static final int qzone_guide_bubble_txt = 2131296856;
  public static final int qzone_header_passive_user_icon = 2131303046;
  /**
   * An id is just a view lookup key, even when its name refers to something other than a view.
   * Code must look it up in the layout that declares it.
   */
  public static final int qzone_hook_so = 2131302399;
  public static final int qzone_item_day_tv = 2131302877;
  public static final int qzone_item_month_tv = 2131302876;
  public static final int qzone_item_year_tv = 2131302875;
  public static final int qzone_listview_layout = 2131302957;
  public static final int qzone_live_video_download_iv = 2131303183;

  public static final int qzone_live_view_photo_cover = 2131296350;

  public static final int qzone_local_guide_banner_root = 2131303530;
  public static final int qzone_local_picture_viewer_back_tv = 2131303319;
  public static final int qzone_local_picture_viewer_bottom_rl = 2131303321;
  public static final int qzone_local_picture_viewer_page_num_tv = 2131303320;
  public static final int qzone_local_picture_viewer_top_bar_layout = 2131303318;
  public static final int qzone_love_album_no_shoot_time_bg_layout = 2131302607;
  public static final int qzone_love_album_no_shoot_time_photo_area_layout = 2131302606;
  public static final int qzone_love_album_no_shoot_time_photo_bg = 2131302608;
  public static final int qzone_love_album_no_shoot_time_photo_bg_icon = 2131302609;
  public static final int qzone_mood_container = 2131303376;
  public static final int qzone_more_menu_delete = 2131296846;
  public static final int qzone_more_operation_item_icon = 2131303118;
  public static final int qzone_more_operation_item_new = 2131303119;
  public static final int qzone_more_operation_item_text = 2131303120;
  public static final int qzone_open_vip_button = 2131303643;
  public static final int qzone_open_vip_diamond = 2131302650;
  public static final int qzone_open_vip_frame = 2131302649;
  public static final int qzone_open_vip_text = 2131302651;

  public static final int qzone_operation_frame = 2131302646;
  public static final int qzone_passive_feed_bubble = 2131303194;
  public static final int qzone_passive_feed_bubble_avatar_first = 2131303196;
  public static final int qzone_passive_feed_bubble_avatar_layout = 2131303195;
  public static final int qzone_passive_feed_bubble_avatar_second = 2131303197;
  public static final int qzone_passive_feed_bubble_avatar_third = 2131303198;
  public static final int qzone_passive_feed_bubble_banner_layout = 2131303193;
  /**
   * The bubble banner stub and the banner layout it produces (270) have different ids. After
   * inflation, use 270 or the returned view.
   */
  public static final int qzone_passive_feed_bubble_banner_stub = 2131303037;
  public static final int qzone_passive_feed_bubble_unreadcount = 2131303199;
  public static final int qzone_passive_feed_bubble_white_line = 2131303200;
  public static final int qzone_permission_ll = 2131297057;
  public static final int qzone_permission_tips = 2131297222;
  public static final int qzone_photo_bubble_banner = 2131303066;

  public static final int qzone_photo_group_detail_page_list_view = 2131303308;
  public static final int qzone_photo_group_detail_page_title_bar_container = 2131303310;
  public static final int qzone_photo_group_detail_page_upload = 2131303309;
  public static final int qzone_photo_group_event_banner_special_background = 2131303556;
  /**
   * Item views in lists reuse these ids in every row. Look them up on the row's own view, not on
   * the activity, or the first row's view will be returned.
   */
  public static final int qzone_photo_group_item_close = 2131303132;
  public static final int qzone_photo_group_item_date = 2131303130;
  public static final int qzone_photo_group_item_image = 2131303126;
  public static final int qzone_photo_group_item_image_count = 2131303129;
  public static final int qzone_photo_group_item_special_image = 2131303133;
  public static final int qzone_photo_group_item_title = 2131303127;
  public static final int qzone_photo_group_item_type_icon = 2131303128;
  public static final int qzone_photo_group_item_upload_photo = 2131303131;
  public static final int qzone_photo_group_sub_title = 2131303135;
  public static final int qzone_photo_list_interacting_bar_comment_number = 2131303316;
  public static final int qzone_photo_list_interacting_bar_forward_number = 2131303466;
  public static final int qzone_photo_list_interacting_bar_praise_number = 2131303314;
  public static final int qzone_photo_list_love_album_header_description = 2131302841;
  public static final int qzone_photo_list_love_album_header_left_avatar = 2131302836;
  public static final int qzone_photo_list_love_album_header_love_time = 2131302838;
  public static final int qzone_photo_list_love_album_header_love_time_prefix = 2131302837;
  public static final int qzone_photo_list_love_album_header_love_time_suffix = 2131302839;
  public static final int qzone_photo_list_love_album_header_right_avatar = 2131302840;
  public static final int qzone_photo_list_love_album_header_rl = 2131302835;
  public static final int qzone_photo_list_love_album_header_upload_button_layout = 2131302842;
  public static final int qzone_photo_list_love_album_header_upload_text = 2131302843;
  public static final int qzone_photo_list_lover_album_header = 2131302745;
  public static final int qzone_photolist_bg = 2131303260;
  public static final int qzone_player_avatar_container = 2131303354;
  public static final int qzone_player_back_btn = 2131303353;
  public static final int qzone_player_back_text = 2131303367;
  public static final int qzone_player_canvas_play_pause_area = 2131303360;
  public static final int qzone_player_canvas_play_stop_media_control_button = 2131303349;
  public static final int qzone_player_canvas_video_total_traffic_text = 2131303361;
  public static final int qzone_player_canvas_voice_media_control_button = 2131303362;
  public static final int qzone_player_close_video_btn = 2131303352;
  public static final int qzone_player_duration = 2131303345;
  public static final int qzone_player_feed_time = 2131303356;
  public static final int qzone_player_full_screen_btn = 2131303347;
  public static final int qzone_player_header_layout = 2131303351;
  public static final int qzone_player_loading = 2131303368;
  public static final int qzone_player_mediacontroller_progress = 2131303344;
  public static final int qzone_player_more_btn = 2131303357;
  public static final int qzone_player_nickname = 2131303355;
  public static final int qzone_player_operation_upper_shadow = 2131303350;
  public static final int qzone_player_original_video_btn = 2131303358;
  public static final int qzone_player_play_pause_btn = 2131303359;
  public static final int qzone_player_switch_landscape_btn = 2131303346;
  public static final int qzone_player_switch_on_off_btn = 2131303348;
  public static final int qzone_player_time_current = 2131303343;
  public static final int qzone_player_title_bar = 2131303366;
  /**
   * The surface and its container have separate ids. Size or visibility changes meant for the
   * whole player area belong on the container id.
   */
  public static final int qzone_player_video_surface = 2131303365;
  public static final int qzone_player_video_surface_container = 2131303364;
  public static final int qzone_plus_close = 2131296355;
  public static final int qzone_plus_line0 = 2131296356;
  public static final int qzone_plus_reminder = 2131296354;
  public static final int qzone_preview_avatar = 2131302641;
  public static final int qzone_preview_des_label = 2131302645;
  public static final int qzone_preview_diamond = 2131302643;
  public static final int qzone_preview_frame = 2131302639;
  public static final int qzone_preview_info = 2131302640;
  public static final int qzone_preview_nickname = 2131302642;
  public static final int qzone_preview_time = 2131302644;
  public static final int qzone_publish_mood_show_event_tag_info_bar_desc = 2131303420;
  public static final int qzone_publish_mood_show_event_tag_info_bar_image = 2131303418;
  public static final int qzone_publish_mood_show_event_tag_info_bar_title = 2131303419;
  public static final int qzone_recommend_photo_gif_play_view = 2131303552;
  public static final int qzone_recommend_photo_gif_preview_btn = 2131303554;
  public static final int qzone_recommend_photo_gif_recommond_place = 2131303553;
  public static final int qzone_remind_fee_bt_layout = 2131303574;
  public static final int qzone_remind_fee_close = 2131303576;
  public static final int qzone_remind_fee_text = 2131303575;
  public static final int qzone_search_event_tag_view_desc = 2131303497;
  public static final int qzone_search_event_tag_view_title = 2131303496;
  public static final int qzone_select_historical_event_tag_view_title = 2131303504;
  public static final int qzone_select_history_event_tag_listview_header_view_delete = 2131303506;
  public static final int qzone_select_history_event_tag_listview_header_view_tag = 2131303505;
  public static final int qzone_shuoshuo_add_gif = 2131303439;
  public static final int qzone_shuoshuo_add_picture = 2131303441;
  public static final int qzone_shuoshuo_at = 2131303440;
  public static final int qzone_shuoshuo_font = 2131303442;

  public static final int qzone_shuoshuo_timer = 2131303412;

  public static final int qzone_shuoshuo_timer_layout = 2131303411;
  public static final int qzone_super_font_tab_tv = 2131303071;
  public static final int qzone_upload_quality_image_quality_container = 2131303589;
  public static final int qzone_upload_quality_image_quality_title = 2131303588;
  public static final int qzone_upload_quality_video_normal_check = 2131303607;
  public static final int qzone_upload_quality_video_normal_quality_container = 2131303606;
  public static final int qzone_upload_quality_video_quality_container = 2131303605;
  public static final int qzone_upload_quality_video_quality_title = 2131303604;
  public static final int qzone_upload_quality_video_raw_check = 2131303609;
  public static final int qzone_upload_quality_video_raw_quality_container = 2131303608;
  /**
   * This is the last id in the class. Adding ids in the XML will shift values assigned here, which
   * is one more reason never to store these numbers outside the running app.
   */
  public static final int qzone_upload_server_ip = 2131303637;
}
