// Stand-in for PAX NeptuneLite (com.pax.dal.entity.ECheckMode): only the members the app calls.
package com.pax.dal.entity;

public enum ECheckMode {
    KCV_NONE
}
