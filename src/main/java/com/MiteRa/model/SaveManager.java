/*
 * Stores level progress and player settings in two private SharedPreferences files, each used
 * through one editor that is kept open. Level records use keys made of a prefix (HS, RA, PL or
 * UL), then "-W1-L" and the level number, and for most prefixes "-D" with the difficulty and "-S"
 * with the game length. Reads of missing keys give 0 or false. Star counts are computed from
 * stored high scores against a threshold of 75 points per ball for the game length. Each setter
 * commits at once, and the high score and rank setters write only when the new value is higher
 * than the stored one.
 */
package com.MiteRa.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.MiteRa.constant.GameConstant;
import com.MiteRa.constant.LanguageConstant;

import java.util.Locale;

public class SaveManager {

    private SharedPreferences levelData;
    private SharedPreferences.Editor levelDataEditor;
    private SharedPreferences options;
    private SharedPreferences.Editor optionsEditor;

    public SaveManager(Context context) {
        super();
        levelData = context.getSharedPreferences(
                "ZumaFactory_LevelData", Context.MODE_PRIVATE);
        levelDataEditor = levelData.edit();
        options = context.getSharedPreferences(
                "ZumaFactory_Options", Context.MODE_PRIVATE);
        optionsEditor = options.edit();
    }

    public int getHighscore(int numLevel, int difficulty, int length) {
        return levelData.getInt("HS-W1-L" + numLevel + "-D" + difficulty + "-S" + length, 0);
    }

    /**
     * Stars are derived, not stored. With a threshold of 3000, a score of 3000 or more gives 3,
     * 2000 to 2999 gives 2, 1000 to 1999 gives 1, and anything lower gives 0, using integer
     * division.
     */
    public int getNbStars(int numLevel, int difficulty, int length) {
        int nbStar = 0;
        int score = levelData
                .getInt("HS-W1-L" + (numLevel) + "-D" + difficulty + "-S" + length, 0);
        // The large default applies when length matches none of the three game lengths, so such a
        // length earns stars only with very high scores.
        int starsPts = 1000000;
        if (length == GameConstant.SHORT_GAME) {
            starsPts = GameConstant.NB_BALL_SHORT * 75;
        } else if (length == GameConstant.NORMAL_GAME) {
            starsPts = GameConstant.NB_BALL_NORMAL * 75;
        } else if (length == GameConstant.LONG_GAME) {
            starsPts = GameConstant.NB_BALL_LONG * 75;
        }

        if (score >= starsPts) {
            nbStar = 3;
        } else if (score >= starsPts * 2 / 3) {
            nbStar = 2;
        } else if (score >= starsPts / 3) {
            nbStar = 1;
        } else {
            nbStar = 0;
        }
        return nbStar;
    }

    /**
     * Levels are numbered from 0 here, so levels 0 to nbLevel-1 are summed for a single difficulty
     * and length.
     */
    public int getNbStarsTotal(int difficulty, int length, int nbLevel) {
        int nbStars = 0;
        for (int i = 0; i < nbLevel; i++) {
            int score = levelData
                    .getInt("HS-W1-L" + (i) + "-D" + difficulty + "-S" + length, 0);
            int starsPts = 1000000;
            if (length == GameConstant.SHORT_GAME) {
                starsPts = GameConstant.NB_BALL_SHORT * 75;
            } else if (length == GameConstant.NORMAL_GAME) {
                starsPts = GameConstant.NB_BALL_NORMAL * 75;
            } else if (length == GameConstant.LONG_GAME) {
                starsPts = GameConstant.NB_BALL_LONG * 75;
            }

            if (score >= starsPts) {
                nbStars += 3;
            } else if (score >= starsPts * 2 / 3) {
                nbStars += 2;
            } else if (score >= starsPts / 3) {
                nbStars += 1;
            }
        }
        return nbStars;
    }

