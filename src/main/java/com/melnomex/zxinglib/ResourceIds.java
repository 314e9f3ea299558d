/*
 * Groups fixed integer resource identifiers into nested holder classes by kind, so other code can
 * name them by constant instead of by number. Every value is a compile-time literal: nothing here
 * is computed or looked up at run time, so these numbers have to match the resource table the app
 * is packaged with, and a renumbering elsewhere is not picked up automatically. Within each group
 * except Styleable, all values share their upper 16 bits and strictly increase down the list.
 * Styleable ties the groups together: its arrays repeat identifiers from Attrs, plus three values
 * from outside that range, and its index constants are positions into those arrays.
 */
package com.melnomex.zxinglib;

public final class ResourceIds {
    /**
     * Holds a single string identifier. As with every group here it is a plain int, so the
     * compiler does not stop it from being passed where a different kind of identifier is
     * expected.
     */
    public static final class Strings {
        public static final int status_bar_notification_info_overflow = 0x7f0f013b;
    }

    /**
     * Style identifiers for notification text appearances and action widgets. The ten text
     * appearances run without gaps from 0x7f100100 to 0x7f100109, and the two widget styles follow
     * at 0x7f100180 and 0x7f100181.
     */
    public static final class Style {
        public static final int TextAppearance_Compat_Notification = 0x7f100100;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f100101;
        public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f100102;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f100103;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f100104;
        public static final int TextAppearance_Compat_Notification_Media = 0x7f100105;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f100106;
        public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f100107;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f100108;
        public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f100109;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f100180;
        public static final int Widget_Compat_NotificationActionText = 0x7f100181;
    }

    /**
     * Drawable identifiers: twelve consecutive values from 0x7f080083 to 0x7f08008e, one per
     * background or icon-background entry.
     */
    public static final class Drawables {
        public static final int notification_action_background = 0x7f080083;
        public static final int notification_bg = 0x7f080084;
        public static final int notification_bg_low = 0x7f080085;
        public static final int notification_bg_low_normal = 0x7f080086;
        public static final int notification_bg_low_pressed = 0x7f080087;
        public static final int notification_bg_normal = 0x7f080088;
        public static final int notification_bg_normal_pressed = 0x7f080089;
        public static final int notification_icon_background = 0x7f08008a;
        public static final int notification_template_icon_bg = 0x7f08008b;
        public static final int notification_template_icon_low_bg = 0x7f08008c;
        public static final int notification_tile_bg = 0x7f08008d;
        public static final int notify_panel_notification_icon_bg = 0x7f08008e;
    }

    /**
     * fragment_capture stands apart at 0x7f0b005c. The notification layouts after it are fifteen
     * consecutive values from 0x7f0b0073 to 0x7f0b0081.
     */
    public static final class Layout {
        public static final int fragment_capture = 0x7f0b005c;
        public static final int notification_action = 0x7f0b0073;
        public static final int notification_action_tombstone = 0x7f0b0074;
        public static final int notification_media_action = 0x7f0b0075;
        public static final int notification_media_cancel_action = 0x7f0b0076;
        public static final int notification_template_big_media = 0x7f0b0077;
        public static final int notification_template_big_media_custom = 0x7f0b0078;
        public static final int notification_template_big_media_narrow = 0x7f0b0079;
        public static final int notification_template_big_media_narrow_custom = 0x7f0b007a;
        public static final int notification_template_custom_big = 0x7f0b007b;
        public static final int notification_template_icon_group = 0x7f0b007c;
        public static final int notification_template_lines_media = 0x7f0b007d;
        public static final int notification_template_media = 0x7f0b007e;
        public static final int notification_template_media_custom = 0x7f0b007f;
        public static final int notification_template_part_chronometer = 0x7f0b0080;
        public static final int notification_template_part_time = 0x7f0b0081;
    }

    /**
     * Raw resource identifiers; beep is the only entry.
     */
    public static final class Raw {
        public static final int beep = 0x7f0e0000;
    }

