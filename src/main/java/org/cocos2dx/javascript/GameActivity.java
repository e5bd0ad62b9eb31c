/*
 * Launch activity that shows the splash ad and then opens AppActivity. mCanJump lets the switch
 * happen only while the activity is in the foreground. If dismissal comes while paused, next only
 * sets the flag, and the next onResume calls next again to switch.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import sdk.AdSdk;
import sdk.SplashCallback;

public class GameActivity extends Activity {
    private boolean mCanJump = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 被带到前台时直接结束, 不再重复显示开屏
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        AdSdk.showSplash(new SplashCallback() {
            @Override
            public void onClicked() {}

            @Override
            public void onError() {
                // An error skips the mCanJump check and switches at once.
                GameActivity.this.startActivity(new Intent(GameActivity.this, AppActivity.class));
                GameActivity.this.finish();
            }

            @Override
            public void onShown() {}

            @Override
            public void onDismissed() {
                next();
            }
        }, GameActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming these keys keeps the back key from leaving the splash screen.
        if (keyCode == KeyEvent.KEYCODE_BACK|| keyCode == KeyEvent.KEYCODE_HOME) {  //监控返回键/Home键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * The first call while mCanJump is false only arms the flag, and a later onResume or call does
     * the switch.
     */
    private void next() {
        if (mCanJump) {
            startActivity(new Intent(this, AppActivity.class));
            this.finish();
        } else {
            mCanJump = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCanJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mCanJump) {
            next();
        }
        // Set after the check, so the first resume only arms the flag and a dismissal arriving
        // later switches right away.
        mCanJump = true;
    }
}