    /**
     * For each level, only the best star count over all durations 0 to NUMBER_DURATION-1 is added.
     * The loop index j is compared with the game-length constants to choose the threshold.
     */
    public int getNbStarsTotal(int difficulty, int nbLevel) {
        int nbStars = 0;
        for (int i = 0; i < nbLevel; i++) {
            int nbStarPerDuration = 0;
            for (int j = 0; j < GameConstant.NUMBER_DURATION; j++) {
                int score = levelData
                        .getInt("HS-W1-L" + (i) + "-D" + difficulty + "-S" + j, 0);
                int starsPts = 1000000;
                if (j == GameConstant.SHORT_GAME) {
                    starsPts = GameConstant.NB_BALL_SHORT * 75;
                } else if (j == GameConstant.NORMAL_GAME) {
                    starsPts = GameConstant.NB_BALL_NORMAL * 75;
                } else if (j == GameConstant.LONG_GAME) {
                    starsPts = GameConstant.NB_BALL_LONG * 75;
                }

                // The guards on the lower branches stop a later duration with fewer stars from
                // lowering a level's count. For example, 3 stars from the short game stay 3 even
                // if the long game would give 1.
                if (score >= starsPts) {
                    nbStarPerDuration = 3;
                } else if (score >= starsPts * 2 / 3 && nbStarPerDuration < 3) {
                    nbStarPerDuration = 2;
                } else if (score >= starsPts / 3 && nbStarPerDuration < 2) {
                    nbStarPerDuration = 1;
                }
            }
            nbStars += nbStarPerDuration;
        }
        return nbStars;
    }

    public int getIntRank(int numLevel, int difficulty, int length) {
        return levelData.getInt("RA-W1-L" + numLevel + "-D" + difficulty + "-S" + length, 0);
    }

    /**
     * Returns the highest rank stored across the three game lengths, or 0 when none is stored.
     */
    public int getBestIntRank(int numLevel, int difficulty) {
        int best = 0;
        if (levelData.getInt("RA-W1-L" + numLevel + "-D" + difficulty + "-S"
                + GameConstant.SHORT_GAME, 0) > best) {
            best = levelData.getInt("RA-W1-L" + numLevel + "-D" + difficulty + "-S"
                    + GameConstant.SHORT_GAME, 0);
        }
        if (levelData.getInt("RA-W1-L" + numLevel + "-D" + difficulty + "-S"
                + GameConstant.NORMAL_GAME, 0) > best) {
            best = levelData.getInt("RA-W1-L" + numLevel + "-D" + difficulty + "-S"
                    + GameConstant.NORMAL_GAME, 0);
        }
        if (levelData.getInt("RA-W1-L" + numLevel + "-D" + difficulty + "-S"
                + GameConstant.LONG_GAME, 0) > best) {
            best = levelData.getInt("RA-W1-L" + numLevel + "-D" + difficulty + "-S"
                    + GameConstant.LONG_GAME, 0);
        }
        return best;
    }

    public boolean isPlayed(int numLevel, int difficulty, int length) {
        return levelData.getBoolean("PL-W1-L" + numLevel + "-D" + difficulty + "-S" + length,
                false);
    }

    /**
     * True when any of the three game lengths of this level and difficulty has been marked played.
     */
    public boolean isPlayed(int numLevel, int difficulty) {
        boolean isplayed = false;
        if (levelData.getBoolean("PL-W1-L" + numLevel + "-D" + difficulty + "-S"
                + GameConstant.SHORT_GAME, false)) {
            isplayed = true;
        }
        if (levelData.getBoolean("PL-W1-L" + numLevel + "-D" + difficulty + "-S"
                + GameConstant.NORMAL_GAME, false)) {
            isplayed = true;
        }
        if (levelData.getBoolean("PL-W1-L" + numLevel + "-D" + difficulty + "-S"
                + GameConstant.LONG_GAME, false)) {
            isplayed = true;
        }

        return isplayed;
    }

    /**
     * Ranks 1 to 20 map to letter grades from F up to S+. Any other value, including the default 0
     * for a level never ranked, gives an empty string.
     */
    public String getRank(int numLevel, int difficulty, int length) {
        int intRank = levelData
                .getInt("RA-W1-L" + numLevel + "-D" + difficulty + "-S" + length,
                        0);

        return intRank == 20 ? "S+"
                : intRank == 19 ? "S"
                : intRank == 18 ? "S-"
                : intRank == 17 ? "A+"
                : intRank == 16 ? "A"
                : intRank == 15 ? "A-"
                : intRank == 14 ? "B+"
                : intRank == 13 ? "B"
                : intRank == 12 ? "B-"
                : intRank == 11 ? "C+"
                : intRank == 10 ? "C"
                : intRank == 9 ? "C-"
                : intRank == 8 ? "D+"
                : intRank == 7 ? "D"
                : intRank == 6 ? "D-"
                : intRank == 5 ? "E+"
                : intRank == 4 ? "E"
                : intRank == 3 ? "E"
                : intRank == 2 ? "E-"
                : intRank == 1 ? "F"
                : "";
    }

    public boolean isUnlock(int numLevel) {
        return levelData.getBoolean("UL-W1-L" + numLevel, false);
    }