    /**
     * Mixes identifiers named after views (previewView, viewfinderView, line1, icon) with
     * identifiers named after actions and outcomes (decode, decode_failed, decode_succeeded, quit,
     * restart_preview). All of them are distinct values under 0x7f09 and are constant expressions,
     * so any of them can be compared with == or used as a switch case label without two labels
     * colliding.
     */
    public static final class Ids {
        public static final int action0 = 0x7f090009;
        public static final int action_container = 0x7f090011;
        public static final int action_divider = 0x7f090013;
        public static final int action_image = 0x7f090014;
        public static final int action_text = 0x7f09001a;
        public static final int actions = 0x7f09001b;
        public static final int async = 0x7f090021;
        public static final int auto_focus = 0x7f090023;
        public static final int blocking = 0x7f090027;
        public static final int cancel_action = 0x7f090047;
        public static final int chronometer = 0x7f090050;
        public static final int decode = 0x7f090099;
        public static final int decode_failed = 0x7f09009a;
        public static final int decode_succeeded = 0x7f09009b;
        public static final int encode_failed = 0x7f0900a7;
        public static final int encode_succeeded = 0x7f0900a8;
        public static final int end_padder = 0x7f0900aa;
        public static final int forever = 0x7f0900ce;
        public static final int icon = 0x7f0900e9;
        public static final int icon_group = 0x7f0900ea;
        public static final int info = 0x7f0900f9;
        public static final int italic = 0x7f0900fb;
        public static final int launch_product_query = 0x7f090128;
        public static final int line1 = 0x7f09012e;
        public static final int line3 = 0x7f09012f;
        public static final int media_actions = 0x7f090141;
        public static final int normal = 0x7f09014b;
        public static final int notification_background = 0x7f09014c;
        public static final int notification_main_column = 0x7f09014d;
        public static final int notification_main_column_container = 0x7f09014e;
        /**
         * previewView and viewfinderView sit far apart in value (0x7f090164 and 0x7f0902aa), but
         * only their equality to the packaged identifiers matters, not their spacing.
         */
        public static final int previewView = 0x7f090164;
        public static final int quit = 0x7f09016b;
        public static final int restart_preview = 0x7f09016e;
        public static final int return_scan_result = 0x7f09016f;
        public static final int right_icon = 0x7f090172;
        public static final int right_side = 0x7f090173;
        public static final int search_book_contents_failed = 0x7f090191;
        public static final int search_book_contents_succeeded = 0x7f090192;
        public static final int status_bar_latest_event_content = 0x7f0901b3;
        public static final int text = 0x7f0901ba;
        public static final int text2 = 0x7f0901bb;
        public static final int time = 0x7f0901c4;
        public static final int title = 0x7f0901c5;
        public static final int viewfinderView = 0x7f0902aa;
    }

    /**
     * These ints name dimensions rather than hold them: compat_button_inset_horizontal_material,
     * for example, is 0x7f07004e and not a measurement, so a size has to be fetched through the
     * resources by this identifier before use.
     */
    public static final class Dimens {
        public static final int compat_button_inset_horizontal_material = 0x7f07004e;
        public static final int compat_button_inset_vertical_material = 0x7f07004f;
        public static final int compat_button_padding_horizontal_material = 0x7f070050;
        public static final int compat_button_padding_vertical_material = 0x7f070051;
        public static final int compat_control_corner_material = 0x7f070052;
        public static final int notification_action_icon_size = 0x7f070089;
        public static final int notification_action_text_size = 0x7f07008a;
        public static final int notification_big_circle_margin = 0x7f07008b;
        public static final int notification_content_margin_start = 0x7f07008c;
        public static final int notification_large_icon_height = 0x7f07008d;
        public static final int notification_large_icon_width = 0x7f07008e;
        public static final int notification_main_column_padding_top = 0x7f07008f;
        public static final int notification_media_narrow_margin = 0x7f070090;
        public static final int notification_right_icon_size = 0x7f070091;
        public static final int notification_right_side_padding_top = 0x7f070092;
        public static final int notification_small_icon_background_padding = 0x7f070093;
        public static final int notification_small_icon_size_as_large = 0x7f070094;
        public static final int notification_subtext_size = 0x7f070095;
        public static final int notification_top_pad = 0x7f070096;
        public static final int notification_top_pad_large_text = 0x7f070097;
    }

