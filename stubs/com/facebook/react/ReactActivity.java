// Stand-in for React Native's activity (its JS engine and native bridge can't run on the JVM).
package com.facebook.react;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The activity that would run the JS component getMainComponentName(). There is no JS engine
 * here, so it only logs the name; ReactInstanceManager plays the host's part.
 */
public abstract class ReactActivity extends AppCompatActivity {

    protected String getMainComponentName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("React", "main component " + getMainComponentName() + " (no JS engine here)");
    }
}
