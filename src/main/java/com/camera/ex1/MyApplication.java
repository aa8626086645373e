/*
 * Runs once per process before any activity: it sets up Initializer with a new Config, then
 * initializes Tracker.
 */
package com.camera.ex1;

import android.app.Application;

import unnamed.Config;
import unnamed.Initializer;
import unnamed.Tracker;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Initializer.initialize(this, new Config());
        Tracker.init(this);
    }
}
