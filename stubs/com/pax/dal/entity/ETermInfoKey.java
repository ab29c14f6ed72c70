// Stand-in for PAX NeptuneLite (com.pax.dal.entity.ETermInfoKey): only the members the app calls.
package com.pax.dal.entity;

public enum ETermInfoKey {
    AP_VER, SN, MODEL
}
