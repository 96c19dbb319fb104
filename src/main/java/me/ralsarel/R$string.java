/*
 * Maps each string resource name to the int ID that Android lookups such as Context.getString
 * take; the class holds nothing but these constants and an empty constructor. Every value has the
 * form 0x7fTTEEEE: 0x7f is the application package, 0x07 the string type, and the low 16 bits the
 * entry index, so abc_action_bar_home_description at 0x7f070000 is entry 0. Indices 0x00 to 0x4f
 * belong to the abc_, com_facebook_, common_ and com_mixpanel_ names plus two others, and the rest
 * start at 0x50, while the source runs largely by name, so source order and value order differ.
 * Because the fields are static final int constants, javac copies their values into every class
 * that reads them, so a caller compiled against an older table keeps its old numbers until it is
 * rebuilt.
 */
package me.ralsarel;

/**
 * Holds only public static final int fields, so nothing needs an instance; final stops
 * subclassing, and each field reads the same from any thread with no setup or call order.
 */
public final class R$string {
    /**
     * The abc_ run fills entry indices 0x00 through 0x12 with no gaps, nineteen IDs in a row; the
     * value right after 0x12 belongs to com_facebook_image_download_unknown_error at 0x13, which
     * sits much further down because fields appear by name rather than by value.
     */
    public static final int abc_action_bar_home_description = 0x7f070000;
    public static final int abc_action_bar_home_description_format = 0x7f070001;
    public static final int abc_action_bar_home_subtitle_description_format = 0x7f070002;
    public static final int abc_action_bar_up_description = 0x7f070003;
    public static final int abc_action_menu_overflow_description = 0x7f070004;
    public static final int abc_action_mode_done = 0x7f070005;
    public static final int abc_activity_chooser_view_see_all = 0x7f070006;
    public static final int abc_activitychooserview_choose_application = 0x7f070007;
    public static final int abc_capital_off = 0x7f070008;
    public static final int abc_capital_on = 0x7f070009;
    public static final int abc_search_hint = 0x7f07000a;
    public static final int abc_searchview_description_clear = 0x7f07000b;
    public static final int abc_searchview_description_query = 0x7f07000c;
    public static final int abc_searchview_description_search = 0x7f07000d;
    public static final int abc_searchview_description_submit = 0x7f07000e;
    public static final int abc_searchview_description_voice = 0x7f07000f;
    public static final int abc_shareactionprovider_share_with = 0x7f070010;
    public static final int abc_shareactionprovider_share_with_application = 0x7f070011;
    public static final int abc_toolbar_collapse_description = 0x7f070012;
    /**
     * First name of the app's own run; its index 0x50 is decimal 80, which equals the number of
     * IDs below it, 0x00 to 0x4f, spread through this class under the abc_, com_facebook_, common_
     * and com_mixpanel_ prefixes plus messenger_send_button_text and
     * status_bar_notification_info_overflow. From here each following name takes the next index
     * up, apart from the exceptions noted on their own fields.
     */
    public static final int accept = 0x7f070050;
    public static final int accepted_your_friend_request = 0x7f070051;
    public static final int account = 0x7f070052;
    public static final int account_not_verified = 0x7f070053;
    public static final int action_settings = 0x7f070054;
    public static final int action_sign_in = 0x7f070055;
    public static final int action_sign_up = 0x7f070056;
    public static final int add_friends = 0x7f070057;
    public static final int add_from_gallery = 0x7f070058;
    public static final int add_message = 0x7f070059;
    public static final int already_has_account_sign_in = 0x7f07005a;
    public static final int already_have_account = 0x7f07005b;
    /**
     * Only the lookup ID lives here; the string this name refers to is held in the packaged
     * resources and is read at run time through the Resources API, so its content can be neither
     * seen nor changed in this class.
     */
    public static final int analytics_write_key = 0x7f07005c;
    public static final int app_name = 0x7f07005d;
    public static final int apply = 0x7f07005e;
    /**
     * Although these two names mention sign-in services, their IDs 0x5f and 0x60 sit in the app's
     * run between apply (0x5e) and auto_lock (0x61), not in the low block with the
     * common_google_play_services_ entries.
     */
    public static final int auth_google_play_services_client_facebook_display_name = 0x7f07005f;
    public static final int auth_google_play_services_client_google_display_name = 0x7f070060;
    /**
     * The seven auto_lock names hold the unbroken run 0x61 to 0x67; bare auto_lock comes first
     * because it is the prefix of the other six, so auto_lock_button_title gets 0x62 rather than
     * 0x61.
     */
    public static final int auto_lock = 0x7f070061;
    public static final int auto_lock_button_title = 0x7f070062;
    public static final int auto_lock_default_description = 0x7f070063;
    public static final int auto_lock_list_footer = 0x7f070064;
    public static final int auto_lock_pref = 0x7f070065;
    public static final int auto_lock_screen_title = 0x7f070066;
    public static final int auto_lock_verify_how_often = 0x7f070067;
    public static final int awesome_files_were_encrypted = 0x7f070068;
    /**
     * The benefit_ IDs run 0x69 to 0x70: three chat, three gallery, then two note entries, each
     * group ordered by its trailing digit. A literal such as 0x7f07006a means benefit_chat_2 only
     * within this table, so code should name the field rather than copy the number.
     */
    public static final int benefit_chat_1 = 0x7f070069;
    public static final int benefit_chat_2 = 0x7f07006a;
    public static final int benefit_chat_3 = 0x7f07006b;
    public static final int benefit_gallery_1 = 0x7f07006c;
    public static final int benefit_gallery_2 = 0x7f07006d;
    public static final int benefit_gallery_3 = 0x7f07006e;
    public static final int benefit_note_1 = 0x7f07006f;
    public static final int benefit_note_2 = 0x7f070070;
    public static final int blank = 0x7f070071;
    public static final int camera = 0x7f070072;
    public static final int cancel = 0x7f070073;
    public static final int cannot_use_own_promo_code = 0x7f070074;
    public static final int change_group_name = 0x7f070075;
    public static final int change_password = 0x7f070076;
    public static final int chats = 0x7f070077;
    public static final int choose_color = 0x7f070078;
    public static final int choose_photo_from_gallery = 0x7f070079;
    public static final int choose_photo_from_ralsarel = 0x7f07007a;
    /**
     * Despite its com_ prefix, this entry sits in the name-ordered block at 0x7b, between
     * choose_photo_from_ralsarel (0x7a) and compressing_video (0x7c). It is not in the low range with
     * the other com_ names.
     */
    public static final int com_crashlytics_android_build_id = 0x7f07007b;
    /**
     * Sixteen com_facebook_ IDs cover indices 0x13 to 0x22, continuing straight on from
     * abc_toolbar_collapse_description at 0x12 and leading into
     * common_android_wear_notification_needs_update_text at 0x23. In the source they follow
     * com_crashlytics_android_build_id, whose 0x7b lies far above them, so the value drops by 0x68
     * at this field.
     */
    public static final int com_facebook_image_download_unknown_error = 0x7f070013;
    public static final int com_facebook_internet_permission_error_message = 0x7f070014;
    public static final int com_facebook_internet_permission_error_title = 0x7f070015;
    public static final int com_facebook_like_button_liked = 0x7f070016;
    public static final int com_facebook_like_button_not_liked = 0x7f070017;
    public static final int com_facebook_loading = 0x7f070018;
    public static final int com_facebook_loginview_cancel_action = 0x7f070019;
    public static final int com_facebook_loginview_log_in_button = 0x7f07001a;
    public static final int com_facebook_loginview_log_in_button_long = 0x7f07001b;
    public static final int com_facebook_loginview_log_out_action = 0x7f07001c;
    public static final int com_facebook_loginview_log_out_button = 0x7f07001d;
    public static final int com_facebook_loginview_logged_in_as = 0x7f07001e;
    public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f07001f;
    public static final int com_facebook_send_button_text = 0x7f070020;
    public static final int com_facebook_share_button_text = 0x7f070021;
    public static final int com_facebook_tooltip_default = 0x7f070022;
    /**
     * The eleven com_mixpanel_ entries take 0x45 to 0x4f, the last indices of the low block. They
     * sit between com_facebook_tooltip_default (0x22) and
     * common_android_wear_notification_needs_update_text (0x23), so those two neighbours are
     * consecutive in value while the names placed between them are not.
     */
    public static final int com_mixpanel_android_close = 0x7f070045;
    public static final int com_mixpanel_android_done = 0x7f070046;
    public static final int com_mixpanel_android_exit = 0x7f070047;
    public static final int com_mixpanel_android_logo = 0x7f070048;
    public static final int com_mixpanel_android_next = 0x7f070049;
    public static final int com_mixpanel_android_no_thanks = 0x7f07004a;
    public static final int com_mixpanel_android_notification_image = 0x7f07004b;
    public static final int com_mixpanel_android_previous = 0x7f07004c;
    public static final int com_mixpanel_android_sure = 0x7f07004d;
    public static final int com_mixpanel_android_survey_prompt_dialog_message = 0x7f07004e;
    public static final int com_mixpanel_android_survey_prompt_dialog_title = 0x7f07004f;
    /**
     * Thirty-two common_ IDs, 0x23 through 0x42, one per field in the order shown; the run ends at
     * common_signin_button_text_long, and 0x43 belongs to messenger_send_button_text, far below in
     * the source.
     */
    public static final int common_android_wear_notification_needs_update_text = 0x7f070023;
    public static final int common_android_wear_update_text = 0x7f070024;
    public static final int common_android_wear_update_title = 0x7f070025;
    public static final int common_google_play_services_api_unavailable_text = 0x7f070026;
    public static final int common_google_play_services_enable_button = 0x7f070027;
    public static final int common_google_play_services_enable_text = 0x7f070028;
    public static final int common_google_play_services_enable_title = 0x7f070029;
    public static final int common_google_play_services_error_notification_requested_by_msg = 0x7f07002a;
    public static final int common_google_play_services_install_button = 0x7f07002b;
    public static final int common_google_play_services_install_text_phone = 0x7f07002c;
    public static final int common_google_play_services_install_text_tablet = 0x7f07002d;
    public static final int common_google_play_services_install_title = 0x7f07002e;
    public static final int common_google_play_services_invalid_account_text = 0x7f07002f;
    public static final int common_google_play_services_invalid_account_title = 0x7f070030;
    public static final int common_google_play_services_needs_enabling_title = 0x7f070031;
    public static final int common_google_play_services_network_error_text = 0x7f070032;
    public static final int common_google_play_services_network_error_title = 0x7f070033;
    public static final int common_google_play_services_notification_needs_update_title = 0x7f070034;
    public static final int common_google_play_services_notification_ticker = 0x7f070035;
    public static final int common_google_play_services_sign_in_failed_text = 0x7f070036;
    public static final int common_google_play_services_sign_in_failed_title = 0x7f070037;
    public static final int common_google_play_services_unknown_issue = 0x7f070038;
    public static final int common_google_play_services_unsupported_text = 0x7f070039;
    public static final int common_google_play_services_unsupported_title = 0x7f07003a;
    public static final int common_google_play_services_update_button = 0x7f07003b;
    public static final int common_google_play_services_update_text = 0x7f07003c;
    public static final int common_google_play_services_update_title = 0x7f07003d;
    public static final int common_google_play_services_updating_text = 0x7f07003e;
    public static final int common_google_play_services_updating_title = 0x7f07003f;
    public static final int common_open_on_phone = 0x7f070040;
    public static final int common_signin_button_text = 0x7f070041;
    public static final int common_signin_button_text_long = 0x7f070042;
    /**
     * Resumes the app's own run at 0x7c, one above com_crashlytics_android_build_id, after the 59
     * low-block fields (16 com_facebook_, 11 com_mixpanel_, 32 common_) that sit between the two
     * in name order.
     */
    public static final int compressing_video = 0x7f07007c;
    public static final int confirm_invite_friend = 0x7f07007d;
    public static final int confirm_new_password = 0x7f07007e;
    public static final int confirm_password = 0x7f07007f;
    public static final int confirm_password_button = 0x7f070080;
    public static final int congratulations = 0x7f070081;
    public static final int contacts = 0x7f070082;
    public static final int create_username = 0x7f070083;
    public static final int created_at = 0x7f070084;
    public static final int current_password = 0x7f070085;
    public static final int decrypting = 0x7f070086;
    /**
     * delete (0x87) comes before delete_from_gallery through delete_this_note (0x88 to 0x8c)
     * because it is their prefix, and the deleting_ names follow at 0x8d to 0x8f because an
     * underscore sorts before the letter i.
     */
    public static final int delete = 0x7f070087;
    public static final int delete_from_gallery = 0x7f070088;
    public static final int delete_message = 0x7f070089;
    public static final int delete_selected_files = 0x7f07008a;
    public static final int delete_this_contact = 0x7f07008b;
    public static final int delete_this_note = 0x7f07008c;
    public static final int deleting_files = 0x7f07008d;
    public static final int deleting_invitation = 0x7f07008e;
    public static final int deleting_message = 0x7f07008f;
    public static final int deny = 0x7f070090;
    public static final int disabled_self_destruct = 0x7f070091;
    public static final int done = 0x7f070092;
    public static final int dont_have_account = 0x7f070093;
    public static final int edit = 0x7f070094;
    public static final int edit_username = 0x7f070095;
    public static final int email = 0x7f070096;
    public static final int email_had_been_registered = 0x7f070097;
    public static final int email_missing = 0x7f070098;
    /**
     * The empty_ names take 0x99 to 0xa4 in plain letter order, so the empty_subtitle_ entries
     * come before the empty_title_ ones, and empty_video_album_title, which sorts last, gets the
     * highest value 0xa4.
     */
    public static final int empty_album_title = 0x7f070099;
    public static final int empty_chat_button_title = 0x7f07009a;
    public static final int empty_note_title = 0x7f07009b;
    public static final int empty_subtitle_friend = 0x7f07009c;
    public static final int empty_subtitle_group = 0x7f07009d;
    public static final int empty_subtitle_message = 0x7f07009e;
    public static final int empty_title_files = 0x7f07009f;
    public static final int empty_title_friend = 0x7f0700a0;
    public static final int empty_title_group = 0x7f0700a1;
    public static final int empty_title_message = 0x7f0700a2;
    public static final int empty_title_note = 0x7f0700a3;
    public static final int empty_video_album_title = 0x7f0700a4;
    public static final int encrypted_successful = 0x7f0700a5;
    public static final int encrypting = 0x7f0700a6;
    public static final int encrypting_conversation = 0x7f0700a7;
    /**
     * Bare error (0xa8) sorts ahead of every error_ name because it is their shared prefix; the
     * eleven error_ entries then follow at 0xa9 to 0xb3 in letter order.
     */
    public static final int error = 0x7f0700a8;
    public static final int error_conflicting_confirmation = 0x7f0700a9;
    public static final int error_deleting_files = 0x7f0700aa;
    public static final int error_file_too_big = 0x7f0700ab;
    public static final int error_incorrect_password = 0x7f0700ac;
    public static final int error_invalid_email = 0x7f0700ad;
    public static final int error_invalid_login_credentials = 0x7f0700ae;
    public static final int error_invalid_password_please_retry = 0x7f0700af;
    public static final int error_invite_user_is_in_contact = 0x7f0700b0;
    public static final int error_missing_email = 0x7f0700b1;
    public static final int error_missing_password = 0x7f0700b2;
    public static final int error_password_too_short = 0x7f0700b3;
    public static final int exceed_free_limit = 0x7f0700b4;
    public static final int exit_anyway = 0x7f0700b5;
    public static final int exit_group = 0x7f0700b6;
    public static final int exit_group_confirmation = 0x7f0700b7;
    public static final int exit_group_success = 0x7f0700b8;
    public static final int export = 0x7f0700b9;
    public static final int export_file_successful = 0x7f0700ba;
    public static final int export_selected_files = 0x7f0700bb;
    public static final int exporting_to_gallery = 0x7f0700bc;
    public static final int feedback = 0x7f0700bd;
    public static final int file = 0x7f0700be;
    public static final int free_usage = 0x7f0700bf;
    public static final int gallery = 0x7f0700c0;
    public static final int general_error = 0x7f0700c1;
    public static final int get_free_upgrade = 0x7f0700c2;
    public static final int get_one_month_discount = 0x7f0700c3;
    public static final int group_name_updated = 0x7f0700c4;
    public static final int group_subject = 0x7f0700c5;
    public static final int have_a_promotion_code = 0x7f0700c6;
    public static final int hello_blank_fragment = 0x7f0700c7;
    public static final int hello_world = 0x7f0700c8;
    public static final int important = 0x7f0700c9;
    public static final int intro_title_first = 0x7f0700ca;
    public static final int intro_title_forth = 0x7f0700cb;
    public static final int intro_title_second = 0x7f0700cc;
    public static final int intro_title_third = 0x7f0700cd;
    public static final int invalid_credential = 0x7f0700ce;
    public static final int invalid_password = 0x7f0700cf;
    public static final int invalid_promo_code = 0x7f0700d0;
    public static final int invalid_username = 0x7f0700d1;
    public static final int invalid_verification_code = 0x7f0700d2;
    public static final int invitations = 0x7f0700d3;
    public static final int invite = 0x7f0700d4;
    public static final int invite_content = 0x7f0700d5;
    public static final int invite_email = 0x7f0700d6;
    public static final int invite_friends = 0x7f0700d7;
    public static final int invite_sent = 0x7f0700d8;
    public static final int invite_subject = 0x7f0700d9;
    public static final int invite_via = 0x7f0700da;
    /**
     * ralsarel_description and ralsarel_gallery take 0xdb and 0xdc, the values between invite_via
     * (0xda) and loading (0xdd), even though a name starting with r sorts after loading. Their
     * place in value order matches their place in this source rather than strict letter order, so
     * neither the alphabet alone nor a neighbour's number predicts every ID.
     */
    public static final int ralsarel_description = 0x7f0700db;
    public static final int ralsarel_gallery = 0x7f0700dc;
    public static final int loading = 0x7f0700dd;
    public static final int logging_out = 0x7f0700de;
    public static final int login_progress_signing_in = 0x7f0700df;
    public static final int logout = 0x7f0700e0;
    public static final int main_album = 0x7f0700e1;
    public static final int media = 0x7f0700e2;
    public static final int members = 0x7f0700e3;
    public static final int message = 0x7f0700e4;
    /**
     * Holds 0x43, the value right after common_signin_button_text_long, while its source
     * neighbours message (0xe4) and move_album (0xe5) are consecutive; it belongs to the low block
     * even though its name sorts among the app's names.
     */
    public static final int messenger_send_button_text = 0x7f070043;
    public static final int move_album = 0x7f0700e5;
    public static final int new_album = 0x7f0700e6;
    public static final int new_chat = 0x7f0700e7;
    public static final int new_group = 0x7f0700e8;
    public static final int new_group_name = 0x7f0700e9;
    public static final int new_password = 0x7f0700ea;
    public static final int next = 0x7f0700eb;
    public static final int no = 0x7f0700ec;
    public static final int no_friend_request = 0x7f0700ed;
    public static final int no_item_album_subtitle = 0x7f0700ee;
    public static final int note = 0x7f0700ef;
    public static final int notes = 0x7f0700f0;
    public static final int ok = 0x7f0700f1;
    public static final int open_camera = 0x7f0700f2;
    public static final int others = 0x7f0700f3;
    public static final int password = 0x7f0700f4;
    public static final int password_description = 0x7f0700f5;
    public static final int password_missing = 0x7f0700f6;
    public static final int per_month = 0x7f0700f7;
    public static final int per_year = 0x7f0700f8;
    public static final int phone_contact = 0x7f0700f9;
    public static final int phone_gallery = 0x7f0700fa;
    public static final int photo = 0x7f0700fb;
    public static final int please_enter_your_password = 0x7f0700fc;
    public static final int please_wait = 0x7f0700fd;
    public static final int premium_subscription = 0x7f0700fe;
    public static final int privacy_policy = 0x7f0700ff;
    public static final int promo_code_already_redeemed = 0x7f070100;
    public static final int promotion = 0x7f070101;
    public static final int promotion_applied_successful = 0x7f070102;
    public static final int promotion_code = 0x7f070103;
    /**
     * Eleven prompt_ IDs fill 0x104 to 0x10e. promo_code_already_redeemed at 0x100 and the three
     * promotion names at 0x101 to 0x103 come first because "promo_" and "promot" both sort ahead
     * of "prompt".
     */
    public static final int prompt_delete_files_from_gallery = 0x7f070104;
    public static final int prompt_delete_invitation = 0x7f070105;
    public static final int prompt_enter_existing_password = 0x7f070106;
    public static final int prompt_enter_new_password = 0x7f070107;
    public static final int prompt_invite = 0x7f070108;
    public static final int prompt_invite_friend = 0x7f070109;
    public static final int prompt_logout = 0x7f07010a;
    public static final int prompt_password_not_match = 0x7f07010b;
    public static final int prompt_to_delete_subtitle = 0x7f07010c;
    public static final int prompt_to_delete_title = 0x7f07010d;
    public static final int prompt_verify_email = 0x7f07010e;
    public static final int rate_this_app = 0x7f07010f;
    public static final int received_at = 0x7f070110;
    public static final int reminder_message = 0x7f070111;
    public static final int reminder_signup = 0x7f070112;
    public static final int reminder_upload = 0x7f070113;
    public static final int removing = 0x7f070114;
    public static final int resend_verify_email = 0x7f070115;
    public static final int resending_verification_code = 0x7f070116;
    public static final int retake = 0x7f070117;
    public static final int save = 0x7f070118;
    public static final int search_by_name_or_email = 0x7f070119;
    public static final int search_email = 0x7f07011a;
    public static final int searching = 0x7f07011b;
    public static final int secrets = 0x7f07011c;
    public static final int securing_session = 0x7f07011d;
    public static final int security = 0x7f07011e;
    public static final int select = 0x7f07011f;
    public static final int select_group_members = 0x7f070120;
    public static final int selected = 0x7f070121;
    public static final int self_destruct_message = 0x7f070122;
    public static final int send = 0x7f070123;
    public static final int sent_at = 0x7f070124;
    public static final int sent_requests = 0x7f070125;
    public static final int sent_you_a_friend_request = 0x7f070126;
    public static final int set_self_destruct_timer = 0x7f070127;
    public static final int share = 0x7f070128;
    public static final int share_promotion_content = 0x7f070129;
    public static final int share_promotion_description = 0x7f07012a;
    public static final int share_promotion_dialog_title = 0x7f07012b;
    public static final int share_via = 0x7f07012c;
    public static final int share_with_friends = 0x7f07012d;
    public static final int shared_files = 0x7f07012e;
    public static final int show_password = 0x7f07012f;
    public static final int sign_up_title = 0x7f070130;
    public static final int signing_up = 0x7f070131;
    /**
     * Holds 0x44, right after messenger_send_button_text (0x43) and just before the com_mixpanel_
     * run at 0x45, so it belongs to the low block; signing_up (0x131) and success (0x132) on
     * either side of it are consecutive in value.
     */
    public static final int status_bar_notification_info_overflow = 0x7f070044;
    public static final int success = 0x7f070132;
    public static final int take_a_picture = 0x7f070133;
    public static final int take_photo = 0x7f070134;
    public static final int term_of_use = 0x7f070135;
    public static final int title = 0x7f070136;
    /**
     * The twelve title_activity_ names fill 0x137 to 0x142 in letter order of their suffixes, with
     * bare title at 0x136 ahead of them as their shared prefix.
     */
    public static final int title_activity_change_password = 0x7f070137;
    public static final int title_activity_create_group = 0x7f070138;
    public static final int title_activity_friend = 0x7f070139;
    public static final int title_activity_intro = 0x7f07013a;
    public static final int title_activity_invite = 0x7f07013b;
    public static final int title_activity_mime_browser = 0x7f07013c;
    public static final int title_activity_note_list = 0x7f07013d;
    public static final int title_activity_pixelated_image = 0x7f07013e;
    public static final int title_activity_preview = 0x7f07013f;
    public static final int title_activity_promotion = 0x7f070140;
    public static final int title_activity_set_auto_lock = 0x7f070141;
    public static final int title_activity_thumbnail = 0x7f070142;
    public static final int try_me = 0x7f070143;
    public static final int turn_on_self_destruct = 0x7f070144;
    public static final int typing = 0x7f070145;
    public static final int unable_to_connect_to_internet = 0x7f070146;
    public static final int update_password = 0x7f070147;
    /**
     * update_password (0x147) and update_password_success (0x148) come before updated (0x149)
     * because an underscore sorts before the letter d.
     */
    public static final int update_password_success = 0x7f070148;
    public static final int updated = 0x7f070149;
    public static final int updating_username = 0x7f07014a;
    public static final int upgrade = 0x7f07014b;
    public static final int upgrade_intro = 0x7f07014c;
    public static final int upgrade_success = 0x7f07014d;
    public static final int upgrade_to_premium = 0x7f07014e;
    public static final int user_change_group_name = 0x7f07014f;
    public static final int user_left_group = 0x7f070150;
    public static final int user_not_found = 0x7f070151;
    public static final int username = 0x7f070152;
    public static final int username_existed = 0x7f070153;
    public static final int verification_code = 0x7f070154;
    public static final int verify = 0x7f070155;
    public static final int verify_account = 0x7f070156;
    public static final int verify_email_resent_successful = 0x7f070157;
    public static final int video = 0x7f070158;
    public static final int visit_website = 0x7f070159;
    public static final int why = 0x7f07015a;
    public static final int why_explain = 0x7f07015b;
    public static final int write_message = 0x7f07015c;
    public static final int yes = 0x7f07015d;
    public static final int you = 0x7f07015e;
    public static final int you_have_new_message = 0x7f07015f;
    public static final int your_friend_username = 0x7f070160;
    /**
     * At 0x7f070161 this is the highest ID in the class. The app's own run therefore spans 0x50 to
     * 0x161, 274 values, and with the 80 low-block entries below 0x50 the table covers 354
     * indices, matching the 354 fields declared.
     */
    public static final int your_photo_was_encrypted = 0x7f070161;

    /**
     * An empty public constructor; an instance carries no state, since every member is static, so
     * code reads the IDs through the class name without creating one.
     */
    public R$string() {
    }
}
