/*
 * Keys for the byte arrays in the map that input formatters return.
 */
package br.com.zentarex.bcinterfacetectoy.enums;

public enum Inputs {
    INPUT,
    TAGS_EMV,
    TAGS_EMV_OPT
}
