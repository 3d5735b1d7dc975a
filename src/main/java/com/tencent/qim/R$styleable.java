package com.tencent.qim;

/**
 * Each int[] holds attribute resource ids to pass to obtainStyledAttributes, and each matching int
 * constant is a position in that array, used to read the returned TypedArray. The two must stay in
 * step: a constant that points past the array's end throws, and a constant that points at the
 * wrong slot reads another attribute's value without any error.
 */
public final class R$styleable {

    /**
     * Every id array is in ascending order. The positional constants follow that sorted order, not
     * the order the attributes are named or declared.
     */
    public static final int[] APTypegifView = { 2130772305, 2130772306 };
    public static final int APTypegifView_imgsrc = 0;
    public static final int APTypegifView_delta = 1;
    /**
     * The single id here also appears in ExtendAbsSpinner, MyAbsSpinner and Theme, so one
     * attribute value is shared by all four groups. In Theme it sits at position 2, not 0, so each
     * group must use its own index constant.
     */
    public static final int[] AbsSpinner = { 2130772351 };
    public static final int AbsSpinner_entries = 0;
    public static final int[] ArcBackGroundTextView = { 2130772165, 2130772166 };
    public static final int ArcBackGroundTextView_circleRadius = 0;
    public static final int ArcBackGroundTextView_arcHeight = 1;
    public static final int[] AvatarImageView = { 2130772570 };
    public static final int AvatarImageView_avatarSize = 0;
    public static final int[] BulletScreenView = { 2130772509, 2130772510, 2130772511, 2130772512 };
    public static final int BulletScreenView_marginY = 0;
    public static final int BulletScreenView_bulletTextSize = 1;
    public static final int BulletScreenView_bulletTextColor = 2;
    public static final int BulletScreenView_myBulletTextColor = 3;
    public static final int[] CascadeLayout = { 2130772184, 2130772185 };
    public static final int CascadeLayout_horizontal_spacing = 0;
    public static final int CascadeLayout_vertical_spacing = 1;
    /**
     * The smaller ids come from the platform namespace (android_ prefix), so they sort ahead of
     * app ids and take the lowest positions. For example, textSize comes first at 0 and fontFamily
     * is last at 12.
     */
    public static final int[] CellTextView = { 16842901, 16842902, 16842903, 16842904, 16842966, 16842967, 16842968,
            16842969, 16843039, 16843087, 16843091, 16843101, 16843692 };
    public static final int CellTextView_android_textSize = 0;
    public static final int CellTextView_android_typeface = 1;
    public static final int CellTextView_android_textStyle = 2;
    public static final int CellTextView_android_textColor = 3;
    public static final int CellTextView_android_paddingLeft = 4;
    public static final int CellTextView_android_paddingTop = 5;
    public static final int CellTextView_android_paddingRight = 6;
    public static final int CellTextView_android_paddingBottom = 7;
    public static final int CellTextView_android_maxWidth = 8;
    public static final int CellTextView_android_text = 9;
    public static final int CellTextView_android_maxLines = 10;
    public static final int CellTextView_android_singleLine = 11;
    public static final int CellTextView_android_fontFamily = 12;
    /**
     * Here the platform orientation and background attributes take positions 0 and 1, and the app
     * attributes start at 2.
     */
    public static final int[] CirclePageIndicator = { 16842948, 16842964, 2130772023, 2130772024, 2130772025, 2130772026,
            2130772027, 2130772028, 2130772029 };
    public static final int CirclePageIndicator_android_orientation = 0;
    public static final int CirclePageIndicator_android_background = 1;
    public static final int CirclePageIndicator_centered = 2;
    public static final int CirclePageIndicator_fillColor = 3;
    public static final int CirclePageIndicator_pageColor = 4;
    /**
     * strokeColor and strokeWidth are declared before circle_radius and snap, but they sit at 7
     * and 8. Their values come from sorted array positions, not from source order, so reordering
     * these lines changes nothing while editing a number does.
     */
    public static final int CirclePageIndicator_strokeColor = 7;
    public static final int CirclePageIndicator_strokeWidth = 8;
    /**
     * circle_radius at 5 and snap at 6 fill the positions between pageColor at 4 and strokeColor
     * at 7.
     */
    public static final int CirclePageIndicator_circle_radius = 5;
    public static final int CirclePageIndicator_snap = 6;
    public static final int[] CircleProgressBar = { 2130772167, 2130772168, 2130772169, 2130772170, 2130772171,
            2130772172, 2130772173, 2130772174, 2130772175, 2130772176, 2130772177, 2130772178, 2130772179 };
    public static final int CircleProgressBar_ringBgColor = 0;
    public static final int CircleProgressBar_progressColor = 1;
    public static final int CircleProgressBar_processTextColor = 2;
    public static final int CircleProgressBar_processTextSize = 3;
    public static final int CircleProgressBar_innerRingSize = 4;
    public static final int CircleProgressBar_outerRingSize = 5;
    public static final int CircleProgressBar_progressArg = 6;
    public static final int CircleProgressBar_textTransform = 7;
    public static final int CircleProgressBar_qqRingSize = 8;
    public static final int CircleProgressBar_otherRingSize = 9;
    public static final int CircleProgressBar_qqRingColor = 10;
    public static final int CircleProgressBar_otherRingColor = 11;
    public static final int CircleProgressBar_avaRingColor = 12;
    public static final int[] ColorButton = { 2130772476, 2130772477, 2130772478, 2130772479, 2130772480, 2130772481,
            2130772482, 2130772483, 2130772484, 2130772485, 2130772486, 2130772487 };
    public static final int ColorButton_colorbutton_bg_color = 0;
    public static final int ColorButton_colorbutton_disable_select_color = 1;
    public static final int ColorButton_colorbutton_text_disable_select_color = 2;
    public static final int ColorButton_colorbutton_write_bg_color = 3;
    public static final int ColorButton_colorbutton_reply_bg_color = 4;
    public static final int ColorButton_mini_music_bg_color = 5;
    public static final int ColorButton_mini_music_bg_color_press = 6;
    public static final int ColorButton_add_msg_bg_color = 7;
    public static final int ColorButton_add_msg_bg_color_press = 8;
    public static final int ColorButton_selected_del_bg_color = 9;
    public static final int ColorButton_selected_del_bg_color_press = 10;
    public static final int ColorButton_selected_listgo_bg_color = 11;
    public static final int[] ColorImageView = { 2130772460, 2130772461, 2130772462, 2130772463, 2130772464, 2130772465,
            2130772466, 2130772467, 2130772468, 2130772469, 2130772470, 2130772471, 2130772472, 2130772473, 2130772474 };
    public static final int ColorImageView_colorimage_speech_searchfriend_virtualframe = 0;
    public static final int ColorImageView_colorimage_tab_color = 1;
    public static final int ColorImageView_colorimage_white_tab_color = 2;
    public static final int ColorImageView_colorimage_bg_color = 3;
    public static final int ColorImageView_colorimage_feed_down_up = 4;
    public static final int ColorImageView_colorimage_bg_color_for_watermark = 5;
    public static final int ColorImageView_colorimage_select_color = 6;
    public static final int ColorImageView_colorimage_indicator_bg_color = 7;
    public static final int ColorImageView_colorimage_srcover_bg_color = 8;
    public static final int ColorImageView_colorimage_write_bg_color = 9;
    public static final int ColorImageView_colorimage_write_sign_color = 10;
    public static final int ColorImageView_upload_button_cancel = 11;
    public static final int ColorImageView_slide_view_dot = 12;
    public static final int ColorImageView_colorimage_uploading_bg_color = 13;
    public static final int ColorImageView_colorimage_right_arrow = 14;
    public static final int[] ColorLinearLayout = { 2130772475 };
    public static final int ColorLinearLayout_colorlinear_bg_color = 0;
    public static final int[] ColorTextView = { 2130772452, 2130772453, 2130772454, 2130772455, 2130772456, 2130772457,
            2130772458 };
    public static final int ColorTextView_bubble_bg_color = 0;
    public static final int ColorTextView_text_more_color = 1;
    public static final int ColorTextView_mini_cert_text_color = 2;
    public static final int ColorTextView_checkin_title_select_bg_color = 3;
    public static final int ColorTextView_checkin_title_unselect_bg_color = 4;
    public static final int ColorTextView_checkin_title_select_text_color = 5;
    public static final int ColorTextView_checkin_title_unselect_text_color = 6;
    public static final int[] ColorTipsView = { 2130772459 };
    public static final int ColorTipsView_tips_bg_color = 0;
    public static final int[] CustomGridLayout = { 2130772552, 2130772553, 2130772554, 2130772555, 2130772556 };
    public static final int CustomGridLayout_horizontalSpacing = 0;
    public static final int CustomGridLayout_verticalSpacing = 1;
    public static final int CustomGridLayout_stretchMode = 2;
    public static final int CustomGridLayout_columnWidth = 3;
    public static final int CustomGridLayout_numColumns = 4;
    public static final int[] DingdongListView = { 2130772300 };
    public static final int DingdongListView_measureAtMost = 0;
    public static final int[] DingdongPromptView = { 2130772301, 2130772302, 2130772303, 2130772304 };
    public static final int DingdongPromptView_promptText = 0;
    public static final int DingdongPromptView_promptIconDrawable = 1;
    public static final int DingdongPromptView_promptTextVisibility = 2;
    public static final int DingdongPromptView_promptIconVisibility = 3;
    public static final int[] DragSortListView = { 2130771999, 2130772000, 2130772001, 2130772002, 2130772003,
            2130772004, 2130772005, 2130772006, 2130772007, 2130772008, 2130772009, 2130772010, 2130772011, 2130772012,
            2130772013, 2130772014, 2130772015, 2130772016, 2130772017 };
    public static final int DragSortListView_collapsed_height = 0;
    public static final int DragSortListView_drag_scroll_start = 1;
    public static final int DragSortListView_max_drag_scroll_speed = 2;
    public static final int DragSortListView_float_background_color = 3;
    public static final int DragSortListView_remove_mode = 4;
    public static final int DragSortListView_track_drag_sort = 5;
    public static final int DragSortListView_float_alpha = 6;
    public static final int DragSortListView_slide_shuffle_speed = 7;
    public static final int DragSortListView_remove_animation_duration = 8;
    public static final int DragSortListView_drop_animation_duration = 9;
    public static final int DragSortListView_drag_enabled = 10;
    public static final int DragSortListView_sort_enabled = 11;
    public static final int DragSortListView_remove_enabled = 12;
    public static final int DragSortListView_drag_start_mode = 13;
    public static final int DragSortListView_drag_handle_id = 14;
    public static final int DragSortListView_fling_handle_id = 15;
    public static final int DragSortListView_click_remove_id = 16;
    public static final int DragSortListView_use_default_controller = 17;
    public static final int DragSortListView_ignore_delete_enabled = 18;
    public static final int[] DrawerFrameNew_Layout = { 2130772238, 2130772239, 2130772240, 2130772241 };
    public static final int DrawerFrameNew_Layout_type = 0;
    public static final int DrawerFrameNew_Layout_direction = 1;
    public static final int DrawerFrameNew_Layout_clip_offset = 2;
    public static final int DrawerFrameNew_Layout_clip_direction = 3;
    public static final int[] EditText = { 2130772507, 2130772508 };
    public static final int EditText_clearFocusOnBack = 0;
    public static final int EditText_maxLength = 1;
    public static final int[] EllipsizingTextView = { 2130772321, 2130772322, 2130772323 };
    public static final int EllipsizingTextView_end_str_width = 0;
    public static final int EllipsizingTextView_maxlines = 1;
    public static final int EllipsizingTextView_alignCenter = 2;
    public static final int[] ExpandableEntranceLayout = { 2130771973, 2130772060, 2130772061, 2130772062, 2130772063,
            2130772064, 2130772065 };
    /**
     * The first id is also used by ExtendGallery, Gallery and MyGallery, so every gallery-style
     * group reads the same gravity attribute.
     */
    public static final int ExpandableEntranceLayout_gravity = 0;
    public static final int ExpandableEntranceLayout_expandRadius = 1;
    public static final int ExpandableEntranceLayout_childSize = 2;
    public static final int ExpandableEntranceLayout_toDegree = 3;
    public static final int ExpandableEntranceLayout_fromDegree = 4;
    public static final int ExpandableEntranceLayout_onAnimDuration = 5;
    public static final int ExpandableEntranceLayout_offAnimDuration = 6;
    /**
     * This group has the same single id as AbsSpinner, so it reads the same attribute at index 0.
     */
    public static final int[] ExtendAbsSpinner = { 2130772351 };
    public static final int ExtendAbsSpinner_entries = 0;
    public static final int[] ExtendGallery = { 2130771973, 2130772488, 2130772489, 2130772490 };
    public static final int ExtendGallery_gravity = 0;
    public static final int ExtendGallery_animationDuration = 1;
    public static final int ExtendGallery_spacing = 2;
    public static final int ExtendGallery_unselectedAlpha = 3;
    public static final int[] FeedContent = { 2130772571 };
    public static final int FeedContent_showForwardIcon = 0;
    public static final int[] FeedTitle = { 2130772494, 2130772495, 2130772496, 2130772497, 2130772498, 2130772499,
            2130772500, 2130772501, 2130772502, 2130772503, 2130772504, 2130772505, 2130772506 };
    public static final int FeedTitle_nickNameTextColor = 0;
    public static final int FeedTitle_nickNameTextSize = 1;
    public static final int FeedTitle_timeTextColor = 2;
    public static final int FeedTitle_timeTextSize = 3;
    public static final int FeedTitle_adressTextColor = 4;
    public static final int FeedTitle_adressTextSize = 5;
    public static final int FeedTitle_actionTextColor = 6;
    public static final int FeedTitle_actionTextSize = 7;
    public static final int FeedTitle_buttonText = 8;
    public static final int FeedTitle_needAction = 9;
    public static final int FeedTitle_needLeftButton = 10;
    public static final int FeedTitle_needAdress = 11;
    public static final int FeedTitle_defaultAvatar = 12;
    /**
     * This group uses only platform spacing attributes, while FlowLayout_LayoutParams below
     * declares its own app attributes for per-child values.
     */
    public static final int[] FlowLayout = { 16843028, 16843029 };
    public static final int FlowLayout_android_horizontalSpacing = 0;
    public static final int FlowLayout_android_verticalSpacing = 1;
    public static final int[] FlowLayout_LayoutParams = { 2130772568, 2130772569 };
    public static final int FlowLayout_LayoutParams_layout_breakLine = 0;
    public static final int FlowLayout_LayoutParams_layout_horizontalSpacing = 1;
    public static final int[] FormItem = { 2130772034, 2130772035, 2130772036, 2130772037, 2130772038, 2130772039,
            2130772040, 2130772041, 2130772042, 2130772043, 2130772044, 2130772045, 2130772046, 2130772047, 2130772048,
            2130772049, 2130772050, 2130772051, 2130772052 };
    public static final int FormItem_bgType = 0;
    public static final int FormItem_needFocusBg = 1;
    public static final int FormItem_needSetHeght = 2;
    public static final int FormItem_leftIconWidth = 3;
    public static final int FormItem_leftIconHeight = 4;
    public static final int FormItem_customHeight = 5;
    public static final int FormItem_customPadding = 6;
    public static final int FormItem_leftText = 7;
    public static final int FormItem_leftIcon = 8;
    public static final int FormItem_leftTextColor = 9;
    public static final int FormItem_rightText = 10;
    public static final int FormItem_rightIcon = 11;
    public static final int FormItem_rightIconWidth = 12;
    public static final int FormItem_rightIconHeight = 13;
    public static final int FormItem_rightTextColor = 14;
    public static final int FormItem_showArrow = 15;
    public static final int FormItem_switchText = 16;
    public static final int FormItem_switchChecked = 17;
    public static final int FormItem_background = 18;
    public static final int[] GLRootView = { 2130772311 };
    public static final int GLRootView_is_smallscreen = 0;
    /**
     * Gallery puts the platform galleryItemBackground at 0, which shifts the shared gravity,
     * animationDuration, spacing and unselectedAlpha ids up by one compared with ExtendGallery and
     * MyGallery. For example, spacing is 3 here but 2 in those groups.
     */
    public static final int[] Gallery = { 16842828, 2130771973, 2130772488, 2130772489, 2130772490 };
    public static final int Gallery_android_galleryItemBackground = 0;
    public static final int Gallery_gravity = 1;
    public static final int Gallery_animationDuration = 2;
    public static final int Gallery_spacing = 3;
    public static final int Gallery_unselectedAlpha = 4;
    public static final int[] Gallery1 = { 16842828 };
    public static final int Gallery1_android_galleryItemBackground = 0;
    public static final int[] GalleryPhoto = { 16842828 };
    public static final int GalleryPhoto_android_galleryItemBackground = 0;
    public static final int[] GiftBackgroundImage = { 2130772085 };
    public static final int GiftBackgroundImage_src = 0;
    public static final int[] GlowView = { 2130772158, 2130772159, 2130772160, 2130772161 };
    public static final int GlowView_multipleX = 0;
    public static final int GlowView_multipleY = 1;
    public static final int GlowView_glowViewDrawable = 2;
    public static final int GlowView_innerViewDrawable = 3;
    /**
     * These two index constants are declared above the GridView array they index. Java static
     * final int constants do not depend on declaration order, so they stay valid as written.
     */
    public static final int GridView_stretchable = 0;
    public static final int GridView_penetrateTouch = 1;
    /**
     * Two ids, so the only valid indices are 0 (stretchable) and 1 (penetrateTouch).
     */
    public static final int[] GridView = { 2130772550, 2130772551 };
    public static final int[] GridViewPager = { 2130772557, 2130772558, 2130772559, 2130772560, 2130772561, 2130772562,
            2130772563, 2130772564, 2130772565, 2130772566, 2130772567 };
    public static final int GridViewPager_pageMargin = 0;
    public static final int GridViewPager_pageBackground = 1;
    public static final int GridViewPager_pageBackgroundMode = 2;
    public static final int GridViewPager_gpHorizontalSpacing = 3;
    public static final int GridViewPager_gpVerticalSpacing = 4;
    public static final int GridViewPager_gpColumnStretchMode = 5;
    public static final int GridViewPager_gpRowStretchMode = 6;
    public static final int GridViewPager_gpColumnWidth = 7;
    public static final int GridViewPager_gpRowHeight = 8;
    public static final int GridViewPager_gpNumColumns = 9;
    public static final int GridViewPager_gpNumRows = 10;
    public static final int[] HorizontalItemIndicator = { 2130772128, 2130772129, 2130772130 };
    public static final int HorizontalItemIndicator_itemTextSize = 0;
    public static final int HorizontalItemIndicator_itemTextColor = 1;
    public static final int HorizontalItemIndicator_itemCurrTextColor = 2;
    /**
     * The three platform ids fill positions 0 to 2, and the single app id (dividerWidth) comes
     * last at 3.
     */
    public static final int[] HorizontalListView = { 16842976, 16843049, 16843685, 2130772086 };
    public static final int HorizontalListView_android_fadingEdgeLength = 0;
    public static final int HorizontalListView_android_divider = 1;
    public static final int HorizontalListView_android_requiresFadingEdge = 2;
    public static final int HorizontalListView_dividerWidth = 3;
    public static final int[] ImageElement = { 16843033, 16843037, 16843041 };
    public static final int ImageElement_android_src = 0;
    public static final int ImageElement_android_scaleType = 1;
    public static final int ImageElement_android_tint = 2;
    /**
     * Platform ids take positions 0 to 5 in ascending id order, which is why icon comes before
     * textSize here. The app-specific imageTextRelation is at 6.
     */
    public static final int[] ImageTextButton = { 16842754, 16842901, 16842904, 16842948, 16843027, 16843087, 2130772307 };
    public static final int ImageTextButton_android_icon = 0;
    public static final int ImageTextButton_android_textSize = 1;
    public static final int ImageTextButton_android_textColor = 2;
    public static final int ImageTextButton_android_orientation = 3;
    public static final int ImageTextButton_android_spacing = 4;
    public static final int ImageTextButton_android_text = 5;
    public static final int ImageTextButton_imageTextRelation = 6;
    public static final int[] IndexIndicatorView = { 2130772030, 2130772031, 2130772032, 2130772033 };
    public static final int IndexIndicatorView_count = 0;
    public static final int IndexIndicatorView_indicatorMargin = 1;
    public static final int IndexIndicatorView_indicatorSelectedDrawable = 2;
    public static final int IndexIndicatorView_indicatorUnSelectedDrawable = 3;
    public static final int[] LockPatternView = { 2130771998 };
    public static final int LockPatternView_aspect = 0;
    public static final int[] LottieAnimationView = { 2130772248, 2130772249, 2130772250, 2130772251, 2130772252,
            2130772253, 2130772254, 2130772255, 2130772256 };
    public static final int LottieAnimationView_lottie_fileName = 0;
    public static final int LottieAnimationView_lottie_autoPlay = 1;
    public static final int LottieAnimationView_lottie_loop = 2;
    public static final int LottieAnimationView_lottie_imageAssetsFolder = 3;
    public static final int LottieAnimationView_lottie_progress = 4;
    public static final int LottieAnimationView_lottie_enableMergePathsForKitKatAndAbove = 5;
    public static final int LottieAnimationView_lottie_cacheStrategy = 6;
    public static final int LottieAnimationView_lottie_colorFilter = 7;
    public static final int LottieAnimationView_lottie_scale = 8;
    public static final int[] Markable = { 2130772533, 2130772534, 2130772535, 2130772536, 2130772537, 2130772538,
            2130772539, 2130772540, 2130772541 };
    public static final int Markable_mark = 0;
    public static final int Markable_markVisible = 1;
    public static final int Markable_markVisibleWhenSelected = 2;
    public static final int Markable_markWidth = 3;
    public static final int Markable_markHeight = 4;
    public static final int Markable_markOffsetX = 5;
    public static final int Markable_markOffsetY = 6;
    public static final int Markable_markPosition = 7;
    public static final int Markable_markScaleType = 8;
    public static final int[] ModuleLyricView = { 2130772137, 2130772138, 2130772139, 2130772140, 2130772141, 2130772142,
            2130772143, 2130772144, 2130772145, 2130772146, 2130772147, 2130772148, 2130772149, 2130772150, 2130772151,
            2130772152, 2130772153, 2130772154, 2130772155, 2130772156, 2130772157 };
    public static final int ModuleLyricView_lyricTextSize = 0;
    public static final int ModuleLyricView_lyricTextColor = 1;
    public static final int ModuleLyricView_lyricTextThinColor = 2;
    public static final int ModuleLyricView_lyricLineMargin = 3;
    public static final int ModuleLyricView_lyricLineHeight = 4;
    public static final int ModuleLyricView_lyricHilightSize = 5;
    public static final int ModuleLyricView_lyricHilightColor = 6;
    public static final int ModuleLyricView_lyricHilightThinColor = 7;
    public static final int ModuleLyricView_lyricHilightHeight = 8;
    public static final int ModuleLyricView_lyricFoldLineMargin = 9;
    public static final int ModuleLyricView_lyricSingleLine = 10;
    public static final int ModuleLyricView_lyricLineNumbers = 11;
    public static final int ModuleLyricView_lyricScoreLowColor = 12;
    public static final int ModuleLyricView_lyricScoreMiddleColor = 13;
    public static final int ModuleLyricView_lyricScoreHighColor = 14;
    public static final int ModuleLyricView_lyricScrollable = 15;
    public static final int ModuleLyricView_lyricPadding = 16;
    public static final int ModuleLyricView_lyricLiteratim = 17;
    public static final int ModuleLyricView_lyricLeftAttachPadding = 18;
    public static final int ModuleLyricView_lyricLeftAlign = 19;
    public static final int ModuleLyricView_lyricHiLightLyricBold = 20;
    public static final int[] MultiLineItem = { 2130772572, 2130772573, 2130772574, 2130772575, 2130772576, 2130772577,
            2130772578, 2130772579, 2130772580 };
    public static final int MultiLineItem_line_num = 0;
    public static final int MultiLineItem_free_form = 1;
    public static final int MultiLineItem_image_height = 2;
    public static final int MultiLineItem_image_width = 3;
    public static final int MultiLineItem_min_height = 4;
    public static final int MultiLineItem_left_margin = 5;
    public static final int MultiLineItem_right_margin = 6;
    public static final int MultiLineItem_picture_text_margin = 7;
    public static final int MultiLineItem_bg_type = 8;
    /**
     * MyAbsSpinner shares its single id with AbsSpinner, ExtendAbsSpinner and Theme_entries.
     */
    public static final int[] MyAbsSpinner = { 2130772351 };
    public static final int MyAbsSpinner_entries = 0;
    /**
     * These are the same four ids as ExtendGallery, with the same positions 0 to 3.
     */
    public static final int[] MyGallery = { 2130771973, 2130772488, 2130772489, 2130772490 };
    public static final int MyGallery_gravity = 0;
    public static final int MyGallery_animationDuration = 1;
    public static final int MyGallery_spacing = 2;
    public static final int MyGallery_unselectedAlpha = 3;
    public static final int[] NumberCircleProgressBar = { 2130772076, 2130772077, 2130772078, 2130772079, 2130772080,
            2130772081, 2130772082, 2130772083, 2130772084 };
    public static final int NumberCircleProgressBar_progress = 0;
    public static final int NumberCircleProgressBar_max = 1;
    public static final int NumberCircleProgressBar_progress_unreached_color = 2;
    public static final int NumberCircleProgressBar_progress_reached_color = 3;
    public static final int NumberCircleProgressBar_progress_text_size = 4;
    public static final int NumberCircleProgressBar_progress_text_color = 5;
    public static final int NumberCircleProgressBar_progress_circle_radius = 6;
    public static final int NumberCircleProgressBar_progress_text_visibility = 7;
    public static final int NumberCircleProgressBar_progress_fill_mode = 8;
    public static final int[] PadQQCheckBox = { 2130771992, 2130771993 };
    public static final int PadQQCheckBox_text = 0;
    public static final int PadQQCheckBox_checked = 1;
    public static final int[] ParallaxViewPager = { 2130772257, 2130772258, 2130772259, 2130772260, 2130772261,
            2130772262 };
    public static final int ParallaxViewPager_overlay_mode = 0;
    public static final int ParallaxViewPager_outset = 1;
    public static final int ParallaxViewPager_interpolator = 2;
    public static final int ParallaxViewPager_shadow_width = 3;
    public static final int ParallaxViewPager_left_shadow = 4;
    public static final int ParallaxViewPager_right_shadow = 5;
    public static final int[] ProgressCircle = { 2130772542, 2130772543, 2130772544, 2130772545, 2130772546, 2130772547,
            2130772548, 2130772549 };
    public static final int ProgressCircle_bgcolor = 0;
    public static final int ProgressCircle_toloadcolor = 1;
    public static final int ProgressCircle_loadedcolor = 2;
    public static final int ProgressCircle_textcolor = 3;
    public static final int ProgressCircle_textsize = 4;
    public static final int ProgressCircle_toloadwidth = 5;
    public static final int ProgressCircle_loadedwidth = 6;
    public static final int ProgressCircle_radius = 7;
    /**
     * Three platform text attributes take positions 0 to 2, so the ppv attributes start at 3 and
     * run to 18. That gives 19 ids and 19 constants.
     */
    public static final int[] ProgressPieView = { 16842901, 16842904, 16843087, 2130772095, 2130772096, 2130772097,
            2130772098, 2130772099, 2130772100, 2130772101, 2130772102, 2130772103, 2130772104, 2130772105, 2130772106,
            2130772107, 2130772108, 2130772109, 2130772110 };
    public static final int ProgressPieView_android_textSize = 0;
    public static final int ProgressPieView_android_textColor = 1;
    public static final int ProgressPieView_android_text = 2;
    public static final int ProgressPieView_ppvProgress = 3;
    public static final int ProgressPieView_ppvMax = 4;
    public static final int ProgressPieView_ppvStartAngle = 5;
    public static final int ProgressPieView_ppvInverted = 6;
    public static final int ProgressPieView_ppvCounterclockwise = 7;
    public static final int ProgressPieView_ppvStrokeWidth = 8;
    public static final int ProgressPieView_ppvProgressWidth = 9;
    public static final int ProgressPieView_ppvBackgroundColor = 10;
    public static final int ProgressPieView_ppvProgressColor = 11;
    public static final int ProgressPieView_ppvProgressPreColor = 12;
    public static final int ProgressPieView_ppvStrokeColor = 13;
    public static final int ProgressPieView_ppvShowStroke = 14;
    public static final int ProgressPieView_ppvShowText = 15;
    public static final int ProgressPieView_ppvTypeface = 16;
    public static final int ProgressPieView_ppvImage = 17;
    public static final int ProgressPieView_ppvProgressFillType = 18;
    /**
     * Sixteen ids map to indices 0 to 15. The ptr-prefixed names and the plain names
     * (adapterViewBackground, headerBackground, headerTextColor, mode) are separate attributes
     * with their own slots.
     */
    public static final int[] PullToRefresh = { 2130772514, 2130772515, 2130772516, 2130772517, 2130772518, 2130772519,
            2130772520, 2130772521, 2130772522, 2130772523, 2130772524, 2130772525, 2130772526, 2130772527, 2130772528,
            2130772529 };
    public static final int PullToRefresh_ptrAdapterViewBackground = 0;
    public static final int PullToRefresh_ptrHeaderBackground = 1;
    public static final int PullToRefresh_ptrHeaderTextColor = 2;
    public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
    public static final int PullToRefresh_ptrMode = 4;
    public static final int PullToRefresh_ptrShowIndicator = 5;
    public static final int PullToRefresh_ptrDrawable = 6;
    public static final int PullToRefresh_ptrCoverMode = 7;
    public static final int PullToRefresh_ptrPaddingLeft = 8;
    public static final int PullToRefresh_ptrPaddingTop = 9;
    public static final int PullToRefresh_ptrPaddingRight = 10;
    public static final int PullToRefresh_ptrPaddingBottom = 11;
    public static final int PullToRefresh_adapterViewBackground = 12;
    public static final int PullToRefresh_headerBackground = 13;
    public static final int PullToRefresh_headerTextColor = 14;
    public static final int PullToRefresh_mode = 15;
    public static final int[] QIMSlidingTabViewStyle = { 2130772224, 2130772225, 2130772226, 2130772227, 2130772228,
            2130772229, 2130772230, 2130772231, 2130772232, 2130772233, 2130772234, 2130772235, 2130772236, 2130772237 };
    public static final int QIMSlidingTabViewStyle_tabStartEndMargin = 0;
    public static final int QIMSlidingTabViewStyle_tabPadding = 1;
    public static final int QIMSlidingTabViewStyle_tabMargin = 2;
    public static final int QIMSlidingTabViewStyle_tabIndicatorPadding = 3;
    public static final int QIMSlidingTabViewStyle_tabIndicatorColor = 4;
    public static final int QIMSlidingTabViewStyle_tabIndicatorHeight = 5;
    public static final int QIMSlidingTabViewStyle_tabUnderlineColor = 6;
    public static final int QIMSlidingTabViewStyle_tabUnderlineHeight = 7;
    public static final int QIMSlidingTabViewStyle_tabTextNormalColor = 8;
    public static final int QIMSlidingTabViewStyle_tabTextCheckedColor = 9;
    public static final int QIMSlidingTabViewStyle_tabTextSize = 10;
    public static final int QIMSlidingTabViewStyle_tabLeftPadding = 11;
    public static final int QIMSlidingTabViewStyle_tabRightPadding = 12;
    public static final int QIMSlidingTabViewStyle_tabTextCheckedSize = 13;
    public static final int[] QQCustomDialog = { 2130772190 };
    public static final int QQCustomDialog_borderBrandColor = 0;
    public static final int[] QQWidget = { 2130771968, 2130771969, 2130771970, 2130771971, 2130771972 };
    public static final int QQWidget_name = 0;
    public static final int QQWidget_spanX = 1;
    public static final int QQWidget_spanY = 2;
    public static final int QQWidget_layoutId = 3;
    public static final int QQWidget_maxInstance = 4;
    public static final int[] RangeButtonView = { 2130772111, 2130772112, 2130772113, 2130772114, 2130772115,
            2130772116, 2130772117, 2130772118, 2130772119, 2130772120 };
    public static final int RangeButtonView_titleColor = 0;
    public static final int RangeButtonView_barLeftPadding = 1;
    public static final int RangeButtonView_barRightPadding = 2;
    public static final int RangeButtonView_titleTopPadding = 3;
    public static final int RangeButtonView_lineOffset = 4;
    public static final int RangeButtonView_lineColor = 5;
    public static final int RangeButtonView_lineHeight = 6;
    public static final int RangeButtonView_lineWeight = 7;
    public static final int RangeButtonView_unitCount = 8;
    public static final int RangeButtonView_thumbSrcId = 9;
    public static final int[] RatingBar = { 2130772264, 2130772265, 2130772266, 2130772267, 2130772268, 2130772269,
            2130772270, 2130772271, 2130772272, 2130772273 };
    public static final int RatingBar_starImageWidth = 0;
    public static final int RatingBar_starImageHeight = 1;
    public static final int RatingBar_starImagePadding = 2;
    public static final int RatingBar_starImageMarginRight = 3;
    public static final int RatingBar_starNum = 4;
    public static final int RatingBar_rating = 5;
    public static final int RatingBar_starEmptyDrawable = 6;
    public static final int RatingBar_starFillDrawable = 7;
    public static final int RatingBar_starHalfDrawable = 8;
    public static final int RatingBar_enableRate = 9;
    public static final int[] ReadInJoyXListView = { 2130772162, 2130772163 };
    public static final int ReadInJoyXListView_showHeaderView = 0;
    public static final int ReadInJoyXListView_showFooterView = 1;
    public static final int[] RecommActionButtonStyle = { 2130772194 };
    public static final int RecommActionButtonStyle_progressBarColor = 0;
    public static final int[] RedDotImageView = { 2130772126 };
    public static final int RedDotImageView_backgroundPadding = 0;
    public static final int[] RefreshLayout = { 2130772203, 2130772204, 2130772205, 2130772206, 2130772207, 2130772208,
            2130772209, 2130772210, 2130772211, 2130772212, 2130772213, 2130772214, 2130772215, 2130772216, 2130772217,
            2130772218, 2130772219 };
    public static final int RefreshLayout_refresh_enabled = 0;
    public static final int RefreshLayout_load_more_enabled = 1;
    public static final int RefreshLayout_drag_ratio = 2;
    public static final int RefreshLayout_refresh_trigger_offset = 3;
    public static final int RefreshLayout_load_more_trigger_offset = 4;
    public static final int RefreshLayout_refresh_final_drag_offset = 5;
    public static final int RefreshLayout_load_more_final_drag_offset = 6;
    public static final int RefreshLayout_swiping_to_refresh_to_default_scrolling_duration = 7;
    public static final int RefreshLayout_release_to_refreshing_scrolling_duration = 8;
    public static final int RefreshLayout_refresh_complete_delay_duration = 9;
    public static final int RefreshLayout_refresh_complete_to_default_scrolling_duration = 10;
    public static final int RefreshLayout_default_to_refreshing_scrolling_duration = 11;
    public static final int RefreshLayout_swiping_to_load_more_to_default_scrolling_duration = 12;
    public static final int RefreshLayout_release_to_loading_more_scrolling_duration = 13;
    public static final int RefreshLayout_load_more_complete_delay_duration = 14;
    public static final int RefreshLayout_load_more_complete_to_default_scrolling_duration = 15;
    public static final int RefreshLayout_default_to_loading_more_scrolling_duration = 16;
    public static final int[] ResizeURLImageView = { 2130772324, 2130772325 };
    public static final int ResizeURLImageView_view_width_weight = 0;
    public static final int ResizeURLImageView_view_height_weight = 1;
    public static final int[] RotateCircleImageView = { 2130772339, 2130772340, 2130772341, 2130772342, 2130772343,
            2130772344, 2130772345, 2130772346, 2130772347, 2130772348 };
    public static final int RotateCircleImageView_rciv_border_width = 0;
    public static final int RotateCircleImageView_rciv_border_colors = 1;
    public static final int RotateCircleImageView_rciv_border_overlay = 2;
    public static final int RotateCircleImageView_rciv_circle_background_color = 3;
    public static final int RotateCircleImageView_rciv_border_padding = 4;
    public static final int RotateCircleImageView_rciv_border_track_start_color = 5;
    public static final int RotateCircleImageView_rciv_border_track_end_color = 6;
    public static final int RotateCircleImageView_rciv_border_track_duration = 7;
    public static final int RotateCircleImageView_rciv_border_rotate_duration = 8;
    public static final int RotateCircleImageView_rciv_border_style = 9;
    public static final int[] RotateLayout = { 2130772308 };
    public static final int RotateLayout_layout_angle = 0;
    public static final int[] RoundRectButton = { 2130772131, 2130772132, 2130772133, 2130772134, 2130772135, 2130772136 };
    public static final int RoundRectButton_firstLineTextSize = 0;
    public static final int RoundRectButton_firstLineTextColor = 1;
    public static final int RoundRectButton_secondLineTextSize = 2;
    public static final int RoundRectButton_secondLineTextColor = 3;
    public static final int RoundRectButton_normalBackground = 4;
    public static final int RoundRectButton_pressedBackground = 5;
    public static final int[] ScannerView = { 2130772312, 2130772313, 2130772314, 2130772315, 2130772316, 2130772317,
            2130772318, 2130772319, 2130772320 };
    public static final int ScannerView_viewFinder = 0;
    public static final int ScannerView_viewFinder_gravity = 1;
    public static final int ScannerView_viewFinder_width = 2;
    public static final int ScannerView_viewFinder_height = 3;
    public static final int ScannerView_viewFinder_top = 4;
    public static final int ScannerView_viewFinder_bottom = 5;
    public static final int ScannerView_viewFinder_left = 6;
    public static final int ScannerView_viewFinder_right = 7;
    public static final int ScannerView_autoStart = 8;
    public static final int[] SearchVoiceView = { 2130772191, 2130772192, 2130772193 };
    public static final int SearchVoiceView_voice_icon = 0;
    public static final int SearchVoiceView_voice_width = 1;
    public static final int SearchVoiceView_voice_height = 2;
    /**
     * The platform orientation id sorts first at 0, and the four button background attributes
     * follow at 1 to 4.
     */
    public static final int[] SegmentedControlView = { 16842948, 2130772018, 2130772019, 2130772020, 2130772021 };
    public static final int SegmentedControlView_android_orientation = 0;
    public static final int SegmentedControlView_firstButtonBackground = 1;
    public static final int SegmentedControlView_lastButtonBackground = 2;
    public static final int SegmentedControlView_middleButtonBackground = 3;
    public static final int SegmentedControlView_uniqueButtonBackground = 4;
    public static final int[] ShimmerView = { 2130772309 };
    public static final int ShimmerView_reflectionColor = 0;
    public static final int[] ShuoShuoTabIcon = { 2130772491, 2130772492, 2130772493 };
    public static final int ShuoShuoTabIcon_icon = 0;
    public static final int ShuoShuoTabIcon_arrow = 1;
    public static final int ShuoShuoTabIcon_unreadMessageBg = 2;
    public static final int[] SimpleSlidingIndicator = { 2130772195, 2130772196, 2130772197, 2130772198, 2130772199,
            2130772200, 2130772201, 2130772202 };
    public static final int SimpleSlidingIndicator_indicatorColor = 0;
    public static final int SimpleSlidingIndicator_underlineColor = 1;
    public static final int SimpleSlidingIndicator_checkTextColor = 2;
    public static final int SimpleSlidingIndicator_uncheckTextColor = 3;
    public static final int SimpleSlidingIndicator_indicatorHeight = 4;
    public static final int SimpleSlidingIndicator_underlineHeight = 5;
    public static final int SimpleSlidingIndicator_tabPaddingLeftRight = 6;
    public static final int SimpleSlidingIndicator_showSubText = 7;
    public static final int[] SimpleTextView = { 16842901, 16842904, 16843087 };
    public static final int SimpleTextView_android_textSize = 0;
    public static final int SimpleTextView_android_textColor = 1;
    public static final int SimpleTextView_android_text = 2;
    /**
     * Five platform ids in ascending order put maxWidth at 2, between textColor and text.
     */
    public static final int[] SingleLineTextView = { 16842901, 16842904, 16843039, 16843087, 16843103 };
    public static final int SingleLineTextView_android_textSize = 0;
    public static final int SingleLineTextView_android_textColor = 1;
    public static final int SingleLineTextView_android_maxWidth = 2;
    public static final int SingleLineTextView_android_text = 3;
    public static final int SingleLineTextView_android_includeFontPadding = 4;
    public static final int[] SlideCardView = { 2130772220, 2130772221, 2130772222, 2130772223 };
    public static final int SlideCardView_yOffsetStep = 0;
    public static final int SlideCardView_alphaOffsetStep = 1;
    public static final int SlideCardView_scaleOffsetStep = 2;
    public static final int SlideCardView_deleteDrawable = 3;
    public static final int[] SlidingUpPanelLayout = { 2130772067, 2130772068, 2130772069, 2130772070, 2130772071,
            2130772072, 2130772073, 2130772074, 2130772075 };
    public static final int SlidingUpPanelLayout_panelHeight = 0;
    public static final int SlidingUpPanelLayout_shadowHeight = 1;
    public static final int SlidingUpPanelLayout_paralaxOffset = 2;
    public static final int SlidingUpPanelLayout_fadeColor = 3;
    public static final int SlidingUpPanelLayout_flingVelocity = 4;
    public static final int SlidingUpPanelLayout_dragView = 5;
    public static final int SlidingUpPanelLayout_overlay = 6;
    public static final int SlidingUpPanelLayout_anchorPoint = 7;
    public static final int SlidingUpPanelLayout_initialState = 8;
    public static final int[] SpriteGLView = { 2130772263 };
    public static final int SpriteGLView_viewMode = 0;
    public static final int[] StoryCoverView = { 16843037 };
    public static final int StoryCoverView_android_scaleType = 0;
    public static final int[] Switch = { 2130772282, 2130772283, 2130772284, 2130772285, 2130772286, 2130772287,
            2130772288, 2130772289 };
    public static final int Switch_thumb = 0;
    public static final int Switch_track = 1;
    public static final int Switch_textOn = 2;
    public static final int Switch_textOff = 3;
    public static final int Switch_thumbTextPadding = 4;
    public static final int Switch_switchTextAppearance = 5;
    public static final int Switch_switchMinWidth = 6;
    public static final int Switch_switchPadding = 7;
    public static final int[] TCWDatePicker = { 2130771994, 2130771995, 2130771996, 2130771997 };
    public static final int TCWDatePicker_startYear = 0;
    public static final int TCWDatePicker_endYear = 1;
    public static final int TCWDatePicker_minDate = 2;
    public static final int TCWDatePicker_maxDate = 3;
    public static final int[] TabDragAnimationView = { 2130772186, 2130772187, 2130772188, 2130772189 };
    public static final int TabDragAnimationView_logo_width = 0;
    public static final int TabDragAnimationView_logo_height = 1;
    public static final int TabDragAnimationView_logo_gravity = 2;
    public static final int TabDragAnimationView_anim_enable = 3;
    public static final int[] TencentSkin = { 2130771974 };
    public static final int TencentSkin_skintype = 0;
    public static final int[] TextAppearanceSwitch = { 2130772291, 2130772292, 2130772293, 2130772294, 2130772295,
            2130772296, 2130772297, 2130772298, 2130772299 };
    public static final int TextAppearanceSwitch_textColor = 0;
    public static final int TextAppearanceSwitch_textSize = 1;
    public static final int TextAppearanceSwitch_textStyle = 2;
    public static final int TextAppearanceSwitch_typeface = 3;
    public static final int TextAppearanceSwitch_fontFamily = 4;
    public static final int TextAppearanceSwitch_textColorHighlight = 5;
    public static final int TextAppearanceSwitch_textColorHint = 6;
    public static final int TextAppearanceSwitch_textColorLink = 7;
    public static final int TextAppearanceSwitch_textAllCaps = 8;
    /**
     * All four ids are platform attributes, so every index refers to the android namespace.
     */
    public static final int[] TextElement = { 16842901, 16842904, 16842923, 16843091 };
    public static final int TextElement_android_textSize = 0;
    public static final int TextElement_android_textColor = 1;
    public static final int TextElement_android_ellipsize = 2;
    public static final int TextElement_android_maxLines = 3;
    /**
     * Theme's third id is the same one used by the spinner groups. Here it is read at position 2
     * as Theme_entries.
     */
    public static final int[] Theme = { 2130772349, 2130772350, 2130772351 };
    public static final int Theme_galleryStyle = 0;
    public static final int Theme_spinnerStyle = 1;
    public static final int Theme_entries = 2;
    public static final int[] TintableImageView = { 2130772164 };
    public static final int TintableImageView_tint = 0;
    public static final int[] TipsBar = { 2130772053, 2130772054, 2130772055, 2130772056, 2130772057, 2130772058,
            2130772059 };
    public static final int TipsBar_barType = 0;
    public static final int TipsBar_tipsText = 1;
    public static final int TipsBar_tipsIcon = 2;
    public static final int TipsBar_iconWidth = 3;
    public static final int TipsBar_iconHeight = 4;
    public static final int TipsBar_btnText = 5;
    public static final int TipsBar_showCloseBtn = 6;
    /**
     * All eight ids are platform view attributes. padding at 2 comes before the individual side
     * paddings at 3 to 6, and visibility is last at 7.
     */
    public static final int[] UIElement = { 16842960, 16842964, 16842965, 16842966, 16842967, 16842968, 16842969,
            16842972 };
    public static final int UIElement_android_id = 0;
    public static final int UIElement_android_background = 1;
    public static final int UIElement_android_padding = 2;
    public static final int UIElement_android_paddingLeft = 3;
    public static final int UIElement_android_paddingTop = 4;
    public static final int UIElement_android_paddingRight = 5;
    public static final int UIElement_android_paddingBottom = 6;
    public static final int UIElement_android_visibility = 7;
    public static final int[] Vertical_AbsSpinner = { 2130772581 };
    public static final int Vertical_AbsSpinner_vertical_entries = 0;
    /**
     * The ids are ascending but not consecutive: one id is skipped between the first and second
     * entries, so positions 0 to 3 do not match id offsets. The constants use the spelling
     * veryical exactly as declared, and callers must use that same spelling.
     */
    public static final int[] Vertical_Gallery = { 2130772582, 2130772584, 2130772585, 2130772586 };
    public static final int Vertical_Gallery_vertical_gravity = 0;
    public static final int Vertical_Gallery_veryical_animationDuration = 1;
    public static final int Vertical_Gallery_veryical_spacing = 2;
    public static final int Vertical_Gallery_veryical_unselectedAlpha = 3;
    public static final int[] VideoFeedsGradientMaskView = { 2130772328 };
    public static final int VideoFeedsGradientMaskView_mask_mode = 0;
    public static final int[] VideoViewGroup = { 2130772326, 2130772327 };
    public static final int VideoViewGroup_video_width_weight = 0;
    public static final int VideoViewGroup_video_height_weight = 1;
    /**
     * This array has exactly 100 ids, so the valid indices are 0 to 99. The View_ constants below
     * are listed alphabetically, not by position, and each one must stay unique within that range.
     */
    public static final int[] View = { 2130772352, 2130772353, 2130772354, 2130772355, 2130772356, 2130772357, 2130772358,
            2130772359, 2130772360, 2130772361, 2130772362, 2130772363, 2130772364, 2130772365, 2130772366, 2130772367,
            2130772368, 2130772369, 2130772370, 2130772371, 2130772372, 2130772373, 2130772374, 2130772375, 2130772376,
            2130772377, 2130772378, 2130772379, 2130772380, 2130772381, 2130772382, 2130772383, 2130772384, 2130772385,
            2130772386, 2130772387, 2130772388, 2130772389, 2130772390, 2130772391, 2130772392, 2130772393, 2130772394,
            2130772395, 2130772396, 2130772397, 2130772398, 2130772399, 2130772400, 2130772401, 2130772402, 2130772403,
            2130772404, 2130772405, 2130772406, 2130772407, 2130772408, 2130772409, 2130772410, 2130772411, 2130772412,
            2130772413, 2130772414, 2130772415, 2130772416, 2130772417, 2130772418, 2130772419, 2130772420, 2130772421,
            2130772422, 2130772423, 2130772424, 2130772425, 2130772426, 2130772427, 2130772428, 2130772429, 2130772430,
            2130772431, 2130772432, 2130772433, 2130772434, 2130772435, 2130772436, 2130772437, 2130772438, 2130772439,
            2130772440, 2130772441, 2130772442, 2130772443, 2130772444, 2130772445, 2130772446, 2130772447, 2130772448,
            2130772449, 2130772450, 2130772451 };
    /**
     * Index 87 is out of alphabetical order relative to the numbers near it. The value is the
     * array position, not the line's place in this list.
     */
    public static final int View_app_titlebar_text = 87;
    public static final int View_audio_top_background = 0;
    public static final int View_audio_select_top_background = 1;
    public static final int View_audio_select_click_background = 2;
    public static final int View_audio_middle_background = 3;
    public static final int View_audio_bottom_background = 4;
    public static final int View_auth_icon = 70;
    public static final int View_bg_base_nettraffic = 56;
    public static final int View_bg_nettraffic = 55;
    public static final int View_bg_nettraffic_title = 53;
    public static final int View_button_bg = 25;
    public static final int View_button_bg_shortedit = 27;
    public static final int View_button_bg_sign = 26;
    public static final int View_button_like = 71;
    public static final int View_button_text = 28;
    public static final int View_button_unlike = 72;
    public static final int View_checkin_line_color = 88;
    public static final int View_checkin_line_down_color = 94;
    public static final int View_checkin_line_up_select_color = 92;
    public static final int View_checkin_line_up_unselect_color = 93;
    public static final int View_checkin_select_location_titlebar_back = 82;
    public static final int View_comment_header = 41;
    public static final int View_customCheckBox = 51;
    public static final int View_edit_style = 35;
    public static final int View_feed_background = 5;
    public static final int View_feed_header_bg = 38;
    public static final int View_feed_header_content = 39;
    public static final int View_feed_header_time = 40;
    public static final int View_friendlist_bg_divider = 45;
    public static final int View_img_divider = 47;
    public static final int View_imput_bottom_style = 74;
    public static final int View_item_uploading_bg = 31;
    public static final int View_item_uploading_now_bg = 32;
    public static final int View_list_bg = 29;
    public static final int View_list_bg_divider = 44;
    public static final int View_list_divider = 46;
    public static final int View_list_item_bg = 33;
    public static final int View_list_title = 90;
    public static final int View_mini_bg_divider = 75;
    public static final int View_mini_fortune_icon_back = 77;
    public static final int View_mini_music_back = 78;
    public static final int View_mini_music_btn_back = 84;
    public static final int View_mini_music_down_line = 81;
    public static final int View_mini_music_icon_back = 83;
    public static final int View_mini_music_loading = 86;
    public static final int View_mini_music_no_stroke_btn_back = 85;
    public static final int View_mini_music_process_setting = 79;
    public static final int View_mini_music_up_line = 80;
    public static final int View_mini_weather_icon_back = 76;
    public static final int View_myfeed_entry_bg = 95;
    public static final int View_newfeed_num_bg = 68;
    public static final int View_next_step_bg = 30;
    public static final int View_no_app_short = 22;
    public static final int View_progress_drawable = 65;
    public static final int View_recordgift_background = 97;
    public static final int View_reply_btn_textColor = 58;
    public static final int View_reply_edit_box = 69;
    public static final int View_replybar_bg = 64;
    public static final int View_scrollbar_drawable = 67;
    public static final int View_selected_friend_title = 91;
    public static final int View_separater_vertical = 96;
    public static final int View_sync_QQ_GO = 73;
    public static final int View_tab_selection_bg = 37;
    public static final int View_tabbar_bg = 63;
    public static final int View_text_audio_select_name = 8;
    public static final int View_text_audio_to = 9;
    public static final int View_text_comment = 36;
    public static final int View_text_content = 17;
    public static final int View_text_home_tab_highlight = 24;
    public static final int View_text_list = 50;
    public static final int View_text_list_bg = 49;
    public static final int View_text_nettraffic_content = 54;
    public static final int View_text_nettraffic_title = 52;
    public static final int View_text_nick_name = 6;
    public static final int View_text_personinfo = 16;
    public static final int View_text_qq_accept = 11;
    public static final int View_text_qq_batch_all = 13;
    public static final int View_text_qq_http_cancel = 14;
    public static final int View_text_qq_http_refresh = 15;
    public static final int View_text_qq_ignore = 12;
    public static final int View_text_reply = 21;
    public static final int View_text_summary = 23;
    public static final int View_text_tab_name = 7;
    public static final int View_text_time = 18;
    public static final int View_text_time_in_tab = 19;
    public static final int View_text_tip = 42;
    public static final int View_text_tip_close = 43;
    public static final int View_text_title = 10;
    public static final int View_text_uploading = 20;
    public static final int View_tree_comment_bg = 34;
    public static final int View_write_antline = 61;
    public static final int View_write_btn_textColor = 57;
    public static final int View_write_buttonimage_bg = 66;
    public static final int View_write_footer = 48;
    public static final int View_write_pagebottom = 62;
    public static final int View_write_syn_qq = 59;
    public static final int View_write_syn_weibo = 60;
    /**
     * The last three constants break the alphabetical order but take positions 89, 99 and 98.
     * These complete the 0 to 99 range.
     */
    public static final int View_app_bg_block = 89;
    public static final int View_com_tencent_open_agent_selected_friend_title = 99;
    public static final int View_batch_loadup_button_bg = 98;
    /**
     * The two platform size attributes take positions 0 and 1, and the app attribute matchChildId
     * is at 2.
     */
    public static final int[] VipScaledViewPager = { 16843039, 16843040, 2130772066 };
    public static final int VipScaledViewPager_android_maxWidth = 0;
    public static final int VipScaledViewPager_android_maxHeight = 1;
    public static final int VipScaledViewPager_matchChildId = 2;
    public static final int[] ViewFlow = { 2130772513 };
    public static final int ViewFlow_sidebuffer = 0;
    public static final int[] ViewPagerIndicator = { 2130772022 };
    public static final int ViewPagerIndicator_CirclePageIndicatorStyle = 0;
    public static final int[] ViewPagerTapBlockView = { 2130772180, 2130772181, 2130772182, 2130772183 };
    public static final int ViewPagerTapBlockView_blockWidth = 0;
    public static final int ViewPagerTapBlockView_blockHeight = 1;
    public static final int ViewPagerTapBlockView_blockColor = 2;
    public static final int ViewPagerTapBlockView_blockOffset = 3;
    /**
     * Lower-case group names such as this one, and the ones that follow, are indexed the same way:
     * the name prefix is the array name, and the suffix is the attribute.
     */
    public static final int[] change_voice_volume = { 2130772121, 2130772122, 2130772123, 2130772124, 2130772125 };
    public static final int change_voice_volume_mOrentation = 0;
    public static final int change_voice_volume_mSquareCount = 1;
    public static final int change_voice_volume_mColor = 2;
    public static final int change_voice_volume_mMaxHeight = 3;
    public static final int change_voice_volume_mSquareWidth = 4;
    public static final int[] checkLayout = { 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980,
            2130771981 };
    public static final int checkLayout_titleText = 0;
    public static final int checkLayout_summaryText = 1;
    public static final int checkLayout_titleTextSize = 2;
    public static final int checkLayout_summaryTextSize = 3;
    public static final int checkLayout_titleTextColor = 4;
    public static final int checkLayout_summaryTextColor = 5;
    public static final int checkLayout_linePadding = 6;
    public static final int[] clearableEditText = { 2130771982, 2130771983, 2130771984, 2130771985, 2130771986,
            2130771987, 2130771988, 2130771989, 2130771990, 2130771991 };
    public static final int clearableEditText_clearBtnDrawable = 0;
    public static final int clearableEditText_clearBtnDrawableWidth = 1;
    public static final int clearableEditText_clearBtnDrawableHeight = 2;
    public static final int clearableEditText_disableCopy = 3;
    public static final int clearableEditText_disableCut = 4;
    public static final int clearableEditText_disablePaste = 5;
    public static final int clearableEditText_disableBeSelected = 6;
    public static final int clearableEditText_disableSelectAllText = 7;
    public static final int clearableEditText_disableSelectText = 8;
    public static final int clearableEditText_disableContextMenu = 9;
    public static final int[] photos_Gallery = { 2130772530, 2130772531, 2130772532 };
    public static final int photos_Gallery_itemWidth = 0;
    public static final int photos_Gallery_itemHeight = 1;
    public static final int photos_Gallery_itemSpace = 2;
    public static final int[] qcamera_default_style = { 2130772274, 2130772275, 2130772276, 2130772277, 2130772278,
            2130772279, 2130772280 };
    public static final int qcamera_default_style_pb_progressHigh = 0;
    public static final int qcamera_default_style_pb_minusWidth = 1;
    public static final int qcamera_default_style_pb_plusWidth = 2;
    public static final int qcamera_default_style_pb_cricleRadius = 3;
    public static final int qcamera_default_style_pb_padding = 4;
    public static final int qcamera_default_style_preview_bgTopSize = 5;
    public static final int qcamera_default_style_preview_bgBottomSize = 6;
    public static final int[] rollText = { 2130772329, 2130772330 };
    public static final int rollText_rollTextColor = 0;
    public static final int rollText_rollTextSize = 1;
    public static final int[] round_vertical_progress = { 2130772087, 2130772088, 2130772089, 2130772090, 2130772091,
            2130772092, 2130772093, 2130772094 };
    public static final int round_vertical_progress_color = 0;
    public static final int round_vertical_progress_backgroundColor = 1;
    public static final int round_vertical_progress_alpha = 2;
    public static final int round_vertical_progress_textalpha = 3;
    public static final int round_vertical_progress_stroke = 4;
    public static final int round_vertical_progress_initBmp = 5;
    public static final int round_vertical_progress_succBmp = 6;
    public static final int round_vertical_progress_allCompleteBmp = 7;
    public static final int[] stroke_picker = { 2130772331, 2130772332, 2130772333, 2130772334, 2130772335, 2130772336,
            2130772337, 2130772338 };
    public static final int stroke_picker_ball_size = 0;
    public static final int stroke_picker_bubble_width = 1;
    public static final int stroke_picker_bubble_height = 2;
    public static final int stroke_picker_picker_width = 3;
    public static final int stroke_picker_picker_padding = 4;
    public static final int stroke_picker_bubble_spacing_to_ball = 5;
    public static final int stroke_picker_ball_background = 6;
    public static final int stroke_picker_picker_margin_touch = 7;
    public static final int[] sweetseekbar = { 2130772242, 2130772243, 2130772244, 2130772245, 2130772246, 2130772247 };
    public static final int sweetseekbar_radiusGap = 0;
    public static final int sweetseekbar_smallCircleMargin = 1;
    public static final int sweetseekbar_topPadding = 2;
    public static final int sweetseekbar_smallCircleCount = 3;
    public static final int sweetseekbar_rightPadding = 4;
    public static final int sweetseekbar_bottomPadding = 5;
    /**
     * A single id, so maxHeight is always read at index 0.
     */
    public static final int[] tencent_widget = { 2130772127 };
    public static final int tencent_widget_maxHeight = 0;
    /**
     * The array and its only constant are both named with tint. Index 0 refers to tint_color, not
     * to TintableImageView_tint, which has a different id.
     */
    public static final int[] tint = { 2130772310 };
    public static final int tint_tint_color = 0;

}
