// Stand-in for PAX NeptuneLite (com.pax.dal.ICashDrawer): the app only holds it, calling no member.
package com.pax.dal;

public interface ICashDrawer {
}
