package model;

/**
 * One row of the language list: the name shown, whether it is the chosen one, and its code
 * ("" for the system language, otherwise a code such as "en" or "zh-rcn").
 */
public class LanguageBeanM {

    private String languageName;
    private boolean selected;
    private String shortName;

    public LanguageBeanM(String languageName, boolean selected, String shortName) {
        this.languageName = languageName;
        this.selected = selected;
        this.shortName = shortName;
    }

    public String getLanguageName() {
        return languageName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getShortName() {
        return shortName;
    }
}
