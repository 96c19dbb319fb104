/*
 * Maps each dimension resource name to a fixed int identifier. All values share the upper half
 * 0x7f09, and the lower 16 bits tell the entries apart. The lower halves cover 0x0000 to 0x006f
 * with no gaps or repeats, but not in declaration order. 0x0000 to 0x0012 form a group that is not
 * sorted by name, and 0x0013 to 0x006f form a second group sorted by name in character-code order.
 * The class holds only static constants.
 */
package me.ralsarel;

/**
 * The members are compile-time constants, so the Java compiler inlines them into any class that
 * uses them. A changed value reaches those classes only after they are recompiled. The upper half
 * 0x7f09 differs from the 0x7f0d used for colors, so no dimension value here equals a color value.
 */
public final class R$dimen {
    /**
     * This name is first in the listing, but its value, 0x000d, sits in the middle of the first
     * group. In this class, declaration order and value order do not match.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f09000d;
    public static final int abc_action_bar_default_height_material = 0x7f090001;
    public static final int abc_action_bar_default_padding_end_material = 0x7f09000e;
    public static final int abc_action_bar_default_padding_start_material = 0x7f09000f;
    /**
     * This is the first entry of the second group, at 0x0013. From here the values rise in name
     * order: the overflow paddings are 0x0014 and 0x0015, stacked_max_height is 0x0016, and
     * stacked_tab_max_width is 0x0017.
     */
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f090013;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f090014;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f090015;
    public static final int abc_action_bar_progress_bar_size = 0x7f090002;
    public static final int abc_action_bar_stacked_max_height = 0x7f090016;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f090017;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f090018;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f090019;
    public static final int abc_action_button_min_height_material = 0x7f09001a;
    public static final int abc_action_button_min_width_material = 0x7f09001b;
    public static final int abc_action_button_min_width_overflow_material = 0x7f09001c;
    /**
     * In the first group, this entry gets 0x0000 while abc_action_bar_default_height_material gets
     * 0x0001, even though "action" sorts before "alert". Name order does not predict value order
     * within 0x0000 to 0x0012.
     */
    public static final int abc_alert_dialog_button_bar_height = 0x7f090000;
    public static final int abc_button_inset_horizontal_material = 0x7f09001d;
    public static final int abc_button_inset_vertical_material = 0x7f09001e;
    public static final int abc_button_padding_horizontal_material = 0x7f09001f;
    public static final int abc_button_padding_vertical_material = 0x7f090020;
    public static final int abc_config_prefDialogWidth = 0x7f090005;
    public static final int abc_control_corner_material = 0x7f090021;
    public static final int abc_control_inset_material = 0x7f090022;
    public static final int abc_control_padding_material = 0x7f090023;
    public static final int abc_dialog_fixed_height_major = 0x7f090006;
    public static final int abc_dialog_fixed_height_minor = 0x7f090007;
    public static final int abc_dialog_fixed_width_major = 0x7f090008;
    public static final int abc_dialog_fixed_width_minor = 0x7f090009;
    public static final int abc_dialog_list_padding_vertical_material = 0x7f090024;
    public static final int abc_dialog_min_width_major = 0x7f09000a;
    public static final int abc_dialog_min_width_minor = 0x7f09000b;
    public static final int abc_dialog_padding_material = 0x7f090025;
    public static final int abc_dialog_padding_top_material = 0x7f090026;
    public static final int abc_disabled_alpha_material_dark = 0x7f090027;
    public static final int abc_disabled_alpha_material_light = 0x7f090028;
    public static final int abc_dropdownitem_icon_width = 0x7f090029;
    public static final int abc_dropdownitem_text_padding_left = 0x7f09002a;
    public static final int abc_dropdownitem_text_padding_right = 0x7f09002b;
    public static final int abc_edit_text_inset_bottom_material = 0x7f09002c;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f09002d;
    public static final int abc_edit_text_inset_top_material = 0x7f09002e;
    public static final int abc_floating_window_z = 0x7f09002f;
    public static final int abc_list_item_padding_horizontal_material = 0x7f090030;
    public static final int abc_panel_menu_list_width = 0x7f090031;
    public static final int abc_search_view_preferred_width = 0x7f090032;
    public static final int abc_search_view_text_min_width = 0x7f09000c;
    public static final int abc_seekbar_track_background_height_material = 0x7f090033;
    public static final int abc_seekbar_track_progress_height_material = 0x7f090034;
    public static final int abc_select_dialog_padding_start_material = 0x7f090035;
    public static final int abc_switch_padding = 0x7f090011;
    public static final int abc_text_size_body_1_material = 0x7f090036;
    public static final int abc_text_size_body_2_material = 0x7f090037;
    public static final int abc_text_size_button_material = 0x7f090038;
    public static final int abc_text_size_caption_material = 0x7f090039;
    public static final int abc_text_size_display_1_material = 0x7f09003a;
    public static final int abc_text_size_display_2_material = 0x7f09003b;
    public static final int abc_text_size_display_3_material = 0x7f09003c;
    public static final int abc_text_size_display_4_material = 0x7f09003d;
    public static final int abc_text_size_headline_material = 0x7f09003e;
    public static final int abc_text_size_large_material = 0x7f09003f;
    public static final int abc_text_size_medium_material = 0x7f090040;
    public static final int abc_text_size_menu_material = 0x7f090041;
    public static final int abc_text_size_small_material = 0x7f090042;
    public static final int abc_text_size_subhead_material = 0x7f090043;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f090003;
    public static final int abc_text_size_title_material = 0x7f090044;
    /**
     * The _toolbar form is 0x0004 in the first group, while abc_text_size_title_material is 0x0044
     * in the second. Names that differ only by a suffix can be far apart in value.
     */
    public static final int abc_text_size_title_material_toolbar = 0x7f090004;
    /**
     * activity_horizontal_margin is 0x0012, the last value of the first group.
     * activity_vertical_margin follows at 0x0045 in the second group, right after
     * abc_text_size_title_material at 0x0044. A pair of related names does not guarantee
     * neighbouring values.
     */
    public static final int activity_horizontal_margin = 0x7f090012;
    public static final int activity_vertical_margin = 0x7f090045;
    public static final int com_facebook_likeboxcountview_border_radius = 0x7f090046;
    public static final int com_facebook_likeboxcountview_border_width = 0x7f090047;
    public static final int com_facebook_likeboxcountview_caret_height = 0x7f090048;
    public static final int com_facebook_likeboxcountview_caret_width = 0x7f090049;
    public static final int com_facebook_likeboxcountview_text_padding = 0x7f09004a;
    public static final int com_facebook_likeboxcountview_text_size = 0x7f09004b;
    public static final int com_facebook_likeview_edge_padding = 0x7f09004c;
    public static final int com_facebook_likeview_internal_padding = 0x7f09004d;
    public static final int com_facebook_likeview_text_size = 0x7f09004e;
    public static final int com_facebook_profilepictureview_preset_size_large = 0x7f09004f;
    public static final int com_facebook_profilepictureview_preset_size_normal = 0x7f090050;
    public static final int com_facebook_profilepictureview_preset_size_small = 0x7f090051;
    public static final int com_facebook_share_button_compound_drawable_padding = 0x7f090052;
    public static final int com_facebook_share_button_padding_bottom = 0x7f090053;
    public static final int com_facebook_share_button_padding_left = 0x7f090054;
    public static final int com_facebook_share_button_padding_right = 0x7f090055;
    public static final int com_facebook_share_button_padding_top = 0x7f090056;
    public static final int com_facebook_share_button_text_size = 0x7f090057;
    public static final int com_facebook_tooltip_horizontal_padding = 0x7f090058;
    /**
     * The default_ indicator entries take 0x0059 to 0x0065 in name order: circle_indicator first,
     * then line_indicator, then title_indicator. Code that loops over them by value would follow
     * that order, not the order of any layout.
     */
    public static final int default_circle_indicator_radius = 0x7f090059;
    public static final int default_circle_indicator_stroke_width = 0x7f09005a;
    public static final int default_line_indicator_gap_width = 0x7f09005b;
    public static final int default_line_indicator_line_width = 0x7f09005c;
    public static final int default_line_indicator_stroke_width = 0x7f09005d;
    public static final int default_title_indicator_clip_padding = 0x7f09005e;
    public static final int default_title_indicator_footer_indicator_height = 0x7f09005f;
    public static final int default_title_indicator_footer_indicator_underline_padding = 0x7f090060;
    public static final int default_title_indicator_footer_line_height = 0x7f090061;
    public static final int default_title_indicator_footer_padding = 0x7f090062;
    public static final int default_title_indicator_text_size = 0x7f090063;
    public static final int default_title_indicator_title_padding = 0x7f090064;
    public static final int default_title_indicator_top_padding = 0x7f090065;
    public static final int disabled_alpha_material_dark = 0x7f090066;
    public static final int disabled_alpha_material_light = 0x7f090067;
    public static final int highlight_alpha_material_colored = 0x7f090068;
    public static final int highlight_alpha_material_dark = 0x7f090069;
    public static final int highlight_alpha_material_light = 0x7f09006a;
    public static final int keyboard_height = 0x7f09006b;
    public static final int notification_large_icon_height = 0x7f09006c;
    public static final int notification_large_icon_width = 0x7f09006d;
    public static final int notification_subtext_size = 0x7f09006e;
    /**
     * This name sits late in the listing but carries 0x0010, inside the first group. Its value
     * comes after abc_search_view_text_min_width (0x000c) and the action bar paddings (0x000d to
     * 0x000f), and before abc_switch_padding (0x0011).
     */
    public static final int signup_linear_wrapper_width = 0x7f090010;
    /**
     * At 0x006f this is the highest value in the class and the last entry of the second group.
     * Every lower half from 0x0000 up to here is taken, so 0x0070 is the first unused value above
     * the range.
     */
    public static final int verification_digit_textView_size = 0x7f09006f;
}
