// Stand-in for PAX NeptuneLite (com.pax.dal.entity.EFontTypeExtCode): only the members the app calls.
package com.pax.dal.entity;

public enum EFontTypeExtCode {
    FONT_16_16, FONT_16_32, FONT_48_24
}
