package solvira.online.unit;

/**
 * Holds one list entry's display texts and id; index starts at 0, which selects the first URL
 * prefix in itemTitleIds.
 */
public class UnitItem {
    public String date;
    public String itemId;
    public int index;
    public String englishTitle;


    public UnitItem(String date, String itemId, String englishTitle) {
        this.index = 0;
        this.englishTitle = englishTitle;
        this.date = date;
        this.itemId = itemId;
    }
}
