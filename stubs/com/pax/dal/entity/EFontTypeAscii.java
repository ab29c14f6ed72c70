// Stand-in for PAX NeptuneLite (com.pax.dal.entity.EFontTypeAscii): only the members the app calls.
package com.pax.dal.entity;

public enum EFontTypeAscii {
    FONT_8_16, FONT_12_24, FONT_8_32, FONT_16_32
}