    /**
     * Color identifiers, not color values. transparent is 0x7f0600ae like any other identifier
     * here, so the actual color has to be looked up by this id and not used directly as a color
     * int.
     */
    public static final class Colors {
        public static final int cc = 0x7f060030;
        public static final int grgray = 0x7f06005f;
        public static final int header = 0x7f060060;
        public static final int notification_action_color_filter = 0x7f060077;
        public static final int notification_icon_bg_color = 0x7f060078;
        public static final int notification_material_background_media_default_color = 0x7f060079;
        public static final int possible_result_points = 0x7f06007b;
        public static final int primary_text_default_material_dark = 0x7f060080;
        public static final int result_image_border = 0x7f060086;
        public static final int result_minor_text = 0x7f060087;
        public static final int result_points = 0x7f060088;
        public static final int result_text = 0x7f060089;
        public static final int result_view = 0x7f06008a;
        public static final int ripple_material_light = 0x7f06008f;
        public static final int sbc_header_text = 0x7f060090;
        public static final int sbc_header_view = 0x7f060091;
        public static final int sbc_layout_view = 0x7f060092;
        public static final int sbc_list_item = 0x7f060093;
        public static final int sbc_page_number_text = 0x7f060094;
        public static final int sbc_snippet_text = 0x7f060095;
        public static final int secondary_text_default_material_dark = 0x7f060096;
        public static final int secondary_text_default_material_light = 0x7f060097;
        public static final int share_text = 0x7f06009a;
        public static final int share_view = 0x7f06009b;
        public static final int status_text = 0x7f06009d;
        public static final int status_view = 0x7f06009e;
        public static final int transparent = 0x7f0600ae;
        public static final int viewfinder_frame = 0x7f0600c0;
        public static final int viewfinder_laser = 0x7f0600c1;
        public static final int viewfinder_mask = 0x7f0600c2;
    }

    /**
     * Identifiers of integer resources. The integers themselves, such as the limit named by
     * status_bar_notification_info_maxnum, are not stored here.
     */
    public static final class IntegerValues {
        public static final int cancel_button_image_alpha = 0x7f0a0004;
        public static final int status_bar_notification_info_maxnum = 0x7f0a000d;
    }

    /**
     * A single boolean resource identifier; the flag it names lives in the resource table, not in
     * this constant.
     */
    public static final class Bools {
        public static final int abc_action_bar_embed_tabs = 0x7f050000;
    }

    /**
     * Every attribute listed here appears again as a literal in one of the Styleable arrays. font,
     * fontStyle and fontWeight appear in FontFamilyFont, the six fontProvider entries in
     * FontFamily, and the twelve inner_* plus three label_* entries in ViewfinderView. A changed
     * value here must therefore be changed in that array as well.
     */
    public static final class Attrs {
        public static final int font = 0x7f0400bd;
        public static final int fontProviderAuthority = 0x7f0400bf;
        public static final int fontProviderCerts = 0x7f0400c0;
        public static final int fontProviderFetchStrategy = 0x7f0400c1;
        public static final int fontProviderFetchTimeout = 0x7f0400c2;
        public static final int fontProviderPackage = 0x7f0400c3;
        public static final int fontProviderQuery = 0x7f0400c4;
        public static final int fontStyle = 0x7f0400c5;
        public static final int fontWeight = 0x7f0400c6;
        public static final int inner_corner_color = 0x7f0400d9;
        public static final int inner_corner_length = 0x7f0400da;
        public static final int inner_corner_width = 0x7f0400db;
        public static final int inner_height = 0x7f0400dc;
        public static final int inner_margintop = 0x7f0400dd;
        public static final int inner_scan_bitmap = 0x7f0400de;
        public static final int inner_scan_iscircle = 0x7f0400df;
        public static final int inner_scan_line_color = 0x7f0400e0;
        public static final int inner_scan_line_height = 0x7f0400e1;
        public static final int inner_scan_line_isShow = 0x7f0400e2;
        public static final int inner_scan_speed = 0x7f0400e3;
        public static final int inner_width = 0x7f0400e4;
        public static final int label_text = 0x7f0400ed;
        public static final int label_text_color = 0x7f0400ee;
        public static final int label_text_size = 0x7f0400ef;
    }

