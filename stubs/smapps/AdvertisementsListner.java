// Stand-in for the smapps ad SDK, which can't be had here: a canvas that shows ads.
package smapps;

public interface AdvertisementsListner {

    void advertisementsCallBack(int code);

    void doRepaint();
}
