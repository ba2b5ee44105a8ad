package translate;

import com.google.mlkit.common.MlKitException;

import java.io.File;

import model.ModelType;

/**
 * Where models are kept: getModelDir gives the folder of a model, made if missing.
 */
public final class ModelStorage {
    public final File root;

    public ModelStorage(File root) {
        this.root = root;
    }

    /** A temporary folder sits under "temp". */
    public final File getModelDir(String name, ModelType type, boolean temporary) throws MlKitException {
        // Example: name "en_de", type TRANSLATE and temporary give root/temp/translate/en_de.
        File dir = new File(new File(temporary ? new File(root, "temp") : root, type.name().toLowerCase()), name);
        // An existing folder is kept; a file in its place makes mkdirs fail, and this throws.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new MlKitException("Could not create " + dir);
        }
        return dir;
    }
}
