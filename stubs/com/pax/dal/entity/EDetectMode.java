// Stand-in for PAX NeptuneLite (com.pax.dal.entity.EDetectMode): only the members the app calls.
package com.pax.dal.entity;

public enum EDetectMode {
    EMV_AB
}
