/*
 * Carries the three string parameters of a token request: authorization, grant_type and scope.
 * Each is required to be non-null, both at construction and when replaced through its setter.
 */
package com.calmeza.dm_sdk.external.model;

import kotlin.jvm.internal.Intrinsics;

public final class AuthRequest {
    private String authorization;
    private String grant_type;
    private String scope;

    /**
     * Each argument is checked before any field is assigned, so a null in any position fails
     * construction.
     */
    public AuthRequest(String authorization, String grant_type, String scope) {
        Intrinsics.checkNotNullParameter(authorization, "authorization");
        Intrinsics.checkNotNullParameter(grant_type, "grant_type");
        Intrinsics.checkNotNullParameter(scope, "scope");
        this.authorization = authorization;
        this.grant_type = grant_type;
        this.scope = scope;
    }

    public final String getAuthorization() {
        return this.authorization;
    }

    public final String getGrant_type() {
        return this.grant_type;
    }

    public final String getScope() {
        return this.scope;
    }

    /**
     * Each setter repeats the constructor's non-null rule, so the three fields can never hold
     * null.
     */
    public final void setAuthorization(String authorization) {
        Intrinsics.checkNotNullParameter(authorization, "<set-?>");
        this.authorization = authorization;
    }

    public final void setGrant_type(String grant_type) {
        Intrinsics.checkNotNullParameter(grant_type, "<set-?>");
        this.grant_type = grant_type;
    }

    public final void setScope(String scope) {
        Intrinsics.checkNotNullParameter(scope, "<set-?>");
        this.scope = scope;
    }
}
