package com.selneVia;

import com.game.MotoMidlet;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

class SoundHandler {

    MotoMidlet md;
    Player animalSound;
    VolumeControl vc;
    InputStream startingTune;
    byte[] startingBytes;

    int crossedbullet = 0;
    public int isSound;
    public SoundHandler(MotoMidlet md) {
        this.md = md;

        isSound = 1;
    }

    //To play Sound
    public void playSound(int loop) {
		vc = (VolumeControl) animalSound.getControl("VolumeControl");
		vc.setLevel(100);   
		if(isSound == 1) {
			try {
				animalSound.stop();
				animalSound.setLoopCount(loop);
				animalSound.start();
			} catch (Exception ex) {

			}
		}
    }

    public void stopSound() {
        try {
            animalSound.stop();
        } catch (Exception ex) {

        }
    }

    void loadSound(String mp3Name, int soundtype) {
        try {
            String type = "";
			if (soundtype == 1) {
                type = "audio/wav";
            } 		
            else if (soundtype == 2) {
                type = "audio/amr";
            }
	            
            animalSound = Manager.createPlayer(getClass().getResourceAsStream(mp3Name), type);
            animalSound.setLoopCount(1);
            animalSound.realize();
            animalSound.prefetch();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
