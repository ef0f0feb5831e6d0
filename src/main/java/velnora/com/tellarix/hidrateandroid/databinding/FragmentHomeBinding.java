/*
 * Holds typed references to the fragment_home layout: a RelativeLayout root and ten children
 * looked up by ID, among them a ViewPager2, a TabLayout, a KonfettiView and a
 * ContentLoadingProgressBar. inflate inflates the layout without attaching it, attaches it by hand
 * on request, and hands the root to bind. bind looks up the children in a fixed order, takes the
 * root itself by cast partway through, and throws a NullPointerException naming the first ID it
 * cannot find.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

public final class FragmentHomeBinding implements androidx.viewbinding.ViewBinding {

    private final android.widget.RelativeLayout rootView;

    public final android.widget.ImageView bottleImage;

    public final android.widget.TextView btStatusLabel;

    /**
     * Declared as a plain View, so a view of any class with this ID binds without a cast error; in
     * exchange, callers get no widget-specific methods.
     */
    public final android.view.View decorationElevation;

    public final android.widget.ImageButton flHot;

    public final nl.dionsegijn.konfetti.KonfettiView goalConfetti;

    /**
     * The same object as the private rootView, because bind fills both from the cast root instead
     * of by an ID lookup.
     */
    public final android.widget.RelativeLayout homeContainer;

    /**
     * ContentLoadingProgressBar applies short delays to its show and hide calls, so a load that
     * finishes quickly does not briefly flash the bar.
     */
    public final androidx.core.widget.ContentLoadingProgressBar homeLoading;

    public final androidx.viewpager2.widget.ViewPager2 homeMainViewPager;

    public final android.widget.ImageView ivLogo;

    public final com.google.android.material.tabs.TabLayout tlTabs;

    public final android.widget.RelativeLayout topBar;

    private FragmentHomeBinding(
            @androidx.annotation.NonNull android.widget.RelativeLayout rootView,
            @androidx.annotation.NonNull android.widget.ImageView bottleImage,
            @androidx.annotation.NonNull android.widget.TextView btStatusLabel,
            @androidx.annotation.NonNull android.view.View decorationElevation,
            @androidx.annotation.NonNull android.widget.ImageButton flHot,
            @androidx.annotation.NonNull nl.dionsegijn.konfetti.KonfettiView goalConfetti,
            @androidx.annotation.NonNull android.widget.RelativeLayout homeContainer,
            @androidx.annotation.NonNull androidx.core.widget.ContentLoadingProgressBar homeLoading,
            @androidx.annotation.NonNull androidx.viewpager2.widget.ViewPager2 homeMainViewPager,
            @androidx.annotation.NonNull android.widget.ImageView ivLogo,
            @androidx.annotation.NonNull com.google.android.material.tabs.TabLayout tlTabs,
            @androidx.annotation.NonNull android.widget.RelativeLayout topBar) {
        this.rootView = rootView;
        this.bottleImage = bottleImage;
        this.btStatusLabel = btStatusLabel;
        this.decorationElevation = decorationElevation;
        this.flHot = flHot;
        this.goalConfetti = goalConfetti;
        this.homeContainer = homeContainer;
        this.homeLoading = homeLoading;
        this.homeMainViewPager = homeMainViewPager;
        this.ivLogo = ivLogo;
        this.tlTabs = tlTabs;
        this.topBar = topBar;
    }

    @Override
    @androidx.annotation.NonNull
    public android.widget.RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static FragmentHomeBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is then called on it.
     * The inflater never attaches the view itself, so the view passed to bind is always the layout
     * root rather than parent.
     */
    @androidx.annotation.NonNull
    public static FragmentHomeBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(velnora.com.tellarix.hidrateandroid.R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a RelativeLayout, or the casts throw ClassCastException. Each ID below must
     * be found among its descendants as the declared type.
     */
    @androidx.annotation.NonNull
    public static FragmentHomeBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Keeps the ID of the current lookup so the exception can name the missing view.
        int id;
        // A labeled block: success returns from inside it, so code after the block runs only after
        // a break caused by a null lookup.
        missingId: {
            // The resource IDs are snake_case while the Java fields are camelCase; for example,
            // R.id.bt_status_label fills btStatusLabel. The exception message shows the
            // resource-name form.
            id = velnora.com.tellarix.hidrateandroid.R.id.bottle_image;
            android.widget.ImageView bottleImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bottleImage == null) {
                break missingId;
            }

            id = velnora.com.tellarix.hidrateandroid.R.id.bt_status_label;
            android.widget.TextView btStatusLabel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btStatusLabel == null) {
                break missingId;
            }

            id = velnora.com.tellarix.hidrateandroid.R.id.decoration_elevation;
            android.view.View decorationElevation = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (decorationElevation == null) {
                break missingId;
            }

            id = velnora.com.tellarix.hidrateandroid.R.id.fl_hot;
            android.widget.ImageButton flHot = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (flHot == null) {
                break missingId;
            }

            id = velnora.com.tellarix.hidrateandroid.R.id.goalConfetti;
            nl.dionsegijn.konfetti.KonfettiView goalConfetti = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (goalConfetti == null) {
                break missingId;
            }

            // The root is taken by cast in the middle of the lookups. Because the cast can never
            // yield null, no id is stored and no break follows. If rootView is not a
            // RelativeLayout, the ClassCastException is raised here, after the first five lookups
            // have already succeeded.
            android.widget.RelativeLayout homeContainer = (android.widget.RelativeLayout) rootView;

            id = velnora.com.tellarix.hidrateandroid.R.id.home_loading;
            androidx.core.widget.ContentLoadingProgressBar homeLoading = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (homeLoading == null) {
                break missingId;
            }

            id = velnora.com.tellarix.hidrateandroid.R.id.home_main_view_pager;
            androidx.viewpager2.widget.ViewPager2 homeMainViewPager = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (homeMainViewPager == null) {
                break missingId;
            }

            id = velnora.com.tellarix.hidrateandroid.R.id.iv_logo;
            android.widget.ImageView ivLogo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = velnora.com.tellarix.hidrateandroid.R.id.tl_tabs;
            com.google.android.material.tabs.TabLayout tlTabs = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tlTabs == null) {
                break missingId;
            }

            id = velnora.com.tellarix.hidrateandroid.R.id.top_bar;
            android.widget.RelativeLayout topBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            // All locals are non-null here. rootView is cast a second time for the private root
            // field, so it matches homeContainer.
            return new FragmentHomeBinding((android.widget.RelativeLayout) rootView, bottleImage,
                    btStatusLabel, decorationElevation, flHot, goalConfetti, homeContainer, homeLoading,
                    homeMainViewPager, ivLogo, tlTabs, topBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Example: in a layout that lacks top_bar, every earlier lookup succeeds, id ends as
        // R.id.top_bar, and the message ends with id/top_bar.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
