// Stand-in for PAX NeptuneLite (com.pax.dal.entity.EPiccRemoveMode): only the members the app calls.
package com.pax.dal.entity;

public enum EPiccRemoveMode {
    EMV
}
