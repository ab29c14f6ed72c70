package sysinfo;

import sys.Sys;

/**
 * The Sunmi K2 terminal's system handle.
 */
public final class SpiDeviceInfoImpl implements Sys {
}
