/*
 * Exposes the views of the MAIN_LAYOUT layout as public final fields and supplies static factories
 * that bind an existing tree or inflate the layout through the data binding runtime. The
 * constructor only stores references: the root view and localFieldCount go to ViewDataBinding, and
 * every other argument lands in one field. Factories without a component argument forward
 * DataBindingUtil.getDefaultComponent() to the overload that takes one, which calls
 * ViewDataBinding.bind or inflateInternal with AppResources.LayoutIds.MAIN_LAYOUT and casts the
 * result. Being abstract, instances come from those runtime calls rather than from new.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewpager2.widget.ViewPager2;

import com.example.purpleiptv.AppResources;
import com.google.android.material.tabs.TabLayout;
import com.alletec.player.presentation.customviews.SkyRoundCornerLayout;

public abstract class MainLayoutBinding
extends ViewDataBinding {
    /**
     * Filled from the constructor's view2 argument, not its view argument, which is the root held
     * by ViewDataBinding; the same one-step shift runs through the view2 and view3 fields below.
     */
    public final View view;
    public final TextView textView;
    /**
     * AppCompatTextView and TextView fields are kept apart only by declared type;
     * AppCompatTextView is a TextView subclass, so both kinds accept the usual TextView calls such
     * as setText.
     */
    public final AppCompatTextView appCompatTextView;
    public final AppCompatTextView appCompatTextView2;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;
    public final TextView textView6;
    public final TextView textView7;
    public final AppCompatTextView appCompatTextView3;
    public final SwitchCompat switchCompat;
    public final TextView textView8;
    public final TextView textView9;
    public final TextView textView10;
    public final TextView textView11;
    public final TextView textView12;
    public final TextView textView13;
    public final SwitchCompat switchCompat2;
    public final TextView textView14;
    public final AppCompatTextView appCompatTextView4;
    public final AppCompatTextView appCompatTextView5;
    public final AppCompatTextView appCompatTextView6;
    public final AppCompatTextView appCompatTextView7;
    public final AppCompatTextView appCompatTextView8;
    public final AppCompatTextView appCompatTextView9;
    public final AppCompatTextView appCompatTextView10;
    public final AppCompatTextView appCompatTextView11;
    public final AppCompatTextView appCompatTextView12;
    public final AppCompatTextView appCompatTextView13;
    public final AppCompatTextView appCompatTextView14;
    public final AppCompatTextView appCompatTextView15;
    public final AppCompatTextView appCompatTextView16;
    public final ImageView imageView;
    public final AppCompatImageView appCompatImageView;
    public final ImageView imageView2;
    public final ImageView imageView3;
    public final ImageView imageView4;
    public final ImageView imageView5;
    public final ImageView imageView6;
    public final ImageView imageView7;
    public final AppCompatImageView appCompatImageView2;
    /**
     * Holds a PlayerControlsBinder object rather than a View and is set from the
     * playerControlsBinder parameter, so a search by this field name will not find its constructor
     * argument.
     */
    public final PlayerControlsBinder includedLayoutBinding;
    public final LinearLayout linearLayout;
    public final LinearLayout linearLayout2;
    /**
     * The numbered suffixes on these container fields follow declaration order only and say
     * nothing about where each sits in the layout; match them by type and by position in the
     * constructor argument list.
     */
    public final ConstraintLayout constraintLayout;
    public final ConstraintLayout constraintLayout2;
    public final ConstraintLayout constraintLayout3;
    public final ConstraintLayout constraintLayout4;
    public final LinearLayout linearLayout3;
    public final ConstraintLayout constraintLayout5;
    public final ConstraintLayout constraintLayout6;
    public final FrameLayout frameLayout;
    public final FrameLayout frameLayout2;
    public final ConstraintLayout constraintLayout7;
    public final LinearLayout linearLayout4;
    public final LinearLayout linearLayout5;
    public final LinearLayout linearLayout6;
    public final LinearLayout linearLayout7;
    public final ConstraintLayout constraintLayout8;
    public final ConstraintLayout constraintLayout9;
    public final ConstraintLayout constraintLayout10;
    public final ConstraintLayout constraintLayout11;
    public final ConstraintLayout constraintLayout12;
    public final FrameLayout frameLayout3;
    public final ConstraintLayout constraintLayout13;
    public final FrameLayout frameLayout4;
    public final FrameLayout frameLayout5;
    public final FrameLayout frameLayout6;
    public final FrameLayout frameLayout7;
    public final ConstraintLayout constraintLayout14;
    /**
     * The one container whose type comes from com.alletec.player rather than the android, androidx
     * or material packages.
     */
    public final SkyRoundCornerLayout skyRoundCornerLayout;
    public final ConstraintLayout constraintLayout15;
    public final ConstraintLayout constraintLayout16;
    public final LinearLayout linearLayout8;
    public final LinearLayout linearLayout9;
    public final ConstraintLayout constraintLayout17;
    public final ConstraintLayout constraintLayout18;
    public final LinearLayout linearLayout10;
    public final LinearLayout linearLayout11;
    public final LinearLayout linearLayout12;
    public final LinearLayout linearLayout13;
    public final LinearLayoutCompat linearLayoutCompat;
    public final LinearLayoutCompat linearLayoutCompat2;
    public final LinearLayoutCompat linearLayoutCompat3;
    public final LinearLayoutCompat linearLayoutCompat4;
    /**
     * The single ProgressBar; this class never changes its visibility, so showing or hiding it is
     * up to code holding the binding.
     */
    public final ProgressBar progressBar;
    public final ImageView imageView8;
    public final ImageView imageView9;
    public final ImageView imageView10;
    public final ImageView imageView11;
    public final AppCompatImageView appCompatImageView3;
    public final AppCompatImageView appCompatImageView4;
    public final ImageView imageView12;
    public final ImageView imageView13;
    public final ImageView imageView14;
    public final ImageView imageView15;
    public final TextView textView15;
    public final TextView textView16;
    /**
     * A Material TabLayout; the binding only stores it, so any link between its tabs and viewPager
     * has to be made by code holding the binding.
     */
    public final TabLayout tabLayout;
    public final TextView textView17;
    public final TextView textView18;
    public final AppCompatTextView appCompatTextView17;
    public final AppCompatTextView appCompatTextView18;
    public final TextView textView19;
    public final LinearLayout linearLayout14;
    public final LinearLayout linearLayout15;
    public final TextView textView20;
    public final TextView textView21;
    public final TextView textView22;
    public final TextView textView23;
    public final TextView textView24;
    public final LinearLayout linearLayout16;
    public final AppCompatTextView appCompatTextView19;
    public final AppCompatTextView appCompatTextView20;
    public final AppCompatTextView appCompatTextView21;
    public final AppCompatTextView appCompatTextView22;
    public final LinearLayout linearLayout17;
    public final TextView textView25;
    public final AppCompatTextView appCompatTextView23;
    public final AppCompatTextView appCompatTextView24;
    public final AppCompatTextView appCompatTextView25;
    public final AppCompatTextView appCompatTextView26;
    public final AppCompatTextView appCompatTextView27;
    public final AppCompatTextView appCompatTextView28;
    public final AppCompatTextView appCompatTextView29;
    public final AppCompatTextView appCompatTextView30;
    public final AppCompatTextView appCompatTextView31;
    public final AppCompatTextView appCompatTextView32;
    public final AppCompatTextView appCompatTextView33;
    public final AppCompatTextView appCompatTextView34;
    public final AppCompatTextView appCompatTextView35;
    public final AppCompatTextView appCompatTextView36;
    public final TextView textView26;
    public final AppCompatTextView appCompatTextView37;
    public final AppCompatTextView appCompatTextView38;
    public final TextView textView27;
    public final TextView textView28;
    public final TextView textView29;
    public final TextView textView30;
    public final TextView textView31;
    public final TextView textView32;
    public final TextView textView33;
    public final TextView textView34;
    /**
     * Leanback VerticalGridView fields are RecyclerView subclasses, so each needs an adapter set
     * by the caller before it shows any items.
     */
    public final VerticalGridView verticalGridView;
    public final VerticalGridView verticalGridView2;
    /**
     * Filled from the view3 argument, and view3 below from view4, one step off from their names
     * because the parameter named view is the root.
     */
    public final View view2;
    public final View view3;
    /**
     * A FragmentContainerView; fragments placed in it are managed through a FragmentManager, not
     * through this binding.
     */
    public final FragmentContainerView fragmentContainerView;
    /**
     * ViewPager2 field, set from the viewPager2 parameter; like the grids it shows nothing until
     * an adapter is attached.
     */
    public final ViewPager2 viewPager;
    /**
     * A ConstraintLayout Group applies its visibility to the views it references in the layout, so
     * changing it hides or shows several of these fields at once.
     */
    public final Group group;
    /**
     * WebView field; its settings, clients and loaded content are all left to the code that holds
     * the binding.
     */
    public final WebView webView;

    /**
     * Arguments after localFieldCount follow the field declaration order, so a new field must be
     * added at the matching place in both lists; since many neighbouring arguments share a type, a
     * misplaced one still compiles and silently swaps two views.
     */
    public MainLayoutBinding(Object bindingComponent, View view, int localFieldCount, View view2, TextView textView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, AppCompatTextView appCompatTextView3, SwitchCompat switchCompat, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, TextView textView13, SwitchCompat switchCompat2, TextView textView14, AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5, AppCompatTextView appCompatTextView6, AppCompatTextView appCompatTextView7, AppCompatTextView appCompatTextView8, AppCompatTextView appCompatTextView9, AppCompatTextView appCompatTextView10, AppCompatTextView appCompatTextView11, AppCompatTextView appCompatTextView12, AppCompatTextView appCompatTextView13, AppCompatTextView appCompatTextView14, AppCompatTextView appCompatTextView15, AppCompatTextView appCompatTextView16, ImageView imageView, AppCompatImageView appCompatImageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView7, AppCompatImageView appCompatImageView2, PlayerControlsBinder playerControlsBinder, LinearLayout linearLayout, LinearLayout linearLayout2, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, LinearLayout linearLayout3, ConstraintLayout constraintLayout5, ConstraintLayout constraintLayout6, FrameLayout frameLayout, FrameLayout frameLayout2, ConstraintLayout constraintLayout7, LinearLayout linearLayout4, LinearLayout linearLayout5, LinearLayout linearLayout6, LinearLayout linearLayout7, ConstraintLayout constraintLayout8, ConstraintLayout constraintLayout9, ConstraintLayout constraintLayout10, ConstraintLayout constraintLayout11, ConstraintLayout constraintLayout12, FrameLayout frameLayout3, ConstraintLayout constraintLayout13, FrameLayout frameLayout4, FrameLayout frameLayout5, FrameLayout frameLayout6, FrameLayout frameLayout7, ConstraintLayout constraintLayout14, SkyRoundCornerLayout skyRoundCornerLayout, ConstraintLayout constraintLayout15, ConstraintLayout constraintLayout16, LinearLayout linearLayout8, LinearLayout linearLayout9, ConstraintLayout constraintLayout17, ConstraintLayout constraintLayout18, LinearLayout linearLayout10, LinearLayout linearLayout11, LinearLayout linearLayout12, LinearLayout linearLayout13, LinearLayoutCompat linearLayoutCompat, LinearLayoutCompat linearLayoutCompat2, LinearLayoutCompat linearLayoutCompat3, LinearLayoutCompat linearLayoutCompat4, ProgressBar progressBar, ImageView imageView8, ImageView imageView9, ImageView imageView10, ImageView imageView11, AppCompatImageView appCompatImageView3, AppCompatImageView appCompatImageView4, ImageView imageView12, ImageView imageView13, ImageView imageView14, ImageView imageView15, TextView textView15, TextView textView16, TabLayout tabLayout, TextView textView17, TextView textView18, AppCompatTextView appCompatTextView17, AppCompatTextView appCompatTextView18, TextView textView19, LinearLayout linearLayout14, LinearLayout linearLayout15, TextView textView20, TextView textView21, TextView textView22, TextView textView23, TextView textView24, LinearLayout linearLayout16, AppCompatTextView appCompatTextView19, AppCompatTextView appCompatTextView20, AppCompatTextView appCompatTextView21, AppCompatTextView appCompatTextView22, LinearLayout linearLayout17, TextView textView25, AppCompatTextView appCompatTextView23, AppCompatTextView appCompatTextView24, AppCompatTextView appCompatTextView25, AppCompatTextView appCompatTextView26, AppCompatTextView appCompatTextView27, AppCompatTextView appCompatTextView28, AppCompatTextView appCompatTextView29, AppCompatTextView appCompatTextView30, AppCompatTextView appCompatTextView31, AppCompatTextView appCompatTextView32, AppCompatTextView appCompatTextView33, AppCompatTextView appCompatTextView34, AppCompatTextView appCompatTextView35, AppCompatTextView appCompatTextView36, TextView textView26, AppCompatTextView appCompatTextView37, AppCompatTextView appCompatTextView38, TextView textView27, TextView textView28, TextView textView29, TextView textView30, TextView textView31, TextView textView32, TextView textView33, TextView textView34, VerticalGridView verticalGridView, VerticalGridView verticalGridView2, View view3, View view4, FragmentContainerView fragmentContainerView, ViewPager2 viewPager2, Group group, WebView webView) {
        // ViewDataBinding keeps the root view, which getRoot() returns, and uses localFieldCount
        // as the number of observed local fields it tracks.
        super(bindingComponent, view, localFieldCount);
        this.view = view2;
        this.textView = textView;
        this.appCompatTextView = appCompatTextView;
        this.appCompatTextView2 = appCompatTextView2;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.appCompatTextView3 = appCompatTextView3;
        this.switchCompat = switchCompat;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.switchCompat2 = switchCompat2;
        this.textView14 = textView14;
        this.appCompatTextView4 = appCompatTextView4;
        this.appCompatTextView5 = appCompatTextView5;
        this.appCompatTextView6 = appCompatTextView6;
        this.appCompatTextView7 = appCompatTextView7;
        this.appCompatTextView8 = appCompatTextView8;
        this.appCompatTextView9 = appCompatTextView9;
        this.appCompatTextView10 = appCompatTextView10;
        this.appCompatTextView11 = appCompatTextView11;
        this.appCompatTextView12 = appCompatTextView12;
        this.appCompatTextView13 = appCompatTextView13;
        this.appCompatTextView14 = appCompatTextView14;
        this.appCompatTextView15 = appCompatTextView15;
        this.appCompatTextView16 = appCompatTextView16;
        this.imageView = imageView;
        this.appCompatImageView = appCompatImageView;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.appCompatImageView2 = appCompatImageView2;
        this.includedLayoutBinding = playerControlsBinder;
        this.linearLayout = linearLayout;
        this.linearLayout2 = linearLayout2;
        this.constraintLayout = constraintLayout;
        this.constraintLayout2 = constraintLayout2;
        this.constraintLayout3 = constraintLayout3;
        this.constraintLayout4 = constraintLayout4;
        this.linearLayout3 = linearLayout3;
        this.constraintLayout5 = constraintLayout5;
        this.constraintLayout6 = constraintLayout6;
        this.frameLayout = frameLayout;
        this.frameLayout2 = frameLayout2;
        this.constraintLayout7 = constraintLayout7;
        this.linearLayout4 = linearLayout4;
        this.linearLayout5 = linearLayout5;
        this.linearLayout6 = linearLayout6;
        this.linearLayout7 = linearLayout7;
        this.constraintLayout8 = constraintLayout8;
        this.constraintLayout9 = constraintLayout9;
        this.constraintLayout10 = constraintLayout10;
        this.constraintLayout11 = constraintLayout11;
        this.constraintLayout12 = constraintLayout12;
        this.frameLayout3 = frameLayout3;
        this.constraintLayout13 = constraintLayout13;
        this.frameLayout4 = frameLayout4;
        this.frameLayout5 = frameLayout5;
        this.frameLayout6 = frameLayout6;
        this.frameLayout7 = frameLayout7;
        this.constraintLayout14 = constraintLayout14;
        this.skyRoundCornerLayout = skyRoundCornerLayout;
        this.constraintLayout15 = constraintLayout15;
        this.constraintLayout16 = constraintLayout16;
        this.linearLayout8 = linearLayout8;
        this.linearLayout9 = linearLayout9;
        this.constraintLayout17 = constraintLayout17;
        this.constraintLayout18 = constraintLayout18;
        this.linearLayout10 = linearLayout10;
        this.linearLayout11 = linearLayout11;
        this.linearLayout12 = linearLayout12;
        this.linearLayout13 = linearLayout13;
        this.linearLayoutCompat = linearLayoutCompat;
        this.linearLayoutCompat2 = linearLayoutCompat2;
        this.linearLayoutCompat3 = linearLayoutCompat3;
        this.linearLayoutCompat4 = linearLayoutCompat4;
        this.progressBar = progressBar;
        this.imageView8 = imageView8;
        this.imageView9 = imageView9;
        this.imageView10 = imageView10;
        this.imageView11 = imageView11;
        this.appCompatImageView3 = appCompatImageView3;
        this.appCompatImageView4 = appCompatImageView4;
        this.imageView12 = imageView12;
        this.imageView13 = imageView13;
        this.imageView14 = imageView14;
        this.imageView15 = imageView15;
        this.textView15 = textView15;
        this.textView16 = textView16;
        this.tabLayout = tabLayout;
        this.textView17 = textView17;
        this.textView18 = textView18;
        this.appCompatTextView17 = appCompatTextView17;
        this.appCompatTextView18 = appCompatTextView18;
        this.textView19 = textView19;
        this.linearLayout14 = linearLayout14;
        this.linearLayout15 = linearLayout15;
        this.textView20 = textView20;
        this.textView21 = textView21;
        this.textView22 = textView22;
        this.textView23 = textView23;
        this.textView24 = textView24;
        this.linearLayout16 = linearLayout16;
        this.appCompatTextView19 = appCompatTextView19;
        this.appCompatTextView20 = appCompatTextView20;
        this.appCompatTextView21 = appCompatTextView21;
        this.appCompatTextView22 = appCompatTextView22;
        this.linearLayout17 = linearLayout17;
        this.textView25 = textView25;
        this.appCompatTextView23 = appCompatTextView23;
        this.appCompatTextView24 = appCompatTextView24;
        this.appCompatTextView25 = appCompatTextView25;
        this.appCompatTextView26 = appCompatTextView26;
        this.appCompatTextView27 = appCompatTextView27;
        this.appCompatTextView28 = appCompatTextView28;
        this.appCompatTextView29 = appCompatTextView29;
        this.appCompatTextView30 = appCompatTextView30;
        this.appCompatTextView31 = appCompatTextView31;
        this.appCompatTextView32 = appCompatTextView32;
        this.appCompatTextView33 = appCompatTextView33;
        this.appCompatTextView34 = appCompatTextView34;
        this.appCompatTextView35 = appCompatTextView35;
        this.appCompatTextView36 = appCompatTextView36;
        this.textView26 = textView26;
        this.appCompatTextView37 = appCompatTextView37;
        this.appCompatTextView38 = appCompatTextView38;
        this.textView27 = textView27;
        this.textView28 = textView28;
        this.textView29 = textView29;
        this.textView30 = textView30;
        this.textView31 = textView31;
        this.textView32 = textView32;
        this.textView33 = textView33;
        this.textView34 = textView34;
        this.verticalGridView = verticalGridView;
        this.verticalGridView2 = verticalGridView2;
        this.view2 = view3;
        this.view3 = view4;
        this.fragmentContainerView = fragmentContainerView;
        this.viewPager = viewPager2;
        this.group = group;
        this.webView = webView;
    }

    /**
     * The view must be the root of a tree inflated from MAIN_LAYOUT, because the layout id passed
     * on is fixed to that layout rather than read from the view.
     */
    public static MainLayoutBinding bindView(View view) {
        return MainLayoutBinding.bindView(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes an explicit binding component and passes it, the view and MAIN_LAYOUT to
     * ViewDataBinding.bind; the runtime builds the binding for that id and the result is cast to
     * this type.
     */
    @Deprecated
    public static MainLayoutBinding bindView(View view, Object bindingComponent) {
        return (MainLayoutBinding)ViewDataBinding.bind(bindingComponent, view, AppResources.LayoutIds.MAIN_LAYOUT);
    }

    /**
     * Inflates with no parent by way of the two-argument overload, using the default component.
     */
    public static MainLayoutBinding inflateView(LayoutInflater layoutInflater) {
        return MainLayoutBinding.inflateView(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToParent true the inflated root is added to viewGroup; with false, viewGroup only
     * supplies layout params and the caller adds the root later.
     */
    public static MainLayoutBinding inflateView(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return MainLayoutBinding.inflateView(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Every inflate overload ends either here or in the parentless variant below, both of which
     * pass MAIN_LAYOUT to ViewDataBinding.inflateInternal.
     */
    @Deprecated
    public static MainLayoutBinding inflateView(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        return (MainLayoutBinding)ViewDataBinding.inflateInternal(layoutInflater, AppResources.LayoutIds.MAIN_LAYOUT, viewGroup, attachToParent, bindingComponent);
    }

    /**
     * Same as the four-argument form with a null parent and no attaching, so the root returned by
     * getRoot() is detached and lacks parent layout params until it is added.
     */
    @Deprecated
    public static MainLayoutBinding inflateView(LayoutInflater layoutInflater, Object bindingComponent) {
        return (MainLayoutBinding)ViewDataBinding.inflateInternal(layoutInflater, AppResources.LayoutIds.MAIN_LAYOUT, null, false, bindingComponent);
    }
}
