/*
 * Keeps the player's score and shows it as a "SCORE" caption over an InterfaceTitle number placed
 * at x, y. updateScore adds points to the real score. update, called repeatedly, moves the
 * displayed currentScore toward it and sets the title text. getNbStars rates the real score
 * against a threshold of 75 points per ball, which init sets; before init the threshold is 0, so
 * any score of 0 or more counts as 3 stars. update, updateScore and draw share the object lock, so
 * a score change cannot interleave with a frame update or draw.
 */
package com.MiteRa.model;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

public class ScoreBoard {
    private InterfaceTitle scoreNumber;
    private int score = 0;
    private int currentScore = 0;
    private String text;
    private Paint paint;
    private int xTitle;
    private int yTitle;
    private Rect textBounds;
    private double starsPts;

    public ScoreBoard(int x, int y, ImgMenu img, Typeface fontTitle,
                      Typeface fontNumber) {
        this.scoreNumber = new InterfaceTitle(img.getScoreTitle(), "0", Color.WHITE,
                fontNumber, 2.0 / 3.0, x, y);

        this.text = "SCORE";
        this.paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setTypeface(fontTitle);
        int textSize = 50;
        paint.setTextSize(textSize);
        this.textBounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), textBounds);

        // The caption shrinks one size at a time from 50 until it fits within two thirds of
        // y and four fifths of the title image width.
        while (textBounds.height() > (int) (y * 2. / 3.)
                || textBounds.width() > (img.getScoreTitle().getWidth() * 4 / 5)) {
            textSize--;
            paint.setTextSize(textSize);
            paint.getTextBounds(text, 0, text.length(), textBounds);
        }
        paint.setColor(Color.WHITE);
        // Centres the caption horizontally over the score title image, offset by x.
        this.xTitle = ((img.getScoreTitle().getWidth() - textBounds.width()) / 2)
                + x;
        // Centres the caption vertically in the band from 0 to y. The top of the text sits at (y -
        // height) / 2, and adding the height gives the baseline that drawText expects.
        this.yTitle = ((y - textBounds.height()) / 2) + textBounds.height();
    }

    public void init(int nbBall) {
        starsPts = nbBall * 75;
    }

    /**
     * Each call closes a fifth of the gap plus one. A gap of 100 moves by 21, then 16, and so on.
     * The plus one ensures the count always finishes, and the step never exceeds the gap, so the
     * display never overshoots.
     */
    public synchronized void update() {
        if (currentScore < score) {
            currentScore += ((score - currentScore) / 5) + 1;
        }
        scoreNumber.setText("" + currentScore);
    }

    public synchronized void updateScore(int points) {
        score += points;
    }

    public synchronized void draw(Canvas canvas) {
        canvas.drawText(text, xTitle, yTitle, paint);
        this.scoreNumber.draw(canvas);
    }

    public int getScore() {
        return score;
    }

    public int getCurrentScore() {
        return currentScore;
    }

    public int getNbStars() {
        if (score >= starsPts) {
            return 3;
        } else if (score >= starsPts * 2 / 3) {
            return 2;
        } else if (score >= starsPts / 3) {
            return 1;
        } else {
            return 0;
        }
    }
}
