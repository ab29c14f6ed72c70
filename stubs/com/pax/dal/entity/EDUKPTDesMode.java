// Stand-in for PAX NeptuneLite (com.pax.dal.entity.EDUKPTDesMode): only the members the app calls.
package com.pax.dal.entity;

public enum EDUKPTDesMode {
    ECB_ENCRYPTION, CBC_ENCRYPTION
}
