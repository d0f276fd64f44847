/*
 * Gives the app's code named int handles on its R resources, grouped by kind into nested classes:
 * strings, a style, layouts, view ids, dimensions, colours, drawables and the attributes of one
 * styleable. A field only holds the value of the R entry on its right-hand side. Callers write the
 * field's name, not the resource's, so a field can be pointed at another resource without touching
 * the resource files. Some resources are reached through two fields, and some kinds are split over
 * two nested classes, so a search for a resource must cover every group of its kind.
 */
package com.example.purpleiptv;

/** The resource names the app's files read, each an entry of R. */
public final class AppResources {

    /**
     * String resource ids for text shown to the user. Field names mix camelCase, upper case and
     * the resource's own spelling, so a field's name need not match its resource:
     * ERROR_EMPTY_FIELDS reads error_empty_fields, while errorEmptyInput reads error_empty_input.
     */
    public static final class StringRes {
        public static final int errorEmptyInput = R.string.error_empty_input;
        public static final int errorInvalidInput = R.string.error_invalid_input;
        public static final int ERROR_EMPTY_FIELDS = R.string.error_empty_fields;
        public static final int errorEmptyPin = R.string.error_empty_pin;
        public static final int errorWrongPin = R.string.error_wrong_pin;
        public static final int skip_countdown = R.string.skip_countdown;
        public static final int all_channels = R.string.all_channels;
        public static final int all_movies = R.string.all_movies;
        public static final int all_series = R.string.all_series;
        public static final int already_on_movies = R.string.already_on_movies;
        public static final int already_on_series = R.string.already_on_series;
        public static final int enter_confirm_password = R.string.enter_confirm_password;
        public static final int enter_password = R.string.enter_password;
        public static final int favorites = R.string.favorites;
        public static final int fill_all_fields = R.string.fill_all_fields;
        public static final int new_password_same_as_old = R.string.new_password_same_as_old;
        public static final int old_password_incorrect = R.string.old_password_incorrect;
        public static final int password_change_failed = R.string.password_change_failed;
        public static final int password_changed = R.string.password_changed;
        public static final int password_min_length = R.string.password_min_length;
        /**
         * password_not_match, passwords_do_not_match and password_mismatch further down are three
         * separate resources, so changing the text of one leaves the other two as they were.
         */
        public static final int password_not_match = R.string.password_not_match;
        public static final int password_set_successfully = R.string.password_set_successfully;
        public static final int passwords_do_not_match = R.string.passwords_do_not_match;
        public static final int pin_empty = R.string.pin_empty;
        public static final int pin_incorrect = R.string.pin_incorrect;
        public static final int pin_invalid_format = R.string.pin_invalid_format;
        public static final int recently_added = R.string.recently_added;
        public static final int refreshing = R.string.refreshing;
        public static final int something_went_wrong = R.string.something_went_wrong;
        public static final int uncategorized = R.string.uncategorized;
        // the start screens
        public static final int loginFailedMessage = R.string.login_failed;
        /**
         * errorCodeTwoMessage and errorCodeThreeMessage read invalid_credentials and
         * playlist_exists; nothing in their names shows this, so a search by resource name finds
         * them only through these right-hand sides.
         */
        public static final int errorCodeTwoMessage = R.string.invalid_credentials;
        public static final int errorCodeThreeMessage = R.string.playlist_exists;
        /**
         * Another alias: incompleteFieldsMessage and fill_all_fields above hold the same id, while
         * ERROR_EMPTY_FIELDS is a different resource.
         */
        public static final int incompleteFieldsMessage = R.string.fill_all_fields;
        /**
         * playlistTypeTitle reads one_stream_title; its name does not follow the resource's.
         */
        public static final int playlistTypeTitle = R.string.one_stream_title;
        public static final int activation_label = R.string.activation_label;
        public static final int cloud_error_message = R.string.cloud_error_message;
        public static final int cloud_playlist_limit_message = R.string.cloud_playlist_limit_message;
        public static final int confirm_password_required = R.string.confirm_password_required;
        public static final int connection_error_message = R.string.connection_error_message;
        public static final int delete_playlist_message = R.string.delete_playlist_message;
        public static final int delete_playlist_title = R.string.delete_playlist_title;
        public static final int email_required = R.string.email_required;
        public static final int fetch_data_cancel = R.string.fetch_data_cancel;
        public static final int fetch_data_confirm = R.string.fetch_data_confirm;
        public static final int fetch_data_message = R.string.fetch_data_message;
        public static final int fetch_data_title = R.string.fetch_data_title;
        public static final int firebase_app_name = R.string.firebase_app_name;
        public static final int first_name_required = R.string.first_name_required;
        public static final int general_error_message = R.string.general_error_message;
        public static final int generic_error = R.string.generic_error;
        public static final int invalid_email = R.string.invalid_email;
        public static final int last_name_required = R.string.last_name_required;
        public static final int login_error_message = R.string.login_error_message;
        public static final int login_failed = R.string.login_failed;
        public static final int login_rejected = R.string.login_rejected;
        public static final int login_rejected_message = R.string.login_rejected_message;
        public static final int login_server_error = R.string.login_server_error;
        public static final int no_cloud_account_message = R.string.no_cloud_account_message;
        public static final int password_mismatch = R.string.password_mismatch;
        public static final int password_required = R.string.password_required;
        public static final int playlist_inactive_message = R.string.playlist_inactive_message;
        public static final int qr_register_error = R.string.qr_register_error;
        public static final int request_rejected_message = R.string.request_rejected_message;
        public static final int select_playlist_message = R.string.select_playlist_message;
        public static final int send_to_cloud_cancel = R.string.send_to_cloud_cancel;
        public static final int send_to_cloud_confirm = R.string.send_to_cloud_confirm;
        public static final int send_to_cloud_message = R.string.send_to_cloud_message;
        public static final int send_to_cloud_title = R.string.send_to_cloud_title;
        public static final int sync_error_message = R.string.sync_error_message;
        public static final int sync_rejected_message = R.string.sync_rejected_message;
        public static final int sync_success_message = R.string.sync_success_message;
    }

