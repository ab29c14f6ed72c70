/*
 * The two actions a terminal-management request can take: enable or disable.
 */
package com.dormenix.payossdk.external.model.terminal;

public enum PayOsSdkManageTerminalAction {
    ENABLE,
    DISABLE
}
