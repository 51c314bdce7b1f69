/*
 * Supplies the game's interface strings in French or English, chosen by an integer language code:
 * the French constant selects French and any other value falls back to English. switchLanguage
 * replaces all five string arrays together, and the index-based getters read from whichever set
 * was installed last, so callers keep their indices while the text changes. In every array the two
 * language sets have the same length and match index for index, so a new entry must be added at
 * the same position in both branches.
 */
package com.MiteRa.model;

import com.MiteRa.constant.LanguageConstant;

public class Text {
	/**
	 * Holds the code last passed to switchLanguage, returned as given even when it is not the
	 * French constant and English text is shown.
	 */
	private int language;

    private String[] texte_boutons;
    /**
     * Screen titles; the last entry ends with a space so that a level number can be appended to
     * it.
     */
    private String[] texte_titre;
    /**
     * Four groups of three: full difficulty names, full length names, then three-letter forms of
     * each, so index 1 and index 7 both name the middle difficulty (MEDIUM and MED in English).
     */
    private String[] difficulties;
    /**
     * Option labels, each followed by its bracketed hint: index 3 is the piston power label and
     * index 4 its hint. Indices 13 to 18 hold the two unlock messages, three lines each.
     */
    private String[] textElements;
    private String[] textMsgBox;


    public Text(int language) {
        // Fills every array before any getter can be called, so the getters never read a null
        // array.
        switchLanguage(language);
    }

    public void switchLanguage(int language) {
    	this.language = language;
    	if (language == LanguageConstant.FR) {
            // String francais
            // A new set of arrays is installed on each call, and the getters read whichever set
            // was installed last.
    		texte_boutons = new String[] {
                    "JOUER", "OPTIONS", "QUITTER", "RETOUR",
                    "RECOMMENCER", "NIVEAU SUIVANT", "PASSER LE NIVEAU",
                    "MENU NIVEAUX", "CONTINUER", "PAUSE", "UPGRADE"
            };

            texte_titre = new String[] {
                    "NIVEAUX", "NIVEAU REUSSI", "PERDU", "PAUSE", "OPTIONS",
                    "UPGRADE", "NIVEAU " /*level 1, level 2, etc*/

            };
            difficulties = new String[] {
                    "FACILE", "MOYEN", "DIFFICILE", /*levels diff*/
                    "COURT", "NORMAL", "LONG", /*levels length*/
                    "FAC", "MOY", "DIF", /*stars difficulty*/
                    "COU", "NOR", "LON"/*stars length*/
            };

            textElements = new String[] {
                    "LANGUE", "MUSIQUE", "EFFETS", "PUISSANCE DES PISTONS",
                    "(Augmente la vitesse des boules lancées)", "GENERATEUR DE BOMBES",
                    "(Augmente le % de chance d'obtenir une bombe)", "GENERATEUR MULTICOLOR",
                    "(Augmente le % de chance d'obtenir une boule multicolore)",
                    "CHANGEUR DE BOULE", "(Aumgente le nombre de changeurs de boules disponibles)",
                    "VOLUME", " Credits par etoiles", "Pour débloquer le niveau MOYEN",
                    "Vous devez obtenir 50 étoiles", "au niveau FACILE",
                    "Pour débloquer le niveau DIFFICILE", "Vous devez obtenir 100 étoiles",
                    "au niveau MOYEN"
            };

            textMsgBox = new String[] {
                    "Voulez vous vraiment quitter le jeu ?",
                    "Voulez vous vraiment quitter la partie en cours ?"
            };

        } else {
            // String english
    		texte_boutons = new String[] {
                    "PLAY", "OPTIONS", "EXIT", "BACK", "RETRY", "NEXT LEVEL", "SKIP",
                    "LEVELS MENU", "RESUME", "PAUSE", "UPGRADE"
            };

            texte_titre = new String[] {
                    "LEVELS", "CLEARED", "GAME OVER", "PAUSE", "OPTIONS", "UPGRADE", "LEVEL "/*level 1, level 2, etc*/
            };

            difficulties = new String[] {
                    "EASY", "MEDIUM", "HARD", /*levels diff*/
                    "SHORT", "NORMAL", "LONG", /*levels length*/
                    "EAS", "MED", "HAR", /*stars difficulty*/
                    "SHO", "NOR", "LON"/*stars length*/
            };

            textElements = new String[] {
                    "LANGUAGE", "BGM", "FX", "PISTONS POWER",
                    "(Increase the speed of the thrown balls)", "BOMB GENERATOR",
                    "(Increase the chances to get a bomb)", "MULTICOLOR GENERATOR",
                    "(Increase the chances to get a multicolor ball)",
                    "SWITCH BALL", "(Increase the number of switchBalls available)",
                    "VOLUME", " Credits per Stars", "To unlock the MEDIUM mode",
                    "You have to get 50 stars", "in EASY mode",
                    "To unlock the HARD mode", "You have to get 100 stars", "in MEDIUM mode"
            };

            textMsgBox = new String[] {
                    "Do you really want to leave \"Zuma Factory\" ?",
                    "Do you really want to leave the current Game ?"
            };
        }
    }

    /**
     * The index must fall within the current language's array (0 to 10 here); any other value
     * throws ArrayIndexOutOfBoundsException, as with the other getters.
     */
    public String getTextButtons(int i) {
        return texte_boutons[i];
    }

    public String getTextTitles(int i) {
        return texte_titre[i];
    }

    public String getTextModes(int i) {
        return difficulties[i];
    }

    public String getTextElements(int i) {
        return textElements[i];
    }

    public String getTextMsgBox(int i) {
        return textMsgBox[i];
    }

    public int getLanguage() {
    	return this.language;
    }
}
