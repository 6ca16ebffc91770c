/*
 * Loads five obstacle images, shrinks them on screens shorter than 240 pixels, and wraps each in a
 * Sprite. obstracleUpdate scrolls all five left by the shared canvas speed and recycles them once
 * they are far off screen. doPaint draws each sprite at its stored position.
 */
package com.selneVia;

import com.game.CommanFunctions;
import com.game.MotoMidlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Obstacle {

	public Image barreerVertical;
	public Image barreerHorizontal;
	public Image box;
    public Image bigBox;
    public Image whole;
    public Sprite barreerVerSprite;
    public Sprite barrerHorsprite;
    public Sprite boxSprite;
    public Sprite bigBoxSprite;
    public Sprite wholeSprite;
	
	/**
	 * Width and height passed to the constructor, used only to size the scaled images.
	 */
	int SW, SH;
	
	public int barreerVerX, barreerVerY;
	public int barreerHorX, barrerHorY;
	public int boxX, boxY;
	public int bigBoxX, bigBoxY;
	public int wholeX, wholeY;
	
	public int obstracleY;
	int counter;
    
	public Obstacle (int w, int h) {
		SW = w;
		SH = h;
		
		try {
			barreerVertical = Image.createImage ("/res/game/Obstacle/barrel.png");
			barreerHorizontal = Image.createImage ("/res/game/Obstacle/barrel2.png");
			box = Image.createImage ("/res/game/Obstacle/box.png");
			bigBox = Image.createImage ("/res/game/Obstacle/bigBox.png");
			whole = Image.createImage ("/res/game/Obstacle/whole.png");
			
			// Sizes are percentages of the screen, truncated by integer division; for a 176x208
			// screen the vertical barrel becomes 22x33.
			if (SH < 240) {
				barreerVertical = CommanFunctions.scale(barreerVertical, SW * 13 / 100, SH * 16 / 100);
				barreerHorizontal = CommanFunctions.scale(barreerHorizontal, SW * 11 / 100, SH * 16 / 100);
				box = CommanFunctions.scale(box, SW * 11 / 100, SH * 16 / 100);
				bigBox = CommanFunctions.scale(bigBox, SW * 96 / 100, SH * 16 / 100);
				whole = CommanFunctions.scale(whole, SW * 13 / 100, SH * 16 / 100);
			} 
			
		} catch (Exception e) {
			e.printStackTrace ();
		}
		
		barreerVerSprite = new Sprite(barreerVertical);
		barrerHorsprite = new Sprite(barreerHorizontal);
		boxSprite = new Sprite(box);
		bigBoxSprite = new Sprite(bigBox);
		wholeSprite = new Sprite(whole);
	}
	
	public void doPaint (Graphics g) {
		
		// No reference pixel is defined, so it stays at the sprite's top-left corner and these
		// coordinates place that corner.
		barreerVerSprite.setRefPixelPosition(barreerVerX,barreerVerY);
		barreerVerSprite.setFrame(0);
		barreerVerSprite.paint(g);
		
		barrerHorsprite.setRefPixelPosition(barreerHorX,barrerHorY);
		barrerHorsprite.setFrame(0);
		barrerHorsprite.paint(g);
		
		boxSprite.setRefPixelPosition(boxX,boxY);
		boxSprite.setFrame(0);
		boxSprite.paint(g);
		
		bigBoxSprite.setRefPixelPosition(bigBoxX,bigBoxY);
		bigBoxSprite.setFrame(0);
		bigBoxSprite.paint(g);
		
		wholeSprite.setRefPixelPosition(wholeX,wholeY);
		wholeSprite.setFrame(0);
		wholeSprite.paint(g);

	}
	
	public void obstracleUpdate(){

		barreerVerX -= MainGameCanvas.speed;
		barreerHorX -= MainGameCanvas.speed;
		boxX -= MainGameCanvas.speed;
		bigBoxX -= MainGameCanvas.speed;
		wholeX -= MainGameCanvas.speed;
				
		// Only the first obstacle is tested; all five move by the same amount, so their spacing
		// holds. After the reset they sit at x = 400, 800, 1200, 1600 and 2000.
		if(barreerVerX < -1600){
			barreerVerX = 400;
			barreerHorX = barreerVerX + 400;
			boxX = barreerVerX + 800;
			bigBoxX = barreerVerX + 1200;
			wholeX = barreerVerX + 1600;
			
			// Heights alternate between the canvas's two obstacle rows, read afresh on each
			// recycle.
			barreerVerY = MotoMidlet.md.gameCanvas.obstracleY;
			barrerHorY = MotoMidlet.md.gameCanvas.obstracleY1;
			boxY = MotoMidlet.md.gameCanvas.obstracleY;
			bigBoxY = MotoMidlet.md.gameCanvas.obstracleY1;
			wholeY = MotoMidlet.md.gameCanvas.obstracleY;
		}		
	
}
}
