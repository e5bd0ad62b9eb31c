/*
 * Events of one splash showing, in the order SplashAdManager reports them.
 */
package sdk;

/**
 * What SplashAdManager reports of the splash ad to the activity that shows it.
 */
public interface SplashCallback {
    void onClicked();

    void onError();

    void onShown();

    void onDismissed();
}
