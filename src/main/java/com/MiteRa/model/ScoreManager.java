/*
 * Lays out and drives the strip at the top of the game screen. It holds a ScoreBoard on the left,
 * a highscore title and number mirrored on the right, and a Multiplicator centred between them,
 * all over a background bitmap. The background is stretched to the screen width and 1.3 times the
 * menu height. init passes the ball count to both the multiplier and the score board, update
 * advances both, and draw paints the background first so every other element lands on top of it.
 */
package com.MiteRa.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;

public class ScoreManager {

    private Multiplicator multi;
    private ScoreBoard score;
    private InterfaceTitle highscoreBoard;
    private InterfaceTextElement highscoreTitle;
    private ImgMenu img;
    private Rect subImage;
    private Rect posImage;

    public ScoreManager(ImgMenu img, int screenHeight, int screenWidth, int menuHeight, Context context, int highscore) {
        Typeface fontTitle = img.getFontTitle();
        Typeface fontNumber = img.getFontNumber();
        this.img = img;
        // Centres the score title in the space left of the centred multiplier background. With a
        // 1000-wide screen, a 400-wide background and a 200-wide title, the left gap is 300 and x
        // is (300 - 200) / 2 = 50.
        int x = (((screenWidth - img.getMultiplicatorBackground().getWidth()) / 2) - img.getScoreTitle()
                .getWidth()) / 2;
        int y = (menuHeight - img.getScoreTitle().getHeight()) / 2;
        this.score = new ScoreBoard(x, y, img, fontTitle, fontNumber);
        // Mirrors the left position to the right edge: with the numbers above, 1000 - 50 - 200 =
        // 750.
        x = screenWidth - x - img.getScoreTitle().getWidth();
        this.highscoreBoard = new InterfaceTitle(img.getScoreTitle(), highscore + "",
                Color.WHITE, fontTitle, 2.0 / 3.0, x, y);
        // The caption box has the title's size and sits at (y - titleHeight) / 2, above the
        // highscore number at y.
        this.highscoreTitle = new InterfaceTextElement("HIGHSCORE", fontTitle, Color.WHITE,
                x, (y - img.getScoreTitle().getHeight()) / 2,
                img.getScoreTitle().getWidth(), img.getScoreTitle().getHeight(),
                InterfaceTextElement.CENTER);

        // The multiplier sits a twentieth of the menu height below the top, centred horizontally
        // like the gaps computed above.
        y = (menuHeight / 20);
        x = (screenWidth - img.getMultiplicatorBackground().getWidth()) / 2;
        this.multi = new Multiplicator(img, x, y, fontTitle);
        this.subImage = new Rect(0, 0,
                this.img.getMaingamemenuBackgroundUp().getWidth(),
                this.img.getMaingamemenuBackgroundUp().getHeight());
        // The destination is the full screen width and 13/10 of the menu height in integer
        // arithmetic, so the whole source bitmap is scaled into it.
        this.posImage = new Rect(0, 0, screenWidth, (menuHeight * 13) / 10);
    }

    public void init(int nbBall) {
        multi.init(nbBall);
        score.init(nbBall);
    }

    public void update() {
        score.update();
        multi.update();
    }

    public void draw(Canvas canvas) {
        canvas.drawBitmap(img.getMaingamemenuBackgroundUp(), this.subImage,
                this.posImage, null);
        multi.draw(canvas);
        score.draw(canvas);
        highscoreBoard.draw(canvas);
        highscoreTitle.draw(canvas);
    }

    public Multiplicator getMulti() {
        return multi;
    }

    public ScoreBoard getScoreBoard() {
        return score;
    }


}
