package com.fenvabex;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.fenvabex.modules.MainModule;
import com.fenvabex.modules.ModuleProvider;
import com.fenvabex.privacypolicy.PPManager;

/**
 * The game's activity base. A plain placeholder view stands where the engine draws the game.
 */
public class GameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View gameView = new View(this);
        gameView.setBackgroundColor(Color.rgb(46, 125, 50));
        setContentView(gameView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The privacy question is asked on the game activity until it is answered.
        PPManager.INSTANCE.requestAuthorization(this);
    }

    @Override
    public void onBackPressed() {
        if (!ModuleProvider.get().getGameModule(MainModule.class).onBackPressed(this)) {
            super.onBackPressed();
        }
    }
}
