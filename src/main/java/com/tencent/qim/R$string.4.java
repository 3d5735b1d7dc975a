package com.tencent.qim;

// This file is an excerpt of the R.string resource-id class. It declares integer constants
// that map string resource names, mostly the qav_* and qb_* groups, to their resource ids.
public final class R$string {
  /**
   * Each id follows the Android resource id layout: the top byte (0x7f) is the app package, the
   * next byte (0x0a) is the resource type, and the low 16 bits are the entry index. So 0x7f0a0424
   * is entry 0x0424 within this type, and every constant here shares the 0x7f0a prefix.
   */
  public static final int qav_lightalk_download=0x7f0a0424;
  public static final int qav_lightalk_download_acc=0x7f0a0425;
  public static final int qav_lightalk_receive_invite=0x7f0a0421;
  public static final int qav_lightalk_request=0x7f0a0422;
  public static final int qav_lightalk_user=0x7f0a0423;
  /**
   * Names are used exactly as the resource files spell them. Renaming a constant here without
   * renaming the resource breaks lookups by name and references from XML.
   */
  public static final int qav_lock_accept_txt=0x7f0a03a1;
  public static final int qav_lock_hangup=0x7f0a039f;
  public static final int qav_lock_ignore=0x7f0a03a0;
  public static final int qav_lock_screen_audio=0x7f0a0327;
  public static final int qav_lock_screen_multi=0x7f0a0328;
  public static final int qav_lock_screen_video=0x7f0a0326;
  /**
   * The numbered suffixes _1 to _6 are separate resources with consecutive ids, 0x0405 to 0x040a.
   * Code that picks one by arithmetic on the id relies on that contiguity, which regeneration does
   * not guarantee.
   */
  public static final int qav_manager_forbidden_content_1=0x7f0a0405;
  public static final int qav_manager_forbidden_content_2=0x7f0a0406;
  public static final int qav_manager_forbidden_content_3=0x7f0a0407;
  public static final int qav_manager_forbidden_content_4=0x7f0a0408;
  public static final int qav_manager_forbidden_content_5=0x7f0a0409;
  public static final int qav_manager_forbidden_content_6=0x7f0a040a;
  public static final int qav_mic_order=0x7f0a03e8;
  public static final int qav_msg_device_permission_ok=0x7f0a040d;
  public static final int qav_msg_low_memory=0x7f0a040b;
  /**
   * The spelling in qav_msg_no_camera_permision is part of the resource name itself. Java
   * references and resource lookups must use it unchanged.
   */
  public static final int qav_msg_no_camera_permision=0x7f0a040e;
  public static final int qav_msg_no_camera_permision_title=0x7f0a0410;
  public static final int qav_msg_no_come_from_circle=0x7f0a0419;
  public static final int qav_msg_no_come_from_contacts=0x7f0a0418;
  public static final int qav_msg_no_come_from_date=0x7f0a041b;
  public static final int qav_msg_no_come_from_discuss=0x7f0a0416;
  public static final int qav_msg_no_come_from_double_video_meeting=0x7f0a041c;
  public static final int qav_msg_no_come_from_group=0x7f0a0417;
  public static final int qav_msg_no_come_from_nearby=0x7f0a041a;
  public static final int qav_msg_no_mic_permision=0x7f0a040f;
  public static final int qav_msg_no_mic_permision_title=0x7f0a0411;
  public static final int qav_msg_no_permision_go_setting=0x7f0a0412;
  public static final int qav_msg_no_permision_setting_method=0x7f0a0413;
  public static final int qav_msg_reply_diy=0x7f0a03de;
  public static final int qav_msg_reply_later_get_back=0x7f0a03db;
  public static final int qav_msg_reply_right_away=0x7f0a03dd;
  public static final int qav_msg_reply_what_up=0x7f0a03dc;
  public static final int qav_multi_incoming_1v1_audio=0x7f0a04b5;
  public static final int qav_multi_incoming_1v1_lighttalk=0x7f0a04b7;
  public static final int qav_multi_incoming_1v1_video=0x7f0a04b6;
  public static final int qav_multi_incoming_answer=0x7f0a04b3;
  public static final int qav_multi_incoming_answer_hint=0x7f0a04b4;
  public static final int qav_multi_incoming_group_audio=0x7f0a04b8;
  public static final int qav_multi_incoming_group_video=0x7f0a04b9;
  public static final int qav_multi_incoming_ignore=0x7f0a04b2;
  public static final int qav_multi_incoming_refuse=0x7f0a04b1;
  public static final int qav_multi_pstn_calling=0x7f0a04e7;
  public static final int qav_multi_select_member_title=0x7f0a0354;
  public static final int qav_multi_video_members_get_fail=0x7f0a0401;
  public static final int qav_multi_waiting_callback=0x7f0a04e6;
  public static final int qav_network_2G=0x7f0a0388;
  public static final int qav_network_3Gor4G=0x7f0a038a;
  public static final int qav_network_3Gor4G_audio=0x7f0a038b;
  public static final int qav_no=0x7f0a04a9;
  public static final int qav_notice=0x7f0a038f;
  public static final int qav_notification_audio_online_title=0x7f0a0384;
  public static final int qav_notification_gaudio=0x7f0a0386;
  public static final int qav_notification_group_chat=0x7f0a0387;
  public static final int qav_notification_random_chatting_title=0x7f0a0466;
  public static final int qav_notification_random_chatting_title_team=0x7f0a046a;
  public static final int qav_notification_random_closecall_fromfriend_title=0x7f0a0467;
  public static final int qav_notification_random_matching_state=0x7f0a0469;
  public static final int qav_notification_random_matching_title=0x7f0a0468;
  public static final int qav_notification_request=0x7f0a0382;
  public static final int qav_notification_video_incoming=0x7f0a0381;
  public static final int qav_notification_video_online_title=0x7f0a0383;
  public static final int qav_notify_bind_phone_num=0x7f0a04ce;
  public static final int qav_only_manager_can_go_stage=0x7f0a03ec;
  public static final int qav_onstage_forbidden_video=0x7f0a03f5;
  public static final int qav_onstage_members_limit=0x7f0a03ef;
  public static final int qav_open_camera_without_wifi_notice=0x7f0a038d;
  public static final int qav_open_camera_without_wifi_notice_audio=0x7f0a038e;
  public static final int qav_otherside_notsupport=0x7f0a03a8;
  public static final int qav_peer_is_switch_terminal=0x7f0a03f8;
  public static final int qav_peer_mute=0x7f0a0500;
  public static final int qav_peer_not_disturb_txt=0x7f0a0402;
  public static final int qav_phone_is_calling=0x7f0a0393;
  public static final int qav_press_to_speak=0x7f0a03e7;
  public static final int qav_pstn_c2c_calling_tips=0x7f0a04d9;
  public static final int qav_pstn_c2c_connecting_tips=0x7f0a04df;
  public static final int qav_pstn_c2c_fail_content=0x7f0a04ed;
  public static final int qav_pstn_c2c_fail_title=0x7f0a04ec;
  public static final int qav_pstn_c2c_online=0x7f0a04e2;
  public static final int qav_pstn_c2c_return_act=0x7f0a04e3;
  public static final int qav_pstn_c2c_small_screen_connecting_tips=0x7f0a04e1;
  public static final int qav_pstn_c2c_small_screen_request_tips=0x7f0a04e0;
  public static final int qav_pstn_c2c_to_multi_dialog_cancel=0x7f0a04f0;
  public static final int qav_pstn_c2c_to_multi_dialog_confirm=0x7f0a04f1;
  public static final int qav_pstn_c2c_to_multi_dialog_content=0x7f0a04ef;
  public static final int qav_pstn_c2c_to_multi_dialog_title=0x7f0a04ee;
  /**
   * The ids jump here from the 0x04xx range to 0x17b6 to 0x17bc. Entries of one type are not
   * packed into one contiguous block, so no code should assume a maximum id or a dense range for
   * this type.
   */
  public static final int qav_pstn_c2c_trans_check_wording=0x7f0a17b7;
  public static final int qav_pstn_c2c_trans_setting_wording=0x7f0a17b8;
  public static final int qav_pstn_c2c_trans_wording=0x7f0a17b6;
  public static final int qav_pstn_c2c_try_over_recharge_confirm_text=0x7f0a17b2;
  public static final int qav_pstn_c2c_try_over_recharge_content=0x7f0a17b1;
  public static final int qav_pstn_c2c_try_over_recharge_title=0x7f0a17b0;
  public static final int qav_pstn_cant_call_myself=0x7f0a04f2;
  public static final int qav_pstn_error_msg_account_limit_reached=0x7f0a03d6;
  public static final int qav_pstn_error_msg_invite_authority=0x7f0a03d7;
  public static final int qav_pstn_error_msg_not_in_gray=0x7f0a03d5;
  public static final int qav_pstn_error_msg_p2m_forbidden=0x7f0a03d4;
  public static final int qav_pstn_error_msg_p2p_forbidden=0x7f0a03d3;
  public static final int qav_pstn_error_msg_time_upper_limit=0x7f0a03d8;
  /**
   * Within one type, the ids 0x17a2 to 0x17bc are spread across the qav_pstn_* names in a
   * different order from their alphabetical listing. Each pair such as _title, _content and
   * _confirm_text is still three distinct resources.
   */
  public static final int qav_pstn_multi_has_try_chance_tips=0x7f0a17a3;
  public static final int qav_pstn_multi_no_try_chance_tips=0x7f0a17a2;
  public static final int qav_pstn_multi_time_less_banner_tips=0x7f0a04e5;
  public static final int qav_pstn_multi_trans_check_wording=0x7f0a17ba;
  public static final int qav_pstn_multi_trans_setting_wording=0x7f0a17bb;
  public static final int qav_pstn_multi_trans_wording=0x7f0a17b9;
  public static final int qav_pstn_multi_try_over_recharge_confirm_text=0x7f0a17b5;
  public static final int qav_pstn_multi_try_over_recharge_content=0x7f0a17b4;
  public static final int qav_pstn_multi_try_over_recharge_title=0x7f0a17b3;
  public static final int qav_pstn_time_warning_wording=0x7f0a17bc;
  public static final int qav_pstn_tried_c2c_recharge_confirm_text=0x7f0a17a6;
  public static final int qav_pstn_tried_c2c_recharge_content=0x7f0a17a5;
  public static final int qav_pstn_tried_c2c_recharge_title=0x7f0a17a4;
  public static final int qav_pstn_tried_multi_recharge_confirm_text=0x7f0a17a9;
  public static final int qav_pstn_tried_multi_recharge_content=0x7f0a17a8;
  public static final int qav_pstn_tried_multi_recharge_title=0x7f0a17a7;
  public static final int qav_pstn_untried_c2c_recharge_confirm_text=0x7f0a17ac;
  public static final int qav_pstn_untried_c2c_recharge_content=0x7f0a17ab;
  public static final int qav_pstn_untried_c2c_recharge_title=0x7f0a17aa;
  public static final int qav_pstn_untried_multi_recharge_confirm_text=0x7f0a17af;
  public static final int qav_pstn_untried_multi_recharge_content=0x7f0a17ae;
  public static final int qav_pstn_untried_multi_recharge_title=0x7f0a17ad;
  public static final int qav_qcall_unbind_phone=0x7f0a04c7;
  public static final int qav_quality_out_net_state_bad=0x7f0a04a1;
  public static final int qav_quality_out_net_state_good=0x7f0a049f;
  public static final int qav_quality_out_net_state_no_network=0x7f0a04a8;
  public static final int qav_quality_out_net_state_normal=0x7f0a04a0;
  public static final int qav_quality_out_net_state_peer_bad=0x7f0a04a7;
  public static final int qav_quality_out_net_state_peer_good=0x7f0a04a5;
  public static final int qav_quality_out_net_state_peer_normal=0x7f0a04a6;
  public static final int qav_quality_out_net_state_self_bad=0x7f0a04a4;
  public static final int qav_quality_out_net_state_self_good=0x7f0a04a2;
  public static final int qav_quality_out_net_state_self_normal=0x7f0a04a3;
  public static final int qav_random=0x7f0a04fd;
  public static final int qav_random_bechanged=0x7f0a0471;
  public static final int qav_random_cancel_video_acc_txt=0x7f0a047f;
  public static final int qav_random_cannot_open_video=0x7f0a0477;
  public static final int qav_random_cannot_open_video_title=0x7f0a0478;
  public static final int qav_random_friend_acc=0x7f0a0455;
  public static final int qav_random_impeached_promot=0x7f0a0470;
  public static final int qav_random_impeached_title=0x7f0a046f;
  public static final int qav_random_invite_open_video=0x7f0a0476;
  public static final int qav_random_kick_out=0x7f0a0462;
  public static final int qav_random_match_timeout=0x7f0a046c;
  public static final int qav_random_matching=0x7f0a045b;
  public static final int qav_random_me=0x7f0a045e;
  public static final int qav_random_multi_kick_out=0x7f0a0445;
  public static final int qav_random_multi_room_custom_exit=0x7f0a044d;
  public static final int qav_random_multi_room_custom_exit_title=0x7f0a044c;
  public static final int qav_random_multi_room_custom_invite=0x7f0a0449;
  public static final int qav_random_multi_room_custom_invite_acc_text=0x7f0a044a;
  public static final int qav_random_multi_room_custom_invite_tip=0x7f0a044b;
  public static final int qav_random_multi_room_custom_kick_out=0x7f0a044e;
  public static final int qav_random_multi_room_owner=0x7f0a0446;
  public static final int qav_random_multi_room_owner_kick_fail=0x7f0a0448;
  public static final int qav_random_multi_room_owner_network_retry_later=0x7f0a0447;
  public static final int qav_random_need_chat_more_acc_txt=0x7f0a047e;
  public static final int qav_random_net_tips=0x7f0a045d;
  public static final int qav_random_open_camera_acc_txt=0x7f0a047d;
  public static final int qav_random_reject_video=0x7f0a0473;
  public static final int qav_random_return_hall=0x7f0a045f;
  public static final int qav_random_room_owner_do=0x7f0a0465;
  public static final int qav_random_send_flower_cancel_acc_txt=0x7f0a047a;
  public static final int qav_random_send_flower_nobody=0x7f0a047c;
  public static final int qav_random_send_flower_to_acc_txt=0x7f0a047b;
  public static final int qav_random_send_flower_to_who=0x7f0a0479;
  public static final int qav_random_send_video=0x7f0a0475;
  public static final int qav_random_sorry_kick_out=0x7f0a0461;
  public static final int qav_random_switch_room=0x7f0a0460;
  public static final int qav_random_talk_name=0x7f0a042f;
  public static final int qav_random_title_hint=0x7f0a0474;
  public static final int qav_random_topic=0x7f0a045c;
  public static final int qav_random_unagree_video=0x7f0a0472;
  public static final int qav_random_waitforother=0x7f0a046d;
  public static final int qav_random_waitforother_team=0x7f0a046e;
  public static final int qav_random_you_already_kick_by_owner=0x7f0a0464;
  public static final int qav_random_you_do=0x7f0a0463;
  public static final int qav_recent_invite_friends_audio_dialog_txt=0x7f0a04da;
  public static final int qav_refuse=0x7f0a0397;
  public static final int qav_refuse_acc_txt=0x7f0a0398;
  public static final int qav_reject_friend_isCalling=0x7f0a03a9;
  public static final int qav_report=0x7f0a0444;
  public static final int qav_request_be_friend=0x7f0a0454;
  public static final int qav_request_be_friend_txt=0x7f0a0457;
  public static final int qav_request_be_friend_useless=0x7f0a0453;
  public static final int qav_request_be_friend_wait=0x7f0a0456;
  public static final int qav_request_cannot=0x7f0a03aa;
  public static final int qav_request_error=0x7f0a03ab;
  public static final int qav_request_friend_isBusy=0x7f0a03ad;
  public static final int qav_request_swith_ter_fail=0x7f0a03ac;
  public static final int qav_request_timeout=0x7f0a03a7;
  public static final int qav_resume_from_phone_call=0x7f0a0427;
  public static final int qav_retry=0x7f0a0443;
  public static final int qav_scan_bar_description=0x7f0a042e;
  public static final int qav_scan_bar_title=0x7f0a042d;
  public static final int qav_sending_request=0x7f0a0385;
  public static final int qav_sending_switch_terminal=0x7f0a03f9;
  public static final int qav_shield_dating=0x7f0a0391;
  public static final int qav_shield_setting=0x7f0a0390;
  public static final int qav_show_ppt=0x7f0a03ea;
  public static final int qav_smallscreen_chatting=0x7f0a049d;
  public static final int qav_smallscreen_close_byfriend=0x7f0a049e;
  public static final int qav_smallscreen_connecting=0x7f0a048b;
  public static final int qav_smallscreen_description=0x7f0a048c;
  public static final int qav_smallscreen_description_audio=0x7f0a048d;
  public static final int qav_smallscreen_friend_refuse_request=0x7f0a048e;
  public static final int qav_smallscreen_get_permission_message=0x7f0a048f;
  public static final int qav_smallscreen_get_permission_title=0x7f0a0490;
  public static final int qav_smallscreen_go_to_setting=0x7f0a049b;
  public static final int qav_smallscreen_invite_reached=0x7f0a0491;
  public static final int qav_smallscreen_matching=0x7f0a049c;
  public static final int qav_smallscreen_net_change_mobile=0x7f0a0492;
  public static final int qav_smallscreen_net_change_wifi=0x7f0a0493;
  public static final int qav_smallscreen_net_reconnect=0x7f0a0494;
  public static final int qav_smallscreen_pause=0x7f0a0496;
  public static final int qav_smallscreen_remote_close_mic=0x7f0a0497;
  public static final int qav_smallscreen_request=0x7f0a0495;
  public static final int qav_smallscreen_request_fail=0x7f0a0498;
  public static final int qav_smallscreen_request_remote_video_fail=0x7f0a0499;
  public static final int qav_smallscreen_show=0x7f0a04f6;
  public static final int qav_smallscreen_view_setting_method=0x7f0a049a;
  public static final int qav_so_load_fail=0x7f0a03ae;
  public static final int qav_starbless_share_brief=0x7f0a0442;
  public static final int qav_start_loading=0x7f0a04d6;
  public static final int qav_start_on_chatting=0x7f0a0368;
  public static final int qav_str_random_talk_not_support=0x7f0a0430;
  public static final int qav_switch_to_gaudio_peer=0x7f0a03c7;
  public static final int qav_switch_to_gaudio_self=0x7f0a03c8;
  public static final int qav_switch_to_video_handfree=0x7f0a03c9;
  public static final int qav_switch_to_video_handfree_pas=0x7f0a03ca;
  public static final int qav_swtich_gaudio_waiting_text=0x7f0a03d0;
  public static final int qav_tips_accept_video_mobile_net=0x7f0a0428;
  /**
   * The qav_tips_callback_* entries sit at 0x1790, 0x1792, 0x1793 and 0x1795. The skipped values
   * may belong to other resources of this type, so these ids cannot be derived from one another.
   */
  public static final int qav_tips_callback_special_line=0x7f0a1790;
  public static final int qav_tips_callback_special_line_multi=0x7f0a1793;
  public static final int qav_tips_callback_special_line_new=0x7f0a1795;
  public static final int qav_tips_callback_warn=0x7f0a1792;
  public static final int qav_tips_open_lock_fail=0x7f0a042b;
  public static final int qav_tips_open_lock_success=0x7f0a042a;
  public static final int qav_tips_opening_lock=0x7f0a042c;
  public static final int qav_tips_otherside_notsupport=0x7f0a0429;
  public static final int qav_tips_peer_switchtopc_close_camera=0x7f0a0400;
  public static final int qav_tips_remote_pc=0x7f0a03cf;
  public static final int qav_tips_speak_louder=0x7f0a03ce;
  public static final int qav_tips_voice_low=0x7f0a03cd;
  public static final int qav_title=0x7f0a04d7;
  public static final int qav_toolbar_add_member=0x7f0a02db;
  public static final int qav_toolbar_beauty=0x7f0a02dd;
  public static final int qav_toolbar_effect=0x7f0a02de;
  public static final int qav_toolbar_effect_back_description=0x7f0a02e2;
  public static final int qav_toolbar_effect_description=0x7f0a02e1;
  public static final int qav_toolbar_effect_multi=0x7f0a02df;
  public static final int qav_toolbar_hide=0x7f0a02e7;
  public static final int qav_toolbar_open_lock=0x7f0a02dc;
  public static final int qav_toolbar_paint=0x7f0a02e6;
  public static final int qav_toolbar_voice_change=0x7f0a02e0;
  public static final int qav_upgrade_action=0x7f0a04bc;
  public static final int qav_upgrade_brief=0x7f0a04c2;
  public static final int qav_upgrade_brief_tail=0x7f0a04c3;
  public static final int qav_upgrade_double_title=0x7f0a04bf;
  public static final int qav_upgrade_multi_title=0x7f0a04be;
  public static final int qav_upgrade_send_tips=0x7f0a04c4;
  public static final int qav_upgrade_struct_double=0x7f0a04c0;
  public static final int qav_upgrade_struct_multi=0x7f0a04c1;
  public static final int qav_upgrade_text_double=0x7f0a04ba;
  public static final int qav_upgrade_text_multi=0x7f0a04bb;
  public static final int qav_upgrade_title=0x7f0a04bd;
  public static final int qav_video_ability_notice=0x7f0a03eb;
  public static final int qav_video_another_terminal_online=0x7f0a03f7;
  public static final int qav_video_audio_invite=0x7f0a03a2;
  public static final int qav_video_badnet_notice=0x7f0a03a4;
  public static final int qav_video_call=0x7f0a02ed;
  public static final int qav_video_handleby_other_device=0x7f0a02f4;
  public static final int qav_video_leave_msg_ptt=0x7f0a03da;
  public static final int qav_video_net_change_mobile=0x7f0a0321;
  public static final int qav_video_net_change_mobile_match=0x7f0a0325;
  public static final int qav_video_net_change_wifi=0x7f0a0320;
  public static final int qav_video_net_change_wifi_match=0x7f0a0324;
  public static final int qav_video_net_notice=0x7f0a03a3;
  public static final int qav_video_net_reconnect=0x7f0a0322;
  public static final int qav_video_net_reconnect_match=0x7f0a0323;
  public static final int qav_video_online=0x7f0a03b2;
  public static final int qav_video_received_nohandle_content=0x7f0a02f1;
  public static final int qav_video_received_nohandle_notification=0x7f0a02f2;
  public static final int qav_video_refused_by_friend_content=0x7f0a02f0;
  public static final int qav_video_reply_msg=0x7f0a03d9;
  public static final int qav_video_self_cancel_content=0x7f0a02f3;
  public static final int qav_video_shut_accept=0x7f0a039e;
  public static final int qav_visit_new_troop_member_onstage_limit=0x7f0a03c5;
  public static final int qav_visit_onstage_limit=0x7f0a03c4;
  public static final int qav_voice_change_close_earback=0x7f0a0505;
  public static final int qav_voice_change_earback=0x7f0a0506;
  public static final int qav_voice_change_headset=0x7f0a0503;
  public static final int qav_voice_change_no_earback=0x7f0a0504;
  public static final int qav_voice_change_not_original=0x7f0a0502;
  public static final int qav_voice_change_original=0x7f0a0501;
  public static final int qav_wait_30s_addfriend=0x7f0a045a;
  /**
   * The qb_* group starts a separate run of ids, 0x07c6 and nearby, well away from the qav_* ids.
   * The name prefix gives no hint of the numeric range.
   */
  public static final int qb_active_search_cancle_btn=0x7f0a07c6;
  public static final int qb_active_search_history_clear_cancel=0x7f0a07c9;
  public static final int qb_active_search_history_clear_conform=0x7f0a07ca;
  public static final int qb_active_search_history_clear_msg=0x7f0a07c8;
  public static final int qb_active_search_history_title=0x7f0a07c5;
  public static final int qb_active_search_hot_title=0x7f0a07c4;
  public static final int qb_active_search_more_info_dialog_cancel=0x7f0a07ce;
  public static final int qb_active_search_more_info_dialog_close_negtive=0x7f0a07d0;
  public static final int qb_active_search_more_info_dialog_close_positive=0x7f0a07d1;
  public static final int qb_active_search_more_info_dialog_close_tips=0x7f0a07cf;
  public static final int qb_active_search_more_info_dialog_open=0x7f0a07cd;
  public static final int qb_active_search_more_info_dialog_title=0x7f0a07cc;
  public static final int qb_active_search_no_search_result=0x7f0a07cb;
  public static final int qb_active_search_search_progress_text=0x7f0a07c7;
  public static final int qb_ad_logo_in_near_people=0x7f0a07c1;
  public static final int qb_anonymous_close_anony=0x7f0a0796;
  public static final int qb_anonymous_fobid_chat_err_msg=0x7f0a0792;
  public static final int qb_anonymous_gag_cancel_tips=0x7f0a0794;
  public static final int qb_anonymous_gag_tips=0x7f0a0793;
  public static final int qb_anonymous_input_hint=0x7f0a0797;
  /**
   * The four qb_anonymous_loading_N constants map N = 0 to 3 onto ids 0x078b to 0x078e. Computing
   * an id as base + N holds only while the generated values stay consecutive.
   */
  public static final int qb_anonymous_loading_0=0x7f0a078b;
  public static final int qb_anonymous_loading_1=0x7f0a078c;
  public static final int qb_anonymous_loading_2=0x7f0a078d;
  public static final int qb_anonymous_loading_3=0x7f0a078e;
  public static final int qb_anonymous_notopen_anony_err_msg=0x7f0a0791;
  public static final int qb_anonymous_open_anony=0x7f0a0795;
  public static final int qb_anonymous_set=0x7f0a0788;
  public static final int qb_chat_setting_for_troop_invite_member=0x7f0a06a9;
  public static final int qb_counpon_avatarwall=0x7f0a06b7;
  /**
   * Names may contain hex-like text such as 0x88d. That text is part of the identifier and has no
   * relation to the numeric id 0x7f0a06c2 assigned to it.
   */
  public static final int qb_counpon_avatarwall_0x88d_not_group_number=0x7f0a06c2;
  public static final int qb_counpon_avatarwall_0x88d_time_out=0x7f0a06c3;
  public static final int qb_counpon_avatarwall_0x88d_troopuin_error=0x7f0a06c1;
  public static final int qb_counpon_avatarwall_file_not_exist=0x7f0a06c8;
  public static final int qb_counpon_avatarwall_file_too_large=0x7f0a06c9;
  public static final int qb_counpon_avatarwall_file_upload_error=0x7f0a06ca;
  public static final int qb_counpon_avatarwall_i_know=0x7f0a06cc;
  public static final int qb_counpon_avatarwall_keep_one_avatar=0x7f0a06c4;
  public static final int qb_counpon_avatarwall_notify_else=0x7f0a06c0;
  public static final int qb_counpon_avatarwall_notify_four=0x7f0a06bf;
  public static final int qb_counpon_avatarwall_notify_one=0x7f0a06be;
  public static final int qb_counpon_avatarwall_other_error=0x7f0a06c7;
  public static final int qb_counpon_avatarwall_seq_error=0x7f0a06c5;
  public static final int qb_counpon_avatarwall_subcmd_error=0x7f0a06c6;
  public static final int qb_counpon_avatarwall_upload_notify=0x7f0a06bd;
  public static final int qb_counpon_avatarwall_verify_when_uploaded=0x7f0a06cb;
  public static final int qb_counpon_avatarwall_verifying=0x7f0a06cd;
  /**
   * The spelling in the qb_counpon_* prefix is the resource name as declared. Every reference to
   * these ids must match it exactly.
   */
  public static final int qb_counpon_upload_error=0x7f0a06b8;
  public static final int qb_counpon_upload_full=0x7f0a06bc;
  public static final int qb_counpon_upload_group_not_exist=0x7f0a06ba;
  public static final int qb_counpon_upload_login_error=0x7f0a06b9;
  public static final int qb_counpon_upload_no_permission=0x7f0a06bb;
}
