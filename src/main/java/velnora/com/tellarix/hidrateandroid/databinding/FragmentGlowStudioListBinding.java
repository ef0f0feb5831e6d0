/*
 * Holds typed references to the views of the fragment_glow_studio_list layout, with a ViewFlipper
 * as its root. Both inflate overloads inflate the layout without attaching it, attach it by hand
 * when asked, and hand the root to bind. bind can also be called directly on a view already
 * inflated from this layout. bind looks up each child by resource ID in a fixed order and passes
 * them all to the private constructor, so an instance exists only when every lookup succeeded. The
 * first ID that is not found stops the lookups and ends in a NullPointerException that names that
 * ID.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

/**
 * Implementing ViewBinding lets code that holds only the interface still reach the inflated
 * hierarchy through getRoot. Instances come only from bind, called directly or through inflate,
 * because the constructor is private.
 */
public final class FragmentGlowStudioListBinding implements androidx.viewbinding.ViewBinding {

    /**
     * The layout root, returned by getRoot. It is the same object as glowStudioBaseLayout, because
     * bind passes the cast rootView for both.
     */
    private final android.widget.ViewFlipper rootView;

    /**
     * A ConstraintLayout Group. ConstraintLayout applies a visibility set on a Group to each view
     * the group references in the layout, so one call can show or hide all of them together.
     */
    public final androidx.constraintlayout.widget.Group gCustomGlows;

    public final androidx.constraintlayout.widget.Group gSpecialGlows;

    /**
     * A public alias of the root. bind fills it by casting rootView itself rather than by an ID
     * lookup, so it always equals getRoot().
     */
    public final android.widget.ViewFlipper glowStudioBaseLayout;

    public final android.widget.TextView glowStudioGlowButtonText;

    /**
     * A second ViewFlipper, nested below the root flipper and found by ID. Each flipper keeps its
     * own displayed child, so switching this one does not change what the root shows, and the
     * reverse also holds.
     */
    public final android.widget.ViewFlipper glowStudioListButtonContainer;

    public final androidx.core.widget.NestedScrollView glowStudioListContentContainer;

    public final android.widget.LinearLayout glowStudioListErrorContainer;

    public final androidx.constraintlayout.widget.ConstraintLayout glowStudioListGlowAndCameraButton;

    public final android.widget.TextView glowStudioListGlowAndCameraButtonText;

    public final androidx.constraintlayout.widget.ConstraintLayout glowStudioListGlowButton;

    public final android.widget.ImageView glowStudioListGlowCameraImage;

    public final androidx.constraintlayout.widget.ConstraintLayout glowStudioListGlowNotPurchasedButton;

    public final androidx.constraintlayout.widget.ConstraintLayout glowStudioListGlowNotPurchasedLayout;

    public final android.widget.TextView glowStudioListGlowNotPurchasedText;

    public final androidx.constraintlayout.widget.ConstraintLayout glowStudioListGlowPurchasedLayout;

    public final android.widget.FrameLayout glowStudioListLoadingContainer;

    public final androidx.constraintlayout.widget.ConstraintLayout glowStudioListWrongFirmwareLayout;

    public final android.widget.TextView glowStudioNotPurchaseHeaderText;

    public final androidx.constraintlayout.widget.ConstraintLayout glowStudioWrongFirmwareHeaderButton;

    public final android.widget.TextView glowStudioWrongFirmwareHeaderText;

    public final android.widget.ImageView ivGlowStudioAd;

    public final android.widget.ImageView ivSpecialGlowsInfo;

    public final androidx.recyclerview.widget.RecyclerView rvCustomGlows;

    public final androidx.recyclerview.widget.RecyclerView rvDefaultGlows;

    public final androidx.recyclerview.widget.RecyclerView rvSpecialGlows;

    public final android.widget.TextView tvCustomGlows;

    public final android.widget.TextView tvGlows;

    public final android.widget.TextView tvSpecialGlows;

