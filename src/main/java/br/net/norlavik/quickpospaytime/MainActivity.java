package br.net.norlavik.quickpospaytime;

import platform.FlutterActivity;

/**
 * Adds only a constant; all behaviour is inherited from FlutterActivity.
 */
public class MainActivity extends FlutterActivity {

    public static final int DEFAULT_VALUE = 0;

}
