/*
 * Wraps one J2ME media Player for a sound clip: loadSound builds, realizes and prefetches it from
 * a resource, playSound restarts it at full volume with a loop count, and stopSound halts it.
 * playSound uses player outside its try block, so loadSound must succeed first.
 */
package com.selneVia;

import com.game.MotoMidlet;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

class SoundHandler {

    MotoMidlet md;
    Player player;
    VolumeControl vc;
    InputStream startingTune;
    byte[] startingBytes;

    int crossedbullet = 0;
    public int isSound;
    public SoundHandler(MotoMidlet md) {
        this.md = md;

        // Sound starts enabled, and playSound plays only while isSound is 1.
        isSound = 1;
    }

    //To play Sound
    public void playSound(int loop) {
		vc = (VolumeControl) player.getControl("VolumeControl");
		vc.setLevel(100);   
		if(isSound == 1) {
			try {
				// Stopping first matters because setLoopCount throws on a player that is already
				// started.
				player.stop();
				player.setLoopCount(loop);
				player.start();
			} catch (Exception ex) {

			}
		}
    }

    public void stopSound() {
        try {
            player.stop();
        } catch (Exception ex) {

        }
    }

    void loadSound(String soundName, int soundtype) {
        try {
            String type = "";
			if (soundtype == 1) {
                type = "audio/wav";
            } 		
            else if (soundtype == 2) {
                type = "audio/amr";
            }
	            
            player = Manager.createPlayer(getClass().getResourceAsStream(soundName), type);
            player.setLoopCount(1);
            player.realize();
            // Prefetching acquires the media resources now, so a later start has less delay.
            player.prefetch();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
