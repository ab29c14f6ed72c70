package app.config;

import java.security.Key;

/** Algorithm name and key that each ThreadLocalMac Mac is initialized with. */
public final class KeyConfig {
    public String algorithm;
    public Key key;
}
