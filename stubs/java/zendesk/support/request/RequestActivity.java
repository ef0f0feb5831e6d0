// Stand-in for Zendesk's RequestActivity (com.zendesk:support, not served): the help desk's "new
// ticket" screen. There is no help-desk service here: the builder keeps the ticket's subject and
// tags, and show() opens nothing.
package zendesk.support.request;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

import zendesk.configurations.Configuration;

public final class RequestActivity {

    private RequestActivity() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String mSubject;
        private List<String> mTags = Arrays.asList();

        public Builder withRequestSubject(String subject) {
            mSubject = subject;
            return this;
        }

        public Builder withTags(String... tags) {
            mTags = Arrays.asList(tags);
            return this;
        }

        public Configuration config() {
            return new RequestConfiguration(mSubject, mTags);
        }

        public void show(Context context, Configuration... configurations) {
        }
    }

    /** A ticket's subject and tags. */
    public static final class RequestConfiguration implements Configuration {
        public final String subject;
        public final List<String> tags;

        RequestConfiguration(String subject, List<String> tags) {
            this.subject = subject;
            this.tags = tags;
        }
    }
}
