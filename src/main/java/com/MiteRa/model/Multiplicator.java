/*
 * Tracks a combo level from 1 to 5 and a rank score, and draws them as a badge.
 * updateMultiplicator feeds signed points into a progress counter that gains or loses one level
 * per 11 points. reset and decreaseNumber act as penalties that also lower the rank score. update
 * must run each frame to fade the flash shown on a level change, and draw paints the badge in
 * layers. Until init runs, both rank values are zero and the rank getters report the top tier.
 */
package com.MiteRa.model;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

public class Multiplicator
{
	/**
	 * Kept for the background bitmap drawn in draw; the other images are handed to interface
	 * elements in the constructor.
	 */
	private ImgMenu          img;    
	private InterfaceTitle   multiplicator;
	private InterfaceElement shadow;
	private InterfaceElement furrowCount5;
	private InterfaceElement furrowX2;	
	
	/**
	 * External factor set through setScoreMulti that multiplies the shown and returned level; a
	 * value of 2 also selects the green furrow.
	 */
	private int scoreMulti;

	//multiplicator counter
	private int countDown = 0;
	/**
	 * Level, kept between 1 and 5, with countDown above it as progress toward the next level in
	 * the range 0 to 10; at level 5 progress is held at 0.
	 */
	private int number    = 1;

	//multiplicator animation when add or loose point
	private Paint paintFlash;
	private RectF rectFlash;
	/**
	 * Flash colour choice: white when a level was gained, red when a level or progress was lost.
	 */
	private boolean goodFlash;
	
	/**
	 * Frames left in the flash: set to 50 on each change and counted down by update, which derives
	 * the alpha from it.
	 */
	private int flashCountDown;	
	private int x,y;
	
	//ranking counting
	private double rankPts;
	/**
	 * Rank baseline from init; rankPts starts equal to it and only falls, by 2 per reset and by
	 * 0.5 per decreaseNumber.
	 */
	private double rankStartPts;
	
	//multiplicators bar
	private RectF rectF;
	/**
	 * Stroke for the progress arcs, drawn on rectF, an oval inset by a fifth of the number image
	 * on each side.
	 */
	private Paint paint;
	//--------------------------------------------------------------------------------------
	public Multiplicator(ImgMenu img, int x, int y, Typeface font)
	{
		multiplicator = new InterfaceTitle(img.getMultiplicatorNumber(),"x"+number,Color.WHITE,font,0.25,x,y);
		shadow        = new InterfaceElement(img.getMultiplicatorShadow(),x,y);
		furrowCount5  = new InterfaceElement(img.getMultiplicatorFurrowWhite(),x,y);
		furrowX2      = new InterfaceElement(img.getMultiplicatorFurrowGreen(),x,y);
				
		this.x = x;
		this.y = y;
		
		scoreMulti          = 1;
		
		flashCountDown      = 0;
		rectFlash           = new RectF(); 
		// The flash oval is the number image inset by an eighth on each side; a 64 px image gives
		// an oval from 8 to 56 px.
		rectFlash.set(x+img.getMultiplicatorNumber().getWidth()/8,y+img.getMultiplicatorNumber().getHeight()/8,x+img.getMultiplicatorNumber().getWidth()*7/8,y+img.getMultiplicatorNumber().getHeight()*7/8); 
		paintFlash          = new Paint();
		paintFlash.setStyle(Paint.Style.FILL);
		paintFlash.setColor(Color.WHITE);
		
		paint         = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(4);	 
		rectF         = new RectF();
		rectF.set(x+img.getMultiplicatorNumber().getWidth()/5,y+img.getMultiplicatorNumber().getHeight()/5,x+img.getMultiplicatorNumber().getWidth()*4/5,y+img.getMultiplicatorNumber().getHeight()*4/5);
		
		
		this.img = img;
	}
	
	
	
	//--------------------------------------------------------------------------------------
	public void init(int nbBall)
	{
		// Integer division happens before the conversion to double, so 12 balls give 2.0. Fewer
		// than 5 give 0, which keeps the top tier until the first penalty and drops straight to
		// the lowest tier after it.
		rankStartPts = nbBall/5;
		rankPts      = rankStartPts;
	}
	
