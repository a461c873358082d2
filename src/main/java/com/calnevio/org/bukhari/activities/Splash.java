/*
 * Shows a splash layout while a background task checks the stored version against the build's
 * version code. On a mismatch, the task deletes the database, refills it through
 * TextService.getChapters and then records the new version. When the task ends, the splash opens
 * MainActivity and finishes, so it is not kept in the back stack.
 */
package com.calnevio.org.bukhari.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.calnevio.org.bukhari.BuildConfig;
import com.calnevio.org.bukhari.R;
import com.calnevio.org.bukhari.data.DatabaseHelper;
import com.calnevio.org.bukhari.data.PreferenceUtil;
import com.calnevio.org.bukhari.data.TextService;

public class Splash extends Activity {

    private final Context context = Splash.this;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        startHeavyProcessing();
    }


    private void startHeavyProcessing(){
            // The string parameter is unused by the task; an empty string is passed only to
            // satisfy execute.
            new LongOperation().execute("");
    }

    private class LongOperation extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            // Rebuild the database when the stored version differs
            if (!PreferenceUtil.getVersion(context).equals(BuildConfig.VERSION_CODE)) {
                // Deletion comes first so the chapters are reloaded into a fresh database. The
                // version is saved last, so a rebuild cut short is retried on the next launch.
                DatabaseHelper.deleteDatabase(context);
                TextService textService = new TextService();
                textService.getChapters(context);
                PreferenceUtil.setVersion(context);
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            // onPostExecute runs on the main thread after the background work finishes, whether or
            // not a rebuild took place.
            Intent intent = new Intent(Splash.this, MainActivity.class);
            startActivity(intent);
            finish();
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

}
