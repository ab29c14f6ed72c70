/*
 * Exposes two constant int arrays, of seven and two entries, as static fields.
 */
package resources;

public abstract class AttrIds {
    public static final int[] attrsGroup = {16842931, 2130903643, 2130903644, 2130903645, 2130903690, 2130903699, 2130903700};
    public static final int[] attrsPair = {2130903631, 2130904009};
}
