// Stand-in for the Google Places SDK's session token (the served 6.x API does not fit the code).
package com.google.android.libraries.places.api.model;

import java.util.UUID;

public final class AutocompleteSessionToken {
    private final String value;

    private AutocompleteSessionToken(String value) {
        this.value = value;
    }

    public static AutocompleteSessionToken newInstance() {
        return new AutocompleteSessionToken(UUID.randomUUID().toString());
    }

    @Override
    public String toString() {
        return value;
    }
}
