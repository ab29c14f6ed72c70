/*
 * Holds a token reply: the access token, its type and an expiry count. Both strings start empty
 * rather than null, and their setters keep them non-null.
 */
package com.calmeza.dm_sdk.external.model;

import kotlin.jvm.internal.Intrinsics;

public final class AuthResponse {
    private String access_token = "";
    /**
     * expires_in defaults to 0 when never set; this class does not fix its unit.
     */
    private long expires_in;
    private String token_type = "";

    public final String getAccess_token() {
        return this.access_token;
    }

    public final long getExpires_in() {
        return this.expires_in;
    }

    public final String getToken_type() {
        return this.token_type;
    }

    public final void setAccess_token(String access_token) {
        Intrinsics.checkNotNullParameter(access_token, "<set-?>");
        this.access_token = access_token;
    }

    public final void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }

    public final void setToken_type(String token_type) {
        Intrinsics.checkNotNullParameter(token_type, "<set-?>");
        this.token_type = token_type;
    }
}
