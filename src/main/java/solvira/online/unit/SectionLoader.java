/*
 * Decrypts a JSON array of item objects and exposes it as one named section. The constructor
 * builds the UnitItem array once. getSections wraps that array with the section name in a
 * one-element list of Pair objects, the shape UnitSectionAdapter walks.
 */
package solvira.online.unit;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.core.dictionary.AesDecryptor;

public class SectionLoader {
    private String sectionName;
    private UnitItem[] items;


    public SectionLoader(String source, String sectionName, String speechKey) {
        this.sectionName = sectionName;
        try {
            String jsonSource = AesDecryptor.decrypt(source, speechKey);

            JSONArray files = new JSONArray(jsonSource);
            items = new UnitItem[files.length()];
            for (int i = 0; i < files.length(); i++) {
                JSONObject file = (JSONObject) files.get(i);
                // The ctitle value goes into UnitItem's date field, itemid into itemId and etitle
                // into englishTitle.
                items[i]=(new UnitItem(file.getString("ctitle"), file.getString("itemid"), file.getString("etitle")));
            }
        } catch (Exception e) {
            // Data that can't be read leaves an empty section rather than a missing or partial one.
            items = new UnitItem[0];
        }
    }

    public List getSections() {
        List sections = new ArrayList();
        sections.add(new Pair(sectionName, Arrays.asList(items)));
        return sections;
    }
}
