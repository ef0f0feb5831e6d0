/*
 * Wraps the inflated view_splash_page_menu layout and holds typed references to its twenty named
 * child views, so callers need no repeated lookups. A caller gets an instance from either inflate
 * overload, which inflates the layout and hands the root to bind, or by calling bind on a view it
 * already has. bind resolves each id in a fixed order. The private constructor runs only after all
 * of them are found, so every public field is non-null for the life of the object. A missing view
 * stops binding with a NullPointerException that names the resource.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

public final class ViewSplashPageMenuBinding implements ViewBinding {
    /**
     * Root of the bound hierarchy: the same view that was passed to bind, cast to LinearLayout,
     * and handed back unchanged by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The public fields form five numbered sets, each with a chevron, an icon, a container and a
     * text. Each field is final and is assigned once, by the constructor.
     */
    @NonNull
    public final ImageView ivChevron1;

    @NonNull
    public final ImageView ivChevron2;

    @NonNull
    public final ImageView ivChevron3;

    @NonNull
    public final ImageView ivChevron4;

    @NonNull
    public final ImageView ivChevron5;

    @NonNull
    public final ImageView ivProIcon1;

    @NonNull
    public final ImageView ivProIcon2;

    @NonNull
    public final ImageView ivProIcon3;

    @NonNull
    public final ImageView ivProIcon4;

    @NonNull
    public final ImageView ivProIcon5;

    @NonNull
    public final RelativeLayout rlPro1;

    @NonNull
    public final RelativeLayout rlPro2;

    @NonNull
    public final RelativeLayout rlPro3;

    @NonNull
    public final RelativeLayout rlPro4;

    @NonNull
    public final RelativeLayout rlPro5;

    @NonNull
    public final TextView tvProText1;

    @NonNull
    public final TextView tvProText2;

    @NonNull
    public final TextView tvProText3;

    @NonNull
    public final TextView tvProText4;

    @NonNull
    public final TextView tvProText5;

    /**
     * Private, so bind is the only way to get an instance, and bind calls this only after every
     * lookup has returned a view.
     */
    private ViewSplashPageMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivChevron1,
            @NonNull ImageView ivChevron2, @NonNull ImageView ivChevron3, @NonNull ImageView ivChevron4,
            @NonNull ImageView ivChevron5, @NonNull ImageView ivProIcon1, @NonNull ImageView ivProIcon2,
            @NonNull ImageView ivProIcon3, @NonNull ImageView ivProIcon4, @NonNull ImageView ivProIcon5,
            @NonNull RelativeLayout rlPro1, @NonNull RelativeLayout rlPro2, @NonNull RelativeLayout rlPro3,
            @NonNull RelativeLayout rlPro4, @NonNull RelativeLayout rlPro5, @NonNull TextView tvProText1,
            @NonNull TextView tvProText2, @NonNull TextView tvProText3, @NonNull TextView tvProText4,
            @NonNull TextView tvProText5) {
        this.rootView = rootView;
        this.ivChevron1 = ivChevron1;
        this.ivChevron2 = ivChevron2;
        this.ivChevron3 = ivChevron3;
        this.ivChevron4 = ivChevron4;
        this.ivChevron5 = ivChevron5;
        this.ivProIcon1 = ivProIcon1;
        this.ivProIcon2 = ivProIcon2;
        this.ivProIcon3 = ivProIcon3;
        this.ivProIcon4 = ivProIcon4;
        this.ivProIcon5 = ivProIcon5;
        this.rlPro1 = rlPro1;
        this.rlPro2 = rlPro2;
        this.rlPro3 = rlPro3;
        this.rlPro4 = rlPro4;
        this.rlPro5 = rlPro5;
        this.tvProText1 = tvProText1;
        this.tvProText2 = tvProText2;
        this.tvProText3 = tvProText3;
        this.tvProText4 = tvProText4;
        this.tvProText5 = tvProText5;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSplashPageMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no layout params from a
        // parent, and the caller must add it to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSplashPageMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build the root's layout params from it.
        // attachToRoot is always false so that inflate returns the new root rather than the
        // parent, which is what bind needs.
        View root = inflater.inflate(R.layout.view_splash_page_menu, parent, false);
        // Attaching is done by hand here. A true flag with a null parent throws
        // NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSplashPageMenuBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // id is set before each lookup, so after a break it still holds the id that failed.
        // Lookups run by kind (all chevrons, then icons, containers and texts), not by number. If
        // iv_chevron_3 and tv_pro_text_1 were both absent, the error would name iv_chevron_3.
        missingId: {
            id = R.id.iv_chevron_1;
            // findChildViewById returns null when no view with this id exists under rootView. A
            // view of another class with this id fails instead, with a ClassCastException at this
            // assignment.
            ImageView ivChevron1 = ViewBindings.findChildViewById(rootView, id);
            if (ivChevron1 == null) {
                break missingId;
            }

            id = R.id.iv_chevron_2;
            ImageView ivChevron2 = ViewBindings.findChildViewById(rootView, id);
            if (ivChevron2 == null) {
                break missingId;
            }

            id = R.id.iv_chevron_3;
            ImageView ivChevron3 = ViewBindings.findChildViewById(rootView, id);
            if (ivChevron3 == null) {
                break missingId;
            }

            id = R.id.iv_chevron_4;
            ImageView ivChevron4 = ViewBindings.findChildViewById(rootView, id);
            if (ivChevron4 == null) {
                break missingId;
            }

            id = R.id.iv_chevron_5;
            ImageView ivChevron5 = ViewBindings.findChildViewById(rootView, id);
            if (ivChevron5 == null) {
                break missingId;
            }

            id = R.id.iv_pro_icon_1;
            ImageView ivProIcon1 = ViewBindings.findChildViewById(rootView, id);
            if (ivProIcon1 == null) {
                break missingId;
            }

            id = R.id.iv_pro_icon_2;
            ImageView ivProIcon2 = ViewBindings.findChildViewById(rootView, id);
            if (ivProIcon2 == null) {
                break missingId;
            }

            id = R.id.iv_pro_icon_3;
            ImageView ivProIcon3 = ViewBindings.findChildViewById(rootView, id);
            if (ivProIcon3 == null) {
                break missingId;
            }

            id = R.id.iv_pro_icon_4;
            ImageView ivProIcon4 = ViewBindings.findChildViewById(rootView, id);
            if (ivProIcon4 == null) {
                break missingId;
            }

            id = R.id.iv_pro_icon_5;
            ImageView ivProIcon5 = ViewBindings.findChildViewById(rootView, id);
            if (ivProIcon5 == null) {
                break missingId;
            }

            id = R.id.rl_pro_1;
            RelativeLayout rlPro1 = ViewBindings.findChildViewById(rootView, id);
            if (rlPro1 == null) {
                break missingId;
            }

            id = R.id.rl_pro_2;
            RelativeLayout rlPro2 = ViewBindings.findChildViewById(rootView, id);
            if (rlPro2 == null) {
                break missingId;
            }

            id = R.id.rl_pro_3;
            RelativeLayout rlPro3 = ViewBindings.findChildViewById(rootView, id);
            if (rlPro3 == null) {
                break missingId;
            }

            id = R.id.rl_pro_4;
            RelativeLayout rlPro4 = ViewBindings.findChildViewById(rootView, id);
            if (rlPro4 == null) {
                break missingId;
            }

            id = R.id.rl_pro_5;
            RelativeLayout rlPro5 = ViewBindings.findChildViewById(rootView, id);
            if (rlPro5 == null) {
                break missingId;
            }

            id = R.id.tv_pro_text_1;
            TextView tvProText1 = ViewBindings.findChildViewById(rootView, id);
            if (tvProText1 == null) {
                break missingId;
            }

            id = R.id.tv_pro_text_2;
            TextView tvProText2 = ViewBindings.findChildViewById(rootView, id);
            if (tvProText2 == null) {
                break missingId;
            }

            id = R.id.tv_pro_text_3;
            TextView tvProText3 = ViewBindings.findChildViewById(rootView, id);
            if (tvProText3 == null) {
                break missingId;
            }

            id = R.id.tv_pro_text_4;
            TextView tvProText4 = ViewBindings.findChildViewById(rootView, id);
            if (tvProText4 == null) {
                break missingId;
            }

            id = R.id.tv_pro_text_5;
            TextView tvProText5 = ViewBindings.findChildViewById(rootView, id);
            if (tvProText5 == null) {
                break missingId;
            }

            // Reached only when all twenty lookups succeed. The cast throws ClassCastException if
            // rootView is not a LinearLayout.
            return new ViewSplashPageMenuBinding((LinearLayout) rootView, ivChevron1, ivChevron2,
                    ivChevron3, ivChevron4, ivChevron5, ivProIcon1, ivProIcon2, ivProIcon3, ivProIcon4,
                    ivProIcon5, rlPro1, rlPro2, rlPro3, rlPro4, rlPro5, tvProText1, tvProText2,
                    tvProText3, tvProText4, tvProText5);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message names the child instead of giving a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
