package translate;

import collect.IndexedList;

public final class TranslateModelPaths {

    /** A translate model is named after its two languages, "source_target". */
    public static String[] splitModelName(String name) {
        // Limit -1 keeps trailing empty parts, so "en_", "_de" and "en__de" all throw.
        String[] parts = name.split("_", -1);
        for (String part : parts) {
            if (part.isEmpty()) {
                throw new IllegalArgumentException("Bad model name: " + name);
            }
        }
        return parts;
    }

    /** A translate model is one file, named after the model. */
    public static IndexedList getModelFiles(String name) {
        return new IndexedList(name);
    }
}
