/*
 * Carries the home screen's views as public final fields that a subclass supplies already found,
 * while the static inflate builds the binding for the dashboard layout through DataBindingUtil's
 * default component. The constructor does no lookups: it hands the root and the field count to
 * ViewDataBinding and stores each argument in the field of the same name. The header arrives as
 * its own IncludedLayoutBinding, so its views are reached through layoutHeader.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alletec.player.presentation.customviews.SkyRoundCornerLayout;
import com.alletec.player.presentation.customviews.views.ImageTextButtonConstraintVertical;
import com.alletec.player.presentation.customviews.views.ImageTextButtonVertical;
import com.evlador.ads.vsdk.BluePlayerView;
import com.example.purpleiptv.R;

/**
 * Base binding of the home layout (dashboard): the ad player, the action buttons of the top bar,
 * the four cards with their images and the header. PlayerControlsBinding2 maps the views and
 * passes them in this order.
 */
public abstract class PlayerBindingBase extends ViewDataBinding {
    @NonNull public final BluePlayerView bluePlayerView;
    @NonNull public final ImageTextButtonConstraintVertical btnLanguage;
    @NonNull public final ImageTextButtonVertical btnParentControl;
    @NonNull public final ImageTextButtonVertical btnProfile;
    @NonNull public final ImageTextButtonVertical btnRefresh;
    @NonNull public final ImageTextButtonVertical btnSettings;
    @NonNull public final ImageTextButtonVertical sixthActionButton;
    @NonNull public final ConstraintLayout layoutMain;
    @NonNull public final AppCompatImageView imgMovie;
    @NonNull public final AppCompatImageView fourthItemImage;
    @NonNull public final AppCompatImageView imgSeries;
    @NonNull public final AppCompatImageView thirdItemImage;
    /**
     * The included header is held as a nested binding rather than a plain view, so callers use
     * layoutHeader.imgHeaderRemoveAds and layoutHeader.getRoot().
     */
    @NonNull public final IncludedLayoutBinding layoutHeader;
    @NonNull public final LinearLayout layoutBottom;
    @NonNull public final View firstItemBackground;
    @NonNull public final View fourthItemBackground;
    @NonNull public final SkyRoundCornerLayout btnMovies;
    @NonNull public final SkyRoundCornerLayout btnNetflix;
    @NonNull public final SkyRoundCornerLayout btnSeries;
    @NonNull public final SkyRoundCornerLayout btnYoutube;
    @NonNull public final View secondItemBackground;
    @NonNull public final View thirdItemBackground;
    @NonNull public final LinearLayout layoutActions;
    @NonNull public final AppCompatTextView secondLabelText;
    @NonNull public final AppCompatTextView firstLabelText;

    /**
     * Many parameters share a type: five ImageTextButtonVertical, four SkyRoundCornerLayout, four
     * AppCompatImageView and four plain View. A caller that passes them in the wrong order still
     * compiles but stores one view under another's name.
     */
    protected PlayerBindingBase(Object bindingComponent, View root, int localFieldCount,
            BluePlayerView bluePlayerView, ImageTextButtonConstraintVertical btnLanguage,
            ImageTextButtonVertical btnParentControl, ImageTextButtonVertical btnProfile,
            ImageTextButtonVertical btnRefresh, ImageTextButtonVertical btnSettings,
            ImageTextButtonVertical sixthActionButton, ConstraintLayout layoutMain,
            AppCompatImageView imgMovie, AppCompatImageView fourthItemImage, AppCompatImageView imgSeries,
            AppCompatImageView thirdItemImage, IncludedLayoutBinding layoutHeader, LinearLayout layoutBottom,
            View firstItemBackground, View fourthItemBackground, SkyRoundCornerLayout btnMovies,
            SkyRoundCornerLayout btnNetflix, SkyRoundCornerLayout btnSeries, SkyRoundCornerLayout btnYoutube,
            View secondItemBackground, View thirdItemBackground, LinearLayout layoutActions,
            AppCompatTextView secondLabelText, AppCompatTextView firstLabelText) {
        // localFieldCount is the number of observable fields ViewDataBinding tracks for this
        // binding; bindingComponent is whatever component the inflating call supplied, and it can
        // be null when no default component is set.
        super(bindingComponent, root, localFieldCount);
        this.bluePlayerView = bluePlayerView;
        this.btnLanguage = btnLanguage;
        this.btnParentControl = btnParentControl;
        this.btnProfile = btnProfile;
        this.btnRefresh = btnRefresh;
        this.btnSettings = btnSettings;
        this.sixthActionButton = sixthActionButton;
        this.layoutMain = layoutMain;
        this.imgMovie = imgMovie;
        this.fourthItemImage = fourthItemImage;
        this.imgSeries = imgSeries;
        this.thirdItemImage = thirdItemImage;
        this.layoutHeader = layoutHeader;
        this.layoutBottom = layoutBottom;
        this.firstItemBackground = firstItemBackground;
        this.fourthItemBackground = fourthItemBackground;
        this.btnMovies = btnMovies;
        this.btnNetflix = btnNetflix;
        this.btnSeries = btnSeries;
        this.btnYoutube = btnYoutube;
        this.secondItemBackground = secondItemBackground;
        this.thirdItemBackground = thirdItemBackground;
        this.layoutActions = layoutActions;
        this.secondLabelText = secondLabelText;
        this.firstLabelText = firstLabelText;
    }

    @NonNull
    public static PlayerBindingBase inflate(@NonNull LayoutInflater inflater) {
        // inflateInternal inflates dashboard with no parent and no attach, so the root element's
        // layout attributes are not applied. The object returned is whichever binding class data
        // binding maps to this layout, never PlayerBindingBase itself, since that class is
        // abstract.
        return inflateInternal(inflater, R.layout.dashboard, null, false, DataBindingUtil.getDefaultComponent());
    }
}
