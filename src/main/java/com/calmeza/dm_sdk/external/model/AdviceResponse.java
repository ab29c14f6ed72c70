/*
 * Result of an advice call; it adds nothing to Response beyond requiring messages to be non-null.
 */
package com.calmeza.dm_sdk.external.model;

import kotlin.jvm.internal.Intrinsics;

public final class AdviceResponse extends Response {
    public AdviceResponse(boolean success, int code, String[] messages) {
        super(success, code, messages);
        Intrinsics.checkNotNullParameter(messages, "messages");
    }
}
