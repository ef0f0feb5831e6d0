/*
 * Holds typed references to the fragment_glow_studio_onboarding layout: a ConstraintLayout root
 * and four children looked up by ID. inflate inflates the layout without attaching it, attaches it
 * by hand on request, and hands the root to bind. bind finds each child in a fixed order and
 * throws a NullPointerException naming the first ID it cannot find; otherwise it builds the
 * binding through the private constructor.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

public final class FragmentGlowStudioOnboardingBinding implements androidx.viewbinding.ViewBinding {

    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * The same object as the private rootView, because bind fills both from the cast root.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout glowStudioOnBoardingBaseLayout;

    public final android.widget.FrameLayout glowStudioOnBoardingButtonContainer;

    public final android.widget.FrameLayout glowStudioOnBoardingBuyButtonContainer;

    public final android.widget.TextView glowStudioOnBoardingHeader;

    public final android.widget.ImageView glowStudioOnBoardingImage;

    private FragmentGlowStudioOnboardingBinding(
            @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout glowStudioOnBoardingBaseLayout,
            @androidx.annotation.NonNull android.widget.FrameLayout glowStudioOnBoardingButtonContainer,
            @androidx.annotation.NonNull android.widget.FrameLayout glowStudioOnBoardingBuyButtonContainer,
            @androidx.annotation.NonNull android.widget.TextView glowStudioOnBoardingHeader,
            @androidx.annotation.NonNull android.widget.ImageView glowStudioOnBoardingImage) {
        this.rootView = rootView;
        this.glowStudioOnBoardingBaseLayout = glowStudioOnBoardingBaseLayout;
        this.glowStudioOnBoardingButtonContainer = glowStudioOnBoardingButtonContainer;
        this.glowStudioOnBoardingBuyButtonContainer = glowStudioOnBoardingBuyButtonContainer;
        this.glowStudioOnBoardingHeader = glowStudioOnBoardingHeader;
        this.glowStudioOnBoardingImage = glowStudioOnBoardingImage;
    }

    @Override
    @androidx.annotation.NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static FragmentGlowStudioOnboardingBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is then called on it.
     * Inflating with attachToRoot false keeps the returned view equal to the layout root, which is
     * the view bind has to cast and search.
     */
    @androidx.annotation.NonNull
    public static FragmentGlowStudioOnboardingBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(velnora.com.tellarix.hidrateandroid.R.layout.fragment_glow_studio_onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FragmentGlowStudioOnboardingBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Keeps the ID of the current lookup so the exception can name the missing view.
        int id;
        // Leaving this block through a break means one lookup returned null; the success path
        // returns from inside the block.
        missingId: {
            // The root is cast before any ID is stored. The compiler accepts this because every
            // break below follows an assignment to id. A root that is not a ConstraintLayout
            // throws ClassCastException here.
            androidx.constraintlayout.widget.ConstraintLayout glowStudioOnBoardingBaseLayout = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

            // Lookups run in this order. For example, if the header is missing, id holds
            // R.id.glowStudioOnBoardingHeader at the break, and the image is never searched.
            id = velnora.com.tellarix.hidrateandroid.R.id.glowStudioOnBoardingButtonContainer;
            android.widget.FrameLayout glowStudioOnBoardingButtonContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (glowStudioOnBoardingButtonContainer == null) {
                break missingId;
            }

            id = velnora.com.tellarix.hidrateandroid.R.id.glowStudioOnBoardingBuyButtonContainer;
            android.widget.FrameLayout glowStudioOnBoardingBuyButtonContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (glowStudioOnBoardingBuyButtonContainer == null) {
                break missingId;
            }

            id = velnora.com.tellarix.hidrateandroid.R.id.glowStudioOnBoardingHeader;
            android.widget.TextView glowStudioOnBoardingHeader = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (glowStudioOnBoardingHeader == null) {
                break missingId;
            }

            id = velnora.com.tellarix.hidrateandroid.R.id.glowStudioOnBoardingImage;
            android.widget.ImageView glowStudioOnBoardingImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (glowStudioOnBoardingImage == null) {
                break missingId;
            }

            return new FragmentGlowStudioOnboardingBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
                    glowStudioOnBoardingBaseLayout, glowStudioOnBoardingButtonContainer,
                    glowStudioOnBoardingBuyButtonContainer, glowStudioOnBoardingHeader,
                    glowStudioOnBoardingImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix plus the name returned by getResourceName, which ends in
        // id/ followed by the missing view's ID name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
