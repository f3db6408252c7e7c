// Stand-in for places-compat's AutocompleteFilter (no registry here serves places-compat).
package com.google.android.libraries.places.compat;

public class AutocompleteFilter {

    private AutocompleteFilter() {
    }

    public static class Builder {

        /**
         * The country is ignored, unlike in places-compat's filter.
         */
        public Builder setCountry(String country) {
            return this;
        }

        public AutocompleteFilter build() {
            return new AutocompleteFilter();
        }
    }
}
