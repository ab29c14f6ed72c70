// Stand-in for PAX NeptuneLite (com.pax.dal.entity.EPiccType): only the members the app calls.
package com.pax.dal.entity;

public enum EPiccType {
    INTERNAL, EXTERNAL
}
