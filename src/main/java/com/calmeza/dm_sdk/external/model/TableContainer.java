/*
 * Holds one TableBC, fixed in the constructor and read through getTableBC.
 */
package com.calmeza.dm_sdk.external.model;

public final class TableContainer {
    private final ParameterResponse.Payload.TableBC tableBC;

    public TableContainer(ParameterResponse.Payload.TableBC tableBC, String tableVersion) {
        this.tableBC = tableBC;
    }

    public final ParameterResponse.Payload.TableBC getTableBC() {
        return this.tableBC;
    }
}
