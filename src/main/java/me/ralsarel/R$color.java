/*
 * Maps each color resource name to a fixed int identifier, so other code can name a color through
 * a compile-time constant instead of a string. Every value in the class has the upper half 0x7f0d,
 * and the lower 16 bits tell the entries apart. The class keeps no state and has no methods. The
 * one rule linking its members is that no two share a value. That holds because the lower halves
 * form two gapless runs that meet without overlapping: 0x0000 to 0x00ba, then 0x00bb to 0x00cd.
 */
package me.ralsarel;

/**
 * Each member is a static final int with a constant initializer, so the Java compiler copies the
 * number into every class that reads it rather than loading it from here at run time. If a value
 * here is edited, any class compiled against the old value keeps that old value until it is
 * recompiled. Because the members are constants, they can also serve as case labels in a switch
 * statement.
 */
public final class R$color {
    /**
     * Entry 0x0000 begins the first run. Within that run, names sort by character code, so
     * uppercase letters come before lowercase. TransparentGrey precedes aaa (0x0001) because 'T'
     * is 0x54 and 'a' is 0x61.
     */
    public static final int TransparentGrey = 0x7f0d0000;
    public static final int aaa = 0x7f0d0001;
    /**
     * This entry opens the second run at 0x00bb, where alphabetical order starts again. It is
     * declared above abc_input_method_navigation_guard, yet its value is higher (0x00bb against
     * 0x0002). A name's place in the listing therefore gives no clue to its number.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f0d00bb;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f0d00bc;
    public static final int abc_color_highlight_material = 0x7f0d00bd;
    public static final int abc_input_method_navigation_guard = 0x7f0d0002;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f0d00be;
    public static final int abc_primary_text_disable_only_material_light = 0x7f0d00bf;
    public static final int abc_primary_text_material_dark = 0x7f0d00c0;
    public static final int abc_primary_text_material_light = 0x7f0d00c1;
    public static final int abc_search_url_text = 0x7f0d00c2;
    /**
     * The base name abc_search_url_text is 0x00c2 in the second run. Its suffixed forms _normal,
     * _pressed and _selected are 0x0003 to 0x0005 in the first run. The variants are not offsets
     * from the base value and cannot be reached from it by arithmetic.
     */
    public static final int abc_search_url_text_normal = 0x7f0d0003;
    public static final int abc_search_url_text_pressed = 0x7f0d0004;
    public static final int abc_search_url_text_selected = 0x7f0d0005;
    public static final int abc_secondary_text_material_dark = 0x7f0d00c3;
    public static final int abc_secondary_text_material_light = 0x7f0d00c4;
    public static final int accent_material_dark = 0x7f0d0006;
    public static final int accent_material_light = 0x7f0d0007;
    public static final int accept = 0x7f0d0008;
    public static final int album_menu_edit_bg = 0x7f0d0009;
    public static final int album_subtitle_color = 0x7f0d000a;
    public static final int auto_lock_row = 0x7f0d000b;
    public static final int background_dark = 0x7f0d000c;
    public static final int background_floating_material_dark = 0x7f0d000d;
    public static final int background_floating_material_light = 0x7f0d000e;
    public static final int background_material_dark = 0x7f0d000f;
    public static final int background_material_light = 0x7f0d0010;
    public static final int bbb = 0x7f0d0011;
    public static final int black = 0x7f0d0012;
    public static final int black_overlay = 0x7f0d0013;
    public static final int box_background = 0x7f0d0014;
    public static final int box_border = 0x7f0d0015;
    public static final int bright_foreground_disabled_material_dark = 0x7f0d0016;
    public static final int bright_foreground_disabled_material_light = 0x7f0d0017;
    public static final int bright_foreground_inverse_material_dark = 0x7f0d0018;
    public static final int bright_foreground_inverse_material_light = 0x7f0d0019;
    public static final int bright_foreground_material_dark = 0x7f0d001a;
    public static final int bright_foreground_material_light = 0x7f0d001b;
    public static final int button_material_dark = 0x7f0d001c;
    public static final int button_material_light = 0x7f0d001d;
    public static final int button_text = 0x7f0d00c5;
    public static final int camera_bg = 0x7f0d001e;
    public static final int ccc = 0x7f0d001f;
    public static final int circle_progress = 0x7f0d0020;
    /**
     * The seven color_ names from 333 to 999 are adjacent in the first run, so color_999 minus
     * color_333 is 6 (0x27 minus 0x21). Nothing in the class guarantees that spacing. Code that
     * steps from one constant to another by adding to it relies on the listing exactly as it
     * stands.
     */
    public static final int color_333 = 0x7f0d0021;
    public static final int color_444 = 0x7f0d0022;
    public static final int color_555 = 0x7f0d0023;
    public static final int color_666 = 0x7f0d0024;
    public static final int color_777 = 0x7f0d0025;
    public static final int color_888 = 0x7f0d0026;
    public static final int color_999 = 0x7f0d0027;
    public static final int com_facebook_blue = 0x7f0d0028;
    public static final int com_facebook_button_background_color = 0x7f0d0029;
    public static final int com_facebook_button_background_color_disabled = 0x7f0d002a;
    public static final int com_facebook_button_background_color_pressed = 0x7f0d002b;
    public static final int com_facebook_button_like_background_color_selected = 0x7f0d002c;
    public static final int com_facebook_button_login_silver_background_color = 0x7f0d002d;
    public static final int com_facebook_button_login_silver_background_color_pressed = 0x7f0d002e;
    public static final int com_facebook_button_send_background_color = 0x7f0d002f;
    public static final int com_facebook_button_send_background_color_pressed = 0x7f0d0030;
    public static final int com_facebook_likeboxcountview_border_color = 0x7f0d0031;
    public static final int com_facebook_likeboxcountview_text_color = 0x7f0d0032;
    public static final int com_facebook_likeview_text_color = 0x7f0d0033;
    public static final int com_facebook_share_button_text_color = 0x7f0d0034;
    public static final int com_mixpanel_android_selected = 0x7f0d0035;
    public static final int common_action_bar_splitter = 0x7f0d0036;
    /**
     * This is another base name in the second run (0x00c6), while its _default, _disabled,
     * _focused and _pressed forms sit at 0x0037 to 0x003a in the first run. The same split applies
     * to the _light group and to the common_plus groups below. Any lookup that covers a whole
     * group has to name each member separately.
     */
    public static final int common_google_signin_btn_text_dark = 0x7f0d00c6;
    public static final int common_google_signin_btn_text_dark_default = 0x7f0d0037;
    public static final int common_google_signin_btn_text_dark_disabled = 0x7f0d0038;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f0d0039;
    public static final int common_google_signin_btn_text_dark_pressed = 0x7f0d003a;
    public static final int common_google_signin_btn_text_light = 0x7f0d00c7;
    public static final int common_google_signin_btn_text_light_default = 0x7f0d003b;
    public static final int common_google_signin_btn_text_light_disabled = 0x7f0d003c;
    public static final int common_google_signin_btn_text_light_focused = 0x7f0d003d;
    public static final int common_google_signin_btn_text_light_pressed = 0x7f0d003e;
    public static final int common_plus_signin_btn_text_dark = 0x7f0d00c8;
    public static final int common_plus_signin_btn_text_dark_default = 0x7f0d003f;
    public static final int common_plus_signin_btn_text_dark_disabled = 0x7f0d0040;
    public static final int common_plus_signin_btn_text_dark_focused = 0x7f0d0041;
    public static final int common_plus_signin_btn_text_dark_pressed = 0x7f0d0042;
    public static final int common_plus_signin_btn_text_light = 0x7f0d00c9;
    public static final int common_plus_signin_btn_text_light_default = 0x7f0d0043;
    public static final int common_plus_signin_btn_text_light_disabled = 0x7f0d0044;
    public static final int common_plus_signin_btn_text_light_focused = 0x7f0d0045;
    public static final int common_plus_signin_btn_text_light_pressed = 0x7f0d0046;
    public static final int dark_blue = 0x7f0d0047;
    public static final int dark_blue_pressed = 0x7f0d0048;
    public static final int dark_green = 0x7f0d0049;
    public static final int dark_grey = 0x7f0d004a;
    public static final int ddd = 0x7f0d004b;
    public static final int default_background_color = 0x7f0d004c;
    public static final int default_circle_indicator_fill_color = 0x7f0d004d;
    public static final int default_circle_indicator_page_color = 0x7f0d004e;
    public static final int default_circle_indicator_stroke_color = 0x7f0d004f;
    public static final int default_line_indicator_selected_color = 0x7f0d0050;
    public static final int default_line_indicator_unselected_color = 0x7f0d0051;
    public static final int default_progress_color = 0x7f0d0052;
    public static final int default_stroke_color = 0x7f0d0053;
    public static final int default_text_color = 0x7f0d0054;
    public static final int default_title_indicator_footer_color = 0x7f0d0055;
    public static final int default_title_indicator_selected_color = 0x7f0d0056;
    public static final int default_title_indicator_text_color = 0x7f0d0057;
    public static final int default_underline_indicator_selected_color = 0x7f0d0058;
    public static final int dim_foreground_disabled_material_dark = 0x7f0d0059;
    public static final int dim_foreground_disabled_material_light = 0x7f0d005a;
    public static final int dim_foreground_material_dark = 0x7f0d005b;
    public static final int dim_foreground_material_light = 0x7f0d005c;
    public static final int dropmymobile = 0x7f0d005d;
    /**
     * The short names follow the same character-code order as the rest of the run. dropmymobile
     * 0x5d, e9 0x5e, eee 0x5f, error 0x60, f0 0x61, f3 0x62, f6 0x63, facebook 0x64. eee comes
     * before error because 'e' is less than 'r' at the second character, and f6 comes before
     * facebook because any digit is less than 'a'.
     */
    public static final int e9 = 0x7f0d005e;
    public static final int eee = 0x7f0d005f;
    public static final int error = 0x7f0d0060;
    public static final int f0 = 0x7f0d0061;
    public static final int f3 = 0x7f0d0062;
    public static final int f6 = 0x7f0d0063;
    public static final int facebook = 0x7f0d0064;
    public static final int foreground_material_dark = 0x7f0d0065;
    public static final int foreground_material_light = 0x7f0d0066;
    public static final int googleplus = 0x7f0d0067;
    public static final int green = 0x7f0d0068;
    public static final int grey = 0x7f0d0069;
    public static final int highlighted_text_material_dark = 0x7f0d006a;
    public static final int highlighted_text_material_light = 0x7f0d006b;
    public static final int hint_foreground_material_dark = 0x7f0d006c;
    public static final int hint_foreground_material_light = 0x7f0d006d;
    public static final int im_new_text = 0x7f0d006e;
    public static final int invite_action_button = 0x7f0d006f;
    public static final int invite_friends_button_bg = 0x7f0d0070;
    public static final int light_blue = 0x7f0d0071;
    public static final int light_grey = 0x7f0d0072;
    public static final int light_holo_blue = 0x7f0d0073;
    public static final int material_blue_grey_800 = 0x7f0d0074;
    public static final int material_blue_grey_900 = 0x7f0d0075;
    public static final int material_blue_grey_950 = 0x7f0d0076;
    public static final int material_deep_teal_200 = 0x7f0d0077;
    public static final int material_deep_teal_500 = 0x7f0d0078;
    public static final int material_grey_100 = 0x7f0d0079;
    public static final int material_grey_300 = 0x7f0d007a;
    /**
     * The sort compares characters, not numbers. _300 is 0x7a, _50 is 0x7b and _600 is 0x7c,
     * because at the first differing character '3' is less than '5' and '5' is less than '6'. An
     * entry's value cannot be read from the number in its name.
     */
    public static final int material_grey_50 = 0x7f0d007b;
    public static final int material_grey_600 = 0x7f0d007c;
    public static final int material_grey_800 = 0x7f0d007d;
    public static final int material_grey_850 = 0x7f0d007e;
    public static final int material_grey_900 = 0x7f0d007f;
    public static final int message_row_blue = 0x7f0d0080;
    public static final int message_row_border = 0x7f0d0081;
    public static final int norm_text = 0x7f0d0082;
    public static final int notice = 0x7f0d0083;
    public static final int pale_text = 0x7f0d0084;
    public static final int pending = 0x7f0d0085;
    public static final int primary_blue_color = 0x7f0d0086;
    public static final int primary_dark_material_dark = 0x7f0d0087;
    public static final int primary_dark_material_light = 0x7f0d0088;
    public static final int primary_material_dark = 0x7f0d0089;
    public static final int primary_material_light = 0x7f0d008a;
    public static final int primary_text_default_material_dark = 0x7f0d008b;
    public static final int primary_text_default_material_light = 0x7f0d008c;
    public static final int primary_text_disabled_material_dark = 0x7f0d008d;
    public static final int primary_text_disabled_material_light = 0x7f0d008e;
    public static final int red = 0x7f0d008f;
    public static final int reject = 0x7f0d0090;
    public static final int resene_athens_grey = 0x7f0d0091;
    public static final int ripple_material_dark = 0x7f0d0092;
    public static final int ripple_material_light = 0x7f0d0093;
    public static final int secondary_text_default_material_dark = 0x7f0d0094;
    public static final int secondary_text_default_material_light = 0x7f0d0095;
    public static final int secondary_text_disabled_material_dark = 0x7f0d0096;
    public static final int secondary_text_disabled_material_light = 0x7f0d0097;
    public static final int shaded_text = 0x7f0d0098;
    public static final int share_row_date_text = 0x7f0d0099;
    public static final int share_row_main_title_text = 0x7f0d009a;
    public static final int share_row_subtitle_text = 0x7f0d009b;
    /**
     * signIn_bg is 0x9c, just before sign_up_blue at 0x9d, because 'I' (0x49) sorts below '_'
     * (0x5f). Mixed case and underscores decide the order here, not the word boundaries a reader
     * might expect.
     */
    public static final int signIn_bg = 0x7f0d009c;
    public static final int sign_up_blue = 0x7f0d009d;
    public static final int sign_up_blue_pressed = 0x7f0d009e;
    public static final int sign_up_button = 0x7f0d009f;
    public static final int sign_up_edit_text_background = 0x7f0d00a0;
    public static final int sign_up_edit_text_hint = 0x7f0d00a1;
    public static final int smallish_font = 0x7f0d00a2;
    public static final int status_bar_blue = 0x7f0d00a3;
    public static final int switch_thumb_disabled_material_dark = 0x7f0d00a4;
    public static final int switch_thumb_disabled_material_light = 0x7f0d00a5;
    public static final int switch_thumb_material_dark = 0x7f0d00ca;
    public static final int switch_thumb_material_light = 0x7f0d00cb;
    public static final int switch_thumb_normal_material_dark = 0x7f0d00a6;
    public static final int switch_thumb_normal_material_light = 0x7f0d00a7;
    public static final int tab_files_selected = 0x7f0d00a8;
    public static final int tab_files_unselected = 0x7f0d00a9;
    public static final int tab_files_unselected_text = 0x7f0d00aa;
    public static final int tab_selected_bg = 0x7f0d00ab;
    public static final int tab_selected_color = 0x7f0d00ac;
    public static final int tab_unselected_bg = 0x7f0d00ad;
    public static final int tab_unselected_color = 0x7f0d00ae;
    public static final int theme_blue = 0x7f0d00af;
    /**
     * The vpi__ entries from here to vpi__bright_foreground_inverse_holo_light take 0xb0 to 0xb7
     * in the first run. vpi__dark_theme and vpi__light_theme are 0xcc and 0xcd at the end of the
     * second run, so the prefix does not keep a contiguous block of values.
     */
    public static final int vpi__background_holo_dark = 0x7f0d00b0;
    public static final int vpi__background_holo_light = 0x7f0d00b1;
    public static final int vpi__bright_foreground_disabled_holo_dark = 0x7f0d00b2;
    public static final int vpi__bright_foreground_disabled_holo_light = 0x7f0d00b3;
    public static final int vpi__bright_foreground_holo_dark = 0x7f0d00b4;
    public static final int vpi__bright_foreground_holo_light = 0x7f0d00b5;
    public static final int vpi__bright_foreground_inverse_holo_dark = 0x7f0d00b6;
    public static final int vpi__bright_foreground_inverse_holo_light = 0x7f0d00b7;
    public static final int vpi__dark_theme = 0x7f0d00cc;
    public static final int vpi__light_theme = 0x7f0d00cd;
    public static final int white = 0x7f0d00b8;
    public static final int yellow = 0x7f0d00b9;
    /**
     * At 0x00ba this closes the first run, and the second run starts at the next value, 0x00bb.
     * Across both runs every lower half from 0x0000 to 0x00cd is used exactly once. A new member
     * needs a value outside that range, such as 0x00ce, or it would collide with an existing one.
     */
    public static final int yellow_pressed = 0x7f0d00ba;
}