	//--------------------------------------------------------------------------------------
	public synchronized void update()
	{		
		if(flashCountDown>0)
		{
			flashCountDown--;
			
			// Alpha is 5 per remaining frame: the first call after a change gives 49*5 = 245 and
			// the last gives 0, so the flash fades over 50 frames.
			if(goodFlash)
				paintFlash.setColor(Color.argb(flashCountDown*5,255,255,255));
			else
				paintFlash.setColor(Color.argb(flashCountDown*5,255,0,0));
		}		
	}

	//--------------------------------------------------------------------------------------
	public synchronized void updateMultiplicator(int points)
	{
		if(points>0)
		{
			// Gains are dropped at level 5. At level 1 with 8 progress, +5 gives 13, which becomes
			// level 2 with 2 left.
			if(number < 5)
			{
				countDown += points;
				
				while(countDown > 10 && number<5)
				{
					countDown -= 11;
					number++;
					flashCountDown = 50;
					goodFlash = true;
				}
				// Reaching 5 discards leftover progress, so no arcs show at the top level.
				if(number == 5)
					countDown = 0;
			}
		}
		else
		{
			// Handles zero or negative points; number is never below 1, so this branch always
			// runs. At level 3 with 2 progress, -5 gives -3, which becomes level 2 with 8. At
			// level 1, any remaining debt is clamped to 0.
			if(number>0)
			{
				countDown += points;
				
				while(countDown < 0 && number>1)
				{
					countDown += 11;
					number--;
					flashCountDown = 50;
					goodFlash = false;
				}
				if(countDown < 0)
					countDown = 0;
			}
		}
		
		multiplicator.setText("x"+number*scoreMulti);
	}

	//--------------------------------------------------------------------------------------
	public synchronized void reset()
	{
		rankPts -= 2;
		
		// Flashes red only if there was progress or a level above 1 to lose.
		if(countDown != 0 || number > 1)
		{
			flashCountDown = 50;
			goodFlash = false;
		}
		
		countDown = 0;
		number    = 1;		
		multiplicator.setText("x"+number*scoreMulti);
	}
	
	//--------------------------------------------------------------------------------------
	public synchronized void decreaseNumber()
	{
		rankPts -= 0.5;
		
		if(countDown != 0 || number > 1)
		{
			flashCountDown = 50;
			goodFlash = false;
		}
		
		// Unlike reset, this drops only one level, but it still wipes progress.
		countDown = 0;
		if(number>1)
			number--;	
		
		multiplicator.setText("x"+number*scoreMulti);
	}
	
	//--------------------------------------------------------------------------------------
	public synchronized void draw(Canvas canvas)
	{		
		//Background
		canvas.drawBitmap(img.getMultiplicatorBackground(),x,y,null);
				
		//Multiplicator number
		multiplicator.draw(canvas);
		
		// The x2 furrow takes precedence, so with scoreMulti 2 the level-5 furrow is never shown.
		if(scoreMulti == 2)
			furrowX2.draw(canvas);
		else if(number == 5)
			furrowCount5.draw(canvas);
		
		// Draws one 30-degree arc per progress point, 36 degrees apart, starting just right of the
		// top (-90 is the top in Canvas angles). Ten points nearly close the ring.
		for(int i = 0; i<countDown; i++)
			canvas.drawArc(rectF,-87+i*36,30,false,paint);
		
		// The flash goes above the arcs but under the shadow, which is drawn last.
		if(flashCountDown > 0)
			canvas.drawOval(rectFlash,paintFlash);
		
		//Shadow
		shadow.draw(canvas);	
	}
	
	//--------------------------------------------------------------------------------------
	public int getCountDown()
	{
		return countDown;
	}
	
	//--------------------------------------------------------------------------------------
	public int getNumber()
	{
		// Level 3 with scoreMulti 2 returns 6.
		return (number*scoreMulti);
	}
	
	//--------------------------------------------------------------------------------------
	public int getNumberWithoutMulti()
	{
		return number;
	}
	
