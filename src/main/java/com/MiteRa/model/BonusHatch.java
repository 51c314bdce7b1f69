/*
 * Runs a hatch that, each time its timer fills, may open its doors and spawn a BonusBox at its
 * centre, closing them when that box explodes or fades. update takes the player's bonus list once
 * per frame: it advances the box, adds a Bonus when the explosion finishes, steps the timer and
 * door counter, and precomputes the rectangles draw uses. draw stacks background, platform, doors
 * and contour, placing the box under or over the doors by its counter.
 */
package com.MiteRa.model;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.MiteRa.constant.GameConstant;

import java.util.ArrayList;

public class BonusHatch {
	private float x;
	private float y;
	private BonusBox box;
	private Transition transition;
	private ImgLevel img;
	private int bonusCountDown;
	private boolean openDoors;
	private boolean closeDoors;
	private int doorCountDown; //de 0 à 30
	private Rect subImageDoor1;
	private Rect posImageDoor1;
	private Rect subImageDoor2;
	private Rect posImageDoor2;
	private int appearsCountDown; //tampon pour faire apparaitre et disparaitre doucement
	private Rect subImagePlateforme;
	private Rect posImagePlateforme;
	private int bonusTimeBetween2Box;
	
	
	public BonusHatch(int x, int y, ImgLevel img, Transition transition){
		this.img = img;
		this.transition = transition;
		this.x = x;
		this.y = y;
		// The negative start adds up to 600 updates before the first timer fill, so hatches built
		// together fall out of step.
		bonusCountDown = -((int) (Math.random()*600));
		if(transition.getDifficulty() == GameConstant.EASY){
			bonusTimeBetween2Box = 600;
		}else{
			bonusTimeBetween2Box = 900;
		}
		closeDoors = false;
		openDoors = false;
		doorCountDown = 0;
		appearsCountDown = 0;
		subImagePlateforme = new Rect();
		posImagePlateforme = new Rect();
		subImageDoor1 = new Rect();
		posImageDoor1 = new Rect();
		subImageDoor2 = new Rect();
		posImageDoor2 = new Rect();
	}
	
