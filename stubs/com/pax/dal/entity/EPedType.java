// Stand-in for PAX NeptuneLite (com.pax.dal.entity.EPedType): only the members the app calls.
package com.pax.dal.entity;

public enum EPedType {
    INTERNAL, EXTERNAL_TYPEA, EXTERNAL_TYPEB, EXTERNAL_TYPEC
}
