// Stand-in for Google Fit's Fitness entry point (com.google.android.gms:play-services-fitness, not
// served; the Google Fit service is gone): the history client keeps what is written in memory for
// this process.
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.data.DataType;

public final class Fitness {

    private static final HistoryClient HISTORY = new HistoryClient();

    private Fitness() {
    }

    public static HistoryClient getHistoryClient(Context context, GoogleSignInAccount account) {
        return HISTORY;
    }

    static String scopeOf(DataType dataType, int access) {
        return "https://www.googleapis.com/auth/fitness." + dataType.getScopeArea()
                + (access == FitnessOptions.ACCESS_WRITE ? ".write" : ".read");
    }
}