    /**
     * Only a strictly higher score is written, so equal or lower results leave the record and the
     * file untouched.
     */
    public void setHighscore(int numLevel, int difficulty, int length, int score) {
        if (levelData.getInt("HS-W1-L" + numLevel + "-D" + difficulty + "-S" + length, 0)
                < score) {
            levelDataEditor.putInt("HS-W1-L" + numLevel + "-D" + difficulty + "-S"
                    + length, score);
            levelDataEditor.commit();
        }
    }

    /**
     * The read default is -1 rather than 0, so a first rank of 0 is still stored.
     */
    public void setRank(int numLevel, int difficulty, int length, int rank) {
        if (levelData.getInt("RA-W1-L" + numLevel + "-D" + difficulty + "-S" + length, -1)
                < rank) {
            levelDataEditor.putInt("RA-W1-L" + numLevel + "-D" + difficulty + "-S" + length, rank);
            levelDataEditor.commit();
        }
    }

    /**
     * Written every time, whatever the result of the game.
     */
    public void setPlayed(int numLevel, int difficulty, int length) {
       
        levelDataEditor.putBoolean("PL-W1-L" + numLevel + "-D" + difficulty + "-S" + length,
                true);
        levelDataEditor.commit();

    }

    public void unlockLevel(int numLevel) {
        levelDataEditor.putBoolean("UL-W1-L" + numLevel, true);
        levelDataEditor.commit();
    }

    /**
     * These counters and the page index default to 0 until first set.
     */
    public int getNbCredit() {
        return options.getInt("Credit", 0);
    }

    public int getPistonPower() {
        return options.getInt("PistonPower", 0);
    }

    public int getBombGenerator() {
        return options.getInt("BombGenerator", 0);
    }

    public int getMultiGenerator() {
        return options.getInt("MultiGenerator", 0);

    }

    public int getBallSwitch() {
        return options.getInt("BallSwitch", 0);

    }

    public int getDifficulty() {
        return options.getInt("Difficulty", GameConstant.EASY);
    }

    public int getDuration() {
        return options.getInt("Duration", GameConstant.SHORT_GAME);
    }

    public int getPageLevel() {
        return options.getInt("PageLevel", 0);
    }

    /**
     * Until a language has been saved, the default follows the device locale: French when its
     * language code is "fr", English otherwise. A saved choice always takes precedence.
     */
    public int getLanguage() {
        if (Locale.getDefault().getLanguage().equalsIgnoreCase("fr")) {
            return options.getInt("Language", LanguageConstant.FR);
        } else {
            return options.getInt("Language", LanguageConstant.ENG);
        }
    }

    /**
     * Both volumes default to 1 when never set.
     */
    public float getVolumeMusic() {
        return options.getFloat("VolumeMusic", 1);
    }

    public float getVolumeFX() {
        return options.getFloat("VolumeFX", 1);
    }

    /**
     * Each option setter writes a single key and commits straight away.
     */
    public void setNbCredit(int credit) {
        optionsEditor.putInt("Credit", credit);
        optionsEditor.commit();
    }

    public void setPistonPower(int pistonPower) {
        optionsEditor.putInt("PistonPower", pistonPower);
        optionsEditor.commit();
    }

    public void setBombGenerator(int bombGenerator) {
        optionsEditor.putInt("BombGenerator", bombGenerator);
        optionsEditor.commit();
    }

    public void setMultiGenerator(int multiGenerator) {
        optionsEditor.putInt("MultiGenerator", multiGenerator);
        optionsEditor.commit();
    }

    public void setBallSwitch(int ballSwitch) {
        optionsEditor.putInt("BallSwitch", ballSwitch);
        optionsEditor.commit();
    }

    public void setDifficulty(int difficulty) {
        optionsEditor.putInt("Difficulty", difficulty);
        optionsEditor.commit();
    }

    public void setDuration(int duration) {
        optionsEditor.putInt("Duration", duration);
        optionsEditor.commit();
    }

    public void setPageLevel(int pageLevel) {
        optionsEditor.putInt("PageLevel", pageLevel);
        optionsEditor.commit();
    }

    public void setLanguage(int language) {
        optionsEditor.putInt("Language", language);
        optionsEditor.commit();
    }
    public void setVolumeMusic(float volumeMusic) {
        optionsEditor.putFloat("VolumeMusic", volumeMusic);
        optionsEditor.commit();
    }

    public void setVolumeFX(float volumeFX) {
        optionsEditor.putFloat("VolumeFX", volumeFX);
        optionsEditor.commit();
    }

}