    /**
     * Each int[] lists attribute identifiers in ascending numeric order, and each Name_attr
     * constant is a position in the array called Name, used to index the values read for that
     * array. The arrays repeat the numbers as literals instead of referring to Attrs, so the two
     * must be kept equal by hand. Inserting an attribute shifts the index of every later entry in
     * its array.
     */
    public static final class Styleable {
        /**
         * Six entries at positions 0 to 5, the same six values as the fontProvider entries of
         * Attrs, in the same order.
         */
        public static final int[] FontFamily = {0x7f0400bf, 0x7f0400c0, 0x7f0400c1, 0x7f0400c2, 0x7f0400c3, 0x7f0400c4};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        /**
         * Trace: FontFamily_fontProviderQuery is 5, and FontFamily[5] is 0x7f0400c4, the same
         * value as Attrs.fontProviderQuery.
         */
        public static final int FontFamily_fontProviderQuery = 5;
        /**
         * The first three entries lie below the 0x7f range and have no Attrs counterpart; only the
         * android_ index constants reach them. font, fontStyle and fontWeight at positions 3 to 5
         * equal Attrs.font, Attrs.fontStyle and Attrs.fontWeight.
         */
        public static final int[] FontFamilyFont = {0x01010532, 0x01010533, 0x0101053f, 0x7f0400bd, 0x7f0400c5, 0x7f0400c6};
        public static final int FontFamilyFont_android_font = 0;
        /**
         * Index order here differs from name order. android_fontStyle is 2 and points at
         * 0x0101053f, while android_fontWeight is 1 and points at 0x01010533, because positions
         * follow the array's ascending values rather than the alphabetical names.
         */
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        /**
         * Fifteen attributes at positions 0 to 14, in the same order as the inner_* and then
         * label_* entries of Attrs.
         */
        public static final int[] ViewfinderView = {0x7f0400d9, 0x7f0400da, 0x7f0400db, 0x7f0400dc, 0x7f0400dd, 0x7f0400de, 0x7f0400df, 0x7f0400e0, 0x7f0400e1, 0x7f0400e2, 0x7f0400e3, 0x7f0400e4, 0x7f0400ed, 0x7f0400ee, 0x7f0400ef};
        public static final int ViewfinderView_inner_corner_color = 0;
        public static final int ViewfinderView_inner_corner_length = 1;
        public static final int ViewfinderView_inner_corner_width = 2;
        public static final int ViewfinderView_inner_height = 3;
        public static final int ViewfinderView_inner_margintop = 4;
        public static final int ViewfinderView_inner_scan_bitmap = 5;
        public static final int ViewfinderView_inner_scan_iscircle = 6;
        public static final int ViewfinderView_inner_scan_line_color = 7;
        public static final int ViewfinderView_inner_scan_line_height = 8;
        public static final int ViewfinderView_inner_scan_line_isShow = 9;
        public static final int ViewfinderView_inner_scan_speed = 10;
        public static final int ViewfinderView_inner_width = 11;
        /**
         * Trace: ViewfinderView_label_text is 12, and ViewfinderView[12] is 0x7f0400ed, equal to
         * Attrs.label_text. The label group takes the last three slots because its values are the
         * highest in the array.
         */
        public static final int ViewfinderView_label_text = 12;
        public static final int ViewfinderView_label_text_color = 13;
        /**
         * Highest position in ViewfinderView. An added attribute with a larger identifier would go
         * after it at index 15 and lengthen the array by one; one with a smaller identifier would
         * push this index up.
         */
        public static final int ViewfinderView_label_text_size = 14;
    }
}
