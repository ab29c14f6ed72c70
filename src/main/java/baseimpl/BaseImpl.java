package baseimpl;

import base.Base;

/**
 * The Sunmi terminal's base handle.
 */
public final class BaseImpl implements Base {
}
