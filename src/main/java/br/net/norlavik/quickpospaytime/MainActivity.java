package br.net.norlavik.quickpospaytime;

import platform.ActivityBinding;

/**
 * Adds only a constant; all behaviour is inherited from ActivityBinding.
 */
public class MainActivity extends ActivityBinding {

    public static final int DEFAULT_VALUE = 0;

}