    /**
     * Stores the views that bind found and checks nothing itself. Every argument must already be
     * non-null, as the annotations state. bind passes the same object for rootView and
     * glowStudioBaseLayout.
     */
    private FragmentGlowStudioListBinding(
            @androidx.annotation.NonNull android.widget.ViewFlipper rootView,
            @androidx.annotation.NonNull androidx.constraintlayout.widget.Group gCustomGlows,
            @androidx.annotation.NonNull androidx.constraintlayout.widget.Group gSpecialGlows,
            @androidx.annotation.NonNull android.widget.ViewFlipper glowStudioBaseLayout,
            @androidx.annotation.NonNull android.widget.TextView glowStudioGlowButtonText,
            @androidx.annotation.NonNull android.widget.ViewFlipper glowStudioListButtonContainer,
            @androidx.annotation.NonNull androidx.core.widget.NestedScrollView glowStudioListContentContainer,
            @androidx.annotation.NonNull android.widget.LinearLayout glowStudioListErrorContainer,
            @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout glowStudioListGlowAndCameraButton,
            @androidx.annotation.NonNull android.widget.TextView glowStudioListGlowAndCameraButtonText,
            @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout glowStudioListGlowButton,
            @androidx.annotation.NonNull android.widget.ImageView glowStudioListGlowCameraImage,
            @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout glowStudioListGlowNotPurchasedButton,
            @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout glowStudioListGlowNotPurchasedLayout,
            @androidx.annotation.NonNull android.widget.TextView glowStudioListGlowNotPurchasedText,
            @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout glowStudioListGlowPurchasedLayout,
            @androidx.annotation.NonNull android.widget.FrameLayout glowStudioListLoadingContainer,
            @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout glowStudioListWrongFirmwareLayout,
            @androidx.annotation.NonNull android.widget.TextView glowStudioNotPurchaseHeaderText,
            @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout glowStudioWrongFirmwareHeaderButton,
            @androidx.annotation.NonNull android.widget.TextView glowStudioWrongFirmwareHeaderText,
            @androidx.annotation.NonNull android.widget.ImageView ivGlowStudioAd,
            @androidx.annotation.NonNull android.widget.ImageView ivSpecialGlowsInfo,
            @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView rvCustomGlows,
            @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView rvDefaultGlows,
            @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView rvSpecialGlows,
            @androidx.annotation.NonNull android.widget.TextView tvCustomGlows,
            @androidx.annotation.NonNull android.widget.TextView tvGlows,
            @androidx.annotation.NonNull android.widget.TextView tvSpecialGlows) {
        // These are plain field copies. Because the public fields are final, a binding keeps
        // pointing at exactly the views found in its own bind call.
        this.rootView = rootView;
        this.gCustomGlows = gCustomGlows;
        this.gSpecialGlows = gSpecialGlows;
        this.glowStudioBaseLayout = glowStudioBaseLayout;
        this.glowStudioGlowButtonText = glowStudioGlowButtonText;
        this.glowStudioListButtonContainer = glowStudioListButtonContainer;
        this.glowStudioListContentContainer = glowStudioListContentContainer;
        this.glowStudioListErrorContainer = glowStudioListErrorContainer;
        this.glowStudioListGlowAndCameraButton = glowStudioListGlowAndCameraButton;
        this.glowStudioListGlowAndCameraButtonText = glowStudioListGlowAndCameraButtonText;
        this.glowStudioListGlowButton = glowStudioListGlowButton;
        this.glowStudioListGlowCameraImage = glowStudioListGlowCameraImage;
        this.glowStudioListGlowNotPurchasedButton = glowStudioListGlowNotPurchasedButton;
        this.glowStudioListGlowNotPurchasedLayout = glowStudioListGlowNotPurchasedLayout;
        this.glowStudioListGlowNotPurchasedText = glowStudioListGlowNotPurchasedText;
        this.glowStudioListGlowPurchasedLayout = glowStudioListGlowPurchasedLayout;
        this.glowStudioListLoadingContainer = glowStudioListLoadingContainer;
        this.glowStudioListWrongFirmwareLayout = glowStudioListWrongFirmwareLayout;
        this.glowStudioNotPurchaseHeaderText = glowStudioNotPurchaseHeaderText;
        this.glowStudioWrongFirmwareHeaderButton = glowStudioWrongFirmwareHeaderButton;
        this.glowStudioWrongFirmwareHeaderText = glowStudioWrongFirmwareHeaderText;
        this.ivGlowStudioAd = ivGlowStudioAd;
        this.ivSpecialGlowsInfo = ivSpecialGlowsInfo;
        this.rvCustomGlows = rvCustomGlows;
        this.rvDefaultGlows = rvDefaultGlows;
        this.rvSpecialGlows = rvSpecialGlows;
        this.tvCustomGlows = tvCustomGlows;
        this.tvGlows = tvGlows;
        this.tvSpecialGlows = tvSpecialGlows;
    }

