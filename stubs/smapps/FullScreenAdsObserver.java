// Stand-in for the smapps ad SDK, which can't be had here: the MIDlet that a full-screen ad hands back to.
package smapps;

public interface FullScreenAdsObserver {

    void startMainApp();

    void ExisMainApp();
}
