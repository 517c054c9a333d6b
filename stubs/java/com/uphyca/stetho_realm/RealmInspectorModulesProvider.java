// Stand-in for stetho-realm (not served): the Realm stand-in keeps no database files to inspect, so Stetho's default inspector modules are handed on.
package com.uphyca.stetho_realm;

import android.content.Context;

import com.facebook.stetho.InspectorModulesProvider;
import com.facebook.stetho.Stetho;

import java.util.regex.Pattern;

public class RealmInspectorModulesProvider {

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public static class Builder {

        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        /** Ignored: there are no Realm files for the pattern to pick. */
        public Builder databaseNamePattern(Pattern pattern) {
            return this;
        }

        public InspectorModulesProvider build() {
            return Stetho.defaultInspectorModulesProvider(context);
        }
    }
}
