// Stand-in for PAX NeptuneLite (com.pax.dal.entity.EBeepMode): only the members the app calls.
package com.pax.dal.entity;

public enum EBeepMode {
    FREQUENCE_LEVEL_0, FREQUENCE_LEVEL_1, FREQUENCE_LEVEL_2, FREQUENCE_LEVEL_3, FREQUENCE_LEVEL_4, FREQUENCE_LEVEL_5, FREQUENCE_LEVEL_6
}
