// Stand-in for PAX NeptuneLite (com.pax.dal.IBase): the app only holds it, calling no member.
package com.pax.dal;

public interface IBase {
}
