// Stand-in for PAX NeptuneLite (com.pax.neptunelite.api.NeptuneLiteUser): hands out the stand-in terminal's
// device access layer, whose data come from stubs/terminal.properties (see standin.terminal.TerminalSettings).
package com.pax.neptunelite.api;

import android.content.Context;

import com.pax.dal.IDAL;

public class NeptuneLiteUser {
    private static NeptuneLiteUser instance;
    private StandInDal dal;
    private Context dalContext;

    public static synchronized NeptuneLiteUser getInstance() {
        if (instance == null) {
            instance = new NeptuneLiteUser();
        }
        return instance;
    }

    public synchronized IDAL getDal(Context context) throws Exception {
        // the plugin asks before its activity is attached (context null): that terminal keeps no context
        Context app = context == null || context.getApplicationContext() == null ? context : context.getApplicationContext();
        if (app == null && dal != null) {
            return dal;
        }
        // one terminal per application (a test run starts a new application for each test)
        if (dal == null || dalContext != app) {
            dal = new StandInDal(app);
            dalContext = app;
        }
        return dal;
    }
}
