// Stand-in for the Cocos engine's game activity, the game screen, which is not rebuilt here: a plain Activity.
package org.cocos2dx.javascript;

import android.app.Activity;

public class AppActivity extends Activity {
}
