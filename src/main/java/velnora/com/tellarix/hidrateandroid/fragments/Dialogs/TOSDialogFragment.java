/*
 * Shows terms-of-service text in a scrolling dialog with accept and decline buttons. Accept stays
 * disabled until the text either fits or has been scrolled near its end. A task posted after
 * layout sets the starting state of accept, and the scroll listener only ever enables it. Each
 * button reports its choice to the host activity or a fragment and closes the dialog.
 */
package velnora.com.tellarix.hidrateandroid.fragments.Dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.ui.login.deprecated.EnterUserParamsActivity;

public class TOSDialogFragment extends DialogFragment {

    /**
     * Receiver when the host activity is not EnterUserParamsActivity. It is set only by the
     * three-argument factory and is otherwise null, in which case the target fragment is used.
     */
    private Fragment currentFragment;

    public interface TOSDialogListener {
        /**
         * accepted is true from the accept button and false from decline.
         */
        void onTOSDialogDismissed(boolean accepted);
    }

    private TextView copyText;
    private Button accept;
    private Button decline;
    private TextView titleText;
    private ScrollView scrollView;

    /**
     * Factory for creating a new terms of service dialog fragment.
     *
     * @return a new TOSDialogFragment
     */
    public static TOSDialogFragment newInstance(String title, String tos) {
        TOSDialogFragment frag = new TOSDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("tos", tos);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Factory for creating a new terms of service dialog fragment that reports back to the given fragment.
     *
     * @return a new TOSDialogFragment
     */
    public static TOSDialogFragment newInstance(String title, String tos, Fragment currentFragment) {
        TOSDialogFragment frag = new TOSDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("tos", tos);
        frag.setArguments(args);
        frag.currentFragment = currentFragment;
        frag.setTargetFragment(currentFragment, 0);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return getActivity().getLayoutInflater().inflate(R.layout.dialog_tos, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Get field from view
        super.onViewCreated(view, savedInstanceState);
        copyText = (TextView) view.findViewById(R.id.copy);
        accept = (Button) view.findViewById(R.id.accept);
        decline = (Button) view.findViewById(R.id.decline);
        titleText = (TextView) view.findViewById(R.id.title_text);
        scrollView = (ScrollView) view.findViewById(R.id.scrollView);

        // Accept starts disabled only when the scroll view is shorter than the terms it holds plus
        // its vertical padding. Both heights are read once the first layout pass has set them.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                // Example: a 600 px scroll view with 16 px of padding top and bottom, holding text
                // 900 px tall, is scrollable because 600 < 932, so accept starts disabled.
                boolean scrollable = scrollView.getHeight() < copyText.getHeight() + scrollView.getPaddingTop() + scrollView.getPaddingBottom();
                accept.setEnabled(!scrollable);
            }
        });

        // Enable accepting once the user has scrolled close to the end of the text
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Measures how far the bottom of the last child lies below the visible area. With
                // a child bottom of 2000, a height of 800 and a scrollY of 1150, diff is 50, which
                // is within the 100 px slack, so accept turns on.
                View view= scrollView.getChildAt(scrollView.getChildCount() - 1);

                int diff = (view.getBottom() - (scrollView.getHeight() + scrollView.getScrollY()));

                if (diff <= 100){
                    accept.setEnabled(true);
                }
            }
        });
        // Fetch arguments from bundle and set title

        String title = getArguments().getString("title", getString(R.string.please_select));
        titleText.setText(title);

        // The terms come only from the arguments; unlike the title, they have no default.
        String tos = getArguments().getString("tos");
        copyText.setText(tos);

        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons use the same receiver order: an EnterUserParamsActivity host, then
                // currentFragment, then the target fragment, each cast to TOSDialogListener.
                if (getActivity() instanceof EnterUserParamsActivity) {
                    ((TOSDialogListener) getActivity()).onTOSDialogDismissed(true);
                } else if (currentFragment != null){
                    ((TOSDialogListener) currentFragment).onTOSDialogDismissed(true);
                } else {
                    ((TOSDialogListener) getTargetFragment()).onTOSDialogDismissed(true);
                }
                dismiss();
            }
        });

        decline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decline is never disabled, so the user can refuse without scrolling, and the
                // dialog closes the same way as on accept.
                if (getActivity() instanceof EnterUserParamsActivity) {
                    ((TOSDialogListener) getActivity()).onTOSDialogDismissed(false);
                } else if (currentFragment != null){
                    ((TOSDialogListener) currentFragment).onTOSDialogDismissed(false);
                } else {
                    ((TOSDialogListener) getTargetFragment()).onTOSDialogDismissed(false);
                }
                dismiss();
            }
        });
    }

}