    /**
     * Narrows the ViewBinding return type to ViewFlipper, so callers can use flipper methods on
     * the root without casting.
     */
    @Override
    @androidx.annotation.NonNull
    public android.widget.ViewFlipper getRoot() {
        return rootView;
    }

    /**
     * A shortcut for inflate(inflater, null, false). With no parent, the inflater generates no
     * LayoutParams for the root from its layout_ attributes, and the root is left detached for the
     * caller to place.
     */
    @androidx.annotation.NonNull
    public static FragmentGlowStudioListBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against the given parent without letting the inflater attach the result, then
     * attaches it by hand when attachToParent is true. In that case parent must be non-null,
     * because addView is then called on it.
     */
    @androidx.annotation.NonNull
    public static FragmentGlowStudioListBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Passing parent here, even with attachToRoot false, lets the inflater build LayoutParams
        // for the root from its layout_ attributes.
        android.view.View root = inflater.inflate(velnora.com.tellarix.hidrateandroid.R.layout.fragment_glow_studio_list, parent, false);
        // Attaching here rather than through the inflater keeps the returned View equal to the
        // layout root. With attachToRoot true, the inflater would return parent instead, and bind
        // would then search below the wrong view and cast the wrong object.
        if (attachToParent) {
            parent.addView(root);
        }
        // Returns a binding for the inflated layout root itself, not for parent.
        return bind(root);
    }

    /**
     * Accepts any view inflated from this layout. rootView must be a ViewFlipper, or the casts
     * throw ClassCastException. Each ID must be found below it as its declared widget type.
     */
    @androidx.annotation.NonNull
    public static FragmentGlowStudioListBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Keeps the ID of the current lookup so the exception can name the missing view.
        int id;
        // A labeled block: the success path returns from inside it, and apart from an exception,
        // break missingId is the only other way out. Reaching the lines after the block therefore
        // means one lookup returned null.
        missingId: {
            // Each step stores the ID in id before looking it up, so whenever a break runs, id
            // holds the ID that was not found. Lookups run top to bottom; the first missing view
            // ends binding, and views after it are never searched.
            id = velnora.com.tellarix.hidrateandroid.R.id.gCustomGlows;
            // findChildViewById is generic, so its result is cast to the declared type at this
            // assignment. A view that has this ID but another class throws ClassCastException here
            // instead of yielding null.
            androidx.constraintlayout.widget.Group gCustomGlows = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (gCustomGlows == null) {
                break missingId;
            }

            // Example: if gCustomGlows is found but gSpecialGlows is not, id is R.id.gSpecialGlows
            // when the break runs. The exception then names gSpecialGlows, and every later lookup
            // is skipped.
            id = velnora.com.tellarix.hidrateandroid.R.id.gSpecialGlows;
            androidx.constraintlayout.widget.Group gSpecialGlows = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (gSpecialGlows == null) {
                break missingId;
            }

            // The root is taken by cast rather than by lookup, because findChildViewById searches
            // only the children of rootView and their descendants, never rootView itself. No id is
            // stored here because this step cannot end in a break.
            android.widget.ViewFlipper glowStudioBaseLayout = (android.widget.ViewFlipper) rootView;

            id = velnora.com.tellarix.hidrateandroid.R.id.glowStudioGlowButtonText;
            android.widget.TextView glowStudioGlowButtonText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (glowStudioGlowButtonText == null) {
                break missingId;
            }

            // This ViewFlipper is found by ID like the other children; only the outermost flipper
            // is taken from rootView by cast.
            id = velnora.com.tellarix.hidrateandroid.R.id.glowStudioListButtonContainer;
            android.widget.ViewFlipper glowStudioListButtonContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (glowStudioListButtonContainer == null) {
                break missingId;
            }

            id = velnora.com.tellarix.hidrateandroid.R.id.glowStudioListContentContainer;
            androidx.core.widget.NestedScrollView glowStudioListContentContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (glowStudioListContentContainer == null) {
                break missingId;
            }

            id = velnora.com.tellarix.hidrateandroid.R.id.glowStudioListErrorContainer;
            android.widget.LinearLayout glowStudioListErrorContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (glowStudioListErrorContainer == null) {
                break missingId;
            }

            id = velnora.com.tellarix.hidrateandroid.R.id.glowStudioListGlowAndCameraButton;
            androidx.constraintlayout.widget.ConstraintLayout glowStudioListGlowAndCameraButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (glowStudioListGlowAndCameraButton == null) {
                break missingId;
            }

            id = velnora.com.tellarix.hidrateandroid.R.id.glowStudioListGlowAndCameraButtonText;
            android.widget.TextView glowStudioListGlowAndCameraButtonText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (glowStudioListGlowAndCameraButtonText == null) {
                break missingId;
            }

            id = velnora.com.tellarix.hidrateandroid.R.id.glowStudioListGlowButton;
            androidx.constraintlayout.widget.ConstraintLayout glowStudioListGlowButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (glowStudioListGlowButton == null) {
                break missingId;
            }

            id = velnora.com.tellarix.hidrateandroid.R.id.glowStudioListGlowCameraImage;
            android.widget.ImageView glowStudioListGlowCameraImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (glowStudioListGlowCameraImage == null) {
                break missingId;
            }

            id = velnora.com.tellarix.hidrateandroid.R.id.glowStudioListGlowNotPurchasedButton;
            androidx.constraintlayout.widget.ConstraintLayout glowStudioListGlowNotPurchasedButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (glowStudioListGlowNotPurchasedButton == null) {
                break missingId;
            }

            id = velnora.com.tellarix.hidrateandroid.R.id.glowStudioListGlowNotPurchasedLayout;
            androidx.constraintlayout.widget.ConstraintLayout glowStudioListGlowNotPurchasedLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (glowStudioListGlowNotPurchasedLayout == null) {
                break missingId;
            }

            id = velnora.com.tellarix.hidrateandroid.R.id.glowStudioListGlowNotPurchasedText;
            android.widget.TextView glowStudioListGlowNotPurchasedText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (glowStudioListGlowNotPurchasedText == null) {
                break missingId;
            }

            id = velnora.com.tellarix.hidrateandroid.R.id.glowStudioListGlowPurchasedLayout;
            androidx.constraintlayout.widget.ConstraintLayout glowStudioListGlowPurchasedLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (glowStudioListGlowPurchasedLayout == null) {
                break missingId;
            }

            id = velnora.com.tellarix.hidrateandroid.R.id.glowStudioListLoadingContainer;
            android.widget.FrameLayout glowStudioListLoadingContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (glowStudioListLoadingContainer == null) {
                break missingId;
            }

            id = velnora.com.tellarix.hidrateandroid.R.id.glowStudioListWrongFirmwareLayout;
            androidx.constraintlayout.widget.ConstraintLayout glowStudioListWrongFirmwareLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (glowStudioListWrongFirmwareLayout == null) {
                break missingId;
            }

            id = velnora.com.tellarix.hidrateandroid.R.id.glowStudioNotPurchaseHeaderText;
            android.widget.TextView glowStudioNotPurchaseHeaderText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (glowStudioNotPurchaseHeaderText == null) {
                break missingId;
            }

            id = velnora.com.tellarix.hidrateandroid.R.id.glowStudioWrongFirmwareHeaderButton;
            androidx.constraintlayout.widget.ConstraintLayout glowStudioWrongFirmwareHeaderButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (glowStudioWrongFirmwareHeaderButton == null) {
                break missingId;
            }

            id = velnora.com.tellarix.hidrateandroid.R.id.glowStudioWrongFirmwareHeaderText;
            android.widget.TextView glowStudioWrongFirmwareHeaderText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (glowStudioWrongFirmwareHeaderText == null) {
                break missingId;
            }

            id = velnora.com.tellarix.hidrateandroid.R.id.ivGlowStudioAd;
            android.widget.ImageView ivGlowStudioAd = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ivGlowStudioAd == null) {
                break missingId;
            }

            id = velnora.com.tellarix.hidrateandroid.R.id.ivSpecialGlowsInfo;
            android.widget.ImageView ivSpecialGlowsInfo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ivSpecialGlowsInfo == null) {
                break missingId;
            }

            // The three RecyclerViews are passed on exactly as found; nothing in this class sets
            // an adapter or layout manager on them.
            id = velnora.com.tellarix.hidrateandroid.R.id.rvCustomGlows;
            androidx.recyclerview.widget.RecyclerView rvCustomGlows = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (rvCustomGlows == null) {
                break missingId;
            }

            id = velnora.com.tellarix.hidrateandroid.R.id.rvDefaultGlows;
            androidx.recyclerview.widget.RecyclerView rvDefaultGlows = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (rvDefaultGlows == null) {
                break missingId;
            }

            id = velnora.com.tellarix.hidrateandroid.R.id.rvSpecialGlows;
            androidx.recyclerview.widget.RecyclerView rvSpecialGlows = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (rvSpecialGlows == null) {
                break missingId;
            }

            id = velnora.com.tellarix.hidrateandroid.R.id.tvCustomGlows;
            android.widget.TextView tvCustomGlows = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvCustomGlows == null) {
                break missingId;
            }

            id = velnora.com.tellarix.hidrateandroid.R.id.tvGlows;
            android.widget.TextView tvGlows = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvGlows == null) {
                break missingId;
            }

            id = velnora.com.tellarix.hidrateandroid.R.id.tvSpecialGlows;
            android.widget.TextView tvSpecialGlows = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvSpecialGlows == null) {
                break missingId;
            }

            // Every local here is non-null, because any null result left the block earlier.
            // rootView is cast again for the private root field, giving the same object as
            // glowStudioBaseLayout.
            return new FragmentGlowStudioListBinding((android.widget.ViewFlipper) rootView, gCustomGlows,
                    gSpecialGlows, glowStudioBaseLayout, glowStudioGlowButtonText,
                    glowStudioListButtonContainer, glowStudioListContentContainer,
                    glowStudioListErrorContainer, glowStudioListGlowAndCameraButton,
                    glowStudioListGlowAndCameraButtonText, glowStudioListGlowButton,
                    glowStudioListGlowCameraImage, glowStudioListGlowNotPurchasedButton,
                    glowStudioListGlowNotPurchasedLayout, glowStudioListGlowNotPurchasedText,
                    glowStudioListGlowPurchasedLayout, glowStudioListLoadingContainer,
                    glowStudioListWrongFirmwareLayout, glowStudioNotPurchaseHeaderText,
                    glowStudioWrongFirmwareHeaderButton, glowStudioWrongFirmwareHeaderText,
                    ivGlowStudioAd, ivSpecialGlowsInfo, rvCustomGlows, rvDefaultGlows, rvSpecialGlows,
                    tvCustomGlows, tvGlows, tvSpecialGlows);
        }
        // Gives the full "package:type/name" form, for example
        // "velnora.com.tellarix.hidrateandroid:id/tvGlows", so the message names the exact view.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view is reported as an unchecked NullPointerException, so callers of bind
        // and inflate need no throws clause. The message is the fixed prefix followed by the full
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
