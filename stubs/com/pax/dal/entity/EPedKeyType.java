// Stand-in for PAX NeptuneLite (com.pax.dal.entity.EPedKeyType): only the members the app calls.
package com.pax.dal.entity;

public enum EPedKeyType {
    TMK, TPK, TDK
}
