package com.example.purpleiptv;

/** The resource names the app's files read, each an entry of R. */
public final class AppResources {

    public static final class StringRes {
        public static final int errorEmptyInput = R.string.error_empty_input;
        public static final int errorInvalidInput = R.string.error_invalid_input;
        public static final int ERROR_EMPTY_FIELDS = R.string.error_empty_fields;
        public static final int errorEmptyPin = R.string.error_empty_pin;
        public static final int errorWrongPin = R.string.error_wrong_pin;
        public static final int skip_countdown = R.string.skip_countdown;
    }

    public static final class StyleRes {
        public static final int DialogTheme = R.style.DialogTheme;
    }

    public static final class LayoutIds {
        public static final int dialog_buttons = R.layout.dialog_buttons;
        public static final int dialog_confirm = R.layout.dialog_confirm;
        public static final int dialog_email = R.layout.dialog_email;
        public static final int INPUT_DIALOG = R.layout.input_dialog;
        public static final int dialogInput = R.layout.dialog_input;
        public static final int MESSAGE_DIALOG = R.layout.message_dialog;
        public static final int dialog_password = R.layout.dialog_password;
        public static final int dialogParentalPin = R.layout.dialog_parental_pin;
        public static final int dialog_skip = R.layout.dialog_skip;
        public static final int ANNOUNCEMENT_DIALOG = R.layout.detail_info;
        public static final int image_text_button_vertical = R.layout.image_text_button_vertical;
        public static final int TRACK_SELECTION = R.layout.track_selection;
    }

    public static final class Ids {
        public static final int image_view = R.id.image_view;
        public static final int text_view = R.id.text_view;
        public static final int TRACK_SELECTION_VIEW = R.id.track_selection_view;
    }

    public static final class DrawableRes {
        public static final int PLACEHOLDER_IMAGE = R.drawable.placeholder;
    }

    public static final class Styleable {
        public static final int[] ImageTextButtonVertical = R.styleable.ImageTextButtonVertical;
        public static final int text = R.styleable.ImageTextButtonVertical_text;
        public static final int tinted = R.styleable.ImageTextButtonVertical_tinted;
        public static final int icon = R.styleable.ImageTextButtonVertical_icon;
    }
}
