// Stand-in for PAX NeptuneLite (com.pax.dal.entity.EDUKPTPinMode): only the members the app calls.
package com.pax.dal.entity;

public enum EDUKPTPinMode {
    ISO9564_0, ISO9564_1, HKEPS
}
