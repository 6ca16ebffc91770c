// Stand-in for the phone's media Manager: MicroEmulator plays no AMR, so every stream gets a player that plays
// nothing but keeps a player's state and its volume. It stands ahead of MicroEmulator's own Manager.
package javax.microedition.media;

import java.io.InputStream;

import javax.microedition.media.control.VolumeControl;

import org.microemu.midp.media.BasicPlayer;

public final class Manager {

    public static Player createPlayer(InputStream stream, final String type) throws MediaException {
        if (stream == null) {
            // A null stream gives MediaException in this stub, while the MMAPI Manager throws
            // IllegalArgumentException.
            throw new MediaException("no stream to play");
        }
        return new BasicPlayer() {

            private final VolumeControl volume = new VolumeControl() {

                private int level = 100;
                private boolean muted;

                public int setLevel(int newLevel) {
                    level = Math.max(0, Math.min(100, newLevel));
                    return level;
                }

                public int getLevel() {
                    return level;
                }

                public void setMute(boolean mute) {
                    muted = mute;
                }

                public boolean isMuted() {
                    return muted;
                }
            };

            public void realize() {
                if (getState() == UNREALIZED) {
                    setState(REALIZED);
                }
            }

            public void prefetch() {
                realize();
                if (getState() == REALIZED) {
                    setState(PREFETCHED);
                }
            }

            public void start() {
                prefetch();
                setState(STARTED);
            }

            public void stop() {
                if (getState() == STARTED) {
                    setState(PREFETCHED);
                }
            }

            public void close() {
                setState(CLOSED);
            }

            public String getContentType() {
                return type;
            }

            public Control getControl(String controlType) {
                // Only the short name matches here, while MMAPI also accepts the fully qualified
                // control name.
                return controlType.equals("VolumeControl") ? volume : null;
            }

            public Control[] getControls() {
                return new Control[] {volume};
            }
        };
    }
}