	public synchronized void update(ArrayList<Bonus> bonus){
		if(box != null){
			box.update();
			
			// The explosion has run out: the bonus goes to the shared list and the doors close.
			if(box.getExplosionCountdown() == 0 && box.isToExplode()){
				bonus.add(new Bonus(box.getBonus()));
				box = null;
				closeDoors = true;
			}else if(box.isDisappear()){
				box = null;
			}else if(!box.isAppear() && box.getAppearsCountDown()==30){
				closeDoors = true;
			}
		}
		if(bonusCountDown<bonusTimeBetween2Box) bonusCountDown++;
		else{
			bonusCountDown = 0;
			// Even on a fill the spawn happens only half the time; the timer restarts either way.
			if((int) (Math.random()*2)>0){
				openDoors = true;
				box = new BonusBox(x, y, img, transition);
			}
		}
		if(openDoors){
			// Doors open over 30 updates and close over 30; each flag clears one update after its
			// end value.
			if(doorCountDown<30) doorCountDown++;
			else openDoors = false;
		}else if(closeDoors){
			if(doorCountDown>0) doorCountDown--;
			else closeDoors = false;
		}
		if(box != null){
			appearsCountDown = box.getAppearsCountDown();
		}
		// The platform shrinks in step with the box; the counter keeps its last value once the box
		// is gone.
		if(appearsCountDown>0 && appearsCountDown<60){
			subImagePlateforme.set(0, 0, img.getBonusHatchPlateforme().getWidth(), img.getBonusHatchPlateforme().getHeight());
			int left = (int) (x-img.getBonusHatchPlateforme().getWidth()/2 + (60-appearsCountDown)/60f * img.getBonusHatchPlateforme().getWidth()/4f);
			int top = (int) (y-img.getBonusHatchPlateforme().getHeight()/2 + (60-appearsCountDown)/60f * img.getBonusHatchPlateforme().getHeight()/4f);
			int right = (int) (x+img.getBonusHatchPlateforme().getWidth()/2 - (60-appearsCountDown)/60f * img.getBonusHatchPlateforme().getWidth()/4f);
			int bottom = (int) (y+img.getBonusHatchPlateforme().getHeight()/2 - (60-appearsCountDown)/60f * img.getBonusHatchPlateforme().getHeight()/4f);
			posImagePlateforme.set(left, top, right, bottom);
		}
		if(closeDoors || openDoors){
			// Left door: with doors width 80 and count 15, its source starts 20 px in and it
			// covers x-40 to x-20, so it slides left showing its inner part.
			subImageDoor1.set((int) (doorCountDown/30f*img.getBonusHatchDoors().getWidth()/2f), 0, 
					img.getBonusHatchDoors().getWidth()/2, img.getBonusHatchDoors().getHeight());
			int left = (int) (x-img.getBonusHatchDoors().getWidth()/2);
			int top = (int) (y-img.getBonusHatchDoors().getHeight()/2);
			int right = (int) (x-doorCountDown/30f*img.getBonusHatchDoors().getWidth()/2f);
			int bottom = (int) (y+img.getBonusHatchDoors().getHeight()/2);
			posImageDoor1.set(left, top, right, bottom);
			
			// The right door mirrors it: source 40 to 60 drawn from x+20 to x+40 at the same
			// count.
			subImageDoor2.set((img.getBonusHatchDoors().getWidth()/2), 0, (int) (img.getBonusHatchDoors().getWidth()-(doorCountDown/30f*img.getBonusHatchDoors().getWidth()/2f)), img.getBonusHatchDoors().getHeight());
			left = (int) (x+doorCountDown/30f*img.getBonusHatchDoors().getWidth()/2f);
			top = (int) (y-img.getBonusHatchDoors().getHeight()/2);
			right = (int) (x+img.getBonusHatchDoors().getWidth()/2);
			bottom = (int) (y+img.getBonusHatchDoors().getHeight()/2);
			posImageDoor2.set(left, top, right, bottom);
		}
	}
	
	public synchronized boolean boxIsDispo(){
		return box!=null;
	}
	
	public synchronized void draw(Canvas canvas){
		// The inside is drawn only while the doors are at least partly open.
		if(doorCountDown>0){
			canvas.drawBitmap(img.getBonusHatchBackground(), x-img.getBonusHatchBackground().getWidth()/2, y-img.getBonusHatchBackground().getHeight()/2, null);
			if(appearsCountDown>0 && appearsCountDown<60){
				canvas.drawBitmap(img.getBonusHatchPlateforme(), subImagePlateforme, posImagePlateforme, null);
			}else{
				canvas.drawBitmap(img.getBonusHatchPlateforme(), x-img.getBonusHatchPlateforme().getWidth()/2, y-img.getBonusHatchPlateforme().getHeight()/2, null);	
			}
			// While its counter is under 30 the box sits below the doors; otherwise it is drawn
			// last, over the contour.
			if(box!=null && box.getAppearsCountDown()<30) box.draw(canvas);
		}
		if(closeDoors || openDoors){
			canvas.drawBitmap(img.getBonusHatchDoors(), subImageDoor1, posImageDoor1, null);
			canvas.drawBitmap(img.getBonusHatchDoors(), subImageDoor2, posImageDoor2, null);
		}else if(doorCountDown == 0){
			canvas.drawBitmap(img.getBonusHatchDoors(), x-img.getBonusHatchDoors().getWidth()/2, y-img.getBonusHatchDoors().getHeight()/2, null);
		}
		canvas.drawBitmap(img.getBonusHatchContour(), x-img.getBonusHatchContour().getWidth()/2, y-img.getBonusHatchContour().getHeight()/2, null);
		
		if(box!=null && box.getAppearsCountDown()>=30) box.draw(canvas);
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public BonusBox getBox() {
		return box;
	}
}
