// Stand-in for PAX NeptuneLite (com.pax.dal.IDeviceInfo): the app only holds it, calling no member.
package com.pax.dal;

public interface IDeviceInfo {
}