    /**
     * Holds only DialogTheme; any further style id would go here.
     */
    public static final class StyleRes {
        public static final int DialogTheme = R.style.DialogTheme;
    }

    /**
     * Layout ids. DataBinderMapperImpl turns several of these layouts into binding objects and
     * returns null for those it does not list, such as dialog_sort and dialog_source.
     */
    public static final class LayoutIds {
        public static final int dialog_buttons = R.layout.dialog_buttons;
        public static final int dialog_confirm = R.layout.dialog_confirm;
        public static final int dialog_email = R.layout.dialog_email;
        /**
         * INPUT_DIALOG and dialogInput are two distinct layouts, input_dialog and dialog_input,
         * which the binding map turns into InputDialogBinding and InputDialogBinding2
         * respectively.
         */
        public static final int INPUT_DIALOG = R.layout.input_dialog;
        public static final int dialogInput = R.layout.dialog_input;
        public static final int MESSAGE_DIALOG = R.layout.message_dialog;
        public static final int dialog_password = R.layout.dialog_password;
        public static final int dialogParentalPin = R.layout.dialog_parental_pin;
        public static final int dialog_skip = R.layout.dialog_skip;
        /**
         * ANNOUNCEMENT_DIALOG reads the detail_info layout, whose binding in DataBinderMapperImpl
         * is DetailPanelBinding.
         */
        public static final int ANNOUNCEMENT_DIALOG = R.layout.detail_info;
        public static final int image_text_button_vertical = R.layout.image_text_button_vertical;
        public static final int TRACK_SELECTION = R.layout.track_selection;
        public static final int dialog_sort = R.layout.dialog_sort;
        public static final int dialog_source = R.layout.dialog_source;
    }

    /**
     * View ids from R.id; an id names a view, not a layout, so the same id can occur in more than
     * one layout.
     */
    public static final class Ids {
        public static final int image_view = R.id.image_view;
        public static final int text_view = R.id.text_view;
        public static final int TRACK_SELECTION_VIEW = R.id.track_selection_view;
        public static final int img_movies = R.id.img_movies;
        public static final int img_series = R.id.img_series;
        public static final int layout_ask_at_video_startup = R.id.layout_ask_at_video_startup;
        public static final int layout_no = R.id.layout_no;
        public static final int layout_yes = R.id.layout_yes;
        public static final int ll_a_to_z = R.id.ll_a_to_z;
        public static final int ll_newest = R.id.ll_newest;
        public static final int ll_recently_added = R.id.ll_recently_added;
        public static final int ll_z_to_a = R.id.ll_z_to_a;
        public static final int txt_cancel = R.id.txt_cancel;
        public static final int txt_done = R.id.txt_done;
    }

    /**
     * Dimension ids; DimenRes further down holds another one, playlist_item_spacing, so the
     * dimensions are split across two groups.
     */
    public static final class Dimens {
        public static final int frame_padding_grid = R.dimen.frame_padding_grid;
        public static final int frame_padding_list = R.dimen.frame_padding_list;
        public static final int grid_item_spacing = R.dimen.grid_item_spacing;
        public static final int list_item_spacing = R.dimen.list_item_spacing;
    }

    /**
     * Colours read from the epg_normal and epg_playing resources; the icon colours are kept apart
     * in ColorRes.
     */
    public static final class Colors {
        public static final int NORMAL = R.color.epg_normal;
        public static final int PLAYING = R.color.epg_playing;
    }

    public static final class DrawableRes {
        public static final int PLACEHOLDER_IMAGE = R.drawable.placeholder;
        public static final int ic_delete_playlist = R.drawable.ic_delete_playlist;
        public static final int ic_send_to_cloud = R.drawable.ic_send_to_cloud;
        public static final int ic_fetch_data = R.drawable.ic_fetch_data;
    }

    /**
     * A second group of colour ids, separate from Colors above, though both read R.color.
     */
    public static final class ColorRes {
        public static final int icon_focused = R.color.icon_focused;
        public static final int icon_unfocused = R.color.icon_unfocused;
    }

    /**
     * The one dimension kept apart from Dimens.
     */
    public static final class DimenRes {
        public static final int playlist_item_spacing = R.dimen.playlist_item_spacing;
    }

    /**
     * The declared attributes of the ImageTextButtonVertical styleable: the array lists the
     * attribute ids, and each index field is a position in it, so an index is only meaningful on a
     * TypedArray obtained with this same array.
     */
    public static final class Styleable {
        /**
         * Holds the very array object R holds, not a copy; final fixes only the reference.
         */
        public static final int[] ImageTextButtonVertical = R.styleable.ImageTextButtonVertical;
        /**
         * text, tinted and icon give the positions of the styleable's attributes of those names in
         * the array above.
         */
        public static final int text = R.styleable.ImageTextButtonVertical_text;
        public static final int tinted = R.styleable.ImageTextButtonVertical_tinted;
        public static final int icon = R.styleable.ImageTextButtonVertical_icon;
    }
}
