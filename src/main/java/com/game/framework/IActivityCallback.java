/*
 * Declares hooks mirroring Android activity lifecycle events, new intents and activity results.
 */
package com.game.framework;

import android.content.Intent;

public interface IActivityCallback {
    void onResume();

    void onPause();

    void onDestroy();

    void onStop();

    void onNewIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRestart();
}
