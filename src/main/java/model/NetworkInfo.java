package model;

/**
 * A network the terminal's network service reports: its name and type.
 */
public class NetworkInfo {
    public String name;
    public String type;
}
