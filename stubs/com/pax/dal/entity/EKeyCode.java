// Stand-in for PAX NeptuneLite (com.pax.dal.entity.EKeyCode): only the members the app calls.
package com.pax.dal.entity;

public enum EKeyCode {
    NO_KEY, KEY_STAR, KEY_ENTER, KEY_CLEAR, KEY_CANCEL
}
