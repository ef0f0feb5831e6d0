// Stand-in for Zendesk's HelpCenterActivity (com.zendesk:guide, not served): the help centre's
// articles screen. There is no help-desk service here: show() opens nothing.
package zendesk.support.guide;

import android.content.Context;

import zendesk.configurations.Configuration;

public final class HelpCenterActivity {

    private HelpCenterActivity() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public void show(Context context, Configuration... configurations) {
        }
    }
}
