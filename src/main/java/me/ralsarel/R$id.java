/*
 * Declares a flat table of named int constants in the Android resource-identifier layout, with no
 * logic, so no data or control passes between its members. Each constant is public static final
 * and set from a literal, which makes it a compile-time constant that javac copies into every
 * class that reads it; a changed value reaches those classes only after they are recompiled. Every
 * value here shares the upper half 0x7f0e, so entries differ only in their low 16-bit index. The
 * class is final and its sole instance member is an empty constructor, so objects of it hold no
 * state.
 */
package me.ralsarel;

/**
 * Marked final so no subclass can add members beside these constants; the dollar sign is an
 * ordinary legal character in a Java identifier, so this is a plain top-level class in its own
 * file.
 */
public final class R$id
{
    /**
     * Sorts ahead of every lowercase name because string order compares code points, and uppercase
     * E (69) precedes all lowercase letters; its low half 0x00ec is index 236, so 0x7f0e0000
     * (2131623936) plus 236 gives 2131624172, and where a constant sits in the source says nothing
     * about its value.
     */
    public static final int Emoji_GridView = 0x7f0e00ec;
    /**
     * Index 0x0120 (288), while the next constant, action_add, is 0x0166 (358): alphabetical
     * neighbours are 70 apart, so no constant can be derived from another by adding an offset, and
     * each must be referred to by name.
     */
    public static final int action0 = 0x7f0e0120;
    public static final int action_add = 0x7f0e0166;
    public static final int action_bar = 0x7f0e005d;
    /**
     * Holds index 0, the smallest in this class: 0x7f0e0000 minus the shared base 0x7f0e0000
     * leaves 0, and because the top byte 0x7f has its high bit clear, this and every other value
     * here is a positive int.
     */
    public static final int action_bar_activity_content = 0x7f0e0000;
    public static final int action_bar_container = 0x7f0e005c;
    public static final int action_bar_root = 0x7f0e0058;
    /**
     * Index 1; indexes 0 to 12 belong to this constant, action_bar_activity_content,
     * action_menu_divider, action_menu_presenter, home, image_tag, progress_circular,
     * progress_horizontal, split_action_bar, up, listMode, normal and tabMode, which are scattered
     * through the alphabetical listing.
     */
    public static final int action_bar_spinner = 0x7f0e0001;
    public static final int action_bar_subtitle = 0x7f0e003e;
    public static final int action_bar_title = 0x7f0e003d;
    public static final int action_browse_gallery = 0x7f0e015d;
    public static final int action_change_group_name = 0x7f0e0163;
    public static final int action_chat = 0x7f0e015e;
    public static final int action_context_bar = 0x7f0e005e;
    public static final int action_delete = 0x7f0e0168;
    public static final int action_divider = 0x7f0e0124;
    public static final int action_done = 0x7f0e015b;
    public static final int action_exit_group = 0x7f0e0164;
    public static final int action_export = 0x7f0e0167;
    public static final int action_menu_divider = 0x7f0e0002;
    public static final int action_menu_presenter = 0x7f0e0003;
    public static final int action_mode_bar = 0x7f0e005a;
    public static final int action_mode_bar_stub = 0x7f0e0059;
    public static final int action_mode_close_button = 0x7f0e003f;
    public static final int action_new_album = 0x7f0e015f;
    public static final int action_next = 0x7f0e015c;
    public static final int action_settings = 0x7f0e0165;
    public static final int action_share = 0x7f0e0160;
    public static final int action_toggle_self_destruct = 0x7f0e0162;
    public static final int activity_chooser_view_content = 0x7f0e0040;
    public static final int adjust_height = 0x7f0e001c;
    public static final int adjust_width = 0x7f0e001d;
    public static final int album_color_layout = 0x7f0e012d;
    public static final int album_imageview = 0x7f0e012e;
    public static final int album_main_textview = 0x7f0e012f;
    public static final int album_sub_textview = 0x7f0e0130;
    public static final int alertTitle = 0x7f0e004c;
    /**
     * Index 0x001e (30); with collapseActionView (31), ifRoom (32), never (33) and withText (34)
     * it forms a run of five consecutive values even though the names lie far apart in the list.
     */
    public static final int always = 0x7f0e001e;
    public static final int auto = 0x7f0e0028;
    public static final int auto_lock_button = 0x7f0e00a2;
    public static final int auto_lock_list_view = 0x7f0e00a1;
    public static final int auto_lock_textView = 0x7f0e0131;
    /**
     * Index 0x0038 (56), directly followed in value by display_always (57) and never_display (58),
     * and preceded by left (54) and right (55).
     */
    public static final int automatic = 0x7f0e0038;
    public static final int beginning = 0x7f0e0019;
    public static final int bottom = 0x7f0e002e;
    public static final int bottom_layout = 0x7f0e0084;
    public static final int box_count = 0x7f0e0033;
    public static final int bubble_textview = 0x7f0e013a;
    public static final int button = 0x7f0e0034;
    public static final int buttonPanel = 0x7f0e0047;
    public static final int camera_layout = 0x7f0e006c;
    public static final int camera_side_imageview = 0x7f0e006d;
    public static final int camera_take_photo_imageview = 0x7f0e006e;
    public static final int cancel_action = 0x7f0e0121;
    public static final int cell_filter_border_view = 0x7f0e00d0;
    public static final int cell_filter_image_view = 0x7f0e00d1;
    public static final int cell_filter_text_view = 0x7f0e00d2;
    public static final int cell_image_view = 0x7f0e0115;
    public static final int cell_overlay_image_view = 0x7f0e0116;
    public static final int cell_select_imageview = 0x7f0e0117;
    public static final int center = 0x7f0e0023;
    public static final int checkbox = 0x7f0e0055;
    public static final int choose_color_borderView = 0x7f0e00ce;
    public static final int choose_color_imageview = 0x7f0e00cf;
    public static final int chronometer = 0x7f0e0127;
    public static final int collapseActionView = 0x7f0e001f;
    public static final int color_gridview = 0x7f0e00f9;
    public static final int color_imageview = 0x7f0e0119;
    public static final int color_layout = 0x7f0e0118;
    public static final int color_listview = 0x7f0e008e;
    public static final int color_textview = 0x7f0e011a;
    /**
     * The seven com_facebook constants take indexes 0x00d7 to 0x00dd (215 to 221) with no gaps,
     * yet in a different order from their names: fragment_container is 215 and the tooltip top
     * pointer 218.
     */
    public static final int com_facebook_body_frame = 0x7f0e00d9;
    public static final int com_facebook_button_xout = 0x7f0e00db;
    public static final int com_facebook_fragment_container = 0x7f0e00d7;
    public static final int com_facebook_login_activity_progress_bar = 0x7f0e00d8;
    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f0e00dd;
    public static final int com_facebook_tooltip_bubble_view_text_body = 0x7f0e00dc;
    public static final int com_facebook_tooltip_bubble_view_top_pointer = 0x7f0e00da;
    /**
     * The fourteen com_mixpanel constants fill 0x00de to 0x00eb (222 to 235) without a gap, so
     * that block starts right after the last com_facebook value at 221 and is followed by
     * Emoji_GridView at 236.
     */
    public static final int com_mixpanel_android_activity_survey_id = 0x7f0e00e5;
    public static final int com_mixpanel_android_button_exit = 0x7f0e00ea;
    public static final int com_mixpanel_android_button_exit_wrapper = 0x7f0e00df;
    public static final int com_mixpanel_android_button_next = 0x7f0e00e8;
    public static final int com_mixpanel_android_button_previous = 0x7f0e00e6;
    public static final int com_mixpanel_android_multiple_choice_answer_text = 0x7f0e00eb;
    public static final int com_mixpanel_android_notification_bottom_wrapper = 0x7f0e00e0;
    public static final int com_mixpanel_android_notification_button = 0x7f0e00e3;
    public static final int com_mixpanel_android_notification_gradient = 0x7f0e00de;
    public static final int com_mixpanel_android_notification_image = 0x7f0e00e4;
    public static final int com_mixpanel_android_notification_subtext = 0x7f0e00e2;
    public static final int com_mixpanel_android_notification_title = 0x7f0e00e1;
    public static final int com_mixpanel_android_progress_text = 0x7f0e00e7;
    public static final int com_mixpanel_android_question_card_holder = 0x7f0e00e9;
    public static final int content = 0x7f0e006f;
    public static final int contentPanel = 0x7f0e004d;
    public static final int create_group_name_edittext = 0x7f0e0074;
    public static final int current_password = 0x7f0e0070;
    public static final int custom = 0x7f0e0053;
    public static final int customPanel = 0x7f0e0052;
    public static final int dark = 0x7f0e0029;
    public static final int decor_content_parent = 0x7f0e005b;
    public static final int default_activity_button = 0x7f0e0043;
    public static final int delete_imageview = 0x7f0e00a8;
    /**
     * Index 0x000d (13), the first of a consecutive run up to 19 that also holds homeAsUp, none,
     * showCustom, showHome, showTitle and useLogo.
     */
    public static final int disableHome = 0x7f0e000d;
    public static final int display_always = 0x7f0e0039;
    public static final int drawer_layout = 0x7f0e0077;
    public static final int edit_query = 0x7f0e005f;
    public static final int edit_toolbar = 0x7f0e00a4;
    public static final int email_auto_complete_text_view = 0x7f0e00ac;
    public static final int email_edittext = 0x7f0e0105;
    public static final int email_listview = 0x7f0e0106;
    public static final int emojicon_icon = 0x7f0e00ed;
    public static final int emojis_backspace = 0x7f0e00f5;
    public static final int emojis_pager = 0x7f0e00f6;
    public static final int emojis_tab = 0x7f0e00ee;
    /**
     * The six numbered tabs run 0x00ef to 0x00f4 (239 to 244), one apart in the order of the digit
     * in their names, and emojis_tab itself sits just below at 238.
     */
    public static final int emojis_tab_0_recents = 0x7f0e00ef;
    public static final int emojis_tab_1_people = 0x7f0e00f0;
    public static final int emojis_tab_2_nature = 0x7f0e00f1;
    public static final int emojis_tab_3_objects = 0x7f0e00f2;
    public static final int emojis_tab_4_cars = 0x7f0e00f3;
    public static final int emojis_tab_5_punctuation = 0x7f0e00f4;
    public static final int empty_home_up_imageview = 0x7f0e0153;
    public static final int empty_imageView = 0x7f0e0152;
    public static final int empty_subtitle_textview = 0x7f0e00f8;
    public static final int empty_title_textview = 0x7f0e00f7;
    public static final int end = 0x7f0e001a;
    public static final int end_padder = 0x7f0e012c;
    public static final int expand_activities_button = 0x7f0e0041;
    public static final int expanded_menu = 0x7f0e0054;
    public static final int export_imageview = 0x7f0e00a5;
    public static final int files_pager_indicator_layout = 0x7f0e00fb;
    public static final int files_view_pager = 0x7f0e00fc;
    public static final int friend_email_textview = 0x7f0e0135;
    public static final int friend_layout = 0x7f0e0075;
    public static final int friend_name_textview = 0x7f0e0134;
    public static final int friend_selected_imageview = 0x7f0e0136;
    public static final int gallery_grid_view = 0x7f0e0076;
    public static final int group_invite_button = 0x7f0e00fd;
    public static final int group_members_listview = 0x7f0e008a;
    public static final int header_invite_button = 0x7f0e0112;
    public static final int header_invite_new_group_button = 0x7f0e0113;
    public static final int header_textview = 0x7f0e0114;
    public static final int home = 0x7f0e0004;
    public static final int homeAsUp = 0x7f0e000e;
    public static final int home_grid_view = 0x7f0e010f;
    public static final int home_view_layout = 0x7f0e0078;
    public static final int icon = 0x7f0e0045;
    public static final int icon_only = 0x7f0e0025;
    public static final int ifRoom = 0x7f0e0020;
    public static final int image = 0x7f0e0042;
    public static final int image_tag = 0x7f0e0005;
    public static final int info = 0x7f0e012b;
    public static final int inline = 0x7f0e0035;
    public static final int intro_imageview = 0x7f0e0100;
    public static final int intro_pager_indicator = 0x7f0e00bb;
    public static final int intro_title_textview = 0x7f0e0101;
    public static final int intro_view_pager = 0x7f0e00ba;
    public static final int invite_list_header = 0x7f0e007d;
    public static final int invite_list_swipe_layout = 0x7f0e007e;
    public static final int invite_sent_listview = 0x7f0e007f;
    public static final int invite_username_button = 0x7f0e007c;
    public static final int invite_username_edittext = 0x7f0e007b;
    /**
     * Listed among the i names rather than under r; position has no effect on compilation, and its
     * index 0x0080 (128) lies between gallery_grid_view at 118 and more_grid_view at 129.
     */
    public static final int ralsarel_gallery_layout = 0x7f0e0080;
    public static final int large = 0x7f0e003b;
    public static final int left = 0x7f0e0036;
    public static final int left_arrow = 0x7f0e0156;
    public static final int left_drawer = 0x7f0e007a;
    public static final int left_menu_listview = 0x7f0e0102;
    public static final int light = 0x7f0e002a;
    public static final int line1 = 0x7f0e0125;
    public static final int line3 = 0x7f0e0129;
    public static final int listMode = 0x7f0e000a;
    public static final int list_item = 0x7f0e0044;
    public static final int list_swipe_layout = 0x7f0e00fe;
    public static final int listview = 0x7f0e00ff;
    public static final int loading_text_view = 0x7f0e011c;
    public static final int loading_view = 0x7f0e011b;
    public static final int main_textview = 0x7f0e0137;
    public static final int media_actions = 0x7f0e0123;
    /**
     * Index 0x0169 (361), the largest in this class, so every low half here falls between 0 and
     * 361 inclusive.
     */
    public static final int menu_edit_image = 0x7f0e0169;
    public static final int menu_item_imageview = 0x7f0e011d;
    public static final int menu_item_textview = 0x7f0e011e;
    public static final int message_attach_imageview = 0x7f0e0086;
    public static final int message_destruct_imageview = 0x7f0e0159;
    public static final int message_destruct_progress_bar = 0x7f0e00aa;
    public static final int message_edittext = 0x7f0e0088;
    public static final int message_emoticon_imageview = 0x7f0e0087;
    public static final int message_empty_arrow = 0x7f0e0155;
    public static final int message_empty_view = 0x7f0e0154;
    public static final int message_listview = 0x7f0e0085;
    public static final int message_root_layout = 0x7f0e0082;
    public static final int message_send_imageview = 0x7f0e0089;
    public static final int message_subtitle_textview = 0x7f0e0158;
    public static final int message_swipe_layout = 0x7f0e0083;
    public static final int message_thumbnails_layout = 0x7f0e008b;
    public static final int message_title_textview = 0x7f0e0157;
    public static final int messenger_send_button = 0x7f0e011f;
    public static final int middle = 0x7f0e001b;
    public static final int more_action_done = 0x7f0e0161;
    public static final int more_grid_view = 0x7f0e0081;
    public static final int more_imageview = 0x7f0e014b;
    public static final int more_overlay_imageview = 0x7f0e014c;
    public static final int more_select_imageview = 0x7f0e014d;
    public static final int move_imageview = 0x7f0e00a7;
    /**
     * This block of five sits between move_imageview and never rather than in alphabetical place;
     * source placement changes nothing, and the values run consecutively from 0x0014 to 0x0018 (20
     * to 24), with src_over last.
     */
    public static final int multiply = 0x7f0e0014;
    public static final int screen = 0x7f0e0015;
    public static final int src_atop = 0x7f0e0016;
    public static final int src_in = 0x7f0e0017;
    public static final int src_over = 0x7f0e0018;
    public static final int never = 0x7f0e0021;
    public static final int never_display = 0x7f0e003a;
    public static final int new_password = 0x7f0e0071;
    public static final int new_password_confirmation = 0x7f0e0072;
    public static final int none = 0x7f0e000f;
    public static final int normal = 0x7f0e000b;
    public static final int note_content_edittext = 0x7f0e008f;
    public static final int note_fragment = 0x7f0e0091;
    /**
     * The note constants fall into two runs: note_layout (140), note_title_edittext (141),
     * color_listview (142), note_content_edittext (143), notes_layout (144) and note_fragment
     * (145), so a run can include names from other groups.
     */
    public static final int note_layout = 0x7f0e008c;
    public static final int note_title_edittext = 0x7f0e008d;
    /**
     * The four notes_ row constants run 0x00d3 to 0x00d6 (211 to 214) in the order color view,
     * content view, title, content text, while notes_swipe_layout and notes_twoway_view sit far
     * above at 259 and 260.
     */
    public static final int notes_color_view = 0x7f0e00d3;
    public static final int notes_content_textview = 0x7f0e00d6;
    public static final int notes_content_view = 0x7f0e00d4;
    public static final int notes_layout = 0x7f0e0090;
    public static final int notes_swipe_layout = 0x7f0e0103;
    public static final int notes_title_textview = 0x7f0e00d5;
    public static final int notes_twoway_view = 0x7f0e0104;
    public static final int open_graph = 0x7f0e0030;
    public static final int page = 0x7f0e0031;
    public static final int parentPanel = 0x7f0e0049;
    public static final int password_confirmation_edit_text = 0x7f0e010c;
    public static final int password_edit_text = 0x7f0e00ad;
    public static final int photo_loading_bar = 0x7f0e0111;
    public static final int photo_view = 0x7f0e0110;
    public static final int pref_layout = 0x7f0e0092;
    /**
     * The preview constants occupy 0x0093 to 0x0098 (147 to 152), and the promotion and purchase
     * constants continue the run from 153 to 159 without a gap.
     */
    public static final int preview_filter_scroll_view = 0x7f0e0095;
    public static final int preview_gpu_imageview = 0x7f0e0093;
    public static final int preview_retake_image_view = 0x7f0e0096;
    public static final int preview_save_image_view = 0x7f0e0098;
    public static final int preview_seek_bar = 0x7f0e0097;
    public static final int preview_wait_text_view = 0x7f0e0094;
    public static final int progress_circular = 0x7f0e0006;
    public static final int progress_horizontal = 0x7f0e0007;
    public static final int promotion_apply_button = 0x7f0e009a;
    public static final int promotion_code_edittext = 0x7f0e0099;
    public static final int promotion_description_textview = 0x7f0e009b;
    public static final int promotion_send_button = 0x7f0e009d;
    public static final int promotion_textview = 0x7f0e009c;
    public static final int purchase_monthly_btn = 0x7f0e009e;
    public static final int purchase_yearly_btn = 0x7f0e009f;
    public static final int radial = 0x7f0e0024;
    public static final int radio = 0x7f0e0057;
    public static final int resend_verify_code_button = 0x7f0e00b8;
    public static final int right = 0x7f0e0037;
    public static final int row_email_textview = 0x7f0e0133;
    /**
     * The five row_invite constants run 0x013b to 0x013f (315 to 319) in the order textview, from,
     * accept, deny, delete, which differs from their alphabetical order.
     */
    public static final int row_invite_accept_btn = 0x7f0e013d;
    public static final int row_invite_delete_btn = 0x7f0e013f;
    public static final int row_invite_deny_btn = 0x7f0e013e;
    public static final int row_invite_from_textView = 0x7f0e013c;
    public static final int row_invite_textview = 0x7f0e013b;
    public static final int row_left_menu_imageview = 0x7f0e0140;
    public static final int row_left_menu_textview = 0x7f0e0141;
    /**
     * Index 0x014a (330), the top of a run that starts at row_message_textview (322); that run
     * also contains row_timestamp_textview at 327, so a name prefix does not mark the bounds of a
     * run.
     */
    public static final int row_message_image_holder_layout = 0x7f0e014a;
    public static final int row_message_imageview = 0x7f0e0143;
    public static final int row_message_progress_pie_view = 0x7f0e0146;
    public static final int row_message_progressbar = 0x7f0e0145;
    public static final int row_message_resend_image_view = 0x7f0e0149;
    public static final int row_message_sent_imageview = 0x7f0e0148;
    public static final int row_message_textview = 0x7f0e0142;
    public static final int row_message_video_indicator = 0x7f0e0144;
    public static final int row_name_textview = 0x7f0e0132;
    public static final int row_timestamp_textview = 0x7f0e0147;
    public static final int scrollIndicatorDown = 0x7f0e0051;
    public static final int scrollIndicatorUp = 0x7f0e004e;
    public static final int scrollView = 0x7f0e004f;
    public static final int search_badge = 0x7f0e0061;
    /**
     * The search constants fill 0x0060 to 0x006a (96 to 106) consecutively, with edit_query just
     * below at 95 and select_dialog_listview just above at 107.
     */
    public static final int search_bar = 0x7f0e0060;
    public static final int search_button = 0x7f0e0062;
    public static final int search_close_btn = 0x7f0e0067;
    public static final int search_edit_frame = 0x7f0e0063;
    public static final int search_go_btn = 0x7f0e0069;
    public static final int search_mag_icon = 0x7f0e0064;
    public static final int search_plate = 0x7f0e0065;
    public static final int search_src_text = 0x7f0e0066;
    public static final int search_voice_btn = 0x7f0e006a;
    public static final int section_textview = 0x7f0e015a;
    public static final int select_dialog_listview = 0x7f0e006b;
    public static final int select_email_layout = 0x7f0e00a0;
    public static final int share_imageview = 0x7f0e00a6;
    public static final int shortcut = 0x7f0e0056;
    public static final int showCustom = 0x7f0e0010;
    public static final int showHome = 0x7f0e0011;
    public static final int showTitle = 0x7f0e0012;
    public static final int sign_in_camera_btn = 0x7f0e00af;
    public static final int sign_in_root_layout = 0x7f0e00ab;
    public static final int sign_up_code_edittext = 0x7f0e00b9;
    public static final int signup_email_root_layout = 0x7f0e0107;
    public static final int signup_next_btn = 0x7f0e0108;
    public static final int signup_privacy_policy = 0x7f0e010a;
    public static final int signup_term_of_use = 0x7f0e0109;
    public static final int signup_view_pager = 0x7f0e00b1;
    public static final int small = 0x7f0e003c;
    public static final int spacer = 0x7f0e0048;
    public static final int splash_sign_in_btn = 0x7f0e00bc;
    public static final int splash_sign_up_btn = 0x7f0e00bd;
    public static final int split_action_bar = 0x7f0e0008;
    public static final int standard = 0x7f0e0026;
    public static final int status_bar_latest_event_content = 0x7f0e0122;
    public static final int sub_textview = 0x7f0e0139;
    public static final int submit_area = 0x7f0e0068;
    public static final int submit_button = 0x7f0e00ae;
    public static final int swipe_menu_listview = 0x7f0e014e;
    public static final int tabMode = 0x7f0e000c;
    public static final int tab_item_badge_textview = 0x7f0e0150;
    public static final int tab_item_files_textview = 0x7f0e010d;
    public static final int tab_item_imageview = 0x7f0e014f;
    public static final int tab_item_textview = 0x7f0e0151;
    public static final int tab_layout = 0x7f0e0079;
    public static final int text = 0x7f0e012a;
    public static final int text2 = 0x7f0e0128;
    public static final int textSpacerNoButtons = 0x7f0e0050;
    public static final int thumbnails_camera_imageview = 0x7f0e00c7;
    public static final int thumbnails_delete_imageview = 0x7f0e00cd;
    public static final int thumbnails_edit_imageview = 0x7f0e00c8;
    public static final int thumbnails_edit_toolbar = 0x7f0e00c9;
    public static final int thumbnails_export_imageview = 0x7f0e00ca;
    public static final int thumbnails_import_imageview = 0x7f0e00c6;
    /**
     * The thumbnails constants fill 0x00be to 0x00cd (190 to 205) without a gap, beginning with
     * thumbnails_message_layout, while thumbnails_swipe_layout stands apart at 0x010e (270).
     */
    public static final int thumbnails_layout = 0x7f0e00c4;
    public static final int thumbnails_message_button_wrapper = 0x7f0e00c1;
    public static final int thumbnails_message_cancel_btn = 0x7f0e00c3;
    public static final int thumbnails_message_delete_btn = 0x7f0e00c2;
    public static final int thumbnails_message_layout = 0x7f0e00be;
    public static final int thumbnails_message_subtitle_textview = 0x7f0e00c0;
    public static final int thumbnails_message_title_textview = 0x7f0e00bf;
    public static final int thumbnails_move_imageview = 0x7f0e00cc;
    public static final int thumbnails_normal_toolbar = 0x7f0e00c5;
    public static final int thumbnails_share_imageview = 0x7f0e00cb;
    public static final int thumbnails_swipe_layout = 0x7f0e010e;
    public static final int time = 0x7f0e0126;
    public static final int timestamp_textview = 0x7f0e0138;
    public static final int title = 0x7f0e0046;
    public static final int title_template = 0x7f0e004b;
    public static final int top = 0x7f0e002f;
    public static final int topPanel = 0x7f0e004a;
    public static final int triangle = 0x7f0e002c;
    public static final int underline = 0x7f0e002d;
    public static final int unknown = 0x7f0e0032;
    public static final int up = 0x7f0e0009;
    public static final int update_password_button = 0x7f0e0073;
    public static final int useLogo = 0x7f0e0013;
    public static final int verify_button = 0x7f0e00b7;
    public static final int verify_email_textView = 0x7f0e00b6;
    /**
     * Index 0x00b2 (178); the digit constants take 178, 179, 180 and 181 in first, second, third,
     * forth order, though the listing places forth second because it is sorted by spelling.
     */
    public static final int verify_first_digit_textView = 0x7f0e00b2;
    public static final int verify_forth_digit_textView = 0x7f0e00b5;
    public static final int verify_second_digit_textView = 0x7f0e00b3;
    public static final int verify_third_digit_textView = 0x7f0e00b4;
    public static final int video_view = 0x7f0e00a9;
    public static final int view_pager = 0x7f0e00a3;
    /**
     * Index 0x00b0 (176), immediately followed by signup_view_pager at 177 and the verify digit
     * constants from 178 onward.
     */
    public static final int view_pager_root_layout = 0x7f0e00b0;
    public static final int webview = 0x7f0e00fa;
    public static final int why_button = 0x7f0e010b;
    public static final int wide = 0x7f0e0027;
    public static final int withText = 0x7f0e0022;
    public static final int wrap_content = 0x7f0e002b;


    /**
     * The empty public constructor leaves nothing to initialise, because every field is static;
     * reading a constant never needs an instance, and because each field is a constant variable it
     * may also serve as a switch case label.
     */
    public R$id()
    {
    }
}
