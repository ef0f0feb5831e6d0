/*
 * Binds the view_splash_page_subscribe_buttons layout and exposes its twelve named children as
 * typed fields: radio controls, price and trial texts, two LinearLayouts and a CustomButton.
 * inflate builds the layout and passes its root to bind, and bind also works on an existing view.
 * Each id is resolved in order, and the first one not found ends binding with a
 * NullPointerException, so a constructed instance never holds a null field.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.views.CustomButton;

public final class ViewSplashPageSubscribeButtonsBinding implements ViewBinding {
    /**
     * The view bind received, cast to LinearLayout; getRoot returns this same object.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared as CustomButton, so a view at btn_sub that is not a CustomButton fails binding with
     * a ClassCastException.
     */
    @NonNull
    public final CustomButton btnSub;

    /**
     * btnSubMonthly and btnSubYearly are LinearLayouts rather than buttons, and this class
     * attaches no listeners to them.
     */
    @NonNull
    public final LinearLayout btnSubMonthly;

    @NonNull
    public final LinearLayout btnSubYearly;

    @NonNull
    public final RadioButton rbMonthly;

    @NonNull
    public final RadioButton rbYearly;

    @NonNull
    public final RadioGroup rbgMonthYear;

    @NonNull
    public final TextView tvMonthSubPrice;

    @NonNull
    public final TextView tvMonthTrial;

    @NonNull
    public final TextView tvSubDesc;

    @NonNull
    public final TextView tvYearSubFullPrice;

    @NonNull
    public final TextView tvYearSubPrice;

    @NonNull
    public final TextView tvYearTrial;

    /**
     * Private: only bind creates instances, and only after all twelve lookups succeed.
     */
    private ViewSplashPageSubscribeButtonsBinding(@NonNull LinearLayout rootView,
            @NonNull CustomButton btnSub, @NonNull LinearLayout btnSubMonthly,
            @NonNull LinearLayout btnSubYearly, @NonNull RadioButton rbMonthly,
            @NonNull RadioButton rbYearly, @NonNull RadioGroup rbgMonthYear,
            @NonNull TextView tvMonthSubPrice, @NonNull TextView tvMonthTrial,
            @NonNull TextView tvSubDesc, @NonNull TextView tvYearSubFullPrice,
            @NonNull TextView tvYearSubPrice, @NonNull TextView tvYearTrial) {
        this.rootView = rootView;
        this.btnSub = btnSub;
        this.btnSubMonthly = btnSubMonthly;
        this.btnSubYearly = btnSubYearly;
        this.rbMonthly = rbMonthly;
        this.rbYearly = rbYearly;
        this.rbgMonthYear = rbgMonthYear;
        this.tvMonthSubPrice = tvMonthSubPrice;
        this.tvMonthTrial = tvMonthTrial;
        this.tvSubDesc = tvSubDesc;
        this.tvYearSubFullPrice = tvYearSubFullPrice;
        this.tvYearSubPrice = tvYearSubPrice;
        this.tvYearTrial = tvYearTrial;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSplashPageSubscribeButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root gets no parent-derived layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSplashPageSubscribeButtonsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout's own root; the parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.view_splash_page_subscribe_buttons, parent, false);
        // A true flag needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSplashPageSubscribeButtonsBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Order decides the message. If btn_sub and tv_year_trial were both missing, id would
        // still be btn_sub when the block is left, because btn_sub is checked first.
        missingId: {
            id = R.id.btn_sub;
            CustomButton btnSub = ViewBindings.findChildViewById(rootView, id);
            if (btnSub == null) {
                break missingId;
            }

            id = R.id.btn_sub_monthly;
            LinearLayout btnSubMonthly = ViewBindings.findChildViewById(rootView, id);
            if (btnSubMonthly == null) {
                break missingId;
            }

            id = R.id.btn_sub_yearly;
            LinearLayout btnSubYearly = ViewBindings.findChildViewById(rootView, id);
            if (btnSubYearly == null) {
                break missingId;
            }

            id = R.id.rb_monthly;
            RadioButton rbMonthly = ViewBindings.findChildViewById(rootView, id);
            if (rbMonthly == null) {
                break missingId;
            }

            id = R.id.rb_yearly;
            RadioButton rbYearly = ViewBindings.findChildViewById(rootView, id);
            if (rbYearly == null) {
                break missingId;
            }

            id = R.id.rbg_month_year;
            RadioGroup rbgMonthYear = ViewBindings.findChildViewById(rootView, id);
            if (rbgMonthYear == null) {
                break missingId;
            }

            id = R.id.tv_month_sub_price;
            TextView tvMonthSubPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvMonthSubPrice == null) {
                break missingId;
            }

            id = R.id.tv_month_trial;
            TextView tvMonthTrial = ViewBindings.findChildViewById(rootView, id);
            if (tvMonthTrial == null) {
                break missingId;
            }

            id = R.id.tv_sub_desc;
            TextView tvSubDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvSubDesc == null) {
                break missingId;
            }

            id = R.id.tv_year_sub_full_price;
            TextView tvYearSubFullPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvYearSubFullPrice == null) {
                break missingId;
            }

            id = R.id.tv_year_sub_price;
            TextView tvYearSubPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvYearSubPrice == null) {
                break missingId;
            }

            id = R.id.tv_year_trial;
            TextView tvYearTrial = ViewBindings.findChildViewById(rootView, id);
            if (tvYearTrial == null) {
                break missingId;
            }

            // Reached only after every lookup succeeds. A root that is not a LinearLayout fails
            // this cast.
            return new ViewSplashPageSubscribeButtonsBinding((LinearLayout) rootView, btnSub,
                    btnSubMonthly, btnSubYearly, rbMonthly, rbYearly, rbgMonthYear, tvMonthSubPrice,
                    tvMonthTrial, tvSubDesc, tvYearSubFullPrice, tvYearSubPrice, tvYearTrial);
        }
        // Turns the failing numeric id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
