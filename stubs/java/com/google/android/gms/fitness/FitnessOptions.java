// Stand-in for Google Fit's FitnessOptions (com.google.android.gms:play-services-fitness, not served):
// the data types (and read/write access) an app asks for, as the Google sign-in scopes they imply.
package com.google.android.gms.fitness;

import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Builder turns each data type and access into one scope string through Fitness.scopeOf, keeping
 * insertion order and dropping repeats; build hands that same set to the options, whose implied
 * scopes wrap each string.
 */
public final class FitnessOptions implements GoogleSignInOptionsExtension {

    public static final int ACCESS_READ = 0;
    public static final int ACCESS_WRITE = 1;

    private final Set<String> mScopes;

    private FitnessOptions(Set<String> scopes) {
        mScopes = scopes;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public int getExtensionType() {
        return FITNESS;
    }

    @Override
    public Bundle toBundle() {
        return new Bundle();
    }

    @Override
    public List<Scope> getImpliedScopes() {
        List<Scope> scopes = new ArrayList<>();
        for (String scope : mScopes) scopes.add(new Scope(scope));
        return scopes;
    }

    public static final class Builder {
        private final Set<String> mScopes = new LinkedHashSet<>();

        public Builder addDataType(DataType dataType, int access) {
            mScopes.add(Fitness.scopeOf(dataType, access));
            return this;
        }

        public FitnessOptions build() {
            return new FitnessOptions(mScopes);
        }
    }
}