	//--------------------------------------------------------------------------------------
	public int getIntRank()
	{
		// Tiers step by twentieths of the baseline with strict comparisons, and only an untouched
		// score gets 20. Tier 3 covers everything above 2/20, since 3/20 is skipped. With baseline
		// 10 and rankPts 8, 8 is not above 8.0 (16/20) but is above 7.5, giving 15. A rankPts of 0
		// or less gives 1.
		return (rankStartPts == rankPts ?               20 : 
			   (rankPts > rankStartPts*19/20?           19 : 
			   (rankPts > rankStartPts*18/20?           18 : 
			   (rankPts > rankStartPts*17/20?           17 : 
			   (rankPts > rankStartPts*16/20?           16 : 
		       (rankPts > rankStartPts*15/20?           15 :
			   (rankPts > rankStartPts*14/20?           14 : 
			   (rankPts > rankStartPts*13/20?           13 : 
			   (rankPts > rankStartPts*12/20?           12 : 
			   (rankPts > rankStartPts*11/20?           11 : 
			   (rankPts > rankStartPts*10/20?           10 : 
			   (rankPts > rankStartPts*9/20?            9 : 
			   (rankPts > rankStartPts*8/20?            8 : 
			   (rankPts > rankStartPts*7/20?            7 : 
			   (rankPts > rankStartPts*6/20?            6 : 
			   (rankPts > rankStartPts*5/20?            5 : 
			   (rankPts > rankStartPts*4/20?            4 : 
			   (rankPts > rankStartPts*2/20?            3 : 
			   (rankPts > 0?                            2 : 1)))))))))))))))))));				  
	}
	
	//--------------------------------------------------------------------------------------
	public int getCreditForRank()
	{
		// Uses the same thresholds as getIntRank, so credits line up tier for tier. Baseline 10
		// with rankPts 8 earns 20, and 0 or less earns nothing.
		return (rankStartPts == rankPts ?               50 : 
			   (rankPts > rankStartPts*19/20?           35 : 
			   (rankPts > rankStartPts*18/20?           30 : 
			   (rankPts > rankStartPts*17/20?           25 : 
			   (rankPts > rankStartPts*16/20?           22 : 
		       (rankPts > rankStartPts*15/20?           20 :
			   (rankPts > rankStartPts*14/20?           18 : 
			   (rankPts > rankStartPts*13/20?           16 : 
			   (rankPts > rankStartPts*12/20?           15 : 
			   (rankPts > rankStartPts*11/20?           12 : 
			   (rankPts > rankStartPts*10/20?           10 : 
			   (rankPts > rankStartPts*9/20?            8 : 
			   (rankPts > rankStartPts*8/20?            6 : 
			   (rankPts > rankStartPts*7/20?            5 : 
			   (rankPts > rankStartPts*6/20?            4 : 
			   (rankPts > rankStartPts*5/20?            3 : 
			   (rankPts > rankStartPts*4/20?            2 : 
			   (rankPts > rankStartPts*2/20?            2 : 
			   (rankPts > 0?                            1 : 0)))))))))))))))))));				  
	}
	
	//--------------------------------------------------------------------------------------
	public String getRank()
	{
		// Letter form of the same tiers, so tier 15 is "A-". The tiers above 4/20 and above 2/20
		// both read "E".
		return (rankStartPts == rankPts ?               "S+" : 
			   (rankPts > rankStartPts*19/20?           "S" : 
			   (rankPts > rankStartPts*18/20?           "S-" : 
			   (rankPts > rankStartPts*17/20?           "A+" : 
			   (rankPts > rankStartPts*16/20?           "A" : 
		       (rankPts > rankStartPts*15/20?           "A-" :
			   (rankPts > rankStartPts*14/20?           "B+" : 
			   (rankPts > rankStartPts*13/20?           "B" : 
			   (rankPts > rankStartPts*12/20?           "B-" : 
			   (rankPts > rankStartPts*11/20?           "C+" : 
			   (rankPts > rankStartPts*10/20?           "C" : 
			   (rankPts > rankStartPts*9/20?            "C-" : 
			   (rankPts > rankStartPts*8/20?            "D+" : 
			   (rankPts > rankStartPts*7/20?            "D" : 
			   (rankPts > rankStartPts*6/20?            "D-" : 
			   (rankPts > rankStartPts*5/20?            "E+" : 
			   (rankPts > rankStartPts*4/20?            "E" : 
			   (rankPts > rankStartPts*2/20?            "E" : 
			   (rankPts > 0?                            "E-" : "F")))))))))))))))))));				  
	}
	
	//--------------------------------------------------------------------------------------
	public int getScoreMulti()
	{
		return scoreMulti;
	}
	
	//--------------------------------------------------------------------------------------
	public void setScoreMulti(int scoreMulti)
	{
		this.scoreMulti = scoreMulti;
		
		// Relabels at once, so the badge matches getNumber before the next point change.
		multiplicator.setText("x"+number*scoreMulti);
	}
}
