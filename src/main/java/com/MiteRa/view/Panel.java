/*
 * Hosts the game on a SurfaceView. The render thread is created with the view, and the Game is
 * built on the first surfaceChanged, once the view has a size. The thread is then started or
 * resumed. Losing the surface stops the thread and pauses the game, and touch and key input reach
 * the game only after the first start.
 */
package com.MiteRa.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;

import com.MiteRa.model.Game;
import com.MiteRa.model.ImageManager;

public class Panel extends SurfaceView implements SurfaceHolder.Callback,
		View.OnTouchListener {

	private CanvasThread canvasthread;
	private Context context;
	private ImageManager imanager;
	private Game game;
	private boolean mGameIsRunning,firstDraw;

	public Panel(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		firstDraw=true;
		setOnTouchListener(this);
		getHolder().addCallback(this);
		canvasthread = new CanvasThread(getHolder(), this);
		setFocusable(true);
		imanager=new ImageManager(context);
	}

	public void update() {
		game.update();
	}

	@Override
	public void onDraw(Canvas canvas) {
		game.draw(canvas);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		if(firstDraw){
			screenInit();
			firstDraw=false;
		}
		start();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		
	}

	/**
	 * The flag makes the thread start only once; later calls, made after the surface returns,
	 * resume the game and the thread instead.
	 */
	public void start() {
		if(!mGameIsRunning){
			canvasthread.setRunning(true);
			canvasthread.start();
			mGameIsRunning=true;
		}else{
			game.play();
			canvasthread.setRunning(true);
			canvasthread.onResume();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		canvasthread.setRunning(false);
		canvasthread.onPause();
		game.pause();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (mGameIsRunning) game.onTouch(event);
		// Consumes every touch, even before the game exists.
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false before the first start, so the key is left to other handlers.
		return mGameIsRunning ? game.onKeyDown(keyCode, event) : false;
	}

	public void screenInit() {
		int screenW=getWidth();
		Rect rectgle = new Rect();
		// The context must be an Activity, or this cast throws.
		Window window = ((Activity) context).getWindow();
		window.getDecorView().getWindowVisibleDisplayFrame(rectgle);
		// The game height is the view height less 75 pixels; the width is used unchanged.
		int screenH= getHeight()-75;
		game=new Game(screenH,screenW,imanager,context);
	}
	
	public void recycleBitmap(){
		game.clean();
		imanager.recycleBitmaps();
	}

}
